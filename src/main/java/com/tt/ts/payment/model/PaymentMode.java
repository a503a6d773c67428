/*
 * Maps TT_TS_PAYMENT_MODE rows with a database-generated id, a name, the throughPg flag, status
 * and audit columns. It also has transient index, action and paging values. Two Java names differ
 * from their columns: lastUpdateBy maps to LAST_UPDATED_BY and lastModeTime to LAST_MOD_TIME. JPQL
 * queries must use the field names.
 */
package com.tt.ts.payment.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A way to pay (wallet, card, bank transfer...); throughPg 1 means it goes through a payment
 * gateway.
 */
@Entity
@Table(name = "TT_TS_PAYMENT_MODE")
public class PaymentMode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this on insert, so it is null on an unsaved object.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PAYMENT_MODE_ID")
	private Integer paymentModeId;

	@Column(name = "PAYMENT_MODE_NAME")
	private String paymentModeName;

	/**
	 * An Integer flag stored as given. Values other than the one described in the class comment
	 * are not rejected.
	 */
	@Column(name = "THROUGH_PG")
	private Integer throughPg;

	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * Unlike creationTime, this column is not marked updatable=false. Every update writes whatever
	 * value the object holds, including null.
	 */
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdateBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModeTime;

	/**
	 * A primitive int, so it reads 0 rather than null when unset. Being transient, it is never
	 * stored.
	 */
	@Transient
	private int index;

	@Transient
	private String action;

	/**
	 * Every instance, new or loaded, starts with 1 here and 0 in maxRecordPerPage, since neither
	 * is read from the table.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getPaymentModeId() {
		return paymentModeId;
	}

	public void setPaymentModeId(Integer paymentModeId) {
		this.paymentModeId = paymentModeId;
	}

	public String getPaymentModeName() {
		return paymentModeName;
	}

	public void setPaymentModeName(String paymentModeName) {
		this.paymentModeName = paymentModeName;
	}

	public Integer getThroughPg() {
		return throughPg;
	}

	public void setThroughPg(Integer throughPg) {
		this.throughPg = throughPg;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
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

	public Integer getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(Integer lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Date getLastModeTime() {
		return lastModeTime;
	}

	public void setLastModeTime(Date lastModeTime) {
		this.lastModeTime = lastModeTime;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
