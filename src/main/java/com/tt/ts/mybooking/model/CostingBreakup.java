/*
 * Holds one labelled line of a booking's cost breakdown: net and gross base fare, net and gross
 * tax, and a total. CostingBean keeps a list of these, and no amount here is computed from the
 * others.
 */
package com.tt.ts.mybooking.model;

public class CostingBreakup {

	/**
	 * Text label for the line; the Double amounts are null until set.
	 */
	private String breakupString;
	private Double netBaseFare;
	private Double grossBaseFare;
	private Double netTax;
	private Double grossTax;
	/**
	 * Stored as given, not computed from the fare and tax fields.
	 */
	private Double totalAmount;

	public String getBreakupString() {
		return breakupString;
	}

	public void setBreakupString(String breakupString) {
		this.breakupString = breakupString;
	}

	public Double getNetBaseFare() {
		return netBaseFare;
	}

	public void setNetBaseFare(Double netBaseFare) {
		this.netBaseFare = netBaseFare;
	}

	public Double getGrossBaseFare() {
		return grossBaseFare;
	}

	public void setGrossBaseFare(Double grossBaseFare) {
		this.grossBaseFare = grossBaseFare;
	}

	public Double getNetTax() {
		return netTax;
	}

	public void setNetTax(Double netTax) {
		this.netTax = netTax;
	}

	public Double getGrossTax() {
		return grossTax;
	}

	public void setGrossTax(Double grossTax) {
		this.grossTax = grossTax;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

}
