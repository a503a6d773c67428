/*
 * Tests the role service. Roles are saved with tab, menu and sub-menu rights, searched by name and
 * by id, refused on a rename to a taken name, updated with new rights, copied and approved. A
 * second test places a session user on the mock request, reads the tabs and menus the service
 * builds from its XML files, and reads the rights map of a saved role. The right counts read back
 * by role id show that rights saved with view false are not kept.
 */
package com.tt.ts.role;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.RoleTabMenuMapping;
import com.tt.ts.role.service.RoleService;

import java.util.List;
import java.util.Map;

import com.tt.nc.menu.model.MenuBean;
import com.tt.nc.menu.model.TabBean;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** Roles saved with their tab/menu rights, searched, updated, copied and approved. */
public class RoleJobTest extends JobTestBase {

	@Autowired
	RoleService roleService;
	/**
	 * A Spring-injected mock request; the XML test stores its logged-in user in this request's
	 * session.
	 */
	@Autowired
	MockHttpServletRequest request;


	/**
	 * A right on sub-menu 0 with edit and approve off; the caller sets only tab, menu and view.
	 */
	static RoleTabMenuMapping right(int tab, int menu, Boolean view) {
		RoleTabMenuMapping m = new RoleTabMenuMapping();
		m.setTabId(tab);
		m.setMenuId(menu);
		m.setSubMenuId(0);
		m.setView(view);
		m.setEdit(false);
		m.setApprove(false);
		return m;
	}

	private RoleModal role(String name, RoleTabMenuMapping... rights) {
		RoleModal r = new RoleModal();
		r.setRoleName(name);
		for (RoleTabMenuMapping m : rights) r.getRoleTabMenuMappings().add(m);
		return r;
	}

	@Test
	public void saveSearchUpdateCopyApprove() {
		String tag = "Role" + System.nanoTime();
		// Menu 12 has view false and is dropped, so only the menu 11 right is read back for this
		// role.
		ResultBean saved = roleService.saveRoles(role(tag + "A", right(1, 11, true), right(1, 12, false)), adminSession());
		assertFalse(saved.isError());
		int id = saved.getResultInteger();
		assertFalse(roleService.saveRoles(role(tag + "B", right(2, 21, true)), adminSession()).isError());

		RoleModal search = new RoleModal();
		search.setRoleName(tag);
		search.setAction("Search");
		// Status -1 with the Search action matches both A and B roles by name prefix, whatever
		// their status.
		search.setStatus(-1);
		assertEquals(2, roleService.searchRole(search).getResultList().size());
		assertEquals(2, roleService.getRolesSearchCount(search));
		// a search by role id finds that role alone
		RoleModal byId = new RoleModal();
		byId.setRoleId(id);
		byId.setAction("Search");
		byId.setStatus(-1);
		assertEquals(1, roleService.searchRole(byId).getResultList().size());
		assertEquals(1, roleService.getRolesSearchCount(byId));
		List<?> rights = roleService.getTabMenusByRoleId(String.valueOf(id)).getResultList();
		assertEquals(1, rights.size());
		assertEquals(Integer.valueOf(11), ((RoleTabMenuMapping) rights.get(0)).getMenuId());

		// renaming to another role's name is refused
		RoleModal dup = role(tag + "B", right(1, 13, true));
		dup.setRoleId(id);
		// The refusal comes back as the result string duplicateRoleName.
		assertEquals("duplicateRoleName", roleService.updateRoles(dup, adminSession()).getResultString());

		RoleModal update = role(tag + "A2", right(1, 13, true), right(3, 31, true));
		update.setRoleId(id);
		update.setAction("Update");
		update.setApprovalStatus(0);
		assertFalse(roleService.updateRoles(update, adminSession()).isError());
		// The update replaces the rights: the two new rights take the place of the old one.
		assertEquals(2, roleService.getTabMenusByRoleId(String.valueOf(id)).getResultList().size());

		RoleModal copy = new RoleModal();
		copy.setRoleId(id);
		copy.setRoleName(tag + "C");
		ResultBean copied = roleService.copyRoles(copy, adminSession());
		assertFalse(copied.isError());
		// The copy gets a new id and two rights of its own, and the source keeps its two.
		assertNotEquals(id, (int) copied.getResultInteger());
		assertEquals(2, roleService.getTabMenusByRoleId(String.valueOf(copied.getResultInteger())).getResultList().size());
		assertEquals(2, roleService.getTabMenusByRoleId(String.valueOf(id)).getResultList().size());

		assertFalse(roleService.approvalStatusUpdate(id, "approveRemarks", "ok", adminSession()).isError());
		// After approval, a plain name search with no action or status finds the renamed role
		// once.
		RoleModal active = new RoleModal();
		active.setRoleName(tag + "A2");
		List<?> approved = roleService.searchRole(active).getResultList();
		assertEquals(1, approved.size());
	}

	/** Rights are keyed by tab, menu and sub-menu order in the tab and menu XML files. */
	@Test
	public void tabsMenusAndRightsFromXml() {
		UserSessionBean superUser = adminSession();
		// User type 1 marks a super user, stored under LOGGEDIN_USER before the request is handed
		// to the service.
		superUser.setUserType(1);
		request.getSession().setAttribute("LOGGEDIN_USER", superUser);
		List<?> tabs = roleService.prepareTabsAndMenuSubMenu(request).getResultList();
		// For this user the first tab has id Mapping, and its first menu is User Template.
		assertEquals("Mapping", ((TabBean) tabs.get(0)).getTabId());
		assertEquals("User Template", ((TabBean) tabs.get(0)).getMenuBeans().get(0).getMenuName());

		// Tab 1, menu 1 and sub-menu 1 come back below as User Template with its Assigned menus
		// sub-menu.
		RoleTabMenuMapping view = right(1, 1, true);
		view.setSubMenuId(1);
		int id = roleService.saveRoles(role("RoleXml" + System.nanoTime(), view), adminSession()).getResultInteger();
		Map<?, ?> rights = roleService.makeKey(request, String.valueOf(id)).getResultMap();
		assertEquals(1, rights.size());
		// Map keys start with "Admin#", and each value is a list of MenuBean for that key.
		assertTrue(String.valueOf(rights.keySet().iterator().next()).startsWith("Admin#"));
		MenuBean menu = (MenuBean) ((List<?>) rights.values().iterator().next()).get(0);
		assertEquals("User Template", menu.getMenuName());
		assertEquals("Assigned menus", menu.getSubMenuList().get(0).getSubMenuName());
		assertTrue(menu.getSubMenuList().get(0).isView());
		assertFalse(menu.getSubMenuList().get(0).isEdit());
	}
}
