#!/usr/bin/env bash
# Run by the build (pom.xml) in the project's folder: unpacks the AARs that Maven gathered into target/,
# puts their classes beside the app's (or the tests') classes, and has Debian's aapt make R and the
# resource package from the app's res and the AARs' res.
set -e
unpack() {
    for aar in "$PWD/$1"/*.aar; do
        mkdir -p "${aar%.aar}" "$2"
        (cd "${aar%.aar}" && jar xf "$aar")
        (cd "$2" && jar xf "${aar%.aar}/classes.jar")
    done
}
unpack target/aar target/classes
unpack target/aar-test target/test-classes

res=()
packages=()
for dir in target/aar/*/; do
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
