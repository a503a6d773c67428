/*
 * Contract for hotel inventory listing: hotel city names, a city lookup by id, and a filtered
 * inventory list with its matching total count.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.hotel.model.InventoryListModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface InventoryListDao {
	List<String> getHotelCityList() throws Exception;
	
	CityBean fetchCityByCityId(Integer cityId) throws Exception;
	
	List getInventoryList(InventoryListModel inventoryListModel) throws Exception;
	
	long getInventoryCount(InventoryListModel inventoryListModel) throws Exception;
	
}
