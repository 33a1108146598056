#!/usr/bin/env bash
# Run by pom.xml in generate-sources, after Maven copied the AARs (it puts none on a class path):
# unpacks their classes into target/classes (test-only AARs into target/test-classes), then lets
# Debian's aapt make R for the app and for every library package but androidx.cardview (its R is
# committed in src/main/java), and the resource apk, assets inside, that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes test-classes/com/android/tools
for scope in main test; do
    out=classes
    [ $scope = test ] && out=test-classes
    for f in aar-$scope/*.aar; do
        [ -f "$f" ] || continue
        d=aar/$(basename "$f" .aar)
        unzip -qo "$f" -d "$d"
        unzip -qo "$d/classes.jar" -d $out
    done
done
pkgs=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | grep -vx androidx.cardview | sort -u | paste -sd:)
res=()
for r in aar/*/res; do res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_ --extra-packages "$pkgs"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quamedex.mygermanassistant\n' \
    "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
