/* Stand-in for the supplier web-services library's CallLog, which logs supplier calls and keeps their messages as files (outside code, not in this project). */
package com.ws.services.util;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CallLog {

	/** Writes content to the log directory, under product/service/fileName. */
	public static void createXmlFiles(String content, String product, String service, String fileName) {
		try {
			File dir = new File(System.getProperty("jboss.home.dir") + StandInClient.setting("tt.log.file.path"),
					product + File.separator + service);
			dir.mkdirs();
			Files.write(new File(dir, fileName).toPath(),
					(content != null ? content : "").getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
	}

	public static void info(int logFileNo, String log) {
		TTLog.info(logFileNo, log);
	}
}
