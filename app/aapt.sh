#!/usr/bin/env bash
# Compiles the manifest, src/main/res and src/main/assets with the AARs' res into target/resources.ap_ (Debian's aapt,
# API-29 framework) and generates R: the app's, a copy for each package in $4 (packages whose code uses "its own" R),
# and each AAR's own R (the symbols of its R.txt, with the values that the app's R.txt gives them). It also writes the
# test_config.properties through which Robolectric finds the manifest and the compiled resources.
set -euo pipefail
src=$1 libres=$2 target=$3 extra=$4
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
args=(-S "$src/res")
for d in "$libres"/*/res; do args+=(-S "$d"); done
[ -d "$src/assets" ] && args+=(-A "$src/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$src/AndroidManifest.xml" "${args[@]}" -I "$framework" \
  --extra-packages "$extra" -F "$target/resources.ap_" --output-text-symbols "$target"
done_pkgs=" $app ${extra//:/ } "
for lib in "$libres"/*; do
  pkg=$(cat "$lib/package"); [ -s "$lib/R.txt" ] || continue
  case "$done_pkgs" in *" $pkg "*) continue;; esac
  done_pkgs="$done_pkgs$pkg "
  dir="$gen/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    { key = $2 " " $3; if (!(key in val)) next
      v = val[key]; if ($1 == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}" }' "$target/R.txt" "$lib/R.txt" > "$dir/R.java"
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
