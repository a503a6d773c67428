package com.tt;

import com.tt.nc.user.model.session.UserSessionBean;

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

	/** The session of the seeded admin user (id 1, site 1), as an approving back-office user (type 2). */
	protected static UserSessionBean adminSession() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setSiteId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		return u;
	}

	/** Starts the stand-in servers (FACTS, files, geocoding, suppliers, payments, SMTP) once, on the configured ports. */
	protected static synchronized void startStandIns() throws Exception {
		if (StandInServer.mail == null) {
			ResourceBundle settings = ResourceBundle.getBundle("ApplicationResources");
			System.setProperty("standin.smtp.port", settings.getString("smtp.port"));
			StandInServer.main(new String[] { String.valueOf(new URL(settings.getString("fact.ws.end.point.url")).getPort()) });
		}
	}
}
