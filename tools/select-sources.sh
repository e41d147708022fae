#!/bin/bash
# Links into TARGET/src the files of src/main/java that the build compiles: every .java and .kt file
# that tools/out-of-build.txt leaves in. Its "[stays out]" patterns are never built; its "[not yet]"
# patterns are live files that do not compile yet (they are built too when the third argument is "all",
# which tools/live-errors.sh uses). A pattern is a path under src/main/java, where * matches any
# characters, "/" included; a line "!pattern" takes matching files back in.
# usage: select-sources.sh BASEDIR TARGETDIR [all]
set -euo pipefail
BASE=$1; T=$2; MODE=${3:-}
LIST="$BASE/tools/out-of-build.txt"
section=""; rules=()
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
  case "$line" in
    "") continue ;;
    "[stays out]") section=out; continue ;;
    "[not yet]") section=notyet; continue ;;
  esac
  [ "$section" = notyet ] && [ "$MODE" = all ] && continue
  rules+=("$line")
done < "$LIST"

rm -rf "$T/src"; mkdir -p "$T/src"
cd "$BASE/src/main/java"
n=0
while IFS= read -r f; do
  f=${f#./}; keep=1
  for r in "${rules[@]}"; do
    if [[ $r == !* ]]; then [[ $f == ${r#!} ]] && keep=1
    else [[ $f == $r ]] && keep=0; fi
  done
  if [ $keep = 1 ]; then
    mkdir -p "$T/src/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/src/$f"; n=$((n+1))
  fi
done < <(find . -name '*.java' -o -name '*.kt' | sort)
echo "select-sources.sh: $n source files in the build${MODE:+ ($MODE)}"
