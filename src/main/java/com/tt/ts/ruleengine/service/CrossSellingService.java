/*
 * A service layer over CrossSellingManager for cross-selling products: each method forwards the
 * model to one manager call and wraps the outcome in a ResultBean. Exceptions from the manager are
 * caught and logged through TTLog, then reported as an error code plus a message from the
 * ApplicationResources bundle for the current request locale. updateCrossSelling, and edits
 * carrying approval remarks, stamp the approval date on the model before handing it over. The
 * count method falls back to 0 on failure.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.manager.CrossSellingManager;
import com.tt.ts.ruleengine.model.crossSelling.CrossSellingModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class CrossSellingService {

	@Autowired
	CrossSellingManager crossSellingManager;

	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * This method fetches the Cross-Selling Product List based on the key
	 * 
	 * @param crossSellingModel
	 * @return
	 */
	public ResultBean getCrossSellingProduct(CrossSellingModel crossSellingModel) {

		ResultBean resultBean = new ResultBean();
		List<CrossSellingModel> crossSellingModels = null;
		try {

			crossSellingModels = crossSellingManager.getCrossSellingProduct(crossSellingModel);
			// When the manager returns null, neither the list nor the error flag is set, so the
			// caller gets ResultBean's default state.
			if (crossSellingModels != null) {

				resultBean.setIserror(false);
				resultBean.setResultList(crossSellingModels);
			}

		} catch (Exception ex1) {

			resultBean.setIserror(true);
			// The message text is looked up by this code in the ApplicationResources bundle, using
			// the locale of the current request as held by Spring's LocaleContextHolder.
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex1);
		}

		return resultBean;

	}

	/**
	 * This method is used to create the cross-selling product
	 * 
	 * @param crossSellingModel
	 * @return
	 */
	public ResultBean saveCrossSellingProduct(CrossSellingModel crossSellingModel) {

		ResultBean resultBean = new ResultBean();
		try {

			CrossSellingModel model = crossSellingManager.saveCrossSellingProduct(crossSellingModel);
			// A saved product is recognized by a positive id set on save. A null model, or an id
			// of 0 or below, is reported as an error; the returned model is still attached, and no
			// error code or message is set.
			if (model != null && model.getCrossSellingId() > 0) {
				resultBean.setResultObject(model);
				resultBean.setIserror(false);
			} else {
				resultBean.setResultObject(model);
				resultBean.setIserror(true);
			}

		} catch (Exception ex1) {

			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex1);
		}

		return resultBean;

	}

	/**
	 * This method used to fetch the count of the search
	 */
	public int getCrossSellingSearchCount(CrossSellingModel crossSellingModel) {
		Integer totalCount = 0;
		try {
			Long count = crossSellingManager.getCrossSellingSearchCount(crossSellingModel);
			// The Long is converted through its string form. A null count, or one above
			// 2147483647, makes Integer.valueOf throw; that is caught, so for example 3000000000
			// yields 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			TTLog.printStackTrace(20, e);
		}
		return totalCount;
	}

	/**
	 * This method using for update the selected attributes for the CrossSellingModel
	 * @param crossSellingModel
	 * @param userSessionBean
	 */
	public ResultBean updateCrossSelling(CrossSellingModel crossSellingModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {

			// The approval date is stamped unconditionally here, unlike editCrossSellingProduct,
			// which stamps it only when remarks are present.
			crossSellingModel.setApprovalDate(new Date());
			crossSellingManager.updateCrossSelling(crossSellingModel);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * This method is used to update the status of the Cross-Selling Product
	 * @param crossSellingModel
	 * @return
	 */
	public ResultBean updateCrossSellingStatus(CrossSellingModel crossSellingModel) {

		ResultBean resultBean = new ResultBean();
		try {

			// No date is stamped for a status change, and success leaves the ResultBean empty, so
			// callers can only check the error flag.
			crossSellingManager.updateCrossSellingStatus(crossSellingModel);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}

		return resultBean;

	}
	
	/**
	 * This method using for edit the selected attributes for the CrossSellingModel
	 * @param crossSellingModel
	 * @return
	 */
	public ResultBean editCrossSellingProduct(CrossSellingModel crossSellingModel) {

		ResultBean resultBean = new ResultBean();
		try {
			
			// Only a non-empty approval remark refreshes the approval date; otherwise the model's
			// existing date is passed through unchanged.
			if(crossSellingModel.getApprovalRemarks() != null && !crossSellingModel.getApprovalRemarks().isEmpty()) {
				
				crossSellingModel.setApprovalDate(new Date());
				
			}
			crossSellingManager.editCrossSellingProduct(crossSellingModel);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}

		return resultBean;

	}
}
