#!/usr/bin/env bash
# Copies the sources that the build compiles into one tree, so kotlinc and javac see the same set:
# src/main/java and each stubs/<name>/ (stubs/server is test code), less the paths named in the
# not-built list (one pattern a line, relative to src/main/java; '**' spans folders; '#' starts a comment).
# usage: copy-sources.sh <basedir> <outdir> <not-built list, or "none" to try-compile everything>
set -euo pipefail
BASE=$1; OUT=$2; LIST=$3
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
for s in "$BASE"/stubs/*/; do
  [ -d "$s" ] && [ "$(basename "$s")" != server ] && cp -r "$s." "$OUT/"
done
n=0
if [ "$LIST" != none ] && [ -f "$LIST" ]; then
  shopt -s globstar nullglob
  cd "$OUT"
  while IFS= read -r line; do
    p=${line%%#*}; p=$(echo "$p" | xargs)
    [ -z "$p" ] && continue
    for f in $p; do rm -rf "$f"; n=$((n+1)); done
  done < "$LIST"
fi
echo "copy-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n paths left out"
