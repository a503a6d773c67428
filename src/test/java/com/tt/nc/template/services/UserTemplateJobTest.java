/*
 * Checks user templates through UserTemplateService: creation for the session's site, a
 * name-sorted listing filtered by site, deactivation, and the menu mappings of a template. A
 * second mock session on site 2 proves that each site sees only its own templates.
 */
package com.tt.nc.template.services;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.template.model.TemplateMenuMapping;
import com.tt.nc.template.model.UserTemplateBean;
import com.tt.nc.user.model.session.UserSessionBean;

/** User templates and their menus (the page Mapping/test is in LoginJobTest). */
public class UserTemplateJobTest extends JobTestBase {

	@Autowired
	UserTemplateService service;

	@Test
	public void templatesAndMenus() throws Exception {
		// Suffix for template names, so templates from other runs do not collide with these.
		long n = System.nanoTime();
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		UserTemplateBean t1 = new UserTemplateBean();
		t1.setTemplateName("tB" + n);
		UserTemplateBean t2 = new UserTemplateBean();
		t2.setTemplateName("tA" + n);
		// Created in the order tB, tA; the service returns the saved bean, which carries its new
		// id, a status of 1 and the session's site.
		t1 = service.createUserTemplate(t1, request);
		t2 = service.createUserTemplate(t2, request);
		assertEquals(1, t1.getStatus());
		assertEquals(1, t1.getSiteId());
		List<UserTemplateBean> all = service.getAllTemplatesImpl(request);
		// tA is listed before tB, so the listing is sorted by name, not by creation order.
		assertTrue(indexOf(all, t2.getTemplateId()) < indexOf(all, t1.getTemplateId()));
		// a template of another site is not among this site's
		MockHttpServletRequest site2 = new MockHttpServletRequest();
		// No user id is set for site 2; only the site is needed to create and list the template.
		UserSessionBean bean2 = new UserSessionBean();
		bean2.setSiteId(2);
		site2.getSession().setAttribute("LOGGEDIN_USER", bean2);
		UserTemplateBean other = new UserTemplateBean();
		other.setTemplateName("tC" + n);
		other = service.createUserTemplate(other, site2);
		assertEquals(-1, indexOf(service.getAllTemplatesImpl(request), other.getTemplateId()));
		assertTrue(indexOf(service.getAllTemplatesImpl(site2), other.getTemplateId()) >= 0);

		// Status 0 removes t1 from the activated list, while t2 stays in it.
		t1.setStatus(0);
		service.updateUserTemplate(t1);
		List<UserTemplateBean> active = service.getActivatedTemplates(request);
		assertTrue(indexOf(active, t2.getTemplateId()) >= 0);
		assertEquals(-1, indexOf(active, t1.getTemplateId()));

		// Maps menus 1 and 2 to t2 with orders 1 and 2.
		for (int menu = 1; menu <= 2; menu++) {
			TemplateMenuMapping m = new TemplateMenuMapping();
			m.setTemplateId(t2.getTemplateId());
			m.setMenuId(menu);
			m.setMenuOrder(menu);
			service.saveTemplateMenu(m);
		}
		UserTemplateBean withMenus = service.getUserTemplateByIdWithMenu(t2.getTemplateId());
		assertEquals(2, withMenus.getMenuBeanList().size());
		TemplateMenuMapping again = new TemplateMenuMapping();
		again.setTemplateId(t2.getTemplateId());
		again.setMenuId(1);
		again.setMenuOrder(5);
		// Updating the mapping of menu 1 to order 5 changes the existing row instead of adding
		// one, so the count stays at 2.
		service.updateTemplateMenu(again);
		assertEquals(2, service.getUserTemplateByIdWithMenu(t2.getTemplateId()).getMenuBeanList().size());
		assertNotNull(service.getTemplateMenus(t2.getTemplateId()));
		// For an unknown id the menu lookup returns an empty bean with id 0, while
		// getUserTemplateById returns null.
		assertEquals(0, service.getUserTemplateByIdWithMenu(-1).getTemplateId());
		assertNull(service.getUserTemplateById(-1));
	}

	/**
	 * Position of the template with that id in the list, or -1 if it is absent.
	 */
	static int indexOf(List<UserTemplateBean> list, int id) {
		for (int i = 0; i < list.size(); i++) if (list.get(i).getTemplateId() == id) return i;
		return -1;
	}
}
