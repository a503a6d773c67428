/*
 * Provides database access for organization records, each joined to a user group by groupId, plus
 * their supplier and PCC mappings, scheduler rows, email notification rows and wallet audit rows.
 * Most methods build an HQL or native SQL string and, alongside it, a list of positional values
 * that must line up with the ? placeholders in order; the pair then goes to fetch helpers
 * inherited from GenericDAOImpl. The private appendParams method expands a collection into an IN
 * list and adds its values to that same list. searchCompany and getTotalCompanyCount apply the
 * same filters, so a page of results and its total stay consistent. getNextBusineesId and
 * updateCompanyChildDataOnStatusChange open their own session to call stored procedures.
 * getExpiredDocumentsList chains several queries to queue contract-expiry emails, which
 * getUnSentEmailList and updateEmailsStatus later read and update.
 */
package com.tt.ts.organization.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.satguruportal.topup.model.TopupEntity;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.mybooking.entity.WalletTransactionAuditEntity;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.FactsTaxMaster;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * Registered as a Spring repository. All querying and persisting go through helpers inherited from
 * GenericDAOImpl. The unchecked-warning suppression covers the many places where the raw lists
 * those helpers return are assigned to typed lists or cast to Object[] rows.
 */
@Repository
@SuppressWarnings("unchecked")
public class OrganizationDaoImpl extends GenericDAOImpl<Object, Long>  implements OrganizationDao {

	@Override
	public void updateOrganization(GroupModal group, OrganizationModel organizationModel) throws Exception {
		
		// Hands the work to updateOrganizations, which is not defined in this class.
		updateOrganizations(group,organizationModel);
		
	}
	
	/**
	 * meotonded to SaveOrganization
	 *
	 */
	@Override
	public void saveOrganization(GroupModal group, OrganizationModel organizationModel) throws Exception {
		// Hands the work to saveOrganizationData, which is not defined in this class.
		saveOrganizationData(group, organizationModel);
		
	}

	/**
	 * meotonded to check whether group name and organization type is equal or not
	 *
	 */
	@Override
	public boolean checkUniqueColumn(String colName, String colValue, String type, int parentId) throws Exception {
		// Returns true when at least one row matches. The three filters are added only when
		// colName is "groupName" (any case). For any other colName, the query keeps only the join,
		// so any existing organization counts as a duplicate. Example: colName "groupName",
		// colValue "Alpha", type "3", parentId 10 finds groups named Alpha under parent 10 whose
		// organization type is 3. Because type goes through Integer.parseInt, a non-numeric type
		// throws NumberFormatException.
		boolean status = false;
		
		 String query ="SELECT gm.groupName FROM GroupModal gm,OrganizationModel org WHERE gm.groupId=org.groupId ";
         List<Object> paramList = new ArrayList<>();
         if (colName != null && "groupName".equalsIgnoreCase(colName)) {
                query = query + " and gm.groupName= ? AND org.organizationType=? AND gm.parentGroupId=?";
                paramList.add(colValue);
                paramList.add(Integer.parseInt(type));
                paramList.add(parentId);
         }
        
         List<GroupModal>  groupModals = fetchWithHQL(query, paramList);
         if(groupModals!=null && !groupModals.isEmpty()) {
         	 status = true; //Duplicate Found.
         }
         
       
		return status;
	}

	@Override
	public List<GroupModal> fetchAllCompany(List<Object> paramList, List<Object> queryParams) throws Exception {
		// paramList holds the column expressions to select and is joined with commas. Example:
		// ["gm.groupId","gm.groupName"] gives "SELECT gm.groupId , gm.groupName". queryParams
		// holds the bound values plus optional marker strings. The first element is always the
		// organization type and must be an Integer, because it is cast to int further down.
		StringBuilder query = new StringBuilder();
		if (paramList!=null && !paramList.isEmpty()){
			query.append(" SELECT ");
			int i=0;
			for (Object column : paramList) {
				if (i==0){
					query.append(column);
				}
				else {
					query.append(" , "+column);
				}
				i++;
			}
			query.append(" FROM GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId and om.status=1 and om.approvalStatus=1");
			
			// The order of these checks matters. Example: [3, "ByAgencyCode", "A1"] drops the
			// marker and becomes [3, "A1"], bound to organizationType and organizationId. [1, 5,
			// "searchOperatingCountry"] becomes [1] after removing index 2 and then index 1;
			// removing index 2 first keeps index 1 valid. A plain three-value list binds type,
			// parent group and organization id. The removals change the caller's list.
			if (queryParams!=null && queryParams.size()==3 && "ByAgencyCode".equals(queryParams.get(1))) {
				query.append("  AND om.organizationType=?  "
						+ " AND om.organizationId=? ");
				queryParams.remove(1);
			}else if (queryParams!=null && queryParams.size()==3 && "searchOperatingCountry".equals(queryParams.get(2))) {
				query.append("  AND om.organizationType=?");
				queryParams.remove(2);
				queryParams.remove(1);
			}else if (queryParams!=null && queryParams.size()==3) {
				query.append("  AND om.organizationType=? "
						+ " AND gm.parentGroupId=? "
						+ " AND om.organizationId=? ");
			} else if (queryParams!=null && queryParams.size()==2) {
				query.append("  AND om.organizationType=? "
						+ " AND gm.parentGroupId=? ");
			} else if (queryParams!=null && queryParams.size()==1){
				query.append("  AND om.organizationType=?");
			}
			
			// This check sits outside the null checks above, so queryParams must not be null when
			// columns are given. For types 2 and 3, only organizations with factApprovalStatus 1
			// are returned.
			if (((int)queryParams.get(0)==2) || ((int)queryParams.get(0)==3)) {
				query.append(" "
						+ " AND om.factApprovalStatus=1");
			}
			
			query.append("   ORDER BY gm.groupName");
		} else {
			// With no column list, whole GroupModal entities are selected and only one placeholder
			// exists. queryParams should then hold just the organization type.
			query.append("SELECT gm FROM GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId AND om.organizationType=? ORDER BY gm.groupName");
		}
	 	List<GroupModal>  groupModals = fetchWithHQL(query.toString(), queryParams);
       
		return groupModals;
	}
	
	/**
	 * gets company country details
	 */

	@Override
	public List<CountryBean> getCompanyCountry(int id) throws Exception {

		 // Returns the country of the organization that belongs to the given group id. Countries
		 // with no factObjId are left out, so the list can be empty even when the group exists.
		 String query = "SELECT cb FROM CountryBean cb, GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId AND cb.countryId=om.country AND gm.groupId=?";
		   		query = query + " and cb.factObjId is not null";
		   List<Object> parameterList = new ArrayList<>();
		   parameterList.add(id);
		  
         List<CountryBean>  countryBeans = fetchWithHQL(query, parameterList);
       
		return countryBeans;
	}

	@Override
	public synchronized int getNextBusineesId(String seqName) {

		// The method is synchronized on this DAO instance, so calls made through the same bean run
		// one at a time. It uses a freshly opened session instead of a shared one. The stored
		// procedure GET_SEQ_VALUE receives the sequence name and writes an integer to its second,
		// OUT parameter. SQL and other errors are only logged, so the method returns 0 on failure.
		// Callers have to treat 0 as "no id obtained".
		int id=0;
		CallableStatement callable = null;
		Connection connection = null;
		Session session = null;

		try {

			session = getSessionFactory().openSession();

			connection = session.connection();

			if (connection != null) {
				//call procedure
				callable = connection.prepareCall("{call GET_SEQ_VALUE(?,?)}");				
				callable.setString(1, seqName);
				callable.registerOutParameter(2, java.sql.Types.INTEGER);				
				callable.execute();				
				id =  callable.getInt(2);				
		}

		} catch (SQLException e) {
			TTLog.printStackTrace(101, e);			
		} catch (Exception e1) {
			TTLog.printStackTrace(101, e1);
		} finally {
			// Resources close in reverse order of opening: first the statement, then the JDBC
			// connection, then the session. A failed connection close is ignored so the session
			// still gets closed.
			if (callable != null)
				try {
					callable.close();
				} catch (SQLException e) {
					TTLog.printStackTrace(101, e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException ex) {
					// no need to do anything.
				}
			session.close();
		}
		return id;
	
	}
	
	@Override
	public List<OrganizationModel> searchCompany(GroupModal groupModal) throws Exception {
		
		// "distinct org" is needed because the joins and IN filters can repeat an organization.
		// Each filter below appends its SQL fragment and its value together, so placeholder order
		// always matches list order. Any filter added here must also be added to
		// getTotalCompanyCount, or the paging total will stop matching the rows returned.
		StringBuffer query = new StringBuffer("SELECT distinct org FROM GroupModal gm,OrganizationModel org WHERE gm.groupId=org.groupId AND org.organizationType=? ");
		List<Object> parameterList = new ArrayList<>();
		parameterList.add(groupModal.getOrgModal().getOrganizationType());
		
		
		/**
		 * restricts the result to the branches or operating countries of the logged-in user
		 */
		if (groupModal.getOrgModal().getUserType()!=null && groupModal.getOrgModal().getUserType()!=1) {
			
			// Scoping applies only when userType is set and is not 1. Type 3 rows are limited by
			// their parent group id and type 2 rows by their own group id, both against the user's
			// branch list. Type 1 rows use the operating-country list instead. An empty or null
			// list adds no restriction.
			if (groupModal.getOrgModal().getOrganizationType()==3 && groupModal.getUserBranchList()!=null && !groupModal.getUserBranchList().isEmpty()) {
				query.append(" AND gm.parentGroupId IN ("+appendParams(parameterList, groupModal.getUserBranchList())+") ");
			}
			if (groupModal.getOrgModal().getOrganizationType()==2 && groupModal.getUserBranchList()!=null && !groupModal.getUserBranchList().isEmpty()) {
				query.append(" AND gm.groupId IN ("+appendParams(parameterList, groupModal.getUserBranchList())+") ");
			}
			
			if (groupModal.getOrgModal().getOrganizationType()==1 && groupModal.getUserOperatingCountryList()!=null && !groupModal.getUserOperatingCountryList().isEmpty()) {
				query.append(" AND gm.groupId IN ("+appendParams(parameterList, groupModal.getUserOperatingCountryList())+") ");
			}
		}
		
		// The name is wrapped in % signs, so this is a substring match. Example: "Tra" is bound as
		// "%Tra%".
		if(groupModal.getGroupName() != null && !"".equalsIgnoreCase(groupModal.getGroupName())) {
			query.append(" AND gm.groupName LIKE ? ");
			parameterList.add("%"+groupModal.getGroupName()+"%");
		}
		
		// 0 or a negative country means no filter, so 0 cannot be searched for.
		if(groupModal.getOrgModal().getCountry() > 0) {
			query.append(" AND org.country =?");
			parameterList.add(groupModal.getOrgModal().getCountry());
		}
		
		// The organization id is upper-cased and trimmed before matching. Example: " ab12 " is
		// bound as "AB12".
		if(groupModal.getOrgModal().getOrganizationId() != null && !"".equalsIgnoreCase(groupModal.getOrgModal().getOrganizationId())) {
			query.append(" AND org.organizationId =?");
			parameterList.add(groupModal.getOrgModal().getOrganizationId().toUpperCase().trim());
		}
		
		// -1 switches this filter off, while 0 is a real status value to match.
		if(groupModal.getStatus() > -1) {
			query.append(" AND org.status =?");
			parameterList.add(groupModal.getStatus());
		}
		
		// A null or -1 fact approval status skips the filter; 0 and above filter.
		if(groupModal.getOrgModal().getFactApprovalStatus()!=null && groupModal.getOrgModal().getFactApprovalStatus() > -1) {
			query.append(" AND org.factApprovalStatus =?");
			parameterList.add(groupModal.getOrgModal().getFactApprovalStatus());
		}
		// Each IN list gets one placeholder per element through appendParams. Empty lists are
		// skipped because they would produce "IN ()".
		if(groupModal.getOrgModal().getCountryArr()!=null && !groupModal.getOrgModal().getCountryArr().isEmpty()) {
		query.append(" AND org.country IN  ("+appendParams(parameterList, groupModal.getOrgModal().getCountryArr())+")");
		}
		
		if(groupModal.getOrgModal().getCityArr()!=null && !groupModal.getOrgModal().getCityArr().isEmpty()) {
		query.append(" AND org.city IN  ("+appendParams(parameterList, groupModal.getOrgModal().getCityArr())+")");
		}
		
		if(groupModal.getOrgModal().getStateArr()!=null && !groupModal.getOrgModal().getStateArr().isEmpty()) {
		query.append(" AND org.state IN  ("+appendParams(parameterList, groupModal.getOrgModal().getStateArr())+")");
		}
		
		// For userType 2, the result is limited to organizations whose approvalUserId equals the
		// one carried on the search model.
		if(groupModal.getOrgModal().getUserType()!=null && groupModal.getOrgModal().getUserType()==2) {
			query.append(" AND org.approvalUserId=?");
			parameterList.add(groupModal.getOrgModal().getApprovalUserId());
		}
		if (groupModal.getGroupId()>0){
			query.append(" AND gm.groupId=?");
			parameterList.add(groupModal.getGroupId());
		}
		
		// Newest modifications come first, which gives pages a stable order.
		query.append(" ORDER BY org.lastModTime DESC");
		

		// Paging is used only when both the page number and the page size are positive. Otherwise
		// every matching row is returned.
		if (groupModal != null && groupModal.getPageNumber() > 0 && groupModal.getMaxRecordPerPage() > 0) {

			return getPaginatedDataWithHQL(groupModal.getPageNumber(),groupModal.getMaxRecordPerPage(), query.toString(), parameterList);
		} else {

			return fetchWithHQL(query.toString(), parameterList);
		}
        
	}

	@Override
	public List fetchCountryById(int groupId) throws Exception {

		// Returns Object[] rows whose columns are, in order, groupName, currencyId, country,
		// organizationId, approvalRemarks and approvalUserId. Callers read them by position, so
		// reordering the select list breaks them.
		String query = "SELECT gm.groupName,org.currencyId,org.country,org.organizationId,org.approvalRemarks,org.approvalUserId FROM GroupModal gm,OrganizationModel org WHERE gm.groupId=org.groupId AND gm.groupId=?";
		List<Object> paList = new ArrayList();
		paList.add(groupId);
	
		return fetchWithHQL(query, paList);
	}

	@Override
	public String getOrganizationIdFromGroupId(Integer groupId) throws Exception {
		
		 String  query = " SELECT om.organizationId FROM GroupModal gm,OrganizationModel om WHERE gm.groupId=om.groupId AND gm.groupId =?";
		 List<Object> paList = new ArrayList();
		 String orgId =null;
		 paList.add(groupId);
		 
		 // Only the first row is used, and the result is null when the group has no organization.
		 List  list = fetchWithHQL(query,paList);
		 if (list!=null && !list.isEmpty()) {
			 orgId=list.get(0).toString();
		 }
		 
		return orgId;
	}
	
	@Override
	public String getOrgNameFromOrgId(String orgId) throws Exception {
		
		// A native SQL query on the tables themselves. The orgId variable is reused as the result,
		// so when no row is found the method returns the organization id it was given instead of a
		// name.
		String  query = " SELECT A.GROUP_NAME FROM TT_USER_GROUP A, TT_ORGANIZATION B WHERE B.ORGANIZATION_ID =? AND A.GROUP_ID=B.GROUP_ID ";
		 List<Object> paList = new ArrayList();
		 paList.add(orgId);
		 
		 List  list = fetchWithSQL(query, paList); 
		 if (list!=null && !list.isEmpty()) {
			 orgId=list.get(0).toString();
		 }
		 return orgId;
	}

	@Override
	public OrganizationModel fetchBranchById(String groupId, Class<OrganizationModel> modelClass) throws Exception {
		// The modelClass argument is ignored and OrganizationModel.class is always used. The
		// string is passed as the entity id, and getExpiredDocumentsList calls this with an
		// organization id.
		return fetchById(groupId, OrganizationModel.class);
	}

	@Override
	public List<Object> fetchBranchById(int orgType, int groupId) throws Exception {
		// Returns rows of groupName, country and parentGroupId, and only when the group has the
		// given organization type.
		String query = "select grp.groupName,org.country,grp.parentGroupId FROM GroupModal grp, OrganizationModel org WHERE  org.groupId=grp.groupId  AND org.organizationType=? AND grp.groupId = ? ";
		List<Object> para = new ArrayList<>();
		para.add(orgType);
		para.add(groupId);
		return  fetchWithHQL(query, para);
	}

	@Override
	public void updateOrgSuppliers(OrganizationModel organizationModel) throws Exception {
			update(organizationModel);
	}

	@Override
	public void saveFactsTaxMasters(List<FactsTaxMaster> factsTaxMasters) throws Exception {
		// Each tax master is persisted on its own, in list order.
		for (FactsTaxMaster factsTaxMaster : factsTaxMasters) {
			makePersistent(factsTaxMaster);
		}
	}
	
	@Override
	public List<OrganizationModel> getOrgListForFactsSceduler() throws Exception{
		// Picks organizations whose factCommFlg is 2 or 3, whose fact approval is not 1, whose
		// general approval is 1 and whose type is not 1. A null parameter list is passed because
		// the query has no placeholders.
		String hqlQuery = " FROM OrganizationModel org WHERE factCommFlg IN(2,3) and org.factApprovalStatus!=1 and org.approvalStatus=1 and org.organizationType!=1";
		return fetchWithHQL(hqlQuery, null);
	}
	
	/**
	 * to get list of payment modes
	 */
	
	@Override
	public List<PaymentMode> getPaymentModeList() throws Exception {
		
		List<String> parameterList = new ArrayList<>();
		   
		// "WHERE 1=1" lets the status condition start with "and". Only payment modes with status 1
		// are returned.
		String enumQuery = " FROM PaymentMode pm WHERE 1=1";
		enumQuery = enumQuery + " and pm.status=1";
		List<PaymentMode> list =fetchWithHQL(enumQuery, parameterList);
		return list;
	}

	@Override
	public void saveFactsCurrencyRoe(List<?> CurrencyRateXchanges) throws Exception {
		// The rows are copied into a List<Object> so that a list with any element type can be
		// handed to persistModelData.
		List<Object> roeList = new ArrayList<>();
		roeList.addAll(CurrencyRateXchanges);
		persistModelData(roeList);
		
	}
	
	@Override
	public void updateCompanyChildDataOnStatusChange(Integer groupId) throws Exception{
		
		// The stored procedure is called with the group id on a freshly opened session. A null
		// groupId skips the call without any error. SQL and other errors are logged and swallowed,
		// so the caller cannot tell whether the procedure ran.
		CallableStatement callable = null;
		Connection connection = null;
		Session session = null;

		try {

			session = getSessionFactory().openSession();

			connection = session.connection();

			if (connection != null && groupId!=null) {
				//call procedure
				callable = connection.prepareCall("{call TT_ORGANIZATION_UPD_PRC(?)}");				
				callable.setInt(1, groupId);				
				callable.execute();				
		}

		} catch (SQLException e) {
			TTLog.printStackTrace(101, e);			
		} catch (Exception e1) {
			TTLog.printStackTrace(101, e1);
		} finally {
			if (callable != null)
				try {
					callable.close();
				} catch (SQLException e) {
					TTLog.printStackTrace(101, e);
				}
			if (connection != null)
				try {
					connection.close();
				} catch (SQLException ex) {
					// no need to do anything.
				}
			session.close();
		}
	}
	
	@Override
	public long getTotalCompanyCount(GroupModal groupModal) throws Exception {

		// Counts distinct organization group ids using the same filters as searchCompany. Example:
		// three matching organizations give 3 whatever the page size. The filters are appended in
		// a slightly different order than in searchCompany, but each value is added next to its
		// own placeholder, so binding stays correct. No ORDER BY is needed for a count.
		StringBuilder query = new StringBuilder("SELECT count(distinct org.groupId) FROM GroupModal gm,OrganizationModel org WHERE gm.groupId=org.groupId AND org.organizationType=?");
		List<Object> parameterList = new ArrayList<>();
		parameterList.add(groupModal.getOrgModal().getOrganizationType());
		
		if (groupModal.getOrgModal().getUserType()!=null && groupModal.getOrgModal().getUserType()!=1) {
			
			if (groupModal.getOrgModal().getOrganizationType()==3 && groupModal.getUserBranchList()!=null && !groupModal.getUserBranchList().isEmpty()) {
				query.append(" AND gm.parentGroupId IN ("+appendParams(parameterList, groupModal.getUserBranchList())+") ");
			}
			if (groupModal.getOrgModal().getOrganizationType()==2 && groupModal.getUserBranchList()!=null && !groupModal.getUserBranchList().isEmpty()) {
				query.append(" AND gm.groupId IN ("+appendParams(parameterList, groupModal.getUserBranchList())+") ");
			}
			
			if (groupModal.getOrgModal().getOrganizationType()==1 && groupModal.getUserOperatingCountryList()!=null && !groupModal.getUserOperatingCountryList().isEmpty()) {
				query.append(" AND gm.groupId IN ("+appendParams(parameterList, groupModal.getUserOperatingCountryList())+") ");
			}
		}
		
		if(groupModal.getGroupName() != null && !groupModal.getGroupName().isEmpty()) {
			query.append(" AND gm.groupName LIKE ? ");
			parameterList.add("%"+groupModal.getGroupName()+"%");
		}
		if(groupModal.getOrgModal().getOrganizationId() != null && !groupModal.getOrgModal().getOrganizationId().isEmpty()) {
			query.append(" AND org.organizationId =?");
			parameterList.add(groupModal.getOrgModal().getOrganizationId().toUpperCase().trim());
		}
		if(groupModal.getStatus() > -1) {
			query.append(" AND org.status =? ");
			parameterList.add(groupModal.getStatus());
		}
		if(groupModal.getOrgModal().getCountry() > 0) {
			query.append(" AND org.country =?");
			parameterList.add(groupModal.getOrgModal().getCountry());
		}
		if(groupModal.getOrgModal().getFactApprovalStatus()!=null && groupModal.getOrgModal().getFactApprovalStatus() > -1) {
			query.append(" AND org.factApprovalStatus=?");
			parameterList.add(groupModal.getOrgModal().getFactApprovalStatus());
		}
		if(groupModal.getOrgModal().getCountryArr()!=null && !groupModal.getOrgModal().getCountryArr().isEmpty()) {
		query.append(" AND org.country IN  ("+appendParams(parameterList, groupModal.getOrgModal().getCountryArr())+")");
		}
		
		if(groupModal.getOrgModal().getCityArr()!=null && !groupModal.getOrgModal().getCityArr().isEmpty()) {
		query.append(" AND org.city IN  ("+appendParams(parameterList, groupModal.getOrgModal().getCityArr())+")");
		}
		
		if(groupModal.getOrgModal().getStateArr()!=null && !groupModal.getOrgModal().getStateArr().isEmpty()) {
		query.append(" AND org.state IN  ("+appendParams(parameterList, groupModal.getOrgModal().getStateArr())+")");
		}
		
		if(groupModal.getOrgModal().getUserType()!=null && groupModal.getOrgModal().getUserType()==2) {
			query.append(" AND org.approvalUserId=?");
			parameterList.add(groupModal.getOrgModal().getApprovalUserId());
		}
		
		if(groupModal.getGroupId()>0) {
			query.append(" AND gm.groupId=?");
			parameterList.add(groupModal.getGroupId());
		}

		return fetchHQLCount(query.toString(), parameterList);

	}

	@Override
	public List<OrganizationPccModel> getListOfOrgSupplierPcc(OrganizationPccModel organizationPccModel)
			throws Exception {

		// A null search model returns an empty list without running a query. pccCodeType filters
		// for any non-null value, including 0. credentialId and supplierId filter only when
		// positive. factApprovalStatus filters when it is 0 or more.
		String query = "FROM OrganizationPccModel orgPcc WHERE 1=1";
		List<Object> parameterList = new ArrayList<>();
		List<OrganizationPccModel> pccList = new ArrayList<>();
		if (query != null && !query.isEmpty() && organizationPccModel != null) {

			if (organizationPccModel.getPccCodeType() != null) {
				query = query + " and orgPcc.pccCodeType = ?";
				parameterList.add(organizationPccModel.getPccCodeType());
			}

			if (organizationPccModel.getCredentialId() != null && organizationPccModel.getCredentialId() > 0) {
				query = query + " and orgPcc.credentialId=?";
				parameterList.add(organizationPccModel.getCredentialId());
			}
			if (organizationPccModel.getSupplierId() != null && organizationPccModel.getSupplierId() > 0) {
				query = query + " and orgPcc.supplierId=?";
				parameterList.add(organizationPccModel.getSupplierId());
			}

			if (organizationPccModel.getFactApprovalStatus() != null && organizationPccModel.getFactApprovalStatus() >= 0) {
				query = query + " and orgPcc.factApprovalStatus=?";
				parameterList.add(organizationPccModel.getFactApprovalStatus());
			}

			pccList = fetchWithHQL(query, parameterList);

		}

		return pccList;
	}
	@Override
	public void getExpiredDocumentsList(MessageSource messageSource) throws Exception {
		
		//agencies whose contract documents expire between now and the next 7 days
		String docQuery = "select distinct organizationModel.organizationId FROM OrganizationDocumentModel orgDoc WHERE 1=1";
		List<String> agenciesIdsList = new ArrayList<>();
		
		// The window runs from today through seven days ahead, inclusive, and compares dates only.
		// Example: run on the 10th, it matches contracts ending on the 10th through the 17th. Only
		// documents with docType 0 are considered.
		Date dateAftrSvnDays = CommonUtil.getNextDate(new Date(), 7);
		List<Object> parameterList = new ArrayList<>();
		if (docQuery!=null && !docQuery.isEmpty() && dateAftrSvnDays!=null) {
			
			docQuery = docQuery + " and date(orgDoc.contractEndDate)<=? and date(orgDoc.contractEndDate)>=?";
			parameterList.add(new java.sql.Date(dateAftrSvnDays.getTime()));
			parameterList.add(new java.sql.Date(System.currentTimeMillis()));
			docQuery = docQuery + " and orgDoc.docType=?";
			parameterList.add(0);
			agenciesIdsList = fetchWithHQL(docQuery, parameterList);
			
			// The parameter list is replaced before each new query, because each query binds only
			// its own values.
			parameterList = new ArrayList<>();
			if (!agenciesIdsList.isEmpty()) {
				// Each contact row holds name, email, organization id, group name and parent group
				// id at indexes 0 to 4. The email-building code below reads these positions.
				docQuery = "select orgCnct.name,orgCnct.email,orgCnct.organizationModel.organizationId,grpModel.groupName,grpModel.parentGroupId FROM OrganizationContactModel orgCnct,GroupModal  grpModel WHERE grpModel.groupId=orgCnct.organizationModel.groupId and 1=1";
				docQuery = docQuery + " AND orgCnct.organizationModel.organizationId IN  (" + appendParams(parameterList, agenciesIdsList) + ")";
			}

			if (!agenciesIdsList.isEmpty() && docQuery != null && !docQuery.isEmpty()) {
				Boolean isEmailIdExist = false;
				List<OrganizationContactModel> orgContactList = fetchWithHQL(docQuery, parameterList);
				List<Object> emailList = new ArrayList<>();
				parameterList = new ArrayList<>();
				if (orgContactList != null && !orgContactList.isEmpty()) {
					for (Iterator iterator = orgContactList.iterator(); iterator.hasNext();) {
						Object[] object = (Object[]) iterator.next();
						// Before queuing an email, the code checks whether a notification of
						// operation type 3 for this organization was already inserted today. A
						// second run on the same day then skips it. New rows are saved only after
						// the loop, so within one run every contact of the same organization still
						// gets its own email.
						String query = "from EmailNotificationBean enb where 1=1";
						if (query != null && !query.isEmpty()) {
							query = query + " and enb.orgId=? and enb.emailOprnType=3 and date(enb.mailInsertDate)=?";
							// A null organization id is bound as "0", and the same value is stored
							// on the email below.
							parameterList.add(object[2] != null ? object[2].toString() : "0");
							parameterList.add(new java.sql.Date(System.currentTimeMillis()));
							List<EmailNotificationBean> emailNotificationList = fetchWithHQL(query, parameterList);
							parameterList = new ArrayList<>();
							if (emailNotificationList != null && !emailNotificationList.isEmpty()) {
								isEmailIdExist = true;
							} else {
								isEmailIdExist = false;
							}

						}
						if (!isEmailIdExist) {

							// Each contact's email is built in its own try block. A failure for
							// one contact is printed and skipped while the others continue.
							try {
								EmailNotificationBean emailBean = new EmailNotificationBean();
								emailBean.setMailToAddress(object[1] != null ? object[1].toString() : "");
								emailBean.setMailInsertDate(new Date());
								// Status 0 marks the row as unsent, which is the condition
								// getUnSentEmailList selects on.
								emailBean.setMailStatus(0);
								emailBean.setEmailOprnType(3);
								emailBean.setOrgId(object[2] != null ? object[2].toString() : "0");
								emailBean.setMailFromAddress(messageSource.getMessage("smtp.userName", null, null, null));

								String agencyName, accountName;
								agencyName = object[3] != null ? object[3].toString() : "";

								accountName = "Agency";

								String brnCCMail = "";
								String brnContactNo = "";
								emailBean.setMailSubject("Your Contract Document is about to Expire for Satguru Travel Portal");
								String ccAddr = messageSource.getMessage("satguru.admin.emailid", null, null, null);
								emailBean.setMailCCAddress(ccAddr);

								// A positive parent group id means the account sits under another
								// group. The parent's organization id is looked up, that
								// organization is loaded, and its first contact's email is
								// appended to the CC list. The first contact's phone goes into the
								// header. Example: parent group 12 leads to group 12's
								// organization and then to its first contact.
								if (object[4] != null && Integer.valueOf(object[4].toString()) > 0)// not a main
																									// account
								{
									String orgId = getOrganizationIdFromGroupId(Integer.valueOf(object[4].toString()));
									if (orgId != null && !orgId.isEmpty()) {
										OrganizationModel brnModel = fetchBranchById(orgId, OrganizationModel.class);
										if (brnModel != null && brnModel.getOrganizationContactModel() != null
												&& !brnModel.getOrganizationContactModel().isEmpty()) {
											brnCCMail = brnModel.getOrganizationContactModel().get(0).getEmail();
											brnContactNo = brnModel.getOrganizationContactModel().get(0).getPhone();

											if (brnCCMail != null && !brnCCMail.isEmpty()) {
												emailBean.setMailCCAddress(ccAddr + "," + brnCCMail);
											}
										}
									}
								}

								StringBuilder msg = new StringBuilder();
								// Each key is a placeholder in the HTML template, and these values
								// are passed to CommonUtil.replaceHtmlInputs to fill the message
								// body.
								Map<String, String> input = new HashMap<String, String>();
								String date = CommonUtil.changeDateToStrByFormat(new Date(), "dd MMM yyyy");
								String day = CommonUtil.changeDateToStrByFormat(new Date(), "EEEE");
								input.put("xxxCreationDate", date);
								input.put("xxxCreationDay", day);
								input.put("xxxAccountName", accountName + " Name:" + agencyName);
								input.put("xxxContactPersonName", object[0] != null ? object[0].toString() : "0");
								input.put("xxxAgencyId", emailBean.getOrgId());
								input.put("xxxCurrentYear", CommonUtil.changeDateToStrByFormat(new Date(), "yyyy"));
								input.put("xxxHeaderContactNo", brnContactNo);
								input.put("xxxHeaderContactEmail", brnCCMail);

								String dashBoardImgPath, shadowImgPath, img01Path, mailImgPath, phnImgPath, pathTotal;
								// A running web application context is needed here to build image
								// URLs and to find the template's real path, so this job depends
								// on running inside the web container.
								WebApplicationContext webApplicationContext = ContextLoaderListener
										.getCurrentWebApplicationContext();
								pathTotal = messageSource.getMessage("application.server.path", null, null, null)
										+ webApplicationContext.getServletContext().getContextPath();

								dashBoardImgPath = pathTotal + "/static/img/dashboard_logo.jpg";
								input.put("xxxDashboardLogoImg", dashBoardImgPath);

								shadowImgPath = pathTotal + "/static/img/shadow.jpg";
								input.put("xxxShadowImg", shadowImgPath);

								img01Path = pathTotal + "/static/img/image_01.jpg";
								input.put("xximage01xx", img01Path);

								mailImgPath = pathTotal + "/static/images/mail.png";
								input.put("xxxMailImg", mailImgPath);

								phnImgPath = pathTotal + "/static/images/phn.png";
								input.put("xxxPhoneImg", phnImgPath);

								String htmlFilePath = webApplicationContext.getServletContext()
										.getRealPath("/static/html/accountContractExpire.html");

								String text = CommonUtil.replaceHtmlInputs(htmlFilePath, input);
								msg.append(text);
								emailBean.setMailText(msg.toString());
								emailList.add(emailBean);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// All emails queued in this run are persisted together in a single call after
					// the loop.
					if(!emailList.isEmpty()) {
						persistModelData(emailList);
					}
					
				}
			}
		}
	
}
	
	
	@Override
	public List<EmailNotificationBean> getUnSentEmailList() throws Exception {
		// Returns every notification still at mail status 0, which is how getExpiredDocumentsList
		// creates them.
		String query = "from EmailNotificationBean enb where 1=1";
	    List<EmailNotificationBean> mailingList = new ArrayList<>();
	    if (query != null && !query.isEmpty()) {
	            query = query + " and enb.mailStatus=0";
	            mailingList = fetchWithHQL(query, null);
	    }
	    return mailingList;
	}
	
	@Override
	public void updateEmailsStatus(EmailNotificationBean emailNoti) throws Exception {
		// Saves the notification, or updates it if it already exists, with whatever status the
		// caller has set.
		saveorupdate(emailNoti);
	}
	
	@Override
	public synchronized void persistWalletTransactionAuditEntity(
			WalletTransactionAuditEntity walletTransactionAuditEntity) throws Exception {
		// The transaction sequence is the number of existing audit rows for the organization plus
		// one. Example: four existing rows give txnSeq 5, and no rows give 1. The method is
		// synchronized so that two calls on this instance cannot read the same count. A null or
		// empty orgId saves nothing.
		if (walletTransactionAuditEntity.getOrgId() != null && !walletTransactionAuditEntity.getOrgId().isEmpty()) {
			String hqlQuery = "FROM WalletTransactionAuditEntity wallet where wallet.orgId= ?";
			List<String> paListt = new ArrayList<>();
			paListt.add(walletTransactionAuditEntity.getOrgId());

			List<WalletTransactionAuditEntity> walAuditEntityList = fetchWithHQL(hqlQuery, paListt);
			if (walAuditEntityList != null && !walAuditEntityList.isEmpty()) {
				walletTransactionAuditEntity.setTxnSeq(walAuditEntityList.size()+1);
			}else {
				walletTransactionAuditEntity.setTxnSeq(1);
			}
			makePersistent(walletTransactionAuditEntity);
		}
	}
	
	@Override
	 public Map<String, String>  getOrganizationCommonDetails(String orgId,int orgType) throws Exception{
		// Returns an empty map for organization types other than 2 and 3. Callers read the exact
		// key strings used below, including the "AGNENCY" spelling.
		Map<String, String> orgBasicDetailMap = new HashMap<>();
		List<String> parmList=new ArrayList<>();
		parmList.add(orgId);
		if(orgType==2){
			// For type 2, the query finds the given organization and its parent group, then reads
			// the currency of the organization that owns that parent group. If several rows come
			// back, later rows overwrite the map values.
			List objects = fetchWithSQL("SELECT \tAA.CURRENCY_ID\t, TC.CURRENCY_CODE\t\t\t, TEMP.BRANCH_ORGANIZATION_ID, TEMP.BRANCH_GROUP_ID\t\t, TEMP.BRANCH_NAME FROM TT_ORGANIZATION AA,TT_CURRENCY TC, ( SELECT  A.ORGANIZATION_ID AS BRANCH_ORGANIZATION_ID, A.GROUP_ID  \t   AS BRANCH_GROUP_ID \t\t, B.GROUP_NAME\t   AS BRANCH_NAME \t\t\t, B.PARENT_GROUP    AS OPC_GROUP_ID FROM TT_ORGANIZATION A,TT_USER_GROUP B WHERE ORGANIZATION_TYPE=2 AND A.GROUP_ID = B.GROUP_ID AND A.ORGANIZATION_ID = ?) TEMP  WHERE AA.GROUP_ID = TEMP.OPC_GROUP_ID AND AA.CURRENCY_ID=TC.CURRENCY_ID",parmList);
			if( objects!=null && !objects.isEmpty()){
				for (Object object : objects) {
					Object[] o = (Object[])object;
					orgBasicDetailMap.put("CURRENCY_ID",""+o[0]);
					orgBasicDetailMap.put("CURRENCY_CODE",""+o[1]);
					orgBasicDetailMap.put("BRANCH_ORGANIZATION_ID",""+o[2]);
					orgBasicDetailMap.put("BRANCH_GROUP_ID",""+o[3]);
					orgBasicDetailMap.put("BRANCH_NAME",""+o[4]);
				}
			}
		}
		
		if(orgType==3){
			// For type 3, the query climbs two levels: from the given organization to its parent
			// group, then to that group's parent, whose organization supplies the currency. Null
			// columns become the string "null" through string concatenation.
			List objects = fetchWithSQL(" SELECT  AAA.CURRENCY_ID\t\t, TC.CURRENCY_CODE\t\t\t\t, TEMP2.BRANCH_ORGANIZATION_ID\t, TEMP2.BRANCH_GROUP_ID\t\t\t, TEMP2.BRANCH_NAME\t\t\t\t, TEMP2.AGNENCY_ORGANIZATION_ID\t, TEMP2.AGNENCY_GROUP_ID\t\t\t, TEMP2.AGNENCY_NAME\t\t\t\t FROM TT_ORGANIZATION AAA,TT_CURRENCY TC, ( SELECT BB.PARENT_GROUP \tAS OPC_GROUP_ID\t, AA.ORGANIZATION_ID AS BRANCH_ORGANIZATION_ID, TEMP.BRANCH_GROUP_ID\t\t\t\t, BB.GROUP_NAME \tAS BRANCH_NAME\t, TEMP.AGNENCY_ORGANIZATION_ID\t\t, TEMP.AGNENCY_GROUP_ID\t\t\t, TEMP.AGNENCY_NAME FROM TT_ORGANIZATION AA,TT_USER_GROUP BB, ( SELECT A.ORGANIZATION_ID AS AGNENCY_ORGANIZATION_ID\t, A.GROUP_ID  \t  AS AGNENCY_GROUP_ID \t\t\t, B.GROUP_NAME\t  AS AGNENCY_NAME \t\t\t\t, B.PARENT_GROUP    AS BRANCH_GROUP_ID FROM TT_ORGANIZATION A,TT_USER_GROUP B WHERE ORGANIZATION_TYPE=3 AND A.GROUP_ID = B.GROUP_ID AND A.ORGANIZATION_ID = ?) TEMP WHERE AA.GROUP_ID = TEMP.BRANCH_GROUP_ID AND AA.GROUP_ID = BB.GROUP_ID) TEMP2 WHERE AAA.GROUP_ID = TEMP2.OPC_GROUP_ID AND AAA.CURRENCY_ID=TC.CURRENCY_ID",parmList);
			if( objects!=null && !objects.isEmpty()){
				for (Object object : objects) {
					Object[] o = (Object[])object;
					orgBasicDetailMap.put("CURRENCY_ID",""+o[0]);
					orgBasicDetailMap.put("CURRENCY_CODE",""+o[1]);
					orgBasicDetailMap.put("BRANCH_ORGANIZATION_ID",""+o[2]);
					orgBasicDetailMap.put("BRANCH_GROUP_ID",""+o[3]);
					orgBasicDetailMap.put("BRANCH_NAME",""+o[4]);
					orgBasicDetailMap.put("AGNENCY_ORGANIZATION_ID",""+o[5]);
					orgBasicDetailMap.put("AGNENCY_GROUP_ID",""+o[6]);
					orgBasicDetailMap.put("AGNENCY_NAME",""+o[7]);
				}
			}
		}
		return orgBasicDetailMap;
	}

	@Override
	public void saveObjects(List<Object> objectList) throws Exception {
		persistModelData(objectList);
	}

	@Override
	public List<OrgSupplierPccMapHistory> getOrgSupplierMapHistoryDetails(
			OrgSupplierPccMapHistory orgSupplierPccMapHistory) throws Exception {

		// A null input returns null rather than an empty list. Each filter applies only when its
		// value is non-empty or positive, so a model with nothing set returns every history row.
		List<OrgSupplierPccMapHistory> pccMapHistories = null;
		if (orgSupplierPccMapHistory != null) {
			List<Object> paramList = new ArrayList<>();
			String mapHistoryQuery = "FROM OrgSupplierPccMapHistory ospm where 1=1 ";
			if (mapHistoryQuery != null && !mapHistoryQuery.isEmpty()) {

				if (orgSupplierPccMapHistory.getOrgId() != null && !orgSupplierPccMapHistory.getOrgId().isEmpty()) {
					mapHistoryQuery = mapHistoryQuery + " and ospm.orgId=?";
					paramList.add(orgSupplierPccMapHistory.getOrgId());
				}

				if (orgSupplierPccMapHistory.getProductId() != null && orgSupplierPccMapHistory.getProductId() > 0) {
					mapHistoryQuery = mapHistoryQuery + " and ospm.productId=?";
					paramList.add(orgSupplierPccMapHistory.getProductId());
				}

				if (orgSupplierPccMapHistory.getSupplierId() != null && orgSupplierPccMapHistory.getSupplierId() > 0) {
					mapHistoryQuery = mapHistoryQuery + " and ospm.supplierId=?";
					paramList.add(orgSupplierPccMapHistory.getSupplierId());
				}

				if (orgSupplierPccMapHistory.getSuppCredId() != null && orgSupplierPccMapHistory.getSuppCredId() > 0) {
					mapHistoryQuery = mapHistoryQuery + " and ospm.suppCredId=?";
					paramList.add(orgSupplierPccMapHistory.getSuppCredId());
				}

				if (orgSupplierPccMapHistory.getPccType() != null && orgSupplierPccMapHistory.getPccType() > 0) {
					mapHistoryQuery = mapHistoryQuery + " and ospm.pccType=?";
					paramList.add(orgSupplierPccMapHistory.getPccType());
				}

				pccMapHistories = fetchWithHQL(mapHistoryQuery, paramList);

			}
		}
		return pccMapHistories;
	}

	@Override
	public List<SchedulerProcessBean> getSchedulerProcessList(String processName) throws Exception {
		// A null or empty process name returns all scheduler processes, and a given name returns
		// only that process.
		String query = "from SchedulerProcessBean spb where 1=1";
	    List<SchedulerProcessBean> schedulerProcessList = new ArrayList<>();
	    if (query != null && !query.isEmpty()) {
	    	if (processName != null && !processName.isEmpty()) {
	    		List<Object> paramList = new ArrayList<>();
				paramList.add(processName);
				query = query + " and spb.processName=?";
				schedulerProcessList = fetchWithHQL(query, paramList);
			} else {
				schedulerProcessList = fetchWithHQL(query, null);
			}
	            
	    }
	    return schedulerProcessList;
	}
	
	@Override
	public void updateSchedulerProcess(SchedulerProcessBean schedulerProcess) throws Exception {
		saveorupdate(schedulerProcess);
	}

	@Override
	public Set<String> isSuppCredMappedWithOrganization(SupplierCredentialModal supplierCredentialModal)
			throws Exception {
		
		// A null or non-positive credential id returns an empty set. The three mapping sources are
		// checked in order: product-supplier, then PCC, then ticket PCC. The first one with
		// matches supplies the organization ids and the rest are not queried. The same one-value
		// parameter list is reused for all three queries. An empty set means the credential is not
		// mapped anywhere.
		Set<String> orgIdsSet=new HashSet<>();
		
		if (supplierCredentialModal.getCredentialId()!=null && supplierCredentialModal.getCredentialId()>0) 
		{// check supplier cred mapped with Organization or not.
			String query = "select organizationModel from OrganizationProductSupplierModel opsm where 1=1 and opsm.credentialId=?";
			List<Object> paramList = new ArrayList<>();
			paramList.add(supplierCredentialModal.getCredentialId());
			
			List<OrganizationModel> orgProSuppList=fetchWithHQL(query, paramList);
			if (orgProSuppList!=null && !orgProSuppList.isEmpty())
			{
				for (OrganizationModel organizationProductSupplierModel : orgProSuppList) {
					orgIdsSet.add(organizationProductSupplierModel.getOrganizationId());
				}
				return orgIdsSet;
			}
				
			query="select organizationModel  from OrganizationPccModel opsm where 1=1 and opsm.credentialId=?";
			List<OrganizationModel> orgPccList=fetchWithHQL(query, paramList);
			if (orgPccList!=null && !orgPccList.isEmpty())
			{
				for (OrganizationModel organizationPccModel : orgPccList) {
					orgIdsSet.add(organizationPccModel.getOrganizationId());
				}
				return orgIdsSet;
			}
			query="select organizationModel  from OrganizationTicketPccModal opsm where 1=1 and opsm.credentialId=?";
			List<OrganizationModel> orgTcktPccList=fetchWithHQL(query,paramList);
			if (orgTcktPccList!=null && !orgTcktPccList.isEmpty())
			{
				for (OrganizationModel organizationTicketPccModal : orgTcktPccList) {
					orgIdsSet.add(organizationTicketPccModal.getOrganizationId());
				}
				return orgIdsSet;
			}
		}
		
		return orgIdsSet;
	}

	@Override
	public List<CityBean> fetchCityName(String cityId) throws Exception {
		List<Object> parameterList = new ArrayList<>();
		List<String> cityIds = new ArrayList<>();
		// cityId must be a non-null, comma-separated string. Each piece is trimmed. Example: "12,
		// 15" becomes ["12","15"] and then "IN (?,?)".
		for (String id : cityId.split(",")) {
			cityIds.add(id.trim());
		}
		String query = new StringBuilder("FROM CityBean cib WHERE cib.cityId IN (").append(appendParams(parameterList, cityIds)).append(") ").toString();

		return fetchWithHQL(query, parameterList);
	}

	@Override
	public boolean checkDuplicate(String colvalue,String groupId) throws Exception {
		boolean status = false;

		// approvalStatus is compared with the string "2". The groupId argument is compared against
		// each match's organizationId, ignoring case.
		String query = "SELECT A from OrganizationModel A , GroupModal B where A.groupId=B.groupId and B.groupName =? and A.approvalStatus!=?";
		List<String> parameterList = new ArrayList<>();
		parameterList.add(colvalue);
		parameterList.add("2");

		List<OrganizationModel> organizationModels = fetchWithHQL(query, parameterList);
		if (organizationModels != null && !organizationModels.isEmpty()) {
			
			// When an id is given, matches belonging to that same organization are ignored and
			// only another organization with the name counts. Example: name "X" held by orgs A and
			// B, checked with "a", returns true because of B. Without an id, any match counts.
			if (groupId!=null && !groupId.isEmpty())
			{// In Edit Mode
				for (OrganizationModel orgModel : organizationModels) {
					TTLog.info(0,new StringBuilder("organizationId").append(orgModel.getOrganizationId()).toString());
					TTLog.info(0,new StringBuilder("groupId").append(orgModel.getGroupId()).toString());
					if (!orgModel.getOrganizationId().equalsIgnoreCase(groupId))
					{
						status=true;
						break;
					}
				}
			}
			else
			{
				status = true; //Duplicate Found.
			}
		}
		return status;
	}

	@Override
	public List<Object[]> checkImportPnr(int user_id) throws Exception {
		String query = "SELECT IMPORT_PNR FROM TT_GROUP_USER_MAPPING GRO ,TT_ORGANIZATION ORG WHERE GRO.GROUP_ID=ORG.GROUP_ID AND USER_ID=? AND IMPORT_PNR=1";
		// The user id replaces the query's single "?" directly, and the query is then run without
		// a parameter list. Rows appear only when IMPORT_PNR is 1, so a non-empty result means the
		// user's group has the feature turned on.
		query = query.replace("?", String.valueOf(user_id));
		return fetchWithSQL(query);
	}

	@Override
	public List<Object[]> getBranchListByGroupId(int id) throws Exception {
		List<Object[]> groupObject=null;
		try {
			// Returns type-2 groups whose parent is the given group id. Any exception is logged
			// and the method returns null, not an empty list.
			String query =  "select DISTINCT  gm.groupId,gm.groupName,org.organizationId,org.city,org.country FROM GroupModal gm,OrganizationModel org WHERE "
					+ "gm.groupId = org.groupId AND gm.parentGroupId = ? AND  org.organizationType=? ";
			List<Object> parameterList = new ArrayList<>();
			parameterList.add(id);
			parameterList.add(2);
			groupObject=fetchWithHQL(query, parameterList);
		}
		catch (Exception e) {
			TTLog.error(5,"Exception = "+e);
		}
		return groupObject;
	}

	@Override
	public List<OrganizationProductSupplierModel> getAllMappedCredential(int supplierId) throws Exception {
		// Returns every product-supplier mapping row that has the given supplier id.
		String query = "from OrganizationProductSupplierModel ops where ops.supplierId=?";
		List<Object> parameterList = new ArrayList<>();
		parameterList.add(supplierId);
		return  fetchWithHQL(query, parameterList);
	}

	@Override
	public List<Map<String, String>> getBaseBranchDetailsByCredentialId(int credentialId) throws Exception {
		List<Map<String, String>> orgBasicDetailHistoryMap = new ArrayList<>();
		Map<String, String> orgBasicDetailMap = null;
		List<String> parmList=new ArrayList<>();
		// The credential id is bound as a string. Each row becomes its own map, and a null column
		// is stored as the string "null".
		parmList.add(String.valueOf(credentialId));
		List objects = fetchWithSQL("SELECT \tA.ORGANIZATION_ID,\t\t\tA.SUPPLIER_ID, \t\t\tA.SUPPLIER_CREDENTIAL_ID,\t\t\tA.FACT_OBJECT_ID AS SUPP_CREDENTIAL_FACT_ID,\t\t\tB.FACT_OBJECT_ID AS BASE_BRANCH_FACT_ID FROM \t\tTT_ORG_SUPPLIER_PCC_MAP_HIST A,TT_ORGANIZATION B  WHERE  \tA.SUPPLIER_CREDENTIAL_ID=? AND \t    A.ORGANIZATION_ID=B.ORGANIZATION_ID",parmList);
		if (objects!=null && !objects.isEmpty()) {
			for (Object object : objects) {
				orgBasicDetailMap = new HashMap<>();
				Object[] o=  (Object[]) object;
				orgBasicDetailMap.put("ORGANIZATION_ID", ""+o[0]);
				orgBasicDetailMap.put("SUPPLIER_ID", ""+o[1]);
				orgBasicDetailMap.put("SUPPLIER_CREDENTIAL_ID", ""+o[2]);
				orgBasicDetailMap.put("SUPP_CREDENTIAL_FACT_ID", ""+o[3]);
				orgBasicDetailMap.put("BASE_BRANCH_FACT_ID", ""+o[4]);
				orgBasicDetailHistoryMap.add(orgBasicDetailMap);
			}
			return orgBasicDetailHistoryMap;
		}
		return orgBasicDetailHistoryMap;
	}

	@Override
	public List<Map<String, String>> getSupplierCredentialListFactScheduler() throws Exception {
		List<Map<String, String>> factFailedSupplierList = new ArrayList<>();
		List<String> parmList=new ArrayList<>();
		
		// Combines two sources into one shape. Product-supplier mappings supply all their columns.
		// PCC mappings with code type 0 supply fixed literal values for the product and supplier
		// columns. Both sides keep only credentials whose fact approval is not 1, attached to
		// type-2 organizations that are fact-approved and have a fact object id. String.valueOf
		// turns null columns into "null".
		List objects = fetchWithSQL("SELECT A.ORGANIZATION_ID,"
				+ "\t    A.PRODUCT_ID,"
				+ "\t\tA.SUPPLIER_ID,"
				+ "\t\tA.CREDENTIAL_ID,"
				+ "\t\tA.FACT_OBJECT_ID AS CREDENTIAL_FACT_ID,"
				+ "\t    A.FACT_APPROVAL_STATUS,"
				+ "\t\tB.FACT_OBJECT_ID AS BRANCH_FACT_ID"
				+ "\t\t FROM "
				+ "\tTT_ORG_PRODUCTS_SUPPLIER_MAP A,TT_ORGANIZATION B  WHERE   A.CREDENTIAL_ID IS NOT NULL "
				+ " AND     A.CREDENTIAL_ID >0"
				+ " AND     (A.FACT_APPROVAL_STATUS IS NULL OR A.FACT_APPROVAL_STATUS !=1) "
				+ " AND     A.ORGANIZATION_ID=B.ORGANIZATION_ID"
				+ " AND     B.ORGANIZATION_TYPE=2"
				+ " AND     B.FACT_APPROVAL_STATUS=1"
				+ " AND     (length(B.FACT_OBJECT_ID)>0 OR B.FACT_OBJECT_ID>0) "
				+ " UNION "
				+ " SELECT A.ORGANIZATION_ID,   1,"
				+ "\t56,"
				+ "\tA.CREDENTIAL_ID,"
				+ "\tA.FACT_OBJECT_ID AS CREDENTIAL_FACT_ID,   A.FACT_APPROVAL_STATUS,"
				+ "\tB.FACT_OBJECT_ID AS BRANCH_FACT_ID "
				+ " FROM \tTT_ORG_PCC_MAP A,TT_ORGANIZATION B "
				+ " WHERE   A.PCC_CODE_TYPE=0 "
				+ " AND     A.CREDENTIAL_ID IS NOT NULL "
				+ " AND     A.CREDENTIAL_ID >0 "
				+ " AND     (A.FACT_APPROVAL_STATUS IS NULL OR A.FACT_APPROVAL_STATUS !=1)  "
				+ " AND     A.ORGANIZATION_ID=B.ORGANIZATION_ID "
				+ " AND     B.ORGANIZATION_TYPE=2 "
				+ " AND     B.FACT_APPROVAL_STATUS=1 "
				+ " AND     (length(B.FACT_OBJECT_ID)>0 OR B.FACT_OBJECT_ID>0) "
				+ " ",parmList);
		
		if (objects!=null && !objects.isEmpty()) {
			Map<String, String> factFailedSupplierMap = null;
			for (Object object : objects) {
				factFailedSupplierMap = new HashMap<>();
				Object[] o=  (Object[]) object;
				factFailedSupplierMap.put("ORGANIZATION_ID", String.valueOf(o[0]));
				factFailedSupplierMap.put("PRODUCT_ID", String.valueOf(o[1]));
				factFailedSupplierMap.put("SUPPLIER_ID", String.valueOf(o[2]));
				factFailedSupplierMap.put("CREDENTIAL_ID", String.valueOf(o[3]));
				factFailedSupplierMap.put("CREDENTIAL_FACT_ID", String.valueOf(o[4]));
				factFailedSupplierMap.put("CREDENTIAL_FACT_APPROVAL_STATUS", String.valueOf(o[5]));
				factFailedSupplierMap.put("BRANCH_FACT_ID", String.valueOf(o[6]));
				
				factFailedSupplierList.add(factFailedSupplierMap);
			}
			return factFailedSupplierList;
		}
		return factFailedSupplierList;
	}
	
	@Override
	public List<Map<String, String>> getFailedInvoiceListForFactScheduler() throws Exception {
		List<Map<String, String>> factFailedInvoiceList = new ArrayList<>();
		List<String> parmList=new ArrayList<>();
		
		// Selects orders whose product reference has no invoice number, has a POS object id, and
		// has communication flag 2.
		List objects = fetchWithSQL("  SELECT   B.ORDER_ID,  A.BOOKING_REF_NO,  A.FACT_INVOICE_NO,  A.FACT_INVOICE_LINK,  "
				+ "A.POS_OBJECT_ID,  A.PRODUCT_TYPE,  B.ORDER_STATUS  FROM "
				+ "TT_TS_AGENT_ORDER_PRODUCT_REF A , TT_TS_AGENT_ORDER B   WHERE"
				+ " (A.FACT_INVOICE_NO IS NULL OR LENGTH(A.FACT_INVOICE_NO)=0)  AND A.POS_OBJECT_ID IS NOT NULL  AND "
				+ "A.FACT_WS_COMM_FLAG=2  AND A.ID=B.ID",parmList);
		
		if (objects!=null && !objects.isEmpty()) {
			Map<String, String> factFailedInvoiceMap = null;
			for (Object object : objects) {
				factFailedInvoiceMap = new HashMap<>();
				Object[] o=  (Object[]) object;
				factFailedInvoiceMap.put("ORDER_ID", String.valueOf(o[0]));
				factFailedInvoiceMap.put("BOOKING_REF_NO", String.valueOf(o[1]));
				factFailedInvoiceMap.put("FACT_INVOICE_NO", String.valueOf(o[2]));
				factFailedInvoiceMap.put("FACT_INVOICE_LINK", String.valueOf(o[3]));
				factFailedInvoiceMap.put("POS_OBJECT_ID", String.valueOf(o[4]));
				factFailedInvoiceMap.put("PRODUCT_TYPE", String.valueOf(o[5]));
				factFailedInvoiceMap.put("ORDER_STATUS", String.valueOf(o[6]));
				
				factFailedInvoiceList.add(factFailedInvoiceMap);
			}
			return factFailedInvoiceList;
		}
		return factFailedInvoiceList;
	}

	@Override
	public List<TopupEntity> getFailedTopupListForFactScheduler() throws Exception {
		// The criteria use raw SQL column names, and the DATE_SUB and now() functions need a
		// MySQL-style database. It returns top-ups flagged 2 or 3 that were created more than
		// three minutes ago. On failure the transaction is rolled back and the exception is
		// rethrown. The session is closed in every case.
		Session session = getSessionFactory().openSession();
		Criteria criteria = session.createCriteria(TopupEntity.class);
		String restriction1 = "FACT_WS_COMM_FLAG in(2,3)";
		String restriction2 = "CREATION_TIME < DATE_SUB(now(), interval 3 minute)";
		criteria.add(Restrictions.sqlRestriction(restriction1));
		criteria.add(Restrictions.sqlRestriction(restriction2));
		Transaction tx = null;
		List result = null;
		try {
			tx = session.beginTransaction();
			result = criteria.list();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} catch (Exception e) {
			if (tx != null)
				tx.rollback();
			TTLog.printStackTrace(13, e);
			throw e;
		} finally {
			session.close();
		}
		return result;
	}

	@Override
	public String getFactObjectIdFromGroupId(Integer groupId) throws Exception {

		String query = " SELECT om.factObjectId FROM OrganizationModel om WHERE  om.groupId =?";
		List<Object> paList = new ArrayList<>();
		String factObjectId = null;
		paList.add(groupId);

		// Returns the first fact object id found for the group, or null when there is none.
		List list = fetchWithHQL(query, paList);
		if (list != null && !list.isEmpty()) {
			factObjectId = list.get(0).toString();
		}

		return factObjectId;
	}

	@Override
	public List<Object[]> fetchBranchByroupId(int organizationType, List<Integer> groupIds) throws Exception {
		// The group ids are joined into the SQL text itself, with the trailing comma removed.
		// Example: [4,7] gives "4,7". Type 2 filters on the organization's own group and type 3 on
		// the parent group. An empty list, or any other type, adds no id filter, and other types
		// also get no type filter.
		StringBuilder groupIdsParam = new StringBuilder("");
		for (Integer groupId : groupIds) {
			groupIdsParam.append(groupId);
			groupIdsParam.append(",");
		}
		
		String param = null;
		if(groupIdsParam.length()>0) {
			param = groupIdsParam.substring(0, groupIdsParam.length() - 1);
		}
    	
		String sqlQueryForResult="SELECT g.GROUP_ID, g.GROUP_NAME, o.COUNTRY_ID, o.ORGANIZATION_ID FROM TT_USER_GROUP g, TT_ORGANIZATION o WHERE g.GROUP_ID = o.GROUP_ID AND APPROVAL_STATUS = 1 AND o.STATUS = 1 ANd FACT_APPROVAL_STATUS=1 ";
		
		if(param != null && !param.isEmpty()) {
			if(organizationType==2) {
				sqlQueryForResult = sqlQueryForResult + "AND o.GROUP_ID IN ("+param+") ";
			}
			else if(organizationType==3) {
				sqlQueryForResult = sqlQueryForResult + "AND g.PARENT_GROUP IN ("+param+") ";
			}
		}
		
		if(organizationType==2 || organizationType==3 ) {
			sqlQueryForResult = sqlQueryForResult
					+ " AND o.ORGANIZATION_TYPE = "+organizationType;
		}
		List<Object[]> list = fetchWithSQL(sqlQueryForResult);
		
       
		return list;
	}
	
	@Override
	public List<Object[]> fetchGroupByOrganizationIds(int organizationType, List<String> organizationIds) throws Exception {
		// Organization ids are bound through placeholders, while the type is added as a literal
		// integer and only for types 2 and 3. A null or empty id list returns every approved,
		// active, fact-approved organization.
		String sqlQueryForResult="SELECT g.GROUP_ID, g.GROUP_NAME, o.COUNTRY_ID, o.ORGANIZATION_ID FROM TT_USER_GROUP g, TT_ORGANIZATION o WHERE g.GROUP_ID = o.GROUP_ID AND APPROVAL_STATUS = 1 AND o.STATUS = 1 AND FACT_APPROVAL_STATUS=1 ";
		List<Object> parameterList = new ArrayList<>();
		
		if(organizationIds != null && !organizationIds.isEmpty()) {
		    sqlQueryForResult = sqlQueryForResult + " AND o.ORGANIZATION_ID IN ("+appendParams(parameterList, organizationIds)+") ";
		}
		
		if(organizationType==2 || organizationType==3 ) {
			sqlQueryForResult = sqlQueryForResult
					+ " AND o.ORGANIZATION_TYPE = "+organizationType;
		}
		List objects = fetchWithSQL(sqlQueryForResult, parameterList);
		List<Object[]> list = objects;
		
       
		return list;
	}
	
	/**
	 * Builds one "?" per element, separated by commas, and adds each value to params in the same
	 * order. Example: [5,9,11] gives "?,?,?" and adds 5, 9, 11. Because the values are added at
	 * the moment the fragment is built, it must be called exactly where its placeholders fall
	 * among the query's other parameters. An empty iterable returns "", so callers check for
	 * emptiness first.
	 */
	private String appendParams(List<Object> params, Iterable<?> values) {
		StringBuilder placeholders = new StringBuilder();
		for (Object value : values) {
			if (placeholders.length() > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
			params.add(value);
		}
		return placeholders.toString();
	}
	
}
