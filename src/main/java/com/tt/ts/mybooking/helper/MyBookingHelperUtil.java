/*
 * Turns booking objects to and from JSON with a Jackson ObjectMapper and copies booking statuses
 * from detail records onto the entities they belong to. Each JSON method builds a fresh mapper,
 * catches any exception, logs it under code 112 and returns null, so callers must check for null
 * instead of catching errors. The status methods change the passed entity in place and return the
 * same reference. One static method works out whole years of age from a date of birth.
 */
package com.tt.ts.mybooking.helper;

import com.tt.nc.common.util.TTLog;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.CarBookModel;
import com.tt.ts.mybooking.model.HotelBookModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The class parameter only matters for the two-argument convertJSONIntoObject, whose result is
 * cast to it.
 */
public class MyBookingHelperUtil<T> {

	private Class<T> type;

	public MyBookingHelperUtil() {
	}

	public MyBookingHelperUtil(Class<T> type) {
		this.setType(type);
	}

	/**
	 * Returns null when serialization fails; unlike the readers, the failure is logged through
	 * info rather than printStackTrace.
	 */
	public String convertObjectIntoJson(Object agentOrderModal) {
		String orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.writeValueAsString(agentOrderModal);
		} catch (Exception e) {
			TTLog.info(112, e);
		}

		return orderJsonString;
	}

	public TTFlightBook convertJSONIntoObject(String agentOrder) {
		TTFlightBook orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.readValue(agentOrder, TTFlightBook.class);

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}
	/**
	 * The second argument must be a Class object; it is cast unchecked to Class<T>, so a wrong T
	 * shows up only later, at the caller's use of the result.
	 */
	public T convertJSONIntoObject(String agentOrder, Object obj) {
		T orderJsonString = null;
		try {
			
			ObjectMapper mapper = new ObjectMapper();
				orderJsonString = mapper.readValue(agentOrder, (Class<T>)obj);
			

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}

	public InsuranceBookEntity convertJSONIntoObjectIns(String agentOrder) {
		InsuranceBookEntity orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.readValue(agentOrder,
					InsuranceBookEntity.class);

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}

	public HotelBookModel convertJSONIntoObjectHotel(String agentOrder) {
		HotelBookModel orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.readValue(agentOrder, HotelBookModel.class);

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}

	/**
	 * The type argument is not used; the JSON is always read as AgentOrderModal.
	 */
	public AgentOrderModal convertJSONIntoObject1(String agentOrder,
			Class<AgentOrderModal> type) {
		AgentOrderModal orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.readValue(agentOrder, AgentOrderModal.class);

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}

	public Class<T> getType() {
		return type;
	}

	public void setType(Class<T> type) {
		this.type = type;
	}

	/**
	 * Whole years since the given date, measured against the system clock in the default calendar;
	 * a null date throws at dob.getTime(). Only the year count is returned. Example: dates 24
	 * calendar years apart with both in month 5, today on day 10 and birth on day 20, give month 0
	 * with an earlier day, so year drops to 23. If today is in month 3 and birth was in month 8,
	 * month is negative and year also drops to 23.
	 */
	public static int calAgeFromDob(Date dob) {
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(dob.getTime());

		long baseLong = System.currentTimeMillis();
		Calendar current = Calendar.getInstance();
		current.setTimeInMillis(baseLong);

		int age = 0;
		int year = current.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		int curMonth = current.get(Calendar.MONTH) + 1;
		int dobMonth = born.get(Calendar.MONTH) + 1;
		int month = curMonth - dobMonth;
		if (month < 0) {
			year--;
			month = 12 - dobMonth + curMonth;
			if (current.get(Calendar.DATE) < born.get(Calendar.DATE))
				month--;
		} else if (month == 0 && current.get(Calendar.DATE) < born.get(Calendar.DATE)) {
			year--;
			month = 11;
		}
		// These last steps change only current and month, so they do not alter the returned age.
		if (current.get(Calendar.DATE) < born.get(Calendar.DATE))
			current.add(Calendar.MONTH, -1);
		else if (month == 12) {
			year++;
			month = 0;
		}
		age = year;

		return age;
	}

	public CarBookModel convertJSONIntoObjectCar(String agentOrder) {

		CarBookModel orderJsonString = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			orderJsonString = mapper.readValue(agentOrder, CarBookModel.class);

		} catch (Exception e) {
			TTLog.printStackTrace(112, e);
		}

		return orderJsonString;
	}

	/**
	 * For each insured person, the first mapping whose insured id equals the person's seq supplies
	 * the booking status. Persons without a match keep their old status. The status string must
	 * parse as an int or parseInt throws NumberFormatException, which is not caught here.
	 */
	public InsuranceBookEntity setBookingStatusInInsuredEntity(
			InsuranceBookEntity insuranceBookEntity,
			List<InsuredPlanMappingEntity> mapList) {
		List<InsuredEntity> insEntityList = insuranceBookEntity
				.getInsuredEntity();
		for (InsuredEntity insuredEntity : insEntityList) {
			for (InsuredPlanMappingEntity insuredPlanMappingEntity : mapList) {
				if (insuredEntity.getSeq() == insuredPlanMappingEntity
						.getInsuredId().intValue()) {
					insuredEntity.setBookingStatus(Integer
							.parseInt(insuredPlanMappingEntity.getStatus()));
					break;
				}
			}
		}
		return insuranceBookEntity;
	}

	/**
	 * Copies each passenger's ticket booking status from the first segment detail with the same
	 * passenger number. If either list is null or empty, the booking comes back unchanged.
	 */
	public TTFlightBook setBookingStatusInPassenger(TTFlightBook ttFLightBook) {

		List<TTFlightPassengerDetail> passengerDetail = ttFLightBook
				.getTtFlightPassengerDetails();
		List<TTFlightPaxSegmentBookDetail> passengerDetailSeg = ttFLightBook
				.getTtFlightPaxSegmentBookDetails();

		if (passengerDetail == null || passengerDetail.isEmpty()
				|| passengerDetailSeg == null || passengerDetailSeg.isEmpty()) {
			return ttFLightBook;
		}

		for (TTFlightPassengerDetail ttFlightPassengerDetail : passengerDetail) {
			for (TTFlightPaxSegmentBookDetail seg : passengerDetailSeg) {
				// A passenger whose number matches no segment keeps its current status.
				if (seg.getPassengerNo() == ttFlightPassengerDetail
						.getPassengerNo()) {
					ttFlightPassengerDetail.setBookingStatus(seg
							.getTicketBookingStatus());
					break;
				}
			}
		}

		return ttFLightBook;
	}

}
