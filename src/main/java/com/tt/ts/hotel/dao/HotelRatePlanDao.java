package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelRatePlanModel;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 
 * @description It represents an interface and serves as an interface for rate
 *              plan related tasks of Hotel DAO
 * @category rate plan
 */

@Repository
public interface HotelRatePlanDao {

	/**
	 * Saves the given hotel rate plan.
	 * @param ratePlanModel
	 *            see also {@code com.tt.ts.hotel.model.HotelRatePlanModel}
	 * @throws Exception
	 */
	public int saveHotelRatePlan(HotelRatePlanModel ratePlanModel) throws Exception;

	public boolean checkUniqueColumn(int columnId, String columnValue) throws Exception;

	public List<HotelRatePlanModel> getRatePlan(HotelRatePlanModel pageAmenityModel)
			throws Exception;

	public List<HotelRatePlanModel> getActiveRatePlan(HotelRatePlanModel model)
			throws Exception;

	public void updateRatePlan(HotelRatePlanModel model) throws Exception;

	public long getTotalHotelRatePlanCount(HotelRatePlanModel model) throws Exception;

	/**
	 * Dao method to fetch the room base price.
	 * @param roomId
	 * @throws Exception
	 */
	public String getHotelRoomBasePrice(String roomId) throws Exception;

	/**
	 * Dao method to update the status according to the current date.
	 * @throws Exception
	 */
	public void updateStatusOnValidityDate() throws Exception;
}
