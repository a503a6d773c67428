/*
 * Declares the data access operations for hotel group master records: saving, filtered and paged
 * listing with a matching count, lookup by id, update, and two unfiltered listings.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelGroupMasterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelGroupMastersDao {

	public int saveHotelMastersGrp(HotelGroupMasterModel model);

	public List<HotelGroupMasterModel> getAllHotelGroupDetails(HotelGroupMasterModel model) throws Exception;
		
	/**
	 * In the implementation shown, the first argument is executed as raw SQL and the group is then
	 * reloaded by the id in the second argument.
	 */
	public HotelGroupMasterModel getHotelGroupStatusDetails(String string, String hotelId) throws Exception;
	
	public HotelGroupMasterModel getHotelGroupDetailsById(HotelGroupMasterModel model, String hotelGrpId) throws Exception;
	
	public HotelGroupMasterModel updateHotelGroupDetailsById(HotelGroupMasterModel model) throws Exception;

	public long getTotalHotelMasterCount(HotelGroupMasterModel model) throws Exception;
	
	public List<HotelGroupMasterModel> getAllHotelGroupDetailsJson() throws Exception;
	
	public List<HotelGroupMasterModel> getAllHotelGroupDetails() throws Exception;
}
