/*
 * Builds hotel inventory screen data: the cities that have hotels, per-room-type inventory rows
 * and their total count, all read through InventoryListManager. Results come back in a ResultBean,
 * with failures logged and marked by iserror. getInventoryList maps each raw Object[] row from the
 * manager into an InventoryListSearchResultModel, deriving sold rooms as total minus available.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.hotel.manager.InventoryListManager;
import com.tt.ts.hotel.model.InventoryListModel;
import com.tt.ts.hotel.model.InventoryListSearchResultModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class InventoryListService {
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	private InventoryListManager inventoryListManager;

	/**
	 * Each city id from the manager is resolved to a CityBean one at a time and appended to the
	 * caller's model, which is then returned as the result object. The model's city list must
	 * already be non-null; it is added to, not replaced.
	 */
	public ResultBean getHotelCityList(InventoryListModel inventoryListModel) {
		ResultBean resultBean = new ResultBean();
		List<String> cityList = null;
		List<Object> cityBeanList = new ArrayList<Object>();
		try {
			cityList = inventoryListManager.getHotelCityList();
			if (cityList != null && !cityList.isEmpty()) {
				for (Object cityIdObj : cityList) {
					if (cityIdObj != null) {
						CityBean cityBean = inventoryListManager.fetchCityByCityId((Integer) cityIdObj);
						if (cityBean != null) {
							inventoryListModel.getCityBeanList().add(cityBean);
						}
					}
				}
			}

			resultBean.setResultObject(inventoryListModel);
			resultBean.setIserror(false);
		} catch (Exception exp) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp);
		}
		return resultBean;
	}

	public ResultBean getInventoryList(InventoryListModel inventoryListModel) {
		ResultBean resultBean = new ResultBean();
		List inventoryList = new ArrayList<Object[]>();
		List<InventoryListSearchResultModel> inventorySearchList = new ArrayList<InventoryListSearchResultModel>();
		try {
			inventoryList = inventoryListManager.getInventoryList(inventoryListModel);
			if (inventoryList != null && !inventoryList.isEmpty()) {
				for (Object row : inventoryList) {
					InventoryListSearchResultModel inventoryListSearchResultModel = new InventoryListSearchResultModel();
					// Rows are positional: index 0 is the hotel name, 1 the group name, 2 the room
					// type name, 3 total rooms, 4 available rooms, 6 the room type id and 7 the
					// city name. If the query changes its column order, these casts break.
					Object[] o = (Object[]) row;
					Object hotelNameObj = o[0];
					Object hotelGroupNameObj = o[1];
					Object roomTypeNameObj = o[2];
					Object totalRoomObj = o[3];
					Object availableRoomObj = o[4];
					Object availRoomObj = o[5];
					Object roomTypeIdObj = o[6];
					Object cityNameObj = o[7];

					String hotelName = hotelNameObj != null ? (String) hotelNameObj : "";
					String hotelGroupName = hotelGroupNameObj != null ? (String) hotelGroupNameObj : "";
					String roomTypeName = roomTypeNameObj != null ? (String) roomTypeNameObj : "";
					// Total rooms pass through BigDecimal, so any numeric type or numeric string
					// works. Fractions are truncated and null counts as 0.
					BigDecimal bg = new BigDecimal(totalRoomObj != null ? String.valueOf(totalRoomObj) : "0.00");
					int totalRooms = bg.intValue();
					int availRooms = 0;
					// With both dates set, the available count may be any numeric type. Without
					// them it must be a Double, and any other type throws ClassCastException,
					// failing the whole list with TSCURR1003.
					if (inventoryListModel.getFromDate() != null && inventoryListModel.getToDate() != null) {
						bg = new BigDecimal(availableRoomObj != null ? String.valueOf(availableRoomObj) : "0.00");
						availRooms = bg.intValue();
					} else {
						Double d = availableRoomObj != null ? (Double) availableRoomObj : Double.valueOf(0.00);
						availRooms = d.intValue();
					}
					// The (int) cast on an Object unboxes an Integer; a Long or any other type
					// throws.
					int roomTypeId = roomTypeIdObj != null ? (int) roomTypeIdObj : 0;
					String cityName = cityNameObj != null ? (String) cityNameObj : "";
					inventoryListSearchResultModel.setHotelName(hotelName);
					inventoryListSearchResultModel.setHotelGroupName(hotelGroupName);
					inventoryListSearchResultModel.setRoomTypeName(roomTypeName);
					inventoryListSearchResultModel.setTotalRooms(totalRooms);
					// Sold rooms are derived: for example, 20 total and 7 available give 13 sold.
					inventoryListSearchResultModel.setSoldRooms(totalRooms - availRooms);
					inventoryListSearchResultModel.setAvailableRooms(availRooms);
					inventoryListSearchResultModel.setRoomTypeId(roomTypeId);
					inventoryListSearchResultModel.setCityName(cityName);

					inventorySearchList.add(inventoryListSearchResultModel);

				}
			}
			// The list is set even when empty, so finding no rows is not treated as an error.
			resultBean.setResultList(inventorySearchList);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * Uses the same long-to-int conversion as the tax count, so overflow or any manager failure
	 * yields 0.
	 */
	public int getInventorySearchCount(InventoryListModel inventoryListModel) {
		Integer totalCount = 0;
		try {
			long count = inventoryListManager.getTotalInventorySearchCount(inventoryListModel);
			totalCount = Integer.valueOf(new StringBuilder(String.valueOf(count)).toString());
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
		return totalCount.intValue();
	}

}
