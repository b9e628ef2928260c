#!/usr/bin/env bash
# Runs the server stand-in (stubs/server/src/stubserver/Main.java) on https://127.0.0.1:1203 in
# the foreground: `bash stubs/server/run.sh` from the repo root.
#
# It compiles the server into target/stub-server/classes and, once (again when the host list
# changes), makes a key pair whose certificate names every host in stubs/server/hosts plus
# localhost and 127.0.0.1. A JVM that talks to it needs:
#   -Djdk.net.hosts.file=stubs/server/hosts
#   -Djavax.net.ssl.trustStore=target/stub-server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
# curl: --cacert target/stub-server/server.pem --resolve api.mall.example:1203:127.0.0.1
set -euo pipefail
cd "$(dirname "$0")/../.."

SRC=stubs/server
OUT=target/stub-server
PORT=1203
# STUB_HOSTS names another hosts file (the build passes -Dstub.hosts); its first address is bound.
HOSTS=${STUB_HOSTS:-$SRC/hosts}
ADDR=$(awk '!/^[[:space:]]*#/ && NF >= 2 { print $1; exit }' "$HOSTS")

if (exec 3<>/dev/tcp/$ADDR/$PORT) 2>/dev/null; then
    echo "something already listens on $ADDR:$PORT; not starting another stub server"
    exit 0
fi

rm -rf "$OUT/classes"
mkdir -p "$OUT/classes"
javac --release 17 -encoding UTF-8 -d "$OUT/classes" "$SRC"/src/stubserver/*.java

names=$(grep -v '^\s*#' "$HOSTS" | awk 'NF >= 2 { for (i = 2; i <= NF; i++) print $i }' | sort -u)
san=""
for n in $names localhost; do
    case ",$san," in *",dns:$n,"*) continue ;; esac
    san="$san${san:+,}dns:$n"
done
san="$san,ip:$ADDR"

if [ ! -f "$OUT/server.p12" ] || [ "$(cat "$OUT/server.san" 2>/dev/null)" != "$san" ]; then
    rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/server.pem"
    keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=stub-server" -ext "SAN=$san" \
        -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null
    keytool -exportcert -rfc -alias stub-server -keystore "$OUT/server.p12" -storepass changeit \
        -file "$OUT/server.pem" >/dev/null
    keytool -importcert -noprompt -alias stub-server -file "$OUT/server.pem" \
        -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
    echo "$san" > "$OUT/server.san"
fi

exec java -Dstub.address="$ADDR" -Dstub.seed="$SRC/seed.json" -Dstub.keystore="$OUT/server.p12" -Dstub.storepass=changeit \
    -cp "$OUT/classes" stubserver.Main
