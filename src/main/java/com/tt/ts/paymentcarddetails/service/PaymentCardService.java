/*
 * Applies the business rules for payment cards before handing records to the manager. Except for
 * the count, it reports each outcome through a ResultBean instead of throwing. New cards are saved
 * with status and approval status at 0. Edits and approval decisions set the approval fields and
 * derive status from approval status, so status becomes 1 only when approval status is 1. Failures
 * are logged with an error code and reported through the bean, with the message looked up for the
 * current locale.
 */
package com.tt.ts.paymentcarddetails.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentcarddetails.manager.PaymentCardManager;
import com.tt.ts.paymentcarddetails.model.PaymentCardModel;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class PaymentCardService {

	@Autowired
	private PaymentCardManager paymentCardManager;

	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private MessageSource messageSource;

	public ResultBean saveCardDetails(PaymentCardModel paymentCardModel, UserSessionBean userSessionBean) {

		ResultBean resultBean = new ResultBean();

		try {

			// Creator and last updater are both the session user. Status and approval status start
			// at 0, so a new card is neither approved (1) nor rejected (2). Any exception here,
			// including one from a null session, is caught and reported as PAYCRD1001.
			paymentCardModel.setCreatedBy(userSessionBean.getUserId());
			paymentCardModel.setCreationTime(new Date());
			paymentCardModel.setLastUpdatedBy(userSessionBean.getUserId());
			paymentCardModel.setStatus(0);
			paymentCardModel.setApprovalStatus(0);

			paymentCardManager.saveCardData(paymentCardModel);

			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "PAYCRD1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(
					messageSource.getMessage(errorCode, null, null, org.springframework.context.i18n.LocaleContextHolder.getLocale()));
			TTLog.printStackTrace(31, errorCode, e);
		}

		return resultBean;
	}

	public ResultBean updateCardDetails(PaymentCardModel f_paymentCardModel, UserSessionBean f_userSessionBean) {
		ResultBean resultBean = new ResultBean();

		try {

			if (f_userSessionBean != null) {
				f_paymentCardModel.setApprovalUserId(f_userSessionBean.getApprovalId());
			}

			// The approval logic runs only when no current search status is set; otherwise only
			// the audit fields below are updated.
			if (f_paymentCardModel.getCurrentSearchStatus() == null) {

				// user type 2 approves directly; others need approve (index 2) or edit (index 1) rights
				if (f_userSessionBean.getUserType() == 2) {
					f_paymentCardModel.setApprovalDate(new Date());
					f_paymentCardModel.setApprovalBy(f_userSessionBean.getUserId().intValue());

					// An approval user id of -1 is replaced by the approving user's own id.
					if (f_paymentCardModel.getApprovalUserId() == -1) {
						f_paymentCardModel.setApprovalUserId(f_userSessionBean.getUserId().intValue());
					}
					f_paymentCardModel
							.setStatus(f_paymentCardModel.getApprovalStatus() != null
									&& f_paymentCardModel.getApprovalStatus() == 1
											? f_paymentCardModel.getApprovalStatus()
											: 0);

				} else if (f_userSessionBean.getUserType() != 2
						&& f_paymentCardModel.getApprovalStatus() != null
						&& f_paymentCardModel.getApprovalStatus() > 0
						&& f_paymentCardModel.getDisplayRights() != null
						&& !f_paymentCardModel.getDisplayRights().isEmpty()
						&& "true".equals(f_paymentCardModel.getDisplayRights().split("#")[2])) {

					// Display rights are "#"-separated flags, so "a#true#true" with approval
					// status 1 reaches this branch and sets status to 1. A rights value with fewer
					// than three segments throws here, and the update is reported as PAYCRD1002.
					f_paymentCardModel.setApprovalDate(new Date());
					f_paymentCardModel.setApprovalBy(f_userSessionBean.getUserId().intValue());
					f_paymentCardModel
							.setStatus(f_paymentCardModel.getApprovalStatus() != null
									&& f_paymentCardModel.getApprovalStatus() == 1
											? f_paymentCardModel.getApprovalStatus()
											: 0);

				} else if (f_userSessionBean.getUserType() != 2
						&& f_paymentCardModel.getDisplayRights() != null
						&& !f_paymentCardModel.getDisplayRights().isEmpty()
						&& "true".equals(f_paymentCardModel.getDisplayRights().split("#")[1])) {

					f_paymentCardModel.setApprovalUserId(f_paymentCardModel.getApprovalUserId());
					// An edit by a user whose rights are, for example, "a#true#false" sets status
					// to 0, whatever approval status was sent.
					f_paymentCardModel.setStatus(0);
				}
			}

			// Audit fields are set on every path, including when the approval logic was skipped.
			f_paymentCardModel.setLastUpdatedBy(f_userSessionBean.getUserId());
			f_paymentCardModel.setLastModTime(new Date());
			paymentCardManager.updateCardData(f_paymentCardModel);

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "PAYCRD1002";
			String	errorMessage=messageSource.getMessage(errorCode, null, null, org.springframework.context.i18n.LocaleContextHolder.getLocale());
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(31, errorCode, e);

		}

		return resultBean;
	}

	public ResultBean getCardsDetails(PaymentCardModel f_PaymentCardModel) {
		ResultBean resultBean = new ResultBean();
		List<PaymentCardModel> cardModels = null;

		try {

			// A null criteria model gives a null result list with no error flag.
			cardModels = paymentCardManager.searchPaymentCards(f_PaymentCardModel);

			resultBean.setIserror(false);
			resultBean.setResultList(cardModels);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "PAYCRD1003";
			String	errorMessage=messageSource.getMessage(errorCode, null, null, org.springframework.context.i18n.LocaleContextHolder.getLocale());
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(31, errorCode, e);
		}

		return resultBean;
	}

	public int getTotalCardsList(PaymentCardModel f_PaymentCardModel) {
		Integer count = 0;
		try {

			Long countvalue = paymentCardManager.getTotalCardsCount(f_PaymentCardModel);

			// The Long count is narrowed through its string form. A null count, or one above
			// Integer.MAX_VALUE, throws NumberFormatException, which is caught, so any failure
			// returns 0 with no error flag for the caller to see.
			count = Integer.valueOf(String.valueOf(countvalue));
		} catch (Exception e) {
			String errorCode = "PAYCRD1003";
			TTLog.printStackTrace(31, errorCode, e);
		}

		return count;
	}

	public ResultBean approvalStatusUpdateCardDetails(Integer f_id, String status, String form_remarks,
			UserSessionBean f_userSessionBean) {

		ResultBean resultBean = new ResultBean();

		try {

			// The record is loaded by id, its approval fields are overwritten, and the whole
			// record is written back.
			PaymentCardModel paymentCardModel = (PaymentCardModel) paymentCardManager.fetchCardDetailObjectById(f_id, PaymentCardModel.class);
			paymentCardModel.setCardId(f_id);
			paymentCardModel.setAction("Approval");
			// Only "approveRemarks", in any case, approves the card (approval status 1, status 1);
			// every other value, including null, rejects it (approval status 2, status 0).
			if (status != null && !status.isEmpty() && "approveRemarks".equalsIgnoreCase(status)) {
				paymentCardModel.setApprovalStatus(1);
			} else {
				paymentCardModel.setApprovalStatus(2);
			}

			paymentCardModel.setApprovalRemarks(
					(form_remarks != null && !form_remarks.isEmpty()) ? form_remarks.trim() : "");
			paymentCardModel.setApprovalDate(new Date());
			paymentCardModel.setLastModTime(new Date());
			paymentCardModel.setApprovalBy(f_userSessionBean.getUserId().intValue());
			paymentCardModel.setStatus(paymentCardModel.getApprovalStatus() != null
					&& paymentCardModel.getApprovalStatus() == 1
							? paymentCardModel.getApprovalStatus()
							: 0);
			paymentCardManager.updateCardDetails(paymentCardModel);

			resultBean.setResultString(
					"Card Details " + (paymentCardModel.getApprovalStatus() != null && paymentCardModel.getApprovalStatus() == 1
							? "Approved" : "Rejected") + " Successfully!!");

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			// This branch reads its message from the ApplicationResources bundle rather than the
			// MessageSource used elsewhere, and it logs under category 16 instead of 31.
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, "TSDPTN1003", e);
		}

		return resultBean;
	}
}
