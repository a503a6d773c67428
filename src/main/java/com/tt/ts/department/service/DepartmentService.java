/*
 * Wraps each department operation in a ResultBean. Any exception becomes an error code, a message
 * from the localized ApplicationResources bundle, and a TTLog stack trace. Inserts and updates go
 * through ContentManager, single records are loaded by id through GeoLocationManager, and lists,
 * name checks and counts go through DepartmentManager. Saves and edits leave status at 0, and only
 * an approval status of 1 moves it to 1. A staff lookup blocks status changes for any department
 * that still has staff.
 */
package com.tt.ts.department.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.department.manager.DepartmentManager;
import com.tt.ts.department.model.DepartmentModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class DepartmentService {

	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private ContentManager contentManager;

	@Autowired
	DepartmentManager departmentManager;

	@Autowired
	GeoLocationManager geoLocationManager;
	
	@Autowired
	StaffManager staffManager;

	public ResultBean saveDepartment(DepartmentModel departmentModel, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			departmentModel.setCreationTime(new Date());
			departmentModel.setLastModTime(new Date());
			// New departments start inactive and unapproved; only an approval later sets status to
			// 1.
			departmentModel.setStatus(0);
			if (sessionBean != null) {
				departmentModel.setCreatedBy(sessionBean.getUserId());
				departmentModel.setLastUpdatedBy(sessionBean.getUserId());
				departmentModel.setSiteId(sessionBean.getSiteId());
				departmentModel.setApprovalStatus(0);
				// User type 1 gets approver 0; every other user routes the record to the approver
				// id held in their session.
				departmentModel.setApprovalUserId(
						(sessionBean.getUserType() == 1) ? 0 : sessionBean.getApprovalId());
			}

			// Without a session bean, the creator, site and approval fields stay as the caller
			// sent them.
			contentManager.createContent(departmentModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(departmentModel.getContentId());

		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1000";
			resultBean.setErrorCode(errorCode);
			// The error code doubles as the bundle key for the message. A missing key throws
			// MissingResourceException from inside the catch block, and it escapes this method.
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}

	public ResultBean updateDepartment(DepartmentModel departmentModel, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Every edit resets status to 0 first, so it stays 0 unless one of the approval
			// branches below sets it to 1.
			departmentModel.setStatus(0);
			departmentModel.setLastModTime(new Date());
			if (sessionBean != null) {
				departmentModel.setLastUpdatedBy(sessionBean.getUserId());
				// User type 2 approves directly: status becomes 1 only when approvalStatus is 1,
				// otherwise 0.
				if (sessionBean.getUserType() == 2) {
					departmentModel.setApprovalDate(new Date());
					departmentModel.setApprovalBy(sessionBean.getUserId());
					departmentModel
							.setStatus((departmentModel.getApprovalStatus() != null
									&& departmentModel.getApprovalStatus() == 1)
											? departmentModel.getApprovalStatus()
											: 0);
				} else if (sessionBean.getUserType() != 2 && departmentModel.getApprovalStatus() != null
						&& departmentModel.getApprovalStatus() > 0
						&& departmentModel.getDisplayRights() != null && !departmentModel.getDisplayRights().isEmpty()
						&& "true".equals(departmentModel.getDisplayRights().split("#")[2])) {
					// Reached when a user who is not type 2 sends a positive approvalStatus and
					// the third '#' field of displayRights is "true", as in "a#b#true". Fewer than
					// three fields throw, and the update fails with TSDPTN1001.
					departmentModel.setApprovalDate(new Date());
					departmentModel.setApprovalBy(sessionBean.getUserId());
					departmentModel
							.setStatus((departmentModel.getApprovalStatus() != null
									&& departmentModel.getApprovalStatus() == 1)
											? departmentModel.getApprovalStatus()
											: 0);
				} else if (sessionBean.getUserType() != 2 && (departmentModel.getDisplayRights() != null
						&& !departmentModel.getDisplayRights().isEmpty())
						&& ("true".equals(departmentModel.getDisplayRights().split("#")[1]))) {
					// Reached when the second '#' field is "true", as in "a#true#false". The
					// record is handed to the session's approver, and status stays 0.
					departmentModel.setApprovalUserId(sessionBean.getApprovalId());
				}
				
			}
			contentManager.updateContent(departmentModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(departmentModel.getContentId());

		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}

	public ResultBean searchDepartment(DepartmentModel departmentModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<DepartmentModel> searchDepartmentModel = departmentManager.searchDepartment(departmentModel);
			// A null or empty result leaves the bean as constructed, with no list and no error
			// flag set here.
			if (searchDepartmentModel != null && !searchDepartmentModel.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(searchDepartmentModel);
				resultBean.setIserror(false);
			}
		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}

	public ResultBean fetchDepartment() {
		ResultBean resultBean = new ResultBean();
		try {
			List<DepartmentModel> fecchDepartmentModel = departmentManager.fetchDepartment();
			// As in search, no rows leaves the bean untouched.
			if (fecchDepartmentModel != null && !fecchDepartmentModel.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(fecchDepartmentModel);
				resultBean.setIserror(false);
			}
		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}
	public ResultBean fetchDepartmentById(int deptId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Loads by primary key through the geolocation manager's generic lookup. A missing
			// record leaves the bean untouched, and failures reuse code TSDPTN1003.
			DepartmentModel departmentModal = (DepartmentModel) geoLocationManager.fetchObjectById(deptId,
					DepartmentModel.class);
			if (departmentModal != null) {
				resultBean.setResultObject(departmentModal);
				resultBean.setIserror(false);
			}
		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}

	public ResultBean checkDuplicate(String colValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = departmentManager.checkDuplicate(colValue);
			// True means a department with exactly this name exists.
			resultBean.setResultBoolean(status);
			resultBean.setIserror(false);

		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode));
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}

	public ResultBean approvalStatusUpdate(Integer deptId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			
			DepartmentModel deptModel = (DepartmentModel) geoLocationManager.fetchObjectById(deptId,
					DepartmentModel.class);
			
			// If the lookup returned null, this line throws, and the failure is reported as
			// TSDPTN1003.
			deptModel.setContentId(deptId);
			deptModel.setAction("Approval");
			// Only a dataFor of "approveRemarks", ignoring case, approves; any other value, null
			// included, rejects with approval status 2.
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				deptModel.setApprovalStatus(1);
			} else {
				deptModel.setApprovalStatus(2);
			}
			deptModel.setApprovalRemarks((remarkVal == null || remarkVal.isEmpty()) ? "" : remarkVal.trim());
			deptModel.setApprovalDate(new Date());
			deptModel.setLastModTime(new Date());
			deptModel.setApprovalBy(userSessionBean.getUserId());
			// Approval gives status 1 and rejection gives status 0, so a rejected department is
			// inactive.
			deptModel.setStatus((deptModel.getApprovalStatus() != null && deptModel.getApprovalStatus() == 1)
					? deptModel.getApprovalStatus()
					: 0);
			contentManager.updateContent(deptModel);
			// For example, an approval yields "Department Approved Successfully!!".
			resultBean.setResultString("Department " 
					+ ((deptModel.getApprovalStatus() != null && deptModel.getApprovalStatus() == 1) ? "Approved" : "Rejected")
					+ " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return resultBean;
	}
	
	public ResultBean updateDepartmentStatus(UserSessionBean userSessionBean,DepartmentModel departmentModel) {
		ResultBean resultBean = new ResultBean();
		// A null model, or a content id of 0 or less, returns an empty bean without touching
		// anything.
		if(departmentModel != null && departmentModel.getContentId() > 0) {
			Staff s = new Staff();
			s.setDepartment(departmentModel.getContentId());
			try {
				// Any staff whose department is this id blocks the change with TSDPTN1004, and
				// nothing is updated.
				List<Staff> staffs = staffManager.getStaffList(s);
				if(staffs != null && !staffs.isEmpty()){
					resultBean.setIserror(true);
					resultBean.setErrorCode("TSDPTN1004");
					resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("TSDPTN1004"));
				}else{
					DepartmentModel depModel = (DepartmentModel) geoLocationManager.fetchObjectById(departmentModel.getContentId(), DepartmentModel.class);
					// Only status and modification time change on the stored record. The incoming
					// status is used only when currentSearchStatus is set; otherwise status
					// becomes 0.
					depModel.setStatus(departmentModel.getCurrentSearchStatus() != null?departmentModel.getStatus():0);
					depModel.setLastModTime(new Date());
					contentManager.updateContent(depModel);
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSDPTN1001";
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
				TTLog.printStackTrace(16, errorCode, e);
			}
			
		}
		return resultBean;
	}

	public int getDepartmentSearchCount(DepartmentModel department) {
		Integer totalCount = 0;
		try {
			long count = departmentManager.getTotalDepartmentSearchCount(department);
			// The count is converted through its decimal string, so a value beyond int range
			// throws, TSKC1002 is logged, and 0 is returned.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception exception) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(16, errorCode, exception);
		}
		return totalCount;
	}

}
