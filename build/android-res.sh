#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar/{main,test} and unzip its
#     classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs),
#     the one folder that kotlin-maven-plugin, javac and surefire all have on their class path;
#  2. run Debian's aapt2 (package aapt): R.java for the app and for every AAR package that has an R class,
#     and a resource apk (resources.arsc, compiled res/, binary manifest) for Robolectric.
# usage: android-res.sh TARGET_DIR MANIFEST APP_RES_DIR FRAMEWORK_RES_APK [ANDROID_ALL_JAR [PKG:PKG...]]
#   with ANDROID_ALL_JAR, also link against a stand-in for the resources API 30-35 added (gen-android-stub.sh);
#   PKG:PKG... are the app's own further packages that read an R class of their own
set -euo pipefail
target=$1 manifest=$2 app_res=$3 framework=$4 android_all=${5:-} app_extra=${6:-}
includes=(-I "$framework")
r_out=$target/generated-sources/r
apk=$target/app-res.apk

for cmd in aapt2 unzip; do
  command -v "$cmd" >/dev/null || { echo "$cmd not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # AAR_DIR CLASSES_DIR
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    # exit code 11: some of the names are not in this AAR (no res/, no libs/ ...)
    unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$2"
    done
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# Android 10's aapt2 knows no <macro> (material >= 1.9 has hundreds, all one-line "?attr/x" aliases):
# inline every @macro/NAME and drop the definitions
inline_macros() { # RES_DIR
  local res=$1 script
  grep -rqs '<macro ' "$res" || return 0
  script=$(mktemp)
  grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$res" \
    | sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1\\b|\2|g#' > "$script"
  grep -rlZ '@macro/' "$res" | xargs -0 -r sed -i -f "$script"
  grep -rlZ '<macro ' "$res" | xargs -0 -r sed -i '/<macro name=/d'
  rm -f "$script"
  ! grep -rqs '@macro/' "$res" || { echo "unexpanded @macro in $res" >&2; exit 1; }
}

# compile each AAR's res/ and the app's res/ to flat files, then link them all against
# Debian's framework-res.apk (API 29); later -R overlays earlier ones, so the app's come last
mkdir -p "$target/aapt2"
res_args=()
packages=()
for dir in "$target"/aar/main/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  has_res=
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # the old support library (android.support.*, android.arch.*) sits beside AndroidX, whose resources
  # carry the same names (AndroidX began as its copy): its own res would clash, so only its R is made,
  # which resolves each name to AndroidX's resource
  case $pkg in android.support.*|android.arch.*) packages+=("$pkg"); continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    has_res=1
    inline_macros "$dir/res"
    aapt2 compile --dir "$dir/res" -o "$target/aapt2/$name.zip"
    res_args+=(-R "$target/aapt2/$name.zip")
  fi
  # an AAR with res/ or with symbols in R.txt has code that reads an R class in its own package
  if [ -n "$has_res" ] || [ -s "$dir/R.txt" ]; then
    packages+=("$pkg")
  fi
done
packages+=(${app_extra//:/ })
aapt2 compile --dir "$app_res" -o "$target/aapt2/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | grep . | sort -u | paste -sd: - || true)

if [ -n "$android_all" ]; then
  rm -rf "$target/android-stub"
  bash "$(dirname "$0")/gen-android-stub.sh" "$android_all" "$framework" "$target/android-stub"
  aapt2 compile --dir "$target/android-stub/res" -o "$target/aapt2/android-stub.zip"
  aapt2 link --manifest "$target/android-stub/AndroidManifest.xml" -o "$target/android-stub.apk" "$target/aapt2/android-stub.zip"
  includes+=(-I "$target/android-stub.apk")
fi

rm -rf "$r_out" && mkdir -p "$r_out"
# src/main/assets (beside res/) goes into the apk, where Robolectric's AssetManager reads it
assets=$(dirname "$app_res")/assets
[ -d "$assets" ] && includes+=(-A "$assets")
# and target/assets: what the build lays out there (the PDF viewer's pdfjs-dist, build/pdfjs.sh)
[ -d "$target/assets" ] && includes+=(-A "$target/assets")
aapt2 link -o "$apk" \
  "${includes[@]}" \
  --manifest "$manifest" \
  --auto-add-overlay \
  "${res_args[@]}" -R "$target/aapt2/app.zip" \
  --java "$r_out" \
  ${extra:+--extra-packages "$extra"}
# Each library R.java that aapt2 writes is a full copy of the app's R (same ids, ~2 MB each, 10 s of javac
# for 25 of them). Replace them by empty subclasses of the app R's classes: the AARs' code reads
# androidx.appcompat.R$attr.x with getstatic, which the JVM resolves in the superclass.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
app_r=$r_out/${app_pkg//.//}/R.java
types=$(sed -n 's/^  public static final class \([a-z]*\) {$/\1/p' "$app_r")
sed -i 's/^  public static final class \([a-z]*\) {$/  public static class \1 {/' "$app_r"
for pkg in ${extra//:/ }; do
  [ "$pkg" = "$app_pkg" ] && continue
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"
  } > "$r_out/${pkg//.//}/R.java"
done
echo "aapt2: $apk, R.java for $app_pkg and ${#packages[@]} library packages"
