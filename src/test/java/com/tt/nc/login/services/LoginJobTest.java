/*
 * Checks the login flow of the web layer against the services that JobTestBase provides as the
 * root context. Before each test, dispatcher() builds a fresh child context from the dispatcher
 * XML and a MockMvc over it. The failure tests post to the login action through MockMvc and expect
 * a redirect to "/" with no user in the session. The success test instead serves the app from an
 * embedded Jetty so that real JSPs render. It then reads the logged-in user and tabs straight from
 * Jetty's session and fetches the menu page by sending the session cookie back.
 */
package com.tt.nc.login.services;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.servlet.listener.ContainerInitializer;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import com.tt.JobTestBase;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;

/** Login through LoginController (dispatcher config), and the page Mapping/test behind MenuInterceptor. */
public class LoginJobTest extends JobTestBase {

	/**
	 * Root context set up by JobTestBase; it is the parent of every dispatcher context here, so
	 * controllers can reach the service beans it holds.
	 */
	@Autowired
	WebApplicationContext root;
	@Autowired
	UserService userService;
	/**
	 * Both mvc and web are replaced before every test, so no handler or interceptor state carries
	 * over from one test to the next.
	 */
	MockMvc mvc;
	XmlWebApplicationContext web;

	@Before
	public void dispatcher() {
		// The dispatcher XML declares only the web beans, so they need the root as parent to
		// resolve the services they use.
		web = new XmlWebApplicationContext();
		web.setParent(root);
		// Sharing the root's servlet context lets the /WEB-INF location resolve, and refresh must
		// come after all setters, since MockMvc can only be built over a refreshed context.
		web.setServletContext(root.getServletContext());
		web.setConfigLocation("/WEB-INF/dispatcher-servlet.xml");
		web.refresh();
		mvc = MockMvcBuilders.webAppContextSetup(web).build();
	}

	/** Over HTTP, as jetty:run serves the app: the dispatcher under the context path /ttnc, its JSPs with JSTL. */
	@Test
	public void loginThenAssignedMenuPage() throws Exception {
		// One second back, so a last-login stamp stored with coarser precision still passes the
		// "not before" check at 100.
		Date before = new Date(System.currentTimeMillis() - 1000);
		// Left unrefreshed and without a servlet context: the DispatcherServlet at 79 sets Jetty's
		// servlet context on it and refreshes it when it initialises.
		XmlWebApplicationContext pages = new XmlWebApplicationContext();
		pages.setParent(root);
		pages.setConfigLocation("/WEB-INF/dispatcher-servlet.xml");
		ServletContextHandler app = new ServletContextHandler(ServletContextHandler.SESSIONS);
		app.setContextPath("/ttnc");
		// JSP views are read from the webapp source folder, as the development server would serve
		// them.
		app.setResourceBase("src/main/webapp");
		// Gives the context a class loader of its own, with no URLs, that delegates every lookup
		// to the test's loader.
		app.setClassLoader(new URLClassLoader(new URL[0], getClass().getClassLoader()));
		// Jasper writes its generated JSP classes into this directory, which is fresh under target
		// on each run.
		app.setAttribute(ServletContext.TEMPDIR, Files.createTempDirectory(Paths.get("target"), "jsp").toFile());
		// Hands Jasper the JSTL core tag library descriptor from the classpath so the c: tags in
		// the views resolve.
		app.setAttribute("org.eclipse.jetty.tlds", Collections.singletonList(getClass().getResource("/META-INF/c.tld")));
		// Starts the Jasper JSP engine along with the context; the JSP servlet at 78 depends on
		// it.
		app.addEventListener(ContainerInitializer.asContextListener(new JettyJasperInitializer()));
		// Forwards to .jsp views go to the JSP servlet, and every other path falls through to the
		// dispatcher mapped at "/".
		app.addServlet(new ServletHolder("jsp", JettyJspServlet.class), "*.jsp");
		app.addServlet(new ServletHolder(new DispatcherServlet(pages)), "/");
		// Port 0 lets the system pick a free port, which is read back from the first connector at
		// 84.
		Server server = new Server(0);
		server.setHandler(app);
		server.start();
		try {
			String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/ttnc";
			HttpURLConnection login = (HttpURLConnection) new URL(base + "/login/loginAction").openConnection();
			// Redirects are not followed, so the 302, its Location header and the login's
			// Set-Cookie stay visible.
			login.setInstanceFollowRedirects(false);
			// Enabling output makes the connection send a POST; the body is form-encoded, so '+'
			// stands for a space.
			login.setDoOutput(true);
			login.getOutputStream().write("userAlias=ttncadmin&password=admin&selectedSite=1_Back+office".getBytes("UTF-8"));
			assertEquals(302, login.getResponseCode());
			assertTrue(login.getHeaderField("Location").startsWith(base + "/Mapping/test"));
			// Keeps only the name=value pair of the cookie, dropping attributes such as Path, so
			// it can be sent back as is at 104.
			String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
			// A Jetty session cookie value may carry a node suffix after a dot; splitting on '='
			// and '.' leaves the bare id, e.g. "JSESSIONID=abc.node0" gives "abc".
			HttpSession session = app.getSessionHandler().getSession(cookie.split("[=.]")[1]);
			UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			assertEquals(1, bean.getUserId().intValue());
			assertEquals(1, bean.getSiteId());
			// The first tab, and its first menu, sub-menu and URL, must lead to the same path the
			// login redirected to.
			List<TabBean> tabs = (List<TabBean>) session.getAttribute("Tabs");
			assertEquals("Mapping", tabs.get(0).getTabId());
			assertEquals("/Mapping/test", tabs.get(0).getMenuBeans().get(0).getSubMenuList().get(0).getMenuUrls().get(0).getUrl());
			// The user is read back through the service rather than from the session bean, so the
			// check sees the stored date.
			User stored = userService.getUserById(1);
			assertTrue("last login stamped by LoginAspect", stored.getLastLoginDate() != null && !stored.getLastLoginDate().before(before));

			// MenuInterceptor picks the tab of the path's first segment; the page lists its menus and their sub-menus
			HttpURLConnection page = (HttpURLConnection) new URL(base + "/Mapping/test").openConnection();
			// Without this cookie the request would have no session and would be redirected like
			// the one at 128.
			page.setRequestProperty("Cookie", cookie);
			assertEquals(200, page.getResponseCode());
			// With \A as delimiter, next() returns the whole body; collapsing whitespace lets the
			// expected markup match regardless of JSP line breaks and indentation.
			String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().replaceAll("\\s+", " ");
			assertTrue(html, html.contains("<li>User Template <ul> <li>Assigned menus</li> </ul> </li>"));
		} finally {
			// Runs even when an assertion fails, so the port and Jetty's threads are released.
			server.stop();
		}
	}

	/** A post without selectedSite ends in an error inside LoginService.fetchUserDetail: no session, back to the start. */
	@Test
	public void failedUserDetailStaysLoggedOut() throws Exception {
		// MockMvc paths carry no /ttnc context path.
		MvcResult login = mvc.perform(post("/login/loginAction").param("userAlias", "ttncadmin").param("password", "admin")).andReturn();
		assertEquals("/", login.getResponse().getRedirectedUrl());
		// getSession() returns the session of the request, creating one if there was none, so a
		// null attribute means no user was stored.
		assertNull(login.getRequest().getSession().getAttribute("LOGGEDIN_USER"));
	}

	@Test
	public void wrongPasswordUnknownUserAndNoSession() throws Exception {
		MvcResult bad = mvc.perform(post("/login/loginAction").param("userAlias", "ttncadmin").param("password", "wrong")).andReturn();
		assertEquals("/", bad.getResponse().getRedirectedUrl());
		assertNull(bad.getRequest().getSession().getAttribute("LOGGEDIN_USER"));
		// The nanoTime suffix yields an alias that no stored user can have.
		MvcResult unknown = mvc.perform(post("/login/loginAction").param("userAlias", "nobody" + System.nanoTime()).param("password", "x")).andReturn();
		assertEquals("/", unknown.getResponse().getRedirectedUrl());
		// A new request with no session is sent back to "/" instead of being given the page.
		MvcResult page = mvc.perform(get("/Mapping/test")).andReturn();
		assertEquals("/", page.getResponse().getRedirectedUrl());
	}
}
