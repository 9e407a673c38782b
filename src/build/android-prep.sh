#!/bin/bash
# Turns the AARs copied by maven-dependency-plugin into something javac/Robolectric can use:
#  1. explodes each AAR into target/aar/<scope>/<name>/
#  2. merges classes.jar + libs/*.jar of main AARs into target/classes, of test-only AARs into target/test-classes
#  3. runs aapt (Debian, v1) over app res + all AAR res dirs: R.java for the app and every AAR package,
#     plus the binary resources APK that Robolectric loads (test_config.properties -> android_resource_apk).
# usage: android-prep.sh <basedir> <builddir>
set -euo pipefail
base=$1; out=$2
framework=/usr/share/android-framework-res/framework-res.apk
explode() { # scope, classes-dest
  local scope=$1 dest=$2 aar name
  mkdir -p "$dest"
  for aar in "$out/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "$out/aar/$scope/$name"; mkdir -p "$out/aar/$scope/$name"
    (cd "$out/aar/$scope/$name" && jar xf "$aar")
    for j in "$out/aar/$scope/$name/classes.jar" "$out/aar/$scope/$name"/libs/*.jar; do
      [ -e "$j" ] || continue
      (cd "$dest" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
  done
}
# re-explode only when target/classes was cleaned or an AAR changed (stamp lives in the destination dir)
for pair in "main:$out/classes" "test:$out/test-classes"; do
  scope=${pair%%:*}; dest=${pair#*:}; stamp="$dest/.aar-exploded"
  if [ ! -e "$stamp" ] || [ -n "$(find "$out/aar-files/$scope" -newer "$stamp" -name '*.aar' 2>/dev/null | head -1)" ]; then
    explode "$scope" "$dest"
    touch "$stamp"
  fi
done

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/main/*/; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"   # aapt -J never deletes stale R.java
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/app-resources.ap_"
