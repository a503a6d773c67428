/*
 * Builds HQL queries for airports on top of the generic DAO helpers, which run them and return
 * entities, column rows or counts. The search methods share one pattern: start from WHERE 1=1,
 * append an AND clause for each filled-in field of the AirportModal used as a filter, and add a
 * value to the parameter list in the same order as each ? placeholder, since binding is by
 * position. Updates run in their own session and transaction, so removing old country mappings and
 * writing the airport commit or roll back together.
 */
package com.tt.ts.airport.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.model.IataAirportModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class AirportDaoImpl extends GenericDAOImpl<Object, Long> implements AirportDao {

	@Override
	public List<AirportModal> fetchAirport() throws Exception {

		// Loads every airport row through the generic fetch helper, with no filter or ordering.
		return fetch(AirportModal.class);
	}

	@Override
	public void updateAirport(AirportModal airportModal) throws Exception {
		// Opens a separate session rather than a shared one, so this method owns the transaction
		// and must close the session itself, which the finally block does.
		Session airportSession = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = airportSession.beginTransaction();
			// Only the Update action clears the existing country mappings first; the delete runs
			// in the same transaction as the update, so the old mapping rows are gone before the
			// airport is written and both steps commit together.
			if (airportModal.getAction() != null && "Update".equalsIgnoreCase(airportModal.getAction())) {
				String airportCountryDelHql = null;
				List<String> hqlList = new ArrayList<>();
				List<Object> paramList = new ArrayList<>();
				// The ? binds the airport id against the mapping's airportModal association.
				airportCountryDelHql = "delete from AirportCountryMapping ac where ac.airportModal = ?";
				hqlList.add(airportCountryDelHql);
				paramList.add(airportModal.getAirportId());
				deleteChildTableListItem(hqlList, paramList, airportSession, tx);
			}
			airportSession.update(airportModal);
			// Flush sends the pending update SQL to the database before commit; Hibernate errors
			// from either step reach the catch below.
			airportSession.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}
			throw e;
		} finally {
			airportSession.close();
		}

	}

	@Override
	public List<AirportModal> searchAirport(AirportModal airportModal, List<String> colList) throws Exception {
		List<AirportModal> airportModalList = null;
		StringBuilder query = new StringBuilder();
		StringBuilder airportBuilder = null;
		List<Object> parameterList = new ArrayList<>();
		// When a column list is given, the selected columns are joined with commas. For example,
		// ["airportCode", "airportName"] gives "SELECT airportCode, airportName FROM AirportModal
		// am WHERE 1=1".
		if (colList != null && !colList.isEmpty()) {
			query.append("SELECT ");
			int i = 0;
			for (String element : colList) {
				if (i == 0)
					query.append(element);
				else
					query.append(new StringBuilder(", ").append(element).toString());
				i++;
			}
			query.append(" FROM AirportModal am WHERE 1=1");
		} else {
			query.append(" FROM AirportModal am WHERE  1=1");
		}
		// Each filled field adds one condition; a null model instead limits the result to active,
		// approved airports.
		if (airportModal != null) {
			// Operating countries arrive as strings; each is trimmed and parsed to an Integer, so
			// [" 5", "7"] yields "AND am.countryID IN (?,?)" with parameters 5 and 7, and a
			// non-numeric entry throws NumberFormatException.
			if (airportModal.getLoggedInUserOperatingCountryList() != null
					&& !airportModal.getLoggedInUserOperatingCountryList().isEmpty()) {
				airportBuilder = new StringBuilder();
				for (String likeConds : airportModal.getLoggedInUserOperatingCountryList()) {
					// Commas go only between placeholders: the first ? is written bare, and later
					// ones get a leading comma.
					if (airportBuilder.length() > 0) {
						airportBuilder.append(",");
					}
					airportBuilder.append("?");
					parameterList.add(Integer.valueOf(likeConds.trim()));
				}
				query.append(new StringBuilder(" AND am.countryID IN (").append(airportBuilder).append(")").toString());
			}
			// Code and name match anywhere in the value: "DEL" is bound as "%DEL%".
			if (airportModal.getAirportCode() != null && !airportModal.getAirportCode().isEmpty()) {
				query.append(" and  am.airportCode  LIKE ?");
				parameterList.add("%" + airportModal.getAirportCode() + "%");
			}
			if (airportModal.getAirportName() != null && !airportModal.getAirportName().isEmpty()) {
				query.append(" and am.airportName  LIKE ?");
				parameterList.add("%" + airportModal.getAirportName() + "%");
			}
			// Country and city ids of 0 or less mean no filter.
			if (airportModal.getCountryID() > 0) {
				query.append(" and am.countryID=?");
				parameterList.add(airportModal.getCountryID());
			}
			if (airportModal.getCityId() > 0) {
				query.append(" and am.cityId=?");
				parameterList.add(airportModal.getCityId());
			}
			// Type "0" keeps international airports, "1" domestic ones and "2" those that are
			// both; any other value adds no condition.
			if (airportModal.getType() != null) {
				if ("0".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1");
				else if ("1".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_domestic=1");
				else if ("2".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1 AND  am.is_domestic=1 ");
			}
			// User type 2 restricts the rows to those whose approvalUserId matches the one on the
			// filter.
			if (airportModal.getUserType() != null && airportModal.getUserType() == 2) {
				query.append(" AND am.approvalUserId=?");
				parameterList.add(airportModal.getApprovalUserId());
			}
			if (airportModal.getStationType() != null && !airportModal.getStationType().isEmpty()) {
				query.append(" and am.stationType=?");
				parameterList.add(airportModal.getStationType());
			}
			// A status of -1 or lower returns every status; 0 and above match exactly.
			if (airportModal.getStatus() > -1) {
				query.append(" AND am.status=?");
				parameterList.add(airportModal.getStatus());
			}
		} else {
			query.append("and am.status=1 and  am.approvalStatus=1");
		}
		// Airports are ordered by name, and rows with the same name by most recent modification
		// first.
		query.append(" order by am.airportName , am.lastModTime desc");
		// Pages only when both the page number and the page size are positive; otherwise the whole
		// ordered list is returned.
		if (airportModal != null && airportModal.getPageNumber() > 0 && airportModal.getMaxRecordPerPage() > 0) {
			airportModalList = getPaginatedDataWithHQL(airportModal.getPageNumber(), airportModal.getMaxRecordPerPage(),
					query.toString(), parameterList);
		} else {
			airportModalList = fetchWithHQL(query.toString(), parameterList);
		}
		return airportModalList;
	}

	@Override
	public Long getTotalResultOfSql(AirportModal airportModal) throws Exception {
		StringBuilder query = new StringBuilder();
		StringBuilder airportBuilder = null;
		// Repeats the filters of searchAirport without column selection, ordering or paging, so
		// the count matches the rows a search with the same filter returns; a filter added to one
		// method needs adding to the other.
		query.append(" SELECT COUNT(*) ");
		query.append(" FROM AirportModal am WHERE 1=1");
		List<Object> parameterList = new ArrayList<>();
		if (airportModal != null) {
			if (airportModal.getLoggedInUserOperatingCountryList() != null
					&& !airportModal.getLoggedInUserOperatingCountryList().isEmpty()) {
				airportBuilder = new StringBuilder();
				for (String likeConds : airportModal.getLoggedInUserOperatingCountryList()) {
					if (airportBuilder.length() > 0) {
						airportBuilder.append(",");
					}
					airportBuilder.append("?");
					parameterList.add(Integer.valueOf(likeConds.trim()));
				}
				query.append(new StringBuilder(" AND am.countryID IN (").append(airportBuilder).append(")").toString());
			}
			if (airportModal.getAirportCode() != null && !airportModal.getAirportCode().isEmpty()) {
				query.append(" and  am.airportCode  LIKE ?");
				parameterList.add("%" + airportModal.getAirportCode() + "%");
			}
			if (airportModal.getAirportName() != null && !airportModal.getAirportName().isEmpty()) {
				query.append(" and am.airportName  LIKE ?");
				parameterList.add("%" + airportModal.getAirportName() + "%");
			}
			if (airportModal.getCountryID() > 0) {
				query.append(" and am.countryID=?");
				parameterList.add(airportModal.getCountryID());
			}
			if (airportModal.getCityId() > 0) {
				query.append(" and am.cityId=?");
				parameterList.add(airportModal.getCityId());
			}
			if (airportModal.getType() != null) {
				if ("0".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1");
				else if ("1".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_domestic=1");
				else if ("2".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1 AND  am.is_domestic=1 ");
			}
			if (airportModal.getUserType() != null && airportModal.getUserType() == 2) {
				query.append(" AND am.approvalUserId=?");
				parameterList.add(airportModal.getApprovalUserId());
			}
			if (airportModal.getStationType() != null && !airportModal.getStationType().isEmpty()) {
				query.append(" and am.stationType=?");
				parameterList.add(airportModal.getStationType());
			}
			if (airportModal.getStatus() > -1) {
				query.append(" AND am.status=?");
				parameterList.add(airportModal.getStatus());
			}
		} else {
			query.append("and am.status=1 and  am.approvalStatus=1");
		}
		// fetchHQLCount runs the COUNT query with the same positional parameters and returns the
		// total as a Long.
		return fetchHQLCount(query.toString(), parameterList);

	}

	@Override
	public int saveAirport(AirportModal airportModal) throws Exception {
		// makePersistent returns the generated identifier, which is cast here to Integer; the cast
		// throws ClassCastException if the identifier has another type.
		return (Integer) makePersistent(airportModal);
	}

	@Override
	public AirportModal getAirportById(int airportId) throws Exception {
		return fetchById(airportId, AirportModal.class);
	}

	@Override
	public List<Integer> fetchAirportCountryMapping(int airportId) throws Exception {
		// Joins airports to their country mappings and returns only the mapped country ids for the
		// given airport, one per mapping row.
		String query = "SELECT ACM.countryId FROM  AirportModal AM,AirportCountryMapping ACM WHERE AM.airportId=ACM.airportModal and ACM.airportModal=?";
		List<Integer> paramList = new ArrayList<>();
		paramList.add(airportId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public void deleteChildMapping(int airportId) throws Exception {
		// The single delete statement and the airport id go in as parallel lists, with the id
		// binding to its one placeholder; unlike updateAirport, no session or transaction is
		// passed in.
		List<String> deletionList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		String countryDeletion = "delete from AirportCountryMapping ac where ac.airportModal = ?";
		if (countryDeletion != null && !countryDeletion.isEmpty()) {
			deletionList.add(countryDeletion);
		}
		paramList.add(airportId);
		deleteChildTableListItem(deletionList, paramList);

	}

	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		List<AirportModal> airportModals = null;
		boolean status = false;
		String query = null;
		// Column names compare case-insensitively, so "airportcode" and "AirportCode" both select
		// the code query; the value must match exactly, not by LIKE.
		if (columnName != null && "AirportCode".equalsIgnoreCase(columnName)) {
			query = " FROM AirportModal am WHERE am.airportCode=?";
		} else if (columnName != null && "AirportName".equalsIgnoreCase(columnName)) {
			query = "FROM AirportModal  am WHERE am.airportName=?";
		}
		List<Object> paramList = new ArrayList<>();
		paramList.add(columnValue);
		airportModals = fetchWithHQL(query, paramList);
		// True means at least one airport already holds the value.
		if (airportModals != null && !airportModals.isEmpty()) {
			status = true;
		}
		return status;
	}
	@Override
	public void saveIataAirportList(IataAirportModel iataAirportModel) throws Exception {
	// Hands the IATA airport record to the generic save-or-update helper.
	saveorupdate(iataAirportModel);
	}
	@Override
	public AirportModal getAirportModalViaAirportCode(String airportCode) throws Exception {
		String query = null;
		List<AirportModal> airportModalList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		// A null or empty code skips the query and leaves the list empty, so the method returns
		// null; when several airports share a code, the first row returned is used.
		if (airportCode != null && !airportCode.isEmpty()) {
			query = " FROM AirportModal am WHERE am.airportCode=?";
			paramList.add(airportCode);
			airportModalList = fetchWithHQL(query, paramList);
		}
		return !airportModalList.isEmpty() ? airportModalList.get(0) : null;

	}

	@Override
	public List<AirportModal> fetchAirportConstructorWise() throws Exception {
		// The constructor expression fills only these seven fields, so the other fields of each
		// returned AirportModal keep their constructor defaults; AirportModal needs a constructor
		// that takes them in this order.
		StringBuilder stringQuery = new StringBuilder(
				"select new AirportModal(am.airportId,am.airportCode,am.airportName,am.status,am.cityId,am.countryID,am.approvalStatus) from AirportModal am");
		// No parameters are bound, and every airport is returned without filtering.
		List<AirportModal> airportModalList = fetchWithHQL(stringQuery.toString(), null);
		return airportModalList;
	}

	@Override
	public List<AirportModal> searchAirportWithPageNo(AirportModal airportModal, List<String> colList, int pageNo)
			throws Exception {
		List<AirportModal> airportModalList = null;
		StringBuilder query = new StringBuilder();
		List<Object> parameterList = new ArrayList<>();
		if (colList != null && !colList.isEmpty()) {
			query.append("SELECT ");
			int i = 0;
			for (String element : colList) {
				if (i == 0)
					query.append(element);
				else
					query.append(new StringBuilder(", ").append(element).toString());
				i++;
			}
			query.append(" FROM AirportModal WHERE 1=1");
		} else {
			query.append(" FROM AirportModal am WHERE  1=1");
		}
		// Applies the same filters as searchAirport except the operating-country restriction,
		// which is not applied here.
		if (airportModal != null) {
			if (airportModal.getAirportCode() != null && !airportModal.getAirportCode().isEmpty()) {
				query.append(" and  am.airportCode  LIKE ?");
				parameterList.add("%" + airportModal.getAirportCode() + "%");
			}
			if (airportModal.getAirportName() != null && !airportModal.getAirportName().isEmpty()) {
				query.append(" and am.airportName  LIKE ?");
				parameterList.add("%" + airportModal.getAirportName() + "%");
			}
			if (airportModal.getCountryID() > 0) {
				query.append(" and am.countryID=?");
				parameterList.add(airportModal.getCountryID());
			}
			if (airportModal.getCityId() > 0) {
				query.append(" and am.cityId=?");
				parameterList.add(airportModal.getCityId());
			}
			if (airportModal.getType() != null) {
				if ("0".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1");
				else if ("1".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_domestic=1");
				else if ("2".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1 AND  am.is_domestic=1 ");
			}
			if (airportModal.getUserType() != null && airportModal.getUserType() == 2) {
				query.append(" AND am.approvalUserId=?");
				parameterList.add(airportModal.getApprovalUserId());
			}
			if (airportModal.getStationType() != null && !airportModal.getStationType().isEmpty()) {
				query.append(" and am.stationType=?");
				parameterList.add(airportModal.getStationType());
			}
			if (airportModal.getStatus() > -1) {
				query.append(" AND am.status=?");
				parameterList.add(airportModal.getStatus());
			}
		} else {
			query.append("and am.status=1 and  am.approvalStatus=1");
		}
		query.append(" order by am.airportName , am.lastModTime desc");
		if (airportModal != null && airportModal.getPageNumber() > 0 && airportModal.getMaxRecordPerPage() > 0) {
			airportModalList = getPaginatedDataWithHQL(airportModal.getPageNumber(), airportModal.getMaxRecordPerPage(),
					query.toString(), parameterList);
		} else {
			// Without a positive page number and page size on the filter, the pageNo argument
			// picks the page through fetchWithHQLByPage, passed as a string.
			airportModalList = fetchWithHQLByPage(query.toString(), parameterList, String.valueOf(pageNo));
		}
		return airportModalList;
	}

	@Override
	public List<AirportModal> searchAirportWithPageNoWithSearchStr(AirportModal airportModal, List<String> colList,
			int pageNo, String searchStr) throws Exception {
		List<AirportModal> airportModalList = null;
		StringBuilder query = new StringBuilder();
		List<Object> parameterList = new ArrayList<>();
		if (colList != null && !colList.isEmpty()) {
			query.append("SELECT ");
			int i = 0;
			for (String element : colList) {
				if (i == 0)
					query.append(element);
				else
					query.append(new StringBuilder(", ").append(element).toString());
				i++;
			}
			query.append(" FROM AirportModal WHERE 1=1");
		} else {
			query.append(" FROM AirportModal am WHERE  1=1");
		}
		// airport names starting with the search string
		query.append(" and am.airportName  LIKE ?");
		// This parameter is added before any filter parameter because its placeholder comes first
		// in the query; "Del" is bound as "Del%", and a null search string becomes "null%".
		parameterList.add(searchStr + "%");
		if (airportModal != null) {
			if (airportModal.getAirportCode() != null && !airportModal.getAirportCode().isEmpty()) {
				query.append(" and  am.airportCode  LIKE ?");
				parameterList.add("%" + airportModal.getAirportCode() + "%");
			}
			// A name filter on the model adds a second LIKE on airportName, so a row must both
			// start with the search string and contain the filter name.
			if (airportModal.getAirportName() != null && !airportModal.getAirportName().isEmpty()) {
				query.append(" and am.airportName  LIKE ?");
				parameterList.add("%" + airportModal.getAirportName() + "%");
			}
			if (airportModal.getCountryID() > 0) {
				query.append(" and am.countryID=?");
				parameterList.add(airportModal.getCountryID());
			}
			if (airportModal.getCityId() > 0) {
				query.append(" and am.cityId=?");
				parameterList.add(airportModal.getCityId());
			}
			if (airportModal.getType() != null) {
				if ("0".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1");
				else if ("1".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_domestic=1");
				else if ("2".equalsIgnoreCase(airportModal.getType()))
					query.append(" and am.is_international=1 AND  am.is_domestic=1 ");
			}
			if (airportModal.getUserType() != null && airportModal.getUserType() == 2) {
				query.append(" AND am.approvalUserId=?");
				parameterList.add(airportModal.getApprovalUserId());
			}
			if (airportModal.getStationType() != null && !airportModal.getStationType().isEmpty()) {
				query.append(" and am.stationType=?");
				parameterList.add(airportModal.getStationType());
			}
			if (airportModal.getStatus() > -1) {
				query.append(" AND am.status=?");
				parameterList.add(airportModal.getStatus());
			}
		} else {
			query.append(" and am.status=1 and  am.approvalStatus=1");
		}
		query.append(" order by am.airportName , am.lastModTime desc");
		if (airportModal != null && airportModal.getPageNumber() > 0 && airportModal.getMaxRecordPerPage() > 0) {
			airportModalList = getPaginatedDataWithHQL(airportModal.getPageNumber(), airportModal.getMaxRecordPerPage(),
					query.toString(), parameterList);
		} else {
			airportModalList = fetchWithHQLByPage(query.toString(), parameterList, String.valueOf(pageNo));
		}
		return airportModalList;
	}
	
	@Override
	public List<AirportModal> getAirportSortByName() throws Exception {
		StringBuilder query = new StringBuilder();
		query.append("FROM AirportModal Am");
		query.append(" ORDER BY Am.airportName ");
		// The query text is logged through TTLog.error before it runs.
		TTLog.error(15, new StringBuilder("@@@@AirportQuery = ").append(query).toString());
		// A null parameter list is passed because the query has no placeholders.
		return fetchWithHQL(query.toString(), null);
		
	}
	
}
