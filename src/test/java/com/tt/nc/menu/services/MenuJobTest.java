/*
 * Exercises layouts and the portal menu tree through the services, with the logged-in site and
 * user taken from a mock session. The test creates two layouts and a top menu, adds a child menu
 * with layout sections passed as request parameters, updates the child, and then checks the
 * breadcrumbs and the activate and deactivate calls.
 */
package com.tt.nc.menu.services;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.layout.model.LayoutBean;
import com.tt.nc.layout.services.LayoutService;
import com.tt.nc.menu.model.PortalMenuBean;
import com.tt.nc.user.model.session.UserSessionBean;

/** Portal menus (create, tree, activate, bread crumbs) and layouts; MenuParser/TabParser run in LoginJobTest. */
public class MenuJobTest extends JobTestBase {

	@Autowired
	MenuService menuService;
	@Autowired
	LayoutService layoutService;

	/**
	 * The services read the site and user from the "LOGGEDIN_USER" session attribute, so every
	 * request passed in carries site 1 and user 1.
	 */
	static MockHttpServletRequest loggedIn() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		return request;
	}

	/**
	 * Returns the first menu with that exact name, or null; a null result surfaces as a
	 * NullPointerException in the assertion that follows.
	 */
	PortalMenuBean find(List<PortalMenuBean> menus, String name) {
		for (PortalMenuBean m : menus) if (name.equals(m.getMenuName())) return m;
		return null;
	}

	@Test
	public void menusAndLayouts() throws Exception {
		// Suffix for menu names, so menus left by earlier runs or other tests are never matched by
		// find.
		long n = System.nanoTime();
		MockHttpServletRequest request = loggedIn();
		// Layout ids are expected to grow with each create, and the site is taken from the
		// session.
		int l1 = layoutService.createLayout(new LayoutBean(), request);
		int l2 = layoutService.createLayout(new LayoutBean(), request);
		assertTrue(l2 > l1 && l1 > 0);
		assertEquals(1, layoutService.fetchLayoutById(l2).getSiteId());
		assertTrue(layoutService.getAllLayouts(request).size() >= 2);

		PortalMenuBean top = new PortalMenuBean();
		top.setMenuName("top" + n);
		top.setLayoutId(l1);
		top.setStatus(1);
		menuService.addPortalMenu(request, top);
		// A parent id of 0 lists the top-level menus, whose level is 0.
		PortalMenuBean stored = find(menuService.getSiteMenu(request, 0), "top" + n);
		assertEquals(0, stored.getMenuLevel());

		MockHttpServletRequest childRequest = loggedIn();
		// parentMenuId makes the new menu a child of the top menu; SectionId and SectionName are
		// parallel multi-valued parameters, one pair per layout section, which gives two sections
		// here.
		childRequest.setParameter("parentMenuId", "" + stored.getMenuId());
		childRequest.setParameter("SectionId", "11", "12");
		childRequest.setParameter("SectionName", "section_1", "section_2");
		PortalMenuBean child = new PortalMenuBean();
		child.setMenuName("child" + n);
		child.setLayoutId(l2);
		child.setStatus(1);
		menuService.addPortalMenu(childRequest, child);
		// Passing the top menu's id lists its children, one level down.
		PortalMenuBean storedChild = find(menuService.getSiteMenu(request, stored.getMenuId()), "child" + n);
		assertEquals(1, storedChild.getMenuLevel());
		// The update request carries a single section pair, so the two sections are replaced by
		// one whose content id comes from SectionId.
		assertEquals(2, menuService.getMenuBean(1, storedChild.getMenuId()).getMenuLayoutSection().size());
		MockHttpServletRequest update = loggedIn();
		update.setParameter("SectionId", "13");
		update.setParameter("SectionName", "section_1");
		storedChild.setMenuName("child2" + n);
		menuService.updateMenuBean(storedChild, update);
		PortalMenuBean updated = menuService.getMenuBean(1, storedChild.getMenuId());
		assertEquals("child2" + n, updated.getMenuName());
		assertEquals(1, updated.getMenuLayoutSection().size());
		assertEquals(13, updated.getMenuLayoutSection().get(0).getContentId());

		// Crumbs run from the root down to the menu itself, here two entries, top first.
		List<PortalMenuBean> crumbs = menuService.getBreadCrum(request, storedChild.getMenuId());
		assertEquals(2, crumbs.size());
		assertEquals("top" + n, crumbs.get(0).getMenuName());
		assertEquals("child2" + n, crumbs.get(1).getMenuName());
		// An id with no menu gives an empty list rather than null.
		assertTrue(menuService.getBreadCrum(request, -1).isEmpty());

		// Status 0 is inactive and 1 is active, read back after each call.
		menuService.deActivateMenu(storedChild.getMenuId(), request);
		assertEquals(0, menuService.getMenuBean(1, storedChild.getMenuId()).getStatus());
		menuService.activateMenu(storedChild.getMenuId(), request);
		assertEquals(1, menuService.getMenuBean(1, storedChild.getMenuId()).getStatus());
		assertNull(menuService.getMenuBean(1, -1));
	}
}
