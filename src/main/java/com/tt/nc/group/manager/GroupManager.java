/*
 * Gives the rest of the application one Spring bean, named "GroupManager", for group operations.
 * Each public method passes its arguments straight to a GroupDAO and returns the DAO's result.
 * getSiteRootGroup is the only method that adds behaviour: it turns a failed lookup into a logged
 * null instead of an exception.
 */
package com.tt.nc.group.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.dao.GroupDAO;
import com.tt.nc.group.dao.GroupDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component("GroupManager")
public class GroupManager {
	/**
	 * Set once in the constructor to a GroupDAOImpl built directly rather than injected, so every
	 * GroupManager instance owns its own DAO.
	 */
	GroupDAO groupDAO = null;

	GroupManager() {
		groupDAO = new GroupDAOImpl();
	}

	public int createGroup(GroupModal GroupModal) throws Exception {
		return groupDAO.createGroupImpl(GroupModal);
	}

	public GroupModal getSiteRootGroup(int siteId) throws Exception {
		GroupModal GroupModal = null;
		// The root lookup passes a fixed 0 as its second argument. Any exception from it is logged
		// and swallowed, so callers get null both when no root is found and when the query fails,
		// rather than an exception.
		try {
			GroupModal = groupDAO.getSiteRootGroupImpl(siteId, 0);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return GroupModal;
	}

	public GroupModal getGroupById(int groupId) throws Exception {
		return groupDAO.getGroupByIdImpl(groupId);
	}

	public boolean deleteGroupById(int groupId) throws Exception {
		return groupDAO.deleteGroupImpl(groupId);
	}

	public List<GroupModal> getChildGroups(int groupId, boolean orderBy, boolean accending) throws Exception {
		return groupDAO.getChildGroupImpl(groupId, orderBy, accending);
	}

	public  GroupModal updateGroup(GroupModal GroupModal) throws Exception {
		return groupDAO.updateGroupImpl(GroupModal);
	}

	public Set<User> getGroupMembers(int groupId, boolean status, boolean isResursive) throws Exception {
		return groupDAO.getGroupMembersImpl(groupId, status, isResursive);
	}

	public void addGroupMembers(int groupId, Set<User> memberList) throws Exception {
		groupDAO.addGroupMembersImpl(groupId, memberList);
	}

	public void removeGroupMembers(int groupId, Set<User> memberList) throws Exception {
		groupDAO.removeGroupMembersImpl(groupId, memberList);
	}


	public List<GroupModal> getGroupsByLevel(int siteId,int groupLevel, boolean orderBy, boolean accending) throws Exception {
		return groupDAO.getGroupsByLevelImpl(siteId,groupLevel, orderBy, accending);
	}
	public List<GroupModal> getGroupList(GroupModal gModel) throws Exception {
		return groupDAO.getGroupList(gModel);
	}
	public List<GroupModal> getAgencyListByBranchId(GroupModal gModel) throws Exception {
		return groupDAO.getAgencyListByBranchId(gModel);
	}
}
