#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies copied every AAR to
# target/aars (main) and target/test-aars (test only). Explodes their classes into target/classes
# (target/test-classes), makes R.java and target/resources.ap_ with Debian's aapt, and writes the
# test_config.properties that Robolectric reads.
#   $1 = app package   $2 = framework-res.apk for aapt -I
set -euo pipefail
APP_PKG=$1
FRAMEWORK_RES=$2
T=$PWD/target
AARS=$T/aars
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$T/classes" "$T/test-classes" "$GEN" "$CFG"

for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}; rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*.kotlin_module'
done

res_args=(-S src/main/res)
# aapt v1 refuses asset names that are not ASCII: they are added to the .ap_ after it
rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
LC_ALL=C find "$T/assets" -type f -name '*[^ -~]*' -delete
asset_args=(-A "$T/assets")
pkgs=()
# android:X attrs unknown to the framework-res aapt links against are renamed to a local attr android_X
aapt dump resources "$FRAMEWORK_RES" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$T/framework-attrs.txt"

for aar in $(ls "$AARS"/*.aar | sort); do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/')" != 0 ] &&
     [ "$(unzip -p "$d/classes.jar" | grep -ac 'androidx/')" = 0 ]; then
    rm -rf "$d/jetify" && mkdir -p "$d/jetify" && unzip -qo "$d/classes.jar" -d "$d/jetify"
    java -cp "$(ls "$T"/build-tools/*.jar | paste -sd:)" src/build/Jetify.java "$d/jetify"
    cp -r "$d/jetify/." "$T/classes/"
  fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done; fi
  # aapt v1 reads aapt2's values only with these rewrites
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      BEGIN { open(F, "<", "'"$T"'/framework-attrs.txt") or die; while (<F>) { chomp; $k{$_}=1 } close F }
      s{<id\s+name=}{<item type="id" name=}g;
      s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{$1$2}g;
      s{<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>}{ $k{$1} ? $& : "<attr name=\"android_$1\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" }ge;
    ' {} +
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done
# aapt v1 rejects forward @id references: every @+id/ of the AARs is declared first
IDS=$T/aapt-ids/res/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$AARS"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/aapt_ids.xml"
res_args+=(-S "$T/aapt-ids/res")

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --custom-package "$APP_PKG" \
  -F "$T/resources.ap_"
(cd src/main && LC_ALL=C find assets -type f -name '*[^ -~]*' -exec python3 -c \
  'import sys, zipfile; z = zipfile.ZipFile(sys.argv[1], "a", zipfile.ZIP_DEFLATED); [z.write(f) for f in sys.argv[2:]]; z.close()' \
  "$T/resources.ap_" {} +)

# each library's R.<type> is an empty subclass of the app's R.<type>
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
types=$(grep -o 'public static class [a-z]*' "$APP_R" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $types; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# the stand-in server's TLS certificate for the https hosts it serves; the test and start runs trust it
[ -f "$T/standin.p12" ] || keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=standin -ext SAN=dns:food.hiyd.com,dns:api.dongqiudi.com,dns:m.hiyd.com,dns:mock.example \
  -keystore "$T/standin.p12" -storetype PKCS12 -storepass standin -keypass standin
