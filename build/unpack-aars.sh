#!/bin/bash
# Unzips every AAR that copy-dependencies left in TARGET/aars: its classes.jar and libs/*.jar go to
# TARGET/classes (this module's output), its res/ to TARGET/aar-res/NAME/res for aapt, and its
# manifest package to TARGET/aar-res/packages.txt (aapt's --extra-packages).
set -euo pipefail
target=$1
stamp=$target/aar-res/.done
[ -f "$stamp" ] && [ "$(ls "$target/aars")" = "$(cat "$stamp")" ] && exit 0
rm -rf "$target/aar-res" "$target/aar-tmp"
mkdir -p "$target/classes" "$target/aar-res" "$target/aar-tmp"
: >"$target/aar-res/packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=$target/aar-tmp/$name
  mkdir -p "$tmp"
  unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" >/dev/null
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/res" "$target/aar-res/$name/res"
    # aapt v1 reads no aapt2 <id name=.../> form, nor attributes that its framework lacks.
    find "$target/aar-res/$name/res" -name '*.xml' -path '*values*' -exec \
      sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    find "$target/aar-res/$name/res" -name '*.xml' -exec sed -i -E \
      '/<attr name="android:(lStar)"/d; s/ android:(lStar)="[^"]*"//g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >>"$target/aar-res/packages.txt"
  fi
done
rm -rf "$target/aar-tmp"
ls "$target/aars" >"$stamp"
