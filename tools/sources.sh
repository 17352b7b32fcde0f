#!/usr/bin/env bash
# Usage: sources.sh <basedir> <target-dir>
# Links every file of src/main/java into <target>/src-included, less those named in tools/kept-out.txt
# (one path a line, relative to src/main/java; '#' starts a comment; KEPT_OUT=<file> reads another list). Both kotlinc and javac compile
# from that folder, so the one list keeps a file out of both. Tests go the same way into <target>/test-included.
set -euo pipefail
BASE=$1; T=$2; SRC=$BASE/src/main/java; OUT=$T/src-included
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) >"$T/all-sources.txt"
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "${KEPT_OUT:-$BASE/tools/kept-out.txt}" | sort >"$T/kept-out.sorted"
comm -23 "$T/all-sources.txt" "$T/kept-out.sorted" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"
done
# stubs/: the stand-ins for outside code (README); the list names its files as stubs/<path>
[ -d "$BASE/stubs" ] && (cd "$BASE" && find stubs -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - "$T/kept-out.sorted" | sed 's|^stubs/||') | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; ln -s "$BASE/stubs/$f" "$OUT/$f"
done
# tests whose subjects are kept out are named as src/test/java/<path>
TOUT=$T/test-included; rm -rf "$TOUT"; mkdir -p "$TOUT"
[ -d "$BASE/src/test/java" ] && (cd "$BASE" && find src/test/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - "$T/kept-out.sorted" | sed 's|^src/test/java/||') | while read -r f; do
  mkdir -p "$TOUT/$(dirname "$f")"; ln -s "$BASE/src/test/java/$f" "$TOUT/$f"
done
echo "sources.sh: $(comm -23 "$T/all-sources.txt" "$T/kept-out.sorted" | wc -l) of $(wc -l <"$T/all-sources.txt") files in the build"
