#!/usr/bin/env bash
# The Android part of the Maven build, which Maven itself can't do.
#   main: unpack each AAR's classes into target/classes and link the app's and the AARs'
#         resources with aapt into R.java (target/generated-sources/r) and target/resources.ap_.
#   test: unpack the test-only AARs (androidx.test:monitor, ...) into target/test-classes and
#         write the config Robolectric reads to find the resources and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${2:-$PWD/target}
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # aar, destination
    local aar=$1 dest=$2 tmp
    tmp=$(mktemp -d)
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    rm -rf "$tmp"
}

case "$1" in
main)
    mkdir -p "$target/classes" "$target/generated-sources/r"
    rm -rf "$target/aar-res"
    res_args=(-S src/main/res)
    packages=()
    for aar in "$target"/aars/main/*.aar; do
        name=$(basename "$aar" .aar)
        unpack_classes "$aar" "$target/classes"
        mkdir -p "$target/aar-res/$name"
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$target/aar-res/$name" 2>/dev/null || true
        if [ -d "$target/aar-res/$name/res" ] && [ -n "$(ls -A "$target/aar-res/$name/res")" ]; then
            res_args+=(-S "$target/aar-res/$name/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar-res/$name/AndroidManifest.xml" | head -1)")
        fi
    done
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay \
        -M src/main/AndroidManifest.xml "${res_args[@]}" \
        -I "$framework" --extra-packages "$extra" \
        -J "$target/generated-sources/r" -F "$target/resources.ap_"
    ;;
test)
    mkdir -p "$target/test-classes/com/android/tools"
    for aar in "$target"/aars/test/*.aar; do
        [ -f "$target/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
    done
    cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lorvonix.cleanmaster
EOF
    ;;
esac
