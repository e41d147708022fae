#!/bin/bash
# The start command: builds the app and its tests, then runs host.Start: the stub server, and the app in Robolectric
# from its launcher activity, carrying out the steps given as arguments (README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests test-compile
[ target/test-cp.txt -nt pom.xml ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=target/stub-hosts \
  -Djavax.net.ssl.trustStore=stubs/stub-truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit -Dstubs.dir=stubs \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" host.Start "$@"
