/*
 * Implements the charge persistence with Hibernate on top of an inherited generic DAO, which
 * supplies the HQL, paging, count and fetch helpers used here. The search and count methods build
 * the same HQL from whichever filter fields of the passed model are set. Each parameter is
 * appended in the order its placeholder appears. The duplicate check reuses the search and then
 * loads agency rows for each hit. The update that clears child rows opens its own session and
 * transaction rather than using the inherited save and update helpers.
 */
package com.tt.ts.paymentservicecharge.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeAgencyModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeBranchModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class PaymentServiceChargeDaoImpl extends GenericDAOImpl<Object, Long> implements PaymentServiceChargeDao {
	
	@Override
	public void savePaymentServiceCharge(PaymentServiceChargeModel paySrvcChrgModel) throws Exception {
		makePersistent(paySrvcChrgModel);
	}
	
	/**
	 * When the action is "Update", the branch and agency rows that point at this charge are
	 * deleted before the parent is updated. Both steps use the transaction opened here, which is
	 * also passed to the delete helper. Any other action updates the parent alone.
	 */
	@Override
	public void updatePaymentServiceCharge(PaymentServiceChargeModel paySrvcChrgModel) throws Exception {
		Transaction tx = null;
		Session boSession = getSessionFactory().openSession();
		tx = boSession.beginTransaction();
		try {
			if(paySrvcChrgModel!=null && paySrvcChrgModel.getAction()!=null && !paySrvcChrgModel.getAction().isEmpty()
					&& "Update".equalsIgnoreCase(paySrvcChrgModel.getAction())) {
				List<String> hqlList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				String branchDelHql =" delete from PaymentServiceChargeBranchModel pscb where pscb.paySerChrgModel = ?";
				String agencyDel 		=" delete from PaymentServiceChargeAgencyModel psca where psca.paySerChrgModel = ?";
				hqlList.add(branchDelHql);
				hqlList.add(agencyDel);
				// Both delete statements have one placeholder, and this list supplies the single
				// charge id for it.
				paramList.add(paySrvcChrgModel.getChargeId());
				deleteChildTableListItem(hqlList, paramList, boSession, tx);
			}
			boSession.update(paySrvcChrgModel);
			// On a HibernateException the transaction is rolled back and the exception is
			// rethrown; the session is closed in every case.
			boSession.flush();
			tx.commit();
		}catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			boSession.close();
		}
		
	}
	
	@Override
	public List<PaymentServiceChargeModel> searchPaymentServiceChargeList(PaymentServiceChargeModel paySrvcChrgModel) throws Exception {
		List<PaymentServiceChargeModel> paymentServiceChargeModels = null;
		String searchQuery = "FROM PaymentServiceChargeModel psc where 1=1";
		boolean searchWithChild=false;
			
		List<Object> paramList = new ArrayList<Object>();
		// Branch filters switch the query to a join with the branch table, and also the agency
		// table when agencies are given. Agencies given without branches leave searchWithChild
		// false, so no agency condition is added. distinct stops a charge that matches several
		// child rows from appearing more than once.
		if(paySrvcChrgModel!=null && (paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()) && (paySrvcChrgModel.getPaySerChrgAgency() != null && !paySrvcChrgModel.getPaySerChrgAgency().isEmpty())){
			searchQuery = "SELECT distinct psc FROM PaymentServiceChargeModel psc,PaymentServiceChargeBranchModel pscb,PaymentServiceChargeAgencyModel psca"
					 + "	where psc.chargeId=pscb.paySerChrgModel AND psc.chargeId=psca.paySerChrgModel ";
			searchWithChild=true;
		}else if(paySrvcChrgModel!=null && (paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()) && ((paySrvcChrgModel.getPaySerChrgAgency() == null || paySrvcChrgModel.getPaySerChrgAgency().isEmpty()))){
			searchQuery = "SELECT distinct psc FROM PaymentServiceChargeModel psc,PaymentServiceChargeBranchModel pscb"
					 + "	where psc.chargeId=pscb.paySerChrgModel ";
			searchWithChild=true;
		}
		if(paySrvcChrgModel!=null){
		// With no action the name is a substring match, so " Visa " becomes "%Visa%". With action
		// DuplicacyCheck the trimmed name must match exactly. Any other action adds no name
		// condition.
		if(paySrvcChrgModel.getServiceChargeName()!=null && !paySrvcChrgModel.getServiceChargeName().isEmpty()){
			if(paySrvcChrgModel.getAction()==null){
				searchQuery+=" and psc.serviceChargeName like ?";
				paramList.add("%"+paySrvcChrgModel.getServiceChargeName().trim()+"%");
			}else if(paySrvcChrgModel.getAction() !=null && !paySrvcChrgModel.getAction().isEmpty() && "DuplicacyCheck".equalsIgnoreCase(paySrvcChrgModel.getAction())){
				searchQuery+=" and psc.serviceChargeName =?";
				paramList.add(paySrvcChrgModel.getServiceChargeName().trim());
			}
		}
		// A non-empty action together with an id excludes that charge itself. Example:
		// DuplicacyCheck on charge 7 named Visa adds "and psc.serviceChargeName =? and
		// psc.chargeId!=?" with the parameters Visa, 7.
		if(paySrvcChrgModel.getAction() !=null && !paySrvcChrgModel.getAction().isEmpty() && paySrvcChrgModel.getChargeId() !=null){
			searchQuery+=" and psc.chargeId!=?";
			paramList.add(paySrvcChrgModel.getChargeId());
		}
		// Ids and types act as filters only when positive, whereas status uses > -1, so status 0
		// still filters.
		if(paySrvcChrgModel.getCardId()!=null && paySrvcChrgModel.getCardId()>0){
			searchQuery+=" and psc.cardId = ?";
			paramList.add(paySrvcChrgModel.getCardId());
		}
		if(paySrvcChrgModel.getCardType()!=null && paySrvcChrgModel.getCardType()>0){
			searchQuery+=" and psc.cardType = ?";
			paramList.add(paySrvcChrgModel.getCardType());
		}
		if(paySrvcChrgModel.getPgId()!=null && paySrvcChrgModel.getPgId()>0){
			searchQuery+=" and psc.pgId = ?";
			paramList.add(paySrvcChrgModel.getPgId());
		}
		if(paySrvcChrgModel.getStatus()!=null && paySrvcChrgModel.getStatus()>-1){
			searchQuery+=" and psc.status = ?";
			paramList.add(paySrvcChrgModel.getStatus());
		}
		//Branch&Agency Condition
		if(searchWithChild && paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()){
			StringBuilder sb = new StringBuilder();
			int index =0;
			for (PaymentServiceChargeBranchModel branch:paySrvcChrgModel.getPaySerChrgBranch() ) {
				if(index==0){
					sb.append("?");
				}else{
					sb.append(",?");
				}
				paramList.add(branch.getBranchId());
				index++;
			}
			
			searchQuery+=" AND pscb.branchId IN  ("+sb.toString()+")";
		}
		if(searchWithChild && paySrvcChrgModel.getPaySerChrgAgency() != null && !paySrvcChrgModel.getPaySerChrgAgency().isEmpty()){
			StringBuilder sb = new StringBuilder();
			int index =0;
			for (PaymentServiceChargeAgencyModel agency:paySrvcChrgModel.getPaySerChrgAgency() ) {
				if(index==0){
					sb.append("?");
				}else{
					sb.append(",?");
				}
				paramList.add(agency.getAgencyId());
				index++;
			}
			
			searchQuery+=" AND psca.agencyId IN  ("+sb.toString()+")";
		}
			// Paging needs both values above zero; a page number of 0 fetches every match.
			if(paySrvcChrgModel!=null && paySrvcChrgModel.getPageNumber()>0 && paySrvcChrgModel.getMaxRecordPerPage()>0){
			paymentServiceChargeModels =  getPaginatedDataWithHQL(paySrvcChrgModel.getPageNumber(), paySrvcChrgModel.getMaxRecordPerPage(), searchQuery,paramList);
		}else{
			paymentServiceChargeModels = fetchWithHQL(searchQuery, paramList);
		}
		}
		return paymentServiceChargeModels;
	}
	
	@Override
	public Long getTotalResult(PaymentServiceChargeModel paySrvcChrgModel) throws Exception {
	String searchQuery = "select count(*) FROM PaymentServiceChargeModel psc where 1=1";
	boolean searchWithChild=false;
		
	List<Object> paramList = new ArrayList<Object>();
	if(paySrvcChrgModel!=null && (paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()) && (paySrvcChrgModel.getPaySerChrgAgency() != null && !paySrvcChrgModel.getPaySerChrgAgency().isEmpty())){
		// count(distinct psc) mirrors the distinct select of the search, so a charge joined to
		// several branch or agency rows is counted once.
		searchQuery = "SELECT count(distinct psc) FROM PaymentServiceChargeModel psc,PaymentServiceChargeBranchModel pscb,PaymentServiceChargeAgencyModel psca"
				 + "	where psc.chargeId=pscb.paySerChrgModel AND psc.chargeId=psca.paySerChrgModel ";
		searchWithChild=true;
	}else if(paySrvcChrgModel!=null && (paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()) && ((paySrvcChrgModel.getPaySerChrgAgency() == null || paySrvcChrgModel.getPaySerChrgAgency().isEmpty()))){
		searchQuery = "SELECT count(distinct psc) FROM PaymentServiceChargeModel psc,PaymentServiceChargeBranchModel pscb"
				 + "	where psc.chargeId=pscb.paySerChrgModel ";
		searchWithChild=true;
	}
	if(paySrvcChrgModel!=null){
	if(paySrvcChrgModel.getServiceChargeName()!=null && !paySrvcChrgModel.getServiceChargeName().isEmpty()){
		if(paySrvcChrgModel.getAction()==null){
			searchQuery+=" and psc.serviceChargeName like ?";
			paramList.add("%"+paySrvcChrgModel.getServiceChargeName().trim()+"%");
		}else if(paySrvcChrgModel.getAction() !=null && !paySrvcChrgModel.getAction().isEmpty() && "DuplicacyCheck".equalsIgnoreCase(paySrvcChrgModel.getAction())){
			searchQuery+=" and psc.serviceChargeName =?";
			paramList.add(paySrvcChrgModel.getServiceChargeName().trim());
		}
	}
	if(paySrvcChrgModel.getCardId()!=null && paySrvcChrgModel.getCardId()>0){
		searchQuery+=" and psc.cardId = ?";
		paramList.add(paySrvcChrgModel.getCardId());
	}
	if(paySrvcChrgModel.getCardType()!=null && paySrvcChrgModel.getCardType()>0){
		searchQuery+=" and psc.cardType = ?";
		paramList.add(paySrvcChrgModel.getCardType());
	}
	if(paySrvcChrgModel.getPgId()!=null && paySrvcChrgModel.getPgId()>0){
		searchQuery+=" and psc.pgId = ?";
		paramList.add(paySrvcChrgModel.getPgId());
	}
	if(paySrvcChrgModel.getStatus()!=null && paySrvcChrgModel.getStatus()>-1){
		searchQuery+=" and psc.status = ?";
		paramList.add(paySrvcChrgModel.getStatus());
	}
	//Branch&Agency Condition
	if(searchWithChild && paySrvcChrgModel.getPaySerChrgBranch() != null && !paySrvcChrgModel.getPaySerChrgBranch().isEmpty()){
		StringBuilder sb = new StringBuilder();
		int index =0;
		for (PaymentServiceChargeBranchModel branch:paySrvcChrgModel.getPaySerChrgBranch() ) {
			if(index==0){
				sb.append("?");
			}else{
				sb.append(",?");
			}
			paramList.add(branch.getBranchId());
			index++;
		}
		
		searchQuery+=" AND pscb.branchId IN  ("+sb.toString()+")";
	}
	if(searchWithChild && paySrvcChrgModel.getPaySerChrgAgency() != null && !paySrvcChrgModel.getPaySerChrgAgency().isEmpty()){
		StringBuilder sb = new StringBuilder();
		int index =0;
		for (PaymentServiceChargeAgencyModel agency:paySrvcChrgModel.getPaySerChrgAgency() ) {
			if(index==0){
				sb.append("?");
			}else{
				sb.append(",?");
			}
			paramList.add(agency.getAgencyId());
			index++;
		}
		
		searchQuery+=" AND psca.agencyId IN  ("+sb.toString()+")";
	}
	return fetchHQLCount(searchQuery,paramList);
	}
	return 0L;
}
	
	@Override
	public ResultBean checkDuplicacyPaySerChrgMaster(PaymentServiceChargeModel paySrvcChrgModel) throws Exception {
		ResultBean resultBean = null;
		if(paySrvcChrgModel!=null){
			resultBean = new ResultBean();
			String query 							= null; 
			List<Object> paramList 			= new ArrayList<Object>();
			List<PaymentServiceChargeModel> paySerList 		= new ArrayList<PaymentServiceChargeModel>();
			// This search also applies the model's paging fields, so only the requested page is
			// checked when they are set.
			List<PaymentServiceChargeModel> payList = searchPaymentServiceChargeList(paySrvcChrgModel);
			if(payList!=null && !payList.isEmpty()){
				query="from PaymentServiceChargeAgencyModel psca where psca.paySerChrgModel = ?";
				for (PaymentServiceChargeModel paymentServiceChargeModel : payList) {
					paramList.add(paymentServiceChargeModel.getChargeId());
					// The parameter list is replaced after each query, so every lookup carries
					// only its own charge id.
					List<PaymentServiceChargeAgencyModel> payAgencies = fetchWithHQL(query, paramList);
					paramList = new ArrayList<Object>();
					// Matches with no agency rows are dropped; the kept ones carry their loaded
					// agencies on the returned model.
					if(payAgencies!=null && !payAgencies.isEmpty()){
						paymentServiceChargeModel.setPaySerChrgAgency(payAgencies);
						paySerList.add(paymentServiceChargeModel);
					}
				}
			}
			if (!paySerList.isEmpty()) {
				resultBean.setResultList(paySerList);
			}
		}
		return resultBean;
	}
	
	@Override
	public void updatePSC(PaymentServiceChargeModel pscModel) throws Exception {
		update(pscModel);
	}
	
	
	@Override
	public Object fetchPSCObjectById(int id,Class<?> className) throws Exception {
		return fetchById(id,className);
	}
}
