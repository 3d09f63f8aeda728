#!/bin/bash
# Runs the local API server alone, without building the app: compiles stubs/localserver with javac
# against Gson (from the local Maven repository) into target/localserver and starts it on
# 127.0.0.1. Usage: build/local-server.sh [port]   (default 8321)
set -e
cd "$(dirname "$0")/.."
PORT="${1:-8321}"
REPO="${MAVEN_REPO:-$HOME/.m2/repository}"
GSON="$REPO/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
if [ ! -f "$GSON" ]; then
    mvn -q -B dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
fi
OUT=target/localserver
mkdir -p "$OUT"
javac -source 8 -target 8 -nowarn -Xlint:-options -encoding UTF-8 -d "$OUT" -cp "$GSON" stubs/localserver/*.java
exec java -cp "$OUT:$GSON" localserver.ApiServer "$PORT"
