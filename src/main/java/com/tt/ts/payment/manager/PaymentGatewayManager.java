/*
 * Gives callers a single Spring-managed entry point for payment gateway, payment mode, fraud-card
 * and refund-reconciliation data. Every method here passes its arguments unchanged to the matching
 * PaymentGatewayDao method and returns that method's result as-is. No validation, transaction
 * handling or exception translation is added at this layer, so anything the DAO throws reaches the
 * caller unchanged. The only state is the injected DAO, which every call shares.
 */
package com.tt.ts.payment.manager;

import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.payment.dao.PaymentGatewayDao;
import com.tt.ts.payment.model.FraudulentModel;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PaymentGatewayManager {

	/**
	 * Spring fills this field when the container creates the bean; an instance built with new
	 * keeps it null, and every method would then throw a NullPointerException.
	 */
	@Autowired
	private PaymentGatewayDao paymentGatewayDao;
	
	/**
	 * The DAO receives the same model the caller filled in, so any paging or filter fields set on
	 * it reach the query unchanged.
	 */
	public List<PaymentGatewayModel> searchPaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception{
		return paymentGatewayDao.searchPaymentGateway(paymentGatewayModel);
	}
	public Integer addPaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception{
		return paymentGatewayDao.addPaymentGateway(paymentGatewayModel);
	}
	/**
	 * The column value is passed through exactly as given, with no trimming or case change, so the
	 * DAO's comparison alone decides what counts as a duplicate.
	 */
	public boolean checkDuplicate(String colValue) throws Exception {
		return paymentGatewayDao.checkDuplicatePGName(colValue);	 
	}
	public Integer addPaymentMode(PaymentMode paymentMode) throws Exception{
		return paymentGatewayDao.addPaymentMode(paymentMode);
	}
	public List<PaymentMode> searchPaymentMode(PaymentMode paymentMode) throws Exception{
		return paymentGatewayDao.searchPaymentMode(paymentMode);
	}
	
	/**
	 * The entity class is chosen by the caller, so the result comes back as a plain Object that
	 * the caller must cast to that class.
	 */
	public Object fetchObjectById(int paymentGatewayId, Class<?> entityClass) throws Exception{
		return paymentGatewayDao.fetchObjectById(paymentGatewayId,entityClass);
		
	}
	public void updatePaymentGtaeway(PaymentGatewayModel paymentGatewayModel) throws Exception{
		paymentGatewayDao.updatePaymentGateway(paymentGatewayModel);
	}
	public void updatePaymentGatewayEnable(PaymentGatewayModel paymentGatewayModel) throws Exception{
		paymentGatewayDao.updatePaymentGatewayEnable(paymentGatewayModel);
	}
	public void updatePaymentModeStatus(PaymentMode paymentMode) throws Exception{
		paymentGatewayDao.updatePaymentModeStatus(paymentMode);
	}
	public List<PaymentGatewayModel> getNamesList(PaymentGatewayModel paymentGatewayModel) throws Exception{
		return paymentGatewayDao.getNamesList(paymentGatewayModel);
	}
	
	/**
	 * Works like fetchObjectById but goes to the DAO's lookup by payment mode id; the caller again
	 * casts the returned Object.
	 */
	public Object fetchObjectByModeId(int paymentModeId, Class<?> entityClass) throws Exception{
		return paymentGatewayDao.fetchObjectByModeId(paymentModeId,entityClass);
		
	}
	public void updatePaymentMode(PaymentMode paymentMode) throws Exception{
		paymentGatewayDao.updatePaymentMode(paymentMode);
	}
	
	
	public Integer saveFraudulent(FraudulentModel fraudulentModel) throws Exception{
		return paymentGatewayDao.saveFraudulent(fraudulentModel);
	}
	public void updateFraudulent(FraudulentModel fraudulentModel) throws Exception{
		paymentGatewayDao.updateFraudulent(fraudulentModel);
	}
	public List<FraudulentModel> searchFraudulent(FraudulentModel fraudulentModel) throws Exception{
		return paymentGatewayDao.searchFraudulent(fraudulentModel);
	}
	/**
	 * Takes the same criteria object as searchFraudulent, so a caller can get one page of rows and
	 * the total row count from identical filters.
	 */
	public long getTotalFraudulentSearchCount(FraudulentModel fraudulentModel) throws Exception{
		return paymentGatewayDao.getTotalFraudulentCount(fraudulentModel);
	}
	public int saveFraudCards(FraudulentModel fraudulentModel) throws Exception{
		return paymentGatewayDao.saveFraudulentCard(fraudulentModel);
	}
	public List<FraudulentModel> fetchFraudulent() throws Exception{
		return paymentGatewayDao.fetchFraudulent();
	}
	public Object fetchFraudulentObjectById(int id,Class<?> entityClass) throws Exception{
		return paymentGatewayDao.fetchFraudulentObjectById(id,entityClass);
	}
	public boolean checkDuplicateFraudulent(String  callValue) throws Exception{
		return paymentGatewayDao.checkDuplicateFraudulent(callValue);
	}
	public void updateFraudulentCard(FraudulentModel fraudulentModel) throws Exception{
		paymentGatewayDao.updateFraudulentCard(fraudulentModel);
	}
	/**
	 * Pairs with searchPaymentMode in the same way, taking the same PaymentMode criteria.
	 */
	public long getTotalPaymentModeSearchCount(PaymentMode paymentMode) throws Exception{
		return paymentGatewayDao.getTotalPaymentModeSearchCount(paymentMode);
	}
	public long getTotalPaymentGatewaySearchCount(PaymentGatewayModel paymentGatewayModel) throws Exception{
		return paymentGatewayDao.getTotalPaymentGatewaySearchCount(paymentGatewayModel);
	}
	public List<PaymentMode> searchPaymentMode1(PaymentMode paymentMode) throws Exception{
		return paymentGatewayDao.searchPaymentMode1(paymentMode);
	}
	/**
	 * The element type is Object, so callers must check or cast each row themselves.
	 */
	public List<Object> getRefundList() throws Exception {
		return paymentGatewayDao.getReconRefundList();
	}
	/**
	 * Both the sequence number and the transaction id are passed to the DAO, and the result is a
	 * list rather than a single entity.
	 */
	public List<AgentOrderRefundReconEntity> fetchAgentOrderRefundReconById(int refundSeq, String transactionId) throws Exception{
		return paymentGatewayDao.fetchOrderRefundReconById(refundSeq,transactionId);
	}
		
	/**
	 * Returns the entity handed back by the DAO, which need not be the same instance as the
	 * argument.
	 */
	public AgentOrderRefundReconEntity updateAgentOrderRefundStatus(AgentOrderRefundReconEntity agentOrderRefundEntity) throws Exception{
		return paymentGatewayDao.updateRefundStatus(agentOrderRefundEntity);
	}
	
}
