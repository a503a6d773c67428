/*
 * Spring component that forwards bed type saving, searching, lookup by name or id, updates,
 * uniqueness checks and search counts to HotelBedTypeDao. It adds no logic of its own.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelBedTypeDao;
import com.tt.ts.hotel.model.HotelBedTypeModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelBedTypeManager {

	@Autowired
	HotelBedTypeDao hotelBedTypeDao;
	
	public int saveHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		return hotelBedTypeDao.saveHotelBedType(bedTypeModel);
	}

	public List<HotelBedTypeModel> getHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		return hotelBedTypeDao.getHotelBedType(bedTypeModel);
	}

	public void updateHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		hotelBedTypeDao.updateHotelBedType(bedTypeModel);		
	}

	public List<HotelBedTypeModel> fetchBedTypeByName(HotelBedTypeModel bedTypeModel) throws Exception {
		return hotelBedTypeDao.fetchBedTypeByName(bedTypeModel);
	}
	
	/**
	 * Calls the DAO count method getTotalBedtTypeCount, whose name differs from this one.
	 */
	public long getTotalHotelBedTypeSearchCount(HotelBedTypeModel bedTypeModel) throws Exception{
		return hotelBedTypeDao.getTotalBedtTypeCount(bedTypeModel);
	}
	
	/**
	 * Takes an integer id and a name, in that order, and passes both to the DAO unchanged.
	 */
	public boolean checkUniqueColumn(int columnId, String columnName) throws Exception{
		return hotelBedTypeDao.checkUniqueColumn(columnId, columnName);
	}
	
	public HotelBedTypeModel getHotelBedTypeDetailsById(HotelBedTypeModel hotelBedTypeModel) throws Exception{
		return hotelBedTypeDao.getHotelBedTypeDetailsById(hotelBedTypeModel);
	}
	
	/**
	 * Returns the model the DAO hands back after its update.
	 */
	public HotelBedTypeModel updateHotelBedTypeById(HotelBedTypeModel hotelBedTypeModel) throws Exception{
		return hotelBedTypeDao.updateHotelBedTypeById(hotelBedTypeModel);
	}
}
