/*
 * Wraps PaymentGatewayManager calls for payment gateways, payment modes and fraudulent-card
 * records in ResultBean replies, stamping audit fields from the caller's UserSessionBean before
 * delegating. Each public method builds a new ResultBean, calls one or more manager methods, and
 * turns an exception into iserror true. Several fraud methods also add an error code and a
 * locale-specific message from the ApplicationResources bundle. The class holds no per-call state
 * in fields; the only shared parts are the two injected managers, and StaffManager is consulted
 * only before a fraud record's status changes. findCardType classifies a card number by prefix
 * without touching the managers.
 */
package com.tt.ts.payment.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.payment.manager.PaymentGatewayManager;
import com.tt.ts.payment.model.FraudulentModel;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.payment.model.PaymentModeMapping;
import com.tt.ts.staff.manager.StaffManager;
import com.tt.ts.staff.model.Staff;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Spring creates one instance and injects both managers; methods read only those fields, so calls
 * pass no data to each other through the class.
 */
@Service
public class PaymentGatewayService {
	
	/**
	 * Base name of the message bundle; every error lookup resolves it with LocaleContextHolder's
	 * current locale, so messages follow the request's locale.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	
	@Autowired
	private PaymentGatewayManager paymentGatewayManager;
	
	@Autowired
	StaffManager staffManager;

	/**
	 * Returns matches in resultList with iserror false; a null or empty result leaves the bean as
	 * constructed, so callers see ResultBean's defaults rather than an explicit flag.
	 */
	public ResultBean searchPaymentGateway(PaymentGatewayModel paymentGatewayModel) {

		ResultBean resultBean = new ResultBean();
		try {
			List<PaymentGatewayModel> searchPaymentGateway = paymentGatewayManager
					.searchPaymentGateway(paymentGatewayModel);

			if (searchPaymentGateway != null && !searchPaymentGateway.isEmpty()) {
				resultBean.setIserror(Boolean.FALSE);
				resultBean.setResultList(searchPaymentGateway);
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			// The exception is logged and swallowed; the caller learns of it only through iserror.
			TTLog.printStackTrace(31, e);
		}
		return resultBean;
	}

	/**
	 * New gateways start with enableStatus, autoRefund and pgType all 0, and one session userId is
	 * used for both creator and last updater; the manager's returned id goes to resultInteger.
	 */
	public ResultBean addPaymentGateway(PaymentGatewayModel paymentGatewayModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();

		try {
			paymentGatewayModel.setCreationTime(new Date());
			paymentGatewayModel.setLastModeTime(new Date());
			paymentGatewayModel.setEnableStatus(0);
			// userSessionBean is dereferenced without a null check, so a null session raises
			// inside the try and comes back as iserror true.
			paymentGatewayModel.setLastUpdateBy(userSessionBean.getUserId());
			paymentGatewayModel.setAutoRefund(0);
			paymentGatewayModel.setPgType(0);
			paymentGatewayModel.setCreatedBy(userSessionBean.getUserId());

			// Each non-null id in pgIds becomes a mapping with status 1 that points back at this
			// gateway; e.g. pgIds [3, null, 5] yields two mappings, for modes 3 and 5. An absent
			// or empty list saves the gateway with an empty mapping set.
			Set<PaymentModeMapping> paymentModeMappings = new HashSet<PaymentModeMapping>();
			if (paymentGatewayModel.getPgIds() != null && !paymentGatewayModel.getPgIds().isEmpty()) {
				for (Integer pgId : paymentGatewayModel.getPgIds()) {
					if (pgId != null) {
						PaymentModeMapping paymentModeMapping = new PaymentModeMapping();
						paymentModeMapping.setPaymentModeId(pgId);
						paymentModeMapping.setStatus(1);
						paymentModeMapping.setPaymentGatewayModel(paymentGatewayModel);
						paymentModeMappings.add(paymentModeMapping);

					}
				}
			}
			// The mappings are set on the model before the add call, so the manager receives the
			// gateway and its mappings together.
			paymentGatewayModel.setPaymentModeMappings(paymentModeMappings);
			Integer id = paymentGatewayManager.addPaymentGateway(paymentGatewayModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(31, e);
		}
		return resultBean;
	}

	/**
	 * Passes colValue straight to the manager and reports its boolean in resultBoolean; what true
	 * means is decided by the manager.
	 */
	public ResultBean checkDuplicate(String colValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = paymentGatewayManager.checkDuplicate(colValue);
			resultBean.setResultBoolean(status);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(31, e);
		}
		return resultBean;

	}

	/**
	 * New modes start with status 1, whereas new gateways start with enableStatus 0; creator and
	 * updater both come from the session.
	 */
	public ResultBean addPaymentMode(PaymentMode paymentMode, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();

		try {
			paymentMode.setCreationTime(new Date());
			paymentMode.setLastModeTime(new Date());
			paymentMode.setStatus(1);
			paymentMode.setLastUpdateBy(userSessionBean.getUserId());
			paymentMode.setThroughPg(paymentMode.getThroughPg());
			paymentMode.setCreatedBy(userSessionBean.getUserId());
			Integer id = paymentGatewayManager.addPaymentMode(paymentMode);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);
		} catch (Exception e) {
			resultBean.setIserror(true);
			// Here the exception goes to TTLog.info rather than printStackTrace.
			TTLog.info(112, e);
		}

		return resultBean;
	}

	public ResultBean searchPaymentMode(PaymentMode paymentMode) {

		ResultBean resultBean = new ResultBean();
		try {
			List<PaymentMode> searchPaymentMode = paymentGatewayManager.searchPaymentMode(paymentMode);

			if (searchPaymentMode != null && !searchPaymentMode.isEmpty()) {
				resultBean.setIserror(Boolean.FALSE);
				resultBean.setResultList(searchPaymentMode);
				resultBean.setIserror(false);
			}

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(31, e);
		}
		return resultBean;
	}

	/**
	 * Loads any entity by id with the class the caller passes, and the caller casts resultObject.
	 * iserror is false whenever the manager returns, even if it returns null.
	 */
	public ResultBean fetchObjById(int paymentGatewayId, Class<?> entityClass) {
		ResultBean result = new ResultBean();
		Object obj;

		try {
			obj = paymentGatewayManager.fetchObjectById(paymentGatewayId, entityClass);
			result.setIserror(false);
			result.setResultObject(obj);
		} catch (Exception e) {
			result.setIserror(true);
			TTLog.printStackTrace(31, e);
		}

		return result;
	}

	/**
	 * Unlike add, creation time and enableStatus stay as the model carries them; only lastModeTime
	 * is refreshed. Audit fields and pgType are set only when a session is given, and createdBy is
	 * filled only if empty.
	 */
	public ResultBean updatePaymentGateway(PaymentGatewayModel paymentGatewayModel, UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();
		try {
			if (userSessionBean != null) {
				paymentGatewayModel.setLastUpdateBy(userSessionBean.getUserId());
				paymentGatewayModel.setPgType(0);
				if (paymentGatewayModel.getCreatedBy() == null)
					paymentGatewayModel.setCreatedBy(userSessionBean.getUserId());
			}

			// The mapping set is rebuilt from pgIds and replaces whatever the model held, so an
			// update whose pgIds is null or empty sends an empty set to the manager.
			Set<PaymentModeMapping> paymentModeMappings = new HashSet<PaymentModeMapping>();
			if (paymentGatewayModel.getPgIds() != null && !paymentGatewayModel.getPgIds().isEmpty()) {
				for (Integer pgId : paymentGatewayModel.getPgIds()) {
					if (pgId != null) {
						PaymentModeMapping paymentModeMapping = new PaymentModeMapping();
						paymentModeMapping.setPaymentModeId(pgId);
						paymentModeMapping.setStatus(1);
						paymentModeMapping.setPaymentGatewayModel(paymentGatewayModel);
						paymentModeMappings.add(paymentModeMapping);

					}
				}
			}
			paymentGatewayModel.setPaymentModeMappings(paymentModeMappings);
			paymentGatewayModel.setLastModeTime(new Date());
			paymentGatewayManager.updatePaymentGtaeway(paymentGatewayModel);
			resultBean.setIserror(Boolean.FALSE);
		} catch (Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Returns nothing, so callers get no outcome; a failure is only logged through TTLog.info.
	 */
	@SuppressWarnings("unused")
	public void updatePaymentGatewayEnable(PaymentGatewayModel paymentGatewayModel) {
		ResultBean resultBean = new ResultBean();
		try {
			paymentGatewayManager.updatePaymentGatewayEnable(paymentGatewayModel);
			resultBean.setIserror(false);
			resultBean.setResultString(paymentGatewayModel.getPaymentGatewayName());
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

	}

	/**
	 * Same pattern as updatePaymentGatewayEnable, for a payment mode: it delegates, returns
	 * nothing and logs a failure through TTLog.info.
	 */
	@SuppressWarnings("unused")
	public void updatePaymentModeStatus(PaymentMode paymentMode) {
		ResultBean resultBean = new ResultBean();
		try {
			paymentGatewayManager.updatePaymentModeStatus(paymentMode);
			resultBean.setIserror(false);
			resultBean.setResultString(paymentMode.getPaymentModeName());
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setIserror(true);
			TTLog.info(112, e);
		}

	}

	/**
	 * Fills resultList and iserror false only when the manager finds names; an empty result leaves
	 * the bean as constructed.
	 */
	public ResultBean searchPaymentNmae(PaymentGatewayModel paymentGatewayModel) {
		ResultBean rb = new ResultBean();
		List<PaymentGatewayModel> namesList = null;
		try {

			namesList = paymentGatewayManager.getNamesList(paymentGatewayModel);
			if (namesList != null && !namesList.isEmpty()) {
				rb.setResultList(namesList);
				rb.setIserror(false);
			}
		} catch (Exception e) {
			rb.setIserror(true);
			TTLog.printStackTrace(31, e);
		}
		return rb;
	}

	/**
	 * Same as fetchObjById, but through the manager's mode-id lookup.
	 */
	public ResultBean fetchObjByModeId(int paymentModeId, Class<?> entityClass) {
		ResultBean result = new ResultBean();
		Object obj;

		try {
			obj = paymentGatewayManager.fetchObjectByModeId(paymentModeId, entityClass);
			result.setIserror(false);
			result.setResultObject(obj);
		} catch (Exception e) {
			result.setIserror(true);
			TTLog.printStackTrace(31, e);
		}

		return result;

	}

	/**
	 * The full edit path runs when a session is given and action is non-null: it fills audit
	 * fields, persists, then stamps lastModeTime and persists again. Without a session, only the
	 * action "statusUpdateAction" persists, with the model as received. A session with a null
	 * action matches neither branch, so nothing is saved, yet iserror is false.
	 */
	public ResultBean updatePaymentMode(PaymentMode paymentMode, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		
		try {
			if (userSessionBean != null && paymentMode.getAction() != null) {
				paymentMode.setLastUpdateBy(userSessionBean.getUserId());
				// The original creator and creation time are kept; they are set only when the
				// incoming model lacks them.
				if (paymentMode.getCreatedBy() == null)
					paymentMode.setCreatedBy(userSessionBean.getUserId());
				if (paymentMode.getCreationTime() == null)
					paymentMode.setCreationTime(new Date());
				paymentMode.setThroughPg(paymentMode.getThroughPg());
				paymentGatewayManager.updatePaymentMode(paymentMode);
				paymentMode.setLastModeTime(new Date());
				paymentGatewayManager.updatePaymentMode(paymentMode);
			} else if (paymentMode.getAction() != null && !paymentMode.getAction().isEmpty()) {
				
				if("statusUpdateAction".equals(paymentMode.getAction()))
				{
					paymentGatewayManager.updatePaymentMode(paymentMode);
				}
				
			}
			resultBean.setIserror(Boolean.FALSE);
		} catch (Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Its test is the reverse of updatePaymentMode's: the toggle path runs when action is null.
	 * Both paths report iserror false unless the manager throws.
	 */
	public ResultBean updatePaymentModes(PaymentMode paymentMode, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			if (userSessionBean != null && paymentMode.getAction() == null) {
				paymentMode.setLastUpdateBy(userSessionBean.getUserId());
				// Unlike updatePaymentMode, creator and creation time are always overwritten here
				// with the session user and the current time.
				paymentMode.setCreatedBy(userSessionBean.getUserId());
				paymentMode.setCreationTime(new Date());
				paymentMode.setThroughPg(paymentMode.getThroughPg());
				// Flips the stored status over two saves. With status 0, it is set to 1 and saved,
				// then saved again with lastModeTime, so 1 is stored. With status 1, it is saved
				// as 1, set to 0, and the second save stores 0.
				if(paymentMode.getStatus()==0)
				{
				    paymentMode.setStatus(1);
					paymentGatewayManager.updatePaymentMode(paymentMode);
				}else
				{
					paymentGatewayManager.updatePaymentMode(paymentMode);
					paymentMode.setStatus(0);
				}
				paymentMode.setLastModeTime(new Date());
				paymentGatewayManager.updatePaymentMode(paymentMode);
			} else if (paymentMode.getAction() != null && !paymentMode.getAction().isEmpty()) {
				if("statusUpdateAction".equals(paymentMode.getAction()))
				{
					paymentGatewayManager.updatePaymentMode(paymentMode);
				}
				
			}
			resultBean.setIserror(Boolean.FALSE);
		} catch (Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * New fraud records start with status 0. With a session, approvalStatus starts at 0 and the
	 * site comes from the session; without one, only the times and status are set before saving.
	 */
	public ResultBean saveFraudulent(FraudulentModel fraudulentModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			fraudulentModel.setCreationTime(new Date());
			fraudulentModel.setLastModTime(new Date());
			fraudulentModel.setStatus(0);
			if (userSessionBean != null) {
				fraudulentModel.setCreatedBy(userSessionBean.getUserId());
				fraudulentModel.setLastUpdatedBy(userSessionBean.getUserId());
				fraudulentModel.setSiteId(userSessionBean.getSiteId());
				fraudulentModel.setApprovalStatus(0);
				// approvalUserId takes the session's approvalId for any userType other than 1;
				// userType 1 gets 0.
				fraudulentModel.setApprovalUserId(userSessionBean.getUserType() != 1?userSessionBean.getApprovalId():0);

			}
			Integer id = paymentGatewayManager.saveFraudulent(fraudulentModel);
			resultBean.setIserror(false);
			resultBean.setResultInteger(id);

		} catch (Exception e) {
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Saves each entry in list order. The first exception ends the loop, so later entries are not
	 * attempted and iserror is true. A null or empty list returns success without calling the
	 * manager.
	 */
	public ResultBean saveFraudCards(List<FraudulentModel> Lstfraudm) {
		ResultBean resultBean = new ResultBean();
		try {
			if (Lstfraudm != null && !Lstfraudm.isEmpty()) {
				for (FraudulentModel response : Lstfraudm) {
					paymentGatewayManager.saveFraudCards(response);
				}
			}

			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(16, e);
		}
		return resultBean;

	}

	/**
	 * status is reset to 0 first and is raised only by the approval branches below; the model's id
	 * is returned in resultInteger.
	 */
	public ResultBean updateFraudulent(FraudulentModel fraudulentModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			fraudulentModel.setStatus(0);
			fraudulentModel.setLastModTime(new Date());
			if (userSessionBean != null) {
				fraudulentModel.setLastUpdatedBy(userSessionBean.getUserId());
				// userType 2 always records the approver and date; other types do so only when
				// approvalStatus is above 0. In both cases status becomes 1 only when
				// approvalStatus is exactly 1; e.g. approvalStatus 2 leaves status 0.
				if (userSessionBean.getUserType()==2) {
					fraudulentModel.setApprovalDate(new Date());
					fraudulentModel.setApprovalBy(userSessionBean.getUserId());
					fraudulentModel.setStatus((fraudulentModel.getApprovalStatus() != null && (fraudulentModel.getApprovalStatus() == 1)) ? fraudulentModel.getApprovalStatus() : 0);

				} else if (userSessionBean.getUserType()!=2 && fraudulentModel.getApprovalStatus() != null && (fraudulentModel.getApprovalStatus()>0)) {
					fraudulentModel.setApprovalDate(new Date());
					fraudulentModel.setApprovalBy(userSessionBean.getUserId());
					fraudulentModel.setStatus((fraudulentModel.getApprovalStatus() != null && (fraudulentModel.getApprovalStatus() == 1)) ? fraudulentModel.getApprovalStatus() : 0);

				} else if (userSessionBean.getUserType()!=2 && fraudulentModel.getDisplayRights() != null && !fraudulentModel.getDisplayRights().isEmpty() && "true".equals(fraudulentModel.getDisplayRights().split("#")[1])) {
					fraudulentModel.setApprovalUserId(userSessionBean.getApprovalId());
				}

			}
			paymentGatewayManager.updateFraudulent(fraudulentModel);
			resultBean.setIserror(Boolean.FALSE);
			resultBean.setResultInteger(fraudulentModel.getId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1001";
			resultBean.setErrorCode(errorCode);
			String errorMessage = null;
			// The message lookup runs inside the catch, so a missing bundle or key throws out of
			// the method instead of the bean being returned.
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * Same search shape as searchPaymentGateway, but a failure also carries error code TSDPTN1002
	 * and its localized message.
	 */
	public ResultBean searchFraudulent(FraudulentModel fraudulentModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<FraudulentModel> searchFraudulentModel = paymentGatewayManager.searchFraudulent(fraudulentModel);
			if (searchFraudulentModel != null && !searchFraudulentModel.isEmpty()) {
				resultBean.setIserror(Boolean.FALSE);
				resultBean.setResultList(searchFraudulentModel);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1002";
			resultBean.setErrorCode(errorCode);
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Returns 0 when the manager fails. The long count passes through a string into
	 * Integer.valueOf, so a count above Integer.MAX_VALUE throws NumberFormatException and also
	 * yields 0.
	 */
	public int getFraudulentSearchCount(FraudulentModel fraudulentModel) {
		Integer totalCount = 0;
		try {
			long count = paymentGatewayManager.getTotalFraudulentSearchCount(fraudulentModel);
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(16, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Fetches fraud records with no filter; an empty result leaves the bean as constructed.
	 */
	public ResultBean fetchFraudulent() {
		ResultBean resultBean = new ResultBean();
		try {
			List<FraudulentModel> fecchFraudulentModel = paymentGatewayManager.fetchFraudulent();
			if (fecchFraudulentModel != null && !fecchFraudulentModel.isEmpty()) {
				resultBean.setIserror(Boolean.FALSE);
				resultBean.setResultList(fecchFraudulentModel);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean approvalStatusUpdate(Integer id, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			FraudulentModel fraudulentModel = (FraudulentModel) paymentGatewayManager.fetchFraudulentObjectById(id, FraudulentModel.class);
			fraudulentModel.setId(id);
			fraudulentModel.setAction("Approval");

			// Only "approveRemarks", in any letter case, approves: approvalStatus 1, status 1 and
			// the message "Approved". Any other value, null included, rejects with approvalStatus
			// 2, status 0 and "Rejected".
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor))
				fraudulentModel.setApprovalStatus(1);
			else
				fraudulentModel.setApprovalStatus(2);

			// Remarks are trimmed, and null or empty becomes "". The next lines dereference
			// userSessionBean, so a null session comes back as the TSDPTN1003 error.
			fraudulentModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			fraudulentModel.setApprovalDate(new Date());
			fraudulentModel.setLastModTime(new Date());
			fraudulentModel.setApprovalBy(userSessionBean.getUserId());
			fraudulentModel.setStatus((fraudulentModel.getApprovalStatus() != null && (fraudulentModel.getApprovalStatus() == 1)) ? fraudulentModel.getApprovalStatus() : 0);
			paymentGatewayManager.updateFraudulentCard(fraudulentModel);
			resultBean.setResultString("Fraudulent Card Details " + (fraudulentModel.getApprovalStatus() != null && (fraudulentModel.getApprovalStatus() == 1) ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * Unlike fetchObjById, a null record leaves the bean as constructed rather than setting
	 * iserror false.
	 */
	public ResultBean fetchFraudulentById(int id) {
		ResultBean resultBean = new ResultBean();
		try {

			FraudulentModel fraudulentModel = (FraudulentModel) paymentGatewayManager.fetchFraudulentObjectById(
					id, FraudulentModel.class);
			if (fraudulentModel != null) {
				resultBean.setResultObject(fraudulentModel);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * Returns the bean untouched when fraudulentModel is null or its id is not positive. Otherwise
	 * it queries staff with the record's id as the department filter, and any match blocks the
	 * change with TSDPTN1004.
	 */
	public ResultBean updateFraudulentStatus(UserSessionBean userSessionBean, FraudulentModel fraudulentModel) {
		ResultBean resultBean = new ResultBean();
		Staff s;
		FraudulentModel fraudModel;

		if (fraudulentModel != null && fraudulentModel.getId() > 0) {
			s = new Staff();
			s.setDepartment(fraudulentModel.getId());

			try {
				List<Staff> staffs = staffManager.getStaffList(s);

				if (staffs != null && !staffs.isEmpty()) {
					resultBean.setIserror(true);
					resultBean.setErrorCode("TSDPTN1004");
					String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("TSDPTN1004");
					resultBean.setErrorMessage(errorMessage);
				} else {
					// The stored record is reloaded, and only its status and lastModTime change.
					// Status takes the incoming status when currentSearchStatus is present and is
					// otherwise 0; e.g. a null currentSearchStatus always stores 0.
					fraudModel = (FraudulentModel) paymentGatewayManager.fetchObjectById(fraudulentModel.getId(), FraudulentModel.class);
					fraudModel.setStatus((null != fraudulentModel.getCurrentSearchStatus()) ? fraudulentModel.getStatus() : 0);
					fraudModel.setLastModTime(new Date());
					paymentGatewayManager.updateFraudulentCard(fraudModel);
					resultBean.setIserror(false);
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSDPTN1001";
				String errorMessage = null;
				resultBean.setErrorCode(errorCode);
				errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(16, errorCode, e);
			}

		}

		return resultBean;
	}

	/**
	 * Reports the manager's duplicate check for callValue in resultBoolean; a failure carries
	 * TSDGNN1003.
	 */
	public ResultBean checkDuplicateFraudulent(String callValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = paymentGatewayManager.checkDuplicateFraudulent(callValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDGNN1003";
			resultBean.setErrorCode(errorCode);
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Passes the model straight to updateFraudulentCard with no audit fields stamped, so whatever
	 * status and times the caller set are saved as given.
	 */
	public ResultBean updateFraudulentActivation(FraudulentModel fraudulentModel) {
		ResultBean resultBean = new ResultBean();

		try {
			paymentGatewayManager.updateFraudulentCard(fraudulentModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			final String errorCode = "TSCURR1003";
			String errorMessage = null;
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Same conversion as getFraudulentSearchCount, for payment modes: 0 on any failure or
	 * overflow.
	 */
	public int getPaymentModeSearchCount(PaymentMode paymentMode) {
		Integer totalCount = 0;
		try {
			long count = paymentGatewayManager.getTotalPaymentModeSearchCount(paymentMode);
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(16, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Same conversion as getFraudulentSearchCount, for gateways: 0 on any failure or overflow.
	 */
	public int getPaymentGatewaySearchCount(PaymentGatewayModel paymentGatewayModel) {	
		Integer totalCount = 0;
		try {
			long count = paymentGatewayManager.getTotalPaymentGatewaySearchCount(paymentGatewayModel);
			totalCount = Integer.valueOf("" + count);
		} catch (Exception e) {
			String errorCode = "TSKC1002";
			TTLog.printStackTrace(16, errorCode, e);
		}
		return totalCount;
	}

	/**
	 * Same search shape as searchPaymentMode, over the manager's searchPaymentMode1 query.
	 */
	public ResultBean searchPaymentMode1(PaymentMode paymentMode) {
		ResultBean resultBean = new ResultBean();
		try {
			List<PaymentMode> searchPaymentMode = paymentGatewayManager.searchPaymentMode1(paymentMode);

			if (searchPaymentMode != null && !searchPaymentMode.isEmpty()) {
				resultBean.setIserror(Boolean.FALSE);
				resultBean.setResultList(searchPaymentMode);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(31, e);
		}
		return resultBean;
	}

	
    // Card type from the number's prefix; later checks override earlier matches.
    public int findCardType(String  cardNumber ){
    	// -1 means no rule matched, which covers null input and numbers such as "1234" or "7000".
    	int cardType = -1;
        if(cardNumber!=null){ 
        // Visa: prefix 4
        if(cardNumber.startsWith("4")  ){
        	cardType = 1; // VISA
        }
        // Mastercard: prefixes 50 to 56, 222100 or 272099
        if(cardNumber.startsWith("50") ||
        	cardNumber.startsWith("51") ||
        	cardNumber.startsWith("52") ||
        	cardNumber.startsWith("53")	||
        	cardNumber.startsWith("54")	||
        	cardNumber.startsWith("55") ||
        	cardNumber.startsWith("56") || 
        	cardNumber.startsWith("222100") ||
        	cardNumber.startsWith("272099")){
        	// From the 2-series, only the exact six-digit prefixes 222100 and 272099 count, so
        	// e.g. "222200..." stays -1.
        	cardType = 2; // MasterCard
        }
        // American Express (Amex): prefixes 34 or 37
        if(cardNumber.startsWith("34") ||
        	cardNumber.startsWith("37")) {
        	cardType = 3; // Amex
        }
        // Discover: prefixes 6011, 622, 64 or 65
        if(cardNumber.startsWith("6011") ||
        	cardNumber.startsWith("622") ||
        	cardNumber.startsWith("64") ||
        	cardNumber.startsWith("65")) {
        	cardType = 4; // Discover
        }
        // Diners Club (Carte Blanche): prefixes 30, 36, 38 or 39
        if(cardNumber.startsWith("30") ||
        	cardNumber.startsWith("36") ||
        	cardNumber.startsWith("38") ||
        	cardNumber.startsWith("39")) {
        	cardType = 5; // Diners Club
        }
        // JCB: prefix 35
        if(cardNumber.startsWith("35")){
            	cardType = 6; // JCB
        }
        // Maestro: prefixes 5018, 5020, 5038, 5612, 5893, 63, 67 or 0604
        if(cardNumber.startsWith("5018") ||
        	cardNumber.startsWith("5020") ||
        	cardNumber.startsWith("5038") ||
        	cardNumber.startsWith("5612") ||
        	cardNumber.startsWith("5893") ||
        	cardNumber.startsWith("63") ||
        	cardNumber.startsWith("67") ||
        	cardNumber.startsWith("0604")) {
        	cardType = 7; // Maestro
        }    
      }
        return cardType;
    }
}
