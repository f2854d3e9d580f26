#!/usr/bin/env bash
# Try-compiles pending sources together with the build, without moving them:
#   build/try-compile.sh PATH...   (files or folders under src/pending/java)
# The build runs in target-try/ (the real target/ is left alone); the errors, mapped back to
# src/pending/java, go to target-try/errors.txt with a count per file at the end.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
out="$base/target-try"
src="$out/src"
rm -rf "$src" "$out/classes" "$out/aar-x"; mkdir -p "$src"
for p in "$@"; do
  rel=${p#src/pending/java/}
  if [ -d "$p" ]; then
    mkdir -p "$src/$rel"; cp -r "$p"/. "$src/$rel"/
  else
    mkdir -p "$src/$(dirname "$rel")"; cp "$p" "$src/$rel"
  fi
done
mvn -B compile -Dbuild.dir="$out" -Dtry.src="$src" > "$out/build.log" 2>&1
rc=$?
awk '/^\[ERROR\] \// {if (l) print l; l=$0; next} /^\[ERROR\]   (symbol|location):/ {if (l) {sub(/^\[ERROR\] +/, "", $0); l=l" | "$0}; next} /^(e: |\[ERROR\] file:)/ {if (l) print l; l=""; print; next} {if (l) print l; l=""}' "$out/build.log" \
  | sed "s#$src#src/pending/java#g; s#file://##" | sort -u > "$out/errors.txt"
echo "$(wc -l < "$out/errors.txt") error lines; build exit $rc" 
grep -oE 'src/[a-z]+/java/[^:[]+' "$out/errors.txt" | sort | uniq -c | sort -rn > "$out/errors-by-file.txt"
head -20 "$out/errors-by-file.txt"
