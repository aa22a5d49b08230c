#!/usr/bin/env python3
"""Stand-in for the main embedded board (sensors, scale, metal sensor, conveyors, lamps, locks),
serial /dev/SerialGomulu.  Two protocols:
  --protocol machine : 33-byte commands (0xAA 0x01 33 ...), 31-byte status frames (0xAA 0x02 31 ...)
                       as YeniKartHaberlesme builds / parses them;
  --protocol dias    : 12-byte commands (0x3E 0x61 12 ...), 19-byte status frames (0x3E 0x41 0x13 ...)
                       as DiasYeniKartHaberlesme builds / parses them.
Every valid command frame is answered with one status frame built from DIR/board-state.json
(re-read when it changes; `board.py set key=value ...` edits it); DIR/links.log tells when the
program opens / closes the port.  Every change in the decoded
commands is appended as one JSON line to DIR/board-frames.log.
A bottle the program routes passes that side's counter sensor `travel` s later (one 0->1->0 pulse
of `pulse` s): machine: once each time the lamp turns green with the rear conveyor running toward a
side; dias: every travel+pulse s while the lid is open, the front conveyor forward and the rear
conveyor running toward a side (DiasMain resets the counter when its worker starts, so extra
pulses do no harm there).  Set auto_pass=0 to stop this.  `board.py pass plastic|glass` gives one
pulse at once.  split=1 sends each status frame in two pieces 50 ms apart (two reads on the
program side).  DIR defaults to $STANDINS_DIR or /tmp/standins.  Standard library only.
"""
import argparse, json, os, select, signal, sys, time
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from ports import Pty, LinkWatch, DIR

DEFAULTS = {
    # both protocols
    "weight": 0, "metal": 0, "entrance": 0, "exit": 0,
    "plastic_sensor": 0, "glass_sensor": 0,      # counter sensors held at 1 by the tester
    "auto_pass": 1, "travel": 0.8, "pulse": 0.3, "pass_plastic": 0, "pass_glass": 0, "split": 0,
    # machine program board
    "v12": 12.5, "metal_base": 1000, "metal_value": None, "tare": 0, "crusher_fault": 0,
    "distance1": 300, "distance2": 300,           # 1 = glass bin (CamCopYukseklik), 2 = plastic/metal bin
    "bin1_present": 1, "bin2_present": 1, "mains": 1, "upper_door": 0, "lower_door": 0,
    "in1": 0, "in7": 0, "hx711_fault": 0,
    # dias board
    "distance3": 110, "bin1_full": 0, "bin2_full": 0, "bin3_present": 1, "bin3_full": 0,
    "estop": 0, "mains1": 1, "mains2": 1, "metal_adc": 0,
    "lock_left_upper": 0, "lock_left_lower": 0, "lock_right_upper": 0, "lock_right_lower": 0,
    "ind_left_upper": 0, "ind_left_lower": 0, "ind_right_upper": 0, "ind_right_lower": 0,
    "service_lock": 0, "service_ind": 0,
    "lid_open": "auto", "lid_closed": "auto", "separator_left": "auto", "separator_right": "auto",
}


def parse_value(v):
    for t in (int, float):
        try:
            return t(v)
        except ValueError:
            pass
    return None if v in ("null", "None") else v


def state_path(d):
    return os.path.join(d, "board-state.json")


def write_state(d, st):
    tmp = state_path(d) + ".tmp"
    with open(tmp, "w") as f:
        json.dump(st, f, indent=1)
    os.replace(tmp, state_path(d))


def read_state(d):
    try:
        with open(state_path(d)) as f:
            return {**DEFAULTS, **json.load(f)}
    except (OSError, ValueError):
        return dict(DEFAULTS)


def xor(data):
    c = 0xFF
    for b in data:
        c ^= b
    return c


def bits(*flags):
    return sum((1 if f else 0) << i for i, f in enumerate(flags))


def le(b, off, n):
    return int.from_bytes(bytes(b[off:off + n]), "little", signed=True)


# ---------------------------------------------------------------- machine program protocol
def decode_machine(f):
    return {
        "crusher_comm": f[4] & 1, "crusher_out1": f[4] >> 1 & 1, "crusher_out2": f[4] >> 2 & 1,
        "barcode_led_red": f[4] >> 3 & 1, "barcode_led_blue": f[4] >> 4 & 1,
        "lamp_r": f[4] >> 5 & 1, "lamp_g": f[4] >> 6 & 1, "lamp_b": f[4] >> 7 & 1,
        "presence_out_2to5": f[5], "distance_id": f[6], "weigher_id": f[7],
        "dara": f[8] & 1, "camera_led1": f[8] >> 1 & 1, "camera_led2": f[8] >> 2 & 1,
        "printer_out": f[8] >> 3 & 1, "presence_out1": f[8] >> 4 & 1, "presence_out2": f[8] >> 5 & 1,
        "motor_id": f[9], "front_stop_pos": f[10], "rear_stop_pos": f[11], "home_set": f[12],
        "front_run": f[13] & 3, "front_dir": f[13] >> 2 & 3, "rear_run": f[13] >> 4 & 3, "rear_dir": f[13] >> 6 & 3,
        "motor_flags": f[14], "front_freq": le(f, 15, 4), "front_duty": le(f, 19, 4),
        "rear_freq": le(f, 23, 4), "rear_duty": le(f, 27, 4),
    }


def machine_route(c):
    if c["lamp_g"] and c["rear_run"] == 2 and c["rear_duty"] > 0 and c["rear_dir"] in (1, 2):
        return "plastic" if c["rear_dir"] == 1 else "glass"
    return None


def status_machine(st, counters):
    metal = st["metal_value"]
    if metal is None:
        metal = st["metal_base"] - (300 if st["metal"] else 0)
    v12 = int(round(float(st["v12"]) * 10))
    f = bytearray(31)
    f[0:4] = bytes([0xAA, 2, 31, 1])
    f[4:6] = (v12 & 0xFFFF).to_bytes(2, "little")
    f[6] = bits(st["entrance"], st["exit"], counters["plastic"], counters["glass"], st["crusher_fault"], 1, 1, 1)
    f[7] = 1
    f[8:10] = (int(st["distance1"]) & 0xFFFF).to_bytes(2, "little")
    f[11] = 2
    f[12:14] = (int(st["distance2"]) & 0xFFFF).to_bytes(2, "little")
    f[15] = 2
    f[16] = bits(0, st["in1"], st["bin1_present"], st["bin2_present"], st["mains"], st["upper_door"], st["lower_door"], st["in7"])
    f[17] = int(st["hx711_fault"]) & 0xFF
    f[18:20] = (int(metal) & 0xFFFF).to_bytes(2, "little")
    f[20:22] = (int(st["weight"]) & 0xFFFF).to_bytes(2, "little")
    f[22:24] = (int(st["tare"]) & 0xFFFF).to_bytes(2, "little")
    f[24] = 1
    f[29] = xor(f[0:29])
    f[30] = 0x55
    return bytes(f)


# ---------------------------------------------------------------- dias program protocol
def decode_dias(f):
    c = {}
    for i, m in enumerate(["front", "rear", "lid", "separator"]):
        b = f[3 + i]
        c[m + "_dir"], c[m + "_sensor_stop"], c[m + "_duty"] = b & 3, b >> 2 & 1, b >> 3
    c.update({
        "camera_led": f[7], "dara": f[8] & 1, "reset_relay": f[8] >> 1 & 1, "presence_reset": f[8] >> 2 & 1,
        "lock_left_upper": f[8] >> 3 & 1, "lock_right_upper": f[8] >> 4 & 1,
        "lock_left_lower": f[8] >> 5 & 1, "lock_right_lower": f[8] >> 6 & 1, "metal_calibrate": f[8] >> 7 & 1,
        "metal_offset": f[9], "crusher_dir": f[10] & 3, "crusher_alarm_reset": f[10] >> 2 & 1, "crusher_duty": f[10] >> 3,
    })
    return c


def dias_route(c):
    if c["rear_dir"] in (1, 2) and c["rear_duty"] > 0 and c["front_dir"] == 1 and c["lid_dir"] == 1:
        return "plastic" if c["rear_dir"] == 2 else "glass"
    return None


def status_dias(st, counters, c):
    def auto(key, value):
        return value if st[key] == "auto" else st[key]
    def speed(m):
        return (c.get(m + "_duty", 0) if c.get(m + "_dir") in (1, 2) else 0) & 0x3F
    f = bytearray(19)
    f[0:3] = bytes([0x3E, 0x41, 0x13])
    f[3:7] = bytes(speed(m) for m in ["front", "rear", "lid", "separator"])
    f[7], f[8], f[9] = (int(st["distance1"]) & 0xFF, int(st["distance2"]) & 0xFF, int(st["distance3"]) & 0xFF)
    f[10] = bits(st["entrance"], st["exit"], counters["plastic"], counters["glass"],
                 st["bin1_present"], st["bin1_full"], st["bin2_present"], st["bin2_full"])
    f[11] = bits(st["bin3_present"], st["bin3_full"], st["estop"], st["mains1"], st["mains2"], st["metal"])
    f[12] = bits(st["lock_left_upper"], st["lock_left_lower"], st["lock_right_upper"], st["lock_right_lower"],
                 st["ind_left_upper"], st["ind_left_lower"], st["ind_right_upper"], st["ind_right_lower"])
    f[13] = bits(st["service_lock"], st["service_ind"],
                 auto("lid_open", c.get("lid_dir") == 1), auto("lid_closed", c.get("lid_dir") in (2, 3)),
                 auto("separator_left", c.get("separator_dir") == 1), auto("separator_right", c.get("separator_dir") == 2))
    f[14:16] = (int(st["weight"]) & 0xFFFF).to_bytes(2, "little")
    f[16] = int(st["metal_adc"]) & 0xFF
    f[18] = (xor(f[0:17]) - 1) & 0xFF
    return bytes(f)


# ---------------------------------------------------------------- main loop
def serve(protocol, link, d):
    os.makedirs(d, exist_ok=True)
    write_state(d, dict(DEFAULTS))
    log_path = os.path.join(d, "board-frames.log")
    open(log_path, "w").close()
    port = Pty(link)
    print("board(%s): %s -> %s" % (protocol, link, os.ttyname(port.slave)), flush=True)

    def stop(*_):
        port.close()
        sys.exit(0)
    signal.signal(signal.SIGTERM, stop)
    signal.signal(signal.SIGINT, stop)

    def log(obj):
        with open(log_path, "a") as f:
            f.write(json.dumps({"t": time.strftime("%H:%M:%S"), **obj}) + "\n")

    st, mtime = read_state(d), None
    seen = {"plastic": st["pass_plastic"], "glass": st["pass_glass"]}
    pulses = []            # [side, start, end]
    last_cmd, last_route = {}, None
    buf = bytearray()
    size, head = (33, b"\xAA\x01\x21") if protocol == "machine" else (12, b"\x3E\x61\x0C")

    def schedule(side, delay):
        now = time.time()
        start = now + delay
        for s, _, e in pulses:
            if s == side:
                start = max(start, e + st["pulse"])
        pulses.append([side, start, start + float(st["pulse"])])
        log({"event": "pass", "side": side, "in": round(start - now, 2)})

    watch = LinkWatch([port], d)
    while True:
        watch.poll()
        select.select([port.master], [], [], 0.05)
        try:
            m = os.stat(state_path(d)).st_mtime
            if m != mtime:
                mtime, st = m, read_state(d)
                for side in ("plastic", "glass"):
                    while seen[side] < st["pass_" + side]:
                        seen[side] += 1
                        schedule(side, 0)
        except OSError:
            pass
        now = time.time()
        pulses[:] = [p for p in pulses if p[2] > now]
        buf += port.read()
        while True:
            i = buf.find(head)
            if i < 0:
                del buf[:max(0, len(buf) - 2)]
                break
            if len(buf) - i < size:
                del buf[:i]
                break
            f = bytes(buf[i:i + size])
            if protocol == "machine":
                ok = f[32] == 0x55 and f[31] == xor(f[0:31])
            else:
                ok = f[11] == (xor(f[0:10]) - 1) & 0xFF
            if not ok:
                log({"event": "bad frame", "hex": f.hex(" ")})
                del buf[:i + 1]
                continue
            del buf[:i + size]
            cmd = decode_machine(f) if protocol == "machine" else decode_dias(f)
            if cmd != last_cmd:
                log(cmd)
                last_cmd = cmd
            route = machine_route(cmd) if protocol == "machine" else dias_route(cmd)
            if route and st["auto_pass"] and (route != last_route if protocol == "machine"
                                              else not any(p[0] == route for p in pulses)):
                schedule(route, float(st["travel"]))
            last_route = route
            counters = {s: int(st[s + "_sensor"]) or any(p[0] == s and p[1] <= now < p[2] for p in pulses)
                        for s in ("plastic", "glass")}
            status = status_machine(st, counters) if protocol == "machine" else status_dias(st, counters, cmd)
            if st["split"]:
                port.write(status[:len(status) // 2])
                time.sleep(0.05)
                status = status[len(status) // 2:]
            port.write(status)


def cli_set(d, pairs):
    st = read_state(d)
    for p in pairs:
        k, _, v = p.partition("=")
        if k not in DEFAULTS:
            sys.exit("unknown key %s; keys: %s" % (k, " ".join(DEFAULTS)))
        st[k] = parse_value(v)
    write_state(d, st)


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument("cmd", nargs="?", default="serve", choices=["serve", "set", "pass", "show"])
    ap.add_argument("args", nargs="*")
    ap.add_argument("--protocol", choices=["machine", "dias"], default="machine")
    ap.add_argument("--link", default="/dev/SerialGomulu")
    ap.add_argument("--dir", default=DIR)
    a = ap.parse_args()
    if a.cmd == "set":
        cli_set(a.dir, a.args)
    elif a.cmd == "pass":
        st = read_state(a.dir)
        cli_set(a.dir, ["pass_%s=%d" % (a.args[0], st["pass_" + a.args[0]] + 1)])
    elif a.cmd == "show":
        print(json.dumps(read_state(a.dir), indent=1))
    else:
        serve(a.protocol, a.link, a.dir)
