#!/usr/bin/env bash
# Unpacks each aar of target/aars into target/aar/<name>/ and its classes into target/classes,
# then mends the two things in the libraries' res that Debian's aapt v1 can't read.
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    # <id name="x"/> -> <item type="id" name="x"/>; no format on android: attrs in a declare-styleable.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # A forward @id/x reference in a layout -> @+id/x.
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
done
# SmartRefreshLayout's aar is built against the support library (Gradle builds jetify it).
python3 "$(dirname "$0")/jetify.py" "$target/classes/com/scwang"
