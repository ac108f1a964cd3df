#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in target/aars, their classes into target/classes,
# and makes R (and target/resources.ap_ for Robolectric) with Debian's aapt from the app's
# resources and theirs.
set -e
cd "$(dirname "$0")/.."
res=() pkgs=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aars/*.aar; do
    dir=target/aars/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name=...> in values
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -A src/main/assets -J target/generated-sources/r -F target/resources.ap_
