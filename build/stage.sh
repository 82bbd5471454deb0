#!/usr/bin/env bash
# Copies the sources that are in the build into target/staged: src/main/java and stubs/,
# less the files named in build/excluded.txt (the ones that don't compile yet).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/staged
rm -rf "$out"; mkdir -p "$out"
{ grep -v '^#' build/excluded.txt || true; } | sed '/^$/d' | sort -u > target/excluded.sorted
{ find src/main/java -type f; [ ! -d stubs ] || find stubs -type f \( -name '*.java' -o -name '*.kt' \); } | sort \
  | comm -23 - target/excluded.sorted | while IFS= read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"
done
