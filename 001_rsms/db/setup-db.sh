#!/usr/bin/env bash
# Starts the local PostgreSQL (the stand-in for SAP HANA), creates the rsms role
# and a new rsms database, and loads rsms-schema.sql and rsms-data.sql into it.
set -euo pipefail
cd "$(dirname "$0")"

if [ "$(id -u)" = 0 ]; then ADMIN=(runuser -u postgres --); else ADMIN=(sudo -u postgres); fi
pg_isready -q -h localhost || service postgresql start
for _ in $(seq 30); do pg_isready -q -h localhost && break; sleep 1; done

"${ADMIN[@]}" psql -q -v ON_ERROR_STOP=1 <<'SQL'
DO $$ BEGIN
	IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'rsms') THEN
		CREATE ROLE rsms LOGIN PASSWORD 'rsms';
	END IF;
END $$;
DROP DATABASE IF EXISTS rsms WITH (FORCE);
CREATE DATABASE rsms OWNER rsms;
SQL

export PGPASSWORD=rsms
psql -q -v ON_ERROR_STOP=1 -h localhost -U rsms -d rsms -f rsms-schema.sql -f rsms-data.sql
echo "database rsms is ready"
