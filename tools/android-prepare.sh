#!/usr/bin/env bash
# Android steps of the Maven build (run by antrun in generate-sources):
#  1. puts each AAR's classes.jar and libs/*.jar on the class path (target/classes, test AARs in
#     target/test-classes);
#  2. copies the libraries' res/ with the fixes that aapt v1 needs;
#  3. runs aapt: target/resources.ap_ (read by Robolectric) and the R classes of the app's packages
#     and of each library that has resources.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
stamp=$target/aars/.unpacked
if [ ! -f "$stamp" ]; then
  for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    mkdir -p "$out"
    for a in "$aars/$scope"/*/; do
      [ -d "$a" ] || continue
      for j in "$a"classes.jar "$a"libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
      done
    done
  done
  touch "$stamp"
fi

libres=$target/libres
rm -rf "$libres"
mkdir -p "$libres"
res_args=(-S "$base/src/main/res")
packages=com.melnelia.framework:com.melnelia.color
for a in "$aars"/main/*/; do
  name=$(basename "$a")
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    cp -r "$a/res" "$libres/$name"
    for v in "$libres/$name"/values*/values.xml; do
      [ -f "$v" ] && mv "$v" "$(dirname "$v")/values-$name.xml"
    done
    find "$libres/$name" -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
      "$libres/$name"/values/values-*.xml 2>/dev/null || true
    res_args+=(-S "$libres/$name")
  fi
  if [ -s "$a/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$a/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package com.melnelia.ellerix --extra-packages "$packages" \
  -F "$target/resources.ap_"
