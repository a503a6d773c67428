/*
 * Wraps OfferPricingManager calls for offer pricing rules: counting and searching, saving, loading
 * by id, deleting, updating under one of three action codes, and listing active offers. Most
 * methods catch every exception, log it through TTLog and report it in a ResultBean. The report
 * carries code TSRULE1002 or TSRULE1000 and a message from the ApplicationResources bundle in the
 * request locale. Deletion instead rethrows, the count falls back to 0, and the active-offer
 * lookup only sets the error flag. Approval actions stamp the approval date on the model before it
 * reaches the manager.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.manager.OfferPricingManager;
import com.tt.ts.ruleengine.model.offer.OfferPricingModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * This is Offer Pricing Service
 *
 *
 */
@Component
public class OfferPricingService {

	/**
	 * Name of the resource bundle holding the error messages
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	OfferPricingManager pricingManager;

	/**
	 * This is used to fetch the Search count of the Given OfferPricing Model
	 * 
	 * @param pricingModel
	 * @return
	 */
	public Integer getRuleSearchCount(OfferPricingModel pricingModel) {
		Integer totalCount = 0;
		try {
			Long count = pricingManager.getTotalOfferPricingSearchCount(pricingModel);
			// The Long is converted through its string form. A null count, or one above
			// Integer.MAX_VALUE (2147483647), throws NumberFormatException, which is caught below,
			// so the method returns 0.
			totalCount = Integer.valueOf(count + "");
		} catch (Exception e) {
			TTLog.printStackTrace(20, e);
		}
		return totalCount;
	}

	/**
	 * This is used to search the offer pricing rules matching the Given
	 * OfferPricing Model
	 * 
	 * @param pricingModel
	 * @return
	 */
	public ResultBean searchRuleList(OfferPricingModel pricingModel) {
		ResultBean resultBean = new ResultBean();
		List<OfferPricingModel> ruleList = null;
		try {

			ruleList = pricingManager.searchRulesList(pricingModel);
			// A null list leaves the ResultBean untouched: it is neither flagged as an error nor
			// given results.
			if (ruleList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(ruleList);
			}

		} catch (Exception ex1) {

			resultBean.setIserror(true);
			String errorCode = "TSRULE1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, ex1);

		}

		return resultBean;

	}

	/**
	 * This is used to handle to save offerPricing with given details in offerPricing
	 * Object
	 * 
	 * @param pricingModel
	 * @return
	 */
	public ResultBean saveOfferPricing(OfferPricingModel pricingModel) {
		ResultBean resultBean = new ResultBean();
		try {
			OfferPricingModel model = pricingManager.saveOfferPricing(pricingModel);
			// Success is judged by a positive offer id on the returned model. Otherwise the model,
			// possibly null, is still attached and the error flag set, without an error code or
			// message.
			if (model != null && model.getOfferId() > 0) {
				resultBean.setResultObject(model);
				resultBean.setIserror(false);
			} else {
				resultBean.setResultObject(model);
				resultBean.setIserror(true);
			}
		}

		catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * This is used to handle for get OfferPricingDetails from offerPricing object
	 * 
	 * @param offerId
	 * @return
	 */
	public ResultBean getOfferById(int offerId) {
		ResultBean resultBean = new ResultBean();
		try {
			OfferPricingModel model = pricingManager.getOfferById(offerId);
			// The same positive-id test marks a found offer. A null model, or an id of 0 or below,
			// yields an error result with no message.
			if (model != null && model.getOfferId() > 0) {
				resultBean.setResultObject(model);
				resultBean.setIserror(false);
			} else {
				resultBean.setResultObject(model);
				resultBean.setIserror(true);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * This is used to handle for delete for offerPricing with offerId details from
	 * offerPricing Object
	 * 
	 * @param offerId
	 * 
	 */
	public void deleteOfferPricing(int offerId) {
		// Only the id is filled in, so the manager receives an otherwise empty model that
		// identifies the row by id.
		OfferPricingModel pricingModel = new OfferPricingModel();
		pricingModel.setOfferId(offerId);
		try {
			pricingManager.deleteOfferPricing(pricingModel);
		} catch (Exception e) {
			TTLog.printStackTrace(20, e);
			// Unlike the other methods, this failure is rethrown unchecked, with the cause kept,
			// so the caller sees it.
			throw new RuntimeException("Unable to delete the Offer Pricing", e);
		}

	}

	/**
	 * Action codes accepted by updateOfferPricing: 0 approves or rejects, 1 changes status, 2
	 * edits. Any other value runs no branch and returns an empty ResultBean.
	 */
	private int UPDATE_APPROVAL_STATUS = 0;
	private int UPDATE_STATUS = 1;
	private int EDIT = 2;

	/**
	 * This is used to update offerPricing Object based on the modalAction
	 * 
	 * @param pricingModel
	 * @param modalAction
	 * @return
	 */
	public ResultBean updateOfferPricing(OfferPricingModel pricingModel, int modalAction) {
		ResultBean resultBean = new ResultBean();
		try {

			if (modalAction == UPDATE_APPROVAL_STATUS) {
				// An approval or rejection always stamps the current date before the manager call.
				pricingModel.setApprovalDate(new Date());
				pricingManager.updateOfferApprovalStatus(pricingModel);
			} else if (modalAction == UPDATE_STATUS) {
				pricingManager.updateOfferStatus(pricingModel);
			} else if (modalAction == EDIT) {

				// An edit refreshes the approval date only when the remarks are non-empty.
				if (pricingModel.getApprovalRemarks() != null && !pricingModel.getApprovalRemarks().isEmpty()) {
					pricingModel.setApprovalDate(new Date());
				}
				pricingManager.updateOfferPricing(pricingModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(20, errorCode, e);
			// The bundle message is replaced by one specific to the action and status. For
			// approval, status 0 means reject and anything else approve. For a status change, 0
			// means disable, 1 enable and -1 delete; for example action 1 with status -1 gives
			// "Unable to delete the Offer Pricing". A status change with any other status keeps
			// the bundle message.
			if (modalAction == UPDATE_APPROVAL_STATUS) {
				if (pricingModel.getStatus() == 0)
					resultBean.setErrorMessage("Unable to reject the Offer Pricing");
				else
					resultBean.setErrorMessage("Unable to approve the Offer Pricing");

			} else if (modalAction == UPDATE_STATUS) {
				if (pricingModel.getStatus() == 0)
					resultBean.setErrorMessage("Unable to disable the Offer Pricing");
				else if (pricingModel.getStatus() == 1)
					resultBean.setErrorMessage("Unable to enable the Offer Pricing");
				else if (pricingModel.getStatus() == -1)
					resultBean.setErrorMessage("Unable to delete the Offer Pricing");

			} else if (modalAction == EDIT) {
				resultBean.setErrorMessage("Unable to edit the Offer Pricing");
			}
		}
		return resultBean;
	}

	/**
	 * This is used to fetch All Active Offers
	 * 
	 * @param pricingModel
	 * @return
	 */
	public ResultBean fetchAllActiveOffers(OfferPricingModel pricingModel) {
		ResultBean resultBean = new ResultBean();
		List<OfferPricingModel> offerList = null;
		try {

			offerList = pricingManager.fetchAllActiveOffers(pricingModel);
			if (offerList != null) {
				resultBean.setIserror(false);
				resultBean.setResultList(offerList);
			}

		} catch (Exception ex1) {

			resultBean.setIserror(true);
			// Failures here are only flagged and logged. No error code or message is set, unlike
			// in searchRuleList.
			TTLog.printStackTrace(20, ex1);
		}

		return resultBean;
	}
}
