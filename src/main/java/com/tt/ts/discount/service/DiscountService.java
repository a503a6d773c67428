/*
 * Fills audit fields from the logged-in user, passes discount data to DiscountManager, and wraps
 * each outcome in a ResultBean for the caller. Each failure is caught here and is never rethrown.
 * Failures are logged through TTLog, and most are turned into an error code plus a message looked
 * up in the locale-specific ApplicationResources bundle. getSearchCount falls back to 0 and
 * getDiscountById falls back to null when they fail.
 */
package com.tt.ts.discount.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.discount.manager.DiscountManager;
import com.tt.ts.discountmaster.model.DiscountMasterModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class DiscountService {

	@Autowired
	private DiscountManager discountManager;

	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * This method saves the Discount details in the table.
	 * 
	 * @param discountMasterModel
	 * @return ResultBean holding the saved id
	 */
	public ResultBean saveDiscount(DiscountMasterModel discountMasterModel, HttpServletRequest request) {

		ResultBean resultBean = new ResultBean();

		try {

			// The user comes from the "LOGGEDIN_USER" session attribute. Without it, creator,
			// updater, IP and the default status of 1 are left as the caller sent them.
			UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
			if (discountMasterModel != null) {

				if (userSessionBean != null) {
					discountMasterModel.setCreatedBy(userSessionBean.getUserId());
					discountMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
					discountMasterModel.setStatus(1);
					discountMasterModel.setClientIpAddress(userSessionBean.getClientIp());
				}

				// Both timestamps are set whenever a model is present, even when there is no
				// session user.
				discountMasterModel.setCreationTime(new Date());
				discountMasterModel.setLastModTime(new Date());
			}

			// A null model is still passed down; any exception it causes ends up in the catch
			// block as error TSDEC1001.
			int	result = discountManager.saveDiscount(discountMasterModel);

			resultBean.setResultInteger(result);

			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDEC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(28, errorCode, e);

		}

		return resultBean;

	}

	public ResultBean updateDiscountMaster(DiscountMasterModel discountMasterModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();

		try {

			if (userSessionBean != null) {
				discountMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				discountMasterModel.setClientIpAddress(userSessionBean.getClientIp());
				// Status defaults to 1 only when a session user exists and the caller gave no
				// status.
				if (discountMasterModel.getStatus() == null) {
					discountMasterModel.setStatus(1);
				}
			}
			// The modification time is always refreshed. A null model fails here and is reported
			// as error TSDPTN1003.
			discountMasterModel.setLastModTime(new Date());

			discountManager.updateDiscountMaster(discountMasterModel);

			resultBean.setIserror(false);
		} catch (Exception e) {
			// log error
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));

			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}

	public ResultBean searchDiscount(DiscountMasterModel discountMasterModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<DiscountMasterModel> discountMasterModelList = this.discountManager
					.searchDiscountMasterModelList(discountMasterModel);
			// The error flag and result list are set only for a non-empty result; an empty result
			// leaves the bean as it was constructed.
			if (discountMasterModelList != null && !discountMasterModelList.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(discountMasterModelList);
			}
		} catch (Exception e) {
			// log error
			resultBean.setIserror(true);
			String errorCode = "TSDEC1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));

			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}

	public Integer getSearchCount(DiscountMasterModel modelObj) {
		Integer totalCount = 0;
		try {

			Long count = discountManager.getSearchCount(modelObj);
			// The Long is turned into an Integer by way of its text, so 42L becomes "42" and then
			// 42. A null count, or a count outside the int range, throws NumberFormatException,
			// which is caught and leaves the result at 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			String errorCode = "TSDEC1002";
			TTLog.printStackTrace(28, errorCode, e);

		}

		return totalCount;

	}

	public DiscountMasterModel getDiscountById(DiscountMasterModel discountMasterModel) {
		DiscountMasterModel discountMaster = null;
		try {
			// A lookup runs only when an id is given; otherwise, or if the lookup fails, the
			// method returns null.
			if (discountMasterModel != null && discountMasterModel.getDiscountId() != null) {
				discountMaster = (DiscountMasterModel) discountManager.fetchObjectById(discountMasterModel.getDiscountId(),
						DiscountMasterModel.class);
			}
		} catch (Exception e) {
			// log error
			TTLog.printStackTrace(28, e);
		}
		return discountMaster;
	}

	public ResultBean fetchDiscountType(DiscountMasterModel discountMasterModel) {
		ResultBean resultBean = new ResultBean();
		List<DiscountMasterModel> ruleAttrCatList = new ArrayList<DiscountMasterModel>();

		try {
			// If this call fails, no result list is set, and the error is reported as TSRULE1004
			// under log category 19 rather than 28.
			ruleAttrCatList = discountManager.fetchDiscountType(discountMasterModel);
			resultBean.setResultList(ruleAttrCatList);
			resultBean.setIserror(false);
		} catch (Exception ex) {
			// Log error.
			resultBean.setIserror(true);
			String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex);
		}
		return resultBean;

	}

}
