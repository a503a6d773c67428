/*
 * Reads and writes staff records together with their user rows and the branch, role and
 * operating-country mappings attached to them. Listing and counting build the same filters from
 * one Staff object into two queries, HQL for the rows and native SQL for the total, each
 * collecting bind values in a list whose order must follow the placeholders. Saves and updates
 * open their own session and transaction, roll back and rethrow on a HibernateException, and close
 * the session in every case. The remaining reads are single queries bound to one user id.
 */
package com.tt.ts.staff.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.user.model.User;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.staff.model.UserGroupMappingModel;
import com.tt.ts.staff.model.UserOperatingCountryModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Component;

@Component(value = "staffDAO")
public class StaffDaoImpl extends GenericDAOImpl<Object, Long> implements StaffDao {

	/**
	 * Get Staff list
	 * 
	 * @param staff
	 * @return List
	 * @throws Exception
	 */
	@Override
	public List<Staff> getStaffList(Staff staff) throws Exception {

		// The three-way join yields one row per staff, user and group mapping, so a user mapped to
		// two groups is listed twice; each filter below is appended as text onto this base string.
		String hql = "SELECT DISTINCT u.firstName,u.userAlias,s.status,u.lastModifiedDate,u.userId,ug.groupId, u.password,u.mobileNo,u.mobileNo1,u.email, s.staffCode,s.department,s.designation,s.isUndercut,s.isUndercutBelowNetPrice,u.userId, u.approvalId,u.userType,s.approvalRemarks,s.approvalStatus,s.approvalUserId,u.importPnr,ug.groupId FROM Staff s,User u, UserGroupMappingModel ug where s.id  =  u.userId and s.id = ug.userId ";

		// Bind values go in the same order the ? placeholders are appended; each filter adds its
		// text and its value together so the two stay aligned.
		List<Object> parameterList = new ArrayList<Object>();

		if (staff.getUserAlias() != null && !staff.getUserAlias().isEmpty()) {
			hql += "and u.userAlias LIKE ?";
			// Alias and first name match as substrings: input ' ann ' is trimmed and bound as
			// '%ann%'.
			parameterList.add("%" + staff.getUserAlias().trim() + "%");
		}
		if (staff.getFirstName() != null && !staff.getFirstName().isEmpty()) {
			hql += "and u.firstName LIKE ?";
			parameterList.add("%" + staff.getFirstName().trim() + "%");
		}
		// A null or non-positive branch, department or designation means no filter on that column.
		if (staff.getBranch() != null && staff.getBranch() > 0) {
			hql += "and ug.groupId = ?";
			parameterList.add(staff.getBranch());
		}
		if (staff.getUserBranchList() != null && !staff.getUserBranchList().isEmpty()) {
			// bindGroupIds adds its values to parameterList while the string is being built, so
			// they land after any earlier filter values, matching the placeholder order.
			hql += " and ug.groupId IN (" + bindGroupIds(staff.getUserBranchList(), parameterList) + ") ";
		}

		if (staff.getDepartment() != null && staff.getDepartment() > 0) {
			hql += "and s.department = ?";
			parameterList.add(staff.getDepartment());
		}

		if (staff.getDesignation() != null && staff.getDesignation() > 0) {
			hql += "and s.designation = ?";
			parameterList.add(staff.getDesignation());
		}

		// Status uses -1 and below as its no-filter value, so a status of 0 is still filtered on.
		if (staff.getStatus() != null && staff.getStatus() > -1) {
			hql += "and s.status = ?";
			parameterList.add(staff.getStatus());
		}

		if (staff.getStaffCode() != null && !staff.getStaffCode().isEmpty()) {
			hql += "and s.staffCode = ?";
			parameterList.add(staff.getStaffCode());
		}

		// A positive id narrows the result to that single staff member.
		if (staff.getId() > 0) {
			hql += "and s.id = ?";
			parameterList.add(Integer.valueOf(staff.getId()));
		}

		// Applied only when a requesting user with a positive id is attached; type 7 narrows rows
		// to user type 8 and type 6 to type 4, while any other type sees every type.
		if (staff.getUser() != null && staff.getUser().getUserId() != null && staff.getUser().getUserId() > 0) {

			// restrict the listed user type by the requesting user's type
			if (staff.getUser().getUserType() == 7) {
				hql += " and u.userType = ?";
				parameterList.add(Integer.valueOf(8));
			}
			if (staff.getUser().getUserType() == 6) {
				hql += " and u.userType = ?";
				parameterList.add(Integer.valueOf(4));
			}
		}

		List<Staff> staffList;

		// Both page number and page size must be positive to page; otherwise all matching rows
		// come back from one query.
		if (staff != null && staff.getPageNumber() > 0 && staff.getMaxRecordPerPage() > 0) {
			staffList = getPaginatedDataWithHQL(staff.getPageNumber(), staff.getMaxRecordPerPage(), hql, parameterList);
		} else {
			staffList = fetchWithHQL(hql, parameterList);
		}
		return staffList;

	}

	/**
	 * Save Staff
	 * 
	 * @param staff
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void saveStaff(Staff staff) throws Exception {
		// A fresh session is opened and closed here rather than shared, so this save commits on
		// its own.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			if (tx != null) {
				User user = staff.getUser();
				// The user is saved first so its id is assigned; the staff row reuses it as its
				// own id and builds its code from it, e.g. user id 42 gives staff id 42 and code
				// EMP42.
				session.save(user);

				staff.setId(user.getUserId());
				staff.setStaffCode("EMP" + user.getUserId());
				session.save(staff);
				session.flush();
				tx.commit();
			}
		} catch (HibernateException e) {
			// Rolling back here means neither the user nor the staff row persists when either save
			// fails; the exception is then rethrown to the caller.
			if (tx != null) {
				tx.rollback();
			}
			TTLog.error(0, "Hibernate Exception  ::  " + e);
			e.printStackTrace();
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * Update Staff
	 * 
	 * @param staff
	 * @return void
	 * @throws Exception
	 */
	@Override
	public void updateStaff(Staff staff) throws Exception {
		Session groupSession = getSessionFactory().openSession();
		// The transaction begins before the try, so the deletes, the user save and the staff
		// update all share it and commit or roll back together.
		Transaction tx = groupSession.beginTransaction();
		List<String> hqlList = new ArrayList<String>();
		List<Object> paramList = new ArrayList<Object>();
		try {

			// Only the action 'Update', in any letter case, clears the mappings and saves the
			// user; any other or missing action updates just the staff row.
			if (staff.getAction() != null && !staff.getAction().isEmpty()
					&& "Update".equalsIgnoreCase(staff.getAction())) {
				String userGrpMapping = "DELETE FROM UserGroupMappingModel ug WHERE ug.userId= ?";
				String userRoleMapping = "DELETE FROM UserRoleMapping ur WHERE ur.user= ?";

				// For deleting mapped operating country and user group
				String userBranchMapping = "DELETE FROM UserOperatingCountryModel ug WHERE ug.userId= ?";
				hqlList.add(userBranchMapping);

				hqlList.add(userGrpMapping);
				hqlList.add(userRoleMapping);
				// One staff id serves all three delete statements in the list.
				paramList.add(Integer.valueOf(staff.getId()));
				// The deletes run in this session and transaction, so a later failure before
				// commit rolls them back too.
				deleteChildTableListItem(hqlList, paramList, groupSession, tx);

				User user = staff.getUser();
				groupSession.saveOrUpdate(user);
			}
			groupSession.update(staff);
			groupSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.error(0, "Hibernate Exception  ::  " + e);
			e.printStackTrace();
			throw e;
		} finally {
			groupSession.close();
		}
	}

	/**
	 * Get Approver list
	 * 
	 * @return List
	 * @throws Exception
	 */
	@Override
	public List<User> fetchApproverUserType() throws Exception {
		List<Object> hqlList = new ArrayList<Object>();
		// The single bound value, 2, is the user type matched.
		String hqlQuery = " FROM User u WHERE u.userType = ?  and u.userStatus=1 and u.disableSignIn=1 ";
		// Only users with userStatus 1 and disableSignIn 1 are returned.
		hqlList.add(2);
		return fetchWithHQL(hqlQuery, hqlList);
	}

	/**
	 * Get Role list by user Id
	 * 
	 * @param userId
	 * @return List
	 * @throws Exception
	 */
	@Override
	public List<UserRoleMapping> getRoleListByUserId(Integer userId) throws Exception {
		List<Object> paramList = new ArrayList<>();
		// The 1=1 base lets the optional filter start with 'and'; a null or non-positive userId
		// leaves it off and every role mapping is returned.
		String hqlQuery = "From UserRoleMapping ur where 1=1 ";
		if (hqlQuery != null && !hqlQuery.isEmpty()) {
			if (userId != null && userId > 0) {
				hqlQuery = hqlQuery + " and ur.user=?";
				paramList.add(userId);
			}
		}
		return fetchWithHQL(hqlQuery, paramList);
	}

	/**
	 * @param staff
	 * @return totalCount
	 * @throws Exception
	 */
	@Override
	public long getTotalStaffCount(Staff staff) throws Exception {

		// Native SQL over table and column names. It counts distinct alias, id and group rows, so a user
		// mapped to several groups is counted once per group, as getStaffList lists them. Keep the filters in step with getStaffList.
		String hql = "select count(*) from (select distinct u.USER_ALIAS,u.USER_ID,ug.GROUP_ID FROM TT_TS_USER_STAFF s join TT_USER u on s.USER_ID = u.USER_ID join TT_GROUP_USER_MAPPING ug on s.USER_ID = ug.USER_ID WHERE 1=1 ";

		List<Object> parameterList = new ArrayList<Object>();

		if (staff.getUserAlias() != null && !staff.getUserAlias().isEmpty()) {
			hql += " and u.USER_ALIAS LIKE ?";
			parameterList.add("%" + staff.getUserAlias().trim() + "%");
		}
		if (staff.getFirstName() != null && !staff.getFirstName().isEmpty()) {
			hql += " and u.FIRST_NAME LIKE ?";
			parameterList.add("%" + staff.getFirstName().trim() + "%");
		}
		if (staff.getBranch() != null && staff.getBranch() > 0) {
			hql += " and ug.GROUP_ID = ?";
			parameterList.add(staff.getBranch());
		}

		// The same placeholder builder as the list query, so both queries bind branch ids
		// identically.
		if (staff.getUserBranchList() != null && !staff.getUserBranchList().isEmpty()) {
			hql += " and ug.GROUP_ID IN (" + bindGroupIds(staff.getUserBranchList(), parameterList) + ") ";
		}
		if (staff.getDepartment() != null && staff.getDepartment() > 0) {
			hql += " and s.DEPARTMENT = ?";
			parameterList.add(staff.getDepartment());
		}

		if (staff.getDesignation() != null && staff.getDesignation() > 0) {
			hql += " and s.DESIGNATION = ?";
			parameterList.add(staff.getDesignation());
		}

		if (staff.getStatus() != null && staff.getStatus() > -1) {
			hql += " and s.STATUS = ?";
			parameterList.add(staff.getStatus());
		}

		if (staff.getStaffCode() != null && !staff.getStaffCode().isEmpty()) {
			hql += " and s.STAFF_CODE = ?";
			parameterList.add(staff.getStaffCode());
		}

		if (staff.getId() > 0) {
			hql += " and s.USER_ID = ?";
			parameterList.add(Integer.valueOf(staff.getId()));
		}

		if (staff.getUser() != null && staff.getUser().getUserId() != null && staff.getUser().getUserId() > 0) {

			// restrict the counted user type by the requesting user's type
			if (staff.getUser().getUserType() == 7) {
				hql += " and u.USER_TYPE = ?";
				parameterList.add(Integer.valueOf(8));
			}
			if (staff.getUser().getUserType() == 6) {
				hql += " and u.USER_TYPE = ?";
				parameterList.add(Integer.valueOf(4));
			}
		}
		// Closes and names the derived table that the outer count(*) reads from.
		hql += " ) test";
		return fetchSQLCount(hql, parameterList);
	}

	/**
	 * @param userId
	 * @throws Exception
	 */
	@Override
	public List<UserGroupMappingModel> getSelectedBranch(Integer userId) throws Exception {
		// Returns every group mapping row of the user, or an empty list if there are none.
		String hqlQuery = "from UserGroupMappingModel ugm where ugm.userId=?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(userId);
		return fetchWithHQL(hqlQuery, paList);
	}

	@Override
	public List<UserOperatingCountryModel> getSelectedOperatingCountry(Integer userId) throws Exception {
		// Returns every operating-country mapping row of the user, or an empty list if there are
		// none.
		String hqlQuery = "from UserOperatingCountryModel ugm where ugm.userId=?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(userId);
		return fetchWithHQL(hqlQuery, paList);
	}
	
	@Override
	public String getUserTypeByUserId(Integer userId) throws Exception {
		String userType ="";
		List<Object> paraList = new ArrayList<>();
		paraList.add(userId);
		// Native SQL joins the user's type code to the enum table's USER_TYPE entries to get its
		// text value.
		String query = "SELECT E.VALUE FROM  TT_ENUM_VALUES E INNER JOIN TT_USER U ON E.INT_CODE=U.USER_TYPE AND E.TYPE_NAME='USER_TYPE' AND U.USER_ID=?";
		List<Object> myList = fetchWithSQL(query,paraList);
		// If several rows match, the last one wins; with no matching row the empty string is
		// returned.
		for(Object ob:myList) {
			userType = ob.toString();
		}
		return userType;
	}

	/**
	 * Builds one ? per group id, comma separated, and appends each id, trimmed and parsed to
	 * Integer, to parameterList in the same order; e.g. ['3', ' 5 '] gives '?,?' and adds 3 and 5.
	 * A non-numeric id throws NumberFormatException while the query string is still being built.
	 */
	private static String bindGroupIds(Iterable<? extends CharSequence> groupIds, List<Object> parameterList) {
		StringBuilder placeholders = new StringBuilder();
		for (CharSequence groupId : groupIds) {
			if (placeholders.length() > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
			parameterList.add(Integer.valueOf(groupId.toString().trim()));
		}
		return placeholders.toString();
	}
}
