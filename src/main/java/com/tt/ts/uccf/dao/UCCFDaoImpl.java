/*
 * Implements the persistence operations with Hibernate, using helpers inherited from
 * GenericDAOImpl. Most reads build an HQL string and a positional parameter list, adding each
 * clause and its value together so the placeholders and values stay in step. The pair then goes to
 * fetchWithHQL, getPaginatedDataWithHQL or fetchHQLCount. searchUccf and getTotalResultOfSql apply
 * the same filters in the same order, so a count matches the pages it describes. Only
 * updateUccfData opens its own session and transaction; it clears the child mapping rows before
 * updating the parent.
 */
package com.tt.ts.uccf.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class UCCFDaoImpl extends GenericDAOImpl<Object, Long> implements UCCFDao {

	@Override
	public int saveUccfData(UCCFModal uccfModal) throws Exception {
		// Unboxes the value from makePersistent as an Integer; a null result would throw
		// NullPointerException and another type ClassCastException.
		return (Integer) makePersistent(uccfModal);
	}

	@Override
	public void updateUccfData(UCCFModal uccfModal) throws Exception {
		// The session is opened here and closed in finally, so it never outlives this call.
		Session ftSession = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = ftSession.beginTransaction();
			if(uccfModal!=null){
				// Only the "Update" action, in any case, removes the existing city and country
				// mapping rows first. Both delete statements receive one id parameter, and they
				// run inside this same transaction.
				if(uccfModal.getAction()!=null && "Update".equalsIgnoreCase(uccfModal.getAction())){
					List<String> hqlList = new ArrayList<>();
					List<Object> paramList = new ArrayList<>();
					String query = "delete from UCCFCityMapping as ct where ct.uccfModel =?";
					hqlList.add(query);
					query = "delete from UCCFPosMapping as ps where ps.uccfModel =?";
					hqlList.add(query);
					paramList.add(Integer.valueOf(uccfModal.getUccfId()));
					deleteChildTableListItem(hqlList, paramList, ftSession, tx);
				}
			}
			// The parent is updated after the deletes, and the flush comes before commit so all
			// pending SQL runs inside the transaction.
			ftSession.update(uccfModal);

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
	public List<UCCFModal> fetchUccfData() throws Exception {
		return fetch(UCCFModal.class);
	}

	@Override
	public UCCFModal fetchUccfById(int uccfId) throws Exception {
		return fetchById(uccfId, UCCFModal.class);
	}

	@Override
	public List<UCCFModal> searchUccf(UCCFModal uccfModal) throws Exception {
		
		String query;
		 // If either mapping list is non-empty, the query joins both mapping entities and uses
		 // DISTINCT, so a record matched through several mapping rows appears once.
		 if(uccfModal != null && (uccfModal!=null && (uccfModal.getuCCFPosMapping()!=null && !uccfModal.getuCCFPosMapping().isEmpty()) ||(uccfModal.getuCCFCityMapping()!=null && !uccfModal.getuCCFCityMapping().isEmpty()))) {
			 query = "SELECT DISTINCT um FROM UCCFModal um,UCCFPosMapping pos,UCCFCityMapping ct  WHERE pos.uccfModel=um.uccfId AND ct.uccfModel=um.uccfId  ";
		 } else {
			 query = "FROM UCCFModal um WHERE  1=1";
		 }
		

		List<Object> parameterList = new ArrayList<>();

		if (uccfModal != null) {
			if (uccfModal.getUccfName() != null && !uccfModal.getUccfName().isEmpty()) {
				query += " and  um.uccfName LIKE ?";
				parameterList.add("%"+uccfModal.getUccfName()+"%");
			}
			// A null, negative or zero airline id adds no airline filter.
			if (uccfModal.getAirlineId() != null && uccfModal.getAirlineId() > -1 && uccfModal.getAirlineId() != 0) {
				query += " and  um.airlineId=?";
				parameterList.add(uccfModal.getAirlineId());
			}
			// User type 2 limits results to the caller's approval user id, and that value is bound
			// even when it is null.
			if(uccfModal.getUserType() != null && uccfModal.getUserType() == 2) {
			    query += " AND um.approvalUserId=?";
			    parameterList.add(uccfModal.getApprovalUserId());
			}
			if (uccfModal.getApprovalStatus() != null && uccfModal.getApprovalStatus() > -1 && uccfModal.getApprovalStatus() != 0) {
				query += " AND um.approvalStatus=?";
				parameterList.add(uccfModal.getApprovalStatus());
			}
			// Builds one placeholder per mapping and adds its country id in the same order. For
			// example, three mappings give "?,?,?" and three ids after the earlier parameters.
			if(uccfModal.getuCCFPosMapping()!=null && !uccfModal.getuCCFPosMapping().isEmpty()){
				StringBuilder sb = new StringBuilder();
				int index=0;
				for (UCCFPosMapping companyId : uccfModal.getuCCFPosMapping()) {
					
					if(index==0){
						sb.append("?");	
					}else{
						sb.append(",?");
					}
					parameterList.add(companyId.getCountryId());
					index++;
				}
				query += " AND pos.countryId IN  ("+sb.toString()+")";	
			}
			if(uccfModal.getuCCFCityMapping()!=null && !uccfModal.getuCCFCityMapping().isEmpty()){
				StringBuilder sb = new StringBuilder();
				int index=0;
				for (UCCFCityMapping companyId : uccfModal.getuCCFCityMapping()) {
					if(index==0){
						sb.append("?");	
					}else{
						sb.append(",?");
					}
					parameterList.add(companyId.getCityId());
					index++;
				}
				query += " AND ct.cityId IN  ("+sb.toString()+")";	
			}
			// Unlike the airline and approval filters, status 0 is applied; only -1 or lower skips
			// it.
			if (uccfModal.getStatus() > -1) {
				query += " and  um.status=?";
				parameterList.add(uccfModal.getStatus());
			}
		}
		List<UCCFModal> uccfModals;
		// Results are paged only when both page number and page size are positive; otherwise every
		// match is returned.
		if (uccfModal != null && uccfModal.getPageNumber() > 0 && uccfModal.getMaxRecordPerPage() > 0) {
			uccfModals = getPaginatedDataWithHQL(uccfModal.getPageNumber(), uccfModal.getMaxRecordPerPage(),
					query.toString(), parameterList);
		} else {
			uccfModals = fetchWithHQL(query, parameterList);
		}
		return uccfModals;
	}
	
	
	@Override
	public List<UCCFPosMapping> fetchUCCFCountryMapping(int uccfId) throws Exception {
		String query = "FROM UCCFPosMapping  upos WHERE upos.uccfModel=?";
		List<Object> paramList = new ArrayList<>();
		// The id is boxed so it can bind to the uccfModel association in the query.
		paramList.add(Integer.valueOf(uccfId));
		List<UCCFPosMapping> uccfPosMappings = fetchWithHQL(query, paramList);
		return uccfPosMappings;
	}
	
	@Override
	public List<UCCFCityMapping> fetchUCCFCityMapping(int uccfId)  throws Exception{
		String query = "FROM UCCFCityMapping  upcs WHERE upcs.uccfModel=?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(Integer.valueOf(uccfId));
		List<UCCFCityMapping> uccfCityMappings = fetchWithHQL(query, paramList);
		return uccfCityMappings;
	}
	@Override
	public boolean checkUniqueColumn(String columnValue) throws Exception {
		// Stays false for a null or empty result, so true means the name is already taken.
		boolean status=false;
		String query = "FROM UCCFModal um WHERE 1=1";



		List<Object> paramList = new ArrayList<>();
		query += "and um.uccfName=?";
		paramList.add(columnValue);
		List<UCCFModal> uccfModal= fetchWithHQL(query, paramList);
		if(uccfModal!=null && !uccfModal.isEmpty()){
			status=true;
		}
		
		return status;
	}
	
	@Override
	public List<Object> fetchCountryCityDest() throws Exception {
		// Native SQL with no parameters. Each row holds country id, country name, city id and city
		// name, and only rows where both country and city have approval status 1 and status 1 are
		// included.
		String sql = "SELECT c.COUNTRY_ID, c.COUNTRY_NAME, c1.CITY_ID AS OCITYID,c1.CITY_NAME AS OCITYNAME FROM TT_COUNTRY c INNER JOIN TT_CITY as c1 ON c1.COUNTRY_ID = c.COUNTRY_ID WHERE c.APPROVAL_STATUS = 1 AND c1.APPROVAL_STATUS = 1 AND c.STATUS = 1 AND c1.STATUS = 1";
		List<Object> resultObject = fetchWithSQL(sql, null);

		return resultObject;
	}
	
	@Override
	public List<UCCFCityMapping> fetchUCCFSourceCityMapping(int uccfId, int isSource) throws Exception {
		// Selects only the cityId column of rows whose uccfModel and isSource match the two
		// arguments.
		String query = "SELECT upcs.cityId FROM UCCFCityMapping  upcs WHERE upcs.uccfModel=? and upcs.isSource=?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(Integer.valueOf(uccfId));
		paramList.add(Integer.valueOf(isSource));
		List<UCCFCityMapping> uccfCityMappings = fetchWithHQL(query, paramList);
		return uccfCityMappings;
	}

	@Override
	public List<UCCFCityMapping> fetchUCCFDestinationCityMapping(int uccfId, int isDestination) throws Exception {
		// Uses the same query as the source lookup, with the second argument bound to
		// upcs.isSource.
		String query = "SELECT upcs.cityId FROM UCCFCityMapping  upcs WHERE upcs.uccfModel=? and upcs.isSource=?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(Integer.valueOf(uccfId));
		paramList.add(Integer.valueOf(isDestination));
		List<UCCFCityMapping> uccfCityMappings = fetchWithHQL(query, paramList);
		return uccfCityMappings;
	}

	@Override
	public Long getTotalResultOfSql(UCCFModal uccfModal) throws Exception {
		String query;
		 if(uccfModal != null && ((uccfModal!=null && (uccfModal.getuCCFPosMapping()!=null && !uccfModal.getuCCFPosMapping().isEmpty())) || (uccfModal.getuCCFCityMapping()!=null && !uccfModal.getuCCFCityMapping().isEmpty()))) {
			 // count(distinct) counts each record once; a record with 2 country and 3 city
			 // mappings makes 6 join rows but counts 1.
			 query = "SELECT count(distinct um.uccfId) FROM UCCFModal um,UCCFPosMapping pos,UCCFCityMapping ct  WHERE pos.uccfModel=um.uccfId AND ct.uccfModel=um.uccfId  ";
		 } else {
			 query = " SELECT count(*) FROM UCCFModal um WHERE  1=1 ";
		 }
		

		List<Object> parameterList = new ArrayList<>();

		if (uccfModal != null) {
			if (uccfModal.getUccfName() != null && !uccfModal.getUccfName().isEmpty()) {
				query += " and  um.uccfName LIKE ?";
				parameterList.add("%"+uccfModal.getUccfName()+"%");
			}
			if (uccfModal.getAirlineId() != null && uccfModal.getAirlineId() > -1 && uccfModal.getAirlineId() != 0) {
				query += " and  um.airlineId=?";
				parameterList.add(uccfModal.getAirlineId());
			}
			if(uccfModal.getUserType() != null && uccfModal.getUserType() == 2) {
			    query += " AND um.approvalUserId=?";
			    parameterList.add(uccfModal.getApprovalUserId());
			}
			if (uccfModal.getApprovalStatus() != null && uccfModal.getApprovalStatus() > -1 && uccfModal.getApprovalStatus() != 0) {
				query += " AND um.approvalStatus=?";
				parameterList.add(uccfModal.getApprovalStatus());
			}
			if(uccfModal.getuCCFPosMapping()!=null && !uccfModal.getuCCFPosMapping().isEmpty()){
				StringBuilder sb = new StringBuilder();
				int index=0;
				for (UCCFPosMapping companyId : uccfModal.getuCCFPosMapping()) {
					
					if(index==0){
						sb.append("?");	
					}else{
						sb.append(",?");
					}
					parameterList.add(companyId.getCountryId());
					index++;
				}
				query += " AND pos.countryId IN  ("+sb.toString()+")";	
			}
			if(uccfModal.getuCCFCityMapping()!=null && !uccfModal.getuCCFCityMapping().isEmpty()){
				StringBuilder sb = new StringBuilder();
				int index=0;
				for (UCCFCityMapping companyId : uccfModal.getuCCFCityMapping()) {
					if(index==0){
						sb.append("?");	
					}else{
						sb.append(",?");
					}
					parameterList.add(companyId.getCityId());
					index++;
				}
				query += " AND ct.cityId IN  ("+sb.toString()+")";	
			}
			
			if (uccfModal.getStatus() > -1) {
				query += " and  um.status=?";
				parameterList.add(uccfModal.getStatus());
			}
		}
		// Every filter branch above follows searchUccf in the same order, so placeholders and
		// parameters line up the same way.
		return fetchHQLCount(query, parameterList);
	}
	
}
