#!/bin/sh
# Stand-in for the screen saver program (C:/Yazilim/Java/Utils/VideoScreenSaver.scr) that the
# home timer of the machine program starts and kills: it only waits until it is killed (or until
# the program that started it has gone).
while kill -0 "$PPID" 2>/dev/null; do sleep 1; done
