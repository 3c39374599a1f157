#!/bin/bash
# Deja lista la base MariaDB del comercio: instala MariaDB si falta (paquetes de
# Debian), arranca el servidor si no responde, y crea de cero la base y su usuario
# con schema.sql, procedimientos.sql y datos.sql de esta misma carpeta.
# Correrlo dos veces da la misma base limpia. Necesita root (apt-get y el root de
# MariaDB por socket).
#
#   DB_NOMBRE (creditos)  DB_USUARIO (creditos)  DB_CLAVE (creditos)
set -euo pipefail

DB_NOMBRE=${DB_NOMBRE:-creditos}
DB_USUARIO=${DB_USUARIO:-creditos}
DB_CLAVE=${DB_CLAVE:-creditos}
DIR=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)

if ! command -v mariadb >/dev/null || ! command -v mariadbd-safe >/dev/null; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    # Sin systemd: el script de init de Debian, y si no, mariadbd-safe a mano.
    if ! service mariadb start >/dev/null 2>&1; then
        mkdir -p /run/mysqld
        chown mysql:mysql /run/mysqld
        setsid mariadbd-safe --user=mysql </dev/null >/dev/null 2>&1 &
    fi
    for _ in $(seq 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
    mariadb-admin ping --silent >/dev/null 2>&1 || { echo "MariaDB no arranco" >&2; exit 1; }
fi

mariadb --default-character-set=utf8mb4 <<SQL
DROP DATABASE IF EXISTS \`$DB_NOMBRE\`;
CREATE DATABASE \`$DB_NOMBRE\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USUARIO'@'localhost' IDENTIFIED BY '$DB_CLAVE';
ALTER USER '$DB_USUARIO'@'localhost' IDENTIFIED BY '$DB_CLAVE';
GRANT ALL PRIVILEGES ON \`$DB_NOMBRE\`.* TO '$DB_USUARIO'@'localhost';
SQL

for f in schema.sql procedimientos.sql datos.sql; do
    mariadb --default-character-set=utf8mb4 "$DB_NOMBRE" < "$DIR/$f"
done

TABLAS=$(mariadb -N -e "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '$DB_NOMBRE'")
echo "Base $DB_NOMBRE lista en MariaDB ($TABLAS tablas), usuario $DB_USUARIO@localhost."
