/*
 * JPA entity recording one cancellation against a booking reference: the booking amount, charge
 * and refund, their currency, the supplier code and a cancellation reference number, plus status
 * and audit columns. It has no relationships to other entities; the booking is identified only by
 * the string in BOOKING_REF_NO. The accessors hold no logic, so no amount is derived here.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Cancellation request of a hotel booking with its charge and refund, stored in TT_TS_HOTEL_CANCEL.
 */
@Entity
@Table(name = "TT_TS_HOTEL_CANCEL")
public class HotelCancelModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_CANCEL_ID")
	private Integer hotelCancelId;

	@Column(name = "BOOKING_REF_NO")
	private String bookRefNo;

	@Column(name = "SUPP_CODE")
	private String suppCode;

	/**
	 * Amounts are nullable Float, a binary floating type. The class does not compute refundAmount
	 * from bookAmount and cancelCharge, so all three are stored exactly as set.
	 */
	@Column(name = "BOOK_AMOUNT")
	private Float bookAmount;

	@Column(name = "CANCEL_CHARGE")
	private Float cancelCharge;

	@Column(name = "REFUND_AMOUNT")
	private Float refundAmount;

	@Column(name = "CURRENCY_CODE")
	private String currencyCode;

	/**
	 * Text status kept in CANCELLATION_STATUS, separate from the numeric status field mapped to
	 * STATUS; the two are independent columns.
	 */
	@Column(name = "CANCELLATION_STATUS")
	private String cancelStatus;

	@Column(name = "CANCEL_REF_NO")
	private String cancelNumber;

	/**
	 * Primitive int, so it defaults to 0 on a new instance.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Not updatable: JPA writes it only on insert.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	/**
	 * Named updatedBy here, but mapped to the same LAST_UPDATED_BY column name that the other
	 * hotel entities use for lastUpdatedBy.
	 */
	@Column(name = "LAST_UPDATED_BY")
	private Integer updatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	public Integer getHotelCancelId() {
		return hotelCancelId;
	}

	public void setHotelCancelId(Integer hotelCancelId) {
		this.hotelCancelId = hotelCancelId;
	}

	public String getBookRefNo() {
		return bookRefNo;
	}

	public void setBookRefNo(String bookRefNo) {
		this.bookRefNo = bookRefNo;
	}

	public String getSuppCode() {
		return suppCode;
	}

	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}

	public Float getBookAmount() {
		return bookAmount;
	}

	public void setBookAmount(Float bookAmount) {
		this.bookAmount = bookAmount;
	}

	public Float getCancelCharge() {
		return cancelCharge;
	}

	public void setCancelCharge(Float cancelCharge) {
		this.cancelCharge = cancelCharge;
	}

	public Float getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Float refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCancelStatus() {
		return cancelStatus;
	}

	public void setCancelStatus(String cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public String getCancelNumber() {
		return cancelNumber;
	}

	public void setCancelNumber(String cancelNumber) {
		this.cancelNumber = cancelNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(Integer updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}
}
