#!/usr/bin/env bash
# Starts the app: the game-server stand-in from stubs/ with a settings file (the first argument,
# stubs/server/settings.json by default), then SplashActivity in Robolectric through AppLauncher.
set -euo pipefail
cd "$(dirname "$0")"
settings="${1:-stubs/server/settings.json}"
mkdir -p target
java stubs/server/GameServer.java "$settings" target/entries.json 8765 &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
