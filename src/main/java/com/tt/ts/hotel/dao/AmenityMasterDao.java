/*
 * Data access contract for hotel amenity master records. It covers saving, searching with optional
 * paging, counting search results, updating, and checking whether a code or name is already in
 * use.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.AmenitiesModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AmenityMasterDao {

	public int saveAmenity(AmenitiesModel amenitiesModel) throws Exception;

	/**
	 * The implementation reads the first argument as the field to test, "amenityCode" or
	 * "amenityName", and the second as the value to look for.
	 */
	public boolean checkUniqueColumn(String param, String columnName) throws Exception;

	public List<Object> getHotelAmenity(AmenitiesModel amenitiesModel) throws Exception;

	public void updateAmenity(AmenitiesModel amenitiesModel) throws Exception;

	public long getTotalAmenityMasterSearchCount(AmenitiesModel amenitiesModel) throws Exception;

}
