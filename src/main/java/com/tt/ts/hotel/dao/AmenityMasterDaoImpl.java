/*
 * Reads and writes hotel amenity master rows through the generic DAO's helpers. Search and count
 * build the same native SQL over TT_HOTEL_MASTER_AMENITIES_TS from the filled fields of an
 * AmenitiesModel. Search either pages its results or returns all of them, and count gives the
 * matching total for the same filters. Updates run in a session and transaction that this class
 * opens and closes itself.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.AmenitiesModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class AmenityMasterDaoImpl extends GenericDAOImpl<Object, Long> implements AmenityMasterDao {

	@SuppressWarnings("finally")
	@Override
	public int saveAmenity(AmenitiesModel amenitiesModel) throws Exception
	{
		// The value makePersistent returns is cast to Integer; any other type fails with
		// ClassCastException, and null fails on unboxing.
		return (Integer) makePersistent(amenitiesModel);
	}
	
	@SuppressWarnings("finally")
	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception
	{
		boolean status = false;
		// "where 1=1" lets each optional filter be appended with " and" without checking whether
		// it is the first.
		String query = "select * from TT_HOTEL_MASTER_AMENITIES_TS where 1=1";
		List<Object> paramList = new ArrayList<>();

		// Field name and value are both matched without regard to case. If the field name is not
		// recognised, or the value is null or empty, no filter is added, so the query selects
		// every row and returns true whenever the table has any row.
		if (columnName != null && "amenityCode".equalsIgnoreCase(columnName) && columnValue != null && !columnValue.isEmpty()) {
			query += " and UPPER(HOTEL_AMENITIES_CODE) = UPPER(?)";
			paramList.add(columnValue);
		}

		else if (columnName != null && "amenityName".equalsIgnoreCase(columnName) && columnValue != null && !columnValue.isEmpty()) {
			query += " and UPPER(HOTEL_AMENITIES_NAME) = UPPER(?)";
			paramList.add(columnValue);
		}
		
		List<Object> amenityModel = fetchWithSQL(query, paramList);
		
		// True means some row already holds this value, for example "wifi" matching a stored
		// "WIFI".
		if (amenityModel != null && !amenityModel.isEmpty())
			status = true;

		return status;
	}

	@SuppressWarnings({ "unchecked", "finally" })
	@Override
	public List<Object> getHotelAmenity(AmenitiesModel amenitiesModel) throws Exception
	{
		String searchAmenityQuery = "select * from TT_HOTEL_MASTER_AMENITIES_TS where 1=1";
		List<Object> paramList = new ArrayList<>();

		if (amenitiesModel != null && amenitiesModel.getAmenityCode() != null && !"".equalsIgnoreCase(amenitiesModel.getAmenityCode())) {
			// The value is wrapped in % on both sides, so code "WIFI" becomes "%WIFI%" and also
			// matches "FREEWIFI".
			searchAmenityQuery += " AND HOTEL_AMENITIES_CODE LIKE ? ";
			paramList.add("%" + amenitiesModel.getAmenityCode() + "%");
		}

		if (amenitiesModel != null && amenitiesModel.getAmenityName() != null && !"".equalsIgnoreCase(amenitiesModel.getAmenityName())) {
			searchAmenityQuery += " AND HOTEL_AMENITIES_NAME LIKE ? ";
			paramList.add("%" + amenitiesModel.getAmenityName() + "%");
		}
		
		// Only status 0 or 1 filters. Status 1 also requires approval 1, while status 0 accepts
		// approval 0, 1 or 2. Any other status, such as -1 or 2, adds no status filter. The int is
		// written into the SQL text, not bound.
		if (amenitiesModel != null && (amenitiesModel.getStatus() > -1) && (amenitiesModel.getStatus() < 2))
		{
			if(amenitiesModel.getStatus() == 1)
			{
				searchAmenityQuery += " AND STATUS ="+ amenitiesModel.getStatus()   +" AND APPROVAL_STATUS = 1";
			}else{
				searchAmenityQuery += " AND STATUS ="+ amenitiesModel.getStatus()+ " AND APPROVAL_STATUS IN (0,1,2)";
			}

		}
		// Most recently modified rows come first, which gives the pages a fixed order.
		searchAmenityQuery += " ORDER BY LAST_MOD_TIME DESC ";
		List<Object> amenityModel = null;
		// Paging applies only when both page number and page size are positive; otherwise every
		// matching row is returned.
		if (amenitiesModel != null && (amenitiesModel.getPageNumber() > 0) && (amenitiesModel.getMaxRecordPerPage() > 0))
		{
			return fetchSQLWithPagination(searchAmenityQuery, paramList, amenitiesModel.getPageNumber(), amenitiesModel.getMaxRecordPerPage());
		}
		amenityModel = fetchWithSQL(searchAmenityQuery, paramList);
		return amenityModel;
	}

	@Override
	public void updateAmenity(AmenitiesModel amenitiesModel) throws Exception {
		// A new session is opened here, so it must be closed in finally. On HibernateException the
		// transaction is rolled back and the error rethrown. Other exceptions skip the rollback,
		// but the session is still closed.
		Session session = this.getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			session.update(amenitiesModel);
			session.flush();
			tx.commit();
		}
		catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		}
		finally {
			session.close();
		}
	}

	@Override
	public long getTotalAmenityMasterSearchCount(AmenitiesModel amenitiesModel) throws Exception {
		
		// Uses the same filters as getHotelAmenity, without ordering or paging. Keep both in step
		// so the total matches the paged list.
		String searchAmenityQuery = "select count(*) from TT_HOTEL_MASTER_AMENITIES_TS where 1=1";
		List<Object> paramList = new ArrayList<>();

		if (amenitiesModel != null && amenitiesModel.getAmenityCode() != null && !"".equalsIgnoreCase(amenitiesModel.getAmenityCode())) {
			searchAmenityQuery += " AND HOTEL_AMENITIES_CODE LIKE ? ";
			paramList.add("%" + amenitiesModel.getAmenityCode() + "%");
		}

		if (amenitiesModel != null && amenitiesModel.getAmenityName() != null && !"".equalsIgnoreCase(amenitiesModel.getAmenityName())) {
			searchAmenityQuery += " AND HOTEL_AMENITIES_NAME LIKE ? ";
			paramList.add("%" + amenitiesModel.getAmenityName() + "%");
		}
		
		if (amenitiesModel != null && (amenitiesModel.getStatus() > -1) && (amenitiesModel.getStatus() < 2))
		{
			if(amenitiesModel.getStatus() == 1)
			{
				searchAmenityQuery += " AND STATUS ="+ amenitiesModel.getStatus()   +" AND APPROVAL_STATUS = 1";
			}else{
				searchAmenityQuery += " AND STATUS ="+ amenitiesModel.getStatus()+ " AND APPROVAL_STATUS IN (0,1,2)";
			}
		}
		
		return fetchSQLCount(searchAmenityQuery, paramList);
	
	}
}
