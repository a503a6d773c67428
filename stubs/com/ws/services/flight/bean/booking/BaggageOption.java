/* Stand-in for the supplier web-services library's BaggageOption, one baggage option (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;

public class BaggageOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private String baggageCode;
	private String baggageDescription;
	private double baggageCharge;

	public String getBaggageCode() {
		return baggageCode;
	}

	public void setBaggageCode(String baggageCode) {
		this.baggageCode = baggageCode;
	}

	public String getBaggageDescription() {
		return baggageDescription;
	}

	public void setBaggageDescription(String baggageDescription) {
		this.baggageDescription = baggageDescription;
	}

	public double getBaggageCharge() {
		return baggageCharge;
	}

	public void setBaggageCharge(double baggageCharge) {
		this.baggageCharge = baggageCharge;
	}
}
