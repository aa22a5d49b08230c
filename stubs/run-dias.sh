#!/bin/bash
# Starts the Dias program (DiasMain) here with its stand-ins: prepares
# /home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db (schema + seed rows) and the working
# folder ($RVM_WORK, default /tmp/rvm-dias), starts the device / image-processing / server / UPS
# stand-ins (state and records in $STANDINS_DIR, default $RVM_WORK/standins), runs the program
# under the current DISPLAY, and stops the stand-ins when it exits.  Build first.
ROOT=$(cd "$(dirname "$0")/.." && pwd); S=$ROOT/stubs
W=${RVM_WORK:-/tmp/rvm-dias}; export STANDINS_DIR=${STANDINS_DIR:-$W/standins}
mkdir -p "$W" "$STANDINS_DIR"; rm -f "$STANDINS_DIR/links.log"
python3 "$S/seed.py" /home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db
PIDS=(); start() { "$@" >>"$STANDINS_DIR/standins.out" 2>&1 & PIDS+=($!); }
trap 'kill "${PIDS[@]}" 2>/dev/null; wait' EXIT INT TERM
start python3 "$S/board.py" --protocol dias
start python3 "$S/ports.py" --link /dev/QRSerial --link /dev/SerialEzici
start python3 "$S/image_processing.py"
start python3 "$S/printer.py" --link /dev/SerialYazici --out "$STANDINS_DIR/printer"
start python3 "$S/nero_server.py" --port 5001 --data "$W/nero"
start python3 "$S/dias_host.py" serve --port 5000 --machine http://127.0.0.1:8085 --data "$W/dias_host"
start snmpd -f -Lo -C -c "$S/snmpd.conf" udp:127.0.0.1:1161
sleep 1
cd "$W" && java -cp "$ROOT/target/classes:$ROOT/target/lib/*" -Dnero.url=http://127.0.0.1:5001 \
  -Dtuca.url=http://127.0.0.1:5002 -Ddias.host.url=http://127.0.0.1:5000 -Ddias.server.port=8085 \
  -Dups.host=127.0.0.1 -Dups.port=1161 DiasMain "$@"
