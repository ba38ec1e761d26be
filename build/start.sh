#!/usr/bin/env bash
# The start command: builds, then boots the app from its manifest under Robolectric and reads commands
# on standard input (src/test/java/com/bradavex/starcool/Start.java lists them).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null >&2
# user.dir=/ : an Android app runs with / as its working directory (the DFU library's zip reader relies on it);
# paths are given whole, since java.nio resolves relative ones against user.dir;
# java.io opened for Robolectric's file-descriptor interceptor (closing a sound asset, the scanner's beep)
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Duser.dir=/ -Dstarcool.backend.data="$PWD/stubs/backend/data" -Dstarcool.halosys.data="$PWD/stubs/halosys/data" -Dstarcool.s3.data="$PWD/stubs/s3/data" -cp "$PWD/target/test-classes:$PWD/target/classes:$(cat target/test-cp.txt)" \
  com.bradavex.starcool.Start
