/*
 * JPA entity for a row of the hotel city table, edited when cities are grouped into named
 * popular-destination lists and sent for approval. Persisted columns hold city and country names,
 * two read-only LOWER_ columns, a country code, a city mapping value, the list name and its
 * status, and approval fields. The rest are transient request values: update status, previous list
 * name, display date, button and rights, plus page number and page size. A transient list of the
 * same type lets one object carry a batch of city rows for a request.
 */
package com.tt.ts.hotel.model;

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
 * Hotel city of TT_HOTEL_CITY_TS, with the popular destination list it belongs to and its common
 * (mapped) city name.
 */
@Entity
@Table(name = "TT_HOTEL_CITY_TS")
public class HotelPopularDestinationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO lets the provider pick how the city id is generated. It is null on a new
	 * instance until persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_CITY_ID")
	private Integer id;

	/**
	 * Despite its name, this field maps HOTEL_CITY_NAME; the COMMON_CITY_NAME column is held by
	 * commCityName, so pick the field by its column, not its name.
	 */
	@Column(name = "HOTEL_CITY_NAME")
	private String commonCityName;

	/**
	 * insertable and updatable are false, so the provider never writes this column. Its value only
	 * comes from reading a row, and setLowerHotelCityName changes just the in-memory copy.
	 */
	@Column(name = "LOWER_HOTEL_CITY_NAME", insertable = false, updatable = false)
	private String lowerHotelCityName;

	@Column(name = "COMMON_CITY_NAME")
	private String commCityName;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	/**
	 * Read-only to the provider in the same way as lowerHotelCityName.
	 */
	@Column(name = "LOWER_COUNTRY_NAME", insertable = false, updatable = false)
	private String lowerCountryName;

	@Column(name = "HOTEL_COUNTRY_CODE")
	private String countryCode;

	/**
	 * columnDefinition only shapes generated DDL. At runtime a null Integer is written as an
	 * explicit NULL in the INSERT, so the column default of 0 does not apply.
	 */
	@Column(name = "CITY_MAPPING", columnDefinition = "integer default 0")
	private Integer cityMapping;

	@Column(name = "DEST_LIST_NAME")
	private String destinationListName;

	/**
	 * Primitive int, so an unset status is written as 0 by Java itself, and a row with NULL here
	 * fails to load.
	 */
	@Column(name = "DEST_LIST_STATUS", columnDefinition = "integer default 0")
	private int destListstatus;

	/**
	 * Also a primitive, so an unset editor id is stored as 0 rather than NULL.
	 */
	@Column(name = "LAST_UPDATED_BY", columnDefinition = "integer default 0")
	private int lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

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

	@Transient
	private String updateStatus;

	@Transient
	private String previousListName;

	@Transient
	private String cityIdString;

	@Transient
	private String dispalyDate;

	@Transient
	private String buttonClicked;

	@Transient
	private String displayRights;

	/**
	 * A list of the same type, so one instance can carry a batch of city rows. Being transient,
	 * nothing here saves its elements; each must be persisted on its own.
	 */
	@Transient
	private List<HotelPopularDestinationModel> destModellist;

	/**
	 * Paging starts at page 1, and maxRecordPerPage starts at 0. Neither value is checked by the
	 * entity.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * No-argument constructor, which JPA needs to build instances when loading rows.
	 */
	public HotelPopularDestinationModel() {
	}

	/**
	 * Fills only the id, the HOTEL_CITY_NAME value (held in commonCityName), the country code and
	 * the country name. Every other field keeps its default, so list name, status and approval
	 * fields read as null or 0 until set.
	 */
	public HotelPopularDestinationModel(Integer id, String commonCityName, String countryCode, String countryName) {
		this.id = id;
		this.commonCityName = commonCityName;
		this.countryCode = countryCode;
		this.countryName = countryName;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCommonCityName() {
		return commonCityName;
	}

	public void setCommonCityName(String commonCityName) {
		this.commonCityName = commonCityName;
	}

	public String getLowerHotelCityName() {
		return lowerHotelCityName;
	}

	public void setLowerHotelCityName(String lowerHotelCityName) {
		this.lowerHotelCityName = lowerHotelCityName;
	}

	public String getCommCityName() {
		return commCityName;
	}

	public void setCommCityName(String commCityName) {
		this.commCityName = commCityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getLowerCountryName() {
		return lowerCountryName;
	}

	public void setLowerCountryName(String lowerCountryName) {
		this.lowerCountryName = lowerCountryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Integer getCityMapping() {
		return cityMapping;
	}

	public void setCityMapping(Integer cityMapping) {
		this.cityMapping = cityMapping;
	}

	public String getDestinationListName() {
		return destinationListName;
	}

	public void setDestinationListName(String destinationListName) {
		this.destinationListName = destinationListName;
	}

	public int getDestListstatus() {
		return destListstatus;
	}

	public void setDestListstatus(int destListstatus) {
		this.destListstatus = destListstatus;
	}

	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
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

	public String getUpdateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}

	public String getPreviousListName() {
		return previousListName;
	}

	public void setPreviousListName(String previousListName) {
		this.previousListName = previousListName;
	}

	public String getCityIdString() {
		return cityIdString;
	}

	public void setCityIdString(String cityIdString) {
		this.cityIdString = cityIdString;
	}

	public String getDispalyDate() {
		return dispalyDate;
	}

	public void setDispalyDate(String dispalyDate) {
		this.dispalyDate = dispalyDate;
	}

	public String getButtonClicked() {
		return buttonClicked;
	}

	public void setButtonClicked(String buttonClicked) {
		this.buttonClicked = buttonClicked;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public List<HotelPopularDestinationModel> getDestModellist() {
		return destModellist;
	}

	public void setDestModellist(List<HotelPopularDestinationModel> destModellist) {
		this.destModellist = destModellist;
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
