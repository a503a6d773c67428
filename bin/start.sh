#!/usr/bin/env bash
# Starts the program: MariaDB and Redis, the stand-in servers (FACTS, file service, geocoding,
# suppliers, payment gateway, SMTP), then the web app in Jetty on http://localhost:8080/ttnc/.
set -eu
cd "$(dirname "$0")/.."
bin/services.sh
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubs.server.StandInServer 8090 &
trap 'kill $! 2>/dev/null' EXIT
mvn -B jetty:run "$@"
