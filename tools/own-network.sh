#!/usr/bin/env bash
# Usage: tools/own-network.sh COMMAND [ARGS...]
# Runs the command in a network namespace of its own (as root: unshare -n), which has loopback and a LAN of its
# own: a veth pair 192.0.2.2/24 - 192.0.2.3/24 whose two ends both stay in the namespace. The app's discovery
# broadcast and the printer search then reach no other machine, and nothing from outside reaches the tests.
# Maven needs what it downloads before: run it once outside first (.ci/run does).
set -euo pipefail
if [ "${KDS_OWN_NETWORK:-}" != 1 ]; then
  exec unshare -n env KDS_OWN_NETWORK=1 "$0" "$@"
fi
ip link set lo up
ip link add kds0 type veth peer name kds1
ip addr add 192.0.2.2/24 dev kds0
ip addr add 192.0.2.3/24 dev kds1
ip link set kds0 up
ip link set kds1 up
exec "$@"
