/* Stand-in for the supplier web-services library's FlightCancelResponseBean, a ticket-void answer (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;
import java.util.List;

public class FlightCancelResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> ticketNumberList;
	private String errorDesc;

	public List<String> getTicketNumberList() {
		return ticketNumberList;
	}

	public void setTicketNumberList(List<String> ticketNumberList) {
		this.ticketNumberList = ticketNumberList;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
