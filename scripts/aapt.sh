#!/usr/bin/env bash
# Usage: aapt.sh TARGET_DIR. Unpacks each AAR listed in TARGET_DIR/aars.txt under TARGET_DIR/aars and puts its
# classes (classes.jar, libs/*.jar) into TARGET_DIR/classes, where javac, kotlinc and the tests find them.
# Then links src/main/AndroidManifest.xml and src/main/res/ with the unpacked AARs' resources (aapt2, against
# Debian's API 29 framework-res.apk). Writes the R classes into the compiled sources, the resource package
# (target/app.ap_) and the test_config.properties that Robolectric's binary resource mode reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
flat=$target/aapt
mkdir -p "$flat" "$target/aars" "$target/classes"
while read -r aar; do
  [ -n "$aar" ] || continue
  d=$target/aars/$(basename "$aar" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
done < "$target/aars.txt"
# Library packages whose R.java is in the first commit keep it: no second R for them.
own_r=" com.wx.wheelview com.welneza.view ru.noties.jlatexmath.android "
args=()
pkgs=()
for d in "$target"/aars/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$flat/$name.zip" ] || aapt2 compile --dir "$d/res" -o "$flat/$name.zip"
    args+=(-R "$flat/$name.zip")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case "$own_r" in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" "${args[@]}" -R "$flat/app.zip" \
  --auto-add-overlay --no-version-vectors --extra-packages "$extra" --java "$target/src" -A "$base/src/main/assets" -o "$target/app.ap_"
mkdir -p "$target/test-classes/com/android/tools" "$base/src/main/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/app.ap_
android_custom_package=com.example.infoxmed_android
PROPS
