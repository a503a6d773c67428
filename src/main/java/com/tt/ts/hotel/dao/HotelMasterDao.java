/*
 * Declares the data access operations for hotel masters. They cover saving and updating a hotel, a
 * filtered search with a matching count, and per-hotel reads of amenities, descriptions,
 * addresses, images and details. The interface also handles supplier mapping, country and city
 * lookups, a uniqueness check on a named column, and reads of tax masters and master amenities.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.dedupe.model.HotelSuppMappingModel;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelAddressModel;
import com.tt.ts.hotel.model.HotelAmenitiesModel;
import com.tt.ts.hotel.model.HotelDescriptionModel;
import com.tt.ts.hotel.model.HotelMasterImagesModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelMasterDao {

	int saveHotelMaster(HotelMasterModel hotel) throws Exception;

	/**
	 * Search results come back as untyped rows, while the per-hotel reads return typed models.
	 */
	List<Object> getHotel(HotelMasterModel hotel) throws Exception;

	public List<HotelAmenitiesModel> getAmenitiesByHotelId(int hotelId) throws Exception;

	public List<HotelDescriptionModel> fetchDescriptionByHotelId(int hotelId) throws Exception;

	public List<HotelAddressModel> getHotelAddress(int hotelId) throws Exception;

	public void updateHotel(HotelMasterModel hotel) throws Exception;

	List<HotelMasterImagesModel> fetchHotelMasterImagesByHotelId(int hotelId) throws Exception;

	public List<Object> getHotelByGroupId(String hotelId) throws Exception;

	public int hotelSuppMapping(HotelSuppMappingModel mappingModel) throws Exception;
	
	List<Object> fetchCountry()throws Exception;

	public List<Object> getHotelCityByCountry(int countryId)throws Exception;

	public boolean checkUniqueColumn(String uniqueColumn, String uniqueColumnParameter) throws Exception;

	List<HotelTaxMasterModel> fetchAllActiveTaxes() throws Exception;

	public long getTotalHotelMasterCount(HotelMasterModel hotel) throws Exception;

	List<HotelMasterModel> getHotelDetails(int hotelId)  throws Exception;

	List<AmenitiesModel> getAllMasterAmenities() throws Exception;

	public List<HotelTaxMasterModel> getTaxMasterDetails() throws Exception;
}
