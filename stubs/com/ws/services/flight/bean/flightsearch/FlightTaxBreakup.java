/* Stand-in for the supplier web-services library's FlightTaxBreakup, one tax line (outside code, not in this project). */
package com.ws.services.flight.bean.flightsearch;

import java.io.Serializable;

public class FlightTaxBreakup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taxCode;
	private String taxDesc;
	private double taxAmount;

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getTaxDesc() {
		return taxDesc;
	}

	public void setTaxDesc(String taxDesc) {
		this.taxDesc = taxDesc;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}
}
