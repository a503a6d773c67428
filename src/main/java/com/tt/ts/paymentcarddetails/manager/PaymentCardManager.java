/*
 * Passes each service call unchanged to the payment card DAO, adding no checks, defaults or error
 * handling, so exceptions from the DAO reach the caller as thrown.
 */
package com.tt.ts.paymentcarddetails.manager;

import com.tt.ts.paymentcarddetails.dao.PaymentCardDao;
import com.tt.ts.paymentcarddetails.model.PaymentCardModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PaymentCardManager {

	@Autowired
	private PaymentCardDao paymentCardDao;

	public void saveCardData(PaymentCardModel paymentCardModel) throws Exception {
		paymentCardDao.savePaymentCardDetails(paymentCardModel);
	}

	public void updateCardData(PaymentCardModel paymentCardModel) throws Exception {
		paymentCardDao.updatePaymentCardDetails(paymentCardModel);
	}

	public List<PaymentCardModel> searchPaymentCards(PaymentCardModel paymentCardModel) throws Exception {
		return paymentCardDao.searchPaymentCardDetails(paymentCardModel);
	}

	public Long getTotalCardsCount(PaymentCardModel paymentCardModel) throws Exception {
		return paymentCardDao.getTotalCounts(paymentCardModel);
	}

	/**
	 * Both updateCardData and updateCardDetails end in a DAO update; the service uses
	 * updateCardData for edits and updateCardDetails for approval decisions.
	 */
	public void updateCardDetails(PaymentCardModel f_PaymentCardModel) throws Exception {
		paymentCardDao.updateCardDetails(f_PaymentCardModel);
	}
	public Object fetchCardDetailObjectById(int row_id, Class<?> cName) throws Exception {
		return paymentCardDao.fetchCardDetailObjectById(row_id, cName);
	}
}
