/*
 * Groups what a price calendar view needs for one room type. That is the date range, a last date
 * and a month name as text with the year, the rate plans and their rates. It is a plain bean with
 * no persistence. Both lists start null, so code reading them before they are set must check for
 * null.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Rate plans of a room type with their prices over a run of days, for the price calendar.
 */
public class RatePlanPriceMappingModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roomTypeId;

	private Date fromDate;

	private Date toDate;

	/**
	 * Kept as a String, unlike fromDate and toDate; this class sets no format for it.
	 */
	private String lastDate;

	private String monthName;

	/**
	 * Primitive, so it reads 0 until set.
	 */
	private int year;

	private List<HotelRatePlanModel> ratePlanList;

	private List<RoomRateModel> roomRateModelList;

	public Integer getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(Integer roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public List<HotelRatePlanModel> getRatePlanList() {
		return ratePlanList;
	}

	public void setRatePlanList(List<HotelRatePlanModel> ratePlanList) {
		this.ratePlanList = ratePlanList;
	}

	public List<RoomRateModel> getRoomRateModelList() {
		return roomRateModelList;
	}

	public void setRoomRateModelList(List<RoomRateModel> roomRateModelList) {
		this.roomRateModelList = roomRateModelList;
	}
}
