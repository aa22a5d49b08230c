#!/usr/bin/env python3
# Stand-in for the Nero backend (the machines' central server) that NeroApi talks to.
# Keeps its data in JSON files in --data DIR (seeded from stubs/nero-data/ when DIR is empty):
#   settings.json        list of MakineBaslangicAyarlari records, one per MakineKodu
#   bottles.json         bottle catalogue (SiseBilgileri records; "Id" is the Index1 the machine stores)
#   version.json         YazilimVersiyonBilgisi record: {"YazilimVersiyon": "...", "GuncellemeVarYoK": "Var"/"Yok"}
#   device_reports.jsonl device-status reports received (appended, one JSON per line)
#   requests.log         one line per request (time, path, body)
# Files are read on every request, so editing them changes the answers at once.
# POST /api/Nero/MakineBaslangicAyarlari  {"Data": "<MakineKodu>"}       -> {"Message", "Data": [settings]}
# POST /api/Nero/CihazHatalariKayit      {"Message": "CihazHatalariKayit", "Data": {...}}
# POST /api/Nero/SiseBilgisi             {"Message": "SiseBilgisi", "Data": "<last Index1>"} -> bottles with Id > index
# POST /api/Nero/YazilimVersiyon         {"Data": "<MAC>"}             -> {"Data": [version record]}
import argparse, json, os, shutil, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

SEED = os.path.join(os.path.dirname(os.path.abspath(__file__)), "nero-data")
lock = threading.Lock()
DATA = "."


def load(name, default):
    try:
        with open(os.path.join(DATA, name), encoding="utf-8") as f:
            return json.load(f)
    except (OSError, ValueError):
        return default


def append(name, text):
    with lock, open(os.path.join(DATA, name), "a", encoding="utf-8") as f:
        f.write(text + "\n")


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        append("requests.log", "%s %s %s" % (time.strftime("%Y-%m-%d %H:%M:%S"), self.path, raw))
        try:
            req = json.loads(raw)
            data = req.get("Data")
        except (ValueError, AttributeError):
            return self.answer(400, {"Message": "Gecersiz JSON", "Data": []})
        if self.path == "/api/Nero/MakineBaslangicAyarlari":
            rows = [s for s in load("settings.json", []) if s.get("MakineKodu") == data]
            return self.answer(200, {"Message": "MakineBaslangicAyarlari" if rows else "MakineBulunamadi", "Data": rows})
        if self.path == "/api/Nero/CihazHatalariKayit":
            if req.get("Message") != "CihazHatalariKayit" or not isinstance(data, dict) or not data.get("CihazId"):
                return self.answer(400, {"Message": "Eksik cihaz bilgisi", "Data": []})
            data["AlinmaZamani"] = time.strftime("%Y-%m-%d %H:%M:%S")
            append("device_reports.jsonl", json.dumps(data, ensure_ascii=False))
            return self.answer(200, {"Message": "Kaydedildi", "Data": []})
        if self.path == "/api/Nero/SiseBilgisi":
            try:
                index = int(data)
            except (TypeError, ValueError):
                return self.answer(400, {"Message": "Gecersiz index", "Data": []})
            rows = sorted((b for b in load("bottles.json", []) if b.get("Id", 0) > index), key=lambda b: b["Id"])
            return self.answer(200, {"Message": "SiseBilgisi", "Data": rows})
        if self.path == "/api/Nero/YazilimVersiyon":
            v = dict(load("version.json", {}))
            v["CihazId"] = data
            return self.answer(200, {"Message": "YazilimVersiyon", "Data": [v]})
        self.answer(404, {"Message": "Bilinmeyen yol", "Data": []})

    def log_message(self, fmt, *args):
        pass


def main():
    global DATA
    p = argparse.ArgumentParser(description=__doc__)
    p.add_argument("--port", type=int, default=5001)
    p.add_argument("--data", required=True)
    a = p.parse_args()
    DATA = a.data
    os.makedirs(DATA, exist_ok=True)
    if not os.listdir(DATA):
        for n in os.listdir(SEED):
            shutil.copy(os.path.join(SEED, n), DATA)
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("nero stand-in on 127.0.0.1:%d, data %s" % (a.port, DATA), flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
