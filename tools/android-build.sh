#!/usr/bin/env bash
# Run by the Maven build (generate-sources): puts the AARs' classes on the class path, links the
# app's and the libraries' resources with Debian's aapt into target/resources.ap_ with their R
# classes, and writes the config through which Robolectric finds the manifest and resources.
# Usage: android-build.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# Each AAR once: its classes.jar and libs/*.jar go into the classes folder of its scope.
unpack() { # scope dir, classes dir
  for aar in "$aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    out=$aars/x/$(basename "$aar" .aar)
    [ -e "$out/.done" ] && continue
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    # aapt 1 reads neither aapt2's <id name=".."/> nor API 31's android:lStar
    [ -d "$out/res" ] && find "$out/res" -path '*/values*' -name '*.xml' | xargs -r sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d'
    touch "$out/.done"
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

resdirs=()
packages=()
for aar in "$aars"/main/*.aar; do
  out=$aars/x/$(basename "$aar" .aar)
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && resdirs+=(-S "$out/res")
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  --custom-package com.calrivik.games.sudoku --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calrivik.games.sudoku
PROPS
