/*
 * JPA entity for a TT_CURRENCY row: code, name, status, audit and approval columns, plus a
 * cascaded list of CurrencyCountryMapping rows. Paging, rights and action fields travel with a
 * request but are not stored. Callers read and write every field through plain accessors, and none
 * of the accessors checks or derives anything.
 */
package com.tt.ts.currency.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A currency and the countries that use it.
 */
@Entity
@Table(name = "TT_CURRENCY")
public class CurrencyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so it reads 0 rather than null until the provider assigns a key on persist.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CURRENCY_ID")
	private int currencyId;

	@Column(name = "CURRENCY_CODE")
	private String currencyCode;

	@Column(name = "CURRENCY_NAME")
	private String currencyName;

	/**
	 * The mapping side owns the join through its primaryKey.currencyBean path, so a link is
	 * written only when that field on the mapping points at this currency. Cascade ALL carries
	 * persist, merge and remove from the currency down to each mapping. The list starts empty, so
	 * it is null only if the setter is given null.
	 */
	@OneToMany(mappedBy = "primaryKey.currencyBean", cascade = CascadeType.ALL)
	private List<CurrencyCountryMapping> currencyCountryMapping = new ArrayList<>();

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable=false keeps this column out of UPDATE statements. The value written on insert
	 * stays, and later changes to the field are not saved. The same holds for createdBy.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * The approval columns are plain nullable values, and nothing in this class ties them to
	 * status or to each other.
	 */
	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	@Column(name = "FACT_OBJ_ID")
	private String factObjId;

	/**
	 * The transient fields from here down are request state. They are never read from or written
	 * to the table.
	 */
	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Starts at 1, and maxRecordPerPage starts at 0, whenever an instance is built. Rows loaded by
	 * the provider get the same defaults, because the constructor still runs.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	/**
	 * Jackson leaves the mapping list out when writing JSON, so a currency's JSON never includes
	 * its country links.
	 */
	@JsonIgnore
	public List<CurrencyCountryMapping> getCurrencyCountryMapping() {
		return currencyCountryMapping;
	}

	public void setCurrencyCountryMapping(List<CurrencyCountryMapping> currencyCountryMapping) {
		this.currencyCountryMapping = currencyCountryMapping;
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

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
	}

	public String getFactObjId() {
		return factObjId;
	}

	public void setFactObjId(String factObjId) {
		this.factObjId = factObjId;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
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
