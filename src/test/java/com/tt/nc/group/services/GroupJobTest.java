/*
 * Exercises GroupService on a small group tree: creation, child listing, bread crumbs, membership
 * and cascading delete. A second test runs getGroupList over an organization chain built directly
 * in SQL. loggedIn supplies a site-1, user-1 session under LOGGEDIN_USER. group and user build
 * beans with fixed fields, and names carry nanoTime suffixes so repeated runs do not collide.
 */
package com.tt.nc.group.services;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;
import com.tt.ts.organization.model.OrganizationModel;

/** Groups (create, tree, members, delete). */
public class GroupJobTest extends JobTestBase {

	@Autowired
	GroupService groupService;
	@Autowired
	UserService userService;
	@Autowired
	DataSource dataSource;

	static MockHttpServletRequest loggedIn() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		return request;
	}

	/**
	 * Status is always 1. The level passed in is not kept as given: a child created with level 5
	 * is read back at level 1.
	 */
	GroupModal group(String name, int parent, int level) {
		GroupModal g = new GroupModal();
		g.setGroupName(name);
		g.setParentGroupId(parent);
		g.setGroupLevel(level);
		g.setStatus(1);
		return g;
	}

	/**
	 * Returns the id createUser gives for an active user of type 1.
	 */
	int user(String alias) {
		User u = new User();
		u.setUserAlias(alias);
		u.setPassword("cA==");
		u.setFirstName("G");
		u.setUserType(1);
		u.setUserStatus(1);
		return userService.createUser(u);
	}

	@Test
	public void groupTreeMembersAndDelete() throws Exception {
		long n = System.nanoTime();
		MockHttpServletRequest request = loggedIn();
		int root = groupService.createNewGroup(group("root" + n, 0, 0), request);
		// b is created before a, yet getGroups lists a first, so the children do not come back in
		// creation order.
		int b = groupService.createNewGroup(group("b" + n, root, 5), request);
		int a = groupService.createNewGroup(group("a" + n, root, 5), request);
		assertTrue(root > 0 && a > 0 && b > 0);
		// The child also picks up site 1 from the session.
		assertEquals(1, groupService.getGroupBean(a).getGroupLevel().intValue());
		assertEquals(1, groupService.getGroupBean(a).getSiteId());
		List<GroupModal> children = groupService.getGroups(root);
		assertEquals(2, children.size());
		assertEquals("a" + n, children.get(0).getGroupName());
		// Crumbs run from the root down to the group itself, two entries for a child of the root;
		// an unknown id gives an empty list.
		List<GroupModal> crumbs = groupService.getBreadCrum(b);
		assertEquals(2, crumbs.size());
		assertEquals(root, crumbs.get(0).getGroupId());
		assertEquals(b, crumbs.get(1).getGroupId());
		assertTrue(groupService.getBreadCrum(-1).isEmpty());

		int u1 = user("gm1" + n), u2 = user("gm2" + n);
		// Member ids are passed as strings; deleting u1 afterwards leaves only u2.
		groupService.addGroupMembers(a, new String[] { "" + u1, "" + u2 });
		assertEquals(2, groupService.getGroupMembers(a, false, false).size());
		groupService.deleteGroupMembers(a, u1);
		Set<User> members = groupService.getGroupMembers(a, false, false);
		assertEquals(1, members.size());
		assertEquals(u2, members.iterator().next().getUserId().intValue());
		// a non-numeric id stops the whole batch
		groupService.addGroupMembers(b, new String[] { "" + u1, "x" });
		// Because the batch fails, even u1, which came before the bad id, is not added to b.
		assertTrue(groupService.getGroupMembers(b, false, false).isEmpty());

		// Deleting the root also removes child a, while member u2 still exists as a user; an
		// unknown id gives null members and a false delete.
		assertTrue(groupService.deleteGroup(root));
		assertNull(groupService.getGroupBean(root));
		assertNull(groupService.getGroupBean(a));
		assertNotNull(userService.getUserById(u2));
		assertNull(groupService.getGroupMembers(-5, false, false));
		assertFalse(groupService.deleteGroup(-5));
	}

	@Test
	public void groupListOfAGroupWithNoOperatingCountryHoldsItsAgencies() {
		long n = System.nanoTime();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		int parent = 0;
		// Builds a chain of three groups, each the parent of the next, with an organization of
		// type 1, 2 and 3 on each. parent starts at 0 for the top and is then read back by name.
		// None of these organizations has a country set.
		for (int type = 1; type <= 3; type++) {
			jdbc.update("INSERT INTO TT_USER_GROUP (GROUP_NAME, PARENT_GROUP, SITE_ID, STATUS) VALUES (?, ?, 1, 1)", "L" + type + n, parent);
			parent = jdbc.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, "L" + type + n);
			jdbc.update("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_APPROVAL_STATUS) VALUES (?, ?, ?, 1, 1, 1)", "L" + type + n, parent, type);
		}
		// The list is asked for from the middle group (type 2) for type-3 organizations and user
		// type 1, and must return only the group holding the type-3 organization beneath it.
		GroupModal branch = new GroupModal();
		branch.setGroupId(jdbc.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, "L2" + n));
		OrganizationModel agencies = new OrganizationModel();
		agencies.setOrganizationType(3);
		agencies.setUserType(1);
		branch.setOrgModal(agencies);
		List<GroupModal> list = groupService.getGroupList(branch);
		assertEquals(1, list.size());
		assertEquals("L3" + n, list.get(0).getGroupName());
	}
}
