#!/usr/bin/env bash
# Builds the pipe-jni native library for the JVM that runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d src/main/jni ] || exit 0
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/jni
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o target/jni/libpipe-jni.so src/main/jni/*.c
