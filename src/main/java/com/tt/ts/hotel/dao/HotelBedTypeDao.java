/*
 * Data access contract for hotel bed types. It covers saving, listing by status with optional
 * paging, looking up by name, counting, checking name uniqueness, and fetching or updating by id.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelBedTypeModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelBedTypeDao {

	public int saveHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception;

	public List<HotelBedTypeModel> getHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception;

	public void updateHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception;

	public List<HotelBedTypeModel> fetchBedTypeByName(HotelBedTypeModel bedTypeModel) throws Exception;

	public long getTotalBedtTypeCount(HotelBedTypeModel bedTypeModel) throws Exception;

	/**
	 * The implementation ignores hotelId and treats the string as the bed type name to test.
	 */
	public boolean checkUniqueColumn(int hotelId, String columnName) throws Exception;

	public HotelBedTypeModel getHotelBedTypeDetailsById(HotelBedTypeModel model) throws Exception;

	public HotelBedTypeModel updateHotelBedTypeById(HotelBedTypeModel model) throws Exception;
}
