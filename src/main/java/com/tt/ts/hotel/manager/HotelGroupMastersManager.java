/*
 * Spring component that forwards hotel group saving, searches, lookups by id, updates and counts
 * to HotelGroupMastersDao. Each result comes back as the DAO returns it.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelGroupMastersDao;
import com.tt.ts.hotel.model.HotelGroupMasterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelGroupMastersManager {

	@Autowired
	private HotelGroupMastersDao hotelGroupMastersDao;

	
	/**
	 * Calls the DAO method saveHotelMastersGrp and returns its integer result.
	 */
	public int saveHotelGroupMaster(HotelGroupMasterModel hotelGroupMastersmodel) throws Exception{
		return hotelGroupMastersDao.saveHotelMastersGrp(hotelGroupMastersmodel);
	}

	public List<HotelGroupMasterModel> getAllHotelGroupDetails(HotelGroupMasterModel hotelGroupMasters)throws Exception {
		return hotelGroupMastersDao.getAllHotelGroupDetails(hotelGroupMasters);
	}
	
	/**
	 * The caller passes the query text itself, together with the group id. Both reach the DAO
	 * unchanged.
	 */
	public HotelGroupMasterModel getHotelGroupStatusDetails(String sqlQuery,String hotelGroupId) throws Exception{
		return hotelGroupMastersDao.getHotelGroupStatusDetails(sqlQuery,hotelGroupId);
	}
	
	/**
	 * Passes both the model and a separate group id string to the DAO.
	 */
	public HotelGroupMasterModel getHotelGroupDetailsById(HotelGroupMasterModel hotelGroupMastersmodel,String hotelGroupId)throws Exception {
		return hotelGroupMastersDao.getHotelGroupDetailsById(hotelGroupMastersmodel,hotelGroupId);
	}

	public HotelGroupMasterModel updateHotelGroupDetailsById(HotelGroupMasterModel hotelGroupMastersmodel)throws Exception {
		return hotelGroupMastersDao.updateHotelGroupDetailsById(hotelGroupMastersmodel);
	}
	
	public long getTotalHotelMasterSearchCount(HotelGroupMasterModel hotelGroupMasters) throws Exception{
		return hotelGroupMastersDao.getTotalHotelMasterCount(hotelGroupMasters);
	}
	
	/**
	 * This and the no-argument getAllHotelGroupDetails below take no filter. They differ only in
	 * which DAO method they call.
	 */
	public List<HotelGroupMasterModel> getAllHotelGroupDetailsJson() throws Exception{
		return hotelGroupMastersDao.getAllHotelGroupDetailsJson();
	}
	
	/**
	 * Overloads the filtered getAllHotelGroupDetails above but calls a separate, filterless DAO
	 * method.
	 */
	public List<HotelGroupMasterModel> getAllHotelGroupDetails() throws Exception{
		return hotelGroupMastersDao.getAllHotelGroupDetails();
	}
	

}
