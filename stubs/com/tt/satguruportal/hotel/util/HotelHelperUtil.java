/* Stand-in for the customer portal's hotel helper (outside code, not in this project); filtered results are kept in Redis through RedisService. */
package com.tt.satguruportal.hotel.util;

import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.model.ChildBean;
import com.tt.satguruportal.hotel.model.HotelResultsRequestBean;
import com.tt.satguruportal.hotel.model.HotelSearchRequestBean;
import com.tt.satguruportal.hotel.model.HotelWidget;
import com.tt.satguruportal.hotel.model.HotelWidgetElement;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.bean.HotelSearchRespDataBean;
import com.tt.ws.rest.hotel.model.HotelSatguruModel;
import com.tt.ws.rest.hotel.services.HotelServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.stereotype.Component;

@Component("portalHotelHelperUtil")
public class HotelHelperUtil<T> {

	/** Seconds that filtered results stay in the cache. */
	private static final int FILTER_CACHE_SECONDS = 30 * 60;

	private static ObjectMapper mapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return mapper;
	}

	/** The client address: the first X-Forwarded-For entry, else the remote address. */
	public static String getClientIp(HttpServletRequest request) {
		return com.tt.nc.travisca.util.HotelHelperUtil.getClientIp(request);
	}

	/** Reads the JSON into the given class; null when it cannot be read. */
	@SuppressWarnings("unchecked")
	public T convertJSONIntoObject(String json, Class<?> type) {
		return (T) new com.tt.satguruportal.util.common.HelperUtil().convertJSONIntoObject(json, type);
	}

	/** JSON text of the object; null when it cannot be written. */
	public static String convertObjectIntoJson(Object object) {
		return com.tt.satguruportal.common.util.CommonPortalUtil.convertObjectIntoJson(object);
	}

	/** Nights between check-in and check-out (dd/MM/yyyy); 0 when they cannot be read. */
	public static int getDuration(String checkIn, String checkOut) {
		return com.tt.nc.travisca.util.HotelHelperUtil.getDuration(checkIn, checkOut);
	}

	/**
	 * The price search request as JSON: the search of the widget (dates, destination, guests per
	 * room), the session, the client address, and the agency code (the branch code when the agent
	 * has no agency).
	 */
	public String prepareHotelSearchReq(HotelWidget hotelWidget, String sessionId, String ipAddress, HotelBookService hotelBookService,
			String suppProductJson, HttpServletRequest request, RedisService redisService, UserSessionBean userSessionBean,
			HotelSearchRequestBean hotelSearchRequestBean) {
		Map<String, Object> search = new LinkedHashMap<String, Object>();
		search.put("sessionId", sessionId);
		search.put("clientIP", ipAddress);
		search.put("branchId", userSessionBean.getBranchId());
		search.put("agencyCode", userSessionBean.getAgencyCode() != null && !userSessionBean.getAgencyCode().isEmpty()
				? userSessionBean.getAgencyCode() : userSessionBean.getBranchCode());
		search.put("checkInDate", hotelWidget.getCheckInDate());
		search.put("checkOutDate", hotelWidget.getCheckOutDate());
		search.put("noOfNights", hotelWidget.getNoOfDays());
		search.put("cityName", hotelWidget.getCityName());
		search.put("countryName", hotelWidget.getCountryName());
		search.put("nationality", hotelWidget.getNationalityCode());
		search.put("residence", hotelWidget.getResidenceCode());
		List<Map<String, Object>> rooms = new ArrayList<Map<String, Object>>();
		if (hotelWidget.getHotelWidgetElement() != null) {
			for (HotelWidgetElement element : hotelWidget.getHotelWidgetElement()) {
				Map<String, Object> room = new LinkedHashMap<String, Object>();
				room.put("noOfAdults", element.getNoOfAdults());
				List<Integer> childAges = new ArrayList<Integer>();
				if (element.getChildAges() != null) {
					for (ChildBean child : element.getChildAges()) {
						childAges.add(child.getAge());
					}
				}
				room.put("childAges", childAges);
				rooms.add(room);
			}
		}
		search.put("rooms", rooms);
		return convertObjectIntoJson(search);
	}

	/** The hotels of the static search that the supplier priced, with the supplier's price, in the order of the static search. */
	public List<HotelSatguruModel> getFilteredHotelResults(List<HotelSatguruModel> staticResults, HotelSearchRespDataBean priceResponse,
			HotelResultsRequestBean resultsReqBean, AgentService agentService, UserSessionBean userSessionBean,
			HotelServices hotelServices, RuleSimulationService ruleSimulationService, HttpServletRequest request) {
		List<HotelSatguruModel> filtered = new ArrayList<HotelSatguruModel>();
		if (staticResults == null || priceResponse == null || priceResponse.getHotelModel() == null) {
			return filtered;
		}
		Map<Integer, HotelSatguruModel> priced = new HashMap<Integer, HotelSatguruModel>();
		for (HotelSatguruModel hotel : priceResponse.getHotelModel()) {
			priced.put(hotel.getHotelId(), hotel);
		}
		for (HotelSatguruModel hotel : staticResults) {
			if (priced.containsKey(hotel.getHotelId())) {
				hotel.setTotalPrice(priced.get(hotel.getHotelId()).getTotalPrice());
				filtered.add(hotel);
			}
		}
		return filtered;
	}

	/** Filtered results kept for the same search, agency and kind of filter; null when none are kept. */
	public static List<HotelSatguruModel> getFilteredResultsCache(HotelResultsRequestBean resultsReqBean, AgentService agentService,
			HotelServices hotelServices, RuleSimulationService ruleSimulationService, UserSessionBean userSessionBean, String filterType) {
		try {
			String json = new RedisService().get(filterCacheKey(resultsReqBean, userSessionBean, filterType));
			if (json == null) {
				return null;
			}
			return mapper().readValue(json, new TypeReference<List<HotelSatguruModel>>() {
			});
		} catch (Exception e) {
			TTPortalLog.printStackTrace(103, e);
			return null;
		}
	}

	/** Keeps the filtered results for the same search, agency and kind of filter. */
	public static void setFilteredResultsCache(HotelResultsRequestBean resultsReqBean, HotelServices hotelServices,
			RuleSimulationService ruleSimulationService, UserSessionBean userSessionBean, List<HotelSatguruModel> results,
			String filterType) {
		try {
			new RedisService().setex(filterCacheKey(resultsReqBean, userSessionBean, filterType), FILTER_CACHE_SECONDS,
					new ObjectMapper().writeValueAsString(results));
		} catch (Exception e) {
			TTPortalLog.printStackTrace(103, e);
		}
	}

	private static String filterCacheKey(HotelResultsRequestBean resultsReqBean, UserSessionBean userSessionBean, String filterType)
			throws Exception {
		String search = new ObjectMapper().writeValueAsString(resultsReqBean.getSearchStaticReqBean()) + "|"
				+ userSessionBean.getBranchId() + "|" + userSessionBean.getAgencyCode();
		return "HOTEL_FILTER_" + filterType + "_" + Integer.toHexString(search.hashCode());
	}
}
