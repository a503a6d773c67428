/* Stand-in for the customer portal's passenger special service entity (outside code, not in this project); maps TT_TS_FB_PASSENGER_SSR, joined to the booking on ID. */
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

@Entity(name = "TTFlightPassengerSsr")
@Table(name = "TT_TS_FB_PASSENGER_SSR")
public class TTFlightPassengerSsr implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "PASSENGER_NO")
	private int passengerNo;

	@Id
	@Column(name = "SEGMENT_REF_NO")
	private int segmentRefNo;

	@Id
	@Column(name = "SSR_NO")
	private int ssrNo;

	@Column(name = "LEG_NO")
	private int legNo;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "SSR_TYPE")
	private int ssrType;

	@Column(name = "SSR_CODE")
	private String ssrCode;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "SSR_AMOUNT")
	private Double ssrAmount;

	@Column(name = "UPDATED_SSR_AMOUNT")
	private Double updatedSsrAmount;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "BOOKING_STATUS")
	private int bookingStatus;

	@JsonIgnore
	public TTFlightBook getTtFlightBook() {
		return ttFlightBook;
	}

	public void setTtFlightBook(TTFlightBook ttFlightBook) {
		this.ttFlightBook = ttFlightBook;
	}

	public int getPassengerNo() {
		return passengerNo;
	}

	public void setPassengerNo(int passengerNo) {
		this.passengerNo = passengerNo;
	}

	public int getSegmentRefNo() {
		return segmentRefNo;
	}

	public void setSegmentRefNo(int segmentRefNo) {
		this.segmentRefNo = segmentRefNo;
	}

	public int getSsrNo() {
		return ssrNo;
	}

	public void setSsrNo(int ssrNo) {
		this.ssrNo = ssrNo;
	}

	public int getLegNo() {
		return legNo;
	}

	public void setLegNo(int legNo) {
		this.legNo = legNo;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public int getSsrType() {
		return ssrType;
	}

	public void setSsrType(int ssrType) {
		this.ssrType = ssrType;
	}

	public String getSsrCode() {
		return ssrCode;
	}

	public void setSsrCode(String ssrCode) {
		this.ssrCode = ssrCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getSsrAmount() {
		return ssrAmount;
	}

	public void setSsrAmount(Double ssrAmount) {
		this.ssrAmount = ssrAmount;
	}

	public Double getUpdatedSsrAmount() {
		return updatedSsrAmount;
	}

	public void setUpdatedSsrAmount(Double updatedSsrAmount) {
		this.updatedSsrAmount = updatedSsrAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}
}
