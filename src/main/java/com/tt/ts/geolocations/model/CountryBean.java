/*
 * Maps a country row and carries, beside its columns, search filters, picker flags and paging for
 * a country screen. Two constructors exist: an empty one for Hibernate and for callers that fill
 * fields, and one that sets only id and name. Every transient field stays out of the table and
 * keeps its default until set: -1 for searchStatus and 1 for pageNumber.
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
 * A country of the geography masters.
 */
@Entity
@Table(name = "TT_COUNTRY")
public class CountryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated on insert; an unsaved object built with the empty constructor holds 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "COUNTRY_ID")
	private int countryId;

	/**
	 * Stored as given, with no case change or trimming here.
	 */
	@Column(name = "COUNTRY_CODE")
	private String countryCode;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	/**
	 * A boxed Boolean, so a null column loads as null, and unboxing it in a caller throws a
	 * NullPointerException.
	 */
	@Column(name = "IS_PASSPORT_REQUIRED")
	private Boolean isPassportRequired;

	/**
	 * Boxed, so a missing status stays null rather than 0.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Approval columns are stored as they stand at save time, and the entity applies no rule to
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
	 * Search filter; "Yes" also asks CommonUtil for the code instead of the name.
	 */
	@Transient
	private String searchCountryCode;

	@Transient
	private String searchCountryName;

	/**
	 * -1 searches every status.
	 */
	@Transient
	private int searchStatus = -1;

	/**
	 * Checked state for a picker; false unless set.
	 */
	@Transient
	private boolean countryCheckStatus;

	/**
	 * Read through getIsSource and getIsDestination, so bean tools and JSON name these isSource
	 * and isDestination.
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
	 * Paging defaults are page 1 and size 0. Both are boxed, so a caller may set null.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Needed by Hibernate and other reflective builders, because declaring the two-argument
	 * constructor removes the implicit one.
	 */
	public CountryBean() {
	}

	/**
	 * Sets only id and name. Code, status and the other columns stay null, while searchStatus is
	 * -1 and pageNumber is 1 from their initializers. For example, new CountryBean(5, n) gives
	 * getCountryId() 5 and getStatus() null.
	 */
	public CountryBean(int countryId, String countryName) {
		this.countryId = countryId;
		this.countryName = countryName;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Returns the boxed value as is, so a null passes through.
	 */
	public Boolean getIsPassportRequired() {
		return isPassportRequired;
	}

	public void setIsPassportRequired(Boolean isPassportRequired) {
		this.isPassportRequired = isPassportRequired;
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

	public String getSearchCountryCode() {
		return searchCountryCode;
	}

	public void setSearchCountryCode(String searchCountryCode) {
		this.searchCountryCode = searchCountryCode;
	}

	public String getSearchCountryName() {
		return searchCountryName;
	}

	public void setSearchCountryName(String searchCountryName) {
		this.searchCountryName = searchCountryName;
	}

	public int getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(int searchStatus) {
		this.searchStatus = searchStatus;
	}

	/**
	 * The is prefix makes the bean property countryCheckStatus.
	 */
	public boolean isCountryCheckStatus() {
		return countryCheckStatus;
	}

	public void setCountryCheckStatus(boolean countryCheckStatus) {
		this.countryCheckStatus = countryCheckStatus;
	}

	/**
	 * A get prefix on a boolean makes the bean property isSource. Renaming the getter renames the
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
