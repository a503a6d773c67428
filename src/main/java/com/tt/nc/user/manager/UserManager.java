/*
 * Passes user, group and organization requests from the service layer straight through to a
 * UserDAO and hands back its result, adding only error handling. Methods from createUser through
 * UpdateUser each build a fresh UserDAOImpl per call, while the methods after them use the
 * Spring-injected field. Failures reach callers in three ways: some methods let the checked
 * exception propagate, some log it and return false or null, and updatePassword and UpdateUser
 * rethrow it wrapped in RuntimeException.
 */
package com.tt.nc.user.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.dao.UserDAO;
import com.tt.nc.user.dao.UserDAOImpl;
import com.tt.nc.user.model.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("UserManager")
public class UserManager {
	
	/**
	 * Injected by Spring, but read only by fetchAllCompany and the methods after it; the earlier
	 * methods declare a local of the same name that hides this field.
	 */
	@Autowired
	UserDAO userDAO;

	
	public int createUser(User user) throws Exception {
		// Any exception from the DAO propagates unchanged, so callers such as
		// UserService.createUser decide how to report it.
		UserDAO userDAO = new UserDAOImpl();
		
		return userDAO.createUserImpl(user);
	}
	
	public User getUserById(int userId) throws Exception {
		
		UserDAO userDAO = new UserDAOImpl();
		return userDAO.getUserByIdImpl(userId);
		
	}
	
	public List<User> getUsersByQuery(String userHQL) throws Exception {
		UserDAO userDAO = new UserDAOImpl();
		return userDAO.getUsersByQueryImpl(userHQL);
	}
	
	/**
	 * A DAO exception is printed and turned into false, so false means either that the DAO
	 * reported no change or that it failed.
	 */
	public boolean activateUser(User user){
		UserDAO userDAO = new UserDAOImpl();
		
		boolean status = false;
		try {
			status = userDAO.activateUserImpl(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}


	public boolean deActivateUser(User user){
		UserDAO userDAO = new UserDAOImpl();

		boolean status = false;
		try {
			status = userDAO.deActivateUserImpl(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Returns null, not an empty list, when the DAO throws, so callers must check for null before
	 * iterating.
	 */
	public List<GroupModal> getMemberGroups(User user){
		UserDAO userDAO = new UserDAOImpl();
		
		List<GroupModal> memberGroupsList = null;
		try {
			memberGroupsList = userDAO.getMemberGroupsImpl(user);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return memberGroupsList;
	}

	public List<GroupModal> getAdminGroups(User user){
		UserDAO userDAO = new UserDAOImpl();
		
		List<GroupModal> adminGroupsList = null;
		try {
			adminGroupsList = userDAO.getAdminGroupsImpl(user);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
		}
		return adminGroupsList;
	}
	
	/**
	 * Failures are printed and rethrown unchecked, so callers learn that the password stayed
	 * unchanged.
	 */
	public void updatePassword(User user, String newPassword){
		UserDAO userDAO = new UserDAOImpl();
		try {
			userDAO.updatePasswordImpl(user, newPassword);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
		
	public void UpdateUser(User user){
		UserDAO userDAO = new UserDAOImpl();
		try {
			userDAO.updateUserImpl(user);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Exceptions propagate; UserService reads each returned element as an Object[] row rather than
	 * a GroupModal.
	 */
	public List<GroupModal> fetchAllCompany(List<Object>paramList, List<Object> queryParam) throws Exception{
		
		return userDAO.fetchAllCompany(paramList, queryParam);

	}
	
	/**
	 * Raw list straight from the DAO; null when the DAO throws, after logging through TTLog.
	 */
	public List getOrganization(String organizationId){
		List returnVal = null;
		try {
			returnVal = userDAO.getOrganization(organizationId);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		
		return returnVal;
	}
	
	public List getGroupUsers(String groupId)
	{
		List returnVal = null;
		try {
			returnVal = userDAO.getGroupUsers(groupId);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		
		return returnVal;
	}
	
	public List getUser(String userId) {
		List returnVal = null;
		try {
			returnVal = userDAO.getUser(userId);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}

	public List getUserDetails(String userId) {
		List returnVal = null;
		try {
			returnVal = userDAO.getUserDetails(userId);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return returnVal;
	}
	/**
	 * Unlike the lookups above, exceptions propagate here, and UserService.getAgenciesByUser turns
	 * them into an error ResultBean.
	 */
	public List<GroupModal> getAgenciesByUserType(GroupModal groupModal) throws Exception
	{
		return userDAO.getAgencyListByUserType(groupModal);
	}
	
	

}
