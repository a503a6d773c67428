/*
 * JPA entity for a bed type name scoped by site, with status, audit and approval columns plus four
 * transient fields that travel with the object but are never stored. Persisted fields map
 * one-to-one to columns. The transient ones (displayRights, action, pageNumber, maxRecordPerPage)
 * live only in memory and are lost when an instance is reloaded from the database. No method holds
 * logic, so approval and audit values are whatever the caller sets.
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
import javax.persistence.Transient;

/**
 * Bed type offered by hotel rooms, stored in TT_SATGURU_HOTEL_BEDTYPE.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_BEDTYPE")
public class HotelBedTypeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the entity is persisted; GenerationType.AUTO leaves the choice of sequence,
	 * identity or table generation to the JPA provider.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "BEDTYPE_ID")
	private Integer bedTypeId;

	@Column(name = "BEDTYPE_NAME")
	private String bedTypeName;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Primitive int, unlike the Integer columns: a new instance carries 0 rather than null, so an
	 * unset status is written as 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Written on insert only; JPA updates skip this column, so changing it on a loaded row has no
	 * effect in the database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * The five approval columns are plain values with no relation mapping, and nothing here keeps
	 * them consistent with each other, such as a status set without a date.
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

	/**
	 * Transient: never read from or written to the table, so it is null on any instance loaded by
	 * JPA until set again.
	 */
	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * Transient with a starting value of 1. Because it is not stored, every loaded instance also
	 * starts back at 1.
	 */
	@Transient
	private Integer pageNumber = 1;

	/**
	 * Transient, starting at 0 on each new or loaded instance until a caller sets it.
	 */
	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getBedTypeId() {
		return bedTypeId;
	}

	public void setBedTypeId(Integer bedTypeId) {
		this.bedTypeId = bedTypeId;
	}

	public String getBedTypeName() {
		return bedTypeName;
	}

	public void setBedTypeName(String bedTypeName) {
		this.bedTypeName = bedTypeName;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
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

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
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
