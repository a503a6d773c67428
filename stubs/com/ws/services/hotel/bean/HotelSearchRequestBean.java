/* Stand-in for the supplier web-services library's HotelSearchRequestBean, a hotel price search request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelSearchRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String branchId;
	private String agencyCode;
	private String hotelSearchKey;
	private ServiceConfigModel serviceConfigModel;
	private String cityName;
	private String checkInDate;
	private int noOfNights;
	/** One entry a room: noOfAdults and childAges. */
	private List<Map<String, Object>> rooms;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getHotelSearchKey() {
		return hotelSearchKey;
	}

	public void setHotelSearchKey(String hotelSearchKey) {
		this.hotelSearchKey = hotelSearchKey;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public int getNoOfNights() {
		return noOfNights;
	}

	public void setNoOfNights(int noOfNights) {
		this.noOfNights = noOfNights;
	}

	public List<Map<String, Object>> getRooms() {
		return rooms;
	}

	public void setRooms(List<Map<String, Object>> rooms) {
		this.rooms = rooms;
	}
}
