#!/bin/sh
# Build step (run by maven-antrun-plugin with every AAR dependency): unpacks each AAR's classes
# into target/classes, makes R for the app and every AAR with Debian's aapt, and compiles it.
set -e
mkdir -p target/aar target/gen target/classes
res=""
packages=""
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m -J target/gen -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --auto-add-overlay -F target/r.apk --extra-packages "$packages"
javac -nowarn -source 8 -target 8 -d target/classes $(find target/gen -name R.java)
