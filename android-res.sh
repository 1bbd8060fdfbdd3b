#!/usr/bin/env bash
# Android glue for a plain Maven build, run by maven-antrun-plugin in generate-sources.
# Usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE MIN_SDK TARGET_SDK
# Reads BUILD_DIR/android/cp-{compile,runtime,test}.txt (written by dependency:build-classpath), then:
#  1. unpacks every .aar once into BUILD_DIR/android/aar/<group-tail>_<artifact>_<version>/
#  2. writes BUILD_DIR/android/classpath.properties: Maven class paths with each .aar replaced by its
#     classes.jar + libs/*.jar (cp.compile, cp.test colon-separated; *.csv comma-separated; aar.test.csv)
#  3. runs aapt over src/main/res (+assets) and every runtime AAR's res/ (+assets) ->
#     BUILD_DIR/android/resources.ap_ (binary resources for Robolectric) and R.txt, then writes R.java
#     for the app package and every library package into
#     BUILD_DIR/generated-sources/aapt
#  4. writes com/android/tools/test_config.properties into BUILD_DIR/test-classes
set -euo pipefail
base=$1 out=$2 pkg=$3 minsdk=$4 targetsdk=$5
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
a=$out/android; mkdir -p "$a/aar"

fixres() {  # rewrite aapt2-only syntax that aapt (v1) rejects, in place
  find "$1" -path '*/values*/*.xml' | xargs -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # forward references to ids declared later in the same file: "@id/x" -> "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*' ! -path '*/raw*' | xargs -r sed -i 's#"@id/#"@+id/#g'
}
unpack() {  # AAR path -> prints its unpack dir
  local d="$a/aar/$(echo "$1" | awk -F/ '{print $(NF-3)"_"$(NF-2)"_"$(NF-1)}')"
  if [ ! -f "$d/.ok" ] || [ "$1" -nt "$d/.ok" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -d "$d/res" ] && fixres "$d/res"; touch "$d/.ok"
  fi
  echo "$d"
}
expand() {  # class-path file -> one entry per line, AARs replaced by their jars
  { tr ':' '\n' < "$1"; echo; } | while read -r p; do
    case $p in
      *.aar) d=$(unpack "$p"); for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && echo "$j"; done ;;
      ?*) echo "$p" ;;
    esac
  done; true
}
join() { paste -sd "$1" -; }
{
  c=$(expand "$a/cp-compile.txt"); t=$(expand "$a/cp-test.txt")
  echo "cp.compile=$( { echo "$out/classes"; echo "$c"; } | join :)"
  echo "cp.compile.csv=$( { echo "$out/classes"; echo "$c"; } | join ,)"
  echo "cp.test=$( { echo "$out/test-classes"; echo "$out/classes"; echo "$t"; } | join :)"
  echo "cp.test.csv=$( { echo "$out/test-classes"; echo "$out/classes"; echo "$t"; } | join ,)"
  echo "aar.test.csv=$(echo "$t" | grep "^$a/aar/" | join ,)"
} > "$a/classpath.properties"

# Manifest as AGP would merge it: add package and uses-sdk if missing (library manifests are not merged).
man=$a/AndroidManifest.xml
cp "$base/src/main/AndroidManifest.xml" "$man"
grep -q '[[:space:]]package="' "$man" || sed -i "0,/<manifest/s//<manifest package=\"$pkg\"/" "$man"
grep -q '<uses-sdk' "$man" || sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$minsdk\" android:targetSdkVersion=\"$targetsdk\" \/>\n    <application/" "$man"

# Stage a copy of the app res for aapt (v1): it has no "navigation" type, so res/navigation*/ moves to
# res/xml*/ with @navigation/ references rewritten (R.navigation is added back to the app R below).
appres=$a/res-app; navs=
rm -rf "$appres"; cp -r "$base/src/main/res" "$appres"
if compgen -G "$appres/navigation*" > /dev/null; then
  for d in "$appres"/navigation*; do
    navs="$navs $(cd "$d" && ls *.xml | sed 's/\.xml$//')"
    x="$appres/xml${d##*/navigation}"; mkdir -p "$x"; mv "$d"/* "$x"/; rmdir "$d"
  done
  grep -rl '@navigation/' "$appres" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
fixres "$appres"
res=(-S "$appres"); assets=(); declare -A rtxt   # rtxt: library package -> its AARs' R.txt files
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for p in $(tr ':' ' ' < "$a/cp-runtime.txt"); do
  case $p in *.aar) d=$(unpack "$p")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    if [ -s "$d/R.txt" ]; then
      lp=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      rtxt[$lp]="${rtxt[$lp]:-} $d/R.txt"
    fi ;;
  esac
done
mkdir -p "$a/r-unused"
aapt package -f --auto-add-overlay -M "$man" -I "$fw" "${res[@]}" "${assets[@]}" \
  -m -J "$a/r-unused" --output-text-symbols "$a" -F "$a/resources.ap_"

# R.java from the final R.txt, like AGP: the app's R has every resource, each library's R only the
# symbols listed in its own R.txt (aapt's --extra-packages would give every package every resource).
gen=$out/generated-sources/aapt; rm -rf "$gen"
rjava() {  # R.txt lines on stdin -> $gen/<package>/R.java
  local f="$gen/${1//.//}/R.java"; mkdir -p "${f%/*}"
  sort -s -k2,2 | awk -v pkg="$1" 'BEGIN { printf "package %s;\n\npublic final class R {\n", pkg }
    $2 != t { if (t != "") print "  }"; t = $2; printf "  public static final class %s {\n", t }
    { v = $4; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v) }
      printf "    public static final %s %s = %s;\n", $1, $3, v }
    END { if (t != "") print "  }"; print "}" }' > "$f"
}
{ cat "$a/R.txt"
  for n in $navs; do grep "^int xml $n " "$a/R.txt" | sed 's/^int xml /int navigation /'; done
} | rjava "$pkg"
for lp in "${!rtxt[@]}"; do
  [ "$lp" = "$pkg" ] && continue
  cat ${rtxt[$lp]} | awk 'NR == FNR { want[$2 " " $3]; next } ($2 " " $3) in want' - "$a/R.txt" | rjava "$lp"
done

mkdir -p "$out/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$man" "$a/resources.ap_" "$pkg" > "$out/test-classes/com/android/tools/test_config.properties"
