#!/usr/bin/env bash
# Build step that pom.xml runs: puts the unpacked AARs' classes on the class paths,
# makes the R classes and the resource package with Debian's aapt, and points Robolectric at them.
set -euo pipefail
top=$(pwd)
t=$top/target
aar=$t/aar
rm -rf "$t/src"  # copied anew from src/main/java, less the exclusion list
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# unpack each AAR that maven-dependency-plugin copied, one folder an AAR
for f in "$t"/aar-files/*.aar; do
  d=$aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$f")
  fi
done

# the AARs' classes go into the output folder, which is on every class path (compile, test, run)
if [ ! -f "$t/aar-classes.stamp" ] || [ -n "$(find "$aar" -newer "$t/aar-classes.stamp" -name '*.jar' | head -1)" ]; then
  mkdir -p "$t/classes"
  for j in "$aar"/*/classes.jar "$aar"/*/libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
  done
  rm -rf "$t/classes/META-INF/"*.SF "$t/classes/META-INF/"*.RSA "$t/classes/META-INF/MANIFEST.MF"
  touch "$t/aar-classes.stamp"
fi

# aapt 1 reads neither aapt 2's <id name="x"/> nor android:lStar (API 31): rewrite a copy of each library's res
rm -rf "$t/aar-res" && mkdir -p "$t/aar-res"
args=()
pkgs=(com.cloud.hisavana.sdk)
for d in "$aar"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$t/aar-res/$n"
    find "$t/aar-res/$n" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' -e 's#android:lStar="[^"]*"##g' {} +
    args+=(-S "$t/aar-res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.welroto.easy.converter
PROPS
