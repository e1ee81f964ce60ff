#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no SDK, no Gradle):
#  1. unpack every AAR Maven resolved (target/aar-classpath.txt, written by dependency:build-classpath)
#  2. put each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scope AARs: target/test-classes)
#  3. relocate androidx.lifecycle 2.0.0 back to android.arch.* into target/classes (Relocate.java)
#  4. aapt: R.java for the app + every library package, and the binary resources apk (.ap_)
#  5. com/android/tools/test_config.properties for Robolectric's binary resources mode
# Usage: android-res.sh TARGET_DIR JAVA_EXE AAR_RES_EXCLUDE_REGEX|- [EXTRA_APP_RES_DIR...]
#   run from the project base dir; AARs whose file path matches the regex give classes but no res/;
#   extra app res dirs that exist are overlaid after src/main/res (before all libraries);
#   STUB_PACKAGES (colon-separated, optional) names the stubs' packages that get an R too
set -euo pipefail
T=$(mkdir -p "$1" && cd "$1" && pwd)
JAVA=$2
BASE=$(pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
AARS=$T/aars; ASSETS=$T/merged-assets; RGEN=$T/generated-sources/r
mkdir -p "$AARS" "$T/classes" "$T/test-classes" "$ASSETS" "$RGEN"

unpack() { # $1 = aar file -> prints its unpacked dir
  local d="$AARS/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")+$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"; touch "$d/.done"
  fi
  echo "$d"
}
classes_into() { # $1 = unpacked aar dir, $2 = classes dir
  local j rc
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -qq -o "$j" -x 'META-INF/*' 'module-info.class' -d "$2" 2>/dev/null || rc=$?
    case $rc in 0|1|11) ;; *) echo "unzip $j failed ($rc)" >&2; exit $rc ;; esac # 1: empty jar, 11: nothing to exclude
  done
  return 0
}

RES_ARGS=(-S src/main/res)
RES_EXCLUDE=${3:--}
for x in "${@:4}"; do [ -d "$x" ] && RES_ARGS+=(-S "$x"); done
PKGS=()
[ -n "${STUB_PACKAGES:-}" ] && IFS=: read -ra PKGS <<<"$STUB_PACKAGES"
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(read_list "$T/aar-classpath.txt")
mapfile -t ALL_AARS < <(read_list "$T/aar-test-classpath.txt")
for aar in "${MAIN_AARS[@]}"; do
  d=$(unpack "$aar")
  classes_into "$d" "$T/classes"
  if [ "$RES_EXCLUDE" != - ] && grep -qE "$RES_EXCLUDE" <<<"$aar"; then
    echo "android-res: classes only, res/ left out: $(basename "$aar")"
  elif [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
for aar in "${ALL_AARS[@]}"; do   # test-scope AARs (e.g. androidx.test:monitor from Robolectric)
  printf '%s\n' "${MAIN_AARS[@]}" | grep -qxF "$aar" && continue
  classes_into "$(unpack "$aar")" "$T/test-classes"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS/"

# android.arch.* 1.1.1 replacement
if ls "$T"/arch-androidx/* >/dev/null 2>&1; then
  "$JAVA" -cp "$T/build-tools/asm-9.7.1.jar:$T/build-tools/asm-commons-9.7.1.jar" src/build/Relocate.java \
    "$T/classes" "$T"/arch-androidx/*
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)
rm -rf "$RGEN"; mkdir -p "$RGEN"
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A "$ASSETS" \
  -I "$FW" -J "$RGEN" --extra-packages "$EXTRA" -F "$T/rennonix.ap_"
{ set +x; } 2>/dev/null

CFG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
# Robolectric 4.18.1 (DefaultManifestFactory) reads android_merged_manifest, android_resource_apk and
# android_custom_package; android_merged_assets is not read (assets come from the .ap_, aapt -A)
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$T/rennonix.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#MAIN_AARS[@]} AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + ${#PKGS[@]} library packages"
