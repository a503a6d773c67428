/*
 * Delegates each hotel Redis-thread query and scheduler bookkeeping call to the injected
 * HotelRedisThreadManager, adding only error handling and, for the scheduler record, timestamps
 * and status values. Most methods catch any exception, log it through TTLog and return null, so
 * callers must treat a null list or model as a failed lookup. getThreadRunningStatus lets
 * exceptions propagate, and insertRunningRedisThread logs and rethrows. insertRunningRedisThread
 * builds the RedisSchedulerModel that updateRunningRedisThreadStatus later stamps with an end
 * time, so a caller runs them in that order and passes along the model returned by the insert.
 */
package com.tt.ts.hotel.service;

import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.ts.hotel.manager.HotelRedisThreadManager;
import com.tt.ts.mybooking.model.HotelAgencyAgentModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("hotelRedisThreadService")
public class HotelRedisThreadService {

	@Autowired
	private HotelRedisThreadManager hotelRedisThreadManager;
	@Autowired
	private MessageSource messageSource;

	/**
	 * The limit is passed through unchanged, and a manager failure gives null rather than an empty
	 * list.
	 */
	public List<HotelAgencyAgentModel> getBookingAgencyList(Integer limit) {
		List<HotelAgencyAgentModel> bookingAgencyList = null;
		try {
			bookingAgencyList = hotelRedisThreadManager.getBookingAgencyList(limit);

		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return bookingAgencyList;
	}

	public List<HotelBookModel> getBookingDestinationList(Integer limit) {
		List<HotelBookModel> bookingDestinationList = null;
		try {
			bookingDestinationList = hotelRedisThreadManager.getBookingDestinationList(limit);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return bookingDestinationList;
	}

	/**
	 * The method declares throws Exception, but the catch block swallows any Exception, so a
	 * failure shows up only as a null return.
	 */
	public List<HotelBookModel> getCheckedInList(Integer limit) throws Exception {
		List<HotelBookModel> checkedInList = null;
		try {
			checkedInList = hotelRedisThreadManager.getCheckedInList(limit);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return checkedInList;
	}

	public List<HotelPaxCombinationModel> getPaxCombinationList(Integer limit) throws Exception {
		List<HotelPaxCombinationModel> paxCombinationList = null;
		try {
			paxCombinationList = hotelRedisThreadManager.getPaxCombinationList(limit);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return paxCombinationList;
	}

	public List<HotelBookPaxModel> bookingNationalitiyList(Integer limit) throws Exception {
		List<HotelBookPaxModel> nationalityList = null;
		try {
			nationalityList = hotelRedisThreadManager.bookingNationalitiyList(limit);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return nationalityList;
	}

	public List<HotelLastFiveSearchModel> bookingUserAgentList() throws Exception {
		List<HotelLastFiveSearchModel> userAgentList = null;
		try {
			userAgentList = hotelRedisThreadManager.bookingUserAgentList();
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return userAgentList;
	}

	public List<HotelBookPaxModel> bookingChildAgesList() throws Exception {
		List<HotelBookPaxModel> childAgesList = null;
		try {
			childAgesList = hotelRedisThreadManager.bookingChildAgesList();
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return childAgesList;
	}

	public HotelAgencyAgentModel getAgencyIDandUserIdByAgencyCode(String agencyCode) throws Exception {
		HotelAgencyAgentModel hotelAgencyAgentModel = null;
		try {
			hotelAgencyAgentModel = hotelRedisThreadManager.getAgencyIDandUserIdByAgencyCode(agencyCode);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return hotelAgencyAgentModel;

	}

	/**
	 * Unlike the query methods, this has no try/catch, so a manager failure reaches the caller
	 * instead of being turned into a default value.
	 */
	public boolean getThreadRunningStatus() throws Exception {
		boolean status = hotelRedisThreadManager.getThreadRunningStatus();
		return status;
	}

	/**
	 * Creates a scheduler record with product "Hotel", status 0, the current time as start time
	 * and the caller's IP address, then returns whatever model the manager hands back after
	 * inserting it.
	 */
	public RedisSchedulerModel insertRunningRedisThread(String ipAddress) throws Exception {
		RedisSchedulerModel redisSchedulerModel = null;
		try {
			redisSchedulerModel = new RedisSchedulerModel();
			redisSchedulerModel.setStartTime(new Date());
			redisSchedulerModel.setProduct("Hotel");
			redisSchedulerModel.setStatus(0);
			redisSchedulerModel.setIpAddress(ipAddress);
			redisSchedulerModel = hotelRedisThreadManager.insertRunningRedisThread(redisSchedulerModel);
		} catch (Exception exp) {
			// Logs and rethrows, so an insert failure is not hidden behind a null return as it is
			// in the other methods.
			TTLog.printStackTrace(34, exp);
			throw exp;
		}
		return redisSchedulerModel;
	}

	/**
	 * Mutates the passed model in place, setting the end time and status 1, before handing it to
	 * the manager. A null argument fails on the first setter, which is caught and logged, so null
	 * is returned.
	 */
	public RedisSchedulerModel updateRunningRedisThreadStatus(RedisSchedulerModel redisSchedulerModel)
			throws Exception {
		RedisSchedulerModel result = null;
		try {
			redisSchedulerModel.setEndTime(new Date());
			redisSchedulerModel.setStatus(1);
			result = hotelRedisThreadManager.updateRunningRedisThreadStatus(redisSchedulerModel);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return result;
	}

	/**
	 * Failures are logged and swallowed, so the caller gets no signal that the update did not
	 * happen.
	 */
	public void updateAllHotelThreads() throws Exception {
		try {
			hotelRedisThreadManager.updateAllHotelThreads();
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
	}

	/**
	 * Uses the MessageSource argument, not the injected field, and returns null if the manager
	 * throws.
	 */
	public HashMap<String, String> getKeyValues(MessageSource messageSource, String ip) {
		HashMap<String, String> keyValueMap = null;
		try {
			keyValueMap = hotelRedisThreadManager.getKeyValues(messageSource, ip);
		} catch (Exception exp) {
			TTLog.printStackTrace(34, exp);
		}
		return keyValueMap;
	}

}
