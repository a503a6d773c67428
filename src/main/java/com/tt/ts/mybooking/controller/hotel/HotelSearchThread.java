/*
 * Builds a hotel search request from a widget and the user's session, then runs a search that
 * fetches static hotel data and supplier prices in parallel, filters them together, caches the
 * filtered list and returns the first ten as JSON. run() waits one second, builds the request with
 * hotelListing, then calls getHotelResults with a null servlet request and discards its result.
 * The filtered-results cache is checked first, and when it already holds entries no search runs
 * and null is returned. The two worker threads share a ResultBean, each filling a different field,
 * and the request bean, into which the price thread writes the cache key.
 */
package com.tt.ts.mybooking.controller.hotel;

import com.google.gson.Gson;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.agent.model.AgencyMarkup;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.model.HotelResultsRequestBean;
import com.tt.satguruportal.hotel.model.HotelSearchRequestBean;
import com.tt.satguruportal.hotel.model.HotelWidget;
import com.tt.satguruportal.hotel.model.ResultBean;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.hotel.service.HotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.satguruportal.hotel.util.HotelRestUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.bean.HotelSearchReqDataBean;
import com.tt.ws.rest.hotel.bean.HotelSearchRespDataBean;
import com.tt.ws.rest.hotel.model.HotelSatguruModel;
import com.tt.ws.rest.hotel.services.HotelServices;
import com.ws.services.flight.config.ServiceConfigModel;
import com.ws.services.util.CallLog;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

public class HotelSearchThread implements Runnable {

	private AgencyDetailService agencyDetailService;
	private HotelBookService service;
	private HotelHelperUtil hotelutil;
	private RedisService redisService;
	private RuleSimulationService ruleSimulationService;
	private AgentService agentServices;
	private HotelService hotelService;
	private HotelServices hotelRestServices;
	private HotelWidget hotelWidget;
	private UserSessionBean userSessionBean;
	private String ipAddress;

	public HotelSearchThread(AgencyDetailService agencyDetailService, HotelBookService service,
			HotelHelperUtil hotelutil, RedisService redisService, RuleSimulationService ruleSimulationService,
			AgentService agentServices, HotelService hotelService, HotelServices hotelRestServices,
			HotelWidget hotelWidget, UserSessionBean userSessionBean, String ipAddress) {

		this.agencyDetailService = agencyDetailService;
		this.service = service;
		this.hotelutil = hotelutil;
		this.redisService = redisService;
		this.ruleSimulationService = ruleSimulationService;
		this.agentServices = agentServices;
		this.hotelService = hotelService;
		this.hotelRestServices = hotelRestServices;
		this.hotelWidget = hotelWidget;
		this.userSessionBean = userSessionBean;
		this.ipAddress = ipAddress;
	}

	@Override
	public void run() {
		try {
			// An interrupt during this sleep ends run before any search starts.
			Thread.sleep(1000);

		HotelResultsRequestBean hotelResultsRequestBean = hotelListing(hotelWidget, userSessionBean);
		// The null request is forwarded to searchHotel and getFilteredHotelResults; the returned
		// JSON is dropped, so a run's lasting effect is the cache write.
		getHotelResults(hotelResultsRequestBean, null);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public HotelResultsRequestBean hotelListing(HotelWidget hotelWidget, UserSessionBean userSessionBean) {

		int noOfDays = 0;
		HotelResultsRequestBean hotelResultsRequestBean = new HotelResultsRequestBean();
		// get Available no of days
		if (hotelWidget.getCheckInDate() != null && hotelWidget.getCheckOutDate() != null) {
			noOfDays = HotelHelperUtil.getDuration(hotelWidget.getCheckInDate(), hotelWidget.getCheckOutDate());
			hotelWidget.setNoOfDays(noOfDays);
		}
		try {
			// Generate Service Call String JSON
			String suppProductJson = userSessionBean.getProductSupplierJson(); // get Supplier Config
																				// Info from
																				// UserSessionBean

			HotelSearchRequestBean hotelSearchRequestBean = new HotelSearchRequestBean();
			com.tt.nc.travisca.util.HotelHelperUtil<Object> commonUtil = new com.tt.nc.travisca.util.HotelHelperUtil<Object>();
			// Builds the price search request as JSON with a fresh session id and the supplier
			// config from the session; it is parsed below into the price request bean.
			String priceJsonString = hotelutil.prepareHotelSearchReq(hotelWidget,
					com.tt.nc.travisca.util.HotelHelperUtil.getSessionId(), ipAddress, this.service, suppProductJson,
					null, this.redisService, userSessionBean, hotelSearchRequestBean);

			/*
			 * For Price Search Request Parsing
			 */
			com.ws.services.hotel.bean.HotelSearchRequestBean searchPriceRequestBean = (com.ws.services.hotel.bean.HotelSearchRequestBean) commonUtil
					.convertJSONWithUnknownIntoObject(priceJsonString,
							com.ws.services.hotel.bean.HotelSearchRequestBean.class);
			hotelResultsRequestBean.setSearchPriceRequestBean(searchPriceRequestBean);

			// Serializing the widget with Gson and parsing it into HotelSearchReqDataBean carries
			// over the fields whose names match.
			String jsonString = new Gson().toJson(hotelWidget); // Convert HotelWidget Object into String of JSON

			HotelSearchReqDataBean searchStaticReqBean = (HotelSearchReqDataBean) commonUtil
					.convertJSONWithUnknownIntoObject(jsonString, HotelSearchReqDataBean.class);
			/* For Static Data search Request */
			hotelResultsRequestBean.setSearchStaticReqBean(searchStaticReqBean);

			AgencyMarkup agencyMarkupModel = new AgencyMarkup();
			agencyMarkupModel.setStatus(1);
			agencyMarkupModel.setProductRefId(2);
			// parseInt throws on a non-numeric agent id; the catch below then leaves the markup
			// unset, while the price and static requests are already stored.
			agencyMarkupModel.setAgencyId(Integer.parseInt(userSessionBean.getAgentId()));
			hotelResultsRequestBean.setAgencyMarkup(agencyMarkupModel);

		} catch (Exception e) {
			// Failures are logged and the bean is returned with only the fields set before the
			// failure.
			TTLog.printStackTrace(34, e);
		}

		return hotelResultsRequestBean;

	}

	@RequestMapping(value = "getHotelResults", method = RequestMethod.POST, produces = "application/json", consumes = "application/json")
	public String getHotelResults(@RequestBody HotelResultsRequestBean resultsReqBean, HttpServletRequest request) {
		// For Filteration Start and End Time
		String filteredResults = null;
		long filterTotalTime = 0;
		long filterationStartTime = 0;
		long filterationEndTime = 0;
		long filterCacheEndTime = 0;
		long filterCacheTotalTime = 0;

		try {
			/*
			 * Check cached for Filtered Results
			 */
			List<HotelSatguruModel> satModelList = HotelHelperUtil.getFilteredResultsCache(resultsReqBean,
					this.agentServices, this.hotelRestServices, this.ruleSimulationService, userSessionBean, "allRec");
			// A null or empty cached list triggers a fresh search.
			if (satModelList == null || satModelList.isEmpty()) { // If Filtered Cache is empty or null
				/*
				 * For Static & Price Data Multi Thread Section
				 */
				ResultBean resultBean = new ResultBean();

				Runnable staticDataRunnable = () -> {
							/*
							 * Call First Thread to Get Static Data Results
							 */
							HotelSearchReqDataBean searchReqBean = resultsReqBean.getSearchStaticReqBean();
							// A blank name keeps the replaceAll call below from failing when no
							// hotel name was given.
							if (searchReqBean.getHotelName() == null) {

								searchReqBean.setHotelName("");
							}
							// This JSON is only logged; the service receives searchReqBean itself.
							// Commas are stripped and the ends trimmed, so "Paris, France "
							// becomes "Paris France".
							String searchInputJson = new StringBuilder().append("{" + "\"cityName\":" + "\"")
									.append(searchReqBean.getCityName().replaceAll(",", "").trim()).append("\",")
									.append("\"countryName\":" + "\"")
									.append(searchReqBean.getCountryName().replaceAll(",", "").trim()).append("\",")
									.append("\"hotelName\":" + "\"")
									.append(searchReqBean.getHotelName().replaceAll(",", "").trim()).append("\",")
									.append("\"pageNumber\":" + "\"").append(searchReqBean.getPageNumber()).append("\",")
									.append("\"latitude\":").append(searchReqBean.getLatitude()).append(",")
									.append("\"longitude\":").append(searchReqBean.getLongitude()).append(",")
									.append("\"geoDistance\":").append(searchReqBean.getGeoDistance()).append(",")
									.append("\"branchId\":" + "\"").append(userSessionBean.getBranchId()).append("\"}").toString();
							TTPortalLog.info(103, "HotelRestController.java searchInputJson  Json::" +searchInputJson);

							HotelSearchRespDataBean hotelDataBean = this.hotelRestServices.searchHotelStaticInfo(searchReqBean);
							// An exception in this thread is not caught here, so the static list
							// on resultBean stays unset and the main thread still continues after
							// join.
							resultBean.setStaticResultList(hotelDataBean.getHotelModel());
						};
				Runnable priceDataRunnable = () -> {
							/*
							 * Call Second Thread to Get Price Data Results
							 */
							com.ws.services.hotel.bean.HotelSearchRequestBean searchRequestBean = resultsReqBean.getSearchPriceRequestBean();
							String suppProductJson = userSessionBean.getProductSupplierJson(); // get Supplier Config Info from UserSessionBean
							// The supplier config comes from the session JSON on every search
							// rather than from the prepared request.
							ServiceConfigModel configModel = HotelRestUtil.prepareServiceConf(suppProductJson);
							searchRequestBean.setServiceConfigModel(configModel);

							searchRequestBean.setBranchId(userSessionBean.getBranchId());
							// The agency code falls back to the branch code when it is null or
							// empty.
							if (userSessionBean.getAgencyCode() != null && !userSessionBean.getAgencyCode().isEmpty()) {
								searchRequestBean.setAgencyCode(userSessionBean.getAgencyCode());
							} else {
								searchRequestBean.setAgencyCode(userSessionBean.getBranchCode());
							}
							HotelSearchRespDataBean priceResponse = this.hotelRestServices.searchHotel(searchRequestBean,
									this.ruleSimulationService, userSessionBean, request);

							// The key is read after the search call and stored on resultsReqBean,
							// which is later passed to getFilteredHotelResults and the cache
							// calls.
							String cacheKey = searchRequestBean.getHotelSearchKey();
							TTPortalLog.info(103, "HotelHelperUtil.java Supplier Price Result Key:::" + cacheKey);

							resultsReqBean.setSuppPriceResultCacheKey(cacheKey);
							resultBean.setPriceRespBean(priceResponse);
						};

				Thread staticDataThread = new Thread(staticDataRunnable);
				Thread priceDataThread = new Thread(priceDataRunnable);
				/*
				 * Start threads
				 */
				staticDataThread.start();
				// Both threads start before either join, so the two service calls overlap and the
				// wait is about as long as the slower one.
				priceDataThread.start();
				/*
				 * Wait for completion
				 */
				staticDataThread.join();
				// Returning from join makes each thread's writes to resultBean and resultsReqBean
				// visible here; both joins are needed before either field is read.
				priceDataThread.join();

				HotelSearchRespDataBean priceResultObj = resultBean.getPriceRespBean();
				List<HotelSatguruModel> satModelListResult = resultBean.getStaticResultList();
				filterationStartTime = System.currentTimeMillis(); // get Filteration Start Time

				// Static and price results are combined here with the agency services and rule
				// simulation.
				List<HotelSatguruModel> hotelFiteredResultList = this.hotelutil.getFilteredHotelResults(
						satModelListResult, priceResultObj, resultsReqBean, this.agentServices, userSessionBean,
						this.hotelRestServices, this.ruleSimulationService,request);
				// Only the first ten entries are returned: a filtered list of 35 yields JSON of
				// ten, while the full list of 35 is cached below.
				filteredResults = HotelHelperUtil
						.convertObjectIntoJson(hotelFiteredResultList.stream().limit(10).collect(Collectors.toList()));

				// An empty filtered list skips the cache save and the timing log, so the next call
				// searches again.
				if (!hotelFiteredResultList.isEmpty()) { // If hotel Filtered Results list is not empty

					filterationEndTime = System.currentTimeMillis(); // get Filteration End Time
					filterTotalTime = (filterationEndTime - filterationStartTime) / 1000; // get Total time for Hotel Filteration
					/*
					 * Saving Filtered Results into CACHE
					 */
					HotelHelperUtil.setFilteredResultsCache(resultsReqBean, this.hotelRestServices, this.ruleSimulationService,
							userSessionBean, hotelFiteredResultList, "allRec");
					filterCacheEndTime = System.currentTimeMillis(); // get Filteration Cache End Time
					// Measured from the start of filtering, so it includes both filtering and the
					// cache save.
					filterCacheTotalTime = (filterCacheEndTime - filterationStartTime) / 1000; // get Total time after Fetched Cached Save for Hotel Results
					CallLog.info(103,
							"Hotel Filteration Start Time::::" + (filterationStartTime / 1000) + "  Hotel Filteration End Time::::"
									+ (filterationEndTime / 1000) + "  Hotel Filteration Total Time (s)::" + filterTotalTime
									+ "  Total time after Filtered Cache Save Time::::" + filterCacheTotalTime);
				}
			}
		} catch (Exception e) {
			// filteredResults keeps any value set before the exception, so a failure during the
			// cache save still returns the ten-entry JSON.
			TTPortalLog.printStackTrace(34, e);
		}
		// A case-insensitive "No Results" string is wrapped in a JSON object; a null result passes
		// through unchanged.
		if("No Results".equalsIgnoreCase(filteredResults)) {
			filteredResults="{\"result\":\"No Results\"}";
		}
		return filteredResults;
	}

}
