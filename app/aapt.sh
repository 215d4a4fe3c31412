#!/usr/bin/env bash
# Packs the app's resources with every library's res (Debian's aapt v1), writes the libraries' R
# classes, and tells Robolectric where the packed resources are.
# The app's own R is the committed src/main/java/com/qb/scan/R.java: res/values/public.xml pins
# its ids, and the R.java that aapt writes for com.qb.scan is dropped.
set -euo pipefail
app=$1        # this module's dir
target=$2     # this module's target dir
framework=$3  # framework-res.apk
src="$app/../src/main"
aars="$app/../libs/target/aar"
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
args=()
[ -d "$src/assets" ] && args+=(-A "$src/assets")
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ] && [ -d "$dir/res" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$src/AndroidManifest.xml" -S "$src/res" "${args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
python3 "$app/check-r.py" "$src/java/com/qb/scan/R.java" "$gen/com/qb/scan/R.java"
rm -f "$gen/com/qb/scan/R.java"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(cd "$src" && pwd)/AndroidManifest.xml
android_custom_package=com.qb.scan
PROPS
