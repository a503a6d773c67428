/* Stand-in for the customer portal's insurance invoice entity (outside code, not in this project); maps TT_TS_INSURANCE_INVOICE, joined to the booking on ID. */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "InsuranceInvoiceEntity")
@Table(name = "TT_TS_INSURANCE_INVOICE")
public class InsuranceInvoiceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "INVOICE_ID")
	private Integer invoiceId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private InsuranceBookEntity insuranceBookEntity;

	@Column(name = "BASE_FARE")
	private double baseFare;

	@Column(name = "FEE_N_TAXES")
	private double feeNTaxes;

	@Column(name = "TTHREE_MARKUP")
	private double tthreeSatguruMarkup;

	@Column(name = "BOOKING_PCC_ID")
	private int bookingPccId;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@JsonIgnore
	public InsuranceBookEntity getInsuranceBookEntity() {
		return insuranceBookEntity;
	}

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public double getBaseFare() {
		return baseFare;
	}

	public void setBaseFare(double baseFare) {
		this.baseFare = baseFare;
	}

	public double getFeeNTaxes() {
		return feeNTaxes;
	}

	public void setFeeNTaxes(double feeNTaxes) {
		this.feeNTaxes = feeNTaxes;
	}

	public double getTthreeSatguruMarkup() {
		return tthreeSatguruMarkup;
	}

	public void setTthreeSatguruMarkup(double tthreeSatguruMarkup) {
		this.tthreeSatguruMarkup = tthreeSatguruMarkup;
	}

	public int getBookingPccId() {
		return bookingPccId;
	}

	public void setBookingPccId(int bookingPccId) {
		this.bookingPccId = bookingPccId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
