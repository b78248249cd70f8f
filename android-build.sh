#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar (classes into target/classes or target/test-classes, resources beside them), then
# has Debian's aapt make R and the resource package Robolectric reads (target/resources.ap_).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar dir> <classes dir> [res dir]
  find "$1" -name '*.aar' | sort | while read -r aar; do
    name=$(echo "${aar#$1/}" | tr / _)
    [ "$1" != "$T/aar/main" ] && [ -f "$T/aar/main/${aar#$1/}" ] && continue
    work="$T/aar-unpacked/$name"
    # A rerun finds each AAR unpacked and its classes in place already.
    if [ ! -d "$work" ]; then
      mkdir -p "$work" "$2"
      unzip -qo "$aar" -d "$work"
      for jar in "$work"/classes.jar "$work"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
      done
    fi
    if [ -n "${3:-}" ]; then echo "$work" >> "$3"; fi
  done
}

rm -f "$T/aar-main.txt"
unpack "$T/aar/main" "$T/classes" "$T/aar-main.txt"
[ -d "$T/aar/test" ] && unpack "$T/aar/test" "$T/test-classes"

# Skip aapt when its package is newer than every input: aapt -f rewrites R and forces a recompile.
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$T/resources.ap_" | head -1)" ]; then
  exit 0
fi

args=(-S src/main/res)
packages=()
while read -r work; do
  [ -d "$work/res" ] && args+=(-S "$work/res")
  if [ -s "$work/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aar-main.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
