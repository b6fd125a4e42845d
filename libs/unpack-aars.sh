#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1: their classes (classes.jar and libs/*.jar) into $2,
# their res, R.txt and package name into $3/<aar name>/, with the few aapt2-only forms rewritten for aapt
# (ids declared as <id/>, formats on android: attrs in styleables, ids referred to before their @+id).
set -euo pipefail
aars=$1 classes=$2 out=$3
mkdir -p "$classes" "$out"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$tmp"/* && unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  dest="$out/$name"; rm -rf "$dest"; mkdir -p "$dest"
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$dest/package"
  [ -f "$tmp/R.txt" ] && cp "$tmp/R.txt" "$dest/R.txt"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "$dest/res"
    find "$dest/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:)#<attr \1#g'
    find "$dest/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  fi
done
rm -f "$classes"/module-info.class "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA
