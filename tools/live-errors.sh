#!/bin/bash
# Compiles every live file, those that tools/out-of-build.txt still lists under "[not yet]" too, and prints
# the compile errors counted per folder (Kotlin first, then Java). With folder or file prefixes as arguments
# (paths under src/main/java), it also prints those files' errors in full.
# usage: tools/live-errors.sh [prefix ...]       OUT=<dir> gives a run its own build folder (default target/live)
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${OUT:-$BASE/target/live}
cd "$BASE"
mvn -q generate-sources -DbuildDir="$OUT" > "$OUT.mvn.log" 2>&1 || { cat "$OUT.mvn.log"; exit 1; }
bash tools/select-sources.sh "$BASE" "$OUT" all > /dev/null
[ -s "$OUT/cp.txt" ] || mvn -q dependency:build-classpath -DbuildDir="$OUT" -Dmdep.includeScope=compile -Dmdep.outputFile="$OUT/cp.txt" > /dev/null
CP="$OUT/classes:$(cat "$OUT/cp.txt")"
M2=${M2:-$HOME/.m2/repository}/org/jetbrains
KOTLINC=$(ls "$M2"/kotlin/kotlin-compiler/2.1.0/*.jar "$M2"/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar \
  "$M2"/kotlin/kotlin-script-runtime/2.1.0/*.jar "$M2"/kotlin/kotlin-reflect/1.6.10/*.jar \
  "$M2"/intellij/deps/trove4j/1.0.20200330/*.jar "$M2"/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar \
  "$M2"/annotations/13.0/*.jar 2>/dev/null | paste -sd:)
STUBS=(); [ -d stubs/java ] && STUBS=(stubs/java)
rm -rf "$OUT/live-kotlin" "$OUT/live-java"; mkdir -p "$OUT/live-kotlin" "$OUT/live-java"
java -cp "$KOTLINC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 -classpath "$CP" \
  -d "$OUT/live-kotlin" "$OUT/src" "$OUT/generated-sources/r" "${STUBS[@]}" > "$OUT/kotlin.log" 2>&1
find "$OUT/src" "$OUT/generated-sources/r" "${STUBS[@]}" -name '*.java' > "$OUT/java-files.txt"
javac -nowarn -proc:none -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d "$OUT/live-java" \
  -cp "$OUT/live-kotlin:$CP" @"$OUT/java-files.txt" > "$OUT/javac.log" 2>&1
# one line per error: <file under src/main/java or stubs/java>:<line>: <message>
{ grep -E '^[^ ].*\.kt:[0-9]+:[0-9]+: error: ' "$OUT/kotlin.log"
  grep -E '^[^ ].*\.java:[0-9]+: error: ' "$OUT/javac.log"; } \
  | sed -E "s|^$OUT/src/||; s|^${OUT#$BASE/}/src/||; s|^$BASE/||" > "$OUT/errors.txt"
echo "== compile errors per folder (kotlin + java)"
sed -E 's|/[^/]*:[0-9]+.*||' "$OUT/errors.txt" | sort | uniq -c | sort -rn
echo "== total: $(wc -l < "$OUT/errors.txt") errors in $(cut -d: -f1 "$OUT/errors.txt" | sort -u | wc -l) files"
for p in "$@"; do grep -E "^$p" "$OUT/errors.txt"; done
exit 0
