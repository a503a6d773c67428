/*
 * Spring component that forwards staff and user requests to two injected DAOs without adding logic
 * of its own. getUserById goes to UserDAO and every other method goes to StaffDao. Results and
 * exceptions pass through unchanged.
 */
package com.tt.ts.staff.manager;

import com.tt.nc.user.dao.UserDAO;
import com.tt.nc.user.model.User;
import com.tt.ts.role.modal.UserRoleMapping;
import com.tt.ts.staff.dao.StaffDao;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.staff.model.UserGroupMappingModel;
import com.tt.ts.staff.model.UserOperatingCountryModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StaffManager {

  
  /**
   * Field injection: both DAOs are package-visible and set by Spring, so a StaffManager built with
   * new has null fields.
   */
  @Autowired
  UserDAO userDao;
  
  @Autowired
  StaffDao staffDao;

  public void saveStaff(Staff s) throws Exception {
    staffDao.saveStaff(s);
  }

  /**
   * This is the only call routed to UserDAO, whose getUserByIdImpl does the lookup.
   */
  public User getUserById(int userId) throws Exception {
    return userDao.getUserByIdImpl(userId);
  }

  public void updateStaff(Staff s) throws Exception {
    staffDao.updateStaff(s);

  }

  public List<Staff> getStaffList(Staff s) throws Exception {
    return staffDao.getStaffList(s);
  }

  public List<User> fetchApproverUserType() throws Exception {
    return staffDao.fetchApproverUserType();
  }

  public List<UserRoleMapping> getRoleListByUserId(Integer userId) throws Exception {
    return staffDao.getRoleListByUserId(userId);
  }

  /**
   * Takes a Staff filter like getStaffList, but returns a count from the DAO's getTotalStaffCount
   * instead of rows.
   */
  public long getTotalStaffSearchCount(Staff staff) throws Exception {
    return staffDao.getTotalStaffCount(staff);
  }

  public List<UserGroupMappingModel> getSelectedBranch(Integer userId) throws Exception {
    return staffDao.getSelectedBranch(userId);
  }

  public List<UserOperatingCountryModel> getSelectedOperatingCountry(Integer userId)
      throws Exception {
    return staffDao.getSelectedOperatingCountry(userId);
  }

  public String getUserTypeByUserId(Integer userId) throws Exception {
    return staffDao.getUserTypeByUserId(userId);
  }

}
