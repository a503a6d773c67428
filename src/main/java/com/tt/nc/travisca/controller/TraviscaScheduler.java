package com.tt.nc.travisca.controller;

import com.tt.nc.common.util.TTLog;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Runs the database procedures that extract the uploaded supplier hotel content into the hotel
 * master tables.
 */
public class TraviscaScheduler {

	static String logStr = "[TraviscaScheduler]";

	/**
	 * Calls the procedure procName, which takes no arguments, on the given connection. Returns
	 * true once it has run; a failure is thrown to the caller.
	 */
	public static boolean callSatguruHotelDataProc(Connection connection, String procName) throws SQLException {
		CallableStatement callable = null;
		try {
			TTLog.info(25, logStr + " calling " + procName);
			callable = connection.prepareCall("{call " + procName + "()}");
			callable.execute();
			TTLog.info(25, logStr + " " + procName + " completed");
			return true;
		} finally {
			if (callable != null) {
				callable.close();
			}
		}
	}
}
