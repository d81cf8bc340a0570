#!/bin/bash
# Usage: srcset.sh <project root> <out dir> "<entries>"
# Links the compile set into <out dir>: each entry is a folder or file under src/main/java (or, with a
# leading "stubs/", under the project root); an entry starting with "!" leaves that file or folder out
# ("!!": left out for good, e.g. the twin of a file that is in).
set -euo pipefail
ROOT=$(cd "$1" && pwd); OUT=$2; ENTRIES=$3
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A SKIP=()
for e in $ENTRIES; do [[ $e == !* ]] && SKIP[${e##*!}]=1; done
for e in $ENTRIES; do
  [[ $e == !* || $e == \#* ]] && continue
  if [[ $e == stubs/* ]]; then base=$ROOT/stubs/sdk; rel=${e#stubs/sdk}; rel=${rel#/}; else base=$ROOT/src/main/java; rel=$e; fi
  (cd "$base" && find "${rel:-.}" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    f=${f#./}; skip=
    for s in "${!SKIP[@]}"; do [[ $f == "$s" || $f == "$s"/* ]] && { skip=1; break; }; done
    [ -n "$skip" ] && continue
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$base/$f" "$OUT/$f"
  done
done
echo "srcset: $(find "$OUT" -type l | wc -l) files"
