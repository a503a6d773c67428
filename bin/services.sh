#!/usr/bin/env bash
# Starts MariaDB and Redis on localhost when they are not running, and creates the database.
set -eu
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	(mysqld_safe --user=mysql >/dev/null 2>&1 &)
	for i in $(seq 1 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS travel CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'travel'@'localhost' IDENTIFIED BY 'travel';
GRANT ALL ON travel.* TO 'travel'@'localhost';
-- The audit history tables of the Excel exports live in their own schema.
CREATE DATABASE IF NOT EXISTS ttsatdbhistory CHARACTER SET utf8mb4;
GRANT ALL ON ttsatdbhistory.* TO 'travel'@'localhost';
SQL
if ! redis-cli ping >/dev/null 2>&1; then
	redis-server --daemonize yes --dir /tmp >/dev/null
	for i in $(seq 1 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi
