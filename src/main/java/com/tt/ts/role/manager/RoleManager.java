/*
 * Forwards each role operation unchanged to the injected RoleDao. It adds no logic of its own, so
 * callers receive the DAO's results and exceptions directly.
 */
package com.tt.ts.role.manager;

import com.tt.ts.role.dao.RoleDao;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.RoleTabMenuMapping;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleManager {
	
	@Autowired
	private RoleDao roleDao;
	
	public Integer saveRole(RoleModal roleModal) throws Exception {
		return roleDao.saveRole(roleModal);
	}

	public List<RoleTabMenuMapping> makeKeys(String rolesId) throws Exception {
		
		return roleDao.makeKeys(rolesId);
	}

	public List<RoleModal> getRolesList(RoleModal roleModal) throws Exception {
		return  roleDao.getRolesList(roleModal);
	}

	public void updateRoles(RoleModal roleModal) throws Exception {	
		roleDao.updateRoles(roleModal);
		
	}

	/**
	 * Returns the tab/menu mappings of a single role through getDataRoleTabMenuMapping.
	 */
	public List<RoleTabMenuMapping> getRoleTabList(Integer roleId) throws Exception {
		return	 roleDao.getDataRoleTabMenuMapping(roleId);
	}

	/**
	 * Gives the unpaged count under the filters getRolesList applies, for sizing pages of that
	 * list.
	 */
	public long getTotalRoleSearchCount(RoleModal roleModal) throws Exception {
		return  roleDao.getTotalRoleCount(roleModal);
	}



}
