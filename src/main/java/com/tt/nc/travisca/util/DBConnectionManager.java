package com.tt.nc.travisca.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * This is util class to create a Database connection
 */
public class DBConnectionManager {

	/**
	 * One connection is opened in the constructor and returned by both getters. Each getter resets
	 * auto-commit on that same connection, so the most recent call decides the mode for every
	 * holder.
	 */
	private Connection connection = null;

	public DBConnectionManager(String dbURL, String user,
			String pwd, String driverClass) throws ClassNotFoundException,
			SQLException {
		Class.forName(driverClass);
		connection = DriverManager.getConnection(dbURL,
				user, pwd);
		
	}

	public Connection getConnection() throws SQLException {

		
		connection.setAutoCommit(false);
		return connection;
	}
	public Connection getTrueCommitConnection() throws SQLException {
		
		connection.setAutoCommit(true);
		return connection;
	}
}
