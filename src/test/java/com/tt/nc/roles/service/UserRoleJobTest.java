/*
 * Checks user roles through UserRoleService: creating them for the session's site, listing them
 * sorted by name and limited to that site, updating the name and status, and finding the roles
 * assigned to a newly created user. Roles are seeded for site 1 and site 2 through two mock
 * sessions.
 */
package com.tt.nc.roles.service;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.nc.user.services.UserService;

/** User roles (create, list sorted, update, status, roles assigned to a user). */
public class UserRoleJobTest extends JobTestBase {

	@Autowired
	UserRoleService service;
	@Autowired
	UserService userService;

	@Test
	public void createListUpdateAssignRoles() throws Exception {
		// Suffix that keeps the role names of this run apart from any left by other runs.
		long n = System.nanoTime();
		MockHttpServletRequest request = new MockHttpServletRequest();
		UserSessionBean bean = new UserSessionBean();
		bean.setSiteId(1);
		bean.setUserId(1);
		request.getSession().setAttribute("LOGGEDIN_USER", bean);
		// Created in reverse alphabetical order, so the order check at 278 reflects how the
		// listing sorts, not the insertion order.
		for (String name : new String[] { "zRole" + n, "aRole" + n }) {
			UserRoles role = new UserRoles();
			role.setRoleName(name);
			service.createUserRole(role, request);
		}
		// A second session on site 2, used to prove that getAllRoles filters by the caller's site.
		MockHttpServletRequest otherSite = new MockHttpServletRequest();
		UserSessionBean other = new UserSessionBean();
		other.setSiteId(2);
		other.setUserId(1);
		otherSite.getSession().setAttribute("LOGGEDIN_USER", other);
		UserRoles foreign = new UserRoles();
		foreign.setRoleName("oRole" + n);
		service.createUserRole(foreign, otherSite);
		List<UserRoles> roles = service.getAllRoles(request);
		UserRoles a = null, z = null;
		for (UserRoles r : roles) {
			if (r.getRoleName().equals("aRole" + n)) a = r;
			if (r.getRoleName().equals("zRole" + n)) z = r;
		}
		// "aRole" must come before "zRole", so the list is sorted by name in ascending order.
		assertTrue(roles.indexOf(a) < roles.indexOf(z));
		// another site's role is not listed
		for (UserRoles r : roles) assertNotEquals("oRole" + n, r.getRoleName());
		// A new role gets status 1 and the site of the creating session.
		assertEquals(1L, a.getStatus().longValue());
		assertEquals(1, a.getSiteId());

		a.setRoleName("bRole" + n);
		// updateUserRole saves the new name, and updateUserRoleStatus saves the status; each is
		// checked by reading the role back by id.
		service.updateUserRole(a);
		z.setStatus(0L);
		service.updateUserRoleStatus(z);
		assertEquals("bRole" + n, service.getUserRoleById(a.getRoleId()).getRoleName());
		assertEquals(0L, service.getUserRoleById(z.getRoleId()).getStatus().longValue());
		// An unknown id returns null instead of throwing.
		assertNull(service.getUserRoleById(-1));

		User u = new User();
		u.setUserAlias("role" + n);
		u.setPassword("cA==");
		u.setUserType(1);
		Set<UserRoles> assigned = new HashSet<UserRoles>();
		assigned.add(a);
		// The assigned set is stored together with the user, so reading it back must give exactly
		// role a.
		u.setUserRolesList(assigned);
		int id = userService.createUser(u);
		Set<UserRoles> got = service.getUserAssignedRoles(userService.getUserById(id));
		assertEquals(1, got.size());
		assertEquals(a.getRoleId(), got.iterator().next().getRoleId());
		// A null user yields null, not an empty set.
		assertNull(service.getUserAssignedRoles(null));
	}
}
