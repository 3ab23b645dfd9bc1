#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar (main) and target/aar-test (test only),
# puts their classes on the class paths and compiles the resources with Debian's aapt.
set -e
pkg=$1
t=target
rm -rf $t/aar-x $t/test-aar-classes $t/generated-sources/r
mkdir -p $t/classes $t/test-aar-classes $t/generated-sources/r $t/android
res=() extra=()
for kind in aar aar-test; do
  for a in $t/$kind/*.aar; do
    [ -e "$a" ] || continue
    [ $kind = aar-test ] && [ -e $t/aar/$(basename "$a") ] && continue
    d=$t/aar-x/$(basename "$a" .aar); mkdir -p "$d"
    (cd "$d" && jar xf "$OLDPWD/$a")
    out=$t/classes; [ $kind = aar-test ] && out=$t/test-aar-classes
    [ -f "$d/classes.jar" ] && (cd $out && jar xf "$OLDPWD/$d/classes.jar")
    if [ $kind = aar ]; then
      [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && extra+=("$p")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/android/resources.ap_ --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")"
