/*
 * Declares persistence operations for roles and their tab/menu mappings: saving, updating,
 * filtered listing and counting of roles, and fetching mappings for one role or for a list of
 * roles.
 */
package com.tt.ts.role.dao;

import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.RoleTabMenuMapping;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RoleDao {

	Integer saveRole(RoleModal roleModal) throws Exception;

	List<RoleTabMenuMapping> makeKeys(String roleId) throws Exception;

	List<RoleModal> getRolesList(RoleModal roleModal) throws Exception;

	void updateRoles(RoleModal roleModal) throws Exception;

	List<RoleTabMenuMapping> getDataRoleTabMenuMapping(Integer roleId) throws Exception;

	long getTotalRoleCount(RoleModal roleModal) throws Exception;
}
