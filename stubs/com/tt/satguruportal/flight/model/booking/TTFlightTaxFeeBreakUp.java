/* Stand-in for the customer portal's tax and fee breakup entity (outside code, not in this project); maps TT_TS_FB_TAX_FEE_BREAKUP, joined to the booking on ID. */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightTaxFeeBreakUp")
@Table(name = "TT_TS_FB_TAX_FEE_BREAKUP")
public class TTFlightTaxFeeBreakUp implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "TAX_FEE_SEQ")
	private int taxFeeSeq;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "SEG_REF_NO")
	private int segRefNo;

	@Column(name = "PAX_TYPE")
	private int paxType;

	@Column(name = "TAX_FEE_TYPE")
	private int taxFeeType;

	@Column(name = "TAX_FEE_CODE")
	private String taxFeeCode;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "TAX_FEE_AMOUNT")
	private double taxFeeAmount;

	@Column(name = "CURRENCY")
	private String currency;

	@JsonIgnore
	public TTFlightBook getTtFlightBook() {
		return ttFlightBook;
	}

	public void setTtFlightBook(TTFlightBook ttFlightBook) {
		this.ttFlightBook = ttFlightBook;
	}

	public int getTaxFeeSeq() {
		return taxFeeSeq;
	}

	public void setTaxFeeSeq(int taxFeeSeq) {
		this.taxFeeSeq = taxFeeSeq;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public int getSegRefNo() {
		return segRefNo;
	}

	public void setSegRefNo(int segRefNo) {
		this.segRefNo = segRefNo;
	}

	public int getPaxType() {
		return paxType;
	}

	public void setPaxType(int paxType) {
		this.paxType = paxType;
	}

	public int getTaxFeeType() {
		return taxFeeType;
	}

	public void setTaxFeeType(int taxFeeType) {
		this.taxFeeType = taxFeeType;
	}

	public String getTaxFeeCode() {
		return taxFeeCode;
	}

	public void setTaxFeeCode(String taxFeeCode) {
		this.taxFeeCode = taxFeeCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getTaxFeeAmount() {
		return taxFeeAmount;
	}

	public void setTaxFeeAmount(double taxFeeAmount) {
		this.taxFeeAmount = taxFeeAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
