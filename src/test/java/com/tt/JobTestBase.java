package com.tt;

import java.net.URL;
import java.util.ResourceBundle;

import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import stubs.server.StandInServer;

/** Runs a job test in the program's root context on MariaDB, as web.xml starts it. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class JobTestBase {

	/** Starts the stand-in servers (FACTS, files, geocoding, suppliers, payments, SMTP) once, on the configured ports. */
	protected static synchronized void startStandIns() throws Exception {
		if (StandInServer.mail == null) {
			ResourceBundle settings = ResourceBundle.getBundle("ApplicationResources");
			System.setProperty("standin.smtp.port", settings.getString("smtp.port"));
			StandInServer.main(new String[] { String.valueOf(new URL(settings.getString("fact.ws.end.point.url")).getPort()) });
		}
	}
}
