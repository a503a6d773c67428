/*
 * Declares data access for payment gateways, payment modes, fraudulent card entries and agent
 * order refund reconciliation records. Each search method that takes a filter model has a count
 * method taking the same model, so callers can show a page of results next to a total. The add and
 * save methods return an identifier, and the update methods write a changed entity back.
 */
package com.tt.ts.payment.dao;

import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.payment.model.FraudulentModel;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;

import java.util.List;

public interface PaymentGatewayDao {
	
	public List<PaymentGatewayModel> searchPaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception;

	public List<PaymentMode> searchPaymentMode(PaymentMode paymentMode) throws Exception;

	public Integer addPaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception;

	/**
	 * Returns true when at least one gateway already has exactly this name.
	 */
	public boolean checkDuplicatePGName(String callValue) throws Exception;

	public Integer addPaymentMode(PaymentMode paymentMode) throws Exception;

	/**
	 * Loads an entity of the given class by its integer id; fetchObjectByModeId and
	 * fetchFraudulentObjectById take the same arguments.
	 */
	public Object fetchObjectById(int id, Class<?> class1) throws Exception;

	public Object fetchObjectByModeId(int id, Class<?> class1) throws Exception;
	
	public void updatePaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception;

	public void updatePaymentGatewayEnable(PaymentGatewayModel paymentGatewayModel) throws Exception;

	public void updatePaymentModeStatus(PaymentMode paymentMode) throws Exception;

	public List<PaymentGatewayModel> getNamesList(PaymentGatewayModel paymentGatewayModel) throws Exception;

	public void updatePaymentMode(PaymentMode paymentMode) throws Exception;

	public Integer saveFraudulent(FraudulentModel fraudulentModel) throws Exception;

	public int saveFraudulentCard(FraudulentModel fraudulentModel) throws Exception;
	
	public void updateFraudulent(FraudulentModel fraudulentModel) throws Exception;

	public List<FraudulentModel> searchFraudulent(FraudulentModel fraudulentModel) throws Exception;

	/**
	 * Counts rows under the same filters that searchFraudulent applies, ignoring paging.
	 */
	public long getTotalFraudulentCount(FraudulentModel fraudulentModel) throws Exception;

	public List<FraudulentModel> fetchFraudulent() throws Exception;

	public Object fetchFraudulentObjectById(int id, Class<?> class1) throws Exception;

	public boolean checkDuplicateFraudulent(String callValue) throws Exception;

	public void updateFraudulentCard(FraudulentModel fraudulentModel) throws Exception;
	
	/**
	 * Pairs with searchPaymentMode and searchPaymentGateway respectively, giving the total behind
	 * a paged result.
	 */
	long getTotalPaymentModeSearchCount(PaymentMode paymentMode) throws Exception;
	long getTotalPaymentGatewaySearchCount(PaymentGatewayModel paymentGatewayModel) throws Exception;
	
	/**
	 * Unpaged variant of searchPaymentMode that uses the same name filter.
	 */
	public List<PaymentMode> searchPaymentMode1(PaymentMode paymentMode) throws Exception;

	public List<Object> getReconRefundList() throws Exception;

	/**
	 * Returns the reconciliation rows that match both the refund sequence and the transaction id.
	 */
	public List<AgentOrderRefundReconEntity> fetchOrderRefundReconById(int refundSeq, String txnId) throws Exception;

	/**
	 * Returns the entity produced by the update.
	 */
	public AgentOrderRefundReconEntity updateRefundStatus(AgentOrderRefundReconEntity agentOrderRefundEntity)  throws Exception;

}
