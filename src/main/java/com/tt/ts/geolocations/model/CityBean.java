/*
 * Maps a city row and carries, beside its columns, the filters, flags and paging a city list
 * screen needs. State and country are kept as plain ids with no join, so their names arrive only
 * through the transient stateName and countryName set by a caller. The search fields and flags are
 * never stored; searchStatus starts at -1 and pageNumber at 1 on every new object.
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
 * A city of a state and country.
 */
@Entity
@Table(name = "TT_CITY")
public class CityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated on insert; an unsaved object holds the primitive default 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CITY_ID")
	private int cityId;

	/**
	 * Stored as given, with no trimming or case change here.
	 */
	@Column(name = "CITY_CODE")
	private String cityCode;

	@Column(name = "CITY_NAME")
	private String cityName;

	/**
	 * A plain int id, not a mapped relation, so loading a city never loads its state. A null
	 * STATE_ID cannot be read into this int.
	 */
	@Column(name = "STATE_ID")
	private int stateId;

	/**
	 * Stored separately from stateId, and the entity does not keep the two in step.
	 */
	@Column(name = "STATE_CODE")
	private String stateCode;

	/**
	 * Uses the same plain-id mapping as stateId, with the same limit on null.
	 */
	@Column(name = "COUNTRY_ID")
	private int countryId;

	/**
	 * Boxed, so a null STATUS loads as null, unlike the primitive columns.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Approval columns are written as they stand at save time, and the entity applies no rule to
	 * them.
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
	 * Not stored; null after a load until a caller fills it.
	 */
	@Transient
	private String stateName;

	@Transient
	private String countryName;

	/**
	 * Search filter; "Yes" also asks CommonUtil for the code instead of the name.
	 */
	@Transient
	private String searchCityCode;

	@Transient
	private String searchCityName;

	@Transient
	private String searchStateCode;

	/**
	 * -1 searches every status.
	 */
	@Transient
	private int searchStatus = -1;

	/**
	 * Defaults to 0, as searchStateId does, unlike searchStatus, which starts at -1.
	 */
	@Transient
	private int searchCountryId;

	@Transient
	private int searchStateId;

	/**
	 * Checked state for a picker; false unless set.
	 */
	@Transient
	private boolean cityCheckStatus;

	/**
	 * Transient flags read through getIsSource and getIsDestination, so bean tools and JSON see
	 * properties named isSource and isDestination.
	 */
	@Transient
	private boolean isSource;

	@Transient
	private boolean isDestination;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Paging defaults of page 1 and page size 0 apply until a caller sets them. Both are boxed, so
	 * null may be set.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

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

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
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

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getSearchCityCode() {
		return searchCityCode;
	}

	public void setSearchCityCode(String searchCityCode) {
		this.searchCityCode = searchCityCode;
	}

	public String getSearchCityName() {
		return searchCityName;
	}

	public void setSearchCityName(String searchCityName) {
		this.searchCityName = searchCityName;
	}

	public String getSearchStateCode() {
		return searchStateCode;
	}

	public void setSearchStateCode(String searchStateCode) {
		this.searchStateCode = searchStateCode;
	}

	public int getSearchStatus() {
		return searchStatus;
	}

	/**
	 * Any int is accepted; only -1 carries the every-status meaning noted on the field.
	 */
	public void setSearchStatus(int searchStatus) {
		this.searchStatus = searchStatus;
	}

	public int getSearchCountryId() {
		return searchCountryId;
	}

	public void setSearchCountryId(int searchCountryId) {
		this.searchCountryId = searchCountryId;
	}

	public int getSearchStateId() {
		return searchStateId;
	}

	public void setSearchStateId(int searchStateId) {
		this.searchStateId = searchStateId;
	}

	/**
	 * The is prefix makes bean tools see this property as cityCheckStatus.
	 */
	public boolean isCityCheckStatus() {
		return cityCheckStatus;
	}

	public void setCityCheckStatus(boolean cityCheckStatus) {
		this.cityCheckStatus = cityCheckStatus;
	}

	/**
	 * Named get rather than is, so the bean property is isSource. Renaming the getter renames the
	 * property in JSON.
	 */
	public boolean getIsSource() {
		return isSource;
	}

	public void setIsSource(boolean isSource) {
		this.isSource = isSource;
	}

	public boolean getIsDestination() {
		return isDestination;
	}

	public void setIsDestination(boolean isDestination) {
		this.isDestination = isDestination;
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

	/**
	 * Accepts null, which replaces the default of 1.
	 */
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
