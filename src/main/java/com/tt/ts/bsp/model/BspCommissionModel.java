/*
 * Maps a BSP commission row of TT_TS_BSP_COMMISSION for one airline, GDS and ticketing PCC over a
 * ticketing date range, along with its approval and audit columns. Five child lists load with it.
 * Margins and fare basis codes cascade from it on save, merge and delete. The country, city and
 * airport lists carry no cascade, so changes to them on this entity reach no table. Every child
 * points back through its bspCommissionModel field, which owns the link, and the unmapped fields
 * carry lookup lists, JSON text, paging and export history for the screens.
 */
package com.tt.ts.bsp.model;

import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.excel.history.bsp.model.BspSubHistory;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;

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
 * BSP commission of an airline for a ticketing period. Margins and fare basis codes are saved
 * with it; its country, city and airport rows are written by BspDaoImpl with SQL.
 */
@Entity
@Table(name = "TT_TS_BSP_COMMISSION")
public class BspCommissionModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by AUTO; this is null on a new commission until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "COMMISSION_ID")
	private Integer commissionId;

	@Column(name = "COMMISSION_NAME")
	private String commissionName;

	/**
	 * Airline, GDS and PCC are plain Integer ids, not relations, so none of their rows loads with
	 * the commission, and airlineName stays null unless set.
	 */
	@Column(name = "AIRLINE_ID")
	private Integer airlineId;

	@Column(name = "GDS_TYPE")
	private Integer gdsType;

	@Column(name = "TICKET_PCC_ID")
	private Integer ticketPccId;

	@Column(name = "TKT_FROM_DATE")
	private Date tktFrmDate;

	@Column(name = "TKT_TO_DATE")
	private Date tktToDate;

	/**
	 * 1: country, 2: city, 3: airport.
	 */
	@Column(name = "COMM_LEVEL")
	private Integer commLevel;

	/**
	 * Key of the BSP_JOURNEY_TYPE enum value.
	 */
	@Column(name = "JOURNEY_TYPE")
	private Integer journeyType;

	/**
	 * Primitive int, so a NULL STATUS fails the load; the other audit and approval columns are
	 * nullable wrappers.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * CREATED_BY and CREATION_TIME stay out of every UPDATE and keep the values the insert wrote.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Written on every save from whatever the instance holds.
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
	 * Loaded along with the commission rather than on first use. Cascade ALL saves, merges and
	 * deletes margins with it, though a margin only removed from the list is not deleted, since no
	 * orphan removal is set.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspCommissionModel", cascade = CascadeType.ALL)
	private List<BspMarginModel> bspMarginList = new ArrayList<BspMarginModel>();

	/**
	 * Loaded and cascaded the same way as the margins, for fare basis rows.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspCommissionModel", cascade = CascadeType.ALL)
	private List<BspFareBasisModel> bspFareList = new ArrayList<BspFareBasisModel>();

	/**
	 * Read only here: the rows are written by BspDaoImpl.saveBspCommissionCountryCityAirport.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspCommissionModel")
	private List<BspCountryModel> bspCountryList = new ArrayList<BspCountryModel>();

	/**
	 * Like the country list, this has no cascade, so rows added here are not inserted when the
	 * commission is saved.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspCommissionModel")
	private List<BspCityModel> bspCityList = new ArrayList<BspCityModel>();

	/**
	 * A JPA remove on the commission is not carried to these airport rows.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "bspCommissionModel")
	private List<BspAirportModel> bspAirportList = new ArrayList<BspAirportModel>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String airlineName;

	/**
	 * Unmapped text, not a column; JOURNEY_TYPE itself is the single Integer above.
	 */
	@Transient
	private String journeyList;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	/**
	 * Lookup lists for the screen; Hibernate ignores them, and they stay null until set.
	 */
	@Transient
	private List<CountryBean> countryList;

	@Transient
	private List<CityBean> cityList;

	/**
	 * City data held as JSON text and not parsed by this class.
	 */
	@Transient
	private String cityJson;

	@Transient
	private List<AirportModal> airportList;

	/**
	 * Page 1 unless set; maxRecordPerPage starts at 0.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * History rows for the export, not loaded from this table.
	 */
	@Transient
	private List<BspSubHistory> bspsSubHistory;

	public Integer getCommissionId() {
		return commissionId;
	}

	public void setCommissionId(Integer commissionId) {
		this.commissionId = commissionId;
	}

	public String getCommissionName() {
		return commissionName;
	}

	public void setCommissionName(String commissionName) {
		this.commissionName = commissionName;
	}

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public Integer getGdsType() {
		return gdsType;
	}

	public void setGdsType(Integer gdsType) {
		this.gdsType = gdsType;
	}

	public Integer getTicketPccId() {
		return ticketPccId;
	}

	public void setTicketPccId(Integer ticketPccId) {
		this.ticketPccId = ticketPccId;
	}

	public Date getTktFrmDate() {
		return tktFrmDate;
	}

	public void setTktFrmDate(Date tktFrmDate) {
		this.tktFrmDate = tktFrmDate;
	}

	public Date getTktToDate() {
		return tktToDate;
	}

	public void setTktToDate(Date tktToDate) {
		this.tktToDate = tktToDate;
	}

	public Integer getCommLevel() {
		return commLevel;
	}

	public void setCommLevel(Integer commLevel) {
		this.commLevel = commLevel;
	}

	public Integer getJourneyType() {
		return journeyType;
	}

	public void setJourneyType(Integer journeyType) {
		this.journeyType = journeyType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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
	 * Marked as the forward side, so Jackson writes the margins; with no name given, the pairing
	 * uses Jackson's default reference name.
	 */
	@JsonManagedReference
	public List<BspMarginModel> getBspMarginList() {
		return bspMarginList;
	}

	/**
	 * Each margin put here needs its bspCommissionModel set to this commission, since the margin
	 * side writes the link.
	 */
	public void setBspMarginList(List<BspMarginModel> bspMarginList) {
		this.bspMarginList = bspMarginList;
	}

	@JsonManagedReference
	public List<BspFareBasisModel> getBspFareList() {
		return bspFareList;
	}

	/**
	 * Fare basis rows likewise need bspCommissionModel set to this commission to link on save.
	 */
	public void setBspFareList(List<BspFareBasisModel> bspFareList) {
		this.bspFareList = bspFareList;
	}

	/**
	 * Jackson writes the country rows with the commission even though saving the commission never
	 * writes them.
	 */
	@JsonManagedReference
	public List<BspCountryModel> getBspCountryList() {
		return bspCountryList;
	}

	public void setBspCountryList(List<BspCountryModel> bspCountryList) {
		this.bspCountryList = bspCountryList;
	}

	@JsonManagedReference
	public List<BspCityModel> getBspCityList() {
		return bspCityList;
	}

	public void setBspCityList(List<BspCityModel> bspCityList) {
		this.bspCityList = bspCityList;
	}

	@JsonManagedReference
	public List<BspAirportModel> getBspAirportList() {
		return bspAirportList;
	}

	public void setBspAirportList(List<BspAirportModel> bspAirportList) {
		this.bspAirportList = bspAirportList;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getJourneyList() {
		return journeyList;
	}

	public void setJourneyList(String journeyList) {
		this.journeyList = journeyList;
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

	public List<CountryBean> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<CountryBean> countryList) {
		this.countryList = countryList;
	}

	public List<CityBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}

	public String getCityJson() {
		return cityJson;
	}

	public void setCityJson(String cityJson) {
		this.cityJson = cityJson;
	}

	/**
	 * Holds full AirportModal objects for the screen, not ids; it is unmapped, so it is never
	 * saved.
	 */
	public List<AirportModal> getAirportList() {
		return airportList;
	}

	public void setAirportList(List<AirportModal> airportList) {
		this.airportList = airportList;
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

	public List<BspSubHistory> getBspsSubHistory() {
		return bspsSubHistory;
	}

	public void setBspsSubHistory(List<BspSubHistory> bspsSubHistory) {
		this.bspsSubHistory = bspsSubHistory;
	}
}
