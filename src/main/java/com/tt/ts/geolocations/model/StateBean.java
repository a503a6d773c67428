/*
 * JPA entity for table TT_STATE that also serves as the search and paging form for states. The
 * country link is a bare integer column rather than a mapped relation. So countryName is transient
 * and must be filled by whatever code lists states. Creation time and creator are written only on
 * insert. The transient search, rights, action and paging fields travel between layers without
 * being stored.
 */
package com.tt.ts.geolocations.model;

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
 * A state of a country.
 */
@Entity
@Table(name = "TT_STATE")
public class StateBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the id is a primitive int, it is 0 on a new instance until the generated value
	 * replaces it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "STATE_ID")
	private int stateId;

	@Column(name = "STATE_CODE")
	private String stateCode;

	@Column(name = "STATE_NAME")
	private String stateName;

	/**
	 * The country is stored as a bare id with no mapped relation, so nothing here checks that the
	 * country exists. An unset value is 0, not null.
	 */
	@Column(name = "COUNTRY_ID")
	private int countryId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable=false on this column and on CREATED_BY means both are written once at insert.
	 * Later changes to them on a loaded state are left out of UPDATE statements.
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
	 * This name is not loaded by Hibernate from COUNTRY_ID. It stays null unless the calling code
	 * looks the country up and sets it.
	 */
	@Transient
	private String countryName;

	/**
	 * Search filter; "Yes" also asks CommonUtil for the code instead of the name.
	 */
	@Transient
	private String searchStateCode;

	@Transient
	private String searchStateName;

	/**
	 * searchStatus is an Integer with no default, so it is null when unset. searchCountryId is an
	 * int and is 0 when unset. Search code must treat those values as "no filter" if that is
	 * intended.
	 */
	@Transient
	private Integer searchStatus;

	@Transient
	private int searchCountryId;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Paging starts at page 1 with a per-page maximum of 0 until a caller sets them.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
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

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getSearchStateCode() {
		return searchStateCode;
	}

	public void setSearchStateCode(String searchStateCode) {
		this.searchStateCode = searchStateCode;
	}

	public String getSearchStateName() {
		return searchStateName;
	}

	public void setSearchStateName(String searchStateName) {
		this.searchStateName = searchStateName;
	}

	public Integer getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(Integer searchStatus) {
		this.searchStatus = searchStatus;
	}

	public int getSearchCountryId() {
		return searchCountryId;
	}

	public void setSearchCountryId(int searchCountryId) {
		this.searchCountryId = searchCountryId;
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
