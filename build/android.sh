#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aars (classes into target/classes, test-only ones into target/test-classes) and runs
# Debian's aapt to make R for the app and each library, and the resource APK Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
package=com.vootsvideos.statussavetogallerystatusforwhatup

# unzip exits 11 when a jar holds nothing but META-INF
unjar() { unzip -qo "$1" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }

res_args=()
extra=()
unpack() { # aar, classes dir
  local dir=$target/aars/unpacked/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  mkdir -p "$2"
  [ -f "$dir/classes.jar" ] && unjar "$dir/classes.jar" "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unjar "$jar" "$2"; done
  [ "$2" = "$target/classes" ] || return 0
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  return 0
}

for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -S src/main/res "${res_args[@]}" -I "$framework" -J "$gen" \
  --extra-packages "$packages" -F "$target/app.apk"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.apk
android_custom_package=$package
EOF
