/*
 * Runs designation create, update, approval, status change and lookups, and turns each outcome
 * into a ResultBean instead of throwing. Writes go through ContentManager, single-row reads
 * through GeoLocationManager.fetchObjectById, and list queries through DesignationManager. Each
 * ResultBean-returning method catches exceptions, sets iserror, an error code and a message from
 * the ApplicationResources bundle for the current locale, and logs the stack trace. On the
 * approval paths, status becomes 1 only when approvalStatus is 1, and 0 otherwise.
 */
package com.tt.ts.designation.services;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.designation.manager.DesignationManager;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class DesignationService {

	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	DesignationManager designationManager;
	@Autowired
	GeoLocationManager geoLocationManager;

	@Autowired
	private ContentManager contentManager;

	@Autowired
	StaffManager staffManager;

	/**
	 * New designations start with status 0. With a session they also start unapproved
	 * (approvalStatus 0) and are routed to the session's approvalId, except for user type 1, which
	 * gets approval user id 0. Without a session only the times and the status are set. The result
	 * integer is the content id read from the model after createContent returns.
	 */
	public ResultBean saveDesignation(DesignationModel designationModel, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {

			designationModel.setCreationTime(new Date());
			designationModel.setStatus(0);

			if (sessionBean != null) {
				designationModel.setCreatedBy(sessionBean.getUserId());
				designationModel.setLastUpdatedBy(sessionBean.getUserId());
				designationModel.setSiteId(sessionBean.getSiteId());

				designationModel.setApprovalStatus(0);
				designationModel
						.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getApprovalId() : 0);

			}
			designationModel.setLastModTime(new Date());

			this.contentManager.createContent(designationModel);

			resultBean.setIserror(false);
			resultBean.setResultInteger(designationModel.getContentId());

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDGNN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	public ResultBean updateDesignation(DesignationModel designationModel, UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {

			// Status is reset to 0 here and raised only on an approval path below. Example:
			// approvalStatus 1 there gives status 1, while approvalStatus 2 gives status 0.
			designationModel.setStatus(0);
			designationModel.setLastModTime(new Date());

			if (sessionBean != null) {
				designationModel.setLastUpdatedBy(sessionBean.getUserId());

			}

			// User type 2 always records the approval date and the approver, whatever
			// approvalStatus holds.
			if (sessionBean != null && sessionBean.getUserType() == 2) {
				designationModel.setApprovalDate(new Date());
				designationModel.setApprovalBy(sessionBean.getUserId());
				designationModel.setStatus(
						designationModel.getApprovalStatus() != null && designationModel.getApprovalStatus() == 1
								? designationModel.getApprovalStatus() : 0);
			} else {
				// Third "#"-separated display right allows direct approval
				if (sessionBean != null && sessionBean.getUserType() != 2 && designationModel.getApprovalStatus() != null && designationModel.getApprovalStatus()>0
						&& designationModel.getDisplayRights() != null && !designationModel.getDisplayRights().isEmpty()
						&& "true".equals(designationModel.getDisplayRights().split("#")[2])) {
					designationModel.setApprovalDate(new Date());
					designationModel.setApprovalBy(sessionBean.getUserId());
					designationModel.setStatus(
							designationModel.getApprovalStatus() != null && designationModel.getApprovalStatus() == 1
									? designationModel.getApprovalStatus() : 0);
				} else {
					// If approval is not allowed but the second display-rights field is "true",
					// the record is routed to the session's approval id. Fields are read by
					// position after split("#"). A string with too few fields throws
					// ArrayIndexOutOfBoundsException, which the catch reports as TSDGNN1001.
					if (sessionBean != null && sessionBean.getUserType() != 2 && designationModel.getDisplayRights() != null && !designationModel.getDisplayRights().isEmpty()
							&& "true".equals(designationModel.getDisplayRights().split("#")[1])) {
						designationModel.setApprovalUserId(sessionBean.getApprovalId());
					}
				}
			}

			this.contentManager.updateContent(designationModel);

			resultBean.setIserror(false);
			resultBean.setResultInteger(designationModel.getContentId());

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDGNN1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	
	/**
	 * When the query returns no rows, this method sets nothing on the ResultBean, neither a list
	 * nor an error flag.
	 */
	public ResultBean searchDesignation(DesignationModel designationModel) {
		ResultBean resultBean = new ResultBean();
		try {

			List<DesignationModel> searchDesignationList = this.designationManager.searchDesignation(designationModel);

			if (searchDesignationList != null && !searchDesignationList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(searchDesignationList);
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDGNN1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Lists only active (status 1) and approved (approvalStatus 1) designations. As in
	 * searchDesignation, an empty result leaves the ResultBean untouched.
	 */
	public ResultBean fetchDesignation() {
		ResultBean resultBean = new ResultBean();
		try {

			List<DesignationModel> fetchDesignationList = this.designationManager.fetchDesignation();

			if (fetchDesignationList != null && !fetchDesignationList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(fetchDesignationList);
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDGNN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Loads by id through GeoLocationManager's generic fetch. A null result leaves the ResultBean
	 * unset, and failures report code TSDPTN1003.
	 */
	public ResultBean fetchDesignationById(int id) {
		ResultBean resultBean = new ResultBean();
		try {

			DesignationModel designationModel = (DesignationModel) this.geoLocationManager.fetchObjectById(id,
					DesignationModel.class);

			if (designationModel != null) {

				resultBean.setResultObject(designationModel);
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}
	
	/**
	 * resultBoolean is true when any stored designation has exactly this name, whatever its
	 * status. Failures report TSDGNN1003, the same code that fetchDesignation uses.
	 */
	public ResultBean checkDuplicateDesignation (String colvalue){
		ResultBean resultBean = new ResultBean();
		try {

			boolean status = this.designationManager.checkDuplicate(colvalue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDGNN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		
		return resultBean;
		
	}
	
	
	/**
	 * Serialises the active approved list with Jackson's ObjectMapper. It returns null for an
	 * empty list and for any failure, which is only logged.
	 */
	public String fetchDesignationJSON() {
		List<DesignationModel> fetchDesignationList = null;
		String jsonString = null;
		try {

			fetchDesignationList = this.designationManager.fetchDesignation();
			ObjectMapper mapper = null;
			if (fetchDesignationList != null && !fetchDesignationList.isEmpty()) {
				mapper = new ObjectMapper();
				jsonString = mapper.writeValueAsString(fetchDesignationList);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(16, e);
		}
		return jsonString;
	}
	
	/**
	 * A dataFor equal to "approveRemarks", ignoring case, approves the designation (approvalStatus
	 * 1, status 1). Any other value, null included, rejects it (approvalStatus 2, status 0).
	 * Remarks are trimmed, and null or empty remarks are stored as "". The result string reflects
	 * the stored outcome, e.g. "Designation Rejected Successfully!!".
	 */
	public ResultBean approvalStatusUpdate(Integer desgnId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean=new ResultBean();
		try{
			DesignationModel desgnModel = (DesignationModel)geoLocationManager.fetchObjectById(desgnId,
					DesignationModel.class);
			
			// The loaded model is given the requested id before updateContent, so the saved object
			// carries the id the caller asked for.
			desgnModel.setContentId(desgnId);
			desgnModel.setAction("Approval");
			if(dataFor!=null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor))
				desgnModel.setApprovalStatus(1);
			else
				desgnModel.setApprovalStatus(2);
			desgnModel.setApprovalRemarks(remarkVal!=null && !remarkVal.isEmpty()?remarkVal.trim():"");
			desgnModel.setApprovalDate(new Date());
			desgnModel.setLastModTime(new Date());
			desgnModel.setApprovalBy(userSessionBean.getUserId());
			desgnModel.setStatus(desgnModel.getApprovalStatus() != null && desgnModel.getApprovalStatus() == 1
					? desgnModel.getApprovalStatus()
					: 0);
			
			contentManager.updateContent(desgnModel);
			resultBean.setResultString("Designation " + (((desgnModel.getApprovalStatus()!=null && desgnModel.getApprovalStatus()==1)?"Approved":"Rejected"))+" Successfully!!");
			resultBean.setIserror(false);
			
		} catch(Exception e){
			resultBean.setIserror(true);
			String errorCode = "TSDGNN1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}
	
	public ResultBean updateDesignationStatus(UserSessionBean userSessionBean, DesignationModel designationModel) {
		ResultBean resultBean = new ResultBean();

		// When the model is null or its content id is zero or below, the method does nothing and
		// returns an empty ResultBean.
		if (designationModel != null && designationModel.getContentId() > 0) {
			// A Staff object carrying only the designation id is passed to getStaffList as the
			// lookup criterion.
			Staff s = new Staff();
			s.setDesignation(designationModel.getContentId());
			try {

				// A designation still assigned to staff cannot change status
				List<Staff> staffs = this.staffManager.getStaffList(s);

				// Any matching staff row blocks the change with TSDGNN1004, and the designation is
				// left as stored.
				if (staffs != null && !staffs.isEmpty()) {
					resultBean.setIserror(true);
					resultBean.setErrorCode("TSDGNN1004");
					resultBean.setErrorMessage(
							ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
									.getString("TSDGNN1004"));
				} else {

					DesignationModel desgnModel = (DesignationModel) this.geoLocationManager
							.fetchObjectById(designationModel.getContentId(), DesignationModel.class);

					// The requested status is copied only when currentSearchStatus is non-null;
					// otherwise the stored row is set to status 0. Only the status and the
					// modification time change on the reloaded row.
					desgnModel.setStatus(designationModel.getCurrentSearchStatus() != null
							? designationModel.getStatus()
							: 0);
					desgnModel.setLastModTime(new Date());
					this.contentManager.updateContent(desgnModel);

				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSDGNN1001";
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
				TTLog.printStackTrace(16, errorCode, e);
			}
		}

		return resultBean;
	}
	
	public int getDesignationSearchCount(DesignationModel designationModel) {
		Integer totalCount = 0;
		try {
			long count = this.designationManager.getTotalDesignationSearchCount(designationModel);
			// The long count is converted through its decimal string, so 42L becomes "42" and then
			// 42. A value beyond int range makes Integer.valueOf throw NumberFormatException. The
			// catch handles it and the method returns 0, as it does for any query failure.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(16, errorCode, e);
		}

		return totalCount;
	}

}
