/* Stand-in for the supplier web-services library's Baggage, a baggage entry of a passenger's extras (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;
import java.util.List;

public class Baggage implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BaggageOption> baggageOptionsList;

	public List<BaggageOption> getBaggageOptionsList() {
		return baggageOptionsList;
	}

	public void setBaggageOptionsList(List<BaggageOption> baggageOptionsList) {
		this.baggageOptionsList = baggageOptionsList;
	}
}
