/*
 * Carries the filters of a room inventory search and the city choices shown with it. It is a plain
 * serializable bean, not a JPA entity, so nothing here is stored. The date range comes in two
 * forms, Date fields and String fields, and this class does no conversion between them. Paging
 * starts at page 1 with a page size of 0 unless a caller sets them.
 */
package com.tt.ts.hotel.model;

import com.tt.ts.geolocations.model.CityBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Search input of the room inventory list, with the cities offered for it.
 */
public class InventoryListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The ids are Integer, so an unset filter is null rather than 0.
	 */
	private Integer hotelGroupId;

	private Integer hotelId;

	private Integer roomTypeId;

	private String cityName;

	private Date fromDate;

	private Date toDate;

	/**
	 * Text forms of the range, kept apart from fromDate and toDate; setting one form does not
	 * update the other.
	 */
	private String newFromDate;

	private String newToDate;

	/**
	 * Starts as an empty list, so reading it gives null only if a caller has set null.
	 */
	private List<CityBean> cityBeanList = new ArrayList<CityBean>();

	private Integer pageNumber = 1;

	private Integer maxRecordPerPage = 0;

	public Integer getHotelGroupId() {
		return hotelGroupId;
	}

	public void setHotelGroupId(Integer hotelGroupId) {
		this.hotelGroupId = hotelGroupId;
	}

	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}

	public Integer getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(Integer roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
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

	public String getNewFromDate() {
		return newFromDate;
	}

	public void setNewFromDate(String newFromDate) {
		this.newFromDate = newFromDate;
	}

	public String getNewToDate() {
		return newToDate;
	}

	public void setNewToDate(String newToDate) {
		this.newToDate = newToDate;
	}

	public List<CityBean> getCityBeanList() {
		return cityBeanList;
	}

	public void setCityBeanList(List<CityBean> cityBeanList) {
		this.cityBeanList = cityBeanList;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
