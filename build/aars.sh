#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes (on javac's and
# surefire's class path), its res to target/aar/<name>/res; then aapt makes R for the app, its libraries
# and every AAR's package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res_args=()
packages="com.core.lib:mobi.melvono.adlibrary"
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
