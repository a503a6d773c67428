/* Stand-in for the supplier web-services library's HotelCancelRequestBean, a hotel cancellation request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class HotelCancelRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyCode;
	private String sessionId;
	private String ipAddr;
	private String userAgentData;
	private String currencyCode;
	private String exConfirmRoom;
	private String itenaryNumber;
	private String hotelReferenceID;
	private String bookingReference;
	private String requestID;
	private String requestDateTime;
	private String bookingType;
	private String bookingCode;
	private String isConfirm;
	private String refNo;
	private String penality;
	private String reservationLocator;
	private ServiceConfigModel serviceConfigModel;

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getUserAgentData() {
		return userAgentData;
	}

	public void setUserAgentData(String userAgentData) {
		this.userAgentData = userAgentData;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getExConfirmRoom() {
		return exConfirmRoom;
	}

	public void setExConfirmRoom(String exConfirmRoom) {
		this.exConfirmRoom = exConfirmRoom;
	}

	public String getItenaryNumber() {
		return itenaryNumber;
	}

	public void setItenaryNumber(String itenaryNumber) {
		this.itenaryNumber = itenaryNumber;
	}

	public String getHotelReferenceID() {
		return hotelReferenceID;
	}

	public void setHotelReferenceID(String hotelReferenceID) {
		this.hotelReferenceID = hotelReferenceID;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public String getRequestID() {
		return requestID;
	}

	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}

	public String getRequestDateTime() {
		return requestDateTime;
	}

	public void setRequestDateTime(String requestDateTime) {
		this.requestDateTime = requestDateTime;
	}

	public String getBookingType() {
		return bookingType;
	}

	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}

	public String getBookingCode() {
		return bookingCode;
	}

	public void setBookingCode(String bookingCode) {
		this.bookingCode = bookingCode;
	}

	public String getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(String isConfirm) {
		this.isConfirm = isConfirm;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getPenality() {
		return penality;
	}

	public void setPenality(String penality) {
		this.penality = penality;
	}

	public String getReservationLocator() {
		return reservationLocator;
	}

	public void setReservationLocator(String reservationLocator) {
		this.reservationLocator = reservationLocator;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
