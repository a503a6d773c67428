/* Stand-in for the customer portal's logger (outside code, not in this project); writes through this project's TTLog. */
package com.tt.satguruportal.util.common;

import com.tt.nc.common.util.TTLog;

public class TTPortalLog {

	private TTPortalLog() {
	}

	public static void info(int logFileNo, Object log) {
		TTLog.info(logFileNo, log);
	}

	public static void error(int logFileNo, Object log) {
		TTLog.error(logFileNo, log);
	}

	public static void printStackTrace(int logFileNo, Exception e) {
		TTLog.printStackTrace(logFileNo, e);
	}
}
