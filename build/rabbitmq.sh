#!/usr/bin/env bash
# Starts Debian's rabbitmq-server (the real broker both apps' RabbitMQUtil services connect to)
# and adds the user, password and vhost that the apps name.
set -euo pipefail
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    (rabbitmq-server >/tmp/rabbitmq.log 2>&1 &)
    for _ in $(seq 120); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 1; done
fi
rabbitmqctl -q list_vhosts | grep -qx wyc_host || rabbitmqctl -q add_vhost wyc_host
rabbitmqctl -q list_users | grep -q '^YOUR_USERNAME' || rabbitmqctl -q add_user YOUR_USERNAME YOUR_PASSWORD
rabbitmqctl -q set_permissions -p wyc_host YOUR_USERNAME '.*' '.*' '.*'
