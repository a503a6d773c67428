/*
 * Spring bean userRoleDAO that implements UserRoleDAO with the persistence helpers inherited from
 * GenericDAOImpl. Its queries are HQL with positional ? parameters, bound in the order they are
 * added to the parameter list.
 */
package com.tt.nc.roles.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component("userRoleDAO")
public class UserRoleDAOImpl extends GenericDAOImpl<Object,Long> implements UserRoleDAO {

	@Override
	public Serializable createUserRoleImpl(UserRoles userRoles) throws Exception {
		return makePersistent(userRoles);
	}

	@Override
	public List<UserRoles> getAllRolesImpl(int siteId) throws Exception {
		List<Object> parameterList=new ArrayList<Object>();
		parameterList.add(siteId);
		List<UserRoles> userRolesList=fetchWithHQL("FROM UserRoles userRoles where userRoles.siteId = ?", parameterList);
		return userRolesList;
	}

	@Override
	public UserRoles getUserRoleByIdImpl(long roleId) throws Exception {
		return fetchById(roleId, UserRoles.class);
	}

	@Override
	public void updateUserRoleImpl(UserRoles userRole) throws Exception {
		update(userRole);
	}

	/**
	 * Takes the same path as updateUserRoleImpl, since both pass the entity to update.
	 */
	@Override
	public void updateUserRoleStatusImpl(UserRoles userRole) throws Exception {
		update(userRole);
	}
	/**
	 * Errors are logged and returned as null instead of thrown. A caller must therefore treat null
	 * (lookup failed) differently from an empty list (no role of that name in the site).
	 */
	@Override
	public List<UserRoles> getUserRoleByNameImpl(int siteId, String roleName) throws Exception {
		List<UserRoles> userRolesList=null;
		String Role_Details=null;
		List<Object> parameterList=new ArrayList<Object>();
		try {
			Role_Details="FROM UserRoles userRoles where userRoles.siteId = ? and userRoles.roleName = ?";
			parameterList.add(siteId);
			parameterList.add(roleName);
			userRolesList=fetchWithHQL(Role_Details, parameterList);
			TTLog.info(6, "[Inside UserRoleDAOImpl]userRolesList::::"+userRolesList.size());
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
			return null;
		}
		return userRolesList;
	}

	@Override
	public Set<UserRoles> getUserAssignedRolesImpl(User userObj) throws Exception {
		Set<UserRoles> assignedRoles = null;
		// Runs no query and reads the User's own role collection instead; a null user gives null.
		if(userObj != null) assignedRoles = userObj.getUserRolesList();
		return assignedRoles;
	}
}
