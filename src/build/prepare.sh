#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aar (their classes go to
# target/classes, or target/test-classes for test-only ones) and makes R and resources.ap_ with aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=() pkgs=()
for scope in main test; do
  for aar in "$target/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar) out="$target/aar/x/$name"
    [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
    rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$target/$([ $scope = main ] && echo classes || echo test-classes)"
    [ "$scope" = main ] || continue
    [ -d "$out/res" ] && res+=(-S "$out/res")
    if [ -s "$out/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -0 mp3 \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
