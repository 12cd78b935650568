#!/bin/sh
# Run by exec-maven-plugin (phase generate-sources) as: sh build/aar.sh ${project.build.directory}
# 1) unzip each AAR that maven-dependency-plugin copied to target/aars/{main,test}
# 2) classes.jar (+ libs/*.jar) -> target/classes (main AARs) or target/test-classes (test AARs)
# 3) aapt: app res + every AAR's res -> target/resources.ap_ (for Robolectric) and R.java for the
#    app, com.selmeria.library and every library package that has resource symbols
set -e
T=$1
B=$(dirname "$T")
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES="-S $B/src/main/res"   # first -S wins on conflicts: app before libraries
PKGS=:com.selmeria.library
for a in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -f "$a" ] || continue
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  case "$a" in */aars/test/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p" ;; esac
  fi
done
ASSETS=
if [ -d "$B/src/main/assets" ]; then ASSETS="-A $B/src/main/assets"; fi
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" $RES $ASSETS \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${PKGS:+--extra-packages "${PKGS#:}"}
