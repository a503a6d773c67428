/* Stand-in for the customer portal's booking error entity (outside code, not in this project); maps TT_TS_FB_ERROR_DETAIL, joined to the booking on ID. */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightErrorDetail")
@Table(name = "TT_TS_FB_ERROR_DETAIL")
public class TTFlightErrorDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "ERROR_SEQUENCE")
	private int errorSequence;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "SEGMENT_REF_NO")
	private int segmentRefNo;

	@Column(name = "BOOKING_ERROR_CODE")
	private String bookingErrorCode;

	@Column(name = "BOOKING_ERROR_MSG")
	private String bookingErrorMsg;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@JsonIgnore
	public TTFlightBook getTtFlightBook() {
		return ttFlightBook;
	}

	public void setTtFlightBook(TTFlightBook ttFlightBook) {
		this.ttFlightBook = ttFlightBook;
	}

	public int getErrorSequence() {
		return errorSequence;
	}

	public void setErrorSequence(int errorSequence) {
		this.errorSequence = errorSequence;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public int getSegmentRefNo() {
		return segmentRefNo;
	}

	public void setSegmentRefNo(int segmentRefNo) {
		this.segmentRefNo = segmentRefNo;
	}

	public String getBookingErrorCode() {
		return bookingErrorCode;
	}

	public void setBookingErrorCode(String bookingErrorCode) {
		this.bookingErrorCode = bookingErrorCode;
	}

	public String getBookingErrorMsg() {
		return bookingErrorMsg;
	}

	public void setBookingErrorMsg(String bookingErrorMsg) {
		this.bookingErrorMsg = bookingErrorMsg;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
}
