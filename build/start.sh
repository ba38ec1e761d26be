#!/usr/bin/env bash
# The start command: builds, then boots the app from its manifest under Robolectric and reads commands
# on standard input (src/test/java/com/bradavex/starcool/Start.java lists them).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  com.bradavex.starcool.Start
