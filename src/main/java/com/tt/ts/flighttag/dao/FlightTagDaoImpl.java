/*
 * Implements flight tag persistence on top of the generic Hibernate DAO. Search and count build
 * the same HQL text with positional placeholders, and push each argument onto a parameter list in
 * the same order as its placeholder. That list is passed with the query to the inherited fetch,
 * paging or count helper. Callers who page results are expected to call getTotalSearchCount with
 * the same filter model so the total and the pages agree. deleteAndUpdateChildFlightTag runs its
 * child-row deletions and the parent update in one session and transaction that it opens itself.
 */
package com.tt.ts.flighttag.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.flighttag.model.FlightTagCountryMapping;
import com.tt.ts.flighttag.model.FlightTagModel;
import com.tt.ts.flighttag.model.TagFlightCountryPosModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class FlightTagDaoImpl extends GenericDAOImpl<Object, Long> implements
		FlightTagDao {

	@Override
	public int saveFlightTag(FlightTagModel flightTagfModel) throws Exception {
		// The identifier returned by makePersistent is cast to Integer; a result of any other type
		// throws ClassCastException here.
		return (Integer) this.makePersistent(flightTagfModel);
	}

	@Override
	public void updateflightTag(FlightTagModel flightTagModel) throws Exception {
		this.update(flightTagModel);

	}

	@Override
	public List<FlightTagModel> searchFlightTag(FlightTagModel flightTagModel)
			throws Exception {
		String searchQuery = null;
		// When POS ids are given, the query joins TagFlightCountryPosModel as cm and uses
		// distinct, since a tag with several matching POS rows would otherwise appear once per
		// row. The always-true 1=1 lets every later filter begin with "and" whichever branch is
		// taken.
		if (flightTagModel != null
				&& flightTagModel.getTagCountryPosList() != null
				&& !flightTagModel.getTagCountryPosList().isEmpty()) {
			searchQuery = "SELECT distinct fld FROM FlightTagModel fld,TagFlightCountryPosModel cm   WHERE fld.contentId = cm.flightTagModel AND 1=1";
		} else {
			searchQuery = "from FlightTagModel fld where 1=1";
		}
		List<FlightTagModel> flightTagModels = null;
		List<Object> parameterList = new ArrayList<Object>();

		if (flightTagModel != null) {
			// Action duplicacyFlightId (any case) asks for an exact match on the trimmed flight
			// id. Otherwise a non-empty flight id becomes a contains match; for example "AI1"
			// binds "%AI1%".
			if (flightTagModel.getFlightId() != null
					&& !flightTagModel.getFlightId().isEmpty()
					&& flightTagModel.getAction() != null
					&& !flightTagModel.getAction().isEmpty()
					&& "duplicacyFlightId"
							.equalsIgnoreCase(flightTagModel.getAction().trim())) {
				searchQuery = searchQuery + " and  fld.flightId  =?";
				parameterList.add(flightTagModel.getFlightId().trim());
			}
			else if (flightTagModel.getFlightId() != null
					&& !flightTagModel.getFlightId().isEmpty()) {
				searchQuery = searchQuery + " and  fld.flightId LIKE ?";
				parameterList.add("%" + flightTagModel.getFlightId().trim() + "%");
			}
			if (flightTagModel.getTagName() != null
					&& !flightTagModel.getTagName().isEmpty()) {
				searchQuery = searchQuery + " and  fld.tagName LIKE ?";
				parameterList.add("%" + flightTagModel.getTagName().trim() + "%");
			}
			if (flightTagModel.getAirLineId() != null
					&& flightTagModel.getAirLineId() > 0) {
				searchQuery = searchQuery + " and fld.airLineId=?";
				parameterList.add(flightTagModel.getAirLineId());
			}
			// A status of -1 or lower means no status filter, so status 0 is still matched.
			if (flightTagModel.getStatus() != null
					&& flightTagModel.getStatus() > -1) {
				searchQuery = searchQuery + " and fld.status=?";
				parameterList.add(flightTagModel.getStatus());
			}
			if (flightTagModel.getApprovalStatus() != null
					&& !flightTagModel.getApprovalStatus().equals("")) {
				searchQuery = searchQuery + " AND fld.approvalStatus=?";
				parameterList.add(flightTagModel.getApprovalStatus());
			}
			// Either bound may be given alone. When both are given, a tag matches only if its
			// whole validity range lies inside validFrom to validTo.
			if (flightTagModel.getValidFrom() != null
					|| flightTagModel.getValidTo() != null) {
				if (flightTagModel.getValidFrom() != null
						&& flightTagModel.getValidTo() != null) {
					searchQuery = searchQuery
							+ " and fld.validFrom  >= ? and fld.validTo  <= ?";
					parameterList.add(flightTagModel.getValidFrom());
					parameterList.add(flightTagModel.getValidTo());
				} else if (flightTagModel.getValidFrom() != null) {
					searchQuery = searchQuery + " and fld.validFrom  >= ?";
					parameterList.add(flightTagModel.getValidFrom());
				} else if (flightTagModel.getValidTo() != null) {
					searchQuery = searchQuery + " and fld.validTo  <= ?";
					parameterList.add(flightTagModel.getValidTo());
				}
			}
			// User type 2 limits results to tags whose approvalUserId equals the model's
			// approvalUserId.
			if (flightTagModel.getUserType()!=null&&flightTagModel.getUserType()==2) {
				searchQuery += " AND fld.approvalUserId=?";
				parameterList.add(flightTagModel.getApprovalUserId());
			}
			// The alias cm exists only in the join branch chosen above. Both places use the same
			// non-empty list test, so the IN clause is added exactly when the join is. For three
			// POS entries the placeholder text is "?,?,?" and three posId values are bound in list
			// order.
			if (flightTagModel.getTagCountryPosList() != null
					&& flightTagModel.getTagCountryPosList().size() > 0) {
				// one placeholder per POS id
				StringBuffer sb = new StringBuffer();
				int index = 0;
				for (TagFlightCountryPosModel posId : flightTagModel
						.getTagCountryPosList()) {
					if (index == 0) {
						sb.append("?");
					} else {
						sb.append(",?");
					}
					parameterList.add(posId.getPosId());
					index++;
				}
				searchQuery = searchQuery + " AND cm.posId IN  ("
						+ sb.toString() + ")";
			}
		}
		// Ordering is appended last because every filter must come before ORDER BY; the most
		// recently modified tags come first.
		searchQuery = searchQuery + " ORDER BY fld.lastModTime DESC ";

		// Paging applies only when both the page number and the page size are positive; otherwise
		// every matching row is returned.
		if (flightTagModel != null
				&& flightTagModel.getPageNumber() > 0
				&& flightTagModel.getMaxRecordPerPage() > 0) {
			flightTagModels = getPaginatedDataWithHQL(
					flightTagModel.getPageNumber(),
					flightTagModel.getMaxRecordPerPage(), searchQuery,
					parameterList);
		} else {
			flightTagModels = fetchWithHQL(searchQuery, parameterList);
		}
		return flightTagModels;
	}
	
	@Override
	public List<FlightTagModel> fetchFlightTag()throws Exception {
		return this.fetch(FlightTagModel.class);
	}

	@Override
	public void deleteChildTableData(int contentId) throws Exception {
		// The deletion helper takes a list of HQL statements and a parameter list. Here one
		// statement removes every country mapping whose flightTagModel equals contentId.
		List<String> deletionList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		
		String countryDeletion = "delete from FlightTagCountryMapping ac where ac.flightTagModel = ?";
		if(countryDeletion!=null && !countryDeletion.isEmpty())
		{
			deletionList.add(countryDeletion);
		}
		paramList.add(contentId);

		this.deleteChildTableListItem(deletionList,paramList);		
	}
	
	@Override
	public List<FlightTagCountryMapping> fetchCountryMapData(int flightTagId)throws Exception {
		// Joining CountryBean on countryId returns only mappings whose country exists there;
		// DISTINCT removes duplicates the join could produce.
		String query = "SELECT DISTINCT ftc FROM FlightTagCountryMapping ftc,CountryBean cb WHERE cb.countryId=ftc.countryId AND ftc.flightTagModel=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(flightTagId);
		List<FlightTagCountryMapping> flightTagCountryMappings = fetchWithHQL(query, paramList);
		return flightTagCountryMappings;
	}
	
	@Override
	public void deleteAndUpdateChildFlightTag(FlightTagModel flightTagModel)throws Exception {
		
		// A separate session is opened so the child deletions and the parent update share one
		// transaction. The session is closed in finally on every path.
		Session ftSession = getSessionFactory().openSession();
		Transaction tx = null;
		try
		{
			tx = ftSession.beginTransaction();
			// Only action Update (any case) clears the tag's country, country POS and city rows;
			// any other action goes straight to the update.
			if(flightTagModel!=null && flightTagModel.getAction()!=null && "Update".equalsIgnoreCase(flightTagModel.getAction()))
			{
				List<String> hqlList = new ArrayList<>();
				List<Object> paramList = new ArrayList<>();
				
				String ftCountryDelHql = " delete from TagFlightCountryModel ft where ft.flightTagModel = ?";
				String ftCountryPosDelHql = "delete from TagFlightCountryPosModel ac where ac.flightTagModel = ?";
				String ftCityDelHql = " delete from TagFlightCityModel ft where ft.flightTagModel = ?";
				
				hqlList.add(ftCountryDelHql);
				hqlList.add(ftCountryPosDelHql);
				hqlList.add(ftCityDelHql);
				
				// All three deletes bind the same single parameter, the tag's contentId.
				paramList.add(flightTagModel.getContentId());
				
				this.deleteChildTableListItem(hqlList,paramList, ftSession, tx);
			}
			// The update is flushed and committed after the deletes, so the deletes and the update
			// are committed together.
			ftSession.update(flightTagModel);
			ftSession.flush();
			tx.commit();
			
		}
		catch(HibernateException exp)
		{
			// On a HibernateException the deletes and the update are rolled back and the exception
			// is rethrown to the caller. tx is null only if beginTransaction itself failed.
			if (tx != null) {
				tx.rollback();
			}
			throw exp;
		}
		finally
		{
			ftSession.close();
		}
	}
	
	
	@Override
	public long getTotalSearchCount(FlightTagModel flightTagModel)
			throws Exception {
		// The filters here repeat searchFlightTag clause for clause, with the same parameter
		// order. A change to one must be made to the other, or the total will not match the pages.
		StringBuilder searchQuery = new StringBuilder();
		if (flightTagModel != null
				&& flightTagModel.getTagCountryPosList() != null
				&& !flightTagModel.getTagCountryPosList().isEmpty()) {
			// count(distinct fld.contentId) counts each tag once, even when several of its POS
			// rows match the IN list.
			searchQuery.append(" SELECT count(distinct fld.contentId) FROM FlightTagModel fld,TagFlightCountryPosModel cm   WHERE fld.contentId = cm.flightTagModel AND 1=1 ");
			
		} else {
			searchQuery.append(" SELECT count( distinct fld ) from FlightTagModel fld where 1=1 ");
			
		}
		List<Object> parameterList = new ArrayList<Object>();

		if (flightTagModel != null) {
			if (flightTagModel.getFlightId() != null
					&& !flightTagModel.getFlightId().isEmpty()
					&& flightTagModel.getAction() != null
					&& !flightTagModel.getAction().isEmpty()
					&& "duplicacyFlightId"
							.equalsIgnoreCase(flightTagModel.getAction().trim())) {
				searchQuery.append(" and  fld.flightId  =?");
				parameterList.add(flightTagModel.getFlightId().trim());
			}
			else if (flightTagModel.getFlightId() != null
					&& !flightTagModel.getFlightId().isEmpty()) {
				searchQuery.append(" and  fld.flightId LIKE ? ");
				parameterList.add("%" + flightTagModel.getFlightId().trim() + "%");
			}
			if (flightTagModel.getTagName() != null
					&& !flightTagModel.getTagName().isEmpty()) {
				searchQuery.append(" and  fld.tagName LIKE ? ");
				parameterList.add("%" + flightTagModel.getTagName().trim() + "%");
			}
			if (flightTagModel.getAirLineId() != null
					&& flightTagModel.getAirLineId() > 0) {
				searchQuery.append(" and fld.airLineId=? ");
				parameterList.add(flightTagModel.getAirLineId());
			}
			if (flightTagModel.getStatus() != null
					&& flightTagModel.getStatus() > -1) {
				searchQuery.append(" and fld.status=? ");
				parameterList.add(flightTagModel.getStatus());
			}
			if (flightTagModel.getApprovalStatus() != null
					&& !flightTagModel.getApprovalStatus().equals("")) {
				searchQuery.append(" AND fld.approvalStatus=? ");
				parameterList.add(flightTagModel.getApprovalStatus());
			}
			if (flightTagModel.getValidFrom() != null
					|| flightTagModel.getValidTo() != null) {
				if (flightTagModel.getValidFrom() != null
						&& flightTagModel.getValidTo() != null) {
					searchQuery
							.append(" and fld.validFrom  >= ? and fld.validTo  <= ? ");
					parameterList.add(flightTagModel.getValidFrom());
					parameterList.add(flightTagModel.getValidTo());
				} else if (flightTagModel.getValidFrom() != null) {
					searchQuery.append(" and fld.validFrom  >= ? ");
					parameterList.add(flightTagModel.getValidFrom());
				} else if (flightTagModel.getValidTo() != null) {
					searchQuery.append(" and fld.validTo  <= ? ");
					parameterList.add(flightTagModel.getValidTo());
				}
			}
			
			if (flightTagModel.getUserType()!=null&&flightTagModel.getUserType()==2) {
				searchQuery.append(" AND fld.approvalUserId=? ");
				parameterList.add(flightTagModel.getApprovalUserId());
			}
			
			if (flightTagModel.getTagCountryPosList() != null
					&& flightTagModel.getTagCountryPosList().size() > 0) {
				// one placeholder per POS id
				StringBuffer sb = new StringBuffer();
				int index = 0;
				for (TagFlightCountryPosModel posId : flightTagModel
						.getTagCountryPosList()) {
					if (index == 0) {
						sb.append("?");
					} else {
						sb.append(",?");
					}
					parameterList.add(posId.getPosId());
					index++;
				}
				searchQuery.append(new StringBuilder(" AND cm.posId IN  (")
						.append(sb.toString()).append(") ").toString());
			}
		}
		
		// A count takes no ORDER BY or paging; the helper runs the query with the collected
		// parameters.
		return fetchHQLCount(searchQuery.toString(),parameterList);
		
	}
}
