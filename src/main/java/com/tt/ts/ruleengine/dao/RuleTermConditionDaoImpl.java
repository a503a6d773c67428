/*
 * Reads and writes terms-and-conditions master records and their country, event and branch child
 * rows through Hibernate. Counting and paged searching share prepareCriteria, so both apply the
 * same product, status, country and branch filters, and the count can size the pages the search
 * returns. Where a method opens its own session it closes it in finally. The two update methods
 * also run their own transaction, rolling back and rethrowing on HibernateException. Plain save,
 * fetch-by-id, save-or-update and the branch HQL query are handed to inherited GenericDAOImpl
 * helpers.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionBranchModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionCountryModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionMasterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class RuleTermConditionDaoImpl extends GenericDAOImpl<Object, Long> implements RuleTermConditionDao {

	
	@Override
	public int saveRuleTermCondtionMaster(
			RuleTermConditionMasterModel ruleTermConditionMasterModel)
			throws Exception {
	// Whatever makePersistent returns is cast to Integer, so any other runtime type raises
	// ClassCastException here.
	return  (Integer) makePersistent(ruleTermConditionMasterModel);
	}

	@Override
	public Long getTotalRuleTermConditionMasterCount(RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		 Session session = getSessionFactory().openSession();
		 // The session is opened here and closed in finally.
		 try {
		 Criteria criteria = prepareCriteria(conditionMasterModel,session);
		 // A master that matches through several countries or branches is counted once.
		 criteria.setProjection(Projections.countDistinct("tncID"));
		 // The count comes back as a single row, and it is 0 when no master matches.
		 Long count = (Long) criteria.uniqueResult();	
	        return count;
		 } finally {
	        session.close();
		 }
	}

	@Override
	public List<RuleTermConditionMasterModel> searchRuleTermConditionMaster(RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		 List<RuleTermConditionMasterModel> list = new ArrayList<RuleTermConditionMasterModel>();
	        Session session = getSessionFactory().openSession();
	        try {
	        Criteria criteria = prepareCriteria(conditionMasterModel,session);
	        // Page numbers start at 1, so page 3 with 10 records per page starts at row (3 - 1) *
	        // 10 = 20.
	        criteria.setFirstResult((conditionMasterModel.getPageNumber() - 1) * (conditionMasterModel.getMaxRecordPerPage()));
	        criteria.setMaxResults(conditionMasterModel.getMaxRecordPerPage());
	        criteria.addOrder(Order.desc("creationTime"));
	        // A master that matches through several countries or branches is listed once: the
	        // page is taken over distinct master ids, then those masters are read.
	        criteria.setProjection(Projections.distinct(Projections.property("tncID")));
	        // The ids come back as Integer, the same type as tncID, so they can feed the IN
	        // restriction below.
	        List<Integer> ids = (List<Integer>) criteria.list();
	        // An empty page returns the empty list without running a second query.
	        if (!ids.isEmpty()) {
	        	// The second query has none of the search filters, so it loads each master whole.
	        	// It orders by creationTime again because an IN match keeps no order of its own.
	        	list = (List<RuleTermConditionMasterModel>) session.createCriteria(RuleTermConditionMasterModel.class)
	        			.add(Restrictions.in("tncID", ids)).addOrder(Order.desc("creationTime")).list();
	        }
	        return list;
	        } finally {
	        session.close();
	        }
	}

	
	@Override
	public void updateRuleTermCondition(RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		 Session ftSession = getSessionFactory().openSession();
	        Transaction tx = null;
	        try {
	        	tx = ftSession.beginTransaction();
	        	ftSession.update(conditionMasterModel);
	            // Flushing before commit sends the UPDATE while the transaction is still open.
	            ftSession.flush();
	            tx.commit();
	        } catch (HibernateException e) {
	            if (tx != null)
	                tx.rollback();
	            throw e;
	        } finally {
	            ftSession.close();
	        }		
	}

	@Override
	public RuleTermConditionMasterModel fetchRuleTermConditonByid(int id)
			throws Exception {
		return  fetchById(id,RuleTermConditionMasterModel.class);
	}

	@Override
	public RuleTermConditionMasterModel saveUpdateRuleTermCondition(
			RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		return saveorupdate(conditionMasterModel);		
	}

	@Override
	public void deleteAndUpdateChildRuleTermCondition(
			RuleTermConditionMasterModel ruleTermConditionMasterModel)
			throws Exception {
		 Session ftSession = getSessionFactory().openSession();
	        Transaction tx = null;
	        try {
	        	tx = ftSession.beginTransaction();
	        	// On update, the existing child rows are removed before the master record is updated
	        	if(ruleTermConditionMasterModel != null && ruleTermConditionMasterModel.getAction() !=  null && "Update".equalsIgnoreCase(ruleTermConditionMasterModel.getAction())) {
	        		List<String> hqlList  = new ArrayList<String>();
	        		 List<Object> paramList = new ArrayList<Object>();
	        		String ruleCountry = "delete from RuleTermConditionCountryModel rtc where rtc.ruleTermConditionModal = ?";
	        		String ruleEvent = "delete from RuleTermConditionEventModel rtc where rtc.ruleTermConditionModal = ?";
	        		String ruleBranch = "delete from RuleTermConditionBranchModel rtc where rtc.ruleTermConditionModal = ?";
	        		hqlList.add(ruleCountry);
	        		hqlList.add(ruleEvent);
	        		hqlList.add(ruleBranch);
	        		// The one parameter, the master's tncID, binds the single placeholder in each
	        		// of the three deletes.
	        		paramList.add(ruleTermConditionMasterModel.getTncID());
	        		            	        		      
	                // The helper is given this session and transaction, and the commit only runs
	                // after the master update below.
	                deleteChildTableListItem(hqlList, paramList, ftSession, tx);

	        	}
	        	 // The master is updated for every action; when the action is not Update, the
	        	 // existing child rows are left in place.
	        	 ftSession.update(ruleTermConditionMasterModel);
	            ftSession.flush();
	            tx.commit();
	        } catch (HibernateException e) {
	            if (tx != null)
	                tx.rollback();
	            throw e;
	        } finally {
	            ftSession.close();
	        }		
	}

	@Override
	public List<RuleTermConditionBranchModel> fetchRuleTermBranchList(
			RuleTermConditionMasterModel conditionMasterModel)
			throws Exception {
		// Each branch row is joined to an organization of type 2 whose groupId equals the branch's
		// branchId, which yields that organization's country, for the master whose tncID is bound
		// to the placeholder.
		String query = "select distinct branch,org.country FROM GroupModal grp, OrganizationModel org,RuleTermConditionBranchModel branch ,RuleTermConditionMasterModel ruleTncModel WHERE ruleTncModel=branch.ruleTermConditionModal AND org.groupId=grp.groupId AND org.organizationType=2 AND org.groupId=branch.branchId AND ruleTncModel.tncID = ? ";
		List<Integer> paramList = new ArrayList<Integer>();
		paramList.add(conditionMasterModel.getTncID());
		List<RuleTermConditionBranchModel> result = fetchWithHQL(query, paramList);
		return result;
	}

	@Override
	public List<RuleTermConditionMasterModel> getTermAndConditionByCountry(RuleTermConditionMasterModel ruleTermConditionMasterModel) throws Exception {
		
		   Session session = getSessionFactory().openSession();
		   try {
		     Criteria  criteria = session.createCriteria(RuleTermConditionMasterModel.class);
		        // Only masters of the given supplier with status 1 and approvalStatus 1 are
		        // returned.
		        criteria.add(Restrictions.eq("supplierId", ruleTermConditionMasterModel.getSupplierId()));
		        criteria.add(Restrictions.eq("status", 1));
		        criteria.add(Restrictions.eq("approvalStatus", 1));
		     
		        criteria.createAlias("conditionCountryModels","country");
		        // Only the first country in the probe model is used. If the list is empty, get(0)
		        // throws IndexOutOfBoundsException.
		        criteria.add(Restrictions.eq("country.countryId", ruleTermConditionMasterModel.getConditionCountryModels().get(0).getCountryId()));
		        criteria.setFetchMode("conditionCountryModels",FetchMode.JOIN);
		        
				criteria.createAlias("conditionEventModels","events");
		        // The event filter likewise uses only the first event in the probe model.
		        criteria.add(Restrictions.eq("events.eventId", ruleTermConditionMasterModel.getConditionEventModels().get(0).getEventId()));
		        criteria.setFetchMode("conditionEventModels",FetchMode.JOIN);
		       
		        criteria.addOrder(Order.desc("creationTime"));

		        List< RuleTermConditionMasterModel> result_list = (List<RuleTermConditionMasterModel>) criteria.list();       
		        return result_list;
		   } finally {
		        session.close();
		   }
	}
	
	/**
	 * Builds the shared filter for count and search on the given session. Each non-empty child
	 * list adds a join alias plus an IN restriction, so a master matches when any one of its
	 * countries or branches is listed.
	 */
	private Criteria prepareCriteria(RuleTermConditionMasterModel conditionMasterModel,Session session){
		 Criteria criteria = session.createCriteria(RuleTermConditionMasterModel.class);
		 // A null productId leaves products unfiltered.
		 if(conditionMasterModel != null && conditionMasterModel.getProductId() != null) {
		 criteria.add(Restrictions.eq("productId", conditionMasterModel.getProductId()));
	 }
		 // A status of 0 or more filters on that exact value. A null or negative status, for
		 // example -1, falls back to status 0 or 1.
		 if(conditionMasterModel.getStatus() != null && conditionMasterModel.getStatus() > -1){
		    criteria.add(Restrictions.eq("status", conditionMasterModel.getStatus()));
		 }else{
		    criteria.add(Restrictions.in("status", Arrays.asList(0,1)));
		 }
	        
	        // A null or empty country list adds no join, so country is not a condition at all.
	        if(conditionMasterModel.getConditionCountryModels()!=null && !conditionMasterModel.getConditionCountryModels().isEmpty()){
	        	 criteria.createAlias("conditionCountryModels","country");
	        	 List<Integer> countryList = new ArrayList<Integer>();
	        	 for(RuleTermConditionCountryModel countryModel : conditionMasterModel.getConditionCountryModels()){
	        		 countryList.add(countryModel.getCountryId());
	        	 }
	             criteria.add(Restrictions.in("country.countryId", countryList));
	             criteria.setFetchMode("conditionCountryModels",FetchMode.JOIN);		             
	        }
	        // Branches follow the same rule as countries, and a master must meet both filters when
	        // both lists are given.
	        if(conditionMasterModel.getConditionBranchModels()!=null && !conditionMasterModel.getConditionBranchModels().isEmpty()){
	        	criteria.createAlias("conditionBranchModels","branch");
		        
	        	List<Integer> branchList = new ArrayList<Integer>();
	        	for(RuleTermConditionBranchModel branchModel : conditionMasterModel.getConditionBranchModels()){
	        		branchList.add(branchModel.getBranchId());		        		
	        	}
	        	criteria.add(Restrictions.in("branch.branchId", branchList));
	        	criteria.setFetchMode("conditionBranchModels",FetchMode.JOIN);		            
	        }
	        
	        return criteria;
	}

	

	
}
