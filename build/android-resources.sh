#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars
# (their classes into target/classes) and target/test-aars (into target/test-classes), links the
# resources with aapt into R.java and target/app.apk, and points Robolectric at both.
set -euo pipefail
cd "$(dirname "$0")/.."
res=()
for aar in target/aars/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" target/classes && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p target/test-classes/com/android/tools target/generated-sources/r
for aar in target/test-aars/*.aar; do
    if [ -f "target/aars/$(basename "$aar")" ]; then continue; fi
    unzip -p "$aar" classes.jar > target/test-aar-classes.jar
    unzip -qo target/test-aar-classes.jar -d target/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.apk \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.v7.appcompat
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralvavel.naomytech\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.apk" > target/test-classes/com/android/tools/test_config.properties
