/* Stand-in for the supplier web-services library's HotelCancelCostReqBean, a cancellation-cost request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class HotelCancelCostReqBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String requestId;
	private String requestDateTime;
	private String bookingReference;
	private ServiceConfigModel serviceConfigModel;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestDateTime() {
		return requestDateTime;
	}

	public void setRequestDateTime(String requestDateTime) {
		this.requestDateTime = requestDateTime;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
