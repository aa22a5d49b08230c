#!/bin/bash
# Starts the machine program (Main) here with its stand-ins: prepares the working folder
# ($RVM_WORK, default /tmp/rvm-machine) with C:/Yazilim/Java/GeriDonusumDatabase.db (schema + seed
# rows) and the screen-saver stand-in, starts the device / image-processing / server stand-ins
# (state and records in $STANDINS_DIR, default $RVM_WORK/standins), runs the program under the
# current DISPLAY, and stops the stand-ins when it exits.  Build first: mvn -B -q package -DskipTests
ROOT=$(cd "$(dirname "$0")/.." && pwd); S=$ROOT/stubs
W=${RVM_WORK:-/tmp/rvm-machine}; export STANDINS_DIR=${STANDINS_DIR:-$W/standins}
mkdir -p "$W/C:/Yazilim/Java/Utils" "$STANDINS_DIR"; rm -f "$STANDINS_DIR/links.log"
python3 "$S/seed.py" "$W/C:/Yazilim/Java/GeriDonusumDatabase.db"
cp "$S/screensaver.sh" "$W/C:/Yazilim/Java/Utils/VideoScreenSaver.scr"
PIDS=(); start() { "$@" >>"$STANDINS_DIR/standins.out" 2>&1 & PIDS+=($!); }
trap 'kill "${PIDS[@]}" 2>/dev/null; wait' EXIT INT TERM
start python3 "$S/board.py" --protocol machine
start python3 "$S/ports.py" --link /dev/SerialEzici --link /dev/COM14 --link /dev/COM6
start python3 "$S/image_processing.py"
start python3 "$S/printer.py" --link /dev/SerialYazici --out "$STANDINS_DIR/printer"
start python3 "$S/nero_server.py" --port 5001 --data "$W/nero"
start python3 "$S/tuca_server.py" --port 5002 --data "$W/tuca"
sleep 1
cd "$W" && java -cp "$ROOT/target/classes:$ROOT/target/lib/*" -Dnero.url=http://127.0.0.1:5001 \
  -Dtuca.url=http://127.0.0.1:5002 -Ddias.host.url=http://127.0.0.1:5000 -Ddias.server.port=8085 \
  -Dups.host=127.0.0.1 -Dups.port=1161 Main "$@"
