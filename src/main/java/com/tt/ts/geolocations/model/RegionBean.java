/*
 * JPA entity for table TT_REGION that also serves as the search and paging form for regions. The
 * persistent columns hold code, name, status, audit and approval data. The country mappings load
 * with the region and cascade with it. The transient fields carry search filters, rights, action
 * and page settings between layers and are never written to the table.
 */
package com.tt.ts.geolocations.model;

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

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A region grouping countries; its country rows are saved and removed with it.
 */
@Entity
@Table(name = "TT_REGION")
public class RegionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because the id is a primitive int, it is 0 on a new instance rather than null. The generated
	 * value replaces it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "REGION_ID")
	private int regionId;

	@Column(name = "REGION_CODE")
	private String regionCode;

	@Column(name = "REGION_NAME")
	private String regionName;

	/**
	 * LazyCollectionOption.FALSE loads the mappings together with the region, so they stay
	 * readable after the session closes. mappedBy means each RegionCountryMapping must point back
	 * at this region for its REGION_ID to be written. The list starts empty rather than null, so
	 * callers can add to it at once. The setter can still replace it with null.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "regionBean", cascade = CascadeType.ALL)
	private List<RegionCountryMapping> regionCountryMapping = new ArrayList<>();

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable=false leaves this column out of UPDATE statements. The first stored creation time
	 * is kept, and changing it on a loaded region has no effect in the database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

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
	 * This field and all the transient fields below only travel with the object between layers.
	 * None of them is loaded from or saved to TT_REGION.
	 */
	@Transient
	private String searchRegionCode;

	@Transient
	private String searchRegionName;

	/**
	 * -1 searches every status.
	 */
	@Transient
	private int searchStatus = -1;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Paging starts at page 1 with a per-page maximum of 0 until a caller sets them. Both are
	 * Integer, so a setter can make them null, unlike the primitive searchStatus.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getRegionId() {
		return regionId;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public List<RegionCountryMapping> getRegionCountryMapping() {
		return regionCountryMapping;
	}

	public void setRegionCountryMapping(List<RegionCountryMapping> regionCountryMapping) {
		this.regionCountryMapping = regionCountryMapping;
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

	public String getSearchRegionCode() {
		return searchRegionCode;
	}

	public void setSearchRegionCode(String searchRegionCode) {
		this.searchRegionCode = searchRegionCode;
	}

	public String getSearchRegionName() {
		return searchRegionName;
	}

	public void setSearchRegionName(String searchRegionName) {
		this.searchRegionName = searchRegionName;
	}

	public int getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(int searchStatus) {
		this.searchStatus = searchStatus;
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
