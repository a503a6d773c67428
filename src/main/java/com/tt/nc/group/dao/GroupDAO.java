/*
 * Declares the persistence operations for groups: creating, updating and deleting them, finding
 * them by id, by site and level, by parent or by criteria carried in a GroupModal, and reading or
 * changing the users attached to a group. Every method declares Exception, so callers must handle
 * failures or pass them on.
 */
package com.tt.nc.group.dao;

import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;

import java.util.List;
import java.util.Set;

public interface GroupDAO {
	
	/**
	 * Returns the key generated for the new group as an int.
	 */
	public int createGroupImpl(GroupModal groupBean) throws Exception;
	public GroupModal updateGroupImpl(GroupModal groupBean) throws Exception;
	
	public GroupModal getSiteRootGroupImpl(int siteId, int groupLevel) throws Exception;
	
	public boolean deleteGroupImpl(int groupId) throws Exception;
	public GroupModal getGroupByIdImpl(int groupId) throws Exception;
	
	public List<GroupModal> getGroupsByLevelImpl(int siteId, int groupLevel, boolean orderBy, boolean accending) throws Exception;
	public List<GroupModal> getGroupsByNameImpl(int siteId, String groupName, boolean orderBy, boolean accending) throws Exception;
	
	/**
	 * In the shown implementation the sort is ascending by name unless orderBy is true and
	 * accending is false.
	 */
	public List<GroupModal> getChildGroupImpl(int groupId, boolean orderBy, boolean accending) throws Exception;
	public GroupModal getParentGroupImpl(int groupId) throws Exception;
	
	public Set<User> getGroupMembersImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception;
	public Set<User> getGroupAdminsImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception;
	public int getGroupMembersCountImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception;
	public int getGroupAdminsCountImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception;
	
	public void addGroupMembersImpl(int groupId, Set<User> groupMemberList) throws Exception;
	public void removeGroupMembersImpl(int groupId, Set<User> groupMemberList) throws Exception;
	public void addGroupAdminsImpl(int groupId, Set<User> adminList) throws Exception;
	public void removeGroupAdminsImpl(int groupId, Set<User> adminList) throws Exception;
	/**
	 * Both list queries take a GroupModal used as a search template rather than as a stored group:
	 * its id, organisation model and branch list choose the rows.
	 */
	public List<GroupModal> getGroupList(GroupModal gModel)throws Exception;
	public List<GroupModal> getAgencyListByBranchId(GroupModal gModel)throws Exception;
}
