/*
 * Spring repository that reads and writes hotel master data through the inherited GenericDAOImpl
 * helpers: plain SQL and HQL lookups via fetchWithSQL/fetchWithHQL, paging via
 * fetchSQLWithPagination, counting via fetchSQLCount and inserts via makePersistent. getHotel and
 * getTotalHotelMasterCount build the same joined, filtered and grouped query, one returning a page
 * of rows and the other the total, so a filter changed in one must be changed in the other. The
 * per-hotel child lookups bind the hotel id as their single positional parameter. updateHotel
 * alone manages its own session and transaction, clearing child rows before updating the master
 * row.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.dedupe.model.HotelSuppMappingModel;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelAddressModel;
import com.tt.ts.hotel.model.HotelAmenitiesModel;
import com.tt.ts.hotel.model.HotelDescriptionModel;
import com.tt.ts.hotel.model.HotelMasterImagesModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class HotelMasterDaoImpl extends GenericDAOImpl<Object, Long> implements HotelMasterDao {

	@Override
	public int saveHotelMaster(HotelMasterModel hotelMasterModel) throws Exception {
		// The value returned by makePersistent is cast to Integer, so anything else there raises a
		// ClassCastException rather than being returned.
		return (Integer) makePersistent(hotelMasterModel);
	}

	@Override
	public List<Object> getHotel(HotelMasterModel hotelMasterModel) throws Exception {
		// Joins each hotel to its supplier mappings and each mapping to its city, so a hotel with
		// several mappings yields several joined rows before grouping.
		String searchHotelQuery = "SELECT TSH.HOTEL_ID,TSH.HOTEL_NAME,TSH.HOTEL_CLARIFYID,TSH.HOTEL_SATGURU_ID,TSH.STATUS,TSHSM.MAPPING_ID,TSHSM.SUPP_HOTEL_CITY_TS_ID,THCT.HOTEL_CITY_ID,THCT.HOTEL_CITY_NAME,THCT.COUNTRY_NAME,TSH.APPROVAL_STATUS FROM TT_SATGURU_HOTEL TSH,TT_SATGURU_HOTEL_SUPP_MAP TSHSM,"
				+ "TT_HOTEL_CITY_TS THCT WHERE TSH.HOTEL_ID = TSHSM.HOTEL_ID AND TSHSM.SUPP_HOTEL_CITY_TS_ID = THCT.HOTEL_CITY_ID ";
		
		// positional values bound to the '?' placeholders below
		List<Object> parameterList = new ArrayList<Object>();
		if (hotelMasterModel != null) {
			// Status 1 keeps only hotels with approval status 1, status 0 accepts approval status
			// 0, 1 or 2, and any other status value adds no status filter. The status is written
			// into the SQL as a literal, so it adds nothing to parameterList and the order of the
			// later '?' values is unaffected.
			if(hotelMasterModel.getStatus() > -1 && hotelMasterModel.getStatus() < 2 ){
				if(hotelMasterModel.getStatus() == 1){
					searchHotelQuery += " AND TSH.STATUS ="+hotelMasterModel.getStatus()+" AND TSH.APPROVAL_STATUS = 1 ";
				}else{
					searchHotelQuery += " AND TSH.STATUS ="+hotelMasterModel.getStatus()+" AND TSH.APPROVAL_STATUS IN (0,1,2)";
				}
			}
			
			// For a name such as "inn" the bound value becomes "%inn%", and LOWER on both sides
			// makes the match case-insensitive.
			if (hotelMasterModel.getHotelName() != null && !"".equals(hotelMasterModel.getHotelName())) {
				searchHotelQuery += "AND LOWER(TSH.HOTEL_NAME) LIKE LOWER(?)";
				parameterList.add("%" + hotelMasterModel.getHotelName() + "%");
			}
			if (hotelMasterModel.getTaviscadId() != null && !"".equals(hotelMasterModel.getTaviscadId())) {
				searchHotelQuery += "AND TSH.HOTEL_CLARIFYID = ?";
				parameterList.add(hotelMasterModel.getTaviscadId());
			}
			if (hotelMasterModel.getSatguruId() != null && !"".equals(hotelMasterModel.getSatguruId())) {
				searchHotelQuery += "AND TSH.HOTEL_SATGURU_ID = ?";
				parameterList.add(hotelMasterModel.getSatguruId());
			}
			if (hotelMasterModel.getCountryIdMail() != null && !"".equals(hotelMasterModel.getCountryIdMail())) {
				searchHotelQuery += "AND THCT.COUNTRY_NAME = ?";
				parameterList.add(hotelMasterModel.getCountryIdMail());
			}
			if (hotelMasterModel.getCityIdMail() != null && !"".equals(hotelMasterModel.getCityIdMail())) {
				searchHotelQuery += "AND THCT.HOTEL_CITY_NAME = ?";
				parameterList.add(hotelMasterModel.getCityIdMail());
			}
			// Grouping by hotel id collapses the per-mapping join rows to one row per hotel; when
			// the model is null this clause is never appended.
			searchHotelQuery +=" GROUP BY TSH.HOTEL_ID ORDER BY TSH.LAST_MOD_TIME DESC ";
		}
		
		List<Object> resultList = null;
		// Paging is used only when the model is present and both page number and page size are
		// above zero; otherwise every matching row is fetched.
		if(hotelMasterModel != null && hotelMasterModel.getPageNumber().intValue() > 0
				&& hotelMasterModel.getMaxRecordPerPage().intValue() > 0){
			resultList = fetchSQLWithPagination(searchHotelQuery, parameterList, hotelMasterModel.getPageNumber(), hotelMasterModel.getMaxRecordPerPage());
		} else {
			resultList = fetchWithSQL(searchHotelQuery,parameterList);
		}
		
		return resultList;
	}
	@Override
	public List<HotelAmenitiesModel> getAmenitiesByHotelId(int hotelId) throws Exception{
		// The int id is compared directly with the hotelMasterModel association, which HQL matches
		// against the associated hotel's identifier.
		String searchAmenitiesByHotelQuery = "from HotelAmenitiesModel where hotelMasterModel = ? ";
				
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);
		
		List<HotelAmenitiesModel> amenitiesList = fetchWithHQL(searchAmenitiesByHotelQuery,parameterList);
		
		return amenitiesList;
	}
	@Override
	public List<HotelDescriptionModel> fetchDescriptionByHotelId(int hotelId) throws Exception{
		
		String searchDescriptionByHotelQuery = "from HotelDescriptionModel where hotelMasterModel = ? ";
		
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);
		
		List<HotelDescriptionModel> descriptionList = fetchWithHQL(searchDescriptionByHotelQuery,parameterList);
		
		return descriptionList;
	}

	@Override
	public List<HotelAddressModel> getHotelAddress(int hotelId) throws Exception{
		String searchAddressByHotelQuery = "from HotelAddressModel where hotelMasterModel = ? ";				
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);		
		List<HotelAddressModel> addressList = fetchWithHQL(searchAddressByHotelQuery,parameterList);		
		return addressList;
	}
	
	@Override
	public void updateHotel(HotelMasterModel hotelMasterModel) throws Exception {
		// A separate session is opened here, so this method begins, commits or rolls back its own
		// transaction and closes the session itself.
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			// Only when the action is "update" (in any letter case) are the hotel's existing child
			// rows removed before the master row is written.
			if (hotelMasterModel != null && hotelMasterModel.getAction() != null
					&& "update".equalsIgnoreCase(hotelMasterModel.getAction())) {
				List<String> queryList = new ArrayList<>();
				List<Object> paramList = new ArrayList<>();

				String amenitiesDeletion = "delete from HotelAmenitiesModel bc where bc.hotelMasterModel = ?";
				if (amenitiesDeletion != null && !amenitiesDeletion.isEmpty()) {
					queryList.add(amenitiesDeletion);
				}
				String addressDeletion = "delete from HotelAddressModel hri where hri.hotelMasterModel = ?";
				if (addressDeletion != null && !addressDeletion.isEmpty()) {
					queryList.add(addressDeletion);
				}
				
				String contactsDeletion = "delete from HotelContactsModel hri where hri.hotelMasterModel = ?";
				if (contactsDeletion != null && !contactsDeletion.isEmpty()) {
					queryList.add(contactsDeletion);
				}
				
				String checkInOutDeletion = "delete from HotelCheckInOutModel hri where hri.hotelMasterModel = ?";
				if (checkInOutDeletion != null && !checkInOutDeletion.isEmpty()) {
					queryList.add(checkInOutDeletion);
				}
				
				String descriptionDeletion = "delete from HotelDescriptionModel hri where hri.hotelMasterModel = ?";
				if (descriptionDeletion != null && !descriptionDeletion.isEmpty()) {
					queryList.add(descriptionDeletion);
				}
				
				String masterImagesDeletion = "delete from HotelMasterImagesModel hri where hri.hotelMasterModel = ?";
				if (masterImagesDeletion != null && !masterImagesDeletion.isEmpty()) {
					queryList.add(masterImagesDeletion);
				}
				
				String documentsDeletion = "delete from HotelDocumentsModel hri where hri.hotelMasterModel = ?";
				if (documentsDeletion != null && !documentsDeletion.isEmpty()) {
					queryList.add(documentsDeletion);
				}
				// One parameter list is shared by all seven delete statements, since each has
				// exactly one placeholder for the hotel id.
				paramList.add(hotelMasterModel.getHotelId());
				// The same session and transaction are passed in, so the deletes belong to the
				// transaction that the commit below completes.
				deleteChildTableListItem(queryList, paramList, session, tx);
			}
			TTLog.info(27, "Going to Update is #######");
			// session.update attaches the detached model; flush sends its SQL before the commit so
			// the write errors surface inside the try.
			session.update(hotelMasterModel);
			session.flush();
			tx.commit();
		} catch (HibernateException e) {
			if (tx != null) {
				tx.rollback();
			}

			throw e;

		} finally {
			session.close();
		}

	}

	@Override
	public List<HotelMasterImagesModel> fetchHotelMasterImagesByHotelId(int hotelId) throws Exception {
		
		String searchHotelMasterImagesByHotelQuery = "from HotelMasterImagesModel where hotelMasterModel = ? ";
				
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(hotelId);
		
		List<HotelMasterImagesModel> imagesList = fetchWithHQL(searchHotelMasterImagesByHotelQuery,parameterList);
		
		return imagesList;
	}

	@Override
	public List<Object> getHotelByGroupId(String hotelGroupId) throws Exception {
		List<Object> result = null;		
		// A null or empty group id returns null rather than an empty list; otherwise at most 100
		// hotels are returned.
		if (hotelGroupId != null && !"".equals(hotelGroupId)) {
			String query = "SELECT HOTEL_ID, HOTEL_NAME FROM TT_SATGURU_HOTEL ";
			query += "WHERE HOTEL_GROUP_TS_HOTEL_GROUP_ID = ? limit 100";
			List<Object> parameterList = new ArrayList<Object>();
			parameterList.add(hotelGroupId);
			return fetchWithSQL(query, parameterList);
		}		
		return result;		
	}
	
	@Override
	public int hotelSuppMapping(HotelSuppMappingModel suppMappingModel) throws Exception {
		return (Integer) makePersistent(suppMappingModel);
	}
	
	@Override
	public List<Object> fetchCountry() throws Exception{
		// Grouping by country name gives one row per country, each paired with the id of a city in
		// that country; getHotelCityByCountry expects such a city id as its countryId.
		String query = "SELECT HOTEL_CITY_ID, COUNTRY_NAME FROM TT_HOTEL_CITY_TS WHERE COUNTRY_NAME IS NOT NULL GROUP BY COUNTRY_NAME;";
		return fetchWithSQL(query, null);
	}
	
	@Override
	public List<Object> getHotelCityByCountry(int countryId) throws Exception {
		// The subquery turns the given city id back into its country name, and the outer query
		// lists every city with that name.
		String query = "SELECT HOTEL_CITY_ID, HOTEL_CITY_NAME FROM TT_HOTEL_CITY_TS WHERE COUNTRY_NAME=(select COUNTRY_NAME FROM TT_HOTEL_CITY_TS ";
		if(countryId > 0){
			// For countryId 42 the subquery becomes "WHERE HOTEL_CITY_ID = 42)", with the number
			// written into the SQL rather than bound.
			query +="WHERE HOTEL_CITY_ID = "+countryId+")"; 
		}
		return fetchWithSQL(query, null);
	}
	
	@Override
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		boolean status = false;
		String query = "select * from TT_HOTEL_GROUP_TS where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		
		// The column name, matched case-insensitively, must be "groupCode" or "groupName" and the
		// value must be non-empty; otherwise no filter is added and the check runs against all
		// rows of the hotel group table.
		if (columnName != null && "groupCode".equalsIgnoreCase(columnName)
				&& columnValue != null && !columnValue.isEmpty()) {
			query += " and UPPER(HOTEL_GROUP_CODE) = UPPER(?)";
			parameterList.add(columnValue);
		} 
		else if (columnName != null && "groupName".equalsIgnoreCase(columnName)
				&& columnValue != null && !columnValue.isEmpty()) {
			query += " and UPPER(HOTEL_GROUP_NAME) = UPPER(?)";
			parameterList.add(columnValue);
		}
		List<Object> groupModel = fetchWithSQL(query, parameterList);
		// Returns true when at least one row matches, meaning the code or name is already in use.
		if (groupModel != null && !groupModel.isEmpty()) {
			status = true;
		}
		return status;
	}
	
	@Override
	public List<HotelTaxMasterModel> fetchAllActiveTaxes() throws Exception {
		// Active here means both status 1 and approval status 1, unlike getTaxMasterDetails, which
		// returns every tax row.
		StringBuilder query = new StringBuilder("From HotelTaxMasterModel htm where htm.status = 1");
		query.append(" AND htm.approvalStatus = 1");
		
		return fetchWithHQL(query.toString(), null);
	}

	@Override
	public long getTotalHotelMasterCount(HotelMasterModel hotelMasterModel) throws Exception {
		// The grouped query is wrapped as a derived table aliased "test", so count(*) counts
		// hotels after grouping rather than joined mapping rows.
		String searchHotelQuery = "SELECT count(*) FROM (";
		searchHotelQuery +="SELECT TSH.HOTEL_ID,TSH.HOTEL_NAME,TSH.HOTEL_CLARIFYID,TSH.HOTEL_SATGURU_ID,TSH.STATUS,TSHSM.MAPPING_ID,TSHSM.SUPP_HOTEL_CITY_TS_ID,THCT.HOTEL_CITY_ID,THCT.HOTEL_CITY_NAME,THCT.COUNTRY_NAME,TSH.APPROVAL_STATUS FROM TT_SATGURU_HOTEL TSH,TT_SATGURU_HOTEL_SUPP_MAP TSHSM,"
				+ "TT_HOTEL_CITY_TS THCT WHERE TSH.HOTEL_ID = TSHSM.HOTEL_ID AND TSHSM.SUPP_HOTEL_CITY_TS_ID = THCT.HOTEL_CITY_ID ";
		// positional values bound to the '?' placeholders below
		List<Object> parameterList = new ArrayList<Object>();
		if (hotelMasterModel != null) {
			
			if (hotelMasterModel.getHotelName() != null && !"".equals(hotelMasterModel.getHotelName())) {
				searchHotelQuery += "AND LOWER(TSH.HOTEL_NAME) LIKE LOWER(?)";
				parameterList.add("%" + hotelMasterModel.getHotelName() + "%");
			}			
			// Same status rule as in getHotel; here the name filter comes first, but the status
			// adds no parameter, so the bound values stay in the same order.
			if(hotelMasterModel.getStatus() > -1 && hotelMasterModel.getStatus() < 2 ){
				if(hotelMasterModel.getStatus() == 1){
					searchHotelQuery += " AND TSH.STATUS ="+hotelMasterModel.getStatus()+" AND TSH.APPROVAL_STATUS = 1 ";
				}else{
					searchHotelQuery += " AND TSH.STATUS ="+hotelMasterModel.getStatus()+" AND TSH.APPROVAL_STATUS IN (0,1,2) ";
				}
			}			
			if (hotelMasterModel.getTaviscadId() != null && !"".equals(hotelMasterModel.getTaviscadId())) {
				searchHotelQuery += "AND TSH.HOTEL_CLARIFYID = ?";
				parameterList.add(hotelMasterModel.getTaviscadId());
			}
			if (hotelMasterModel.getSatguruId() != null && !"".equals(hotelMasterModel.getSatguruId())) {
				searchHotelQuery += "AND TSH.HOTEL_SATGURU_ID = ?";
				parameterList.add(hotelMasterModel.getSatguruId());
			}
			if (hotelMasterModel.getCountryIdMail() != null && !"".equals(hotelMasterModel.getCountryIdMail())) {
				searchHotelQuery += "AND THCT.COUNTRY_NAME = ?";
				parameterList.add(hotelMasterModel.getCountryIdMail());
			}
			if (hotelMasterModel.getCityIdMail() != null && !"".equals(hotelMasterModel.getCityIdMail())) {
				searchHotelQuery += "AND THCT.HOTEL_CITY_NAME = ?";
				parameterList.add(hotelMasterModel.getCityIdMail());
			}
			searchHotelQuery +=" GROUP BY TSH.HOTEL_ID ORDER BY TSH.LAST_MOD_TIME DESC ";
		}
		searchHotelQuery +=" ) test ";
		return fetchSQLCount(searchHotelQuery, parameterList);
	}

	@Override
	public List<HotelMasterModel> getHotelDetails(int hotelId) throws Exception{
		// The result is a list that is empty when no hotel has the given id.
		String hqlQuery = "FROM HotelMasterModel HMM"
				+ " WHERE HMM.hotelId = ?";
		
		List<Object> parameterList = new ArrayList<>();
		parameterList.add(hotelId);
		
		List<HotelMasterModel> resultList = fetchWithHQL(hqlQuery, parameterList);
		
		return resultList;
	}

	@Override
	public List<AmenitiesModel> getAllMasterAmenities() throws Exception {
		String hqlQuery = "FROM AmenitiesModel";
			
		List<AmenitiesModel> resultList = fetchWithHQL(hqlQuery, null);
		return resultList;
	}

	@Override
	public List<HotelTaxMasterModel> getTaxMasterDetails() throws Exception {
		// Returns all tax rows whatever their status or approval, unlike fetchAllActiveTaxes.
		String hqlQuery = "FROM HotelTaxMasterModel";
		List<HotelTaxMasterModel> resultList = fetchWithHQL(hqlQuery, null);
		return resultList;
	}

}
