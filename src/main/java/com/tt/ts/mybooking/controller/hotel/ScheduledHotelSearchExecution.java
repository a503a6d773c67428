/*
 * Runs a recurring job that turns recent booking data into synthetic hotel searches and submits
 * each one to a worker pool. beepForAnHour reads the pool size, initial delay and interval from
 * the supplied map and schedules one task. On each tick the task reloads its limits from
 * hotelRedisThreadService for this host's IP address. It goes on only when getThreadRunningStatus
 * returns false, and then records the run with insertRunningRedisThread. Every combination of
 * agency, destination, stay dates, pax mix, nationality and user agent becomes a HotelWidget,
 * which runs as a HotelSearchThread on a fixed pool. Last, a HotelRedisUpdateThread gets that
 * pool, the number of submitted searches and the start time.
 */
package com.tt.ts.mybooking.controller.hotel;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.model.ChildBean;
import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.satguruportal.hotel.model.HotelWidget;
import com.tt.satguruportal.hotel.model.HotelWidgetElement;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.hotel.service.HotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.hotel.service.HotelRedisThreadService;
import com.tt.ts.mybooking.model.HotelAgencyAgentModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.services.HotelServices;
import com.ws.services.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import org.springframework.context.MessageSource;

class ScheduledHotelSearchExecution {
	
	/**
	 * Keys into the configuration maps. Each value is parsed with Integer.valueOf, so a missing or
	 * non-numeric entry throws a NumberFormatException.
	 */
	private static final String REDIS_HOTEL_AGENCIES_LIMIT = "REDIS_HOTEL_AGENCIES_LIMIT";
	private static final String REDIS_HOTEL_DESTINATIONS_LIMIT = "REDIS_HOTEL_DESTINATIONS_LIMIT";
	private static final String REDIS_HOTEL_CHECKIN_DATES_LIMIT = "REDIS_HOTEL_CHECKIN_DATES_LIMIT";
	private static final String REDIS_HOTEL_PAX_COMBINATION_LIMIT = "REDIS_HOTEL_PAX_COMBINATION_LIMIT";
	private static final String REDIS_HOTEL_NATIONALITY_LIMIT = "REDIS_HOTEL_NATIONALITY_LIMIT";
	private static final String REDIS_HOTEL_NEW_POOL_SIZE = "REDIS_HOTEL_NEW_POOL_SIZE";
	private static final String REDIS_HOTEL_FIXED_POOL_SIZE = "REDIS_HOTEL_FIXED_POOL_SIZE";
	private static final String REDIS_TIME_INTERVAL = "REDIS_TIME_INTERVAL";
	private static final String REDIS_INITIAL_DELAY_TIME = "REDIS_INITIAL_DELAY_TIME";
	
	
	/**
	 * Only the pool size, initial delay and interval come from keyValueMap, and they are read once
	 * here. The per-run limits come from a fresh map on every tick.
	 */
	public void beepForAnHour(AgencyDetailService agencyDetailService, HotelBookService service, HotelHelperUtil hotelutil, RedisService redisService, RuleSimulationService ruleSimulationService, AgentService agentServices, HotelService hotelService, HotelServices hotelRestServices, HotelRedisThreadService hotelRedisThreadService, MessageSource messageSource, HashMap<String, String> keyValueMap){
		final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(Integer.valueOf(keyValueMap.get(REDIS_HOTEL_NEW_POOL_SIZE)));

		final Runnable beeper =  new Runnable() {
			public void run() {
				String ipAddress = com.tt.nc.travisca.util.HotelHelperUtil.getIpAddress();
				try {
				// The map is reloaded on every tick, so changes to the limits and pool size take
				// effect without rescheduling.
				HashMap<String, String> keyValueMapEachThread = hotelRedisThreadService.getKeyValues(messageSource, ipAddress);
				// A new fixed pool is built on every tick, before the running-status check, so it
				// is built even on ticks that do no work.
				ExecutorService executor = Executors.newFixedThreadPool(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_FIXED_POOL_SIZE)));
					boolean threadRunningStatus = hotelRedisThreadService.getThreadRunningStatus();
					// A run goes ahead only when getThreadRunningStatus returns false.
					if(!threadRunningStatus) {
						long startTime = System.currentTimeMillis();
						RedisSchedulerModel redisSchedulerModel = hotelRedisThreadService.insertRunningRedisThread(ipAddress);
						List<HotelAgencyAgentModel> bookingAgencyList = hotelRedisThreadService.getBookingAgencyList(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_AGENCIES_LIMIT)));
						List<HotelBookModel> bookingDestinationList = hotelRedisThreadService.getBookingDestinationList(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_DESTINATIONS_LIMIT)));
						List<HotelBookModel> checkedInList = hotelRedisThreadService.getCheckedInList(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_CHECKIN_DATES_LIMIT)));
						List<HotelPaxCombinationModel> paxCombinationList = hotelRedisThreadService.getPaxCombinationList(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_PAX_COMBINATION_LIMIT)));
						List<HotelBookPaxModel> bookingNationalitiyList = hotelRedisThreadService.bookingNationalitiyList(Integer.valueOf(keyValueMapEachThread.get(REDIS_HOTEL_NATIONALITY_LIMIT)));
						List<HotelLastFiveSearchModel> userAgentList = hotelRedisThreadService.bookingUserAgentList();
						HotelWidget hotelWidget = null;
						int count = 0;
						// The number of searches is the product of the six list sizes. For
						// example, 2 agencies, 3 destinations, 2 date pairs, 2 pax mixes, 1
						// nationality and 1 user agent give 24 tasks. If any list is empty,
						// nothing is submitted and count stays 0, but the update thread still
						// starts.
						for(HotelAgencyAgentModel hotelBookAgencyModel : bookingAgencyList) { 
							for(HotelBookModel hotelBookDestModel : bookingDestinationList) {
								for(HotelBookModel checkedInModel : checkedInList) {
									for(HotelPaxCombinationModel paxCombinationModel : paxCombinationList) {
										for(HotelBookPaxModel nationalityModel : bookingNationalitiyList) {
											for(HotelLastFiveSearchModel userAgentModel : userAgentList) {
												// A failure while building or submitting one
												// combination is logged here, and the loops move on
												// to the next combination.
												try {
													hotelWidget = new HotelWidget();
													hotelWidget.setCheckInDate(DateFormatUtil.changeDateFormat("dd-mm-yyyy", "dd/mm/yyyy", CommonUtil.convertDatetoString(checkedInModel.getCheckInDate())) );
													hotelWidget.setCheckOutDate(DateFormatUtil.changeDateFormat("dd-mm-yyyy", "dd/mm/yyyy", CommonUtil.convertDatetoString(checkedInModel.getCheckOutDate())) );
													hotelWidget.setCityName(hotelBookDestModel.getHotelCityCode());
													hotelWidget.setCountryName(hotelBookDestModel.getHotelCountryCode());
													hotelWidget.setNationality(nationalityModel.getNationality());
													hotelWidget.setNationalityCode(nationalityModel.getNationalityCode());

													// Residence is copied from the nationality model
													// rather than read from its own source.
													hotelWidget.setResidence(nationalityModel.getNationality());
													hotelWidget.setResidenceCode(nationalityModel.getNationalityCode());
													hotelWidget.setNoOfAdults(paxCombinationModel.getADULT_COUNT());
													hotelWidget.setNoOfChilds(paxCombinationModel.getCHILD_COUNT());
													hotelWidget.setNoOfRooms(paxCombinationModel.getROOM_COUNT());

													List<HotelWidgetElement> hotelWidgetElementList =  new ArrayList<>();
													// The code adds ROOM_COUNT elements, each carrying
													// the full adult and child counts. For example,
													// ROOM_COUNT 2, ADULT_COUNT 2 and CHILD_COUNT 1 give
													// two rooms, each with 2 adults and 1 child of
													// random age.
													for(int i=0; i< paxCombinationModel.getROOM_COUNT(); i++) {
														HotelWidgetElement hotelWidgetElement = new HotelWidgetElement();
														hotelWidgetElement.setNoOfAdults(paxCombinationModel.getADULT_COUNT());
														hotelWidgetElement.setNoOfChilds(paxCombinationModel.getCHILD_COUNT());
														if(paxCombinationModel.getCHILD_COUNT()>0) {
															List<ChildBean> childAgesList = new ArrayList<>();
															for(int j=0; j< paxCombinationModel.getCHILD_COUNT(); j++) {
																ChildBean childBean = new ChildBean();
																// Each child gets its own random age, so two
																// searches with the same pax mix can differ.
																childBean.setAge(getChildAges());
																childAgesList.add(childBean);
															}
															hotelWidgetElement.setChildAges(childAgesList);
														}
														hotelWidgetElementList.add(hotelWidgetElement);
													}
													hotelWidget.setHotelWidgetElement(hotelWidgetElementList);
													hotelWidget.setTravelFor("work");
													hotelWidget.setUserAgent(userAgentModel.getUserAgent());
													
													// The session is built only from the agency's user
													// id and agency id; the other arguments are null or
													// false.
													UserSessionBean userSessionBean = agencyDetailService.setAgencyDetails(null, hotelBookAgencyModel.getUserId(), hotelBookAgencyModel.getAgencyId(), null, null, false);
													// The executor runs this Thread only as a Runnable
													// on one of its pool threads; the Thread is never
													// started on its own.
													Thread t = new Thread(new HotelSearchThread(agencyDetailService, service, hotelutil, redisService,  ruleSimulationService, agentServices, hotelService, hotelRestServices, hotelWidget, userSessionBean, ipAddress));
													executor.execute(t);
													System.gc();
													count++;
													TTLog.info(34, "Thread "+count+" city,Country,CheckIn,CheckOut,Nationality,Childs,Rooms,Adults,TotalPax,Agency= "+hotelWidget.getCityName().replaceAll("\\s","")+"_"+hotelWidget.getCountryName().replaceAll("\\s","")+"_"+hotelWidget.getCheckInDate()+"_"+hotelWidget.getCheckOutDate()+"_"+hotelWidget.getNationalityCode().replaceAll("\\s","")+"_"+hotelWidget.getNoOfChilds()+"_"+hotelWidget.getNoOfRooms()+"_"+hotelWidget.getNoOfAdults()+"_"+paxCombinationModel.getTOTAL_PAX()+"_"+hotelBookAgencyModel.getAgencyCode());
												}catch (Exception e) {
													TTLog.printStackTrace(34, e);
												}
												
											}
										}
									}
								}
							}
						}
						// This starts only after every combination has been tried, so it receives
						// the final count of submitted searches.
						Thread tLast =  new Thread( new HotelRedisUpdateThread(executor, hotelRedisThreadService, redisSchedulerModel, count, startTime));
						tLast.start();
						
					}

				} catch (Exception e) {
					// Catching everything here keeps exceptions out of run(). With
					// scheduleAtFixedRate, a run that throws stops all later runs.
					TTLog.printStackTrace(34, e);
				}
			}
		};
		// The initial delay and the interval are both in minutes. At a fixed rate, a run that
		// overruns the interval delays the next run rather than overlapping it.
		scheduler.scheduleAtFixedRate(beeper, Integer.valueOf(keyValueMap.get(REDIS_INITIAL_DELAY_TIME)), Integer.valueOf(keyValueMap.get(REDIS_TIME_INTERVAL)), TimeUnit.MINUTES);
	}
	
	
	/**
	 * The upper bound of nextInt is exclusive, so ages range from 1 to 12.
	 */
	public int getChildAges() {
		int randomNum = ThreadLocalRandom.current().nextInt(1, 13);
		return randomNum;
	}
	
}
