/*
 * Maps an airport row of TT_AIRPORT_DETAILS together with its approval and audit columns, and
 * doubles as the search and screen form. The unmapped fields carry the filter, the user's country
 * scope, paging and display names. Its country mappings sit in a lazy child list that the child
 * side owns through its airportModal field, and they are saved, merged and deleted along with the
 * airport. A second constructor fills only seven columns and leaves the rest at their defaults.
 */
package com.tt.ts.airport.model;

import com.tt.ts.excel.history.airport.model.AirportSubHistoryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * An airport of a city.
 */
@Entity
@Table(name = "TT_AIRPORT_DETAILS")
public class AirportModal implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "AIRPORT_ID")
	private int airportId;

	@Column(name = "AIRPORT_CODE")
	private String airportCode;

	@Column(name = "AIRPORT_NAME")
	private String airportName;

	/**
	 * City and country ids are plain int columns, not relations, so no city or country row loads
	 * with the airport, and the unmapped cityName and countryName stay null unless set.
	 */
	@Column(name = "CITY_ID")
	private int cityId;

	@Column(name = "COUNTRY_ID")
	private int countryID;

	@Column(name = "STATION_TYPE")
	private String stationType;

	/**
	 * Property names as the search HQL writes them.
	 */
	@Column(name = "IS_INTERNATIONAL")
	private Boolean is_international;

	@Column(name = "IS_DOMESTIC")
	private Boolean is_domestic;

	/**
	 * A NULL in STATUS cannot go into the int, and Hibernate fails the load instead of reading 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Together with CREATED_BY, this is left out of every UPDATE, so both keep what the insert
	 * wrote even if the instance later holds other values.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * Unlike creation time, this is written on every save from whatever the instance holds.
	 */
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

	/**
	 * Nullable, unlike status; the light constructor also passes it through without unboxing, so a
	 * NULL here loads fine.
	 */
	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * Stored as the text supplied; nothing in this class checks its form.
	 */
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Countries the airport is restricted to; each row points back through airportModal.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "airportModal", cascade = CascadeType.ALL)
	private List<AirportCountryMapping> airportCountryMappings = new ArrayList<>();

	/**
	 * The fields from here down are not columns, and Hibernate neither reads nor writes them.
	 */
	@Transient
	private String cityName;

	@Transient
	private String countryName;

	@Transient
	private String statusName;

	/**
	 * Search filter: "0" international, "1" domestic, "2" both.
	 */
	@Transient
	private String type;

	/**
	 * Country ids the searching user operates in; the search keeps to them.
	 */
	@Transient
	private List<String> loggedInUserOperatingCountryList;

	@Transient
	private boolean airportCheckStatus;

	/**
	 * The getters are named getIsSource and getIsDestination, so bean tools see the properties as
	 * isSource and isDestination.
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
	 * A new instance asks for page 1 unless set otherwise, and maxRecordPerPage starts at 0.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Audit history for the export; neither stored nor serialized.
	 */
	private transient List<AirportSubHistoryModel> airportsSubHistory;

	/**
	 * No-argument constructor, which JPA needs to build the entity when it loads a row.
	 */
	public AirportModal() {
	}

	/**
	 * The light form loaded by the list HQL "select new AirportModal(...)".
	 */
	public AirportModal(Integer airportId, String airportCode, String airportName, Integer status, Integer cityId,
			Integer countryID, Integer approvalStatus) {
		// Integer arguments unbox into the int fields airportId, status, cityId and countryID, so
		// a null in any of them throws NullPointerException; approvalStatus stays an Integer and
		// may be null. Anything not passed keeps its default, such as null for stationType, the
		// flags and the audit columns, and an empty mapping list.
		this.airportId = airportId;
		this.airportCode = airportCode;
		this.airportName = airportName;
		this.status = status;
		this.cityId = cityId;
		this.countryID = countryID;
		this.approvalStatus = approvalStatus;
	}

	public int getAirportId() {
		return airportId;
	}

	public void setAirportId(int airportId) {
		this.airportId = airportId;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * The getter name getCountryID gives the bean property name countryID, with a capital ID.
	 */
	public int getCountryID() {
		return countryID;
	}

	public void setCountryID(int countryID) {
		this.countryID = countryID;
	}

	public String getStationType() {
		return stationType;
	}

	public void setStationType(String stationType) {
		this.stationType = stationType;
	}

	/**
	 * Boolean, not boolean: this is null when the column is NULL, so a caller must check before
	 * unboxing.
	 */
	public Boolean getIs_international() {
		return is_international;
	}

	public void setIs_international(Boolean is_international) {
		this.is_international = is_international;
	}

	public Boolean getIs_domestic() {
		return is_domestic;
	}

	public void setIs_domestic(Boolean is_domestic) {
		this.is_domestic = is_domestic;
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

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	/**
	 * Jackson leaves the list out, so JSON of an airport never touches the lazy collection.
	 */
	@JsonIgnore
	public List<AirportCountryMapping> getAirportCountryMappings() {
		return airportCountryMappings;
	}

	/**
	 * Each mapping put here must point back to this airport through its airportModal field, since
	 * that side writes the link. With cascade ALL but no orphan removal, mappings left out of a
	 * new list are not deleted.
	 */
	public void setAirportCountryMappings(List<AirportCountryMapping> airportCountryMappings) {
		this.airportCountryMappings = airportCountryMappings;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<String> getLoggedInUserOperatingCountryList() {
		return loggedInUserOperatingCountryList;
	}

	public void setLoggedInUserOperatingCountryList(List<String> loggedInUserOperatingCountryList) {
		this.loggedInUserOperatingCountryList = loggedInUserOperatingCountryList;
	}

	public boolean isAirportCheckStatus() {
		return airportCheckStatus;
	}

	public void setAirportCheckStatus(boolean airportCheckStatus) {
		this.airportCheckStatus = airportCheckStatus;
	}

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

	/**
	 * Integer, so a request can clear it to null, and nothing here restores the default of 1.
	 */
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

	public List<AirportSubHistoryModel> getAirportsSubHistory() {
		return airportsSubHistory;
	}

	public void setAirportsSubHistory(List<AirportSubHistoryModel> airportsSubHistory) {
		this.airportsSubHistory = airportsSubHistory;
	}
}
