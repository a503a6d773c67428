/*
 * Declares the persistence operations for UserRoles: create, fetch all or by name within a site,
 * fetch by id, update, and read the roles attached to a User; every method may throw Exception.
 */
package com.tt.nc.roles.dao;

import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public interface UserRoleDAO {
	
	public Serializable createUserRoleImpl(UserRoles userRoles) throws Exception;

	public List<UserRoles> getAllRolesImpl(int siteId) throws Exception;

	public UserRoles getUserRoleByIdImpl(long roleId) throws Exception;

	public void updateUserRoleImpl(UserRoles userRole) throws Exception;
	
	public void updateUserRoleStatusImpl(UserRoles userRole) throws Exception;

	public List<UserRoles> getUserRoleByNameImpl(int siteId, String roleName) throws Exception;

	public Set<UserRoles> getUserAssignedRolesImpl(User userObj) throws Exception;

}
