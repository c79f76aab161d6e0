#!/usr/bin/env bash
# Run by Maven (antrun, phase generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar, packages the Android resources with aapt (R for the app and every AAR package, one set
# of ids), writes Robolectric's test_config.properties and copies the sources, less the files that the
# README's out-of-build list names, into target/src.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "$fw is missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0. Classes compiled by an earlier build go (the unpacked AAR classes keep their archive dates, older
# than the stamp), so a file now on the out-of-build list can't be resolved from a stale class.
mkdir -p "$t/classes" "$t/test-classes"
[ -f "$t/.build-start" ] && find "$t/classes" "$t/test-classes" -name '*.class' -newer "$t/.build-start" -delete
touch "$t/.build-start"

# 1. AARs: classes into the class path folders Maven already uses, res/ kept for aapt.
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes"
res_args=(); pkgs=()
for scope in main test; do
  dest="$t/classes"; [ $scope = test ] && dest="$t/test-classes"
  for aar in "$t"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x="$t/aar-x/$(basename "$aar" .aar)"
    if [ ! "$x/.done" -nt "$aar" ]; then   # unpacked once per AAR version
      rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 2>/dev/null || true
      for j in "$x"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
      if [ -d "$x/res" ]; then
        # aapt 10 fix-ups: no API 30+ qualified folders, <id name> as <item type="id">, no lStar.
        find "$x/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
        find "$x/res" -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
          -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
      fi
      touch "$x/.done"
    fi
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_args+=(-S "$x/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
done

# 2. Resources: the resource apk Robolectric reads and R.java for every package.
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$extra"
# androidx.core reads the platform index ColorStateListItem_android_lStar that the fix-up removed.
for r in $(grep -rl 'int ColorStateListItem_lStar' "$t/generated-sources/r"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i 's/\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\1public static final int ColorStateListItem_android_lStar=\2;/' "$r"
done

# BuildConfig of this release build, with the version the manifest gives.
version=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml")
cat > "$t/generated-sources/r/st/uboo/android/client/BuildConfig.java" <<EOF
package st.uboo.android.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "$version";
}
EOF

# 3. Robolectric's settings.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=st.uboo.android.client
EOF

# 4. Sources less the out-of-build list (README.md, between its markers).
rm -rf "$t/src"; mkdir -p "$t/src"
sed -n '/<!-- BEGIN out-of-build -->/,/<!-- END out-of-build -->/p' "$base/README.md" |
  sed -n 's/^- `\([^`]*\)`.*/\1/p' > "$t/out-of-build.txt"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' |
  grep -vxF -f "$t/out-of-build.txt" | while read -r f; do mkdir -p "$t/src/$(dirname "$f")"; cp "$f" "$t/src/$f"; done)
