/* Stand-in for the supplier REST module's HotelServices, the hotel search (outside code, not in this project). Static hotel data comes from the same database, prices from the hotel supplier. */
package com.tt.ws.rest.hotel.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.hotel.model.HotelMasterModel;
import com.tt.ts.rest.common.util.CommonUtil;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.bean.HotelSearchReqDataBean;
import com.tt.ws.rest.hotel.bean.HotelSearchRespDataBean;
import com.tt.ws.rest.hotel.model.HotelSatguruModel;
import com.ws.client.StandInClient;
import com.ws.services.hotel.bean.HotelSearchRequestBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class HotelServices {

	private static final int PAGE_SIZE = 50;

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/**
	 * Active hotels of the requested city (its destination code or its city's name, when one is
	 * given) whose name contains the requested name, and, when a position and a distance in km are
	 * given, that lie within that distance; one page of PAGE_SIZE hotels.
	 */
	public HotelSearchRespDataBean searchHotelStaticInfo(HotelSearchReqDataBean requestBean) {
		HotelSearchRespDataBean responseBean = new HotelSearchRespDataBean();
		List<HotelSatguruModel> hotels = new ArrayList<HotelSatguruModel>();
		try {
			String name = requestBean.getHotelName() != null ? requestBean.getHotelName().trim().toLowerCase() : "";
			String city = requestBean.getCityName() != null ? requestBean.getCityName().trim().toLowerCase() : "";
			List<?> rows = dao.fetchWithHQL("from HotelMasterModel h where h.status = 1 and lower(h.hotelName) like ? and (? = ''"
					+ " or lower(h.hotelDestinationCode) = ? or h.hotelCityId in (select c.id from HotelPopularDestinationModel c where lower(c.commonCityName) = ?))"
					+ " order by h.hotelName", Arrays.asList((Object) ("%" + name + "%"), city, city, city));
			int page = 1;
			try {
				page = Math.max(1, Integer.parseInt(requestBean.getPageNumber()));
			} catch (Exception e) {
				page = 1;
			}
			int skip = (page - 1) * PAGE_SIZE;
			for (Object row : rows) {
				HotelMasterModel hotel = (HotelMasterModel) row;
				if (!near(requestBean, hotel)) {
					continue;
				}
				if (skip-- > 0) {
					continue;
				}
				HotelSatguruModel model = new HotelSatguruModel();
				BeanUtils.copyProperties(hotel, model);
				hotels.add(model);
				if (hotels.size() == PAGE_SIZE) {
					break;
				}
			}
		} catch (Exception e) {
			TTLog.printStackTrace(34, e);
		}
		responseBean.setHotelModel(hotels);
		return responseBean;
	}

	private static boolean near(HotelSearchReqDataBean requestBean, HotelMasterModel hotel) {
		if (requestBean.getLatitude() == null || requestBean.getLongitude() == null || requestBean.getGeoDistance() == null
				|| requestBean.getGeoDistance() <= 0) {
			return true;
		}
		if (hotel.getLatitude() == null || hotel.getLongitude() == null) {
			return false;
		}
		double lat1 = Math.toRadians(requestBean.getLatitude()), lat2 = Math.toRadians(hotel.getLatitude());
		double dLat = lat2 - lat1, dLon = Math.toRadians(hotel.getLongitude() - requestBean.getLongitude());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) <= requestBean.getGeoDistance();
	}

	/**
	 * Sends the price search to the hotel supplier. The request is given the key under which its
	 * results are kept, made from its content, before it is sent.
	 */
	public HotelSearchRespDataBean searchHotel(HotelSearchRequestBean requestBean, RuleSimulationService ruleSimulationService,
			UserSessionBean userSessionBean, HttpServletRequest request) {
		try {
			requestBean.setHotelSearchKey(null);
			requestBean.setHotelSearchKey("HTL_" + Integer.toHexString(CommonUtil.convertIntoJson(requestBean).hashCode()));
			return StandInClient.postJson("supplier.ws.url", "/hotel/search", requestBean, HotelSearchRespDataBean.class);
		} catch (Exception e) {
			TTLog.printStackTrace(34, e);
			return new HotelSearchRespDataBean();
		}
	}
}
