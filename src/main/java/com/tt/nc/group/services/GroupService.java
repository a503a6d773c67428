/*
 * Sits between callers and GroupManager and adds the group-specific steps the manager lacks. It
 * reads the site id from the logged-in user's session bean, derives the creation time and level of
 * a new group, turns user ids into User sets for membership changes, and builds a breadcrumb path.
 * Several methods catch every exception, log it through TTLog and return null, false or nothing,
 * so callers must treat those values as failure.
 */
package com.tt.nc.group.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.manager.UserManager;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("GroupService")
public class GroupService {
	@Autowired
	@Qualifier("GroupManager")
	private GroupManager groupManager;
	@Autowired
	@Qualifier("UserManager")
	private UserManager userManager;

	/**
	 * Needs a UserSessionBean under the session attribute "LOGGEDIN_USER"; without it, getSiteId
	 * is called on null and throws. The new level is the parent's plus one, so a parent at level 2
	 * gives level 3. When the parent id matches no group, the level the caller set is kept.
	 */
	public int createNewGroup(GroupModal GroupModal, HttpServletRequest request) throws Exception {
		HttpSession session = request.getSession();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		GroupModal.setSiteId(userSessionBean.getSiteId());
		GroupModal.setCreationTime(new Date());
		GroupModal parentGroupBean = groupManager.getGroupById(GroupModal.getParentGroupId());
		if(parentGroupBean != null){
			GroupModal.setGroupLevel(parentGroupBean.getGroupLevel()+1);
		}	
		int creationStatus = groupManager.createGroup(GroupModal);
		

		return creationStatus;
	}

	public GroupModal getParentSiteGroup(HttpServletRequest request,int groupId) throws Exception{
		HttpSession session = request.getSession();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		
		// The site comes from the session bean; a failed lookup yields null because GroupManager
		// logs and swallows the error.
		GroupModal groupModal = groupManager.getSiteRootGroup(userSessionBean.getSiteId());
		return groupModal;
	}

	public GroupModal getGroupBean(int groupId) throws Exception {

		return groupManager.getGroupById(groupId);
	}

	public List<GroupModal> getGroups(int groupId) throws Exception {

		List<GroupModal> groupBeanList = groupManager.getChildGroups(groupId, false, false);

		return groupBeanList;
	}

	public boolean deleteGroup(int groupId) {

		boolean result = false;
		// Returns false both when the DAO reports no deletion and when it throws.
		try {
			result = groupManager.deleteGroupById(groupId);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return result;
	}

	public GroupModal updateGroup(GroupModal GroupModal) {
		GroupModal updatedGroupBean = null;
		try {
			updatedGroupBean = groupManager.updateGroup(GroupModal);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return updatedGroupBean;
	}

	public List<GroupModal> getGroupsByLevel(int siteId,int groupLevel, boolean orderBy, boolean accending) throws Exception {
		List<GroupModal> groupBeanList = groupManager.getGroupsByLevel(siteId,groupLevel, orderBy, accending);
		return groupBeanList;
	}

	public Set<User> getGroupMembers(int groupId, boolean status, boolean isResursive) {

		Set<User> userList = null;
		try {
			userList = groupManager.getGroupMembers(groupId, status, isResursive);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return userList;
	}

	public void addGroupMembers(int groupId, String[] userIds) {
		// Each id string is parsed with Integer.parseInt. A single non-numeric entry throws before
		// the DAO call, so the whole batch is only logged and no member is added.
		try {
			Set<User> userList = new HashSet<User>();
			User user = null;
			for (int i = 0; i < userIds.length; i++) {
				user = userManager.getUserById(Integer.parseInt(userIds[i]));
				userList.add(user);
			}
			groupManager.addGroupMembers(groupId, userList);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	public void deleteGroupMembers(int groupId, int userId) {
		TTLog.info(5, "[GroupService][deleteGroupMembers] GroupId :" + groupId);
		TTLog.info(5, "[GroupService][deleteGroupMembers] UserId  :" + userId);
		try {
			// The single user is wrapped in a set because GroupManager removes members only as a
			// set.
			Set<User> userList = new HashSet<User>();
			User user = null;
			user = userManager.getUserById(userId);
			userList.add(user);
			groupManager.removeGroupMembers(groupId, userList);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
	}

	// Walks up from the given group to the root, then returns the path root-first.
	public List<GroupModal> getBreadCrum(int groupId) throws Exception{
		int groupLevel=0;
		GroupModal bean = null;
		List<GroupModal> breadCrumList = new ArrayList<GroupModal>();
		TTLog.info(0,"groupId  inside getBreadCrum()  == "+groupId);
		// An id of -1 skips the lookup entirely and yields an empty list.
		if(groupId!=-1){
			bean = groupManager.getGroupById(groupId);
			if(bean != null){
				groupLevel = bean.getGroupLevel();
			}
			
			TTLog.info(0," groupLevel  =  "+groupLevel);
			// Runs at most level + 1 times and stops early when a lookup returns null. Example:
			// group 7 at level 2, with parent 4 whose parent is 1, adds 7, 4 and 1, then stops
			// after level 0. If the starting group is missing, the level stays 0, the single pass
			// finds nothing and the list is empty.
			while(groupLevel>=0){
				TTLog.info(0,"  Inside bredcrum while condition groupLevel ==   "+groupLevel);
				bean = new GroupModal();
				bean = groupManager.getGroupById(groupId);
				if(bean == null){
					break;
				}
				bean.setGroupId(groupId);
				bean.setGroupName(bean.getGroupName());
				TTLog.info(0,"Group id from bean  "+bean.getGroupId()+", name = "+bean.getGroupName());
				breadCrumList.add(bean);
				groupId  = bean.getParentGroupId();
				TTLog.info(0," Parent Group id   "+groupId);
				groupLevel--;
			}
		}		
		// Entries were added leaf-first, so reversing gives 1, 4, 7 in the example above.
		Collections.reverse(breadCrumList);
		return breadCrumList;
	}
	
	public List<GroupModal> getGroupList(GroupModal gModel){
		List<GroupModal> list = null;
		try {
			// Failures are logged at info level and null is returned, the same as in
			// getAgencyListByBranchId.
			list = groupManager.getGroupList(gModel);
		} catch (Exception e) {
			TTLog.info(0, e);
		}
		return list;
	}
	public List<GroupModal> getAgencyListByBranchId(GroupModal gModel){
		List<GroupModal> list = null;
		try {
			list = groupManager.getAgencyListByBranchId(gModel);
		} catch (Exception e) {
			TTLog.info(0, e);
		}
		return list;
	}
}
