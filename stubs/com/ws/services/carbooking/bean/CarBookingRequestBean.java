/* Stand-in for the supplier web-services library's CarBookingRequestBean, a car booking request (outside code, not in this project). */
package com.ws.services.carbooking.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class CarBookingRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bookingId;
	private String agencyCode;
	private String email;
	private String clientIP;
	private ServiceConfigModel serviceConfigModel;

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
