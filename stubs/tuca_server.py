#!/usr/bin/env python3
# Stand-in for the Tuca deposit API that GaldaZa.TucaApi posts receipts to.
# POST /api/receipts with {"receipt": {"barcode", "datetime", "machineId", "totalCount"},
#                          "items": [{"ean", "count", "materialType"}, ...]}
# A receipt needs a barcode, a positive machineId and at least one item with an ean and a
# positive count; then it is appended to DIR/receipts.jsonl and the answer is
# {"success": true}. Otherwise 400 with {"success": false, "message": reason}, and the
# refusal is appended to DIR/refused.jsonl. Stop the process to show the resend path.
import argparse, json, os, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

lock = threading.Lock()
DATA = "."


def append(name, obj):
    with lock, open(os.path.join(DATA, name), "a", encoding="utf-8") as f:
        f.write(json.dumps(obj, ensure_ascii=False) + "\n")


def check(root):
    r = root.get("receipt") if isinstance(root, dict) else None
    if not isinstance(r, dict) or not isinstance(r.get("barcode"), str) or not r["barcode"]:
        return "receipt.barcode eksik"
    if not isinstance(r.get("machineId"), int) or r["machineId"] <= 0:
        return "receipt.machineId eksik"
    items = root.get("items")
    if not isinstance(items, list) or not items:
        return "items bos"
    for i in items:
        if not isinstance(i, dict) or not i.get("ean") or not isinstance(i.get("count"), int) or i["count"] <= 0:
            return "gecersiz item: %r" % (i,)
    return None


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, obj):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        if self.path != "/api/receipts":
            return self.answer(404, {"success": False, "message": "Bilinmeyen yol"})
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        try:
            root = json.loads(raw)
        except ValueError:
            root = None
        err = check(root) if root is not None else "gecersiz JSON"
        now = time.strftime("%Y-%m-%d %H:%M:%S")
        if err:
            append("refused.jsonl", {"time": now, "reason": err, "body": raw})
            return self.answer(400, {"success": False, "message": err})
        root["receivedAt"] = now
        append("receipts.jsonl", root)
        self.answer(200, {"success": True, "message": "Fis kaydedildi"})

    def log_message(self, fmt, *args):
        pass


def main():
    global DATA
    p = argparse.ArgumentParser()
    p.add_argument("--port", type=int, default=5002)
    p.add_argument("--data", required=True)
    a = p.parse_args()
    DATA = a.data
    os.makedirs(DATA, exist_ok=True)
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("tuca stand-in on 127.0.0.1:%d, data %s" % (a.port, DATA), flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
