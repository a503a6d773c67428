/*
 * JPA entity for a TT_TS_DEPARTMENT row that adds a department name and approval columns to
 * whatever ContentBean maps. Its transient fields carry rights, action, search status and paging
 * for one request and are never stored.
 */
package com.tt.ts.department.model;

import com.tt.nc.cm.model.content.ContentBean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A staff department; a content item, so id, status and audit columns come from ContentBean.
 */
@Entity
@Table(name = "TT_TS_DEPARTMENT")
public class DepartmentModel extends ContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Free text. Nothing here checks it for null, blanks or duplicates.
	 */
	@Column(name = "DEPARTMENT")
	private String department;

	/**
	 * The approval columns are nullable and set only through their setters, with no link between
	 * them in this class.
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
	 * Not columns: these fields hold per-request state and keep no value when the entity is
	 * reloaded.
	 */
	@Transient
	private String displayRights;

	/**
	 * An Integer, so null means not set rather than any particular type.
	 */
	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Holds a status chosen for a search. It is not persisted.
	 */
	@Transient
	private Integer currentSearchStatus;

	/**
	 * The defaults of 1 for the page and 0 for the page size apply to each new instance. That
	 * includes instances the provider builds when loading rows.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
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

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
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
