/*
 * Spring bean userRoleManager that forwards each role operation to the injected userRoleDAO
 * one-to-one, adding no checks of its own.
 */
package com.tt.nc.roles.manager;

import com.tt.nc.roles.dao.UserRoleDAO;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("userRoleManager")
public class UserRoleManager {
	@Autowired
	@Qualifier("userRoleDAO")
	private UserRoleDAO userRoleDAO;
	
	public Serializable createUserRole(UserRoles userRole) throws Exception{
		return userRoleDAO.createUserRoleImpl(userRole);
	}

	public List<UserRoles> getAllRoles(int siteId) throws Exception {
		return userRoleDAO.getAllRolesImpl(siteId);
	}

	public UserRoles getUserRoleById(long roleId) throws Exception {
		return userRoleDAO.getUserRoleByIdImpl(roleId);
	}
	
	public void updateUserRole(UserRoles userRole) throws Exception {
		userRoleDAO.updateUserRoleImpl(userRole);
	}

	public void updateUserRoleStatus(UserRoles userRole) throws Exception {
		userRoleDAO.updateUserRoleStatusImpl(userRole);
	}

	/**
	 * Takes (role, siteId) but the DAO takes (siteId, roleName), so the order is swapped here. A
	 * null return means the lookup failed, not that no role matched.
	 */
	public List<UserRoles> getUserRoleByName(String role, int siteId) throws Exception {
		return userRoleDAO.getUserRoleByNameImpl(siteId, role);
	}

	/**
	 * Gives the roles already held by userObj, or null when userObj is null.
	 */
	public Set<UserRoles> getUserAssignedRoles(User userObj) throws Exception{
		return userRoleDAO.getUserAssignedRolesImpl(userObj);
	}
	
}
