#!/bin/bash
# Build step run by Maven (generate-sources): links the sources named in the list into the build
# folder, then makes R with Debian's aapt from src/main/res and the AARs' resources.
# usage: prepare.sh <build dir> <sources list>
set -e
cd "$(dirname "$0")/.."
T=$1; LIST=$2
rm -rf "$T/src-main" "$T/src-test"; mkdir -p "$T/classes" "$T/generated-sources/r" "$T/src-main" "$T/src-test"
link() { # $1 = file path relative to the root
  local rel=${1#*java/} dest="$T/src-main"
  case $1 in src/test/*) dest="$T/src-test";; esac
  mkdir -p "$dest/$(dirname "$rel")"; ln -sf "$(pwd)/$1" "$dest/$rel"
}
grep -v '^\s*\(#\|$\)' "$LIST" | while read -r p; do
  if [ -d "$p" ]; then find "$p" -name '*.kt' -o -name '*.java' | while read -r f; do link "$f"; done
  else link "$p"; fi
done
for a in $T/aars/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  find $d -path "*/res/values*" -name "*.xml" -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find $d -path "*/res/layout*" -name "*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] || continue; unzip -qo "$j" -d $T/classes -x 'META-INF/*' || true
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
done
for a in $T/aars-test/*.aar; do unzip -p "$a" classes.jar > "$T/aars-test/classes.jar" && unzip -qo "$T/aars-test/classes.jar" -d $T/classes -x 'META-INF/*' || true; done
rm -rf "$T/res"; cp -r src/main/res "$T/res"   # aapt v1 wants @+id/ where a layout names an id before it is declared
find "$T/res" -path "*/layout*" -name "*.xml" -exec sed -i 's#"@id/#"@+id/#g' {} +
S=""; P="com.gallalor.bd.bus:com.gallalor.app.resource:com.fenmevan.httplibrary:androidx.databinding.library"
for d in $T/aars/*/; do d=${d%/};
  [ -d "$d/res" ] && S="$S -S $d/res"
  if [ -f "$d/AndroidManifest.xml" ]; then p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); P="$P:$p"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S $T/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$P"
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.gallalor.splash
P
