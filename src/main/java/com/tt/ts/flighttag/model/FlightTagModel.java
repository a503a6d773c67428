/*
 * JPA entity for a TT_TS_FLIGHT_TAG row: flight id, airline id, tag name and description, a
 * validity window, a country-selected flag, approval columns and the client address. Three child
 * lists of country, city and point-of-sale rows load together with the tag and follow it through
 * persist, merge and remove. The remaining fields are screen, search and paging state plus a list
 * of FlightTagSubHistoryModel rows, and none of them is stored.
 */
package com.tt.ts.flighttag.model;

import com.tt.nc.cm.model.content.ContentBean;
import com.tt.ts.excel.history.flighttag.model.FlightTagSubHistoryModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A tag put on a flight (airline and flight number) for a period, for some countries, airports and
 * points of sale. It is content, so its id is the content id.
 */
@Entity
@Table(name = "TT_TS_FLIGHT_TAG")
public class FlightTagModel extends ContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight id is text while the airline is a numeric id. Nothing here ties the two together
	 * or checks that either is present.
	 */
	@Column(name = "FLIGHT_ID")
	private String flightId;

	@Column(name = "TAG_NAME")
	private String tagName;

	@Column(name = "TAG_DESC")
	private String tagDesc;

	@Column(name = "AIRLINE_ID")
	private Integer airLineId;

	/**
	 * The window is two nullable Dates, and this class does not compare validFrom with validTo.
	 */
	@Column(name = "VALID_FROM")
	private Date validFrom;

	@Column(name = "VALID_TO")
	private Date validTo;

	/**
	 * A primitive int, so a new tag starts at 0 and a NULL column cannot be held in the field.
	 */
	@Column(name = "IS_COUNTRY_SELECTED")
	private int isCountrySelected;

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
	 * LazyCollection FALSE makes Hibernate load this list with the tag, so it can still be read
	 * after the session closes. Because of mappedBy, each TagFlightCountryModel's flightTagModel
	 * field owns the foreign key. A child added here is linked only if that field is also set to
	 * this tag. Cascade ALL carries persist, merge and remove down to the children.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "flightTagModel", cascade = CascadeType.ALL)
	private List<TagFlightCountryModel> flightCountryList = new ArrayList<TagFlightCountryModel>();

	/**
	 * Follows the same loading, ownership and cascade rules as the country list, for
	 * TagFlightCityModel rows.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "flightTagModel", cascade = CascadeType.ALL)
	private List<TagFlightCityModel> flightCityList = new ArrayList<TagFlightCityModel>();

	/**
	 * Follows the same rules again, for TagFlightCountryPosModel rows. All three lists start empty
	 * and become null only if a setter is given null.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "flightTagModel", cascade = CascadeType.ALL)
	private List<TagFlightCountryPosModel> tagCountryPosList = new ArrayList<TagFlightCountryPosModel>();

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
	 * Search bounds kept as the text entered. They are not parsed here and have no effect on
	 * validFrom or validTo.
	 */
	@Transient
	private String searchFromDate;

	@Transient
	private String searchToDate;

	/**
	 * Page 1 and a page size of 0 are set on each new instance, so tags loaded from the database
	 * carry them too.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Starts null rather than empty, so callers must check it before iterating.
	 */
	@Transient
	private List<FlightTagSubHistoryModel> flightTagsSubHistory;

	public String getFlightId() {
		return flightId;
	}

	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getTagDesc() {
		return tagDesc;
	}

	public void setTagDesc(String tagDesc) {
		this.tagDesc = tagDesc;
	}

	public Integer getAirLineId() {
		return airLineId;
	}

	public void setAirLineId(Integer airLineId) {
		this.airLineId = airLineId;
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
	 * Jackson writes this list as nested JSON. The name tagCountry must match the
	 * JsonBackReference name on the child type for Jackson to pair them; tagCity and tagPos below
	 * follow the same rule.
	 */
	@JsonManagedReference("tagCountry")
	public List<TagFlightCountryModel> getFlightCountryList() {
		return flightCountryList;
	}

	/**
	 * Swaps in the whole list. Children left out are no longer cascaded from this tag, but nothing
	 * here deletes their rows, since no orphan removal is set.
	 */
	public void setFlightCountryList(List<TagFlightCountryModel> flightCountryList) {
		this.flightCountryList = flightCountryList;
	}

	@JsonManagedReference("tagCity")
	public List<TagFlightCityModel> getFlightCityList() {
		return flightCityList;
	}

	public void setFlightCityList(List<TagFlightCityModel> flightCityList) {
		this.flightCityList = flightCityList;
	}

	@JsonManagedReference("tagPos")
	public List<TagFlightCountryPosModel> getTagCountryPosList() {
		return tagCountryPosList;
	}

	public void setTagCountryPosList(List<TagFlightCountryPosModel> tagCountryPosList) {
		this.tagCountryPosList = tagCountryPosList;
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

	public List<FlightTagSubHistoryModel> getFlightTagsSubHistory() {
		return flightTagsSubHistory;
	}

	public void setFlightTagsSubHistory(List<FlightTagSubHistoryModel> flightTagsSubHistory) {
		this.flightTagsSubHistory = flightTagsSubHistory;
	}
}
