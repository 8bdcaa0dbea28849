#!/bin/bash
# Android resource + AAR step for a plain Maven build (no Gradle/AGP).
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin
# copied every .aar of the dependency graph into $T/aar.
# Usage: android-res.sh <basedir> <build-dir> <android-all.jar> <framework-res.apk> <app-package>
set -euo pipefail
shopt -s nullglob
BASE=$1; T=$2; ANDROID_ALL=$3; FW=$4; APP_PKG=$5
X=$T/aars; OUT_SRC=$T/app-src; FWX=$T/fwx
rm -rf "$X" "$FWX"; mkdir -p "$X" "$FWX/res/values" "$T/classes" "$OUT_SRC"
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# 1. explode each AAR; its classes.jar (and libs/*.jar) go into target/classes,
#    which Maven puts on the kotlinc, javac and surefire class paths.
RES=(); PKGS=()
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); mkdir -p "$X/$n"; unz "$a" "$X/$n"
  for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$T/classes"; fi; done
  # the old support library is there for its classes alone (Glide 3 loads them); its resources
  # would clash with AndroidX's
  case $n in support-*-28.0.0|viewmodel-1.1.1) continue ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
  if [ -d "$X/$n/res" ]; then RES+=("$X/$n/res"); fi
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"

# 2. normalize AAR resources that aapt v1 (Debian 10.0.0) cannot parse (aapt2-only syntax)
MAC=$T/macros.sed
for r in "${RES[@]}"; do for f in "$r"/values*/*.xml; do
  sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\>|\2|g#p' "$f"; done; done > "$MAC"
for r in "${RES[@]}"; do
  for f in "$r"/values*/*.xml; do
    sed -i -e 's/<id name=/<item type="id" name=/g' \
           -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
           -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
           -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
           -e '/<macro name=.*<\/macro>/d' "$f"
  done
  for f in "$r"/layout*/*.xml; do sed -i 's/"@id\//"@+id\//g' "$f"; done
  if [ -s "$MAC" ]; then for f in $(grep -rl '@macro/' "$r" --include='*.xml' || true); do sed -i -f "$MAC" "$f"; done; fi
done

# 3. framework symbols newer than framework-res.apk (API 29), e.g. android:attr/lStar,
#    @android:color/system_*: declare them in a 2nd include apk with their REAL ids (from android-all's android.R)
aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$FWX/fw.txt"
ALLRES=("$BASE/src/main/res" "${RES[@]}")
{ grep -rhoE '[@?]android:[a-z]+/[A-Za-z0-9_.]+' "${ALLRES[@]}" --include='*.xml' | sed -E 's/^[@?]android://' || true
  grep -rhoE '\?android:[A-Za-z0-9_]+' "${ALLRES[@]}" --include='*.xml' | sed 's/?android:/attr\//' || true
  grep -rhoE '[[:space:]]android:[A-Za-z0-9_]+=' "${ALLRES[@]}" --include='*.xml' | sed -E 's/^[[:space:]]android:/attr\//; s/=$//' || true
  grep -rhoE 'name="android:[A-Za-z0-9_]+"' "${ALLRES[@]}" --include='*.xml' | sed -E 's/name="android:/attr\//; s/"$//' || true
} | { grep -v '^attr/attr$' || true; } | sort -u > "$FWX/refs.txt"
comm -23 "$FWX/refs.txt" "$FWX/fw.txt" > "$FWX/missing.txt"
{ echo '<resources>'
  for t in $(cut -d/ -f1 "$FWX/missing.txt" | sort -u); do
    javap -constants -cp "$ANDROID_ALL" "android.R\$$t" 2>/dev/null | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > "$FWX/R-$t.txt" || true
    for n in $(grep "^$t/" "$FWX/missing.txt" | cut -d/ -f2 || true); do
      id=$(awk -v k="${n//./_}" '$1==k{print $2}' "$FWX/R-$t.txt")
      if [ -z "$id" ]; then echo "android-res.sh: WARNING no id for android:$t/$n" >&2; continue; fi
      case $t in
        attr)  if [ "$n" = lStar ]; then echo "<attr name=\"$n\" format=\"float\"/>"; else echo "<attr name=\"$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"; fi ;;
        color) echo "<color name=\"$n\">#ff000000</color>" ;;
        dimen) echo "<dimen name=\"$n\">0dp</dimen>" ;;
        string) echo "<string name=\"$n\">x</string>" ;;
        bool) echo "<bool name=\"$n\">false</bool>" ;;
        integer) echo "<integer name=\"$n\">0</integer>" ;;
        style) echo "<style name=\"$n\"/>" ;;
        id) echo "<item type=\"id\" name=\"$n\"/>" ;;
        *) echo "<item type=\"$t\" name=\"$n\">#00000000</item>" ;;
      esac
      printf '<public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$id"
    done
  done
  echo '</resources>'; } > "$FWX/res/values/values.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/fwx.apk"

# 4. link: app res first (highest priority), then AAR res as overlays -> resources.ap_ + the app's R.java
SARGS=(); for r in "${RES[@]}"; do SARGS+=(-S "$r"); done
ASSETS=(); if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
rm -rf "$T/r-gen" "$T/resources.ap_"; mkdir -p "$T/r-gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -I "$FWX/fwx.apk" \
  -S "$BASE/src/main/res" "${SARGS[@]}" "${ASSETS[@]}" \
  -J "$T/r-gen" -F "$T/resources.ap_" 2>&1 | { grep -v -e 'ResourceType W' -e 'Package not found for resource #0101' || true; }
[ -f "$T/resources.ap_" ] || { echo "android-res.sh: aapt failed" >&2; exit 1; }

# 5. R classes. The app's R.java (inner classes made non-final) is the single source of ids; each AAR
#    package gets a stub R whose inner classes EXTEND the app's, so androidx.appcompat.R.attr.x etc.
#    resolve (javac, kotlinc, and getstatic at run time) to the same ids. aapt --extra-packages would
#    instead write a full copy of R.java per package (~2.6 MB each, 160 MB for 60 AARs, +25 s of javac).
APP_DIR=${APP_PKG//.//}; mkdir -p "$OUT_SRC/$APP_DIR"
sed 's/public static final class /public static class /' "$T/r-gen/$APP_DIR/R.java" > "$OUT_SRC/$APP_DIR/R.java"
TYPES=$(sed -n 's/^ *public static final class \([a-z_]*\) {.*/\1/p' "$T/r-gen/$APP_DIR/R.java")
for p in $(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u); do
  mkdir -p "$OUT_SRC/${p//.//}"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$OUT_SRC/${p//.//}/R.java"
done
PK=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

# 6. tell Robolectric where the app's manifest / compiled resources are (what AGP writes for unit tests)
mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: ${#RES[@]} AAR res dirs, $(wc -l < "$FWX/missing.txt") API>29 framework symbols, R for $(echo "$PK" | tr ':' '\n' | wc -l) packages"
