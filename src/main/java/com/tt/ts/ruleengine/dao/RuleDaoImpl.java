/*
 * Runs the Hibernate reads and writes for rules and fare rules on top of the inherited generic DAO
 * helpers. Search methods build HQL text in a StringBuilder while collecting a parallel list of
 * bound values, so every ? must be appended in the same order as its value is added. The rule
 * search and its count share appendDateAndCriteriaFilters so both apply identical date and
 * criteria filters. Searches page their results only when both page number and page size are
 * positive, and fare-rule updates replace child rows and the master inside one session and
 * transaction.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.model.farerule.FareRuleAirlineModal;
import com.tt.ts.ruleengine.model.farerule.FareRuleCountryModel;
import com.tt.ts.ruleengine.model.farerule.FareRuleMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Calls saveorupdate, makePersistent, fetchWithHQL, getPaginatedDataWithHQL, fetchHQLCount and
 * deleteChildTableListItem, none of which are defined here, so they come from GenericDAOImpl.
 */
public class RuleDaoImpl extends GenericDAOImpl<Object, Long> implements RuleDao {

	@Override
	public Rules saveUpdateRules(Rules rules) throws Exception {

		return saveorupdate(rules);
	}

	@Override
	public int savefareRuleMaster(FareRuleMasterModel fareRuleMasterModel)throws Exception {

		// Returns the value from makePersistent cast to int.
		return (int) makePersistent(fareRuleMasterModel);
	}

	@Override
	public List<Rules> getRulesByHql(String hql, List<Object> paramList) throws Exception {

		return fetchWithHQL(hql, paramList);
	}

	@Override
	public Rules fetchRuleByid(int id) throws Exception {

		return fetchById(id, Rules.class);
	}

	@Override
	public void deleteChildTableList(Integer ruleUid) throws Exception {
		List<String> deletionList = new ArrayList<String>();
		List<Object> paramList = new ArrayList<Object>();
		
		// Removes the criteria rows whose parent rule has the given id; that id is the only bound
		// value.
		String criteriaDeletion = "delete from RuleCriteriaElements rc where rc.rules.rulesUid = ?";
		if (criteriaDeletion != null && !criteriaDeletion.isEmpty()) {
			deletionList.add(criteriaDeletion);
		}

		paramList.add(ruleUid);
		
		deleteChildTableListItem(deletionList, paramList);
		
	}

	@Override
	public List<Rules> searchRulesList(Rules rules) throws Exception {

		List<Object> parameterList = new ArrayList<Object>();
		// The 1=1 lets each optional filter below start with AND, whichever of them apply.
		StringBuilder stringQuery = new StringBuilder("select distinct r from Rules r where 1=1");
		
		if(rules.getGroupList()!=null && !rules.getGroupList().isEmpty()){
			stringQuery.append(" AND (");
			int index = 0;
			// Each group entry holds a branch value in its first element; FIND_IN_SET(...) > 0 is
			// true when that value is one item of the comma-separated r.branch, and the entries
			// are ORed so a rule in any listed group matches.
			for(Object[] obj : rules.getGroupList()){
				if(index > 0){
					stringQuery.append(" OR ");
				}
				stringQuery.append(new StringBuilder(" FIND_IN_SET('").append(obj[0].toString()).append("',r.branch) > 0").toString());;
				index++;
			}
			
			stringQuery.append(") ");
		}
		
		if(rules.getCountryList()!=null && !rules.getCountryList().isEmpty()){
			stringQuery.append(" AND (");
			int index = 0;
			// Country entries carry the country value in their third element, not their first.
			for(Object[] obj : rules.getCountryList()){
				if(index > 0){
					stringQuery.append(" OR ");
				}
				stringQuery.append(new StringBuilder(" FIND_IN_SET('").append(obj[2].toString()).append("',r.country) > 0").toString());;
				index++;
			}
			
			stringQuery.append(") ");
		}
		
		// The duplicacyCheck action needs an exact name match; any other action, or none, matches
		// names containing the text, e.g. "fee" is bound as %fee%.
		if(rules.getRuleName() !=null && !rules.getRuleName().isEmpty() && rules.getAction()!=null && !rules.getAction().isEmpty() && "duplicacyCheck".equalsIgnoreCase(rules.getAction()) ){
			stringQuery.append(" AND r.ruleName = ?");
			parameterList.add(rules.getRuleName());
		}else if(rules.getRuleName() !=null && !rules.getRuleName().isEmpty()){
			stringQuery.append(" AND r.ruleName like ?");
			parameterList.add("%" + rules.getRuleName() + "%");
		}


		if(rules.getRuleGroupId() != null && !rules.getRuleGroupId().isEmpty()){
			stringQuery.append(" AND r.ruleGroupId = ?");
			parameterList.add(rules.getRuleGroupId());
		}

		// With searchForDuplicacy the given rule's own id is excluded, so an edited rule is not
		// found as its own duplicate; otherwise a positive id selects that one rule.
		if(rules.getRulesUid() != null && rules.getRulesUid() > 0 && rules.getAction()!=null && !rules.getAction().isEmpty() && "searchForDuplicacy".equalsIgnoreCase(rules.getAction()) ){
			stringQuery.append(" AND r.rulesUid != ?");
			parameterList.add(rules.getRulesUid());
		}else if(rules.getRulesUid() != null && rules.getRulesUid() > 0){
			stringQuery.append(" AND r.rulesUid = ?");
			parameterList.add(rules.getRulesUid());
		}

		// A type of -1 or null applies no type filter.
		if(rules.getRuleType() != null && rules.getRuleType() > -1){
			stringQuery.append(" AND r.ruleType = ?");
			parameterList.add(rules.getRuleType());
		}

		// Zero or a positive status is matched exactly, -1 keeps every rule whose status is not -1
		// (the bound value is that -1), and null adds no status filter.
		if(rules.getStatus() != null && rules.getStatus() > -1){
			stringQuery.append(" AND r.status = ?");
			parameterList.add(rules.getStatus());
		}
		if(rules.getStatus() != null && rules.getStatus() == -1){
			stringQuery.append(" AND r.status NOT IN (?,-1) ");
			parameterList.add(rules.getStatus());
		}
		
		if (rules.getApprovalStatus() != null) {
			stringQuery.append(" AND r.approvalStatus=? ");
			parameterList.add(rules.getApprovalStatus());
		}

		if(rules.getAgencyId() !=null && rules.getAgencyId() > 0){
			// Only the first positive id among agency, branch and country is used. The four
			// patterns match the id as a whole item of the comma-separated column: id 5 matches
			// "5", "5,8", "2,5,8" and "2,5" but not "15" or "51,2".
			stringQuery.append(new StringBuilder(" AND (r.agency LIKE '").append(rules.getAgencyId()).append(",%'").append(" OR ").append("r.agency = '").append(rules.getAgencyId()).append("'").append(" OR ").append("r.agency LIKE '%,").append(rules.getAgencyId()).append(",%'").append(" OR ").append("r.agency LIKE '%,").append(rules.getAgencyId()).append("')").toString());
		}else if(rules.getBranchId() != null && rules.getBranchId() > 0){
			stringQuery.append(new StringBuilder(" AND (r.branch LIKE '").append(rules.getBranchId()).append(",%'").append(" OR ").append("r.branch = '").append(rules.getBranchId()).append("'").append(" OR ").append("r.branch LIKE '%,").append(rules.getBranchId()).append(",%'").append(" OR ").append("r.branch LIKE '%,").append(rules.getBranchId()).append("')").toString());
		}else if(rules.getCountryId() != null && rules.getCountryId() > 0){
			stringQuery.append(new StringBuilder(" AND (r.country LIKE '").append(rules.getCountryId()).append(",%'").append(" OR ").append("r.country = '").append(rules.getCountryId()).append("'").append(" OR ").append("r.country LIKE '%,").append(rules.getCountryId()).append(",%'").append(" OR ").append("r.country LIKE '%,").append(rules.getCountryId()).append("')").toString());
		}

		// Called after the filters above so its placeholders follow theirs in both the text and
		// parameterList.
		appendDateAndCriteriaFilters(rules, stringQuery, parameterList);

		stringQuery.append(" order by r.ruleOrder asc");

		List<Rules> ruleList = null;
		// Paging needs page number and page size both above zero; otherwise every matching rule is
		// returned.
		if(rules==null || (rules.getPageNumber() <= 0 || rules.getMaxRecordPerPage() <= 0)){
			ruleList = fetchWithHQL(stringQuery.toString(), parameterList);
		}else{
			ruleList = getPaginatedDataWithHQL(rules.getPageNumber(),rules.getMaxRecordPerPage(),stringQuery.toString(), parameterList);
		}

		return ruleList;
	}

	/**
	 * Date and criteria-level filters shared by the rule search and its count, so both
	 * select the same rules.
	 */
	private void appendDateAndCriteriaFilters(Rules rules, StringBuilder stringQuery, List<Object> parameterList) {
		// With an action set, a start and end date select rules whose validity overlaps the range;
		// without one, both dates select only rules lying wholly inside it, and a single date
		// filters that side alone.
		if(rules.getAction() != null && !rules.getAction().isEmpty()){		
			// Any overlap between the given date range and the rule's validity period
			if(rules.getRuleStartDate() != null && rules.getRuleEndDate() != null){
				stringQuery.append(" AND");

				// The three ORed tests catch the given start inside the rule period, the given end
				// inside it, or the rule period inside the given range; searching 10 to 20 matches
				// a rule valid 5 to 12 by the first test and one valid 12 to 15 by the third. Six
				// values are bound, start and end three times each.
				stringQuery.append(" (( ? >=  date(r.ruleStartDate) ");
				parameterList.add(rules.getRuleStartDate());
				stringQuery.append(" AND ? <= date(r.ruleEndDate) )");
				parameterList.add(rules.getRuleStartDate());
				stringQuery.append(" OR ( ? >= date(r.ruleStartDate) ");
				parameterList.add(rules.getRuleEndDate());
				stringQuery.append(" AND ? <= date(r.ruleEndDate) )");
				parameterList.add(rules.getRuleEndDate());
				stringQuery.append(" OR ( date(r.ruleStartDate) >= ?");
				parameterList.add(rules.getRuleStartDate());
				stringQuery.append(" AND date(r.ruleEndDate) <= ? ) )");
				parameterList.add(rules.getRuleEndDate());
			}
		}else{
			if(rules.getRuleStartDate() != null && rules.getRuleEndDate() != null){
				stringQuery.append(" AND date(r.ruleStartDate) >= ?");
				parameterList.add(rules.getRuleStartDate());
				stringQuery.append(" AND date(r.ruleEndDate) <= ?");
				parameterList.add(rules.getRuleEndDate());
	
			}else if(rules.getRuleStartDate() != null){
				stringQuery.append(" AND date(r.ruleStartDate) >= ?");
				parameterList.add(rules.getRuleStartDate());
	
			}else if(rules.getRuleEndDate() != null){
				stringQuery.append(" AND date(r.ruleEndDate) <= ?");
				parameterList.add(rules.getRuleEndDate());
	
			}
		}
		
		// A value containing commas is split and each piece becomes a substring LIKE, ORed inside
		// one parenthesised group: "3,7" gives AND ( like %3% OR like %7% ). A value without a
		// comma gives a single LIKE.
		if(rules.getCriteriaLevelValue() != null && !rules.getCriteriaLevelValue().isEmpty()){
			if(rules.getCriteriaLevelValue().contains(",")){
				String[] countriesIds = rules.getCriteriaLevelValue().split(",");
				if(countriesIds!=null&& countriesIds.length>0){
					for(int i=0;i<countriesIds.length;i++){
						// The first piece opens the group with AND (; later pieces add OR, and the
						// group is closed after the loop.
						if(i==0){
							
							stringQuery.append(" AND (");
							stringQuery.append("  r.criteriaLevelValue like ?");
							parameterList.add("%" + countriesIds[i] + "%");
						}
						else{
							stringQuery.append(" OR r.criteriaLevelValue like ? ");
							parameterList.add("%" + countriesIds[i] + "%");
						}
					}
					stringQuery.append(")");
				}
				
				
			}else{
				stringQuery.append(" AND r.criteriaLevelValue like ? ");
				parameterList.add("%" + rules.getCriteriaLevelValue() + "%");
			}
			
		}
	}
	
	
	/**
	 * Finds rules with the exact same name, group and type, never paginated; a status of -1 keeps
	 * every rule whose status is not -1, and any other status adds no filter.
	 */
	@Override
	public List<Rules> searchRuleListForDuplicate(Rules rules) throws Exception {

		List<Object> parameterList = new ArrayList<Object>();
		StringBuilder stringQuery = new StringBuilder("select distinct r from Rules r where 1=1");

		if(rules.getRuleName() !=null && !rules.getRuleName().isEmpty()){
			stringQuery.append(" AND r.ruleName = ?");
			parameterList.add(rules.getRuleName());
		}

		if(rules.getRuleGroupId() != null && !rules.getRuleGroupId().isEmpty()){
			stringQuery.append(" AND r.ruleGroupId = ?");
			parameterList.add(rules.getRuleGroupId());
		}

		if(rules.getRuleType() != null && rules.getRuleType() > -1){
			stringQuery.append(" AND r.ruleType = ?");
			parameterList.add(rules.getRuleType());
		}

		if(rules.getStatus() != null && rules.getStatus() == -1){
			stringQuery.append(" AND r.status NOT IN(?)");
			parameterList.add(rules.getStatus());
		}

		List<Rules> ruleList = fetchWithHQL(stringQuery.toString(), parameterList);

		return ruleList;
	}

	/**
	 * Counts distinct rules with the same group, country, name, group-id, id, type, status, owner,
	 * approval, date and criteria filters as searchRulesList, so the total matches its pages; here
	 * the name always uses the contains match and a positive id always means equality.
	 */
	@Override
	public long getTotalRulesCount(Rules rules) throws Exception {

		List<Object> parameterList = new ArrayList<Object>();
		StringBuilder stringQuery = new StringBuilder(" select count(distinct r) from Rules r where 1=1 ");

		
		if(rules.getGroupList()!=null && !rules.getGroupList().isEmpty()){
			stringQuery.append("AND (");
			int index = 0;
			for(Object[] obj : rules.getGroupList()){
				if(index > 0){
					stringQuery.append(" OR ");
				}
				stringQuery.append(new StringBuilder(" FIND_IN_SET('").append(obj[0].toString()).append("',r.branch) > 0").toString());
				index++;
			}
			
			stringQuery.append(") ");
		}
		
		if(rules.getCountryList()!=null && !rules.getCountryList().isEmpty()){
			stringQuery.append("AND (");
			int index = 0;
			for(Object[] obj : rules.getCountryList()){
				if(index > 0){
					stringQuery.append(" OR ");
				}
				stringQuery.append(new StringBuilder(" FIND_IN_SET('").append(obj[2].toString()).append("',r.country) > 0").toString());
				index++;
			}
			
			stringQuery.append(") ");
		}
		
		if(rules.getRuleName() !=null && !rules.getRuleName().isEmpty()){
			stringQuery.append(" AND r.ruleName like ? ");
			parameterList.add("%" + rules.getRuleName() + "%");
		}

		if(rules.getRuleGroupId() != null && !rules.getRuleGroupId().isEmpty()){
			stringQuery.append(" AND r.ruleGroupId = ?");
			parameterList.add(rules.getRuleGroupId());
		}
		
		if(rules.getRulesUid() != null && rules.getRulesUid() > 0){
			stringQuery.append(" AND r.rulesUid = ?");
			parameterList.add(rules.getRulesUid());
		}

		if(rules.getRuleType() != null && rules.getRuleType() > -1){
			stringQuery.append(" AND r.ruleType = ?");
			parameterList.add(rules.getRuleType());
		}

		if(rules.getStatus() != null && rules.getStatus() > -1){
			stringQuery.append(" AND r.status = ?");
			parameterList.add(rules.getStatus());
		}
		// Keeps the same rows as the NOT IN (?,-1) form in searchRulesList, since both exclude
		// status -1.
		if(rules.getStatus() != null && rules.getStatus() == -1){
			stringQuery.append(" AND r.status != ?");
			parameterList.add(rules.getStatus());
		}



		if(rules.getAgencyId() !=null && rules.getAgencyId() > 0){
			stringQuery.append(new StringBuilder(" AND (r.agency LIKE '").append(rules.getAgencyId()).append(",%'").append(" OR ").append("r.agency = '").append(rules.getAgencyId()).append("'").append(" OR ").append("r.agency LIKE '%,").append(rules.getAgencyId()).append(",%'").append(" OR ").append("r.agency LIKE '%,").append(rules.getAgencyId()).append("')").toString());
		}else if(rules.getBranchId() != null && rules.getBranchId() > 0){
			stringQuery.append(new StringBuilder(" AND (r.branch LIKE '").append(rules.getBranchId()).append(",%'").append(" OR ").append("r.branch = '").append(rules.getBranchId()).append("'").append(" OR ").append("r.branch LIKE '%,").append(rules.getBranchId()).append(",%'").append(" OR ").append("r.branch LIKE '%,").append(rules.getBranchId()).append("')").toString());
		}else if(rules.getCountryId() != null && rules.getCountryId() > 0){
			stringQuery.append(new StringBuilder(" AND (r.country LIKE '").append(rules.getCountryId()).append(",%'").append(" OR ").append("r.country = '").append(rules.getCountryId()).append("'").append(" OR ").append("r.country LIKE '%,").append(rules.getCountryId()).append(",%'").append(" OR ").append("r.country LIKE '%,").append(rules.getCountryId()).append("')").toString());
		}

		if (rules.getApprovalStatus() != null) {
			stringQuery.append(" AND r.approvalStatus=? ");
			parameterList.add(rules.getApprovalStatus());
		}

		appendDateAndCriteriaFilters(rules, stringQuery, parameterList);

		return fetchHQLCount(stringQuery.toString(), parameterList);
	}

	@Override
	public List<FareRuleMasterModel> searchFareRule(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		
		String query ="";
		List<Object> airlineParamList = new ArrayList<Object>();
		
		// When the first airline entry has an id, masters are joined to their airline rows and
		// DISTINCT keeps one row per master even if several of its airlines match.
		if(fareRuleMasterModel!=null && fareRuleMasterModel.getFareRuleAirlineModal().get(0).getAirlineId() != null)
			{
			 query = "select DISTINCT frm from FareRuleMasterModel frm,FareRuleAirlineModal fam where frm.fareRuleId = fam.fareRuleMasterModal";
			StringBuilder sb = new StringBuilder();
			for(FareRuleAirlineModal airlineId:fareRuleMasterModel.getFareRuleAirlineModal()){
				if(airlineId.getAirlineId()!=null)
				{
					// One ? per non-null airline id; the trailing comma is cut below, so two ids
					// turn "?,?," into "?,?".
					sb.append("?,");
					airlineParamList.add(airlineId.getAirlineId());
				}
			}
			if (!sb.toString().isEmpty()) {
				
					query= query + " AND fam.airlineId IN  (" + sb.toString().substring(0, sb.toString().lastIndexOf(","))+ ")";
			}
			}else{
				// Without airline ids the query reads masters alone, with 1=1 so the filters below
				// can be appended.
				query="from FareRuleMasterModel frm where 1=1";
			}
		
		List<Object> parameterList = new ArrayList<Object>();
				
		if (fareRuleMasterModel != null) {
			if (fareRuleMasterModel.getSupplierID() != null && fareRuleMasterModel.getSupplierID() > 0) {
				query += "and frm.supplierID=? ";
				parameterList.add(fareRuleMasterModel.getSupplierID());
			}
			if(fareRuleMasterModel.getStatus()!=null && fareRuleMasterModel.getStatus()>-1)
			{
				query += " and frm.status=?";
				parameterList.add(fareRuleMasterModel.getStatus() );
			}
			if(fareRuleMasterModel.getApprovalStatus() !=null && !fareRuleMasterModel.getApprovalStatus().equals(""))
			{

				query += " AND frm.approvalStatus=?";
				parameterList.add(fareRuleMasterModel.getApprovalStatus() );
			}
		}
			
			// The airline placeholders come before the supplier, status and approval ones in the
			// query text, so their values are inserted at the front to keep the bound order in
			// step.
			parameterList.addAll(0, airlineParamList);
			query+= " ORDER BY frm.lastModTime DESC ";
		
		List<FareRuleMasterModel> fareRuleMasterList = null;
		// Same paging rule as searchRulesList: both values must be positive, else all matching
		// masters are returned.
		if (fareRuleMasterModel == null
				|| (fareRuleMasterModel.getPageNumber() <= 0 || fareRuleMasterModel.getMaxRecordPerPage() <= 0)) {
			fareRuleMasterList = fetchWithHQL(query, parameterList);
		} else {
			fareRuleMasterList = getPaginatedDataWithHQL(fareRuleMasterModel.getPageNumber(),fareRuleMasterModel.getMaxRecordPerPage(), query, parameterList);
		}
		return fareRuleMasterList;
	}

	@Override
	public Long getTotalfareMasterCount(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		StringBuilder query = new StringBuilder();
		
		
		// The joined form counts distinct master ids so a master with several matching airlines is
		// counted once.
		if(fareRuleMasterModel!=null && fareRuleMasterModel.getFareRuleAirlineModal().get(0).getAirlineId() != null){
			query.append(" select count(distinct frm.fareRuleId) from FareRuleMasterModel frm,FareRuleAirlineModal fam where frm.fareRuleId=fam.fareRuleMasterModal ");
		}else{
			query.append(" select count(*) from FareRuleMasterModel frm where 1=1 ");
		}
		
		

				List<Object> parameterList = new ArrayList<Object>();

				if (fareRuleMasterModel != null) {
					if (fareRuleMasterModel.getSupplierID() != null && fareRuleMasterModel.getSupplierID() > 0) {
						query.append("and  frm.supplierID=? ");
						parameterList.add(fareRuleMasterModel.getSupplierID());
					}
					if(fareRuleMasterModel.getApprovalStatus() !=null && !fareRuleMasterModel.getApprovalStatus().equals(""))
					{
						query.append("and frm.approvalStatus=? ");
						parameterList.add(fareRuleMasterModel.getApprovalStatus() );
					}
					
					if(fareRuleMasterModel.getFareRuleAirlineModal().get(0).getAirlineId() !=null && !fareRuleMasterModel.getFareRuleAirlineModal().isEmpty())
					{
						// Values are added in the order their placeholders appear: supplier,
						// approval, airline ids, then status.
						StringBuilder sb = new StringBuilder();
						for(FareRuleAirlineModal airlineId:fareRuleMasterModel.getFareRuleAirlineModal()){
							if(airlineId.getAirlineId()!=null)
							{
								sb.append("?,");
								parameterList.add(airlineId.getAirlineId());
							}
						}
						if (!sb.toString().isEmpty()) {
							
								query.append( " AND fam.airlineId IN  (" + sb.toString().substring(0, sb.toString().lastIndexOf(","))+ ")");
						}
						
					}
					
					if(fareRuleMasterModel.getStatus()!=null && fareRuleMasterModel.getStatus()>-1)
					{
						query.append("and frm.status=? ");
						parameterList.add(fareRuleMasterModel.getStatus() );
					}
					
				}

		return fetchHQLCount(query.toString(), parameterList);
	}

	@Override
	public List<FareRuleCountryModel> fetchFareMasterCountry(int fareRuleId) throws Exception {
		// Returns the country rows of one fare-rule master, bound by its id.
		String query = "FROM FareRuleCountryModel fc WHERE fc.fareRuleMasterModal=?";
		
		List<Object> paramList = new ArrayList<Object>();
		
		paramList.add(fareRuleId);
		
		return fetchWithHQL(query, paramList);
	}
	
	@Override
	public void deleteAndUpdateChildFareRule(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		// Uses its own session and transaction so the child deletes and the master update commit
		// or roll back together.
		Session ftSession = getSessionFactory().openSession();
		Transaction tx = null;
		
		try {
			tx = ftSession.beginTransaction();
			// Only the Update action first deletes the master's country and airline rows, both
			// statements bound to its fareRuleId within this transaction.
			if(fareRuleMasterModel != null && (fareRuleMasterModel.getAction() != null && "Update".equalsIgnoreCase(fareRuleMasterModel.getAction())) ){
				
				List<String> hqlList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				
				String fcCountryFareRule = "delete from FareRuleCountryModel fc where fc.fareRuleMasterModal = ?";
				String faAirlineFareRule = "delete from FareRuleAirlineModal fa where fa.fareRuleMasterModal = ?";
				
				hqlList.add(fcCountryFareRule);
				hqlList.add(faAirlineFareRule);
				
				paramList.add(fareRuleMasterModel.getFareRuleId());
				
				deleteChildTableListItem(hqlList, paramList, ftSession, tx);
			}

			ftSession.update(fareRuleMasterModel);
			// Flushing pushes the pending update to the database while the transaction is still
			// open.
			ftSession.flush();
			tx.commit();
			
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			ftSession.close();
		}

	}

	@Override
	public List<FareRuleMasterModel> getRulseBySupplierId(String hql, List<Object> paramList) throws Exception {

		// Runs the caller's HQL with its parameters unchanged.
		return fetchWithHQL(hql, paramList);
	}
	

	@Override
	public List<AirlineModel> fetchFareMasterAirlineName(String airIds) throws Exception {
		// airIds must already be a comma-separated list of content ids, such as "4,9", because it
		// is spliced into the IN list and no values are bound.
		String query = "SELECT am FROM AirlineModel am WHERE am.contentId IN  (" + airIds + ")";

		return fetchWithHQL(query, null);
	}

	@Override
	public List<FareRuleAirlineModal> fetchFareMasterAirline(int fareRuleId) throws Exception {
		// Returns the airline rows of one fare-rule master, bound by its id.
		String query = "FROM FareRuleAirlineModal fc WHERE fc.fareRuleMasterModal=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(fareRuleId);
		return fetchWithHQL(query, paramList);
	}

}
