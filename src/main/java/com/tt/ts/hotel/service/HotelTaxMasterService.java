/*
 * Creates, looks up, edits and approves hotel tax master records, wrapping each outcome in a
 * ResultBean. Writes go through HotelTaxMasterManager, while single-record reads use
 * GeoLocationManager.fetchObjectById with the HotelTaxMasterModel class. Errors become an iserror
 * flag plus a localized message, looked up by code in the ApplicationResources bundle for the
 * current locale. A new record starts with status 0 and approval status 0. approvalStatusUpdate or
 * updateTax later set the approval status and make status 1 only when the approval status is 1.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.hotel.manager.HotelTaxMasterManager;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class HotelTaxMasterService {
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	private HotelTaxMasterManager hotelTaxMasterManager;
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * The session user becomes both creator and last updater. The approval user is the session's
	 * approval id, except for user type 1, where it is 0.
	 */
	public ResultBean saveTaxMaster(HotelTaxMasterModel taxMasterModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		int taxId = 0;
		try {
			if (taxMasterModel != null && userSessionBean != null) {
				taxMasterModel.setCreationTime(new Date());
				taxMasterModel.setLastModTime(new Date());
				taxMasterModel.setStatus(0);
				taxMasterModel.setSiteId(userSessionBean.getSiteId());
				taxMasterModel.setCreatedBy(userSessionBean.getUserId());
				taxMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				taxMasterModel.setApprovalUserId(
						userSessionBean.getUserType().intValue() != 1 ? userSessionBean.getApprovalId().intValue() : 0);
				taxMasterModel.setApprovalStatus(0);
				// The entered value string goes into exactly one of two fields: type "amount" (any
				// case) fills taxAmount, and any other type, including null, fills taxPercentage.
				// For example, type "AMOUNT" with value "12.5" gives taxAmount 12.5. A value that
				// does not parse throws NumberFormatException, and the save is reported as an
				// error.
				if ("amount".equalsIgnoreCase(taxMasterModel.getTaxType())) {
					taxMasterModel.setTaxAmount(Double.parseDouble(taxMasterModel.getTaxValue()));
				} else {
					taxMasterModel.setTaxPercentage(Double.parseDouble(taxMasterModel.getTaxValue()));
				}
			}
			taxId = hotelTaxMasterManager.saveTaxMaster(taxMasterModel);
			// Only a positive id explicitly marks success; a non-positive id leaves iserror unset
			// here.
			if (taxId > 0) {
				resultBean.setIserror(false);

			}
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}

	/**
	 * The result boolean is whatever the manager reports for the column/value pair. A lookup
	 * failure sets error code TSRBDN1003 instead.
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = hotelTaxMasterManager.checkUniqueColumn(columnName, columnValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean getHotelTax(HotelTaxMasterModel taxMasterModel) {

		ResultBean resultBean = new ResultBean();
		try {
			List<HotelTaxMasterModel> taxList = hotelTaxMasterManager.getHotelTax(taxMasterModel);
			// A null or empty list does not set iserror, but it still gets error code TSPROD1002
			// and its message. Callers should check the code or the list, not only the flag.
			if (taxList != null && !taxList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(taxList);
			} else {
				String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * A missing record is handled like getHotelTax's empty case: code TSBSPC1002 without setting
	 * iserror.
	 */
	public ResultBean fetchTaxById(int taxId) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelTaxMasterModel taxModel = (HotelTaxMasterModel) geoLocationManager.fetchObjectById(taxId,
					HotelTaxMasterModel.class);
			if (taxModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(taxModel);
			} else {
				String errorCode = "TSBSPC1002";
				String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1002";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}

	/**
	 * Only stamps the modification time and updater before saving. A failure is wrapped in a
	 * RuntimeException so the caller sees it, unlike the ResultBean-returning methods. A null bean
	 * skips the save without notice.
	 */
	public void updateTaxStatus(HotelTaxMasterModel bean, UserSessionBean userSessionBean) {
		try {
			if (bean != null) {
				bean.setLastModTime(new Date());
				bean.setLastUpdatedBy(userSessionBean.getUserId());
				hotelTaxMasterManager.updateTax(bean);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw new RuntimeException(e);
		}
	}

	public ResultBean approvalStatusUpdate(Integer taxId, String dataFor, String remarkVal,
			UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			HotelTaxMasterModel taxModel = (HotelTaxMasterModel) geoLocationManager.fetchObjectById(taxId,
					HotelTaxMasterModel.class);
			taxModel.setTaxId(taxId);
			taxModel.setApprovalBy(userSessionBean.getUserId().intValue());
			// Only dataFor equal to "approveRemarks", ignoring case, approves with approval status
			// 1. Any other value, including null, rejects with approval status 2.
			if ((dataFor != null) && (!dataFor.isEmpty()) && "approveRemarks".equalsIgnoreCase(dataFor)) {
				taxModel.setApprovalStatus(1);
			} else {
				taxModel.setApprovalStatus(2);
			}
			taxModel.setApprovalRemarks((remarkVal != null) && (!remarkVal.isEmpty()) ? remarkVal.trim() : "");
			taxModel.setApprovalDate(new Date());
			taxModel.setLastModTime(new Date());
			// Status follows approval: approved gives status 1 and rejected gives 0. The result
			// message uses the same test, so approval status 2 yields status 0 and "Hotel Tax
			// Rejected Successfully!!".
			taxModel.setStatus(
					(taxModel.getApprovalStatus() != null) && (taxModel.getApprovalStatus().intValue() == 1)
							? taxModel.getApprovalStatus().intValue() : 0);

			hotelTaxMasterManager.updateTax(taxModel);
			resultBean.setResultString("Hotel Tax "
					+ (((taxModel.getApprovalStatus() != null) && (taxModel.getApprovalStatus().intValue() == 1))
							? "Approved" : "Rejected")
					+ " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			// An id with no stored record throws NullPointerException at setTaxId, which lands
			// here with code TSAIRP1000.
			resultBean.setIserror(true);
			String errorCode = "TSAIRP1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Copies the editable fields from the submitted model onto the stored record rather than
	 * saving the submitted model, so any field not copied here keeps its stored value.
	 */
	public ResultBean updateTax(HotelTaxMasterModel taxMasterModel, UserSessionBean userSessionBean,
			HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {

			HotelTaxMasterModel taxModelOld = (HotelTaxMasterModel) geoLocationManager.fetchObjectById(taxMasterModel.getTaxId(),
					HotelTaxMasterModel.class);
			if (taxMasterModel != null) {
				taxModelOld.setLastModTime(new Date());
				taxModelOld.setLastUpdatedBy(userSessionBean.getUserId());
				// A blank code, name or type is stored as null rather than as an empty string.
				taxModelOld.setTaxCode(
						taxMasterModel.getTaxCode() != null && !taxMasterModel.getTaxCode().isEmpty() ? taxMasterModel.getTaxCode() : null);
				taxModelOld.setTaxName(
						taxMasterModel.getTaxName() != null && !taxMasterModel.getTaxName().isEmpty() ? taxMasterModel.getTaxName() : null);
				taxModelOld.setTaxType(
						taxMasterModel.getTaxType() != null && !taxMasterModel.getTaxType().isEmpty() ? taxMasterModel.getTaxType() : null);
				// Amount and percentage are exclusive: the chosen type sets one and nulls the
				// other, and the currency is kept only for amount taxes. A null value for an
				// amount tax is treated as 0.00, but a null percentage value throws, and the
				// update is reported as failed.
				if ("amount".equalsIgnoreCase(taxMasterModel.getTaxType())) {
					taxModelOld.setTaxAmount(
							Double.parseDouble(taxMasterModel.getTaxValue() != null ? taxMasterModel.getTaxValue() : "0.00"));
					taxModelOld.setTaxPercentage(null);
					taxModelOld.setCurrencyId(taxMasterModel.getCurrencyId());
				} else {
					taxModelOld.setTaxPercentage(Double.parseDouble(taxMasterModel.getTaxValue()));
					taxModelOld.setTaxAmount(null);
					taxModelOld.setCurrencyId(null);
				}
				taxModelOld.setTaxDescription(taxMasterModel.getTaxDescription() != null
						&& !taxMasterModel.getTaxDescription().isEmpty() ? taxMasterModel.getTaxDescription() : null);
				taxModelOld.setApprovalStatus(taxMasterModel.getApprovalStatus());
				taxModelOld.setApprovalRemarks(taxMasterModel.getApprovalRemarks());
				taxModelOld.setSiteId(userSessionBean.getSiteId());
				// Status is reset to 0 on each edit and raised to 1 below only when the same edit
				// also approves.
				taxModelOld.setStatus(0);
				// displayRights is a '#'-separated list of rights flags
				if (userSessionBean.getUserType().intValue() == 2) {
					// A user of type 2 applies the submitted approval status directly, with
					// approver and date recorded, and status becomes 1 only if that approval
					// status is 1.
					taxModelOld.setApprovalDate(new Date());
					taxModelOld.setApprovalBy(userSessionBean.getUserId().intValue());
					taxModelOld.setStatus(
							taxMasterModel.getApprovalStatus() != null && taxMasterModel.getApprovalStatus().intValue() == 1
									? taxMasterModel.getApprovalStatus().intValue() : 0);
				} else if ((userSessionBean.getUserType().intValue() != 2)
						&& (taxMasterModel.getApprovalStatus() != null && taxMasterModel.getApprovalStatus().intValue() > 0)
						&& ((taxMasterModel.getDisplayRights() != null) && (!taxMasterModel.getDisplayRights().isEmpty())
								&& "true".equals(taxMasterModel.getDisplayRights().split("#")[2]))) {
					// Other user types approve here only when a positive approval status was
					// submitted and the third '#'-separated flag is "true". For example, rights
					// "x#false#true" with approval status 1 give status 1. A rights string with
					// fewer than three segments throws, and the update is reported as failed.
					taxModelOld.setApprovalDate(new Date());
					taxModelOld.setApprovalBy(userSessionBean.getUserId().intValue());
					taxModelOld.setStatus(
							taxMasterModel.getApprovalStatus() != null && taxMasterModel.getApprovalStatus().intValue() == 1
									? taxMasterModel.getApprovalStatus().intValue() : 0);
				} else if ((userSessionBean.getUserType().intValue() != 2) && (taxMasterModel.getDisplayRights() != null)
						&& (!taxMasterModel.getDisplayRights().isEmpty())
						&& "true".equals(taxMasterModel.getDisplayRights().split("#")[1])) {
					// Otherwise, if the second flag is "true", the record is only routed to an
					// approver: the session's approval id, or 0 for user type 1.
					taxModelOld.setApprovalUserId(
							userSessionBean.getUserType().intValue() != 1 ? userSessionBean.getApprovalId().intValue() : 0);
				}
				hotelTaxMasterManager.updateTax(taxModelOld);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1001";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(18, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Converts the manager's long count to int through a string. A count above Integer.MAX_VALUE
	 * makes Integer.valueOf throw, which is logged and yields 0, as does any manager failure.
	 */
	public int gethotelTaxMasterSearchCount(HotelTaxMasterModel taxMasterModel) {
		Integer totalCount = 0;
		try {
			long count = hotelTaxMasterManager.getTotalHotelTaxMasterSearchCount(taxMasterModel);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return totalCount.intValue();
	}
}
