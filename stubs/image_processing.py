#!/usr/bin/env python3
"""Stand-in for the image-processing program (camera + bottle measuring), TCP 127.0.0.1:2166,
one JSON object per line each way ({"Message": ..., "Data": ...}).
Connection whose handshake is "HaberlesmeBasarili" (machine program, GoruntuIslemeHaberlesme):
  handshake / keep-alive -> "HaberlesmeBasarili"; "BarkodNo" / "BicimsizSise" -> "SiseBilgisi"
  with Data.Deformasyon and Data.Resim (Base64 PNG wrapped as b'...'\\r\\n).
Connection whose handshake is "CommunicationSuccessful" (Dias program, DiasGoruntuIslemeHaberlesme):
  handshake -> "CommunicationSuccessful"; the package request "BarkodNo" -> "BottleInfo"
  with Data.Width, Data.Height, Data.Resim.  Other messages (camera calibration...) get no answer.
Values come from DIR/imgproc-state.json (`image_processing.py set Deformasyon=40 Width=70 ...`);
`reply=` chooses the answer to requests: auto (above), none, or a message name such as Hata,
CisimAlgilandi, Error, ObjectDetectedError.  `image_processing.py send <Message> [key=value...]`
pushes one message to the program now (via the fifo DIR/imgproc.in, one JSON line each); several
joined by `+` (`send KameraAcik + Hata`) go out in one piece.  `image_processing.py close` closes
the latest connection from this side.
Everything received and sent is logged in DIR/imgproc.log ("<" received, ">" sent).
DIR defaults to $STANDINS_DIR or /tmp/standins.  Standard library only.
"""
import argparse, base64, json, os, socket, socketserver, struct, sys, threading, time, zlib

DIR = os.environ.get("STANDINS_DIR", "/tmp/standins")
DEFAULTS = {"Deformasyon": "5", "Width": "250", "Height": "70", "reply": "auto", "delay": 0.3, "image": ""}


def png(w=48, h=32):
    def chunk(t, data):
        return struct.pack(">I", len(data)) + t + data + struct.pack(">I", zlib.crc32(t + data))
    rows = b"".join(b"\x00" + b"".join(bytes((x // 8 * 40, y // 8 * 60, 160)) for x in range(w)) for y in range(h))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


class Stub:
    def __init__(self, d):
        self.d, self.lock, self.latest = d, threading.Lock(), None
        self.state_file, self.log_file = os.path.join(d, "imgproc-state.json"), os.path.join(d, "imgproc.log")

    def state(self):
        try:
            with open(self.state_file) as f:
                return {**DEFAULTS, **json.load(f)}
        except (OSError, ValueError):
            return dict(DEFAULTS)

    def log(self, mark, text):
        with self.lock, open(self.log_file, "a") as f:
            f.write("%s %s %s\n" % (time.strftime("%H:%M:%S"), mark, text.strip()))

    def message(self, name, **extra):
        st = self.state()
        img = open(st["image"], "rb").read() if st["image"] else png()
        data = {"Deformasyon": str(st["Deformasyon"]), "Width": str(st["Width"]), "Height": str(st["Height"]),
                "Resim": "b'" + base64.b64encode(img).decode() + "'\r\n"}
        data.update(extra)
        return {"Message": name, "Data": data}

    def send(self, conn, obj):
        if conn is None:
            return
        text = "\n".join(json.dumps(o, ensure_ascii=False) for o in (obj if isinstance(obj, list) else [obj]))
        with conn.send_lock:
            wait = conn.last_send + 0.15 - time.time()   # one message per read on the Java side
            if wait > 0:
                time.sleep(wait)
            try:
                conn.request.sendall((text + "\n").encode("utf-8"))
            except OSError:
                return
            conn.last_send = time.time()
        self.log(">", text if len(text) < 300 else text[:300] + "...")


def handler(stub):
    class H(socketserver.StreamRequestHandler):
        def handle(self):
            self.mode, self.send_lock, self.last_send = None, threading.Lock(), 0.0
            stub.latest = self
            for raw in self.rfile:
                line = raw.decode("utf-8", "replace").strip()
                if not line:
                    continue
                stub.log("<", line)
                try:
                    name = json.loads(line).get("Message")
                except ValueError:
                    continue
                stub.latest = self
                if name in ("HaberlesmeBasarili", "CommunicationSuccessful"):
                    self.mode = "machine" if name == "HaberlesmeBasarili" else "dias"
                    stub.send(self, stub.message(name))
                    continue
                if name != "BarkodNo" and (self.mode == "dias" or name != "BicimsizSise"):
                    continue
                st = stub.state()
                if st["reply"] == "none":
                    continue
                answer = st["reply"] if st["reply"] != "auto" else ("BottleInfo" if self.mode == "dias" else "SiseBilgisi")
                time.sleep(float(st["delay"]))
                stub.send(self, stub.message(answer))
    return H


def fifo_loop(stub, path):
    try:
        os.unlink(path)
    except FileNotFoundError:
        pass
    os.mkfifo(path)
    with open(path, "r+b", buffering=0) as f:      # r+: never sees EOF
        pending = b""
        while True:
            pending += os.read(f.fileno(), 65536)
            while b"\n" in pending:
                line, pending = pending.split(b"\n", 1)
                if line.strip() == b"close":
                    try:
                        stub.latest.request.shutdown(socket.SHUT_RDWR)
                    except (AttributeError, OSError):
                        pass
                elif line.strip():
                    stub.send(stub.latest, json.loads(line))


def serve(port, d):
    os.makedirs(d, exist_ok=True)
    stub = Stub(d)
    with open(stub.state_file, "w") as f:
        json.dump(DEFAULTS, f)
    open(stub.log_file, "w").close()
    threading.Thread(target=fifo_loop, args=(stub, os.path.join(d, "imgproc.in")), daemon=True).start()
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    socketserver.ThreadingTCPServer.daemon_threads = True
    with socketserver.ThreadingTCPServer(("127.0.0.1", port), handler(stub)) as srv:
        print("image_processing: listening on 127.0.0.1:%d" % port, flush=True)
        srv.serve_forever()


def parse(pairs):
    return dict(p.split("=", 1) for p in pairs)


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("cmd", nargs="?", default="serve", choices=["serve", "set", "send", "close"])
    ap.add_argument("args", nargs="*")
    ap.add_argument("--port", type=int, default=2166)
    ap.add_argument("--dir", default=DIR)
    a = ap.parse_args()
    stub = Stub(a.dir)
    if a.cmd == "set":
        st = stub.state()
        st.update(parse(a.args))
        tmp = stub.state_file + ".tmp"
        with open(tmp, "w") as f:
            json.dump(st, f)
        os.replace(tmp, stub.state_file)
    elif a.cmd in ("send", "close"):
        cut = [-1] + [i for i, x in enumerate(a.args) if x == "+"] + [len(a.args)]
        msgs = [stub.message(a.args[i + 1], **parse(a.args[i + 2:j])) for i, j in zip(cut, cut[1:]) if i + 1 < j]
        line = "close" if a.cmd == "close" else json.dumps(msgs[0] if len(msgs) == 1 else msgs)
        fd = os.open(os.path.join(a.dir, "imgproc.in"), os.O_WRONLY | os.O_NONBLOCK)
        os.write(fd, (line + "\n").encode())
        os.close(fd)
    else:
        serve(a.port, a.dir)
