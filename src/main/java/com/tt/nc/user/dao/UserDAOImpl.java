/*
 * Stores and loads user records through persistence helpers inherited from GenericDAOImpl
 * (makePersistent, update, delete, fetch, fetchById, fetchWithHQL, fetchObjectWithSQL) and
 * declares no fields of its own. Creating a user inserts the row first, reloads it to get the
 * generated id, and only then writes the profile image and the address and contact rows, each
 * keyed by that id. Updating replaces a user's addresses and contacts wholesale, deleting the
 * stored rows before saving the incoming ones with fresh sequence numbers. Other methods build HQL
 * queries for group and organization lookups or run short native SQL queries that return raw
 * column values.
 */
package com.tt.nc.user.dao;

import com.tt.nc.common.util.CommonUtil;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.UserAddress;
import com.tt.nc.user.model.UserCompoundID;
import com.tt.nc.user.model.UserContacts;
import com.tt.nc.user.util.UserUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Registered as the Spring bean named userDAO; all persistence work goes through the inherited
 * generic methods.
 */
@Component("userDAO")
public class UserDAOImpl extends GenericDAOImpl<Object, Long> implements UserDAO {

	/**
	 * @see com.tt.nc.user.dao.UserDAO#createUserImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public int createUserImpl(User user) throws Exception {
		int persistedUserId = 0;
		try {
			// makePersistent returns the generated key, which is cast to Integer here, so the User
			// id must map to an integer; this value is what the method returns.
			persistedUserId = (Integer) makePersistent(user);
			TTLog.error(2, "[UserDAOImpl][createUserImpl] Persisted UserID :" + persistedUserId);
			Serializable savedUserId = new Integer(persistedUserId);
			// The saved row is reloaded by that id so the image name and every child key below use
			// the generated userId.
			User dbUser = fetchById(savedUserId, User.class);

			/*
			 * For Save User Profile Image In Local File System
			 */
			MultipartFile uploadImage = user.getUploadImage();
			// An image is stored only when a file was attached and is non-empty; a zero-byte
			// upload is treated like no upload.
			if (uploadImage != null && uploadImage.getSize() != 0) {
				byte[] imagesBytes = uploadImage.getBytes();
				String fileExtension = getFileExtension(uploadImage.getOriginalFilename());
				// The upload receives the user id and the original extension, e.g. id 42 with
				// photo.jpg passes "42" and "jpg", under the location named by the
				// tt.user.image.file.path key; the path it returns is what gets saved on the
				// record.
				String imagePathForDb = CommonUtil.uploadImage(
						"tt.user.image.file.path",
						String.valueOf(dbUser.getUserId()), fileExtension,
						imagesBytes);
				if (imagePathForDb != null) {
					user.setProfileImage(imagePathForDb);
				}
				// A second write is needed because the row was inserted before the image path was
				// known.
				update(user);
			}

			/** For Creating User Address For DB */
			dbUser.setUserAddressList(user.getUserAddressList());
			// The incoming address set is attached to the reloaded user, then each address gets a
			// compound key of (userId, sequence) with sequences 1, 2, 3 in the set's iteration
			// order and is saved one at a time.
			Set<UserAddress> addressList = dbUser.getUserAddressList();
			TTLog.error(2, "[UserDAOImpl][createUserImpl] No Of Address For :"
					+ dbUser.getUserId() + ":" + (addressList != null ? addressList.size() : 0));

			if (addressList != null && addressList.size() > 0) {
				UserAddress address;
				Iterator<UserAddress> iterator = addressList.iterator();
				UserCompoundID compoundId = null;
				int addSeq = 1;
				while (iterator.hasNext()) {
					address = iterator.next();
					compoundId = new UserCompoundID();
					compoundId.setSequenceId(addSeq);
					compoundId.setUserId(dbUser.getUserId());
					address.setCompoundId(compoundId);
					address.setUser(dbUser);
					addSeq++;
					makePersistent(address);
				}
			}
			/**For Creating User Contact For DB */
			dbUser.setUserContacts(user.getUserContacts());
			// Contacts are numbered independently of addresses, so a user with two addresses and
			// one contact gets address keys (id,1), (id,2) and contact key (id,1).
			Set<UserContacts> userContacts = dbUser.getUserContacts();
			if (userContacts != null && userContacts.size() > 0) {
				UserContacts userContact;
				Iterator<UserContacts> iterator = userContacts.iterator();
				UserCompoundID compoundId = null;
				int addSeq = 1;
				while (iterator.hasNext()) {
					userContact = iterator.next();
					compoundId = new UserCompoundID();
					compoundId.setSequenceId(addSeq);
					compoundId.setUserId(dbUser.getUserId());
					userContact.setCompoundId(compoundId);
					userContact.setUser(dbUser);
					addSeq++;
					makePersistent(userContact);
				}
			}
		} catch (IOException e) {
			// An IOException from reading the upload is printed and rethrown with its own type;
			// this catch must precede the general one, which would otherwise take it.
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			// Any other failure reaches the caller as a plain Exception carrying only the original
			// message, without the original type or cause.
			throw new Exception(e.getMessage());
		}
		return persistedUserId;
	}

	/**
	 * This method is used to  Use For Update User Information
	 *
	 * @see com.tt.nc.user.dao.UserDAO#updateUserImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public void updateUserImpl(User user) throws Exception {
		// Failures here are logged and rethrown to the caller.
		try {
			int userId = user.getUserId();
			// The stored copy supplies the existing image path and the old address and contact
			// rows, so the incoming user must carry the id of an existing row.
			User dbUser = getUserByIdImpl(userId);
			MultipartFile userNewImage = user.getUploadImage();
			if (userNewImage != null && userNewImage.getSize() != 0) {
				byte[] imagesBytes = userNewImage.getBytes();
				String fileExtension = getFileExtension(userNewImage.getOriginalFilename());
				String imagePathForDb = CommonUtil.uploadImage(
						"tt.user.image.file.path",
						String.valueOf(dbUser.getUserId()), fileExtension,
						imagesBytes);
				if (imagePathForDb != null) {
					user.setProfileImage(imagePathForDb);
				}
			} else {
				// Without a new upload the stored image path is copied onto the incoming object so
				// the final update keeps it.
				user.setProfileImage(dbUser.getProfileImage());
			}

			Set<UserAddress> newAddressList = user.getUserAddressList();
			// Addresses are replaced only when the incoming set is non-empty; a null or empty set
			// leaves the stored addresses as they are.
			if (newAddressList != null && newAddressList.size() > 0) {
				/** For Deleting  Old Address*/
				Set<UserAddress> addressList = dbUser.getUserAddressList();
				// Old rows are deleted before new ones are saved because the new ones reuse keys
				// (userId,1..n); a user with three stored addresses updated with two ends with
				// keys 1 and 2 only.
				Iterator<UserAddress> addressIterator = addressList.iterator();
				while (addressIterator.hasNext()) {
					UserAddress address = addressIterator.next();
					delete(address);
				}
				/** For Creating  New UserAddress In DB*/
				UserAddress newAddress;
				addressIterator = newAddressList.iterator();
				UserCompoundID compoundId = null;
				int addSeq = 1;
				while (addressIterator.hasNext()) {
					newAddress = addressIterator.next();
					compoundId = new UserCompoundID();
					compoundId.setSequenceId(addSeq);
					compoundId.setUserId(dbUser.getUserId());
					newAddress.setCompoundId(compoundId);
					newAddress.setUser(dbUser);
					addSeq++;
					makePersistent(newAddress);
				}
			}

			Set<UserContacts> newUserContacts = user.getUserContacts();
			// Contacts get the same delete-then-renumber treatment, again only when the incoming
			// set is non-empty.
			if (newUserContacts != null && newUserContacts.size() > 0) {
				/** For Deleting Old UserContacts  */
				Set<UserContacts> userContacts = dbUser.getUserContacts();
				Iterator<UserContacts> contactsIterator = userContacts
						.iterator();
				while (contactsIterator.hasNext()) {
					UserContacts contact = contactsIterator.next();
					delete(contact);
				}

				TTLog.error(2, "[UserDAOImpl][createUserImpl]: New No Of Contacts For UserId :" + dbUser.getUserId() + ":" + userContacts.size());
				/**For Creating New User COntacts In Db*/
				UserContacts newUserContact = null;
				contactsIterator = newUserContacts.iterator();
				UserCompoundID contactCompoundId = null;
				int contactSeq = 1;
				while (contactsIterator.hasNext()) {
					newUserContact = contactsIterator.next();
					contactCompoundId = new UserCompoundID();
					contactCompoundId.setSequenceId(contactSeq);
					contactCompoundId.setUserId(dbUser.getUserId());
					newUserContact.setCompoundId(contactCompoundId);
					newUserContact.setUser(dbUser);
					contactSeq++;
					makePersistent(newUserContact);
				}
			}
			// The user row itself is written last, after its child rows have been replaced.
			update(user);
		} catch (Exception e) {
			TTLog.printStackTrace(2, e);
			throw e;
		}
	}

	/**
	 * Returns the text after the last dot: photo.jpg gives jpg, a.tar.gz gives gz, and a name with
	 * no dot gives an empty string.
	 */
	private static String getFileExtension(String fileName) {
		int dotIndex = fileName.lastIndexOf('.');
		return dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "";
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getUserByIdImpl(int)
	 */
	@Override
	public User getUserByIdImpl(int userId) throws Exception {
		// updateUserImpl relies on this lookup for the stored copy it compares against.
		User user = fetchById(userId, User.class);
		return user;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getUserByAliasImpl(java.lang.String)
	 */
	@Override
	public User getUserByAliasImpl(String userAlias) throws Exception {
		return null;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getUserRolesImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public List<UserRoles> getUserRolesImpl(User user) throws Exception {
		return null;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#updatePasswordImpl(com.tt.nc.user.model.User, java.lang.String)
	 */
	@Override
	public void updatePasswordImpl(User user, String newPasword) throws Exception {
		// A null user is ignored; otherwise the new password goes through UserUtil.encodeString
		// and that result, not the plain text, is stored.
		if (user != null) {
			user.setPassword(new String(UserUtil.encodeString(newPasword)));
			update(user);
		}
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#isUserExistImpl(int)
	 */
	@Override
	public boolean isUserExistImpl(int userId) throws Exception {
		boolean isExist = false;
		return isExist;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#isUserExistImpl(java.lang.String)
	 */
	@Override
	public boolean isUserExistImpl(String userAlias) throws Exception {
		boolean isExist = false;
		return isExist;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getAllUsersImpl(int)
	 */
	@Override
	public List<User> getAllUsersImpl(int siteId) throws Exception {
		List<User> users = fetch(User.class);
		return users;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getUsersByTypeImpl(int)
	 */
	@Override
	public List<User> getUsersByTypeImpl(int userType) throws Exception {
		List<User> users = null;
		return users;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getActiveUsersImpl(int)
	 */
	@Override
	public List<User> getActiveUsersImpl(int siteId) throws Exception {
		List<User> userList = null;
		return userList;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getUsersByQueryImpl(java.lang.String)
	 */
	@Override
	public List<User> getUsersByQueryImpl(String hqlQuery) throws Exception {
		// The string is run as HQL with no positional parameters.
		List<User> users = fetchWithHQL(hqlQuery, null);
		return users;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getMemberGroupsImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public List<GroupModal> getMemberGroupsImpl(User user) throws Exception {
		List<GroupModal> memberGroupsList = null;
		if (user != null) {
			memberGroupsList = new ArrayList<GroupModal>();
			Set<GroupModal> memberGroupsSet = null;
			if (memberGroupsSet != null) {
				memberGroupsList.addAll(memberGroupsSet);
			}
		}
		return memberGroupsList;
	}

	/**
	 * @see com.tt.nc.user.dao.UserDAO#getAdminGroupsImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public List<GroupModal> getAdminGroupsImpl(User user) throws Exception {
		List<GroupModal> adminGroupsList = null;
		if (user != null) {
			adminGroupsList = new ArrayList<GroupModal>();
			Set<GroupModal> adminGroupsSet = null;
			if (adminGroupsSet != null) {
				adminGroupsList.addAll(adminGroupsSet);
			}
		}
		return adminGroupsList;
	}

	/**
	 * This Method Use For Active User
	 * 
	 * @see com.tt.nc.user.dao.UserDAO#activateUserImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public boolean activateUserImpl(User user) throws Exception {
		// Status 1 marks an active user and 0 an inactive one in deActivateUserImpl; the result is
		// true only when a non-null user was given and the update returned normally.
		boolean status = false;
		if (user != null) {
			user.setUserStatus(1);
			update(user);
			status = true;
		}
		return status;
	}

	/**
	 * This Method Use For DeActive User
	 * 
	 * @see com.tt.nc.user.dao.UserDAO#deActivateUserImpl(com.tt.nc.user.model.User)
	 */
	@Override
	public boolean deActivateUserImpl(User user) throws Exception {
		boolean status = false;
		if (user != null) {
			user.setUserStatus(0);
			update(user);
			status = true;
		}
		return status;
	}

	@Override
	public List<GroupModal> fetchAllCompany(List<Object> parameterList,
			List<Object> roleList) throws Exception {
		// Columns are joined with commas, e.g. [gm.groupId, gm.groupName] yields " SELECT
		// gm.groupId , gm.groupName".
		StringBuilder query = new StringBuilder();
		if (parameterList != null && !parameterList.isEmpty()) {
			query.append(" SELECT ");
			int i = 0;
			for (Object object : parameterList) {
				if (i == 0) {
					query.append(object);
				} else {
					query.append(" , " + object);
				}
				i++;
			}
			// Joins each group to its organization and keeps only those with status 1 and
			// approvalStatus 1.
			query.append(" FROM GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId and om.status=1 and om.approvalStatus=1");

			// roleList serves as both marker list and parameter list: three elements with
			// ByAgencyCode at index 1 filter by type and organizationId, and removing the marker
			// turns [type, ByAgencyCode, orgId] into [type, orgId] to match the two placeholders.
			// The caller's list is changed in place.
			if (roleList != null && roleList.size() == 3
					&& "ByAgencyCode".equals(roleList.get(1))) {
				query.append("  AND om.organizationType=?   AND om.organizationId=? ");
				roleList.remove(1);
			} else if (roleList != null && roleList.size() == 3
					&& "searchOperatingCountry".equals(roleList.get(2))) {
				query.append("  AND om.organizationType=?");
				// Index 2 is removed before index 1 so the second removal still hits the right
				// element: [type, x, searchOperatingCountry] becomes [type], matching one
				// placeholder.
				roleList.remove(2);
				roleList.remove(1);
			} else if (roleList != null && roleList.size() == 3) {
				// A three-element list without markers binds in order to type, parentGroupId and
				// organizationId; type 2 also requires factApprovalStatus 1.
				query.append("  AND om.organizationType=?  AND gm.parentGroupId=?  AND om.organizationId=? ");
				if(Integer.valueOf("2").equals(roleList.get(0)) || Integer.valueOf("2").equals(roleList.get(0))){
					query.append(" and om.factApprovalStatus=1");
				}
				
			} else if (roleList != null && roleList.size() == 2) {
				// Two elements bind to type and parentGroupId.
				query.append("  AND om.organizationType=?  AND gm.parentGroupId=? ");
				if(Integer.valueOf("2").equals(roleList.get(0)) || Integer.valueOf("2").equals(roleList.get(0))){
					query.append(" and om.factApprovalStatus=1");
				}
			} else if (roleList != null && roleList.size() == 1) {
				// One element binds to type alone.
				query.append("  AND om.organizationType=?");
				if(Integer.valueOf("2").equals(roleList.get(0)) || Integer.valueOf("2").equals(roleList.get(0))){
					query.append(" and om.factApprovalStatus=1");
				}
			}
			// For a null list or any other size no parameter filter is added and the list is
			// passed on unchanged.
			query.append("   ORDER BY gm.groupName");
		} else {
			// Without a column list the whole group entity is selected, filtered only by
			// organization type through one placeholder and without the status filters above.
			query.append("SELECT gm FROM GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId AND om.organizationType=? ORDER BY gm.groupName");
		}
		// Receives roleList after any marker removal, so its length matches the placeholders
		// appended above.
		List<GroupModal> groupModals = fetchWithHQL(
				query.toString(), roleList);
		return groupModals;
	}

	@Override
	public List getOrganization(String organizationId) throws Exception {
		// Native SQL with one positional parameter, returning the GROUP_ID of each matching
		// organization row.
		String supplierQuery = "SELECT GROUP_ID FROM TT_ORGANIZATION where ORGANIZATION_ID=?";
		List<Object> queryParams = new ArrayList<Object>();
		queryParams.add(organizationId);
		return fetchObjectWithSQL(supplierQuery, queryParams);
	}

	@Override
	public List getGroupUsers(String groupId) throws Exception {
		// Returns the USER_ID of every user mapped to the given group.
		String supplierQuery = "select USER_ID from TT_GROUP_USER_MAPPING where group_id=?";
		List<Object> queryParams = new ArrayList<Object>();
		queryParams.add(groupId);
		return fetchObjectWithSQL(supplierQuery, queryParams);
	}

	@Override
	public List getUser(String userId) throws Exception {
		// Returns the name columns of the user row with this id.
		String supplierQuery = "SELECT FIRST_NAME,MIDDLE_NAME,LAST_NAME FROM TT_USER where USER_ID=?";
		List<Object> queryParams = new ArrayList<Object>();
		queryParams.add(userId);
		return fetchObjectWithSQL(supplierQuery, queryParams);
	}

	@Override
	public List getUserDetails(String userId) throws Exception {
		// Returns the email, mobile and fax columns of the user row with this id.
		String supplierQuery = "SELECT EMAIL,MOBILE_NUMBER,FAX FROM TT_USER where USER_ID=?";
		List<Object> queryParams = new ArrayList<Object>();
		queryParams.add(userId);
		return fetchObjectWithSQL(supplierQuery, queryParams);
	}

	@Override
	public List<GroupModal> getAgencyListByUserType(GroupModal groupModal)
			throws Exception {
		// Selects groups two levels below the given parent: the subquery finds its direct children
		// and the outer query keeps groups whose parent is one of them, e.g. parent 10 with
		// children 20 and 21 yields groups under 20 or 21 whose organization has the given type;
		// DISTINCT drops repeats.
		String query = "select DISTINCT gm.groupId,gm.groupName FROM GroupModal gm,OrganizationModel org "
				                       +"WHERE gm.groupId = org.groupId   AND gm.parentGroupId "
				                       +"IN (SELECT grp.groupId FROM GroupModal grp WHERE grp.parentGroupId = ?) "
				                           +"AND  org.organizationType=?";
		List<Object> parameterList =new ArrayList<Object>();
		// Parameters are added in placeholder order: parentGroupId for the subquery, then
		// organization type; getOrgModal() and its type must be non-null.
		parameterList.add(groupModal.getParentGroupId());
		parameterList.add(groupModal.getOrgModal().getOrganizationType());
		// Types 2 and 3 also require factApprovalStatus 1; the clause has no placeholder, so the
		// parameter list stays the same.
		if(groupModal.getOrgModal().getOrganizationType().intValue() == 2
				|| groupModal.getOrgModal().getOrganizationType().intValue() == 3){
			query+= " and org.factApprovalStatus=1";
		}
		return fetchWithHQL(query,parameterList);
	}
}
