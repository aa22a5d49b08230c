#!/usr/bin/env python3
"""Stand-in for the simple serial devices: crusher drive (/dev/SerialEzici), head barcode
reader (/dev/COM14), QR readers (/dev/COM6 machine program, /dev/QRSerial Dias program).

Each --link makes a pty whose program side is linked at that path. Bytes the program writes
are appended, as hex lines with a time, to DIR/<name>.log (e.g. DIR/SerialEzici.log).
DIR/links.log tells when the program opens / closes each port.
The tester feeds a device by writing to the fifo DIR/<name>.in, or with
    python3 stubs/ports.py write /dev/COM14 '*8690000000011-0\\n'
(backslash escapes \\n \\r \\t are understood).  DIR defaults to $STANDINS_DIR or /tmp/standins.
Also used by board.py for its pty.  Standard library only.
"""
import argparse, errno, os, pty, select, signal, sys, time, tty

DIR = os.environ.get("STANDINS_DIR", "/tmp/standins")


def name_of(link):
    return os.path.basename(link)


class Pty:
    """A pty with the program side linked at `link`; we keep the program side open ourselves so
    the program may close and reopen it without the master seeing EOF."""

    def __init__(self, link):
        self.link = link
        self.master, self.slave = pty.openpty()
        tty.setraw(self.slave)
        os.set_blocking(self.master, False)
        try:
            os.unlink(link)
        except FileNotFoundError:
            pass
        os.symlink(os.ttyname(self.slave), link)

    def read(self):
        try:
            return os.read(self.master, 4096)
        except (BlockingIOError, InterruptedError):
            return b""
        except OSError as e:
            if e.errno == errno.EIO:
                return b""
            raise

    def write(self, data):
        try:
            os.write(self.master, data)
        except (BlockingIOError, OSError):
            pass  # nobody reads the program side: drop, as a device on an unread port would

    def close(self):
        try:
            if os.path.islink(self.link) and os.readlink(self.link) == os.ttyname(self.slave):
                os.unlink(self.link)
        except OSError:
            pass


def openers(ptys):
    """pids of other processes holding each pty's program side open (from /proc)."""
    names = {os.ttyname(p.slave): p for p in ptys}
    found = {p.link: set() for p in ptys}
    for pid in os.listdir("/proc"):
        if pid.isdigit() and int(pid) != os.getpid():
            try:
                for fd in os.listdir("/proc/%s/fd" % pid):
                    p = names.get(os.readlink("/proc/%s/fd/%s" % (pid, fd)))
                    if p:
                        found[p.link].add(int(pid))
            except OSError:
                pass
    return found


class LinkWatch:
    """Writes "<link> opened by pid N" / "<link> closed" to DIR/links.log when that changes."""

    def __init__(self, ptys, d):
        self.ptys, self.path, self.last, self.when = ptys, os.path.join(d, "links.log"), {}, 0

    def poll(self):
        if time.time() - self.when < 1:
            return
        self.when = time.time()
        for link, pids in openers(self.ptys).items():
            if pids != self.last.get(link, set()):
                self.last[link] = pids
                line = "%s %s %s" % (time.strftime("%H:%M:%S"), link,
                                     "opened by pid " + ",".join(map(str, sorted(pids))) if pids else "closed")
                print(line, flush=True)
                with open(self.path, "a") as f:
                    f.write(line + "\n")


def open_fifo(path):
    try:
        os.unlink(path)
    except FileNotFoundError:
        pass
    os.mkfifo(path)
    return os.open(path, os.O_RDWR | os.O_NONBLOCK)  # O_RDWR: never sees EOF


def log_hex(path, data):
    with open(path, "a") as f:
        f.write("%s %s\n" % (time.strftime("%H:%M:%S"), data.hex(" ")))


def unescape(text):
    return text.encode("latin-1").decode("unicode_escape").encode("latin-1")


def serve(links, d):
    os.makedirs(d, exist_ok=True)
    ports = {}
    for link in links:
        p = Pty(link)
        fifo = open_fifo(os.path.join(d, name_of(link) + ".in"))
        open(os.path.join(d, name_of(link) + ".log"), "w").close()
        ports[p.master] = ("pty", p)
        ports[fifo] = ("fifo", p)
        print("ports: %s -> %s" % (link, os.ttyname(p.slave)), flush=True)

    def stop(*_):
        for kind, p in ports.values():
            p.close()
        sys.exit(0)
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)
    watch = LinkWatch([p for kind, p in ports.values() if kind == "pty"], d)
    while True:
        watch.poll()
        r, _, _ = select.select(list(ports), [], [], 1.0)
        for fd in r:
            kind, p = ports[fd]
            if kind == "pty":
                data = p.read()
                if data:
                    log_hex(os.path.join(d, name_of(p.link) + ".log"), data)
                else:
                    time.sleep(0.05)  # program side closed: avoid spinning
            else:
                try:
                    data = os.read(fd, 4096)
                except BlockingIOError:
                    data = b""
                if data:
                    p.write(data)


def write(link, text, d):
    fd = os.open(os.path.join(d, name_of(link) + ".in"), os.O_WRONLY | os.O_NONBLOCK)
    os.write(fd, unescape(text))
    os.close(fd)


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("cmd", nargs="?", default="serve", choices=["serve", "write"])
    ap.add_argument("args", nargs="*")
    ap.add_argument("--link", action="append", default=[])
    ap.add_argument("--dir", default=DIR)
    a = ap.parse_args()
    if a.cmd == "write":
        write(a.args[0], a.args[1], a.dir)
    else:
        serve(a.link or ["/dev/SerialEzici", "/dev/COM14", "/dev/COM6", "/dev/QRSerial"], a.dir)
