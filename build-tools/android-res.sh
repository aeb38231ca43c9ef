#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar to use: their classes go onto the class path
# (target/classes; androidx.test:monitor to target/test-classes), their resources are linked with
# the app's by Debian's aapt, which writes R.java for the app and every library package.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aar-x $t/generated-sources/r
res_args=(); packages=()
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar); x=$t/aar-x/$name
  if [ ! -d "$x" ]; then
    mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    dest=$t/classes; case $name in monitor-*|espresso-*) dest=$t/test-classes;; esac
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
    # aapt 1 knows no <id> tag
    [ -d "$x/res" ] && find "$x/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
  fi
  case $name in monitor-*|espresso-*) continue;; esac
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$framework" "${assets[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
