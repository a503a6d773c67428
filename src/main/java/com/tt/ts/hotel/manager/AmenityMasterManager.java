/*
 * Spring component that passes amenity save, lookup, update, uniqueness check and search count
 * calls straight to AmenityMasterDao. Return values and exceptions come back unchanged.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.AmenityMasterDao;
import com.tt.ts.hotel.model.AmenitiesModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AmenityMasterManager {

	@Autowired
	AmenityMasterDao amenityMasterDao;

	public int saveAmenity(AmenitiesModel amenityModel) throws Exception {
		return amenityMasterDao.saveAmenity(amenityModel);
	}

	/**
	 * The column name and value go to the DAO as given. The true or false result comes entirely
	 * from the DAO.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		return amenityMasterDao.checkUniqueColumn(columnName, columnValue);
	}

	public List<Object> getHotelAmenity(AmenitiesModel amenityModel) throws Exception  {
		return amenityMasterDao.getHotelAmenity(amenityModel);
	}

	public void updateAmenity(AmenitiesModel amenityModelOld) throws Exception {
		amenityMasterDao.updateAmenity(amenityModelOld);		
	}
	
	public long getTotalAmenityMasterSearchCount(AmenitiesModel amenityModel) throws Exception {
		return amenityMasterDao.getTotalAmenityMasterSearchCount(amenityModel);
	}

}
