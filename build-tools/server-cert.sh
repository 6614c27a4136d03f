#!/usr/bin/env bash
# Makes the stand-in shop server's TLS certificate (never committed) and a trust store that holds
# it, for the app's JVM: target/shop-server.p12 and target/shop-truststore.p12.
set -euo pipefail
TARGET="$1"
PASS=shop-stand-in
[ -f "$TARGET/shop-truststore.p12" ] && exit 0
mkdir -p "$TARGET"
HOSTS="tenant.example login-host.example api-host.example directory.example backend.example api.openweathermap.org \
khabarfoori.com www.tgju.org flagpedia.net cdn.pixabay.com image.shutterstock.com \
tile.openstreetmap.org a.tile.openstreetmap.org b.tile.openstreetmap.org c.tile.openstreetmap.org"
SAN=$(printf 'dns:%s,' $HOSTS)
rm -f "$TARGET/shop-server.p12" "$TARGET/shop-server.cer"
keytool -genkeypair -alias shop -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=shop stand-in" \
  -ext "SAN=${SAN%,}" -keystore "$TARGET/shop-server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" -noprompt
keytool -exportcert -alias shop -keystore "$TARGET/shop-server.p12" -storepass "$PASS" -file "$TARGET/shop-server.cer"
keytool -importcert -alias shop -file "$TARGET/shop-server.cer" -keystore "$TARGET/shop-truststore.p12" \
  -storetype PKCS12 -storepass "$PASS" -noprompt
