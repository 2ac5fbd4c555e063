#!/usr/bin/env bash
# Builds the app and tests it in Robolectric.
set -e
which aapt || { apt-get update; apt-get install -y aapt; }
rm -rf build; mkdir -p build/com/android/tools; cd build
echo "<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>$(
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.4.0 aar \
  org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar \
  org.robolectric android-all 14-robolectric-10818077 jar)</dependencies></project>" > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=.
npm pack -s @capacitor/android@6.2.1 | xargs tar xzf
for aar in *.aar; do unzip -q $aar -d ${aar%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' */res/values/values.xml
aapt package -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S package/capacitor/src/main/res \
  $(printf ' -S %s' */res) -A ../src/main/assets -A package/capacitor/src/main/assets -I android-all-*.jar -F app.apk \
  -J . --custom-package com.getcapacitor.android --extra-packages $(grep -hoP 'package="\K[^"]*' */AndroidManifest.xml | paste -sd:)
classpath=$(ls *.jar */classes.jar | paste -sd:)
javac -d . -cp $classpath $(find . ../src -name '*.java')
echo android_resource_apk=app.apk > com/android/tools/test_config.properties
echo sdk=35 > robolectric.properties
java -cp .:$classpath org.junit.runner.JUnitCore com.velredex.app.MainActivityTest
