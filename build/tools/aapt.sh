#!/bin/bash
# Usage: aapt.sh <project root (src/main)> <build dir (build/app/target)> <exploded AAR dir (aar-deps/target/aar)> <android-all jar> [<app's own extra R packages, a:b:c>]
# Makes <build dir>/aapt/{gen/**/R.java, resources.ap_, AndroidManifest.xml} and
# target/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
APP=$(cd "$1" && pwd); TARGET=$2; AARS=$(cd "$3" && pwd); ANDROID_JAR=${4:-}; APP_EXTRA=${5:-}
OUT=$TARGET/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT"; mkdir -p "$OUT/libres" "$OUT/gen"
S_ARGS=(); PKGS=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  cp -r "$d/res" "$OUT/libres/$name"
  S_ARGS+=(-S "$OUT/libres/$name"); PKGS+=("$pkg")
done
python3 "$(dirname "$0")/filter_res.py" "$OUT/libres" 
# The libraries' assets (libphonenumber's metadata...) go into the apk, where Robolectric reads assets.
mkdir -p "$OUT/assets"
for d in "$AARS"/*/; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"; done
cp "$APP/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
# Debian's aapt has no "navigation" resource type: the graphs are compiled as xml resources from a
# copy of res/, and R.navigation names them below (NavInflater reads any XML resource by its id).
APPRES=$OUT/appres; cp -r "$APP/src/main/res" "$APPRES"; NAVS=()
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml"
  for f in "$APPRES/navigation"/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$APPRES/xml/"; done
  rmdir "$APPRES/navigation"
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$OUT/AndroidManifest.xml" | head -1)
EXTRA=$(IFS=:; echo "${PKGS[*]}"):$APP_EXTRA
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" \
  -S "$APPRES" "${S_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -A "$OUT/assets" \
  -J "$OUT/gen" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"
set +x
if [ ${#NAVS[@]} -gt 0 ]; then python3 - "$OUT/gen/${APP_PKG//.//}/R.java" "${NAVS[@]}" <<'PY'
import re, sys
path, names = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = src[src.index("public static final class xml "):]
ids = {n: re.search(r"public static final int %s=(0x[0-9a-fA-F]+);" % n, xml).group(1) for n in names}
fields = "".join("        public static final int %s=%s;\n" % (n, ids[n]) for n in names)
src = src.replace("    public static final class xml ", "    public static final class navigation {\n" + fields + "    }\n    public static final class xml ", 1)
open(path, "w").write(src)
PY
fi
# Library R classes: instead of aapt --extra-packages (one 2.4 MB copy of the whole table per library,
# 121 MB for 50 libraries), each library package gets a stub whose nested classes EXTEND the app's
# R classes: the JVM resolves getstatic androidx/appcompat/R$id.x through the superclass. The app's
# own other R packages (co.selrania.base.ui.R, ...) get the same stubs; a package whose R.java stands
# in src/main/java (androidx.recyclerview, numeric ids that res/values/public.xml keeps) gets none.
python3 "$(dirname "$0")/r_stubs.py" "$OUT/gen" "$APP_PKG" "$EXTRA" "$OUT/removed-styleable-attrs.txt" "$ANDROID_JAR" "$APP/src/main/java"
TC=$TARGET/generated-test-resources/com/android/tools
mkdir -p "$TC"
# Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory) reads exactly these three keys;
# android_merged_resources / android_merged_assets are no longer read (assets come from the apk).
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$OUT/gen" -name R.java | wc -l) R.java files, ${#PKGS[@]} library res folders"
