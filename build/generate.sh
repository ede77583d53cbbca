#!/bin/bash
# Before the compile: gathers the sources that are in the build (src/main/java and stubs/, less
# the files that the README lists under "Out of the build") into TARGET/generated-sources/main,
# makes the R classes and the resource apk with aapt, and writes the test config that tells
# Robolectric where the manifest and the resources are.
set -euo pipefail
target=$(realpath "$1")
root=$(realpath "$(dirname "$0")/..")
gen=$target/generated-sources
libres=$root/libs/target/aar-res

rm -rf "$gen/main" "$gen/r"
mkdir -p "$gen/main" "$gen/r" "$target/test-config/com/android/tools"
cp -r "$root/src/main/java/." "$gen/main/"
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$gen/main/"
sed -n '/^## Out of the build/,/^## /s/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' "$root/README.md" |
  while read -r f; do rm -f "$gen/main/$f"; done

args=()
for res in "$libres"/*/res; do args+=(-S "$res"); done
packages=$(grep -v '^$' "$libres/packages.txt" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "com.renvivo.camera.manual:$packages" \
  -J "$gen/r" -F "$target/resources.ap_"

cat >"$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.s2olstice.auraraw.camera
PROPS
