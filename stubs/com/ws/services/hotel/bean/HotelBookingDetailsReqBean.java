/* Stand-in for the supplier web-services library's HotelBookingDetailsReqBean, a booking-details request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class HotelBookingDetailsReqBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyCode;
	private String bookingId;
	private ServiceConfigModel serviceConfigModel;

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
