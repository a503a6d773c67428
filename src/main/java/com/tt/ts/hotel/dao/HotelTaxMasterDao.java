/*
 * Contract for saving, updating, searching and counting hotel tax master records, plus a
 * uniqueness check on a column chosen by name.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelTaxMasterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelTaxMasterDao {

	public int saveTaxMaster(HotelTaxMasterModel taxMasterModel) throws Exception;

	/**
	 * columnName selects which column is checked, and true means a matching record already exists.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception;

	public List<HotelTaxMasterModel> getHotelTax(HotelTaxMasterModel taxMasterModel) throws Exception;

	public void updateTax(HotelTaxMasterModel taxMasterModel) throws Exception;

	public long getTotalHotelTaxMasterCount(HotelTaxMasterModel taxMasterModel) throws Exception;
	

}
