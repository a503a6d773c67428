package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelRecommendationModel;

import java.util.Collections;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

/**This Class is used to perform all database operations in relation with hotel recommendations.*/
@SuppressWarnings("unchecked")
@Repository
public class HotelRecommendationDaoImpl extends GenericDAOImpl<Object, Long> implements HotelRecommendationDao {

	/**This Method is used to save HotelRecommendation model in database.
	 * @Param HotelRecommendationModel
	 * @Return Integer*/
	@Override
	public int saveHotelRecommendation(HotelRecommendationModel hotelRecommendtaionModel) throws Exception {
		// The cast assumes the generated identifier is an Integer; any other type fails with
		// ClassCastException, and a null result fails on unboxing.
		return (Integer) makePersistent(hotelRecommendtaionModel);
	}

	/**This Method is used to fetch all hotels from database.
	 * @Return List<Object>*/
	@Override
	public List<Object> fetchHotels() throws Exception {
		// The limit caps the list at 50 rows, and without ORDER BY the database decides which 50
		// are returned.
		String query = "SELECT HOTEL_ID, HOTEL_NAME FROM TT_SATGURU_HOTEL limit 50";
		return fetchWithSQL(query, null);
	}

	/**This Method is used to fetch all private inventory hotels from database.
	 * @Return List<Object>*/
	@Override
	public List<Object> fetchPrivateInvenHotels() throws Exception {
		// Only hotels with a HOTEL_SATGURU_ID are returned, sorted by name regardless of case.
		String query = "SELECT HOTEL_ID, HOTEL_NAME FROM TT_SATGURU_HOTEL WHERE HOTEL_SATGURU_ID IS NOT NULL ORDER BY upper(HOTEL_NAME)";
		return fetchWithSQL(query, null);
	}
	
	/**This Method is used to fetch active and approved private inventory hotels from database.
	 * @Return List<Object>*/
	@Override
	public List<Object> fetchActivePrivateInvenHotels() throws Exception {
		String query = "SELECT HOTEL_ID, HOTEL_NAME FROM TT_SATGURU_HOTEL WHERE HOTEL_SATGURU_ID IS NOT NULL AND STATUS =1 AND APPROVAL_STATUS = 1 ORDER BY upper(HOTEL_NAME)";
		return fetchWithSQL(query, null);
	}

	/**This Method is used to fetch all hotels which is not recommended from hotels, from database.
	 * @Return List<Object>*/
	@Override
	public List<Object> fetchNonRecommendHotels() throws Exception{
	    // Returns at most 100 hotels that no recommendation row refers to, in name order.
	    String searchHotelQuery="SELECT hsm.HOTEL_ID, hsm.HOTEL_NAME FROM TT_SATGURU_HOTEL hsm where hsm.HOTEL_ID NOT IN (SELECT hrm.SATGURU_HOTEL_HOTEL_ID FROM TT_SATGURU_HOTEL_RECOMMENDATION hrm) ORDER BY hsm.HOTEL_NAME limit 100";
		return fetchWithSQL(searchHotelQuery, null);
	}
	
	/**This Method is used to get more hotel recommendations based on search criteria.
	 * @Param HotelRecommendationModel
	 * @Return List<Object>*/
	@Override
	public List<Object> getHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception {
		// This base query and its filters are repeated in getHotelRecommendationCount; change both
		// together so the total matches the pages.
		StringBuilder query = new StringBuilder("SELECT SHR.SATGURU_HOTEL_RECOMMENDATION_ID, SHR.RECOMMENDED_NAME, ");
				query.append("SHR.SATGURU_HOTEL_HOTEL_ID, SHR.RECOMMENDATION_DESCRIPTION, SHR.STATUS, ");
				query.append("SHR.RECOMMENDATION_RATING, SHR.LAST_MOD_TIME, SHR.APPROVAL_USER_ID, ");
				query.append("SHR.APPROVAL_STATUS, SHR.APPROVAL_DATE, SHR.APPROVAL_REMARKS, SHR.APPROVAL_BY ");
				query.append("FROM TT_SATGURU_HOTEL_RECOMMENDATION SHR, TT_SATGURU_HOTEL_SUPP_MAP SHSM, ");
				query.append("TT_HOTEL_CITY_TS HCT ");
				query.append("WHERE HCT.HOTEL_CITY_ID = SHSM.SUPP_HOTEL_CITY_TS_ID ");
				query.append("AND SHSM.HOTEL_ID = SHR.SATGURU_HOTEL_HOTEL_ID");
		// status filter
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getStatus() > -1 && hotelRecommendationModel.getStatus() < 2) {
			// Only status 0 and 1 filter; status 1 also requires APPROVAL_STATUS 1, status 0
			// accepts approval 0, 1 or 2, and any other status adds no filter.
			if(hotelRecommendationModel.getStatus()==1){
				query.append(" AND SHR.STATUS ="+hotelRecommendationModel.getStatus()+" AND SHR.APPROVAL_STATUS = 1");
			} else {
			query.append(" AND SHR.STATUS ="+hotelRecommendationModel.getStatus()+" AND SHR.APPROVAL_STATUS IN (0,1,2)");
			}
		} 
		// CITY Filter
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getCityName()!=null && !"".equalsIgnoreCase(hotelRecommendationModel.getCityName())) {
			query.append(" AND HCT.HOTEL_CITY_ID = '"+escapeSqlLiteral(hotelRecommendationModel.getCityName())+"'");
		    // The hotel id filter is applied only when a city is also given, and only for ids
		    // above zero.
		    if(hotelRecommendationModel.getHotelId()!=null && hotelRecommendationModel.getHotelId().intValue() > 0) {
		    	query.append(" AND SHR.SATGURU_HOTEL_HOTEL_ID = "+hotelRecommendationModel.getHotelId()+"");
		    }
		}
		// Hotel Name
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getRecommendationName()!=null && !"".equalsIgnoreCase(hotelRecommendationModel.getRecommendationName())) {
			query.append(" AND SHR.RECOMMENDED_NAME = '"+escapeSqlLiteral(hotelRecommendationModel.getRecommendationName())+"'");
		} 
		// ORDER BY 
		query.append(" GROUP BY SHR.SATGURU_HOTEL_RECOMMENDATION_ID").append(" ORDER BY SHR.LAST_UPDATED_BY DESC ");
		// Pagination is used only when both page number and page size are positive; otherwise
		// every matching row is returned.
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getPageNumber() > 0 && hotelRecommendationModel.getMaxRecordPerPage() > 0) {
			return fetchSQLWithPagination(query.toString(), null, hotelRecommendationModel.getPageNumber(), hotelRecommendationModel.getMaxRecordPerPage());
		} else {
			return fetchWithSQL(query.toString(), null);
		}
	}
	
	/**This Method is used to update a hotel recommendation in database.
	 * @Param HotelRecommendationModel*/
	@Override
	public void updateHotelRecommendation(HotelRecommendationModel hotelRecommendationModel) throws Exception {
		// Uses a session of its own rather than the caller's, so the update commits or rolls back
		// independently.
		Session session = getSessionFactory().openSession();
        Transaction tx = null;
        try {
            tx = session.beginTransaction();
            session.update(hotelRecommendationModel);
            session.flush();
            tx.commit();
        } catch (HibernateException e) {
            // Only HibernateException triggers a rollback; it is rethrown unchanged after rolling
            // back.
            if (tx != null) tx.rollback();
            throw e;
        } finally {
            // Runs after both commit and failure, so the session is always closed.
            session.close();
        }
	}
	
	/**This Method is used to get hotels of a city for the given action (search, add or edit).
	 * @Param cityId, action, editHotelId
	 * @Return List<Object>*/
	@Override
	public List<Object> getHotelByCity(String cityId, String action, String editHotelId) throws Exception
	{
		// Stays null when cityId is null or empty, and no query is run.
		List<Object> modelList = null;
		if (cityId != null && !"".equals(cityId))
		{
			String query = "SELECT hsm.HOTEL_ID, hsm.HOTEL_NAME FROM TT_SATGURU_HOTEL hsm WHERE hsm.HOTEL_ID IN " 
					+ "(SELECT HOTEL_ID FROM TT_SATGURU_HOTEL_SUPP_MAP SHSM WHERE SHSM.SUPP_HOTEL_CITY_TS_ID IN "
					+ "(SELECT HOTEL_CITY_ID FROM TT_HOTEL_CITY_TS ";
			List<String> cityParam = null;
			
			// search lists city hotels that already have a recommendation; add lists those with
			// none; edit also lets the hotel being edited appear; anything else lists them all.
			if(action!=null && !"".equals(action) && "search".equalsIgnoreCase(action)) {
				// SEARCH
				query += "WHERE HOTEL_CITY_ID = '" + escapeSqlLiteral(cityId) + "')) "
						+ "AND hsm.HOTEL_ID IN (SELECT hrm.SATGURU_HOTEL_HOTEL_ID FROM TT_SATGURU_HOTEL_RECOMMENDATION hrm) "
						+ "ORDER BY hsm.HOTEL_NAME";
			} else if(action!=null && !"".equals(action) && "add".equalsIgnoreCase(action)) {
				// Add
				query += "WHERE HOTEL_CITY_ID = '" + escapeSqlLiteral(cityId) + "')) "
						+ "AND hsm.HOTEL_ID NOT IN (SELECT hrm.SATGURU_HOTEL_HOTEL_ID FROM TT_SATGURU_HOTEL_RECOMMENDATION hrm) "
						+ "ORDER BY hsm.HOTEL_NAME";
			} else if(action!=null && !"".equals(action) && "edit".equalsIgnoreCase(action) && editHotelId!=null && !"".equals(editHotelId)) {						
				// Edit
				query += "WHERE HOTEL_CITY_ID = '" + escapeSqlLiteral(cityId) + "')) "
						+ "AND hsm.HOTEL_ID NOT IN (SELECT hrm.SATGURU_HOTEL_HOTEL_ID FROM TT_SATGURU_HOTEL_RECOMMENDATION hrm WHERE "
						+ "hrm.SATGURU_HOTEL_HOTEL_ID!= '"+escapeSqlLiteral(editHotelId)+"') ORDER BY hsm.HOTEL_NAME";
			} else {
				// Any other action, or edit with no hotel id, lists all hotels of the city.
				query += "WHERE HOTEL_CITY_ID = ?)) ORDER BY hsm.HOTEL_NAME";
				cityParam = Collections.singletonList(cityId);
			}
			modelList = fetchWithSQL(query, cityParam);
		}
		return modelList;		
	}
	
	/** This Method is used to get destination city based on hotel.
	 * @Param hotelId
	 * @Return List<Object> */
	@Override
	public List<Object> getCountryCityByHotelId(int hotelId) throws Exception 
	{
		List<Object> modelList = null;
		// A hotel id of zero or less returns null without querying.
		if(hotelId > 0) 
		{
			String query = "SELECT DISTINCT(HOTEL_CITY_ID),COUNTRY_NAME FROM TT_HOTEL_CITY_TS HCT,TT_SATGURU_HOTEL SH,TT_SATGURU_HOTEL_RECOMMENDATION SHR WHERE SHR.SATGURU_HOTEL_HOTEL_ID = SH.HOTEL_ID AND SH.HOTEL_CITY_TS_HOTEL_CITY_ID = HCT.HOTEL_CITY_ID ";
			query +="AND SHR.SATGURU_HOTEL_HOTEL_ID = "+hotelId+"";
			modelList = fetchWithSQL(query, null);
		}
		return modelList;
	}
	
	/**This Method is used to get more hotel recommendations count based on search criteria.
	 * @Param HotelRecommendationModel
	 * @Return long*/
	@Override
	public long getHotelRecommendationCount(HotelRecommendationModel hotelRecommendationModel) throws Exception
	{
		// The list query is wrapped in count(*), so the GROUP BY makes this count recommendations
		// rather than joined rows.
		StringBuilder query = new StringBuilder("SELECT count(*) FROM (");
		query.append("SELECT SHR.SATGURU_HOTEL_RECOMMENDATION_ID, SHR.RECOMMENDED_NAME, ");
		query.append("SHR.SATGURU_HOTEL_HOTEL_ID, SHR.RECOMMENDATION_DESCRIPTION, SHR.STATUS, ");
		query.append("SHR.RECOMMENDATION_RATING, SHR.LAST_MOD_TIME, SHR.APPROVAL_USER_ID, ");
		query.append("SHR.APPROVAL_STATUS, SHR.APPROVAL_DATE, SHR.APPROVAL_REMARKS, SHR.APPROVAL_BY ");
		query.append("FROM TT_SATGURU_HOTEL_RECOMMENDATION SHR, TT_SATGURU_HOTEL_SUPP_MAP SHSM, ");
		query.append("TT_HOTEL_CITY_TS HCT ");
		query.append("WHERE HCT.HOTEL_CITY_ID = SHSM.SUPP_HOTEL_CITY_TS_ID ");
		query.append("AND SHSM.HOTEL_ID = SHR.SATGURU_HOTEL_HOTEL_ID");
		//status filter
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getStatus() > -1 && hotelRecommendationModel.getStatus() < 2)
		{
			if(hotelRecommendationModel.getStatus()==1){
				query.append(" AND SHR.STATUS ="+hotelRecommendationModel.getStatus()+" AND SHR.APPROVAL_STATUS = 1");
			} else{
			query.append(" AND SHR.STATUS ="+hotelRecommendationModel.getStatus()+" AND SHR.APPROVAL_STATUS IN (0,1,2)");
			}
		} 
		//CITY Filter
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getCityName()!=null && !"".equalsIgnoreCase(hotelRecommendationModel.getCityName()))
		{
			query.append(" AND HCT.HOTEL_CITY_ID = '"+escapeSqlLiteral(hotelRecommendationModel.getCityName())+"'");
		    if(hotelRecommendationModel.getHotelId()!=null && hotelRecommendationModel.getHotelId().intValue() > 0){
		    	query.append(" AND SHR.SATGURU_HOTEL_HOTEL_ID = "+hotelRecommendationModel.getHotelId()+"");
		    }
		}
		//Hotel Name
		if(hotelRecommendationModel!=null && hotelRecommendationModel.getRecommendationName()!=null && !"".equalsIgnoreCase(hotelRecommendationModel.getRecommendationName()))
		{
			query.append(" AND SHR.RECOMMENDED_NAME = '"+escapeSqlLiteral(hotelRecommendationModel.getRecommendationName())+"'");
		} 
		//ORDER BY 
		query.append(" GROUP BY SHR.SATGURU_HOTEL_RECOMMENDATION_ID").append(" ORDER BY SHR.LAST_UPDATED_BY DESC ");
		// The derived table must carry an alias; the name is not used anywhere else.
		query.append(") test ");
		return fetchSQLCount(query.toString(), null);
	}
	
	/** This Method is used to get recommendation cities based on country.
	 * @Param countryName
	 * @Return List<Object> */
	@Override
	public List<Object> getRecommendationCitiesByCountry(String countryName) throws Exception 
	{
		List<Object> modelList = null;
		// A null or empty country returns null without querying.
		if(countryName!= null && !"".equals(countryName)) 
		{
			String query = "SELECT HOTEL_CITY_ID,HOTEL_CITY_NAME,COUNTRY_NAME FROM TT_HOTEL_CITY_TS ";
			query+="WHERE COUNTRY_NAME ='"+escapeSqlLiteral(countryName)+"'";
			modelList = fetchWithSQL(query, null);
		}
		return modelList;

	}

	/** Escapes a value for use inside a single-quoted SQL literal. */
	private static String escapeSqlLiteral(String value) {
		// Backslashes are doubled so a trailing one cannot escape the closing quote, then quotes
		// are doubled; for example O'Neil becomes O''Neil. A null value throws
		// NullPointerException, so callers check for null first.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
