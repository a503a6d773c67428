package com.tt.nc.travisca.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * This is util class to create a Database connection
 */
public class DBConnectionManager {

	/**
	 * getConnection returns a manual-commit connection and getTrueCommitConnection a separate
	 * auto-commit one, each opened on first use, so the two modes never share one connection.
	 */
	private Connection connection = null;

	private Connection autoCommitConnection = null;

	private final String dbURL;

	private final String user;

	private final String pwd;

	public DBConnectionManager(String dbURL, String user,
			String pwd, String driverClass) throws ClassNotFoundException,
			SQLException {
		this.dbURL = dbURL;
		this.user = user;
		this.pwd = pwd;
		Class.forName(driverClass);
		
	}

	public Connection getConnection() throws SQLException {

		if (connection == null) {
			connection = DriverManager.getConnection(dbURL, user, pwd);
		}
		connection.setAutoCommit(false);
		return connection;
	}
	public Connection getTrueCommitConnection() throws SQLException {
		
		if (autoCommitConnection == null) {
			autoCommitConnection = DriverManager.getConnection(dbURL, user, pwd);
		}
		autoCommitConnection.setAutoCommit(true);
		return autoCommitConnection;
	}
}
