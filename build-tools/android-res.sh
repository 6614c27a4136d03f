#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class path (target/classes), merges the
# manifests and compiles all resources with Debian's aapt into R.java files and target/resources.ap_.
# Usage: android-res.sh <project dir> <build dir>
set -euo pipefail
BASE="$1"
TARGET="$2"
APP_PACKAGE=com.melretor.app.clickapps
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

AARS="$TARGET/aars"
CLASSES="$TARGET/classes"
GEN="$TARGET/generated-sources/aapt"
mkdir -p "$AARS" "$CLASSES" "$GEN"

# 0. Unpack each AAR once, patching its res/ for aapt 1.
for aar in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$AARS/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -name '*-v[0-9]*' | while read -r d; do
      v=$(echo "$d" | sed -E 's/.*-v([0-9]+)$/\1/')
      if [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt 29 ]; then rm -rf "$d"; fi
    done
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
  fi
  # support-v4 22 repeats three classes that androidx.core also has.
  if [ -f "$dir/classes.jar" ]; then
    zip -q -d "$dir/classes.jar" 'android/support/v4/app/INotificationSideChannel*' >/dev/null 2>&1 || true
  fi
  touch "$dir/.done"
done

# 1. AAR classes onto the class path.
for dir in "$AARS"/*/; do
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'module-info.class' 'META-INF/versions/*/module-info.class' -d "$CLASSES" >/dev/null 2>&1 || true
  done
done

# 2. Resource folders, library packages, assets.
RES_ARGS=(-S "$BASE/src/main/res")
PACKAGES=(com.example.custom_charts)
MANIFESTS=()
rm -rf "$TARGET/merged-assets"; mkdir -p "$TARGET/merged-assets"
for dir in "$AARS"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "${dir}res")
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
  fi
  [ -f "${dir}AndroidManifest.xml" ] && MANIFESTS+=("${dir}AndroidManifest.xml")
  [ -d "${dir}assets" ] && cp -r "${dir}assets/." "$TARGET/merged-assets/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$TARGET/merged-assets/"
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -v "^$APP_PACKAGE\$" | paste -sd: -)

# 3. Manifest merge.
python3 "$BASE/build-tools/merge-manifests.py" "$BASE/src/main/AndroidManifest.xml" "$TARGET/AndroidManifest.xml" "${MANIFESTS[@]}"

# 4. aapt: R.java for the app and every library package, and the resource apk.
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$TARGET/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$TARGET/merged-assets" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
