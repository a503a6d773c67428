/*
 * Exposes two reads from PriceMatrixDao: rate plans, which take no filter argument, and room-type
 * rows filtered by the given model.
 */
package com.tt.ts.hotel.manager;

import com.tt.ts.hotel.dao.PriceMatrixDao;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.PriceMatrixModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PriceMatrixManager {

	@Autowired
	PriceMatrixDao priceMatrixDao;

	public List<HotelRatePlanModel> getRatePlan() throws Exception{
		return priceMatrixDao.getRatePlan();
	}
	
	/**
	 * Each Object[] is an untyped row whose column order is set by the DAO.
	 */
	public List<Object[]> getRoomType(PriceMatrixModel priceMatrixModel) throws Exception{
		return priceMatrixDao.getRoomType(priceMatrixModel);
	}
	
	
	
}
