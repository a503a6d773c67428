/*
 * Data access contract for hotel blackout records. It covers saving, searching, updating, deleting
 * and counting them, and a parameterless operation that updates statuses based on validity dates.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelBlackOutModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelBlackOutDao {

	int saveHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception;

	List<Object> getHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception; 
	
	void updateHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception; 
	
	void deleteHotelBlackOut(HotelBlackOutModel blackOutModel)  throws Exception;

	long getTotalHotelBlackOutCount(HotelBlackOutModel blackOutModel) throws Exception;

	void updateStatusOnValidityDate() throws Exception;

}
