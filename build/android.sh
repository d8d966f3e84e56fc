#!/usr/bin/env bash
# The Android steps Maven has no plugin for here (run by the pom in generate-sources):
#  1. every unpacked AAR's classes onto the class path (target/classes);
#  2. one Debian aapt call over the app's res and every AAR's res: com.dranetix.shortcut.R,
#     each library's R, and the resource APK Robolectric loads (target/app.ap_);
#  3. Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
T=$base/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AAR classes (target/classes is laid anew each build, so no class of a source left out survives)
if ! ls "$T"/aar-files | cmp -s - "$T/aars.stamp"; then
  rm -rf "$T/aars" "$T/aar-res"; mkdir -p "$T/aars"
  for a in "$T"/aar-files/*.aar; do
    unzip -qo "$a" -d "$T/aars/$(basename "$a" .aar)"
  done
  ls "$T"/aar-files > "$T/aars.stamp"
fi
rm -rf "$T/classes"; mkdir -p "$T/classes"
for d in "$T"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    fi
  done
done

# 2. resources: aapt v10 refuses four forms in newer AAR resources, mended on copies
#    (android:lStar, API 31, becomes a library attr that gives R the same field name)
res_args=()
packages=()
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      mkdir -p "$T/aar-res"
      cp -r "$d/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#"@id/#"@+id/#g' \
        -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +
    fi
    res_args+=(-S "$T/aar-res/$name")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.dranetix.shortcut' | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$extra"

# 3. Robolectric finds the app through this file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.dranetix.shortcut
PROPS
