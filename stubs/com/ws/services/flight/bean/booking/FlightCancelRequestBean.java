/* Stand-in for the supplier web-services library's FlightCancelRequestBean, a ticket-void request (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;
import java.util.List;

public class FlightCancelRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fbBookingReference;
	private String serviceProvider;
	private String ticketPCCId;
	private String inHouseIdentification;
	private String marketIATACode;
	private List<String> ticketNumberList;
	private ServiceConfigModel serviceConfigModel;

	public String getFbBookingReference() {
		return fbBookingReference;
	}

	public void setFbBookingReference(String fbBookingReference) {
		this.fbBookingReference = fbBookingReference;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getTicketPCCId() {
		return ticketPCCId;
	}

	public void setTicketPCCId(String ticketPCCId) {
		this.ticketPCCId = ticketPCCId;
	}

	public String getInHouseIdentification() {
		return inHouseIdentification;
	}

	public void setInHouseIdentification(String inHouseIdentification) {
		this.inHouseIdentification = inHouseIdentification;
	}

	public String getMarketIATACode() {
		return marketIATACode;
	}

	public void setMarketIATACode(String marketIATACode) {
		this.marketIATACode = marketIATACode;
	}

	public List<String> getTicketNumberList() {
		return ticketNumberList;
	}

	public void setTicketNumberList(List<String> ticketNumberList) {
		this.ticketNumberList = ticketNumberList;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
