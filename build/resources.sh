#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, res/ for aapt) and makes R classes and the
# resource table with Debian's aapt; writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-x" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$t/aar-x/$name"
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    # aapt takes no format on a framework attribute that a styleable names (constraintlayout 2.1's)
    [ -f "$x/res/values/values.xml" ] && sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/' "$x/res/values/values.xml"
    touch "$x/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  # androidx and com.android.support define the same resources: hand aapt only the former's
  case "$name" in com.android.support.*|android.arch.*) continue ;; esac
  [ -d "$x/res" ] && res_args+=(-S "$x/res")
done
# R packages that the project's own code imports
own=$(cat "$base/build/r-packages.txt")
extra=$(printf '%s\n' "${pkgs[@]}" $own | grep -v '^com.tv.wellavex$' | sort -u | paste -sd: -)
# assets (fonts the code loads by name) go into the same package
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.tv.wellavex
EOT
