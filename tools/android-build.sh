#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (see pom.xml): puts the classes of the
# library AARs on javac's and Robolectric's class path, and links the app's resources with the
# libraries' through Debian's aapt into the R classes and target/resources.ap_.
# Needs JETIFIER_CLASSPATH and FRAMEWORK_RES from the pom.
set -euo pipefail
t=target
app_package=com.dalvolia.ielts.reading

# MaterialDialog and its progress bar were built against the old support library: convert them.
if [ ! -f $t/aar.done ]; then
    mkdir -p $t/jetified
    for a in core-0.9.6.0.aar library-1.4.2.aar; do
        java -cp "$JETIFIER_CLASSPATH" tools/Jetify.java $t/aars/$a $t/jetified/$a
        mv $t/jetified/$a $t/aars/$a
    done
fi

unpack_classes() { # aar folder, classes folder
    for j in "$1"/classes.jar "$1"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    return 0
}

res_args=()
packages=()
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    if [ ! -f $t/aar.done ]; then
        rm -rf "$d" && mkdir -p "$d" $t/classes && unzip -q -o "$a" -d "$d"
        unpack_classes "$d" $t/classes
        if [ -d "$d/res" ]; then
            # aapt v1 reads neither <id name="x"/>, nor a format on a redefined android: attr,
            # nor a reference to an id that a layout of another package defines.
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [ -d "$d/res" ] || continue
    res_args+=(-S "$d/res")
    package=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    # src/main/java holds androidx.cardview.R itself.
    [ "$package" = androidx.cardview ] || packages+=("$package")
done
for a in $t/test-aars/*.aar; do
    [ -f $t/aar.done ] && break
    d=$t/test-aar/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    unpack_classes "$d" $t/test-aar-classes
done
touch $t/aar.done

rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -J $t/generated-sources/r --custom-package $app_package \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

# Robolectric finds the manifest, resources and assets through this file.
config=$t/generated-test-resources/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<PROPS
android_merged_assets=$PWD/src/main/assets
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$app_package
PROPS
