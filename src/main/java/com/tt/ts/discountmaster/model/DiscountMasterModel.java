/*
 * JPA entity for a TT_TS_DISCOUNT_MASTER row: a discount code and name with status, audit and
 * client-address columns. It also carries paging input and a list of DiscountMasterSubHistory
 * rows. That list is never stored with the entity and stays null until a caller sets it.
 */
package com.tt.ts.discountmaster.model;

import com.tt.ts.excel.history.discountmaster.model.DiscountMasterSubHistory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A discount, identified by its code, that can be applied to bookings.
 */
@Entity
@Table(name = "TT_TS_DISCOUNT_MASTER")
public class DiscountMasterModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is held in discountId but mapped to the ID column. AUTO lets the provider choose how
	 * the key is generated, and it is null until persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer discountId;

	/**
	 * The code and name are plain text columns. Nothing here checks them for null or uniqueness.
	 */
	@Column(name = "DISCOUNT_CODE")
	private String discountCode;

	@Column(name = "DISCOUNT_NAME")
	private String discountName;

	/**
	 * An Integer, so an unset status is null rather than 0.
	 */
	@Column(name = "STATUS")
	private Integer status;

	/**
	 * createdBy and creationTime are marked updatable=false. The provider writes them on insert
	 * and leaves them out of every UPDATE, so edits to these fields after the first save are lost.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * Stored exactly as given; this class does not check the format.
	 */
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Paging inputs and audit rows for the export; not columns.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Starts as null rather than an empty list, so callers must check it before iterating.
	 */
	@Transient
	private List<DiscountMasterSubHistory> discountMastersSubHistory;

	public Integer getDiscountId() {
		return discountId;
	}

	public void setDiscountId(Integer discountId) {
		this.discountId = discountId;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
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

	public List<DiscountMasterSubHistory> getDiscountMastersSubHistory() {
		return discountMastersSubHistory;
	}

	public void setDiscountMastersSubHistory(List<DiscountMasterSubHistory> discountMastersSubHistory) {
		this.discountMastersSubHistory = discountMastersSubHistory;
	}

}
