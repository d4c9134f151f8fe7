#!/usr/bin/env bash
# Puts the classes of the unpacked AARs on the class path, makes R and the resource package with
# Debian's aapt, and tells Robolectric where the manifest, resources and assets (the app's merged with its libraries') are.
set -euo pipefail
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" src/main/assets

unpack() { # $1 folder of AAR files, unpacked into a folder each; $2 class output
  for file in "$1"/*.aar; do
    aar=${file%.aar}/
    [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; } # 11: nothing but META-INF
    done
  done
  return 0
}
unpack "$t/aars" "$t/classes"
[ -d "$t/test-aars" ] && unpack "$t/test-aars" "$t/test-classes"

res=() packages=()
rm -rf "$t/assets"; mkdir -p "$t/assets"
for aar in "$t"/aars/*/; do
  [ -d "$aar"assets ] && cp -r "$aar"assets/. "$t/assets/"
  [ -d "$aar"res ] || continue
  res+=(-S "$aar"res)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
cp -r src/main/assets/. "$t/assets/" # the app's own assets over its libraries'

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.friesland.torteto
PROPS
