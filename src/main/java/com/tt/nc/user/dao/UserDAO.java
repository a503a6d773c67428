package com.tt.nc.user.dao;

import com.tt.nc.group.model.GroupModal;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;

import java.util.List;

/**
 * Persistence operations for users, their addresses and contacts, and the groups and organisations
 * linked to them. Every method declares a checked Exception, so callers must handle or propagate
 * it.
 */
public interface UserDAO {

	/**
	 * Method to save user information in DB.
	 * 
	 * @param user
	 * @return id of the persisted user
	 */
	public int createUserImpl(User user) throws Exception;

	/**
	 * Method to update user information in DB.
	 * 
	 * @param user
	 */
	public void updateUserImpl(User user) throws Exception;

	/**
	 * @param userId
	 * @return
	 */
	public User getUserByIdImpl(int userId) throws Exception;

	/**
	 * @param userAlias
	 * @return
	 */
	public User getUserByAliasImpl(String userAlias) throws Exception;

	/**
	 * Method to get list of roles for particular user.
	 * 
	 * @param user
	 * @return
	 */
	public List<UserRoles> getUserRolesImpl(User user) throws Exception;

	/**
	 * @param user
	 * @param newPasword
	 */
	public void updatePasswordImpl(User user, String newPasword)
			throws Exception;

	/**
	 * @param userId
	 * @return
	 */
	public boolean isUserExistImpl(int userId) throws Exception;

	/**
	 * @param userAlias
	 * @return
	 */
	public boolean isUserExistImpl(String userAlias) throws Exception;

	/**
	 * @param siteId
	 * @return
	 */
	public List<User> getAllUsersImpl(int siteId) throws Exception;

	/**
	 * @param userType
	 * @return
	 */
	public List<User> getUsersByTypeImpl(int userType) throws Exception;

	/**
	 * @param siteId
	 * @return
	 */
	public List<User> getActiveUsersImpl(int siteId) throws Exception;

	/**
	 * @param hqlQuery
	 * @return
	 */
	public List<User> getUsersByQueryImpl(String hqlQuery) throws Exception;

	/**
	 * @param user
	 * @return
	 */
	public List<GroupModal> getMemberGroupsImpl(User user) throws Exception;

	/**
	 * @param user
	 * @return
	 */
	public List<GroupModal> getAdminGroupsImpl(User user) throws Exception;

	/**
	 * This Method is use for activate user from the DB.
	 * 
	 * @param user
	 * @return
	 */
	public boolean activateUserImpl(User user) throws Exception;

	/**
	 * This Method is use for DeActivate user from the DB.
	 * 
	 * @param user
	 * @return
	 */
	public boolean deActivateUserImpl(User user) throws Exception;

	/**
	 * Use for fetch all the company on the basis of the selected columns and
	 * the query parameters.
	 * 
	 * @param parameterList
	 *            columns to select
	 * @param roleList
	 *            query parameters
	 * @return
	 * @throws Exception
	 *             List<GroupModal>
	 */
	public List<GroupModal> fetchAllCompany(List<Object> parameterList,
			List<Object> roleList) throws Exception;

	/**
	 * Returns raw rows from a native SQL lookup keyed by the organisation id string, not mapped
	 * entities.
	 */
	public List getOrganization(String organizationId) throws Exception;

	public List getGroupUsers(String groupId) throws Exception;

	public List getUser(String userId) throws Exception;

	public List getUserDetails(String userId) throws Exception;

	/**
	 * Lists groups under the parent group of the given argument, filtered by organisation type.
	 * The argument's org model and its organisation type must be set.
	 */
	public List<GroupModal> getAgencyListByUserType(GroupModal groupModal)
			throws Exception;
}
