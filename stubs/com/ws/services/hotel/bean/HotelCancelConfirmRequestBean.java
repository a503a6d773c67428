/* Stand-in for the supplier web-services library's HotelCancelConfirmRequestBean, a hotel cancellation-confirm request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HotelCancelConfirmRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyCode;
	private String hotelCode;
	private String hotelBookRefId;
	private String requestType;
	private String remarks;
	private String transactionDate;
	private String checkInDate;
	private String duration;
	private String currencyCode;
	private long uniqueId;
	private List<Map<String, String>> hotelRoomDetails;
	private ServiceConfigModel serviceConfigModel;

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public String getHotelBookRefId() {
		return hotelBookRefId;
	}

	public void setHotelBookRefId(String hotelBookRefId) {
		this.hotelBookRefId = hotelBookRefId;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public List<Map<String, String>> getHotelRoomDetails() {
		return hotelRoomDetails;
	}

	public void setHotelRoomDetails(List<Map<String, String>> hotelRoomDetails) {
		this.hotelRoomDetails = hotelRoomDetails;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
