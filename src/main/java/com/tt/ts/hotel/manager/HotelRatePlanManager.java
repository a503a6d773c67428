/*
 * Spring service layer for hotel rate plans. Each public method passes its arguments unchanged to
 * the injected HotelRatePlanDao and returns what it returns, so all querying, validation and
 * persistence happen there. Exceptions from the DAO pass through as they are, since every method
 * declares throws Exception and catches nothing.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelRatePlanDao;
import com.tt.ts.hotel.model.HotelRatePlanModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelRatePlanManager {

	/**
	 * Spring fills this by field injection. An instance created with new outside the container
	 * leaves it null, and every method would then throw NullPointerException.
	 */
	@Autowired
	HotelRatePlanDao hotelRatePlanDao;

	public int saveHotelRatePlan(HotelRatePlanModel hotelRatePlanModel) throws Exception{
		return hotelRatePlanDao.saveHotelRatePlan(hotelRatePlanModel);
	}
	
	public boolean checkUniqueColumn(int agencyId, String planName) throws Exception{
		return hotelRatePlanDao.checkUniqueColumn(agencyId,planName);
	}
	
	public List<HotelRatePlanModel> getRatePlan(HotelRatePlanModel hotelRatePlanModel) throws Exception {
		return hotelRatePlanDao.getRatePlan(hotelRatePlanModel);
	}
	
	public void updateRatePlan(HotelRatePlanModel hotelRatePlanModel) throws Exception{
		hotelRatePlanDao.updateRatePlan(hotelRatePlanModel);
	}

	public List<HotelRatePlanModel> getActiveRatePlan(HotelRatePlanModel hotelRatePlanModel) throws Exception {
		return hotelRatePlanDao.getActiveRatePlan(hotelRatePlanModel);
	}
	public long getTotalHotelRatePlanSearchCount(HotelRatePlanModel hotelRatePlanModel) throws Exception{
		return hotelRatePlanDao.getTotalHotelRatePlanCount(hotelRatePlanModel);
	}
	public String getHotelRoomBasePrice(String hotelRateId) throws Exception{
		 return hotelRatePlanDao.getHotelRoomBasePrice(hotelRateId);
	}
	public void updateStatusOnValidityDate() throws Exception{
		hotelRatePlanDao.updateStatusOnValidityDate();
	}
	
	
}
