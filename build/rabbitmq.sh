#!/usr/bin/env bash
# Starts Debian's rabbitmq-server (the real broker both apps' RabbitMQUtil services connect to)
# and adds the user, password and vhost that the apps name. The apps reach it over TLS on 5671 as
# mq.example, with a self-signed key made here (stubs/server's pom adds its certificate to the key
# store the apps' JVM trusts); plain AMQP listens on loopback only, for the backend stand-in.
set -euo pipefail
tls=/etc/rabbitmq/tls
if [ ! -f $tls/cert.pem ]; then
    mkdir -p $tls
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=mq.example -addext subjectAltName=DNS:mq.example \
        -keyout $tls/key.pem -out $tls/cert.pem 2>/dev/null
    chown -R rabbitmq: $tls
fi
cat > /etc/rabbitmq/rabbitmq.conf <<CONF
listeners.tcp.1 = 127.0.0.1:5672
listeners.ssl.default = 5671
ssl_options.certfile = $tls/cert.pem
ssl_options.keyfile = $tls/key.pem
CONF
# a broker started before this configuration (by the package's install) starts again with it
if rabbitmqctl -q status >/dev/null 2>&1 && ! rabbitmq-diagnostics -q listeners 2>/dev/null | grep -q 'port: 5671'; then
    rabbitmqctl -q stop
fi
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    (rabbitmq-server >/tmp/rabbitmq.log 2>&1 &)
    for _ in $(seq 120); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 1; done
fi
rabbitmqctl -q list_vhosts | grep -qx wyc_host || rabbitmqctl -q add_vhost wyc_host
rabbitmqctl -q list_users | grep -q '^YOUR_USERNAME' || rabbitmqctl -q add_user YOUR_USERNAME YOUR_PASSWORD
rabbitmqctl -q set_permissions -p wyc_host YOUR_USERNAME '.*' '.*' '.*'
