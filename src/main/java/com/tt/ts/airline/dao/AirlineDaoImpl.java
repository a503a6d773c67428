/*
 * Reads and writes airline records, and the rule, agency, branch, country and image rows tied to
 * them, through the query and persistence helpers inherited from GenericDAOImpl. Each search
 * method starts from a query ending in "1=1" and, for each filter field set on an AirlineModel,
 * appends one clause. When that clause has a ? placeholder, it also appends a bind value to a
 * parallel list in the same order, and the pair goes to fetchWithHQL, fetchWithSQL,
 * fetchSQLWithPagination or fetchSQLCount. List methods come with count methods that apply the
 * same filters, so a caller can page through results and know the total. deleteAndUpdateAirline
 * runs its own session and transaction; the other writes delegate to inherited helpers.
 */
package com.tt.ts.airline.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.airline.model.AirlineAgencyModel;
import com.tt.ts.airline.model.AirlineBranchModel;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineImagesModal;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.model.IataAirlineModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class AirlineDaoImpl extends GenericDAOImpl<Object, Long> implements AirlineDao {

	@Override
	public List<AirlineModel> getAirlines(AirlineModel airlineModel) throws Exception {
		// The always-true "1=1" lets every later filter start with "and" whatever subset of
		// filters is present.
		String searchQuery = "from AirlineModel am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		
		if (airlineModel != null) {
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				searchQuery = searchQuery + " and  am.airlineName LIKE ?";
				// Wrapping the value in % makes this a substring match, so "Air" is bound as
				// "%Air%" and matches any name containing it.
				parameterList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				searchQuery = searchQuery + " and am.airlineCode  LIKE ?";
				parameterList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			// A type of -1 or null means "any type" and adds no clause; only 0 and above are bound
			// as an exact match.
			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				searchQuery = searchQuery + " and am.airlineType = ?";
				parameterList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				searchQuery = searchQuery + " and am.networkType = ?";
				parameterList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				searchQuery = searchQuery + " and am.approvalStatus = ?";
				parameterList.add(airlineModel.getApprovalStatus());
			}
			
			// Status has three cases: null adds nothing, 0 or above binds an exact status, and -1
			// adds "in(0,1)" with no bind value, so the placeholder count still matches
			// parameterList.
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				searchQuery = searchQuery + " and am.status = ?";
				parameterList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				searchQuery = searchQuery + " and am.status in(0,1)";
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				searchQuery = searchQuery + " AND am.approvalUserId=?";
				parameterList.add(airlineModel.getApprovalUserId());
			}
			
			// This clause is added on top of any earlier filters, so combining it with a status or
			// approvalStatus filter narrows the result to rows that satisfy both.
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				searchQuery = searchQuery + " and am.approvalStatus=1 and am.status=1 ";
			}
		} else {
			// With no filter model at all, only rows with approvalStatus 1 and status 1 are
			// returned.
			searchQuery = searchQuery + " and am.approvalStatus=1 and am.status=1 ";
		}
		
		// Rows sort by name, and rows with equal names put the most recently modified first.
		searchQuery = searchQuery + " order by am.airlineName,am.lastModTime desc";	
		
		return fetchWithHQL(searchQuery, parameterList);
	}

	/* fetch the given columns of airlines matching the filter, paged when requested */
	@Override
	public List<Object> getAirlinesBySql(List<Object> paramList, AirlineModel airlineModel) throws Exception {
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		if (paramList != null && !paramList.isEmpty()) {
			query.append(" SELECT ");
			{
				int i = 0;
				// Each element of paramList is written into the SQL as text, so it must be a
				// column expression; ["CONTENT_ID", "AIRLINE_NAME"] yields " SELECT CONTENT_ID ,
				// AIRLINE_NAME".
				for (Object o : paramList) {
						if(i==0){
							query.append(o);
						}else{
							query.append(" , "+o);
						}						
						i++;
					}
			}		
		
			query.append(" FROM TT_TS_AIRLINES WHERE 1=1 ");
		}
		
		if (airlineModel != null) {
			// getContentId is compared with > 0 without a null check, so a content id of 0 means
			// "no id filter".
			if(airlineModel.getContentId()>0){
				query.append(" and  CONTENT_ID =?");
				searchValueList.add(airlineModel.getContentId());
			}
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				query.append(" AND  AIRLINE_NAME LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				query.append("  AND  AIRLINE_CODE  LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				query.append("  AND  AIRLINE_TYPE  = ?");
				searchValueList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				query.append("  AND  NETWORK_TYPE = ?");
				searchValueList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				query.append("  AND  APPROVAL_STATUS = ?");
				searchValueList.add(airlineModel.getApprovalStatus());
			}
			
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				query.append("  AND  STATUS = ?");
				searchValueList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				query.append("  AND  STATUS IN (0,1)");
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				query.append("  AND APPROVAL_USER_ID=?");
				searchValueList.add(airlineModel.getApprovalUserId());				
			}
			
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
			}
			
			// Unlike getAirlines, this method also accepts the searchForAirline action, which
			// limits status to 0 or 1 without binding a value.
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "searchForAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND STATUS IN (0,1)");
			}
		} else {
			query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
		}
		// The fixed order gives stable pages when pagination applies.
		query.append(" ORDER BY AIRLINE_NAME ASC");
		// Paging is used only when both the page number and page size are positive; a 0 in either
		// returns every matching row.
		if (airlineModel != null && airlineModel.getPageNumber() > 0 && airlineModel.getMaxRecordPerPage() > 0) {
			return fetchSQLWithPagination(query.toString(), searchValueList,
					airlineModel.getPageNumber(), airlineModel.getMaxRecordPerPage());			
		}else {
			return fetchWithSQL(query.toString(), searchValueList);
		}
	}

	/*get all airlineRuleMapModel list data related to airline*/
	@Override
	public List<AirlineRuleMapModel> fetchRuleList(int i) throws Exception {
		String query = "select distinct rule FROM AirlineRuleMapModel rule WHERE rule.airlineModel.contentId = ? ";
		List<Integer> paramList=new ArrayList<Integer>();
		paramList.add(i);
		return fetchWithHQL(query, paramList);
	}

	/*get all AirlineAgencyModel list data related to airline*/
	@Override
	public List<AirlineAgencyModel> fetchAgencyList(AirlineRuleMapModel airlineRuleMapModel) throws Exception {
		// Joins agency, organization and group by group id, and keeps organizations of type 3
		// only; each result row carries the agency, the organization's country and the group's
		// parentGroupId.
		String query = "select distinct agency,org.country,grp.parentGroupId FROM GroupModal grp, OrganizationModel org,AirlineAgencyModel agency ,AirlineRuleMapModel airlineRule WHERE airlineRule=agency.airlineRuleModel AND org.groupId=grp.groupId AND org.groupId=agency.agencyId AND org.organizationType=3 AND airlineRule.airlineModel = ? and airlineRule.Sequence = ?";
		List<Integer> paramList=new ArrayList<Integer>();
		// The two placeholders are bound in order: the rule's airline content id first, then its
		// sequence, so the rule is identified by airline plus sequence.
		paramList.add(airlineRuleMapModel.getAirlineModel().getContentId());
		paramList.add(airlineRuleMapModel.getSequence());
		return fetchWithHQL(query,paramList);	
	}

	/*get all AirlineBranchModel list data related to airline*/
	@Override
	public List<AirlineBranchModel> fetchAirlineBranchList(AirlineRuleMapModel airlineRuleMapModel) throws Exception {
		// Works like fetchAgencyList but joins branches, keeps organizations of type 2, and
		// selects the branch with the organization's country.
		String query = "select distinct branch,org.country FROM GroupModal grp, OrganizationModel org,AirlineBranchModel branch ,AirlineRuleMapModel airlineRule WHERE airlineRule=branch.airlineRuleModel AND org.groupId=grp.groupId AND org.organizationType=2 AND org.groupId=branch.branchId AND airlineRule.airlineModel = ? and airlineRule.Sequence = ?";
		List<Integer> paramList=new ArrayList<Integer>();
		paramList.add(airlineRuleMapModel.getAirlineModel().getContentId());
		paramList.add(airlineRuleMapModel.getSequence());
		return fetchWithHQL(query, paramList);
	}

	/*get all AirlineCountryModel list data related to airline*/
	@Override
	public List<AirlineCountryModel> fetchCountryList(AirlineRuleMapModel airlineRuleMapModel) throws Exception {
		// Keeps only airline countries whose countryId has a matching CountryBean row, for the
		// rule picked by airline content id and sequence.
		String query = "select distinct airCou  FROM CountryBean cou ,AirlineCountryModel airCou, AirlineRuleMapModel airlineRule WHERE airlineRule=airCou.airlineRuleModel AND cou.countryId=airCou.countryId AND airlineRule.airlineModel = ? and airlineRule.Sequence = ?";
		List<Integer> paramList=new ArrayList<Integer>();
		paramList.add(airlineRuleMapModel.getAirlineModel().getContentId());
		paramList.add(airlineRuleMapModel.getSequence());
		return fetchWithHQL(query, paramList);
	}

	/*airline validation on basis on airline code and airline name*/
	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		// Returns true when at least one airline already has exactly this value, so true means the
		// code or name is taken.
		boolean status = false;
		String query = null;
		// The column name match ignores case, so "airlinecode" and "AirlineCode" both select the
		// code query; the value itself is compared with =, not LIKE.
		if (columnName != null && "AirlineCode".equalsIgnoreCase(columnName)) {
			query = "FROM AirlineModel am WHERE airlineCode = ?";
		}else if (columnName != null && "AirlineName".equalsIgnoreCase(columnName)) {
			query = "FROM AirlineModel am WHERE airlineName = ?";
		}
		List<Object> paramList=new ArrayList<Object>();
		paramList.add(columnValue);
		List<AirlineModel> airlineModels = fetchWithHQL(query,paramList);
		if (airlineModels != null && !airlineModels.isEmpty()) {
			status =true;
		}
		return status;
	}

/*	get image modelList on basis off airlineId*/
	@Override
	public List<AirlineImagesModal> fetchImageModelList(int contentId) throws Exception {
		// Selects the distinct image rows whose airline association has the given content id.
		String query = "select distinct imgModel FROM AirlineImagesModal imgModel WHERE imgModel.airlineModel.contentId = ?";
		List<Integer> paramList=new ArrayList<Integer>();
		paramList.add(contentId);
		return fetchWithHQL(query,paramList);
	}

	/*airline update, removing the old rules first when updating*/
	@Override
	public void deleteAndUpdateAirline(AirlineModel airlineModel) throws Exception {
		// A separate session is opened here, so the update, flush and commit run in this method's
		// own transaction and not in the inherited helpers' context.
		Session airlineSession= this.getSessionFactory().openSession();
		Transaction tx= airlineSession.beginTransaction();
		try {
			// Only an action of "Update" (any case) clears the stored rules; for other actions the
			// model is updated without first deleting anything.
			if (airlineModel != null && airlineModel.getAction() != null
					&& "Update".equalsIgnoreCase(airlineModel.getAction())) {
				// The stored copy is loaded by content id so that its existing rule maps, not the
				// incoming ones, are the ones deleted.
				AirlineModel airlineModel2 = fetchById(airlineModel.getContentId(), AirlineModel.class);
				if (airlineModel2 != null) {
					for (AirlineRuleMapModel aiMapModel : airlineModel2.getAirlineRuleList()) {
							delete(aiMapModel);
					}
				}
			}
			
				airlineSession.update(airlineModel);
			// Flushing before commit pushes the pending update to the database inside the
			// transaction, so a failure there is caught and rolled back.
			airlineSession.flush();
			tx.commit();
			
		} catch (HibernateException e) {
			// Only HibernateException triggers the rollback, and it is rethrown afterwards; other
			// exceptions propagate without reaching this block.
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			// The session is closed on every path because it was opened by this method.
			airlineSession.close();

		}
	}

	/*fetch all airline*/
	@Override
	public List<AirlineModel> fetchAirline() throws Exception {
		// Returns every AirlineModel row with no filtering or ordering applied here.
		return fetch(AirlineModel.class);
	}

	/**
	 * Delegates to the inherited saveorupdate with the given IATA airline.
	 */
	@Override
	public void saveIataAirlineList(IataAirlineModel iataAirlineModel) throws Exception {
		saveorupdate(iataAirlineModel);
	}

	/**
	 * Delegates to the inherited update, outside the separate session used by
	 * deleteAndUpdateAirline.
	 */
	@Override
	public void updateAirLine(AirlineModel airlineModel) throws Exception {
		update(airlineModel);
	}

	/* getting total number of airline based on option */
	@Override
	public Long getTotalResultOfSql(AirlineModel airlineModel) throws Exception {
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		query.append(" SELECT COUNT(*) ");

		// No ORDER BY or paging is added, since only the count is read.
		query.append(" FROM TT_TS_AIRLINES WHERE 1=1 ");
		if (airlineModel != null) {
			if(airlineModel.getContentId()>0){
				query.append(" and  CONTENT_ID =?");
				searchValueList.add(airlineModel.getContentId());
			}
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				query.append(" AND  AIRLINE_NAME LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				query.append("  AND  AIRLINE_CODE  LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				query.append("  AND  AIRLINE_TYPE  = ?");
				searchValueList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				query.append("  AND  NETWORK_TYPE = ?");
				searchValueList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				query.append("  AND  APPROVAL_STATUS = ?");
				searchValueList.add(airlineModel.getApprovalStatus());
			}
			
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				query.append("  AND  STATUS = ?");
				searchValueList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				query.append("  AND  STATUS IN (0,1)");
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				query.append("  AND APPROVAL_USER_ID=?");
				searchValueList.add(airlineModel.getApprovalUserId());				
			}

			// There is no searchForAirline clause here, so for that action the count covers all
			// statuses while getAirlinesBySql limits status to 0 or 1.
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
			}
			
		} else {
			query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
		}
	// The count query goes through fetchSQLCount, which returns the Long passed back to the
	// caller.
	return fetchSQLCount(query.toString(), searchValueList);
	}

	/* fetch the given columns of airlines matching the filter, paged when requested */	
	@Override
	public List<Object> getCountAirlinesBySql(List<Object> paramList,  AirlineModel airlineModel) throws Exception {
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		if (paramList != null && !paramList.isEmpty()) {
			query.append(" SELECT ");
			{
				int i = 0;
				for (Object o : paramList) {
						if(i==0){
							query.append(o);
						}else{
							query.append(" , "+o);
						}						
						i++;
					}
			}		
		
			query.append(" FROM TT_TS_AIRLINES WHERE 1=1 ");
		}
		
		if (airlineModel != null) {
			if(airlineModel.getContentId()>0){
				query.append(" and  CONTENT_ID =?");
				searchValueList.add(airlineModel.getContentId());
			}
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				query.append(" AND  AIRLINE_NAME LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				query.append("  AND  AIRLINE_CODE  LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				query.append("  AND  AIRLINE_TYPE  = ?");
				searchValueList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				query.append("  AND  NETWORK_TYPE = ?");
				searchValueList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				query.append("  AND  APPROVAL_STATUS = ?");
				searchValueList.add(airlineModel.getApprovalStatus());
			}
			
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				query.append("  AND  STATUS = ?");
				searchValueList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				query.append("  AND  STATUS IN (0,1)");
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				query.append("  AND APPROVAL_USER_ID=?");
				searchValueList.add(airlineModel.getApprovalUserId());				
			}
			
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
			}
			
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "searchForAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND STATUS IN (0,1)");
			}
		} else {
			query.append(" AND APPROVAL_STATUS=1 AND STATUS=1");
		}
		query.append(" ORDER BY AIRLINE_NAME ASC");
		// As in getAirlinesBySql, paging applies only when both the page number and the page size
		// are above zero.
		if (airlineModel != null && airlineModel.getPageNumber() > 0 && airlineModel.getMaxRecordPerPage() > 0) {
			return fetchSQLWithPagination(query.toString(), searchValueList,
					airlineModel.getPageNumber(), airlineModel.getMaxRecordPerPage());			
		}else {
			return fetchWithSQL(query.toString(), searchValueList);
		}
	}
	
	/* runs the airline audit history procedure */
	@SuppressWarnings("unused")
	@Override
	public void getAirlineAuditProcedure(int contentId) throws Exception {
		@SuppressWarnings("unused")
		StringBuffer airlineQuery=new StringBuffer();
		List<Object> paList = new ArrayList<Object>();		
		String airlineQuery1 = "CALL AIRLINE_AUDIT_HISTORY_PRC(?)";	
		// The content id is bound only when positive; for 0 or less the bind list stays empty.
		if(contentId>0){
			paList.add(contentId);
		}
	    executeSQLQuery(airlineQuery1, paList);		
	}
	

		/**
	 * retrieving airlines based on the branches of the logged in user
	 * @param paramList
	 * @param airlineModel
	 * @return
	 */
	@Override
	public List<Object> getAirlinesListofLoggedinUser(List<Object> paramList, AirlineModel airlineModel)
			throws Exception {
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		if (paramList != null && !paramList.isEmpty()) {
			query.append(" SELECT ");
			{
				int i = 0;
				for (Object o : paramList) {
						if(i==0){
							query.append(o);
						}else{
							query.append(" , "+o);
						}						
						i++;
					}
			}	

			// The inner joins yield one row per matching branch, so an airline linked to several
			// of the user's branches can appear more than once.
			query.append(" FROM TT_TS_AIRLINES AL INNER JOIN TT_TS_AIRLINE_BRANCH BR ON AL.CONTENT_ID=BR.CONTENT_ID INNER JOIN TT_GROUP_USER_MAPPING GP ON GP.GROUP_ID=BR.BRANCH_ID WHERE GP.USER_ID=?");
			// The user id is added before any filter value because its placeholder comes first in
			// the SQL, and bind values follow placeholder order.
			searchValueList.add(airlineModel.getUserId());
		}
		
		
		if (airlineModel != null) {
			if(airlineModel.getContentId()>0){
				// Filter columns carry the AL alias because the joined branch table also has a
				// CONTENT_ID column.
				query.append(" and  AL.CONTENT_ID =?");
				searchValueList.add(airlineModel.getContentId());
			}
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				query.append(" AND  AL.AIRLINE_NAME LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				query.append("  AND  AL.AIRLINE_CODE  LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				query.append("  AND  AL.AIRLINE_TYPE  = ?");
				searchValueList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				query.append("  AND  AL.NETWORK_TYPE = ?");
				searchValueList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				query.append("  AND  AL.APPROVAL_STATUS = ?");
				searchValueList.add(airlineModel.getApprovalStatus());
			}
			
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				query.append("  AND  AL.STATUS = ?");
				searchValueList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				query.append("  AND  AL.STATUS IN (0,1)");
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				query.append("  AND AL.APPROVAL_USER_ID=?");
				searchValueList.add(airlineModel.getApprovalUserId());				
			}
			
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND AL.APPROVAL_STATUS=1 AND AL.STATUS=1");
			}
			
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "searchForAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND al.STATUS IN (0,1)");
			}
		} else {
			query.append(" AND AL.APPROVAL_STATUS=1 AND AL.STATUS=1");
		}
		query.append(" ORDER BY AL.AIRLINE_NAME ASC");
		// Paging uses the same rule as the other list methods: both the page number and the page
		// size must be positive.
		if (airlineModel != null && airlineModel.getPageNumber() > 0 && airlineModel.getMaxRecordPerPage() > 0) {
			return fetchSQLWithPagination(query.toString(), searchValueList,
					airlineModel.getPageNumber(), airlineModel.getMaxRecordPerPage());			
		}else {
			return fetchWithSQL(query.toString(), searchValueList);
		}
	}

	/**
	 * counting airlines based on the branches of the logged in user
	 * @param airlineModel
	 * @return
	 */
	@Override
	public Long getAirlinesSearchCountByUserId(AirlineModel airlineModel) throws Exception {
		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		// Counting distinct CONTENT_ID counts each airline once, even when the joins give it one
		// row per shared branch.
		query.append(" SELECT count(Distinct (AL.CONTENT_ID))");
		
			query.append(" FROM TT_TS_AIRLINES AL INNER JOIN TT_TS_AIRLINE_BRANCH BR ON AL.CONTENT_ID=BR.CONTENT_ID INNER JOIN TT_GROUP_USER_MAPPING GP ON GP.GROUP_ID=BR.BRANCH_ID WHERE GP.USER_ID=?");
			// airlineModel is read here before the null check below, so this method needs a
			// non-null model that carries the user id.
			searchValueList.add(airlineModel.getUserId());
		
		if (airlineModel != null) {
			if(airlineModel.getContentId()>0){
				query.append(" and  AL.CONTENT_ID =?");
				searchValueList.add(airlineModel.getContentId());
			}
			if (airlineModel.getAirlineName() != null && !airlineModel.getAirlineName().isEmpty()) {
				query.append(" AND  AL.AIRLINE_NAME LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineName() + "%");
			}

			if (airlineModel.getAirlineCode() != null && !airlineModel.getAirlineCode().isEmpty()) {
				query.append("  AND AL. AIRLINE_CODE  LIKE ?");
				searchValueList.add("%" + airlineModel.getAirlineCode() + "%");
			}

			if (airlineModel.getAirlineType() != null && airlineModel.getAirlineType() > -1) {
				query.append("  AND  AL.AIRLINE_TYPE  = ?");
				searchValueList.add(airlineModel.getAirlineType());
			}
			
			if (airlineModel.getNetworkType() != null && airlineModel.getNetworkType() > -1) {
				query.append("  AND  AL.NETWORK_TYPE = ?");
				searchValueList.add(airlineModel.getNetworkType());
			}
			
			if (airlineModel.getApprovalStatus() != null) {
				query.append("  AND  AL.APPROVAL_STATUS = ?");
				searchValueList.add(airlineModel.getApprovalStatus());
			}
			
			if (airlineModel.getStatus() != null && airlineModel.getStatus() > -1) {
				query.append("  AND  AL.STATUS = ?");
				searchValueList.add(airlineModel.getStatus());
			}else if (airlineModel.getStatus() != null && airlineModel.getStatus() == -1) {
				query.append("  AND  AL.STATUS IN (0,1)");
			}
			
			if (airlineModel.getUserType() != null && airlineModel.getUserType() == 2) {//filter by approving user
				query.append("  AND AL.APPROVAL_USER_ID=?");
				searchValueList.add(airlineModel.getApprovalUserId());				
			}

			// This count has no searchForAirline clause, so for that action it can differ from the
			// list method, which limits status to 0 or 1.
			if(airlineModel.getAction() != null && !airlineModel.getAction().isEmpty() && "GDSAirline".equalsIgnoreCase(airlineModel.getAction())){
				query.append(" AND AL.APPROVAL_STATUS=1 AND AL.STATUS=1");
			}
			
		} else {
			query.append(" AND AL.APPROVAL_STATUS=1 AND AL.STATUS=1");
		}
		// The count query and its bind list go to fetchSQLCount, which returns the Long for the
		// caller.
		return fetchSQLCount(query.toString(), searchValueList);
	}

}
