#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go to
# target/classes, their res/ is linked with the app's by aapt into R (target/generated-sources/r)
# and target/resources.ap_ (with the app's src/main/assets), which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-x $T/generated-sources/r
res_args=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes 
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes ; done
    # Qiniu's own UploadManager finds its host through Qiniu's servers: stubs/java holds its stand-in
    rm -f $T/classes/com/qiniu/android/storage/UploadManager*.class
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/resources.ap_
