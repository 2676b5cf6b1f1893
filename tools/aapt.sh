#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path
# (target/classes) and compiles the app's and the AARs' resources with Debian's aapt into
# target/app.apk, writing an R class for the app and for each AAR package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qqo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qqo "../../$d/classes.jar" -x 'META-INF/*' >/dev/null 2>&1)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qqo "../../$j" -x 'META-INF/*' >/dev/null 2>&1); done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # The old support library (for MaterialEditText) gets an R class and its files, but not its
  # values, whose attributes clash with androidx's; androidx's values of the same names serve it.
  case "$p" in android.support.*)
    pkgs+=("$p")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      mkdir -p "$d/res-files"
      for r in "$d"/res/*; do case "$(basename "$r")" in drawable*) cp -r "$r" "$d/res-files/" ;; esac; done
      res+=(-S "$d/res-files")
    fi
    continue ;;
  esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.apk"
