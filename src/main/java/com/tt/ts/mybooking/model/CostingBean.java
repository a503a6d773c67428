/*
 * Holds the cost summary of one booking for display or reporting: net, gross, tax and total
 * amounts in USD, supplier currency and agency currency, the roe conversion figures, cancellation
 * and refund totals, and a list of per-line CostingBreakup entries. It has no persistence
 * annotations, and all figures are only set and read through its accessors, with no calculation of
 * its own.
 */
package com.tt.ts.mybooking.model;

import java.util.Date;
import java.util.List;

/**
 * Every amount is a Double wrapper, so null means not filled in, and unboxing a null in arithmetic
 * throws a NullPointerException.
 */
public class CostingBean {

	private String bookingRefNo;
	private String description;
	private Date tripStartDate;
	/**
	 * USD net and gross figures; netSupplierAmt and grossSuppilerAmt are the matching
	 * supplier-currency amounts.
	 */
	private Double netUsd;
	private Double grossUsd;
	private Double netSupplierAmt;
	/**
	 * The accessors keep this spelling, so bean-based binding and JSON use the property name
	 * "grossSuppilerAmt".
	 */
	private Double grossSuppilerAmt;
	private Double netTax;
	private Double grossTax;
	private Double totalUsd;
	private Double totalSupplierAmt;
	/**
	 * roe, roeInUsd and agencyToSupplierRoe are independent fields; nothing here derives one from
	 * another or from the amounts.
	 */
	private Double roe;
	private Double roeInUsd;
	private Double totalNetAmt;
	/**
	 * Pairs with agencyCurrency, which names the currency this total is in.
	 */
	private Double totalAmtInAgencyCurrency;
	private String agencyCurrency;
	private Date balanceDueDate;
	/**
	 * Cancellation, refund and booking totals; nothing here checks that they add up.
	 */
	private Double totalCancellationCharge;
	private Double totalRefundAmount;
	private Double totalBookingAmount;
	private Double agencyToSupplierRoe;

	/**
	 * Stays null until set, so callers iterating it must check for null first.
	 */
	private List<CostingBreakup> costingBreakupList;
	
	/**
	 * Primitive int, so it reads 0, not null, when never set.
	 */
	private int totalBookedCount;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getTripStartDate() {
		return tripStartDate;
	}

	public void setTripStartDate(Date tripStartDate) {
		this.tripStartDate = tripStartDate;
	}

	public Double getNetUsd() {
		return netUsd;
	}

	public void setNetUsd(Double netUsd) {
		this.netUsd = netUsd;
	}

	public Double getGrossUsd() {
		return grossUsd;
	}

	public void setGrossUsd(Double grossUsd) {
		this.grossUsd = grossUsd;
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

	public Double getTotalUsd() {
		return totalUsd;
	}

	public void setTotalUsd(Double totalUsd) {
		this.totalUsd = totalUsd;
	}

	public Double getRoe() {
		return roe;
	}

	public void setRoe(Double roe) {
		this.roe = roe;
	}

	public Double getTotalAmtInAgencyCurrency() {
		return totalAmtInAgencyCurrency;
	}

	public void setTotalAmtInAgencyCurrency(Double totalAmtInAgencyCurrency) {
		this.totalAmtInAgencyCurrency = totalAmtInAgencyCurrency;
	}

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public Date getBalanceDueDate() {
		return balanceDueDate;
	}

	public void setBalanceDueDate(Date balanceDueDate) {
		this.balanceDueDate = balanceDueDate;
	}

	public Double getRoeInUsd() {
		return roeInUsd;
	}

	public void setRoeInUsd(Double roeInUsd) {
		this.roeInUsd = roeInUsd;
	}

	public Double getTotalNetAmt() {
		return totalNetAmt;
	}

	public void setTotalNetAmt(Double totalNetAmt) {
		this.totalNetAmt = totalNetAmt;
	}

	public Double getTotalCancellationCharge() {
		return totalCancellationCharge;
	}

	public void setTotalCancellationCharge(Double totalCancellationCharge) {
		this.totalCancellationCharge = totalCancellationCharge;
	}

	public Double getTotalRefundAmount() {
		return totalRefundAmount;
	}

	public void setTotalRefundAmount(Double totalRefundAmount) {
		this.totalRefundAmount = totalRefundAmount;
	}

	public Double getTotalBookingAmount() {
		return totalBookingAmount;
	}

	public void setTotalBookingAmount(Double totalBookingAmount) {
		this.totalBookingAmount = totalBookingAmount;
	}

	public Double getNetSupplierAmt() {
		return netSupplierAmt;
	}

	public void setNetSupplierAmt(Double netSupplierAmt) {
		this.netSupplierAmt = netSupplierAmt;
	}

	public Double getGrossSuppilerAmt() {
		return grossSuppilerAmt;
	}

	public void setGrossSuppilerAmt(Double grossSuppilerAmt) {
		this.grossSuppilerAmt = grossSuppilerAmt;
	}

	public Double getTotalSupplierAmt() {
		return totalSupplierAmt;
	}

	public void setTotalSupplierAmt(Double totalSupplierAmt) {
		this.totalSupplierAmt = totalSupplierAmt;
	}

	public Double getAgencyToSupplierRoe() {
		return agencyToSupplierRoe;
	}

	public void setAgencyToSupplierRoe(Double agencyToSupplierRoe) {
		this.agencyToSupplierRoe = agencyToSupplierRoe;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public List<CostingBreakup> getCostingBreakupList() {
		// Returns the stored list itself, so changes made by the caller show up in this bean.
		return costingBreakupList;
	}

	public void setCostingBreakupList(List<CostingBreakup> costingBreakupList) {
		this.costingBreakupList = costingBreakupList;
	}

	public int getTotalBookedCount() {
		return totalBookedCount;
	}

	public void setTotalBookedCount(int totalBookedCount) {
		this.totalBookedCount = totalBookedCount;
	}
	

}
