#!/usr/bin/env bash
# Unpacks the module's AARs onto the class path and makes R with Debian's aapt.
# Run by Maven in the module folder: aapt.sh CLASSES_ONLY FRAMEWORK_RES
# AARs whose file name matches the regular expression CLASSES_ONLY give classes only: their res/ is not merged,
# and their R classes come from the table of the resources that are.
set -euo pipefail
classes_only=$1; framework=$2
t=target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/test-aar-classes"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-aar-classes"
res=(-S src/main/res -S ../src/main/res)
extra=com.sellatro.commonlib
unpack() { # aar, classes folder
    local d=$t/aar/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    echo "$d"
}
for a in "$t"/aars/*.aar; do
    [ -f "$a" ] || continue
    d=$(unpack "$a" "$t/classes")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    extra=$extra:$p
    if ! [[ $(basename "$a") =~ ^($classes_only) ]] && [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
for a in "$t"/test-aars/*.aar; do
    [ -f "$a" ] && unpack "$a" "$t/test-aar-classes" >/dev/null
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
