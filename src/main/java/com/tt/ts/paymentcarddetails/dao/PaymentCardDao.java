/*
 * Declares the persistence operations for payment card records: saving new records, two kinds of
 * update, a filtered search with optional paging, a count that uses the same filters, and lookup
 * by numeric id into a class the caller chooses.
 */
package com.tt.ts.paymentcarddetails.dao;

import com.tt.ts.paymentcarddetails.model.PaymentCardModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface PaymentCardDao {

	public void updatePaymentCardDetails(PaymentCardModel paymentCardModel) throws Exception;

	public void savePaymentCardDetails(PaymentCardModel paymentCardModel) throws Exception;

	public List<PaymentCardModel> searchPaymentCardDetails(PaymentCardModel f_PaymentCardModel) throws Exception;

	public Long getTotalCounts(PaymentCardModel f_PaymentCardModel) throws Exception;
	
	public void updateCardDetails(PaymentCardModel f_PaymentCardModel) throws Exception ;
	
	public Object fetchCardDetailObjectById(int row_id, Class<?> cName) throws Exception;

}
