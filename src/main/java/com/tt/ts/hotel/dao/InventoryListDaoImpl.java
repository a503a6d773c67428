/*
 * Reads hotel inventory from the database: a distinct list of cities with a visiting address, a
 * city by id, and a per-room inventory listing with a matching row count. getInventoryList fills
 * in default dates when none are given and formats them through changeDateFormat. It then builds
 * native SQL that derives each room's total and available rooms, appends optional group, hotel,
 * room-type and city filters, and groups by room id. getInventoryCount applies the same joins and
 * filters so its count matches the number of rows the listing returns across pages.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.hotel.model.InventoryListModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class InventoryListDaoImpl extends GenericDAOImpl<Object, Long> implements InventoryListDao {

	@Override
	public List<String> getHotelCityList() throws Exception {
		// HQL over HotelAddressModel; the parameter list stays empty because the query has no
		// placeholders.
		String searchRatePlanQuery = "SELECT DISTINCT abc.city from HotelAddressModel abc where abc.addressType='Visiting Address' ";
		List<Object> parameterList = new ArrayList<Object>();
		return (List<String>) this.fetchWithHQL(searchRatePlanQuery, parameterList);
	}

	@Override
	public CityBean fetchCityByCityId(Integer cityId) throws Exception {
		// Generic lookup by primary key mapped onto CityBean.
		return this.fetchById(cityId, CityBean.class);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getInventoryList(InventoryListModel inventoryListModel) throws Exception {
		String finalQuery = "";
		String query = "";
		// When neither date is set, the window defaults to now through the same time one day
		// later, and is written back onto the caller's model. Date.setDate is lenient, so on the
		// last day of a month the end rolls into the first of the next month.
		if (inventoryListModel != null && inventoryListModel.getFromDate() == null && inventoryListModel.getToDate() == null) {
			Date date = new Date();
			inventoryListModel.setFromDate(date);
	      Date dateto = new Date();
	      dateto.setDate(dateto.getDate()+1);
	      inventoryListModel.setToDate(dateto);
		}

		if (inventoryListModel != null && inventoryListModel.getFromDate() != null
				&& inventoryListModel.getToDate() != null) {
			// The formatted strings are also stored on the model, and the SQL below is built from
			// those stored strings.
			String newFromDate = changeDateFormat(inventoryListModel.getFromDate());
			String newToDate = changeDateFormat(inventoryListModel.getToDate());
			inventoryListModel.setNewFromDate(newFromDate);
			inventoryListModel.setNewToDate(newToDate);
			
			 // HOTEL_NO_OF_ROOM is the room's own room count when IS_FREESALE_ALLOTMENT is 'Yes',
			 // otherwise the sum of its allotment rows. ROOMAVAIL subtracts NET_ROOMS_SOLD from
			 // availability rows whose sold range lies inside the window; IFNULL turns "no such
			 // rows" into 0. For example, a free-sale room with 10 rooms and sold rows in the
			 // window totalling 3 gives ROOMAVAIL 7.
			 query ="SELECT " + " hmm.HOTEL_NAME," + 
					 " hgm.HOTEL_GROUP_NAME," + 
					 " hrm.HOTEL_ROOM_TYPE_NAME," + 
					 " (SELECT IF((SELECT IS_FREESALE_ALLOTMENT FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID) = 'Yes',"
					 		+ " (SELECT HOTEL_NO_OF_ROOM FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID),"
					 		+ " (SELECT SUM(ROOM_ALLOTMENT) FROM TT_SATGURU_HOTEL_ROOM_ALLOTMENT_INVENTORY WHERE SATGURU_HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID))) AS HOTEL_NO_OF_ROOM,"+
					 "(SELECT IF((SELECT IS_FREESALE_ALLOTMENT FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID) = 'Yes',"+
					 " (SELECT (HOTEL_NO_OF_ROOM - IFNULL((SELECT SUM(NET_ROOMS_SOLD) FROM TT_SATGURU_HOTEL_ROOM_AVAILABILITY"
			 		+ " WHERE ROOMS_SOLD_FROM>='";
			if(!"".equals(inventoryListModel.getNewFromDate()) && !"".equals(inventoryListModel.getNewToDate())) {
				query += inventoryListModel.getNewFromDate() + "'" + "  AND ROOMS_SOLD_TO<= '" + inventoryListModel.getNewToDate();			
				query += "' and SATGURU_HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID),0))"
						+ " FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID ),"
					+ " (SELECT (SUM(ROOM_ALLOTMENT)-IFNULL((SELECT SUM(NET_ROOMS_SOLD) FROM TT_SATGURU_HOTEL_ROOM_AVAILABILITY WHERE ROOMS_SOLD_FROM>='";
				query +=  inventoryListModel.getNewFromDate() + "'" + "  AND ROOMS_SOLD_TO<= '" + inventoryListModel.getNewToDate();					
				query +="' and SATGURU_HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID),0))"
					 		+ " FROM TT_SATGURU_HOTEL_ROOM_ALLOTMENT_INVENTORY WHERE SATGURU_HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID))) AS ROOMAVAIL,"
					 		+ " hrm.IS_FREESALE_ALLOTMENT,"
							 + "  hrm.HOTEL_ROOM_ID," + 
							 " hct.HOTEL_CITY_NAME FROM TT_SATGURU_HOTEL hmm JOIN TT_HOTEL_GROUP_TS hgm ON hmm.HOTEL_GROUP_TS_HOTEL_GROUP_ID = hgm.HOTEL_GROUP_ID JOIN TT_SATGURU_HOTEL_ROOM hrm ON hmm.HOTEL_ID = hrm.SATGURU_HOTEL_HOTEL_ID JOIN TT_SATGURU_HOTEL_SUPP_MAP shsm ON hmm.HOTEL_ID = shsm.HOTEL_ID JOIN TT_HOTEL_CITY_TS hct ON hct.HOTEL_CITY_ID = shsm.SUPP_HOTEL_CITY_TS_ID WHERE hmm.HOTEL_CLARIFYID IS NULL";
				
				}
			
			// Each filter is added only for a positive id, so null or 0 means "no filter" for
			// group, hotel and room type.
			if (inventoryListModel.getHotelGroupId() != null && inventoryListModel.getHotelGroupId() > 0) {
				query += " and hgm.HOTEL_GROUP_ID =" + inventoryListModel.getHotelGroupId();
			}
			if (inventoryListModel.getHotelId() != null && inventoryListModel.getHotelId() > 0) {
				query += " and hmm.HOTEL_ID =" + inventoryListModel.getHotelId();
			}
			if (inventoryListModel.getRoomTypeId() != null && inventoryListModel.getRoomTypeId() > 0) {
				query += " and hrm.HOTEL_ROOM_ID =" + inventoryListModel.getRoomTypeId();
			}
			if (inventoryListModel.getCityName() != null && !"".equals(inventoryListModel.getCityName())) {
				// The cityName value is compared against the city id column and is quoted through
				// toSqlLiteral.
				query += " and hct.HOTEL_CITY_ID =" + toSqlLiteral(inventoryListModel.getCityName());
			}
			finalQuery = query;
		} else if(query == null || "".equals(query)) {
			 // Reached when the model is null or only one of the two dates is set. Availability
			 // here uses the stored NET_ROOM_SOLD columns with no date window. Every filter
			 // re-checks the model for null because it may be absent on this path.
			 query = "SELECT " + 
						 " hmm.HOTEL_NAME," + 
						 " hgm.HOTEL_GROUP_NAME," + 
						 " hrm.HOTEL_ROOM_TYPE_NAME," + 
						 " (SELECT IF((SELECT IS_FREESALE_ALLOTMENT FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID) = 'Yes',"
						 		+ " (SELECT HOTEL_NO_OF_ROOM FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID),"
						 		+ " (SELECT SUM(ROOM_ALLOTMENT) FROM TT_SATGURU_HOTEL_ROOM_ALLOTMENT_INVENTORY WHERE SATGURU_HOTEL_ROOM_ID = hrm.HOTEL_ROOM_ID))) AS HOTEL_NO_OF_ROOM,"+
						 "(SELECT IF((SELECT IS_FREESALE_ALLOTMENT FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID) = 'Yes',"+
						 " (SELECT (HOTEL_NO_OF_ROOM - NET_ROOM_SOLD) FROM TT_SATGURU_HOTEL_ROOM WHERE HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID),"+
						 " (SELECT (SUM(ROOM_ALLOTMENT)-SUM(NET_ROOM_SOLD))"
						 		+ " FROM TT_SATGURU_HOTEL_ROOM_ALLOTMENT_INVENTORY WHERE SATGURU_HOTEL_ROOM_ID=hrm.HOTEL_ROOM_ID))) AS ROOMAVAIL, hrm.IS_FREESALE_ALLOTMENT,"+
						 " hrm.HOTEL_ROOM_ID,"+
						 " hct.HOTEL_CITY_NAME FROM TT_SATGURU_HOTEL hmm JOIN TT_HOTEL_GROUP_TS hgm ON hmm.HOTEL_GROUP_TS_HOTEL_GROUP_ID = hgm.HOTEL_GROUP_ID JOIN TT_SATGURU_HOTEL_ROOM hrm ON hmm.HOTEL_ID = hrm.SATGURU_HOTEL_HOTEL_ID JOIN TT_SATGURU_HOTEL_SUPP_MAP shsm ON hmm.HOTEL_ID = shsm.HOTEL_ID JOIN TT_HOTEL_CITY_TS hct ON hct.HOTEL_CITY_ID = shsm.SUPP_HOTEL_CITY_TS_ID WHERE hmm.HOTEL_CLARIFYID IS NULL";
			if (inventoryListModel != null && inventoryListModel.getHotelGroupId() != null
					&& inventoryListModel.getHotelGroupId() > 0) {
				query += " and hgm.HOTEL_GROUP_ID =" + inventoryListModel.getHotelGroupId();
			}
			if (inventoryListModel != null && inventoryListModel.getHotelId() != null
					&& inventoryListModel.getHotelId() > 0) {
				query += " and hmm.HOTEL_ID =" + inventoryListModel.getHotelId();
			}
			if (inventoryListModel != null && inventoryListModel.getRoomTypeId() != null
					&& inventoryListModel.getRoomTypeId() > 0) {
				query += " and hrm.HOTEL_ROOM_ID =" + inventoryListModel.getRoomTypeId();
			}
			if (inventoryListModel != null && inventoryListModel.getCityName() != null
					&& !"".equals(inventoryListModel.getCityName())) {
				query += " and hct.HOTEL_CITY_ID =" + toSqlLiteral(inventoryListModel.getCityName());
			}
			finalQuery = query;
		}
		// Grouping by room id gives one row per room, which is also the unit that
		// getInventoryCount counts.
		finalQuery += " group by hrm.HOTEL_ROOM_ID";
		TTLog.info(13, "finalQuery=====================" + finalQuery);
		// Paging applies only when both page number and page size are positive; otherwise every
		// matching row is returned.
		if(inventoryListModel != null && inventoryListModel.getPageNumber() > 0 && inventoryListModel.getMaxRecordPerPage() > 0) {
			return (List) this.fetchSQLWithPagination(finalQuery, null,
					inventoryListModel.getPageNumber(), inventoryListModel.getMaxRecordPerPage());
	}else {
		return this.fetchWithSQL(finalQuery, null);
	}
	}
	
	/**
	 * Formats as yyyy-MM-dd, giving the form the SQL compares ROOMS_SOLD_FROM and ROOMS_SOLD_TO
	 * against. The parse result is discarded. Any exception is logged and an empty string is
	 * returned instead.
	 */
	public static String changeDateFormat(Date date) {		  
		  String newdate = "";
	        try {
	        	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				newdate = df.format(date);			
		        df.parse(newdate);
	        } catch (Exception e) {
				TTLog.printStackTrace(0, e);
			}
	        return newdate;
	}

	// Quotes a value as an SQL string literal, escaping backslashes and single quotes.
	private static String toSqlLiteral(String value) {
		// Backslashes are doubled, then quotes are doubled, so O'Hare becomes 'O''Hare'. A null
		// value would throw, and every caller checks for null first.
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	@Override
	public long getInventoryCount(InventoryListModel inventoryListModel) throws Exception {
		String finalQuery = "";
		
		// The inner grouped query yields one row per room id, and the outer count(*) over the
		// derived table "test" counts those rows. For example, 3 rooms spread across 12 joined
		// rows gives 3.
		String query = "SELECT count(*)" + " FROM (SELECT count(*)" + 
		 " FROM TT_SATGURU_HOTEL hmm JOIN TT_HOTEL_GROUP_TS hgm ON hmm.HOTEL_GROUP_TS_HOTEL_GROUP_ID = hgm.HOTEL_GROUP_ID JOIN TT_SATGURU_HOTEL_ROOM hrm ON hmm.HOTEL_ID = hrm.SATGURU_HOTEL_HOTEL_ID JOIN TT_SATGURU_HOTEL_SUPP_MAP shsm ON hmm.HOTEL_ID = shsm.HOTEL_ID JOIN TT_HOTEL_CITY_TS hct ON hct.HOTEL_CITY_ID = shsm.SUPP_HOTEL_CITY_TS_ID WHERE hmm.HOTEL_CLARIFYID IS NULL";
		if (inventoryListModel != null && inventoryListModel.getHotelGroupId() != null
				&& inventoryListModel.getHotelGroupId() > 0) {
			query += " and hgm.HOTEL_GROUP_ID =" + inventoryListModel.getHotelGroupId();
		}
		if (inventoryListModel != null && inventoryListModel.getHotelId() != null
				&& inventoryListModel.getHotelId() > 0) {
			query += " and hmm.HOTEL_ID =" + inventoryListModel.getHotelId();
		}
		if (inventoryListModel != null && inventoryListModel.getRoomTypeId() != null
				&& inventoryListModel.getRoomTypeId() > 0) {
			query += " and hrm.HOTEL_ROOM_ID =" + inventoryListModel.getRoomTypeId();
		}
		if (inventoryListModel != null && inventoryListModel.getCityName() != null
				&& !"".equals(inventoryListModel.getCityName())) {
			query += " and hct.HOTEL_CITY_ID =" + toSqlLiteral(inventoryListModel.getCityName());
		}
		query += " group by hrm.HOTEL_ROOM_ID ) test ";
		finalQuery = query;

		// The count helper's result is cast to the long this method returns.
		return (long) this.fetchSQLCount(finalQuery, null);
	}

}
