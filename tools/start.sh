#!/bin/bash
# The start command: builds the app and its tests, then runs host.Start: the stub server, and the app in Robolectric
# from its launcher activity, carrying out the steps given as arguments (README). BUILD_DIR=<dir> builds elsewhere.
set -euo pipefail
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-target}
mvn -q -DskipTests -DbuildDir="$(realpath -m "$B")" test-compile
[ "$B/test-cp.txt" -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile="$B/test-cp.txt" -Dmdep.includeScope=test
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file="$B/stub-hosts" \
  -Djavax.net.ssl.trustStore=stubs/stub-truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit -Dstubs.dir=stubs \
  -Dscreenshots.dir="$B/screenshots" -cp "$B/test-classes:$B/classes:$(cat "$B/test-cp.txt")" host.Start "$@"
