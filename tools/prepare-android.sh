#!/usr/bin/env bash
# Joins the unpacked AARs to the build: their classes go into target/classes, their res/ and
# src/main/res go through aapt, which writes R for the app, the player part and every AAR
# package, and the resource apk that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=com.tencent.liteav.demo.player
for f in $T/aar/*.aar; do
  aar=${f%.aar}/
  [ -d "$aar" ] || unzip -qo "$f" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  for lib in "$aar"libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK "${res[@]}" -A src/main/assets --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=leica.team.zfam.hxsales
PROPS
