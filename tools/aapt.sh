#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes beside the app's classes,
# links the app's and the AARs' resources with Debian's aapt into R classes and a resource .ap_,
# and tells Robolectric where these are (com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, classes dir
    local dir="$T/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
        # aapt rejects <id name="x"/>, which some androidx values use.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
    fi
    return 0
}

RES_ARGS=()
PACKAGES=com.clent.merchant
for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
done
for aar in "$T"/aars/test/*.aar; do
    [ -e "$aar" ] && unpack "$aar" "$T/test-classes"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.example.myapplication
EOF

# Links again only when the app's resources or manifest changed, so that javac can skip unchanged R.
LISTING=$(find src/main/res | sort)
if [ -f "$T/resources.ap_" ] && [ "$LISTING" = "$(cat "$T/resources.list" 2>/dev/null)" ] \
        && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_" | head -1)" ]; then
    exit 0
fi
echo "$LISTING" > "$T/resources.list"
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$PACKAGES"
