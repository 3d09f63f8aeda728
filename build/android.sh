#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes on the
# class path (target/classes) and makes R (and the business module's R2) with aapt.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=(); pkgs=(com.quamenia.app.business com.allevia.common)
classes() { unzip -qo "$1" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }  # 11: only META-INF inside
for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar); d="$T/aar/$n"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && classes "$d/classes.jar"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && classes "$j"; done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -F "$T/resources.ap_" -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra"
# ButterKnife in a library module reads ids from R2: the same constants under another name
r=$T/generated-sources/r/com/quamenia/app/business
sed 's/\bclass R\b/class R2/' "$r/R.java" > "$r/R2.java"
