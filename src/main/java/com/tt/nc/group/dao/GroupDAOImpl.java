/*
 * Implements group data access on top of the inherited generic persistence helpers, building HQL
 * with positional parameters and handing each query and its parameter list to fetchWithHQL.
 * Membership changes load the group, edit its users set in memory, then merge the group back.
 * Deletion builds the subtree by calling getChildGroupImpl recursively and removes each group in
 * it. Most query methods log failures and return null instead of throwing, while lookups by id and
 * membership edits rethrow.
 */
package com.tt.nc.group.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.group.model.GroupTree;
import com.tt.nc.menu.model.Node;
import com.tt.nc.user.model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GroupDAOImpl extends GenericDAOImpl<GroupModal, Serializable> implements GroupDAO {

	@Override
	public int createGroupImpl(GroupModal groupBean) throws Exception  {
		// The cast unboxes the returned key, so it must come back as an Integer or a
		// ClassCastException is thrown.
		return (int)this.makePersistent(groupBean);
	}

	@Override
	public GroupModal updateGroupImpl(GroupModal groupBean) throws Exception  {
		return this.update(groupBean);
	}

	@Override
	public GroupModal getSiteRootGroupImpl(int siteId, int groupLevel) throws Exception  {
		List<GroupModal> groupBeanList = null;
		GroupModal groupBean = null;
		// Only the first matching row is used, and with no ORDER BY the database decides which row
		// comes first.
		String siteParentQuery = "FROM GroupModal group where group.siteId = ? and group.groupLevel= ?";
		List<Integer> parameterList = new ArrayList<Integer>();
		parameterList.add(siteId);
		parameterList.add(groupLevel);
		try{
			groupBeanList = (List<GroupModal>) this.fetchWithHQL(siteParentQuery, parameterList);
			if (groupBeanList != null && groupBeanList.size() > 0){
				groupBean = groupBeanList.get(0);
		}
			// Errors, including a null list reaching this log call, are caught below, so the
			// method then returns null rather than throwing.
			TTLog.info(0, "  groupBeanList =  "+groupBeanList.size());
		} catch(Exception ex){
			TTLog.printStackTrace(0, ex);
		}
		return groupBean;
	}
	
	/**
	 * Loads the group and all its descendants into a tree, then clears each group's users and
	 * deletes it. Returns true once the whole tree is deleted; errors (an unknown id among them) are
	 * logged and answer false.
	 */
	@Override
	public boolean deleteGroupImpl(int groupId) throws Exception  {
		GroupModal deleteGroupBean = null; 
		Set<User> assignedUsers = null;
		Iterator userIterator = null;
		GroupTree groupTree = new GroupTree();
		try {
			GroupModal mod = fetchById(groupId , GroupModal.class);
			Node<GroupModal> rootElement = new Node<GroupModal>(mod);
			// The subtree is built before the root is set on the tree, so toList runs over the
			// complete hierarchy.
			getRecursive(rootElement,groupTree);
			groupTree.setRootElement(rootElement);
			List<Node<GroupModal>> groupsList = groupTree.toList();
			for(Node<GroupModal> node:groupsList){
				int nodeId=node.getData().getGroupId();
				// Each group is fetched again by id, and its users set is emptied in place through
				// the iterator.
				deleteGroupBean = this.fetchById(nodeId, GroupModal.class);
				assignedUsers = deleteGroupBean.getUsersList();
				TTLog.info(5, "User List Size  before removal::::: " + assignedUsers.size());
				userIterator = assignedUsers.iterator();
				while (userIterator.hasNext()) {
					User user = (User) userIterator.next();
					userIterator.remove();
				}
				TTLog.info(5, "User List Size  After removal::::: " + assignedUsers.size());
				deleteGroupBean.setUsersList(assignedUsers);
				update(deleteGroupBean);
				// The emptied users set is saved by update just before the group itself is
				// deleted.
				delete(deleteGroupBean);
			}	
			return true;
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return false;
	}
	/**
	 * Depth first: fetches the node's child groups, ascending by name because orderBy is false,
	 * wraps each in a Node, recurses into it, then attaches the list to the node. If the child
	 * query fails, getChildGroupImpl returns null, the loop throws, and deleteGroupImpl's catch
	 * answers false.
	 */
	private void getRecursive(Node<GroupModal> taskElement,GroupTree tree) throws Exception{   
	   List<GroupModal> children = getChildGroupImpl(taskElement.getData().getGroupId(),false,false);
			List<Node<GroupModal>> childElements = new ArrayList<Node<GroupModal>>();  
	   for(GroupModal childTask : children){  
	     Node<GroupModal> childElement = new Node<GroupModal>(childTask);
	    childElements.add(childElement);
	     getRecursive(childElement,tree);
	   }
	   taskElement.setChildren(childElements);
	 } 

	@Override
	public GroupModal getGroupByIdImpl(int groupId) throws Exception  {
		GroupModal group = null;
		try {
			// A failed load prints the stack trace and passes the error on to the caller.
			group = fetchById(groupId , GroupModal.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return group;
	}

	@Override
	public List<GroupModal> getGroupsByLevelImpl(int siteId, int groupLevel, boolean orderBy, boolean accending) throws Exception  {
		List<GroupModal> groupBeanList = null;
	    // orderBy and accending are not applied and the query has no ORDER BY; a failure is logged
	    // and the method returns null.
	    String groupBeanWithLevel = "FROM GroupModal group where group.siteId = ?  and group.groupLevel = ?";
		List parameterList = new ArrayList();
		parameterList.add(siteId);
		parameterList.add(groupLevel);
		try{
			groupBeanList =	(List<GroupModal>) this.fetchWithHQL(groupBeanWithLevel, parameterList);
		} catch(Exception ex){
			TTLog.printStackTrace(0, ex);
			return null;
		}
		return groupBeanList;
	}

	@Override
	public List<GroupModal> getGroupsByNameImpl(int siteId, String groupName, boolean orderBy, boolean accending) throws Exception  {
		return null;
	}

	@Override
	public List<GroupModal> getChildGroupImpl(int groupId, boolean orderBy, boolean accending) throws Exception  {
		List<GroupModal> groupBeanList = null;
	    // Ascending by name is the default, and only orderBy true with accending false switches to
	    // descending, so (false, false) still sorts ascending. A failed query prints its stack
	    // trace and returns null.
	    String chilGroupQuery = "FROM GroupModal group WHERE group.parentGroupId= ? order by group.groupName asc";
		if(orderBy && !accending){
			chilGroupQuery = "FROM GroupModal group WHERE group.parentGroupId= ? order by group.groupName desc";
		}
		List parameterList = new ArrayList();
		parameterList.add(groupId);
		try{
			groupBeanList = (List<GroupModal>) this.fetchWithHQL(chilGroupQuery, parameterList);
		} catch(Exception e){
			e.printStackTrace();
		}
		return groupBeanList;
	}

	@Override
	public GroupModal getParentGroupImpl(int groupId) {
		return null;
	}

	@Override
	public Set<User> getGroupMembersImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception  {
		GroupModal groupBean;
		Set<User> userList = null;
		// activePersonnel and includeSubGroups are not applied: the result is the group's own
		// users set, or null when no group comes back, and lookup errors pass through from
		// getGroupByIdImpl.
		groupBean = this.getGroupByIdImpl(groupId);
		if(groupBean != null){
			userList = groupBean.getUsersList();
		}
		return userList;
	}

	@Override
	public Set<User> getGroupAdminsImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception  {
		return null;
	}

	@Override
	public int getGroupMembersCountImpl(int groupId, boolean activePersonnel, boolean includeSubGroups) throws Exception  {
		return 0;
	}

	@Override
	public int getGroupAdminsCountImpl(int groupId, boolean activePersonnel, boolean includeSubGroups)  throws Exception {
		return 0;
	}

	@Override
	public void addGroupMembersImpl(int groupId, Set<User> groupMemberList) throws Exception  {
		GroupModal groupBean;
		Set<User> userList = null;
		groupBean = this.getGroupByIdImpl(groupId);
		// Nothing happens when the group is missing or groupMemberList is null. Merge failures are
		// logged and rethrown.
		if(groupBean != null){
			userList = groupBean.getUsersList();
			if(groupMemberList != null){
				try{
					// addAll skips users equal to an existing member, so what counts as a
					// duplicate depends on how User defines equality.
					userList.addAll(groupMemberList);
					groupBean.setUsersList(userList);
					merge(groupBean);
				} catch (Exception e){
					TTLog.printStackTrace(5, e);
					throw e;
				}
			}
		}
	}

	@Override
	public void removeGroupMembersImpl(int groupId, Set<User> groupMemberList) throws Exception  {
		GroupModal groupBean;
		Set<User> userList = null;
		Iterator userListIterator = null;
		Iterator memberListIterator = null;
		
		groupBean = this.getGroupByIdImpl(groupId);
		if(groupBean != null){
			userList = groupBean.getUsersList();
			TTLog.info(5, "userList size ::::" + userList.size());
			if(groupMemberList != null){
				try{
					// Users are matched by equal getUserId values, not by set membership, so a
					// removal entry only needs the right id. Example: removing id 7 from a group
					// holding 3, 7 and 9 leaves 3 and 9.
					memberListIterator = groupMemberList.iterator();
					while (memberListIterator.hasNext()) {
						User userForRemove = (User) memberListIterator.next();
						User existingUser = null;
						userListIterator = userList.iterator();
						while (userListIterator.hasNext()) {
							
							existingUser = (User) userListIterator.next(); 
							TTLog.info(5, "UserforRemove :::: "+userForRemove.getUserId());
							TTLog.info(5, "existingUser :::: "+existingUser.getUserId());
							if (userForRemove.getUserId().equals(existingUser.getUserId())) {
								// Removing through the iterator keeps the scan of the same set
								// from throwing ConcurrentModificationException.
								userListIterator.remove();
							}
						}
					}
					TTLog.info(5, " new userList size ::::" + userList.size());
					groupBean.setUsersList(userList);
					merge(groupBean);
				} catch (Exception e){
					TTLog.printStackTrace(5, e);
					throw e;
				}
			}
		}
	}

	@Override
	public void addGroupAdminsImpl(int groupId, Set<User> adminList) throws Exception  {
		
	}

	@Override
	public void removeGroupAdminsImpl(int groupId, Set<User> adminList) throws Exception  {
		
	}

	@Override
	public List<GroupModal> getGroupList(GroupModal gModel)throws Exception {
		// Needs gModel, its organisation model and an organisation type; if any of these is null,
		// the NullPointerException is logged and null is returned. Placeholders and their values
		// are appended in the same order: the organisation type first, then any branch ids, then
		// the parent id.
		List<GroupModal> groupBeanList = null;
		StringBuilder hql = new StringBuilder("");
		List<Object> parameterList = new ArrayList<Object>();
		try {
			if(gModel != null){
				hql.append("select gm from GroupModal gm,OrganizationModel org where org.groupId = gm.groupId and org.organizationType=? ");
				parameterList.add(gModel.getOrgModal().getOrganizationType());
				// Branch limits apply only when a user type is set and is not 1: for organisation
				// type 2 the groups themselves must be in the user's branch list, and for type 3
				// their parents must be. Example: branches "12" and "15" with type 2 add " AND
				// gm.groupId in (?,?) " bound to 12 and 15.
				if(gModel.getOrgModal()!=null && gModel.getOrgModal().getUserType()!=null && gModel.getOrgModal().getUserType() != 1){
					if(gModel.getOrgModal().getOrganizationType() !=null && gModel.getOrgModal().getOrganizationType() == 2 
							&& gModel.getUserBranchList()!=null && !gModel.getUserBranchList().isEmpty() ){
						hql.append(" AND gm.groupId in ("+bindIds(String.join(",",gModel.getUserBranchList()), parameterList)+") ");
					}
					if(gModel.getOrgModal().getOrganizationType() !=null && gModel.getOrgModal().getOrganizationType() == 3 
							&& gModel.getUserBranchList()!=null && !gModel.getUserBranchList().isEmpty() ){
						hql.append(" AND gm.parentGroupId in ("+bindIds(String.join(",",gModel.getUserBranchList()), parameterList)+") ");
					}
				}
				// When an operating country is set it takes the place of groupId as the parent id,
				// and its string form must parse as an integer in bindIds.
				if (gModel.getGroupId() > 0 || gModel.getOperatingCountry() != null){
						// With a positive groupId but no operating country, the groups under that
						// group are listed.
						hql.append(" AND gm.parentGroupId IN("+bindIds(gModel.getOperatingCountry() == null ? String.valueOf(gModel.getGroupId()) : String.valueOf(gModel.getOperatingCountry()), parameterList)+") ");
				}
			}
			// Only organisations with status 1 and approval status 1 are returned, and types 2 and
			// 3 also need factApprovalStatus 1.
			hql.append(" and org.status=1 and org.approvalStatus=1 ");
			if(gModel.getOrgModal().getOrganizationType() == 2 || gModel.getOrgModal().getOrganizationType() == 3){
				hql.append(" and org.factApprovalStatus=1");
			}
			groupBeanList = (List<GroupModal>) this.fetchWithHQL(hql.toString(), parameterList);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return groupBeanList;
	}

	// Turns a comma separated id list into positional placeholders and binds each id as a parameter
	private static String bindIds(String ids, List<Object> parameterList) {
		// A null list becomes the literal null, and an IN (null) test matches no row.
		if (ids == null) {
			return "null";
		}
		StringBuilder marks = new StringBuilder();
		// Each piece is trimmed and parsed, and an empty or non-numeric piece throws
		// NumberFormatException, which getGroupList's catch turns into a null result. Example: "5,
		// 8" gives "?,?" and appends 5 and 8.
		for (String id : ids.split(",")) {
			if (marks.length() > 0) {
				marks.append(",");
			}
			marks.append("?");
			parameterList.add(Integer.valueOf(id.trim()));
		}
		return marks.toString();
	}
	
	/**
	 * Picks one query by user type: 7 or 8 with a positive groupId list that group's children for
	 * organisation type 2, or its grandchildren for type 3; 4 or 6 return the group itself; other
	 * user types list the children of a positive groupId, or every group of the type when there is
	 * no groupId.
	 */
	public List<GroupModal> getGroupList_OLD(GroupModal gModel)throws Exception {
		List<GroupModal> groupBeanList = null;
		String hql = "";
		List<Object> parameterList = new ArrayList<Object>();
		try {
			if(gModel != null){
				
				if (gModel.getOrgModal()!=null && gModel.getOrgModal().getUserType()!=null && (gModel.getOrgModal().getUserType() == 7 || gModel.getOrgModal().getUserType() == 8)){
					if(gModel.getGroupId() > 0 && gModel.getOrgModal().getOrganizationType() !=null && gModel.getOrgModal().getOrganizationType() == 2){
						hql = "select DISTINCT gm FROM GroupModal gm,OrganizationModel org WHERE gm.groupId = org.groupId AND gm.parentGroupId = ? AND org.organizationType=? ";
						parameterList.add(gModel.getGroupId());
					}else if(gModel.getGroupId() > 0 && gModel.getOrgModal().getOrganizationType() !=null && gModel.getOrgModal().getOrganizationType() == 3){
						hql = "select DISTINCT gm FROM GroupModal gm,OrganizationModel org WHERE gm.groupId = org.groupId AND gm.parentGroupId IN (SELECT grp.groupId FROM GroupModal grp WHERE grp.parentGroupId = ?) AND  org.organizationType=? ";
						parameterList.add(gModel.getGroupId());
					}
				}else if (gModel.getOrgModal()!=null && gModel.getOrgModal().getUserType()!=null && (gModel.getOrgModal().getUserType() == 4 || gModel.getOrgModal().getUserType() == 6)){
					
					hql = "select DISTINCT gm FROM GroupModal gm,OrganizationModel org WHERE gm.groupId = org.groupId AND gm.groupId = ? AND  org.organizationType=? ";
					parameterList.add(gModel.getGroupId());
				}else if (gModel.getGroupId() > 0){
					hql = "select DISTINCT gm FROM GroupModal gm,OrganizationModel org WHERE gm.groupId = org.groupId AND gm.parentGroupId = ? AND org.organizationType=? ";
					parameterList.add(gModel.getGroupId());
				}else{
					hql = "select gm from GroupModal gm,OrganizationModel org where org.groupId = gm.groupId and org.organizationType=? ";
				}
					
				
				
				
			}
			// The organisation type is added after any group id so that it fills the trailing
			// org.organizationType placeholder.
			parameterList.add(gModel.getOrgModal().getOrganizationType());
			hql += " and org.status=1 and org.approvalStatus=1";
			if(gModel.getOrgModal().getOrganizationType() == 2 || gModel.getOrgModal().getOrganizationType() == 3){
				hql += " and org.factApprovalStatus=1";
			}
			groupBeanList = (List<GroupModal>) this.fetchWithHQL(hql, parameterList);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return groupBeanList;
	}
	
	@Override
	public List<GroupModal> getAgencyListByBranchId(GroupModal gModel)throws Exception {
		// Lists distinct direct children of gModel's group whose organisation has the given type,
		// status 1 and approval status 1, plus fact approval for types 2 and 3; a null gModel,
		// organisation model or type is logged and answers null.
		List<GroupModal> groupBeanList = null;
		String hql = "";
		List<Object> parameterList = new ArrayList<Object>();
		try {
				hql = "select DISTINCT gm FROM GroupModal gm,OrganizationModel org WHERE gm.parentGroupId=? AND gm.groupId = org.groupId AND org.organizationType=? ";
				parameterList.add(gModel.getGroupId());
				
				
			parameterList.add(gModel.getOrgModal().getOrganizationType());
			hql += " and org.status=1 and org.approvalStatus=1";
			if(gModel.getOrgModal().getOrganizationType() == 2 || gModel.getOrgModal().getOrganizationType() == 3){
				hql += " and org.factApprovalStatus=1";
			}
			groupBeanList = (List<GroupModal>) this.fetchWithHQL(hql, parameterList);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return groupBeanList;
	}

}
