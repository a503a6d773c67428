/* Stand-in for the customer portal's top-up request (outside code, not in this project). */
package com.tt.satguruportal.topup.model;

import java.io.Serializable;

public class TopupRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer topupId;

	private String bookingRef;

	private String agentId;

	private String agencyId;

	private String branchId;

	private double amount;

	private String remarks;

	private String recieptNumber;

	private String transactionRef;

	private int fopCustomer;

	public Integer getTopupId() {
		return topupId;
	}

	public void setTopupId(Integer topupId) {
		this.topupId = topupId;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRecieptNumber() {
		return recieptNumber;
	}

	public void setRecieptNumber(String recieptNumber) {
		this.recieptNumber = recieptNumber;
	}

	public String getTransactionRef() {
		return transactionRef;
	}

	public void setTransactionRef(String transactionRef) {
		this.transactionRef = transactionRef;
	}

	public int getFopCustomer() {
		return fopCustomer;
	}

	public void setFopCustomer(int fopCustomer) {
		this.fopCustomer = fopCustomer;
	}
}
