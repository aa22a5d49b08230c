#!/usr/bin/env python3
"""Stand-in for the Dias host (the separate computer that runs the user's screen and the session
and commands the Dias program over HTTP). Standard library only.

  serve --port 5000 --machine http://127.0.0.1:8085 --data DIR
      GET  /api/products               -> DIR/products.json (copied from dias-products.json if missing)
      POST /api/heartbeat, /api/alarm, /api/acceptPackageResult, /api/transactionResult
                                       -> one JSON line appended to DIR/<name>.jsonl, answer {"Ok": true}
  accept <barcode> [--session S --user U] [--machine URL]  -> POST machine /api/acceptPackage, print answer
  end [--session S --user U] [--machine URL]               -> POST machine /api/endTransaction, print answer
"""
import argparse, json, os, shutil, sys, threading, urllib.request
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

RECORDED = ("heartbeat", "alarm", "acceptPackageResult", "transactionResult")
lock = threading.Lock()


def serve(a):
    os.makedirs(a.data, exist_ok=True)
    products = os.path.join(a.data, "products.json")
    if not os.path.exists(products):
        shutil.copy(os.path.join(os.path.dirname(os.path.abspath(__file__)), "dias-products.json"), products)

    class H(BaseHTTPRequestHandler):
        def answer(self, code, body):
            data = body if isinstance(body, bytes) else json.dumps(body).encode()
            self.send_response(code)
            self.send_header("Content-Type", "application/json")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def do_GET(self):
            if self.path.rstrip("/") == "/api/products":
                with open(products, "rb") as f:
                    return self.answer(200, f.read())
            self.answer(404, {"Ok": False})

        def do_POST(self):
            name = self.path.strip("/").split("/")[-1]
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            if name not in RECORDED:
                return self.answer(404, {"Ok": False})
            try:
                obj = json.loads(body or b"{}")
            except ValueError:
                return self.answer(400, {"Ok": False})
            with lock, open(os.path.join(a.data, name + ".jsonl"), "a") as f:
                f.write(json.dumps(obj) + "\n")
            self.answer(200, {"Ok": True})

        def log_message(self, fmt, *args):
            sys.stdout.write("dias_host: %s\n" % (fmt % args))
            sys.stdout.flush()

    print("dias_host: serving on 127.0.0.1:%d, data %s, machine %s" % (a.port, a.data, a.machine), flush=True)
    ThreadingHTTPServer(("127.0.0.1", a.port), H).serve_forever()


def command(a, path, body):
    req = urllib.request.Request(a.machine.rstrip("/") + path, json.dumps(body).encode(),
                                 {"Content-Type": "application/json"})
    try:
        with urllib.request.urlopen(req, timeout=60) as r:
            print(r.read().decode())
    except urllib.error.HTTPError as e:
        print(e.read().decode())
        sys.exit(1)


def main():
    p = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    sub = p.add_subparsers(dest="cmd", required=True)
    s = sub.add_parser("serve")
    s.add_argument("--port", type=int, default=5000)
    s.add_argument("--data", required=True)
    for c in (s, sub.add_parser("accept"), sub.add_parser("end")):
        c.add_argument("--machine", default="http://127.0.0.1:8085")
        if c is not s:
            c.add_argument("--session", default="session-1")
            c.add_argument("--user", default="user-1")
    sub.choices["accept"].add_argument("barcode")
    a = p.parse_args()
    if a.cmd == "serve":
        serve(a)
    elif a.cmd == "accept":
        command(a, "/api/acceptPackage", {"Barcode": a.barcode, "SessionId": a.session, "UserId": a.user})
    else:
        command(a, "/api/endTransaction", {"SessionId": a.session, "UserId": a.user})


if __name__ == "__main__":
    main()
