/*
 * Forwards inventory-list queries, the hotel city list and a single-city lookup to
 * InventoryListDao, and returns each result unchanged.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.hotel.dao.InventoryListDao;
import com.tt.ts.hotel.model.InventoryListModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InventoryListManager {
	
	@Autowired
	InventoryListDao inventoryListDao;
	
    public List<String> getHotelCityList() throws Exception{
		return inventoryListDao.getHotelCityList();
	}
	
	public CityBean fetchCityByCityId(Integer cityId) throws Exception{
		return inventoryListDao.fetchCityByCityId(cityId);
	}
	
	/**
	 * Returns a raw List, so element types are not checked at compile time. Callers must cast
	 * according to what the DAO puts in it.
	 */
	public List getInventoryList(InventoryListModel inventoryListModel) throws Exception{
		return inventoryListDao.getInventoryList(inventoryListModel);
	}
	public long getTotalInventorySearchCount(InventoryListModel inventoryListModel) throws Exception{
		return inventoryListDao.getInventoryCount(inventoryListModel);
	}
}
