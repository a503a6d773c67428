/*
 * Declares the persistence operations for payment service charge records: saving, two update
 * paths, a filtered and optionally paged search with a matching count, a duplicate lookup, and a
 * fetch by id for a given entity class.
 */
package com.tt.ts.paymentservicecharge.dao;

import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface PaymentServiceChargeDao {
	
	public void savePaymentServiceCharge(PaymentServiceChargeModel paySrvcChrgModel) throws Exception;

	public void updatePaymentServiceCharge(PaymentServiceChargeModel paySrvcChrgModel)  throws Exception;

	public List<PaymentServiceChargeModel> searchPaymentServiceChargeList(PaymentServiceChargeModel paySrvcChrgModel) throws Exception;

	public ResultBean checkDuplicacyPaySerChrgMaster(PaymentServiceChargeModel paySrvcChrgModel) throws Exception;

	public Long getTotalResult(PaymentServiceChargeModel paySrvcChrgModel)  throws Exception;

	/**
	 * The entity class is passed in, so this lookup is not tied to the charge model.
	 */
	public Object fetchPSCObjectById(int id, Class<?> className)  throws Exception;

	public void updatePSC(PaymentServiceChargeModel pscModel)  throws Exception;

}
