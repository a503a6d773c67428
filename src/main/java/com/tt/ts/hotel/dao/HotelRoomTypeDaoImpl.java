/*
 * Stores and reads hotel room types and their related reference data through the HQL and
 * native-SQL helpers inherited from GenericDAOImpl. getHotelRoom and getTotalHotelRoomCount build
 * the same WHERE clause from one filter model, so a paged listing and its total count agree; a
 * change to one filter must be made in both. updateHotelRoomType opens its own session and
 * transaction. When the model's action is "Update", it first deletes the room's amenity and image
 * child rows and then updates the room row itself. The three String-keyed lookups return null
 * rather than querying when the key is null or empty.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelBedTypeModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelRoomAllotmentModel;
import com.tt.ts.hotel.model.HotelRoomAmenitiesModel;
import com.tt.ts.hotel.model.HotelRoomImagesModel;
import com.tt.ts.hotel.model.HotelRoomTypeModel;
import com.tt.ts.rbd.model.RbdModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class HotelRoomTypeDaoImpl extends GenericDAOImpl<Object, Long> implements HotelRoomTypeDao {

	@Override
	public int saveHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception {
		// The value returned by makePersistent is cast straight to int and handed back to the
		// caller.
		return (int) makePersistent(hotelRoomTypeModel);
	}

	@Override
	public List<HotelMasterModel> fetchAllHotels() throws Exception {

		String searchHotelQuery = "FROM HotelMasterModel hsm WHERE hsm.hotelCode = ''";
		List<Object> parameterList = new ArrayList<Object>();
		// The parameter list is empty because the query has no placeholders.
		return fetchWithHQLLimit(searchHotelQuery, parameterList);
	}

	@Override
	public List<HotelBedTypeModel> fetchAllBedType() throws Exception {

		// Only bed types with status 1 are returned, sorted by name without regard to case.
		StringBuilder query = new StringBuilder("FROM HotelBedTypeModel HBT WHERE HBT.status = 1 ORDER BY upper(HBT.bedTypeName)");
		return fetchWithHQL(query.toString(), null);
	}

	@Override
	public List<AmenitiesModel> fetchAllHotelAmenities() throws Exception {
		// Only amenities that are both active (status 1) and approved (approvalStatus 1) are
		// returned.
		StringBuilder searchAmenityQuery = new StringBuilder("from AmenitiesModel am where am.status = 1 and am.approvalStatus = 1");
		return fetchWithHQL(searchAmenityQuery.toString(), null);
	}

	@Override
	public List<HotelRoomTypeModel> getHotelRoom(HotelRoomTypeModel hotelRoomTypeModel) throws Exception {

		// The "1=1" seed lets each optional filter below start with AND, whichever filters end up
		// applying.
		String searchHotelRoomQuery = "from HotelRoomTypeModel pm where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		// The hotel filter applies only to a positive id, so a null or 0 hotelId searches across
		// all hotels.
		if ((hotelRoomTypeModel != null) && (hotelRoomTypeModel.getHotelId() != null) && (hotelRoomTypeModel.getHotelId() > 0)) {
			searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.hotelId =" + hotelRoomTypeModel.getHotelId() + "";
		}

		if (hotelRoomTypeModel != null && hotelRoomTypeModel.getRoomTypeName() != null
				&& !"".equalsIgnoreCase(hotelRoomTypeModel.getRoomTypeName())) {
			// The name is wrapped in % on both sides, so it matches anywhere in the name: "Deluxe"
			// matches "Super Deluxe King".
			searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.roomTypeName LIKE ? ";
			parameterList.add("%" + hotelRoomTypeModel.getRoomTypeName() + "%");
		}
		// Only status 0 or 1 adds a filter, and any other value such as -1 or 2 leaves status
		// unfiltered. Status 1 also requires approvalStatus 1, while status 0 accepts
		// approvalStatus 0, 1 or 2.
		if (hotelRoomTypeModel != null && hotelRoomTypeModel.getStatus() < 2 && hotelRoomTypeModel.getStatus() > -1) {
			if (hotelRoomTypeModel.getStatus() == 1) {
				searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.status =" + hotelRoomTypeModel.getStatus() + " AND pm.approvalStatus = 1";
			} else {
				searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.status =" + hotelRoomTypeModel.getStatus() + " AND pm.approvalStatus IN (0,1,2)";
			}
		}
		// ORDER BY must be appended after every AND clause. Rows come back with the most recently
		// modified first.
		searchHotelRoomQuery = searchHotelRoomQuery + " ORDER BY lastModTime DESC ";
		// Paging is used only when both page number and page size are positive; otherwise every
		// matching row is returned.
		if ((hotelRoomTypeModel != null) && (hotelRoomTypeModel.getPageNumber() > 0)
				&& (hotelRoomTypeModel.getMaxRecordPerPage() > 0)) {
			return getPaginatedDataWithHQL(hotelRoomTypeModel.getPageNumber(), hotelRoomTypeModel.getMaxRecordPerPage(),
					searchHotelRoomQuery, parameterList);
		} else {
			return fetchWithHQL(searchHotelRoomQuery, parameterList);
		}
	}

	@Override
	public List<Object> getHotelById(int hotelId) throws Exception {
		// Native SQL query, so each result element is a raw row holding the hotel name and city-id
		// columns rather than an entity.
		String searchHotelRoomQuery = "SELECT HOTEL_NAME,HOTEL_CITY_TS_HOTEL_CITY_ID FROM TT_SATGURU_HOTEL WHERE HOTEL_ID=?";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);
		List<Object> hotelNameList = fetchWithSQL(searchHotelRoomQuery, parameterList);
		return hotelNameList;
	}

	@Override
	public List<Object> getCityById(int cityId) throws Exception {
		// Native SQL query returning the common city name column for the single city id bound
		// below.
		String searchHotelRoomQuery = "SELECT COMMON_CITY_NAME FROM TT_HOTEL_CITY_TS WHERE HOTEL_CITY_ID=?";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(cityId);
		List<Object> hotelNameList = fetchWithSQL(searchHotelRoomQuery, parameterList);
		return hotelNameList;
	}

	@Override
	public List<HotelRoomAmenitiesModel> getAmenitiesByHotelId(int hotelId) throws Exception {
		// The int is bound against the hotelRoomTypeModel association of the amenity rows, so the
		// rows selected are those linked to that room-type key.
		String searchAmenitiesByHotelQuery = "from HotelRoomAmenitiesModel where hotelRoomTypeModel = ? ";
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);
		List<HotelRoomAmenitiesModel> amenitiesList = fetchWithHQL(searchAmenitiesByHotelQuery, parameterList);
		return amenitiesList;
	}

	@Override
	public void updateHotelRoomType(HotelRoomTypeModel hotelRoomTypeModel) throws Exception {
		Session session = getSessionFactory().openSession();

		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// Child rows are cleared only when the action equals "Update", ignoring case. Any
			// other action, or a null one, goes straight to the update.
			if (hotelRoomTypeModel != null && hotelRoomTypeModel.getAction() != null
					&& ("Update").equalsIgnoreCase(hotelRoomTypeModel.getAction())) {

				List<String> queryList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				// Both deletes use a single placeholder, filled by the one room id added to
				// paramList below.
				String amenitiesDeletion = "delete from HotelRoomAmenitiesModel bc where bc.hotelRoomTypeModel = ?";
				
				if (amenitiesDeletion != null && !amenitiesDeletion.isEmpty()) {
					queryList.add(amenitiesDeletion);
				}
				String roomImagesDeletion = "delete from HotelRoomImagesModel hri where hri.hotelRoomTypeModel = ?";
				if (roomImagesDeletion != null && !roomImagesDeletion.isEmpty()) {
					queryList.add(roomImagesDeletion);
				}
				
				paramList.add(hotelRoomTypeModel.getHotelRoomId());
				
				// The deletes get this method's session and transaction, so they share the commit
				// or rollback below.
				deleteChildTableListItem(queryList, paramList, session, tx);
				
			}

			// The flush sends the pending SQL before the commit.
			session.update(hotelRoomTypeModel);
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null)
				tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	@Override
	public List<HotelRoomImagesModel> fetchRoomImageModel(int hotelRoomId) throws Exception {

		// The association is navigated to its hotelRoomId, and distinct keeps each image entity
		// once in the result.
		String query = "select distinct imgModel FROM HotelRoomImagesModel imgModel "
				+ "WHERE imgModel.hotelRoomTypeModel.hotelRoomId = ?";
		List<Integer> paramList = new ArrayList<>();
		paramList.add(hotelRoomId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List<HotelRoomAllotmentModel> fetchRoomAllotmentModel(int hotelRoomId) throws Exception {

		// Selects allotment rows whose hotelRoomTypeModel matches the given room id.
		String query = "from HotelRoomAllotmentModel where hotelRoomTypeModel = ? ";
		List<Integer> paramList = new ArrayList<>();
		paramList.add(hotelRoomId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public boolean checkUniqueColumn(int columnValue1, String colValue2) throws Exception {
		boolean status = false;
		String query = " FROM HotelRoomTypeModel hrt WHERE hrt.hotelId=? AND hrt.roomTypeName=? ";
		List<Object> paramList = new ArrayList<>();
		paramList.add(columnValue1);
		paramList.add(colValue2);
		List<RbdModel> hotelRoomTypeModal = fetchWithHQL(query, paramList);
		if (hotelRoomTypeModal != null && !hotelRoomTypeModal.isEmpty()) {
			status = true;
		}
		return status;
	}
	
	@Override
	public List<Object> getRoomTypeByHotelId(String id) throws Exception {
		List<Object> result = null;
		// A null or empty id returns null rather than an empty list, so callers must check for
		// null.
		if ((id != null) && !("".equals(id))) {
			
			String query = "SELECT HOTEL_ROOM_ID, HOTEL_ROOM_TYPE_NAME FROM TT_SATGURU_HOTEL_ROOM ";
			// Only active and approved room types are returned, each as an id and name pair from
			// native SQL.
			query = query + "WHERE SATGURU_HOTEL_HOTEL_ID = ? AND STATUS = 1 AND APPROVAL_STATUS = 1";
			List<Object> paramList = new ArrayList<>();
			paramList.add(id);
			return fetchWithSQL(query, paramList);
		}
		return result;
	}
	
	@Override
	public List<Object> getHotelTotalRooms(String hotelId) throws Exception {
		List<Object> result = null;
		// Same null contract as getRoomTypeByHotelId: a null or empty hotelId gives null.
		if ((hotelId != null) && !("".equals(hotelId))) {
			
			String query = "SELECT TOTAL_NO_OF_ROOMS FROM TT_SATGURU_HOTEL ";
			// Returns the hotel's stored total-rooms column as a raw native-SQL result.
			query = query + "WHERE HOTEL_ID = ?";
			List<Object> paramList = new ArrayList<>();
			paramList.add(hotelId);
			return fetchWithSQL(query, paramList);
		}
		return result;
	}
	
	@Override
	public List<Object> getTotalRoomTypes(String hotelId) throws Exception {
		List<Object> result = null;
		if ((hotelId != null) && !("".equals(hotelId))) {
			
			String query = "SELECT HOTEL_NO_OF_ROOM FROM TT_SATGURU_HOTEL_ROOM ";
			// Returns the room-count column of every room type for the hotel, with no status or
			// approval filter, so inactive room types are included.
			query = query + "WHERE SATGURU_HOTEL_HOTEL_ID = ?";
			List<Object> paramList = new ArrayList<>();
			paramList.add(hotelId);
			return fetchWithSQL(query, paramList);
		}
		return result;
	}

	@Override
	public long getTotalHotelRoomCount(HotelRoomTypeModel hotelRoomTypeModel) throws Exception {
		// Counts with the same filters as getHotelRoom, but without ORDER BY or paging, since
		// neither affects a count.
		String searchHotelRoomQuery = "SELECT count(pm) from HotelRoomTypeModel pm where 1=1 ";
		List<Object> parameterList = new ArrayList<Object>();
		if ((hotelRoomTypeModel != null) && (hotelRoomTypeModel.getHotelId() != null) && (hotelRoomTypeModel.getHotelId() > 0)) {
			searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.hotelId =" + hotelRoomTypeModel.getHotelId() + "";
		}

		if (hotelRoomTypeModel != null && hotelRoomTypeModel.getRoomTypeName() != null
				&& !"".equalsIgnoreCase(hotelRoomTypeModel.getRoomTypeName())) {
			searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.roomTypeName LIKE ? ";
			parameterList.add("%" + hotelRoomTypeModel.getRoomTypeName() + "%");
		}
		if (hotelRoomTypeModel != null && hotelRoomTypeModel.getStatus() < 2 && hotelRoomTypeModel.getStatus() > -1) {
			if (hotelRoomTypeModel.getStatus() == 1) {
				searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.status =" + hotelRoomTypeModel.getStatus() + " AND pm.approvalStatus = 1";
			} else {
				searchHotelRoomQuery = searchHotelRoomQuery + " AND pm.status =" + hotelRoomTypeModel.getStatus() + " AND pm.approvalStatus IN (0,1,2)";
			}
		}

		return fetchHQLCount(searchHotelRoomQuery, parameterList);

	}

}
