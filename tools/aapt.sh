#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and makes R for the app and each library with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zalberio.one.free
PROPS
