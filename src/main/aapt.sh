#!/bin/sh
# Packages src/main/res into target/resources.ap_, each resource pinned to the id that R.java gives it.
set -e
rm -rf target/res
mkdir -p target
cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
/class [a-z]+ \{/ { type = $5 }
/ int / && type != "id" { sub(";", "", $7); printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $5, $7 }
END { print "</resources>" }' src/main/java/com/belrotec/sdk/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
