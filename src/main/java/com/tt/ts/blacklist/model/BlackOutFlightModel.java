/*
 * Maps a blacklisted flight of TT_TS_BLACKLIST_FLIGHTS and owns three child lists: countries,
 * airports and point-of-sale countries. They load with the flight and are saved, merged and
 * deleted along with it. Each child row holds the flight as part of its key and writes BOFLIGHT_ID
 * itself, so every child has to point back to this flight before the flight is saved. Jackson
 * writes the lists through three named managed references and leaves out each child's back
 * reference, so a flight turns into JSON without looping. The unmapped fields carry the airline
 * name, paging, search dates and history for screens and exports.
 */
package com.tt.ts.blacklist.model;

import com.tt.ts.excel.history.blacklistflight.model.BlackListFlightSubHistory;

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

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A flight (airline and flight number) blacklisted for a period, with its country, city and
 * point-of-sale rows.
 */
@Entity
@Table(name = "TT_TS_BLACKLIST_FLIGHTS")
public class BlackOutFlightModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int with AUTO generation: this is 0 on a new instance until persisting assigns the
	 * id, which the children then carry as BOFLIGHT_ID.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "BOFLIGHT_ID")
	private int blackOutFlightId;

	/**
	 * The airline is a plain id column, not a relation, so airlineName stays null unless set.
	 */
	@Column(name = "AIRLINE_ID")
	private Integer airlineId;

	/**
	 * The flight number is kept as text, so leading zeros and letters stay as given.
	 */
	@Column(name = "FLIGHT_NO")
	private String flightNo;

	@Column(name = "VALID_FROM")
	private Date validFrom;

	@Column(name = "VALID_TO")
	private Date validTo;

	/**
	 * 0: countries chosen, 1: cities chosen.
	 */
	@Column(name = "IS_COUNTRY_SELECTED")
	private int isCountrySelected;

	/**
	 * Primitive int columns: a NULL in STATUS or SITE_ID fails the load instead of reading 0.
	 */
	@Column(name = "STATUS")
	private int status;

	@Column(name = "SITE_ID")
	private int siteId;

	/**
	 * CREATED_BY and CREATION_TIME are kept out of UPDATE statements, so the creator and creation
	 * time stay as inserted.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Not shielded from updates, so each save writes the instance's value, null included.
	 */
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

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Hibernate loads each of the three lists along with the flight rather than on first use.
	 * Cascade ALL carries persist, merge and delete to the rows, but with no orphan removal a row
	 * only taken out of a list stays in its table.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "blackOutFlight", cascade = CascadeType.ALL)
	private List<BlackOutFlightCountryModel> blackOutFlightList = new ArrayList<BlackOutFlightCountryModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "blackOutFlight", cascade = CascadeType.ALL)
	private List<BlackListFlightCityModel> blackCityList = new ArrayList<BlackListFlightCityModel>();

	/**
	 * Point-of-sale rows key on the text POS_ID, unlike the int ids of the other two lists.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "blackOutFlight", cascade = CascadeType.ALL)
	private List<BlackListFlightCountryPosModel> blackCountryPosList = new ArrayList<BlackListFlightCountryPosModel>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String airlineName;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	/**
	 * Kept as the posted text and not parsed in this class.
	 */
	@Transient
	private String searchFromDate;

	@Transient
	private String searchToDate;

	/**
	 * Page 1 unless the request sets another page; maxRecordPerPage starts at 0.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Unmapped history rows for the export, which Hibernate does not load.
	 */
	@Transient
	private List<BlackListFlightSubHistory> blackListFlightsSubHistory;

	public int getBlackOutFlightId() {
		return blackOutFlightId;
	}

	public void setBlackOutFlightId(int blackOutFlightId) {
		this.blackOutFlightId = blackOutFlightId;
	}

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTo() {
		return validTo;
	}

	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}

	public int getIsCountrySelected() {
		return isCountrySelected;
	}

	public void setIsCountrySelected(int isCountrySelected) {
		this.isCountrySelected = isCountrySelected;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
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
	 * Jackson writes this list and sets each element's blackOutFlight when reading, matching the
	 * name blackOutCountry on the child getter.
	 */
	@JsonManagedReference("blackOutCountry")
	public List<BlackOutFlightCountryModel> getBlackOutFlightList() {
		return blackOutFlightList;
	}

	/**
	 * Replacing a list keeps nothing in sync by itself: each new element still needs
	 * setBlackOutFlight(this) for its row to link to this flight.
	 */
	public void setBlackOutFlightList(List<BlackOutFlightCountryModel> blackOutFlightList) {
		this.blackOutFlightList = blackOutFlightList;
	}

	/**
	 * Paired by name with blackOutCity in BlackListFlightCityModel.
	 */
	@JsonManagedReference("blackOutCity")
	public List<BlackListFlightCityModel> getBlackCityList() {
		return blackCityList;
	}

	public void setBlackCityList(List<BlackListFlightCityModel> blackCityList) {
		this.blackCityList = blackCityList;
	}

	/**
	 * The third named pair, blackOutPos, is matched to the back reference of the same name in
	 * BlackListFlightCountryPosModel.
	 */
	@JsonManagedReference("blackOutPos")
	public List<BlackListFlightCountryPosModel> getBlackCountryPosList() {
		return blackCountryPosList;
	}

	public void setBlackCountryPosList(List<BlackListFlightCountryPosModel> blackCountryPosList) {
		this.blackCountryPosList = blackCountryPosList;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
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

	public String getSearchFromDate() {
		return searchFromDate;
	}

	public void setSearchFromDate(String searchFromDate) {
		this.searchFromDate = searchFromDate;
	}

	public String getSearchToDate() {
		return searchToDate;
	}

	public void setSearchToDate(String searchToDate) {
		this.searchToDate = searchToDate;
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

	public List<BlackListFlightSubHistory> getBlackListFlightsSubHistory() {
		return blackListFlightsSubHistory;
	}

	public void setBlackListFlightsSubHistory(List<BlackListFlightSubHistory> blackListFlightsSubHistory) {
		this.blackListFlightsSubHistory = blackListFlightsSubHistory;
	}
}
