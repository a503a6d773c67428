/*
 * Spring component that forwards hotel master work to HotelMasterDao. This covers saving and
 * updating hotels, and reading amenities, descriptions, addresses, images, taxes, countries and
 * cities. It also covers supplier mapping, uniqueness checks and search counts. Every method is a
 * single DAO call, with arguments and results passed through unchanged.
 */
package com.tt.ts.hotel.manager;

import com.tt.nc.dedupe.model.HotelSuppMappingModel;
import com.tt.ts.hotel.dao.HotelMasterDao;
import com.tt.ts.hotel.model.AmenitiesModel;
import com.tt.ts.hotel.model.HotelAddressModel;
import com.tt.ts.hotel.model.HotelAmenitiesModel;
import com.tt.ts.hotel.model.HotelDescriptionModel;
import com.tt.ts.hotel.model.HotelMasterImagesModel;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelMasterManager {

	@Autowired
	HotelMasterDao hotelMasterDao;

	public int saveHotelMaster(HotelMasterModel hotelMasterModel) throws Exception {
		return hotelMasterDao.saveHotelMaster(hotelMasterModel);
	}

	/**
	 * Returns an untyped list. The shape of each element is set by the DAO query.
	 */
	public List<Object> getHotel(HotelMasterModel hotelMasterModel) throws Exception {
		return hotelMasterDao.getHotel(hotelMasterModel);
	}

	/**
	 * The lookups keyed by an integer hotel id all pass that id straight through, with no range
	 * check here.
	 */
	public List<HotelAmenitiesModel> getAmenitiesByHotelId(int hotelId) throws Exception {
		return hotelMasterDao.getAmenitiesByHotelId(hotelId);
	}

	public List<HotelDescriptionModel> fetchDescriptionByHotelId(int hotelId) throws Exception {
		return hotelMasterDao.fetchDescriptionByHotelId(hotelId);
	}

	public List<HotelAddressModel> getHotelAddress(int hotelId) throws Exception {
		return hotelMasterDao.getHotelAddress(hotelId);
	}

	/**
	 * Calls the same DAO method as updateHotel. Here the two differ only in name.
	 */
	public void updateHotelStatus(HotelMasterModel hotelMasterModel) throws Exception {
		hotelMasterDao.updateHotel(hotelMasterModel);
	}

	public void updateHotel(HotelMasterModel hotelMasterModel) throws Exception {
		hotelMasterDao.updateHotel(hotelMasterModel);
	}

	public List<HotelMasterImagesModel> fetchHotelMasterImagesByHotelId(int hotelId) throws Exception {
		return hotelMasterDao.fetchHotelMasterImagesByHotelId(hotelId);
	}

	/**
	 * Unlike the lookups keyed by an integer hotel id, this one takes the group id as a string.
	 */
	public List<Object> getHotelByGroupId(String hotelGroupId) throws Exception {
		return hotelMasterDao.getHotelByGroupId(hotelGroupId);
	}

	/**
	 * Uses the supplier mapping model from the dedupe package and returns the DAO's integer
	 * result.
	 */
	public int hotelSuppMapping(HotelSuppMappingModel suppMappingModel) throws Exception {
		return hotelMasterDao.hotelSuppMapping(suppMappingModel);
	}

	public List<Object> fetchCountry() throws Exception {
		return hotelMasterDao.fetchCountry();
	}

	
	/**
	 * Looks cities up by an integer country id.
	 */
	public List<Object> getHotelCityByCountry(int countryId) throws Exception {
		return hotelMasterDao.getHotelCityByCountry(countryId);
	}

	
	/**
	 * Checks uniqueness by column name and value, the same shape of call as in
	 * AmenityMasterManager.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		return hotelMasterDao.checkUniqueColumn(columnName, columnValue);
	}

	public List<HotelTaxMasterModel> fetchAllActiveTaxes() throws Exception {
		return hotelMasterDao.fetchAllActiveTaxes();
	}
	
	/**
	 * Calls the DAO method getTotalHotelMasterCount, whose name differs from this one.
	 */
	public long getTotalHotelMasterSearchCount(HotelMasterModel hotelMasterModel) throws Exception{
		return hotelMasterDao.getTotalHotelMasterCount(hotelMasterModel);
	}

	public List<HotelMasterModel> getHotelDetails(int hotelId) throws Exception {
		return hotelMasterDao.getHotelDetails(hotelId);
	}

	/**
	 * Returns amenities from the master list rather than those tied to one hotel, which
	 * getAmenitiesByHotelId returns.
	 */
	public List<AmenitiesModel> getAllMasterAmenities() throws Exception {
		return hotelMasterDao.getAllMasterAmenities();
	}

	/**
	 * Takes no filter, while fetchAllActiveTaxes asks the DAO for active taxes only.
	 */
	public List<HotelTaxMasterModel> getTaxMasterDetails()throws Exception {
		return hotelMasterDao.getTaxMasterDetails();
	}
	
}
