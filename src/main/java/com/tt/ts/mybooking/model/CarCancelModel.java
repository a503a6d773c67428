/*
 * Maps one row of TT_TS_CAR_CANCEL, recording a car booking cancellation: the booking and
 * cancellation references, supplier code and reference, the booked amount, charge and refund, and
 * audit fields. Each row has a single generated surrogate key, and rows link to a booking only by
 * the bookRefNo string, with no JPA relationship.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With no name given, queries use the class name "CarCancelModel" as the entity name.
 */
@Entity
@Table(name = "TT_TS_CAR_CANCEL")
public class CarCancelModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * GenerationType.AUTO leaves the key source to the persistence provider, so callers should
	 * leave id at 0 for new rows and read it after the insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private  int id;

	/**
	 * Plain string reference to the booking, which JPA does not check against any booking table.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookRefNo;
	
	@Column(name = "CANCEL_REF_NO")
	private String cancelNumber; //canccellation Ref
	
	@Column(name = "SUPPLIER_CODE")
	private String suppCode; 
	
	/**
	 * Amounts are floats, so values like 0.1 are stored approximately, and an unset amount is 0.
	 */
	@Column(name = "BOOKING_AMOUNT")
	private float bookAmount;
	
	@Column(name = "CANCELLATION_CHARGE")
	private float cancelCharge;
	
	/**
	 * This text status and the int status below are separate columns and are set independently.
	 */
	@Column(name = "CANCELLATION_STATUS")
	private String cancelStatus;
	
	@Column(name = "REFUND_AMOUNT")
	private float refundAmount;
	
	@Column(name = "STATUS")
	private int status;
	
	/**
	 * updatable=false writes this column only on insert, so later calls to setCreationTime on a
	 * managed row never reach the database.
	 */
	@Column(name = "CREATION_TIME",updatable = false)
	private Date creationTime;
	
	@Column(name = "CREATED_BY")
	private int createdBy;

	/**
	 * TemporalType.DATE keeps only the date; any time of day set here is lost on save.
	 */
	@Column(name = "LAST_MOD_TIME")
	@Temporal(TemporalType.DATE)
	private Date lastModifTime;
	
	@Column(name = "UPDATED_BY")
	private int updatedBy;
	
	@Column(name = "CURRENCY_CODE")
	private String currencyCode;

	@Column(name = "REASON")
	private String reason;
	
	@Column(name = "SUPPLIER_REF_NO")
	private String supplierRefNo;
	
	
	
	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getSupplierRefNo() {
		return supplierRefNo;
	}

	public void setSupplierRefNo(String supplierRefNo) {
		this.supplierRefNo = supplierRefNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBookRefNo() {
		return bookRefNo;
	}

	public void setBookRefNo(String bookRefNo) {
		this.bookRefNo = bookRefNo;
	}

	public String getCancelNumber() {
		return cancelNumber;
	}

	public void setCancelNumber(String cancelNumber) {
		this.cancelNumber = cancelNumber;
	}

	public String getSuppCode() {
		return suppCode;
	}

	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}

	public float getBookAmount() {
		return bookAmount;
	}

	public void setBookAmount(float bookAmount) {
		this.bookAmount = bookAmount;
	}

	public float getCancelCharge() {
		return cancelCharge;
	}

	public void setCancelCharge(float cancelCharge) {
		this.cancelCharge = cancelCharge;
	}

	public String getCancelStatus() {
		return cancelStatus;
	}

	public void setCancelStatus(String cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public float getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(float refundAmount) {
		this.refundAmount = refundAmount;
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

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	public int getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(int updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	
	
}
