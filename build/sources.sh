#!/usr/bin/env bash
# Lays the app's sources, less those left out of the build (pom.xml build.excluded), into one tree that kotlinc and
# javac both compile (kotlin-maven-plugin has no exclude list, and javac would pull an excluded file in
# through its -sourcepath). Hard links: no copy of the bytes.
# usage: sources.sh SRC_DIR OUT_DIR "EXCLUDED" (paths under SRC_DIR, one a line; a folder takes all below it)
set -euo pipefail
src=$1 out=$2 excluded=${3:-}
rm -rf "$out"
mkdir -p "$(dirname "$out")"
cp -al "$src" "$out"
n=0
while read -r path; do
  [ -n "$path" ] || continue
  [ -e "$out/$path" ] || { echo "build.excluded names $path, which is not in $src" >&2; exit 1; }
  rm -rf "${out:?}/$path"
  n=$((n + 1))
done <<< "$excluded"
echo "sources: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) files in the build, $n entries left out"
