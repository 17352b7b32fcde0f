#!/usr/bin/env bash
# Usage: tools/compile-all.sh [--fix]
# Compiles every file of src/main/java and stubs/, kept out or not (Kotlin with kotlinc, then Java with javac, which is
# told to go on past errors), against the build's class path, and prints per file its count of errors, most
# first. Logs: target/compile-all/{kotlin,java}.log (CA_DIR=<dir> to work elsewhere). Run `mvn -q -DskipTests generate-sources` once before: it unzips
# the AARs into target/classes.
# --fix: drops the failing files and compiles again until what is left builds, then writes that as
# tools/kept-out.txt, or KEPT_OUT=<file> (so a file comes in as soon as it and what it uses compile).
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target; W=${CA_DIR:-$T/compile-all}; SRC=$BASE/src/main/java
M2=${M2_REPO:-$HOME/.m2/repository}; KV=2.1.0
mkdir -p "$W"
[ -f "$T/aar/.stamp" ] || { echo "run: mvn -q -DskipTests generate-sources" >&2; exit 1; }
if [ ! -s "$W/cp.txt" ] || [ "$BASE/pom.xml" -nt "$W/cp.txt" ]; then
  (cd "$BASE" && mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$W/cp.txt" >/dev/null)
fi
LOMBOK=$(ls "$M2"/org/projectlombok/lombok/1.18.36/lombok-1.18.36.jar)
KJ=$M2/org/jetbrains
KCP=$KJ/kotlin/kotlin-compiler/$KV/kotlin-compiler-$KV.jar:$KJ/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$KJ/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$KJ/kotlin/kotlin-reflect/$KV/kotlin-reflect-$KV.jar:$KJ/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$KJ/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$KJ/annotations/13.0/annotations-13.0.jar:$KJ/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar
LIBS=$(cat "$W/cp.txt")
# the project's own classes from an earlier build must not stand in for its sources: keep library and R classes only
LIBCLS=$W/libclasses; rm -rf "$LIBCLS"; mkdir -p "$LIBCLS"
(cd "$SRC" && find . -type f | sed 's|^\./||; s|\.[a-z]*$||' | awk '{print "./"$0".class"; print "./"$0"$"}') >"$W/own.txt"
printf '%s\n' ./com/eldevex/kds/R ./com/eldevex/kds/app/R ./com/eldevex/common_ui/R ./resources/R >>"$W/own.txt"
(cd "$T/classes" && { find . -name '*.class' | grep -v -F -f "$W/own.txt"; find . -name '*.kotlin_module'; } | tar -cf - -T - | tar -xf - -C "$LIBCLS")
# R of the app's own packages and of every AAR's package (as tools/aapt.sh writes them), from src/main/res as it is now
if [ ! -f "$W/r.stamp" ] || [ -n "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$0" -newer "$W/r.stamp" | head -1)" ]; then
  rm -rf "$W/r" "$W/rcls"; mkdir -p "$W/r" "$W/rcls"; PKGS=com.eldevex.kds:com.eldevex.common_ui:resources
  S_ARGS=(-S "$BASE/src/main/res"); for d in "$T"/aar/*/res; do [ -n "$(ls -A "$d")" ] && S_ARGS+=(-S "$d") \
    && PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d%/res}/AndroidManifest.xml" | head -1); done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${S_ARGS[@]}" --custom-package com.eldevex.kds.app \
    --extra-packages "$PKGS" -J "$W/r"
  javac -nowarn -d "$W/rcls" $(find "$W/r" -name R.java) && touch "$W/r.stamp"
fi
cp -r "$W/rcls/." "$LIBCLS/"
# the candidates: src/main/java, and stubs/ (its files named stubs/<path>)
all() { (cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||'
  [ -d "$BASE/stubs" ] && cd "$BASE" && find stubs -type f \( -name '*.java' -o -name '*.kt' \)) | sort; }
all >"$W/set.txt"
round=0
while :; do
  round=$((round + 1))
  rm -rf "$W/kout" "$W/jout" "$W/srcset"; mkdir -p "$W/kout" "$W/jout" "$W/srcset"
  (cd "$SRC" && grep -v '^stubs/' "$W/set.txt" | tar -cf - -T - | tar -xf - -C "$W/srcset")
  grep '^stubs/' "$W/set.txt" | sed 's|^stubs/||' | (cd "$BASE/stubs" 2>/dev/null && tar -cf - -T - | tar -xf - -C "$W/srcset") || true
  : >"$W/kotlin.log"
  if grep -q '\.kt$' "$W/set.txt"; then
    java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
      -Xplugin="$KJ/kotlin/kotlin-lombok-compiler-plugin/$KV/kotlin-lombok-compiler-plugin-$KV.jar" \
      -cp "$LIBCLS:$LIBS" -d "$W/kout" "$W/srcset" >"$W/kotlin.log" 2>&1 || true
  fi
  : >"$W/java.log"
  # while Kotlin fails it writes no classes at all: settle Kotlin first, then judge the Java files
  if [ "${1:-}" != --fix ] || ! grep -q ': error:' "$W/kotlin.log"; then
  find "$W/srcset" -name '*.java' >"$W/java-files.txt"
  javac -encoding UTF-8 -Xmaxerrs 100000 -nowarn -XDshould-stop.ifError=FLOW -implicit:none \
    -processorpath "$LOMBOK" -cp "$W/kout:$LIBCLS:$LIBS:$LOMBOK" -d "$W/jout" @"$W/java-files.txt" >"$W/java.log" 2>&1 || true
  fi
  cat "$W/kotlin.log" "$W/java.log" | sed -n 's|^.*/srcset/\([^:]*\):[0-9:]*: error:.*|\1|p' \
    | while read -r f; do [ -f "$SRC/$f" ] && echo "$f" || echo "stubs/$f"; done | sort | uniq -c | sort -rn >"$W/errors.txt"
  echo "round $round: $(wc -l <"$W/set.txt") files, $(wc -l <"$W/errors.txt") with errors"; cp "$W/errors.txt" "$W/errors.$round.txt"; cat "$W/kotlin.log" "$W/java.log" >"$W/log.$round.txt"
  [ "${1:-}" = --fix ] && [ -s "$W/errors.txt" ] || break
  awk '{print $2}' "$W/errors.txt" | sort >"$W/bad.txt"
  comm -23 "$W/set.txt" "$W/bad.txt" >"$W/set2.txt"; mv "$W/set2.txt" "$W/set.txt"
done
if [ "${1:-}" = --fix ]; then
  # then the tests, against what is left: a test whose subject is kept out stays out too
  if [ ! -s "$W/cp-test.txt" ] || [ "$BASE/pom.xml" -nt "$W/cp-test.txt" ]; then
    (cd "$BASE" && mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$W/cp-test.txt" >/dev/null)
  fi
  (cd "$BASE" && find src/test/java -type f -name '*.java' 2>/dev/null | sort) >"$W/tests.txt"
  while [ -s "$W/tests.txt" ]; do
    rm -rf "$W/tout"; mkdir -p "$W/tout"
    (cd "$BASE" && javac -encoding UTF-8 -nowarn -XDshould-stop.ifError=FLOW -implicit:none -proc:none -d "$W/tout" \
      -cp "$W/jout:$W/kout:$LIBCLS:$(cat "$W/cp-test.txt")" $(cat "$W/tests.txt")) >"$W/test.log" 2>&1 || true
    grep -oE '^src/test/java/[^:]+\.java' "$W/test.log" | sort -u >"$W/bad.txt" || true
    echo "tests: $(wc -l <"$W/tests.txt") files, $(wc -l <"$W/bad.txt") with errors"
    [ -s "$W/bad.txt" ] || break
    comm -23 "$W/tests.txt" "$W/bad.txt" >"$W/tests2.txt"; mv "$W/tests2.txt" "$W/tests.txt"
  done
  { echo "# Files of src/main/java (and stubs/) kept out of the build because they don't compile yet (written by tools/compile-all.sh --fix)."
    comm -23 <(all) "$W/set.txt"
    comm -23 <(cd "$BASE" && find src/test/java -type f -name '*.java' 2>/dev/null | sort) "$W/tests.txt"; } >"${KEPT_OUT:-$BASE/tools/kept-out.txt}"
  echo "kept out: $(($(wc -l <"${KEPT_OUT:-$BASE/tools/kept-out.txt}") - 1)) files"
else
  cat "$W/errors.txt"
fi
