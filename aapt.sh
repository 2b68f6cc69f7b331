#!/bin/sh
# Run by Maven: puts the AARs' classes in target/classes, and links their resources and ours.
set -e
cd target
mkdir -p r
S= P=
for a in dependency/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d classes
    [ -d $d/res ] || continue
    # aapt v1 knows neither <id name=".."/> nor API 31's android:lStar
    find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/; s/"android:lStar"/"android_lStar" format="float"/' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
