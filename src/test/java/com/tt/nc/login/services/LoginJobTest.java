package com.tt.nc.login.services;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.HandlerExecutionChain;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.servlet.view.tiles3.TilesView;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.tt.JobTestBase;
import com.tt.nc.menu.model.TabBean;
import com.tt.nc.template.controller.UserTemplateMapping;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;

/** J5 login through LoginController (dispatcher config), J8 the page Mapping/test behind MenuInterceptor. */
public class LoginJobTest extends JobTestBase {

	@Autowired
	WebApplicationContext root;
	@Autowired
	UserService userService;
	MockMvc mvc;
	XmlWebApplicationContext web;

	@Before
	public void dispatcher() {
		web = new XmlWebApplicationContext();
		web.setParent(root);
		web.setServletContext(root.getServletContext());
		web.setConfigLocation("/WEB-INF/dispatcher-servlet.xml");
		web.refresh();
		mvc = MockMvcBuilders.webAppContextSetup(web).build();
	}

	@Test
	public void loginThenAssignedMenuPage() throws Exception {
		Date before = new Date(System.currentTimeMillis() - 1000);
		MvcResult login = mvc.perform(post("/login/loginAction").param("userAlias", "admin").param("password", "admin")
				.param("selectedSite", "1_Back office")).andReturn();
		assertEquals("/Mapping/test", login.getResponse().getRedirectedUrl());
		MockHttpSession session = (MockHttpSession) login.getRequest().getSession();
		UserSessionBean bean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		assertEquals(1, bean.getUserId().intValue());
		assertEquals(1, bean.getSiteId());
		List<TabBean> tabs = (List<TabBean>) session.getAttribute("Tabs");
		assertEquals("Admin", tabs.get(0).getTabId());
		assertEquals("/Mapping/test", tabs.get(0).getMenuBeans().get(0).getSubMenuList().get(0).getMenuUrls().get(0).getUrl());
		User stored = userService.getUserById(1);
		assertTrue("last login stamped by LoginAspect", stored.getLastLoginDate() != null && !stored.getLastLoginDate().before(before));

		// the page: the handler chain of /Mapping/test with MenuInterceptor, then its view (rendering the JSP needs JSTL, which Jetty brings)
		MockHttpServletRequest req = new MockHttpServletRequest(root.getServletContext(), "GET", "/Mapping/test");
		req.setSession(session);
		MockHttpServletResponse res = new MockHttpServletResponse();
		HandlerExecutionChain chain = web.getBean(RequestMappingHandlerMapping.class).getHandler(req);
		for (HandlerInterceptor interceptor : chain.getInterceptors()) {
			assertTrue(interceptor.preHandle(req, res, chain.getHandler()));
		}
		assertNull(res.getRedirectedUrl());
		ModelAndView mv = web.getBean(UserTemplateMapping.class).assignedMenuTemp(req);
		assertEquals("viewAssignedMenu", mv.getViewName());
		assertTrue(web.getBean(ViewResolver.class).resolveViewName(mv.getViewName(), Locale.ENGLISH) instanceof TilesView);
	}

	@Test
	public void wrongPasswordUnknownUserAndNoSession() throws Exception {
		MvcResult bad = mvc.perform(post("/login/loginAction").param("userAlias", "admin").param("password", "wrong")).andReturn();
		assertEquals("/", bad.getResponse().getRedirectedUrl());
		assertNull(bad.getRequest().getSession().getAttribute("LOGGEDIN_USER"));
		MvcResult unknown = mvc.perform(post("/login/loginAction").param("userAlias", "nobody" + System.nanoTime()).param("password", "x")).andReturn();
		assertEquals("/", unknown.getResponse().getRedirectedUrl());
		MvcResult page = mvc.perform(get("/Mapping/test")).andReturn();
		assertEquals("/", page.getResponse().getRedirectedUrl());
	}
}
