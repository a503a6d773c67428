/* Stand-in for the customer portal's insured person to plan mapping entity (outside code, not in this project); maps TT_TS_PLAN_INSURED_MAPPING as this project's SQL and HQL read it. */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "InsuredPlanMappingEntity")
@Table(name = "TT_TS_PLAN_INSURED_MAPPING")
public class InsuredPlanMappingEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "IN_BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "POLICY_NUMBER")
	private String policyNumber;

	@Column(name = "INSURED_ID")
	private Integer insuredId;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "TRANSACTION_NO")
	private String transactionNo;

	@Column(name = "ISSUE_DATE")
	private Date issueDate;

	@Column(name = "PAX_TOTAL_FARE")
	private double paxTotalFare;

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public Integer getInsuredId() {
		return insuredId;
	}

	public void setInsuredId(Integer insuredId) {
		this.insuredId = insuredId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public double getPaxTotalFare() {
		return paxTotalFare;
	}

	public void setPaxTotalFare(double paxTotalFare) {
		this.paxTotalFare = paxTotalFare;
	}
}
