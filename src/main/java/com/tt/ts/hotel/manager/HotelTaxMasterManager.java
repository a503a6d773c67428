/*
 * Thin Spring service that forwards tax-master save, update, search, count and uniqueness calls to
 * HotelTaxMasterDao and returns the results unchanged.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelTaxMasterDao;
import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelTaxMasterManager {

	@Autowired
	HotelTaxMasterDao hotelTaxMasterDao;
	
	public int saveTaxMaster(HotelTaxMasterModel hotelTaxMasterModel) throws Exception{
		return hotelTaxMasterDao.saveTaxMaster(hotelTaxMasterModel);
	}
	
	/**
	 * The rate-plan and room-type checks take an agency id and a name. This one instead takes a
	 * caller-chosen column name and value, and hands both to the DAO as given.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception{
		return hotelTaxMasterDao.checkUniqueColumn(columnName,columnValue);
	}

	public List<HotelTaxMasterModel> getHotelTax(HotelTaxMasterModel hotelTaxMasterModel) throws Exception {
		return hotelTaxMasterDao.getHotelTax(hotelTaxMasterModel);
	}

	public void updateTax(HotelTaxMasterModel hotelTaxMasterModel) throws Exception {
		hotelTaxMasterDao.updateTax(hotelTaxMasterModel);
		
	}
	public long getTotalHotelTaxMasterSearchCount(HotelTaxMasterModel hotelTaxMasterModel) throws Exception{
		return hotelTaxMasterDao.getTotalHotelTaxMasterCount(hotelTaxMasterModel);
	}
}
