/*
 * Declares the data operations for room rate prices: fetching prices for a date range given as
 * strings, updating or saving a price over a date range with a base price, and checking a string
 * date range against stored data.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.RoomRatePriceModel;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RatePlanPriceMappingDao {

	List<RoomRatePriceModel> getRoomRatePriceByDate(String fromDate, String toDate) throws Exception;

	void updateRoomRatePrice(RoomRatePriceModel roomRatePrice, Date fromDate, Date toDate, String basePrice) throws Exception;

	int saveRoomRatePrice(RoomRatePriceModel roomRatePrice, Date fromDate, Date toDate, String basePrice) throws Exception;

	int checkDateInDb(String from, String to)throws Exception;

}
