/*
 * Thin Spring component between the payment service charge service and its DAO. Each public method
 * passes its arguments unchanged to one DAO call and returns that call's result. It adds no checks
 * and keeps no state beyond the injected DAO. DAO exceptions propagate to the caller, and the
 * service layer catches them and turns them into ResultBean error codes.
 */
package com.tt.ts.paymentservicecharge.manager;

import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentservicecharge.dao.PaymentServiceChargeDao;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PaymentServiceChargeManager 
{

	@Autowired
	private PaymentServiceChargeDao payChargeDao;
	
	public void savePaymentServiceCharge(PaymentServiceChargeModel payChargeModel) throws Exception 
	{
		payChargeDao.savePaymentServiceCharge(payChargeModel);		
	}

	public void updatePaymentServiceCharge(PaymentServiceChargeModel payChargeModel)throws Exception 
	{
		payChargeDao.updatePaymentServiceCharge(payChargeModel);
	}

	public List<PaymentServiceChargeModel> getPaymentServiceChargeList(PaymentServiceChargeModel payChargeModel) throws Exception 
	{
	
		return payChargeDao.searchPaymentServiceChargeList(payChargeModel);
	}

	/**
	 * Returns whatever ResultBean the DAO's duplicate check builds; the service reads its result
	 * list as charge records together with their mapped agencies.
	 */
	public ResultBean getDuplicateAgenciesList(PaymentServiceChargeModel payChargeModel) throws Exception 
	{
		return payChargeDao.checkDuplicacyPaySerChrgMaster(payChargeModel);
	}

	public Long getTotalPsc(PaymentServiceChargeModel payChargeModel) throws Exception 
	{
		return payChargeDao.getTotalResult(payChargeModel);
	}

	public Object fetchPSCObjectById(int id, Class<?> modal) throws Exception 
	{
		return payChargeDao.fetchPSCObjectById(id,modal);
	}

	public void updatePSC(PaymentServiceChargeModel pscModel) throws Exception 
	{
		payChargeDao.updatePSC(pscModel);
	}

}
