/*
 * Spring component that forwards black-out save, search, update, delete and count calls to
 * HotelBlackOutDao. It adds no checks of its own.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.HotelBlackOutDao;
import com.tt.ts.hotel.model.HotelBlackOutModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HotelBlackOutManager {

	@Autowired
	HotelBlackOutDao hotelBlackOutDao;

	public int saveHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {
		return hotelBlackOutDao.saveHotelBlackOut(blackOutModel);
	}

	public List<Object> getHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {
		return hotelBlackOutDao.getHotelBlackOut(blackOutModel);
	}

	public void updateHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {
		hotelBlackOutDao.updateHotelBlackOut(blackOutModel);
	}

	public void deleteHotelBlackOut(HotelBlackOutModel blackOutModel) throws Exception {
		hotelBlackOutDao.deleteHotelBlackOut(blackOutModel);
	}

	public long getTotalHotelBlackOutSearchCount(HotelBlackOutModel blackOutModel) throws Exception {
		return hotelBlackOutDao.getTotalHotelBlackOutCount(blackOutModel);
	}

	/**
	 * Takes no input. Which rows change status, and how, is decided entirely inside the DAO.
	 */
	public void updateStatusOnValidityDate() throws Exception {
		hotelBlackOutDao.updateStatusOnValidityDate();
	}
}
