/*
 * Declares the persistence operations for staff: filtered, optionally paged listing with a
 * matching total count, saving and updating staff together with their user, and per-user lookups
 * of roles, branches, operating countries and the user-type label. Every method may throw a
 * checked Exception.
 */
package com.tt.ts.staff.dao;

import com.tt.nc.user.model.User;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.staff.model.UserGroupMappingModel;
import com.tt.ts.staff.model.UserOperatingCountryModel;

import java.util.List;

public interface StaffDao {

	List<Staff> getStaffList(Staff staff) throws Exception;

	void saveStaff(Staff staff) throws Exception;

	void updateStaff(Staff staff) throws Exception;

	List<User> fetchApproverUserType() throws Exception;

	List<UserRoleMapping> getRoleListByUserId(Integer userId) throws Exception;

	long getTotalStaffCount(Staff staff) throws Exception;

	List<UserGroupMappingModel> getSelectedBranch(Integer userId) throws Exception;
	
	List<UserOperatingCountryModel> getSelectedOperatingCountry(Integer userId) throws Exception;
	
	String getUserTypeByUserId(Integer userId) throws Exception;

}
