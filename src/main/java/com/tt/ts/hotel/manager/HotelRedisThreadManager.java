/*
 * Delegates two groups of calls to HotelRedisThreadDao. The first group covers booking lookups:
 * agencies, destinations, check-ins, pax combinations, nationalities, user agents and child ages,
 * keyed by an Integer id or by no argument at all. The second group covers a scheduler-thread
 * status record held in RedisSchedulerModel. Every method only forwards and returns the DAO's
 * result. Any call order, such as checking the running status before inserting a running record,
 * is not enforced here and is left to the caller.
 */
package com.tt.ts.hotel.manager;

import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.ts.hotel.dao.HotelRedisThreadDao;
import com.tt.ts.mybooking.model.HotelAgencyAgentModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class HotelRedisThreadManager {
	
	/**
	 * Field-injected by Spring, and shared by every method below.
	 */
	@Autowired
	HotelRedisThreadDao hotelRedisThreadDao;
	
	/*****  Hotel Reservation Agency Agent List  *******/
	public List<HotelAgencyAgentModel> getBookingAgencyList(Integer id) throws Exception
	{
		// The id stays a boxed Integer, so a null id reaches the DAO unchanged instead of failing
		// in this method.
		return hotelRedisThreadDao.getBookingAgencyList(id);
	}
	
	/*****  Hotel Reservation Booking Destination*******/
	public List<HotelBookModel> getBookingDestinationList(Integer id) throws Exception
	{
		return hotelRedisThreadDao.getBookingDestinationList(id);
	}
	
	/*****  Hotel Reservation CheckedIn *******/
	public List<HotelBookModel> getCheckedInList(Integer id) throws Exception
	{
		return hotelRedisThreadDao.getCheckedInList(id);
	}
	
	/*****  Hotel Reservation  Pax Combination  *******/
	public List<HotelPaxCombinationModel> getPaxCombinationList(Integer id) throws Exception
	{
		return hotelRedisThreadDao.getPaxCombinationList(id);
	}
	
	/*****  Hotel Reservation   Nationality *******/
	public List<HotelBookPaxModel> bookingNationalitiyList(Integer id) throws Exception
	{
		return hotelRedisThreadDao.bookingNationalitiyList(id);
	}
	
	/*****  Hotel Reservation   User Agent *******/
	public List<HotelLastFiveSearchModel> bookingUserAgentList() throws Exception
	{
		return hotelRedisThreadDao.bookingUserAgentList();
	}
	
	/*****  Hotel Reservation   Child Ages *******/
	public List<HotelBookPaxModel> bookingChildAgesList() throws Exception
	{
		return hotelRedisThreadDao.bookingChildAgesList();
	}
	
	/*****  Hotel Reservation   Agency ID and User ID By Agency Code  *******/
	public HotelAgencyAgentModel getAgencyIDandUserIdByAgencyCode(String agencyCode) throws Exception
	{
		return hotelRedisThreadDao.getAgencyIDandUserIdByAgencyCode(agencyCode);
	}

	/*****  Hotel Reservation   getThread Running Status  *******/
	public boolean getThreadRunningStatus() throws Exception{
		// This class keeps no flag of its own, so each call returns whatever the DAO reports at
		// that moment.
		return hotelRedisThreadDao.getThreadRunningStatus();
	}
	
	/*****  Hotel Reservation   insertRunningRedisThread  *******/
	public RedisSchedulerModel insertRunningRedisThread(RedisSchedulerModel redisSchedulerModel) throws Exception{
		// Callers get back the RedisSchedulerModel the DAO returns. This layer neither copies nor
		// modifies the argument.
		return hotelRedisThreadDao.insertRunningRedisThread(redisSchedulerModel);
	}
	
	/*****  Hotel Reservation   updateRunningRedisThreadStatus  *******/
	public RedisSchedulerModel updateRunningRedisThreadStatus(RedisSchedulerModel redisSchedulerModel) throws Exception{
		return hotelRedisThreadDao.updateRunningRedisThreadStatus(redisSchedulerModel);
	}
	
	/*****  Hotel Reservation   updateAllHotelThreads  *******/
	public void updateAllHotelThreads() throws Exception{
		// Takes no arguments and returns nothing, so which thread records change is decided
		// entirely inside the DAO.
		hotelRedisThreadDao.updateAllHotelThreads();
	}
	
	/*****  Hotel Reservation   getKeyValues  *******/
	public HashMap<String, String> getKeyValues(MessageSource messageSource,String message) throws Exception
	{
		// The caller supplies the MessageSource, which is not injected here. It goes unchanged to
		// the DAO together with the message key, and the DAO's HashMap is returned as is.
		return hotelRedisThreadDao.getKeyValues(messageSource, message);
		
	}
}
