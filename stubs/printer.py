#!/usr/bin/env python3
# Stand-in for the receipt printer: a serial ESC/POS thermal printer that YaziciBaglantiHaberlesme
# writes to. It makes a pty, links its slave end to --link (default /dev/SerialYazici), appends
# every byte it receives to OUT/printer.bin and keeps OUT/printer.txt as a readable rendering
# (text lines, "[BARCODE CODE128] <data>", "[CUT]").
# Usage: python3 stubs/printer.py --link /dev/SerialYazici --out DIR
import argparse
import os
import select
import signal
import sys
import tty

ARGS1 = {0x1B: b"tEa!-J3dMRrV", 0x1D: b"hwHf!Bbr"}  # commands taking one byte argument
BARCODES = {65: "UPC-A", 66: "UPC-E", 67: "EAN13", 68: "EAN8", 69: "CODE39", 72: "CODE93", 73: "CODE128"}


def code128_text(data):
    out, mode, i = "", "B", 0
    while i < len(data):
        c = data[i]
        if c == 0x7B and i + 1 < len(data):  # '{' selects a code set or a function
            n = chr(data[i + 1])
            if n in "ABC":
                mode = n
            elif n == "{":
                out += "{"
            i += 2
            continue
        out += "%02d" % c if mode == "C" else chr(c)
        i += 1
    return out


def render(b):
    lines, line, i = [], bytearray(), 0
    flush = lambda: (lines.append(line.decode("cp857", "replace")), line.clear())
    while i < len(b):
        c = b[i]
        if c in (0x1B, 0x1D):
            if i + 1 >= len(b):
                break
            cmd = b[i + 1]
            if c == 0x1D and cmd == 0x6B:  # GS k m ...
                if i + 2 >= len(b):
                    break
                m = b[i + 2]
                if m <= 6:
                    end = b.find(b"\0", i + 3)
                    if end < 0:
                        break
                    data, i = b[i + 3:end], end + 1
                else:
                    if i + 3 >= len(b) or i + 4 + b[i + 3] > len(b):
                        break
                    data, i = b[i + 4:i + 4 + b[i + 3]], i + 4 + b[i + 3]
                name = BARCODES.get(m if m > 6 else m + 65, "BARCODE %d" % m)
                text = code128_text(data) if m == 73 else data.decode("latin-1")
                lines.append("[BARCODE %s] %s" % (name, text))
            elif c == 0x1D and cmd == 0x56:  # GS V m [n]
                if i + 2 >= len(b):
                    break
                if line:
                    flush()
                lines.append("[CUT]")
                i += 4 if b[i + 2] in (65, 66) else 3
            elif cmd in ARGS1[c]:
                i += 3
            else:
                i += 2
        elif c == 0x0A:
            flush()
            i += 1
        else:
            if c >= 0x20:
                line.append(c)
            i += 1
    return "\n".join(lines) + "\n"


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--link", default="/dev/SerialYazici")
    ap.add_argument("--out", required=True)
    a = ap.parse_args()
    os.makedirs(a.out, exist_ok=True)
    binp, txtp = os.path.join(a.out, "printer.bin"), os.path.join(a.out, "printer.txt")
    open(binp, "wb").close()
    open(txtp, "w", encoding="utf-8").close()
    master, slave = os.openpty()  # the slave fd stays open so the master never reads EIO
    tty.setraw(slave)
    if os.path.lexists(a.link):
        os.remove(a.link)
    os.symlink(os.ttyname(slave), a.link)

    def stop(*_):
        try:
            if os.readlink(a.link) == os.ttyname(slave):
                os.remove(a.link)
        except OSError:
            pass
        sys.exit(0)

    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    print("printer stand-in on %s -> %s" % (a.link, os.ttyname(slave)), flush=True)
    buf = bytearray()
    while True:
        select.select([master], [], [])
        data = os.read(master, 4096)
        buf += data
        with open(binp, "ab") as f:
            f.write(data)
        with open(txtp + ".tmp", "w", encoding="utf-8") as f:
            f.write(render(bytes(buf)))
        os.replace(txtp + ".tmp", txtp)


if __name__ == "__main__":
    main()
