#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the classes of the AAR
# dependencies into target/classes, generates R.java with Debian's aapt, packs
# the resources and writes Robolectric's test_config.properties.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-tmp"
# "tools/android-prep.sh r" only regenerates R and the resource package.
for aar in "$target"/aars/*.aar; do
  [ "${1:-}" = r ] && break
  [ -e "$aar" ] || continue
  dir="$target/aar-tmp/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" classes.jar -d "$dir" 2>/dev/null || continue
  unzip -qo "$dir/classes.jar" -d "$target/classes"
done
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
{
  echo "android_resource_apk=$target/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.ixledor.slots"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  true
} > "$target/test-classes/com/android/tools/test_config.properties"
