/*
 * Implements the payment data access on a generic DAO base. Queries are built as HQL strings in
 * which optional filters are appended to a "where 1=1" stem. Values are bound by position, in the
 * order they are added to the parameter list. Search methods use getPaginatedDataWithHQL only when
 * both page number and page size are positive, and fetch every match otherwise. The count methods
 * rebuild the same filters to produce totals. Some update methods copy selected fields into a
 * freshly loaded entity, while others pass the caller's object straight to saveorupdate. One
 * method runs native SQL over the refund reconciliation and order tables.
 */
package com.tt.ts.payment.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.payment.model.FraudulentModel;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.payment.model.PaymentModeMapping;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PaymentGatewayDaoImpl extends GenericDAOImpl<Object, Long> implements PaymentGatewayDao{

	@Override
	public List<PaymentGatewayModel> searchPaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception
	{
		List<PaymentGatewayModel> resultList;
		List<Object> parameterList = new ArrayList<Object>();
		// The "1=1" stem lets each optional filter begin with "and", whether or not an earlier
		// filter was added.
		String query = " from  PaymentGatewayModel pg where 1=1";
		if (paymentGatewayModel != null &&paymentGatewayModel.getPaymentGatewayName() != null
				&& !paymentGatewayModel.getPaymentGatewayName().isEmpty())
		{
			query += " and pg.paymentGatewayName=?";
			parameterList.add(paymentGatewayModel.getPaymentGatewayName());
		}
		// Paging needs a non-null model with both page number and page size above zero. For
		// example, page 3 with size 0 returns every match unpaged.
		if(paymentGatewayModel != null && paymentGatewayModel.getPageNumber() > 0 && paymentGatewayModel.getMaxRecordPerPage()>0){
			resultList = getPaginatedDataWithHQL(paymentGatewayModel.getPageNumber(), paymentGatewayModel.getMaxRecordPerPage(), query, parameterList);
		}else{
			resultList = fetchWithHQL(query, parameterList);
		}
		return resultList;
		
		
	}
	@Override
	public Integer addPaymentGateway(PaymentGatewayModel pamentModeModel) throws Exception {
		return (Integer) makePersistent(pamentModeModel);
	}
	
	@Override
	public boolean checkDuplicatePGName(String colValue) throws Exception {

		boolean status = false;
		// Exact, case-as-stored comparison. A null or empty result list gives false.
		String query = "from PaymentGatewayModel pg where pg.paymentGatewayName = ?";
		List<Object> paraList = new ArrayList<Object>();
		paraList.add(colValue);

		List<PaymentGatewayModel> paymentModels = fetchWithHQL(query, paraList);
		if (paymentModels != null && !paymentModels.isEmpty()) {
			status = true;
		}

		return status;
	}

	@Override
	public Integer addPaymentMode(PaymentMode pamentMode) throws Exception {
		return (Integer) makePersistent(pamentMode);
	}

	@Override
	public List<PaymentMode> searchPaymentMode(PaymentMode paymentMode) throws Exception {
		List<PaymentMode> resultList;
		List<Object> parameterList = new ArrayList<Object>();
		String query = "from  PaymentMode  pm where 1=1 ";
		if (paymentMode != null && paymentMode.getPaymentModeName() != null && !paymentMode.getPaymentModeName().isEmpty()) {

			query += " and pm.paymentModeName=?";
			parameterList.add(paymentMode.getPaymentModeName());
		}

		if(paymentMode != null && paymentMode.getPageNumber() > 0 && paymentMode.getMaxRecordPerPage()>0){
			resultList = getPaginatedDataWithHQL(paymentMode.getPageNumber(), paymentMode.getMaxRecordPerPage(), query, parameterList);
		}else{
			resultList = fetchWithHQL(query, parameterList);
		}



		return resultList;
	}

	@Override
	public Object fetchObjectById(int id, Class<?> class1) throws Exception
	{
		return fetchById(id, class1);
	}

	@Override
	public void updatePaymentGateway(PaymentGatewayModel paymentGatewayModel) throws Exception {

		// Loads the stored gateway and deletes each of its existing mode mappings before saving
		// the caller's object. As a result, the stored mappings are removed rather than kept
		// alongside the mappings being saved. The incoming model must be non-null because its id
		// is read without a check.
		PaymentGatewayModel pgModel = fetchById(paymentGatewayModel.getPaymentGatewayId(), PaymentGatewayModel.class);
		if(pgModel != null && pgModel.getPaymentModeMappings() !=null && !pgModel.getPaymentModeMappings().isEmpty()){
			for(PaymentModeMapping pgModeMapping:pgModel.getPaymentModeMappings()){
				delete(pgModeMapping);
			}
		}
		saveorupdate(paymentGatewayModel);

	}

	@Override
	public void updatePaymentGatewayEnable(PaymentGatewayModel paymentGatewayModel) throws Exception
	{
		// Only enable status and auto refund are copied. A null incoming value keeps the stored
		// one, and nothing is written when no gateway has that id.
		PaymentGatewayModel paymentGatewayModel2 = fetchById(paymentGatewayModel.getPaymentGatewayId(), PaymentGatewayModel.class);
		if(paymentGatewayModel2!=null){
			paymentGatewayModel2.setEnableStatus(paymentGatewayModel.getEnableStatus()!=null?paymentGatewayModel.getEnableStatus():paymentGatewayModel2.getEnableStatus());
			paymentGatewayModel2.setAutoRefund(paymentGatewayModel.getAutoRefund()!=null?paymentGatewayModel.getAutoRefund():paymentGatewayModel2.getAutoRefund());
			update(paymentGatewayModel2);
		}
		
	}

	@Override
	public void updatePaymentModeStatus(PaymentMode paymentMode) throws Exception
	{

		// Same merge rule as the gateway enable update: a null incoming status keeps the stored
		// status, and a missing row is skipped.
		PaymentMode paymentMode2 = fetchById(paymentMode.getPaymentModeId(), PaymentMode.class);
		if(paymentMode2!=null){
			paymentMode2.setStatus(paymentMode.getStatus()!=null?paymentMode.getStatus():paymentMode2.getStatus());
			update(paymentMode2);
		}

	}
	
	
	@Override
	public List<PaymentGatewayModel> getNamesList(PaymentGatewayModel paymentGatewayModel) throws Exception{
		
		String hql = "From PaymentGatewayModel pm where 1=1 ";
		List<Object> parameterList = new ArrayList<Object>();
		List<PaymentGatewayModel> namesList = new ArrayList<PaymentGatewayModel>();

		if(hql != null && !hql.isEmpty()){

			// With action "Search" in any letter case and a non-empty name, the query matches
			// names containing the trimmed name; for example, " pay " binds "%pay%". Without that
			// action, a non-empty name must match exactly and is not trimmed. The model itself
			// must be non-null.
			if(paymentGatewayModel.getPaymentGatewayName()!=null && !paymentGatewayModel.getPaymentGatewayName().isEmpty()&&paymentGatewayModel.getAction() !=null && !paymentGatewayModel.getAction().isEmpty() && "Search".equalsIgnoreCase(paymentGatewayModel.getAction()))
			{
				hql+= " and pm.paymentGatewayName LIKE ?";
				parameterList.add("%"+paymentGatewayModel.getPaymentGatewayName().trim()+"%");

			}else if(paymentGatewayModel.getPaymentGatewayName() != null &&!paymentGatewayModel.getPaymentGatewayName().isEmpty())
			{
				hql+= " and pm.paymentGatewayName = ?";
				parameterList.add(paymentGatewayModel.getPaymentGatewayName());
			}
			// A positive id excludes that gateway, so the result holds only other gateways that
			// satisfy the name filter.
			if(paymentGatewayModel.getPaymentGatewayId() != null && paymentGatewayModel.getPaymentGatewayId() > 0)
			{
				hql+= " and pm.paymentGatewayId != ?";

				parameterList.add(paymentGatewayModel.getPaymentGatewayId());
			}
			namesList = fetchWithHQL(hql, parameterList);
		}
		return namesList;
	}

	@Override
	public Object fetchObjectByModeId(int id, Class<?> class1) throws Exception {
		return  fetchById(id, class1);
	}

	@Override
	public void updatePaymentMode(PaymentMode paymentMode) throws Exception {
		saveorupdate(paymentMode);
	}
	
	@Override
	public Integer saveFraudulent(FraudulentModel fraudulentModel) throws Exception {
		return (Integer) makePersistent(fraudulentModel);
	}

	@Override
	public int saveFraudulentCard(FraudulentModel fraudulentModel) throws Exception {
		// Persists exactly as saveFraudulent does; the Integer identifier is unboxed to int here.
		return (Integer) makePersistent(fraudulentModel);
	}
	
	@Override
	public void updateFraudulent(FraudulentModel fraudulentModel) throws Exception{
		saveorupdate(fraudulentModel);	
	}

	@Override
	public List<FraudulentModel> searchFraudulent(FraudulentModel fraudulentModel) throws Exception{
		List<FraudulentModel> resultList = null;
		List<Object> parameterList = new ArrayList<Object>();
		String query = "from FraudulentModel fr where 1=1";
		
		if (fraudulentModel != null && fraudulentModel.getCardType()!=null)
		{
			// The card type is written into the query text instead of being bound, so this filter
			// adds no entry to parameterList and does not shift the positions of later parameters.
			query += " and  fr.cardType ="+fraudulentModel.getCardType()+" ";
		}
		// User type 2 limits results to entries whose approval user id equals the model's
		// approvalUserId; any other user type adds no filter.
		if (fraudulentModel != null && fraudulentModel.getUserType()!=null &&  fraudulentModel.getUserType()==2)
		{
			query += " AND fr.approvalUserId=?";
			parameterList.add(fraudulentModel.getApprovalUserId());
		}
		// Status 1 also requires approval status 1, and status 0 accepts approval status 0, 1 or
		// 2. Any other status value, or null, adds no status filter.
		if (fraudulentModel != null && fraudulentModel.getStatus()!=null && fraudulentModel.getStatus()==1){
			query+= " and fr.status=1 and fr.approvalStatus=1 ";
		}
		if (fraudulentModel != null && fraudulentModel.getStatus()!=null && fraudulentModel.getStatus()==0){
			query+= " and fr.status=0 and fr.approvalStatus in (0,1,2)";
		}
		if (fraudulentModel != null && fraudulentModel.getCardNumber()!=null && fraudulentModel.getCardNumber().length()>0){
			query+= " and fr.cardNumber=?";
			parameterList.add(fraudulentModel.getCardNumber());
		}
		if (fraudulentModel != null && fraudulentModel.getNameOnCard()!=null && !fraudulentModel.getNameOnCard().equals("")){
			// Both sides are lowercased, giving a case-insensitive substring match; for example,
			// "Lee" binds "%lee%".
			query+= " and lower(fr.nameOnCard) like ? ";
			parameterList.add("%"+fraudulentModel.getNameOnCard().toLowerCase()+"%");
		}
		// The ordering must be appended after every filter, because further conditions added after
		// "order by" would not form valid HQL.
		query+=" order by fr.cardType, fr.lastModTime desc";
		if(fraudulentModel != null && fraudulentModel.getPageNumber() > 0 && fraudulentModel.getMaxRecordPerPage()>0){
			resultList = getPaginatedDataWithHQL(fraudulentModel.getPageNumber(), fraudulentModel.getMaxRecordPerPage(), query, parameterList);
		} else{
			resultList = fetchWithHQL(query, parameterList);
		}
		
		
		return resultList;
	}
	@Override
	public long getTotalFraudulentCount(FraudulentModel fraudulentModel) throws Exception{
		
		List<Object> parameterList = new ArrayList<Object>();
		// Repeats the searchFraudulent filters without ordering or paging. A filter changed in one
		// method must be changed in the other, or totals will not match the listed rows.
		String query = " SELECT count(fr.id) from FraudulentModel fr where 1=1 ";
		
		if (fraudulentModel != null && fraudulentModel.getCardType()!=null)
		{
			query += " and  fr.cardType ="+fraudulentModel.getCardType()+" ";
		}
		if (fraudulentModel != null && fraudulentModel.getUserType()!=null &&  fraudulentModel.getUserType()==2)
		{
			query += " AND fr.approvalUserId=?";
			parameterList.add(fraudulentModel.getApprovalUserId());
		}
		if (fraudulentModel != null && fraudulentModel.getStatus()!=null && fraudulentModel.getStatus()==1){
			query+= " and fr.status=1 and fr.approvalStatus=1 ";
		}
		if (fraudulentModel != null && fraudulentModel.getStatus()!=null && fraudulentModel.getStatus()==0){
			query+= " and fr.status=0 and fr.approvalStatus in (0,1,2) ";
		}
		if (fraudulentModel != null && fraudulentModel.getCardNumber()!=null && fraudulentModel.getCardNumber().length()>0){
			query+= " and fr.cardNumber=? ";
			parameterList.add(fraudulentModel.getCardNumber());
		}
		if (fraudulentModel != null && fraudulentModel.getNameOnCard()!=null && !fraudulentModel.getNameOnCard().equals("")){
			query+= " and lower(fr.nameOnCard) like ? ";
			parameterList.add("%"+fraudulentModel.getNameOnCard().toLowerCase()+"%");
		}

		return fetchHQLCount(query, parameterList);
	}
	
	@Override
	public List<FraudulentModel> fetchFraudulent() throws Exception{
		
		return fetch(FraudulentModel.class);
	}
	
	@Override
	public Object fetchFraudulentObjectById(int id, Class<?> class1) throws Exception{
		
		return  fetchById(id, class1);
	}
	
	@Override
	public boolean checkDuplicateFraudulent(String callValue) throws Exception{

		boolean status = false;
		String query = "from FraudulentModel fr where 1=1";
		List<String> parameterList = new ArrayList<String>();
		// A null card number leaves only "1=1", so the check returns true whenever any fraudulent
		// entry exists.
		if (callValue != null){
			query += " and fr.cardNumber =? ";
			parameterList.add(callValue);
		}
		List<FraudulentModel> fraudulentModel = fetchWithHQL(query, parameterList);
		if (fraudulentModel != null && !fraudulentModel.isEmpty()) {
			status = true;
		}

		return status;
	}

	@Override
	public void updateFraudulentCard(FraudulentModel fraudulentModel) throws Exception {
		update(fraudulentModel);
	}
	
	@Override
	public long getTotalPaymentModeSearchCount(PaymentMode paymentMode)
			throws Exception {


		List<Object> parameterList = new ArrayList<Object>();
		// Applies the same name filter as searchPaymentMode, so the count matches that method's
		// unpaged result.
		String query = " SELECT count(pm.paymentModeId) from PaymentMode pm where 1=1 ";
		if (paymentMode != null && paymentMode.getPaymentModeName() != null && !paymentMode.getPaymentModeName().isEmpty()) {
			query += " and pm.paymentModeName=?";
			parameterList.add(paymentMode.getPaymentModeName());
		}

		return fetchHQLCount(query, parameterList);

	}
	@Override
	public long getTotalPaymentGatewaySearchCount(PaymentGatewayModel paymentGatewayModel) throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		String query = " SELECT count(pg.paymentGatewayId) from PaymentGatewayModel pg where 1=1 ";
		if (paymentGatewayModel != null && paymentGatewayModel.getPaymentGatewayName() != null
				&& !paymentGatewayModel.getPaymentGatewayName().isEmpty())
		{
			query += " and pg.paymentGatewayName=?";
			parameterList.add(paymentGatewayModel.getPaymentGatewayName());
		}


		return fetchHQLCount(query, parameterList);

	}
	@Override
	public List<PaymentMode> searchPaymentMode1(PaymentMode paymentMode) throws Exception {
		List<PaymentMode> resultList;
		List<Object> parameterList = new ArrayList<Object>();

		String query = "from  PaymentMode  pm where 1=1 ";
		if (paymentMode != null && paymentMode.getPaymentModeName() != null && !paymentMode.getPaymentModeName().isEmpty()) {

			query += " and pm.paymentModeName=?";
			parameterList.add(paymentMode.getPaymentModeName());
		}

		resultList = fetchWithHQL(query, parameterList);

		return resultList;
	}
	
	@Override
	public List<Object> getReconRefundList() throws  Exception{
	
		// Native SQL over table columns, not entity fields. The left join keeps refund rows that
		// have no matching order, and those rows carry a null order id. Columns come back in
		// select-list order, with the order id second to last and the refund sequence last. Only
		// rows created before the database's current time qualify.
		String query = "select a.PAYMENT_MODE, a.PAYMENT_GATEWAY_ID, a.TRANSACTION_ID, a.TRANS_TOKEN, a.REFUND_AMOUNT, a.CURRENCY, a.REFUND_STATUS, a.RECON_STATUS, " + 
				"a.BOOKING_REF_NO," + 
				"a.CREATED_BY, b.ORDER_ID, a.REFUND_SEQ " + 
				"FROM TT_TS_AGENT_ORDER_REFUND_RECON as a " + 
				"left join TT_TS_AGENT_ORDER as b on a.ID=b.ID " + 
				"where a.REFUND_STATUS = ? and a.RECON_STATUS = ? " + 
				"and a.PAYMENT_MODE=? and a.PAYMENT_GATEWAY_ID=? " + 
				"and a.CREATION_TIME < NOW()";
		
		// Four fixed values, passed as strings, bind in order to refund status, recon status,
		// payment mode and payment gateway id.
		List<String> parameterList = new ArrayList<String>();
		parameterList.add("0");
		parameterList.add("4");
		parameterList.add("3");
		parameterList.add("2");
	
		
		return fetchWithSQL(query, parameterList);
	}
	
	@Override
	public List<AgentOrderRefundReconEntity> fetchOrderRefundReconById(int refundSeq, String transactionId) throws Exception {
		// Both conditions must hold, so a sequence paired with a different transaction id yields
		// an empty list.
		String hqlQuery ="FROM AgentOrderRefundReconEntity pb where pb.refundSeq = ? AND pb.transactionId = ?";
		List<Object> paList = new ArrayList<Object>();
		paList.add(refundSeq);
		paList.add(transactionId);
		return fetchWithHQL(hqlQuery, paList);
	}
	
	
	@Override
	public AgentOrderRefundReconEntity updateRefundStatus(AgentOrderRefundReconEntity agentOrderRefundEntity) throws Exception {
	return update(agentOrderRefundEntity);
	}

}
