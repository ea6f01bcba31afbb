#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes, resources beside them) and runs Debian's aapt:
# R.java for com.rkwh.ztztzs and for each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
jetifier_classpath=${2:-}
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"

res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # a library not yet moved to AndroidX is jetified, as Android's build does
      if [ -n "$jetifier_classpath" ] && unzip -p "$jar" | grep -ac 'android/support/' >/dev/null; then
        java -cp "$jetifier_classpath" "$base/tools/Jetify.java" "$jar" "$jar.jetified" && jar="$jar.jetified"
      fi
      unzip -qq -o "$jar" -d "$target/classes" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt 10 reads neither <id name=.../>, format= on android: attributes, percent dimens nor @id/ before its @+id/
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="fraction" name="\1">\2</item>#g'
      find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
[ -f "$base/extra-packages.txt" ] && extra="$extra:$(grep -v '^#' "$base/extra-packages.txt" | paste -sd:)"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
