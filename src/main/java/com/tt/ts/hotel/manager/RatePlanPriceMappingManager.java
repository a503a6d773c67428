/*
 * Delegates reads and writes of per-date room rate prices for a rate plan to
 * RatePlanPriceMappingDao. Each argument, including the check-in and check-out dates, is passed
 * through unchanged.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.RatePlanPriceMappingDao;
import com.tt.ts.hotel.model.RoomRatePriceModel;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RatePlanPriceMappingManager {

	@Autowired
	RatePlanPriceMappingDao ratePlanPriceMappingDao;

	public List<RoomRatePriceModel> getRoomRatePriceByDate(String ratePlanId, String roomType) throws Exception{
		return ratePlanPriceMappingDao.getRoomRatePriceByDate(ratePlanId,roomType);
	}

	/**
	 * Update and save take the same four arguments. Which of the two to call for a given date
	 * range is not decided here.
	 */
	public void updateRoomRatePrice(RoomRatePriceModel roomRatePriceModel,Date checkInDate,Date checkOutDate,String ratePlanId) throws Exception{
		ratePlanPriceMappingDao.updateRoomRatePrice(roomRatePriceModel,checkInDate,checkOutDate,ratePlanId);
		
	}

	public int saveRoomRatePrice(RoomRatePriceModel roomRatePriceModel, Date checkInDate, Date checkOutDate, String ratePlanId) throws Exception{
		return ratePlanPriceMappingDao.saveRoomRatePrice(roomRatePriceModel,checkInDate,checkOutDate,ratePlanId);
	}
	/**
	 * The date arrives as a String, not the Date that save and update use, so any formatting
	 * happens before this call or inside the DAO.
	 */
	public int checkDateInDb(String date, String hotelRoomId) throws Exception{
		return	ratePlanPriceMappingDao.checkDateInDb(date, hotelRoomId);
	}
	
	
}
