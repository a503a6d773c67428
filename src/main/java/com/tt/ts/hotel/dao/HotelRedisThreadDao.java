/*
 * Declares the data lookups used by a hotel Redis thread and the calls that track that thread's
 * runs. Most lookups take one id or code and return a list of booking-related models; two take no
 * filter. The run-tracking calls pass a RedisSchedulerModel in and get one back, so a record
 * returned by the insert can be handed on to the status update.
 */
package com.tt.ts.hotel.dao;

import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.ts.mybooking.model.HotelAgencyAgentModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.HashMap;
import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Repository;

/**
 * This Interface defines the database operations used by the hotel Redis thread.
 */
@Repository
public interface HotelRedisThreadDao {

	/**
	 * Builds a map of string keys to string values from the given MessageSource and properties
	 * name.
	 */
	public HashMap<String, String> getKeyValues(MessageSource messageSource, String propertiesName) throws Exception;
	
	public List<HotelAgencyAgentModel> getBookingAgencyList(Integer agencyId) throws Exception;

	public List<HotelBookModel> getBookingDestinationList(Integer destinationCityId)throws Exception;

	public List<HotelBookModel> getCheckedInList(Integer hotelID) throws Exception;
	
	public List<HotelPaxCombinationModel> getPaxCombinationList(Integer combinationsID) throws Exception;

	public List<HotelBookPaxModel> bookingNationalitiyList(Integer nationalityId)throws Exception;

	public List<HotelLastFiveSearchModel> bookingUserAgentList() throws Exception;

	public List<HotelBookPaxModel> bookingChildAgesList() throws Exception;
	
	/**
	 * Returns a single model rather than a list, so a code is expected to match at most one
	 * agency.
	 */
	public HotelAgencyAgentModel getAgencyIDandUserIdByAgencyCode(String agentCode) throws Exception;
	
	public boolean getThreadRunningStatus() throws Exception;
	
	public RedisSchedulerModel insertRunningRedisThread(RedisSchedulerModel redisModel) throws Exception;
	
	public RedisSchedulerModel updateRunningRedisThreadStatus(RedisSchedulerModel redisModel) throws Exception;
	
	/**
	 * Takes no model or id, unlike the other two thread-tracking updates.
	 */
	public void updateAllHotelThreads() throws Exception;
}
