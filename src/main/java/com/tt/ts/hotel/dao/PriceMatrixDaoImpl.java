/*
 * Answers the price-matrix lookups with HQL through the generic DAO. getRatePlan loads every
 * HotelRatePlanModel row. getRoomType returns base price, double occupancy and extra bed price per
 * room type, narrowed to a single room id when the model carries one.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelRatePlanModel;
import com.tt.ts.hotel.model.PriceMatrixModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class PriceMatrixDaoImpl extends GenericDAOImpl<Object, Long> implements PriceMatrixDao {

	@Override
	public List<HotelRatePlanModel> getRatePlan() throws Exception {
		// The "1=1" predicate matches every row, so all rate plans are returned.
		String searchRatePlanQuery = "FROM HotelRatePlanModel a where 1=1 ";
		List<Object> parameterList = new ArrayList<Object>();
		return (List<HotelRatePlanModel>) this.fetchWithHQL(searchRatePlanQuery, parameterList);
	}

	@Override
	public List<Object[]> getRoomType(PriceMatrixModel priceMatrixModel) throws Exception {
		String searchRoomTypeQuery = "SELECT a.basePrice,a.doubleOccupancy,a.extraBedPrices FROM HotelRoomTypeModel a where 1=1 ";
		List<Object> parameterList = new ArrayList<Object>();
		// With no model or no room type id, rows for all room types come back, each as an Object[]
		// of the three selected values.
		if(priceMatrixModel != null && priceMatrixModel.getRoomTypeId() != null) {
			searchRoomTypeQuery += " AND a.hotelRoomId =" + priceMatrixModel.getRoomTypeId();
		}
		return (List<Object[]>) this.fetchWithHQL(searchRoomTypeQuery, parameterList);
	}

	

}
