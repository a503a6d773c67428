/*
 * Declares the lookups used for the price matrix: all rate plans, and price columns of room types
 * optionally narrowed by a model.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.PriceMatrixModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface PriceMatrixDao {

	List<HotelRatePlanModel> getRatePlan() throws Exception;

	List<Object[]> getRoomType(PriceMatrixModel priceMatrixModel) throws Exception;
	

}
