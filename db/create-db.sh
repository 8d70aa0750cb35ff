#!/usr/bin/env bash
# Makes the program's database from scratch: the Firebird user MENTOR, the database owned by it,
# the schema that Hibernate makes from the entity mappings (through the start's SpringMain), the
# stored procedures and the seed. Needs Firebird running on localhost and SYSDBA's password in
# /etc/firebird/3.0/SYSDBA.password.
# Maven options (e.g. -Dbuild.dir=...) may be given in MVN_OPTS_DB, another database file in DB.
set -euo pipefail
cd "$(dirname "$0")/.."
DB=${DB:-/var/lib/firebird/3.0/data/mentor.fdb}
. /etc/firebird/3.0/SYSDBA.password

if [ -e "$DB" ]; then
    echo 'DROP DATABASE;' | isql-fb -q -user "$ISC_USER" -password "$ISC_PASSWORD" "localhost:$DB"
fi
# CREATE USER needs a connection: a database made and dropped at once gives it.
isql-fb -q -bail <<SQL
CREATE DATABASE 'localhost:$DB' USER '$ISC_USER' PASSWORD '$ISC_PASSWORD';
CREATE OR ALTER USER MENTOR PASSWORD 'mentor';
GRANT CREATE DATABASE TO USER MENTOR;
COMMIT;
DROP DATABASE;
SQL
isql-fb -q -bail <<SQL
CREATE DATABASE 'localhost:$DB' USER 'MENTOR' PASSWORD 'mentor' PAGE_SIZE 16384 DEFAULT CHARACTER SET UTF8;
SQL

mvn -B -q ${MVN_OPTS_DB:-} compile org.codehaus.mojo:exec-maven-plugin:3.6.4:exec -Dexec.executable=java \
    -Dexec.args="-Djava.awt.headless=true -Ddb.file=$DB -Dhibernate.hbm2ddl.auto=update -Dhibernate.hbm2ddl.halt_on_error=true -cp %classpath mentor.auxmain.SchemaMain"

isql-fb -q -bail -ch UTF8 -user MENTOR -password mentor "localhost:$DB" -i db/procedures.sql
isql-fb -q -bail -ch UTF8 -user MENTOR -password mentor "localhost:$DB" -i db/seed.sql
echo "Database $DB made."
