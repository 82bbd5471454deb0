#!/usr/bin/env bash
# Copies the sources that are in the build into target/staged (src/main/java and stubs/) and
# target/staged-test (src/test/java), less the files named in build/excluded.txt (the ones that
# don't compile yet).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/staged
rm -rf "$out" "$out-test"; mkdir -p "$out" "$out-test"
{ grep -v '^#' build/excluded.txt || true; } | sed '/^$/d' | sort -u > target/excluded.sorted
{ find src/main/java src/test/java -type f; [ ! -d stubs ] || find stubs -type f \( -name '*.java' -o -name '*.kt' \); } | sort \
  | comm -23 - target/excluded.sorted | while IFS= read -r f; do
  case $f in src/test/java/*) d=$out-test; rel=${f#src/test/java/} ;; *) d=$out; rel=${f#src/main/java/}; rel=${rel#stubs/} ;; esac
  mkdir -p "$d/$(dirname "$rel")"; cp "$f" "$d/$rel"
done
