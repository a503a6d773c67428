#!/usr/bin/env bash
# Builds the war and runs the tests against MariaDB and Redis on localhost.
set -eu
cd "$(dirname "$0")/.."
bin/services.sh
mvn -B verify "$@"
