/*
 * Manages hotel cities grouped into named popular destination lists in TT_HOTEL_CITY_TS, where
 * each city row carries DEST_LIST_NAME, DEST_LIST_STATUS and approval columns, and a null list
 * name marks an unassigned city. Read methods query HotelPopularDestinationModel with HQL or the
 * table with native SQL through inherited fetch helpers. Write methods build an UPDATE string
 * clause by clause from the model's non-null fields and run it through executeSQLQuery. Only
 * addHotelPopularDestination opens its own session and transaction; getTodayDate supplies the
 * timestamp text written into LAST_MOD_TIME and APPROVAL_DATE.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

/**
 * 
 * @Description Implementation class for HotelPopularDestinationDao. It
 *              represents data access object(DAO) for Hotel Popular Destination
 *              related tasks.
 * 
 * @category Popular Destination
 */
@Repository
public class HotelPopularDestinationDaoImpl extends GenericDAOImpl<Object, Long>
		implements HotelPopularDestinationDao {

	/**
	 * @description It will fetch all the hotel cities that are not assigned to
	 *              any popular destination list.
	 * @return List of {@link HotelPopularDestinationModel}
	 * @throws Exception
	 */
	@Override
	public List<HotelPopularDestinationModel> fetchCities() throws Exception {
		// Unassigned cities are those whose destinationListName is null; the empty parameter list
		// means the query has no placeholders.
		String searchQuery = "FROM HotelPopularDestinationModel pdm where pdm.destinationListName is null";
		List<Object> parameterList = new ArrayList<Object>();
		return fetchWithHQL(searchQuery, parameterList);
	}

	/**
	 * Assigns the given cities to a destination list, clearing the previous
	 * list first when it is being updated. Both run in one transaction, so a
	 * failure keeps the previous list and is passed on.
	 */
	@Override
	public int addHotelPopularDestination(
			HotelPopularDestinationModel popularDestModel) throws Exception {
		// Every later SET piece begins with a comma, so the statement is well formed only when the
		// DEST_LIST_NAME piece is appended first.
		String searchQuery = "update TT_HOTEL_CITY_TS set ";
		List<Object> parameterList = new ArrayList<Object>();
		int result = 0;
		// The session is closed in finally, and both updates share it and the transaction, so the
		// clearing and the assignment commit or roll back together.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// updateStatus must be exactly the text "true" (String.equals is case sensitive, so
			// "TRUE" does not match). Cities kept in the new list are first cleared here and then
			// reassigned below.
			if (popularDestModel != null
					&& String.valueOf(true).equals(
							popularDestModel.getUpdateStatus())) {
				String query = "update TT_HOTEL_CITY_TS set ";
				query += "DEST_LIST_NAME = NULL,DEST_LIST_STATUS = 0 WHERE DEST_LIST_NAME = ?";
				List<Object> previousListParams = new ArrayList<Object>();
				previousListParams.add(popularDestModel.getPreviousListName());
				executeSQLQuery(query, previousListParams, session);
			}

			// One timestamp is taken so that LAST_MOD_TIME and APPROVAL_DATE hold the same value.
			String todayDate = getTodayDate();

			if (popularDestModel != null
					&& popularDestModel.getDestinationListName() != null) {
				searchQuery += "DEST_LIST_NAME = ?, LAST_MOD_TIME='" + todayDate + "'";
				parameterList.add(popularDestModel.getDestinationListName());
			}

			if (popularDestModel != null
					&& popularDestModel.getApprovalDate() != null) {
				// The model's approval date only decides whether the column is written; the value
				// stored is the current time.
				searchQuery = searchQuery + ",APPROVAL_DATE = '" + todayDate
						+ "' ";
			}

			// Empty remarks are skipped here, while approvalStatusUpdate writes any non-null
			// remark, including an empty one.
			if (popularDestModel != null
					&& popularDestModel.getApprovalRemarks() != null
					&& (!("".equals(popularDestModel.getApprovalRemarks())))) {
				searchQuery = searchQuery + ",APPROVAL_REMARKS = ?";
				parameterList.add(popularDestModel.getApprovalRemarks());
			}

			if (popularDestModel != null
					&& popularDestModel.getApprovalStatus() != null) {
				// Numeric fields are appended as text, e.g. status 1 gives ",APPROVAL_STATUS = 1".
				searchQuery = searchQuery + ",APPROVAL_STATUS = "
						+ popularDestModel.getApprovalStatus();
			}

			if (popularDestModel != null
					&& popularDestModel.getApprovalUserId() != null) {
				searchQuery = searchQuery + ",APPROVAL_USER_ID = "
						+ popularDestModel.getApprovalUserId();
			}

			if (popularDestModel != null
					&& popularDestModel.getApprovalBy() != null) {
				searchQuery += ",APPROVAL_BY = "
						+ popularDestModel.getApprovalBy();
			}

			if (popularDestModel != null
					&& String.valueOf(true).equals(
							popularDestModel.getUpdateStatus())) {
				searchQuery += ",DEST_LIST_STATUS = "
						+ popularDestModel.getDestListstatus();
			}

			// With a null city string, "".equals(null) is false, so the null check that follows is
			// what stops it. Without city ids, no WHERE clause is appended.
			if (popularDestModel != null
					&& (!"".equals(popularDestModel.getCityIdString()))
					&& popularDestModel.getCityIdString() != null) {
				StringBuilder placeholders = new StringBuilder();
				// Each comma-separated id is trimmed and bound to its own placeholder, e.g. "12,
				// 15,20" gives "IN (?,?,?)" with "12", "15" and "20" bound after the list name and
				// remarks, matching the order of the ? marks.
				for (String cityId : popularDestModel.getCityIdString().split(",")) {
					placeholders.append(placeholders.length() > 0 ? ",?" : "?");
					parameterList.add(cityId.trim());
				}
				searchQuery = searchQuery + " where HOTEL_CITY_ID IN ("
						+ placeholders + ")";
			}

			// The row count returned is from this update alone; the clearing update's count is
			// discarded.
			result = executeSQLQuery(searchQuery, parameterList, session);
			tx.commit();

		} catch (Exception e) {
			// tx is still null only if beginTransaction threw. The rollback also undoes the
			// clearing of the previous list before the exception is rethrown.
			if (tx != null)
				tx.rollback();
			TTLog.printStackTrace(27, e);
			throw e;
		} finally {
			session.close();
		}

		return result;
	}

	@Override
	public List<HotelPopularDestinationModel> getPopularCities(
			HotelPopularDestinationModel popularDestModel) throws Exception {
		// "1=1" lets the optional filter be appended with AND.
		String searchQuery = "from HotelPopularDestinationModel pm where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		if (popularDestModel != null && popularDestModel.getDestinationListName() != null
				&& !"".equalsIgnoreCase(popularDestModel.getDestinationListName())) {
			searchQuery = searchQuery + " AND pm.destinationListName = ?";
			parameterList.add(popularDestModel.getDestinationListName());
		}
		// Grouping by commonCityName returns one entry per common city name.
		searchQuery = searchQuery + " group by pm.commonCityName ";
		return fetchWithHQL(searchQuery, parameterList);
	}

	@Override
	public List<String> fetchDestListNames(HotelPopularDestinationModel popularDestModel)
			throws Exception {
		// A SQL NULL list name fails the <> comparison, so unassigned rows drop out; a list
		// literally named NULL is excluded as well.
		String searchQuery = "SELECT DISTINCT(DEST_LIST_NAME) FROM TT_HOTEL_CITY_TS WHERE DEST_LIST_NAME <> 'NULL'";

		// Pagination applies only when both the page number and the page size are positive;
		// otherwise every name is returned.
		if (popularDestModel != null && popularDestModel.getPageNumber().intValue() > 0
				&& popularDestModel.getMaxRecordPerPage().intValue() > 0) {
			return fetchSQLWithPagination(searchQuery, null, popularDestModel.getPageNumber(),
					popularDestModel.getMaxRecordPerPage());
		} else {
			return fetchWithSQL(searchQuery, null);
		}
	}

	/**
	 * Resets the status of all lists, then sets the status of the given list.
	 */
	@Override
	public int updateListStatus(HotelPopularDestinationModel popularDestModel) throws Exception {

		int result = 0;
		String searchQuery = "update TT_HOTEL_CITY_TS set ";
		String setStatusZero = "update TT_HOTEL_CITY_TS set DEST_LIST_STATUS = 0";

		// This reset has no WHERE clause and runs before the try, so every row has status 0 even
		// if the update below fails.
		executeSQLQuery(setStatusZero, null);

		List<Object> parameterList = new ArrayList<Object>();

		try {

			String todayDate = getTodayDate();

			if (popularDestModel != null) {
				// The status and updater id are appended as text, and LAST_MOD_TIME is set to the
				// current time.
				searchQuery += "DEST_LIST_STATUS = " + popularDestModel.getDestListstatus()
						+ ", LAST_MOD_TIME='" + todayDate + "', LAST_UPDATED_BY = "
						+ popularDestModel.getLastUpdatedBy();
			}

			// The target list is identified by previousListName; without one, the update has no
			// WHERE clause and sets the status on every row.
			if (popularDestModel != null && popularDestModel.getPreviousListName() != null
					&& (!"".equals(popularDestModel.getPreviousListName()))) {
				searchQuery = searchQuery + " where DEST_LIST_NAME = ?";
				parameterList.add(popularDestModel.getPreviousListName());
			}

			result = executeSQLQuery(searchQuery, parameterList);

		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw e;
		}

		return result;
	}

	/**
	 * Unassigns the cities of the given destination list.
	 */
	@Override
	public int deleteListStatus(HotelPopularDestinationModel popularDestModel) throws Exception {

		String searchQuery = "update TT_HOTEL_CITY_TS set ";
		List<Object> parameterList = new ArrayList<Object>();
		int result = 0;

		try {

			if (popularDestModel != null) {
				searchQuery += "DEST_LIST_STATUS = 0, DEST_LIST_NAME = NULL";
			}

			// Without a list name, there is no WHERE clause and every row in the table is
			// unassigned.
			if (popularDestModel != null && popularDestModel.getDestinationListName() != null
					&& (!"".equals(popularDestModel.getDestinationListName()))) {
				searchQuery = searchQuery + " where DEST_LIST_NAME = ?";
				parameterList.add(popularDestModel.getDestinationListName());
			}

			result = executeSQLQuery(searchQuery, parameterList);

		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw e;
		}

		return result;

	}

	@Override
	public int approvalStatusUpdate(HotelPopularDestinationModel popularDestModel) throws Exception {

		int result = 0;
		String searchQuery = "update TT_HOTEL_CITY_TS set ";
		List<Object> parameterList = new ArrayList<Object>();

		String todayDate = getTodayDate();

		try {

			// As in addHotelPopularDestination, each later piece starts with a comma, so the
			// APPROVAL_STATUS piece must come first.
			if (popularDestModel.getApprovalStatus() != null) {
				searchQuery = searchQuery + "APPROVAL_STATUS = "
						+ popularDestModel.getApprovalStatus();
			}

			if (popularDestModel.getApprovalRemarks() != null) {
				searchQuery = searchQuery + ",APPROVAL_REMARKS = ?";
				parameterList.add(popularDestModel.getApprovalRemarks());
			}

			if (popularDestModel.getApprovalDate() != null) {
				searchQuery = searchQuery + ",APPROVAL_DATE = '" + todayDate + "' ";
			}

			if (popularDestModel.getApprovalBy() != null) {
				searchQuery = searchQuery + ",APPROVAL_BY = "
						+ popularDestModel.getApprovalBy();
			}

			// Like APPROVAL_DATE, the model's value only selects the column; the current time is
			// what gets written.
			if (popularDestModel.getLastModTime() != null) {
				searchQuery += ",LAST_MOD_TIME = '" + todayDate + "' ";
			}

			// LAST_UPDATED_BY is written only for a positive id, so 0 leaves the column unchanged.
			if (popularDestModel.getLastUpdatedBy() > 0) {
				searchQuery += ",LAST_UPDATED_BY = "
						+ popularDestModel.getLastUpdatedBy();
			}
			
			// DEST_LIST_STATUS is written only for 0 or 1; any other value leaves it unchanged.
			if (popularDestModel.getDestListstatus() > -1 && popularDestModel.getDestListstatus() < 2) {
				searchQuery += ",DEST_LIST_STATUS = "
						+ popularDestModel.getDestListstatus();
			}

			if (popularDestModel.getDestinationListName() != null
					&& (!"".equals(popularDestModel.getDestinationListName()))) {
				searchQuery = searchQuery + " where DEST_LIST_NAME = ?";
				parameterList.add(popularDestModel.getDestinationListName());
			}

			result = executeSQLQuery(searchQuery, parameterList);

		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw e;
		}

		return result;
	}

	/**
	 * Returns the current date and time as "yyyy-MM-dd HH:mm:ss".
	 */
	public String getTodayDate() {

		String todayDate = "";

		try {
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			LocalDateTime now = LocalDateTime.now();
			todayDate = dtf.format(now);
		} catch (Exception e) {
			// On failure, the empty string is returned, and callers insert it as ''.
			TTLog.printStackTrace(27, e);
		}

		return todayDate;
	}

	@Override
	public List<Object> getDestName(HotelPopularDestinationModel popularDestModel)
			throws Exception {
		// Grouping by DEST_LIST_NAME yields one row per list; the other columns come from a row of
		// that group. Results are ordered newest first.
		String searchQuery = "SELECT DEST_LIST_NAME,LAST_MOD_TIME,DEST_LIST_STATUS,APPROVAL_STATUS,COUNTRY_NAME FROM TT_HOTEL_CITY_TS ";
		List<Object> parameterList = new ArrayList<Object>();

		if (popularDestModel != null && popularDestModel.getDestinationListName() != null
				&& !"".equalsIgnoreCase(popularDestModel.getDestinationListName())) {
			searchQuery = searchQuery + " WHERE DEST_LIST_NAME = ?";
			parameterList.add(popularDestModel.getDestinationListName());
		} else {
			searchQuery = searchQuery + " WHERE DEST_LIST_NAME <> 'NULL'";
		}

		searchQuery = searchQuery + " group by DEST_LIST_NAME ORDER BY LAST_MOD_TIME DESC";

		return fetchWithSQL(searchQuery, parameterList);
	}

	/**
	 * Dao method to get the distinct country name list.
	 */
	@Override
	public List<Object> getCountryNameList() throws Exception {
		String searchQuery = "SELECT DISTINCT(COUNTRY_NAME) FROM TT_HOTEL_CITY_TS where COUNTRY_NAME IS NOT NULL ORDER BY COUNTRY_NAME ASC";
		return fetchWithSQL(searchQuery, null);
	}

	/*
	 * Dao method to get the unassigned cities by country name
	 */
	@Override
	public List<Object> getCitiesByCountry(String countryName) throws Exception {
		List<Object> result = null;
		// A null or empty country returns null rather than an empty list.
		if (countryName != null && !"".equals(countryName)) {
			String query = "SELECT HOTEL_CITY_ID,HOTEL_CITY_NAME,COUNTRY_NAME FROM TT_HOTEL_CITY_TS ";
			// Only cities not yet in any list are offered for the given country.
			query += "WHERE COUNTRY_NAME = ? AND DEST_LIST_NAME IS NULL";
			List<Object> parameterList = new ArrayList<Object>();
			parameterList.add(countryName);
			return fetchWithSQL(query, parameterList);
		}

		return result;
	}

	/*
	 * Dao method to check the list Name from the DB
	 */
	@Override
	public boolean chkListName(String listName) throws Exception {
		boolean status = false;
		// With no list name, the query has no filter, so any row at all makes the result true.
		String query = "select * from TT_HOTEL_CITY_TS where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		if (listName != null && !"".equals(listName)) {
			// UPPER on both sides makes the check case-insensitive, e.g. "Beach" matches an
			// existing "BEACH".
			query += " and UPPER(DEST_LIST_NAME) = UPPER(?)";
			parameterList.add(listName);
		}
		List<Object> amenityModel = fetchWithSQL(query, parameterList);
		if (amenityModel != null && !amenityModel.isEmpty()) {
			status = true;
		}
		return status;
	}
	
	
	@Override
	public boolean checkActiveListByCountry(String countryName) 
			throws Exception{
		boolean status = false;
		StringBuilder query = new StringBuilder(
				"FROM HotelPopularDestinationModel pdm where pdm.destListstatus = 1");
		List<Object> parameterList = new ArrayList<Object>();
		if (countryName != null && !"".equals(countryName)) {
			query.append(" and pdm.countryName = ?");
			parameterList.add(countryName);
		}
		
		List<HotelPopularDestinationModel> resultModelList = 
				fetchWithHQL(query.toString(), parameterList);
		if (resultModelList != null && !resultModelList.isEmpty()) {
			status = true;
		}
		return status;
	}

	/*
	 * Dao method to get total count of popular destination
	 */
	@Override
	public long getTotalPopularDestinationCount(HotelPopularDestinationModel popularDestModel)
			throws Exception {
		// Counts the distinct list names with the same exclusion as fetchDestListNames, so it
		// matches that method's unpaged result size.
		String searchQuery = " SELECT COUNT(DISTINCT(DEST_LIST_NAME)) FROM TT_HOTEL_CITY_TS WHERE DEST_LIST_NAME <> 'NULL' ";
		return fetchSQLCount(searchQuery, null);
	}

}
