/*
 * Holds one deal code record for a supplier, credential and airline, together with the agencies,
 * countries and airports it covers. The three child lists load with the parent and cascade every
 * persistence operation, so saving or deleting a deal also writes or removes its child rows. The
 * children own the DEAL_ID column, so each child added must point back at this object before a
 * save. The transient block carries lookup names, picker lists, paging and history for screens,
 * and none of it is stored.
 */
package com.tt.ts.gdsdealcode.model;

import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.excel.history.dealcode.model.DealCodeSubHistory;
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
 * A deal code of a GDS supplier credential, given to agencies for some countries and airports.
 */
@Entity
@Table(name = "TT_TS_GDS_DEALCODE")
public class GDSDealCodeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the generation strategy Hibernate picks for AUTO. It is null on a new object until
	 * persisted, and a null Integer id is how Hibernate tells a new deal from an existing one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "DEAL_ID")
	private Integer dealId;

	@Column(name = "DEAL_CODE")
	private String dealCode;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	@Column(name = "AIRLINE_ID")
	private Integer airlineId;

	/**
	 * A primitive int, unlike the other ids. A new object writes 0, and a row with a null SITE_ID
	 * cannot be loaded into it.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Written on insert only. Later updates leave CREATED_BY and CREATION_TIME as stored, even if
	 * these fields change on the object.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * These two are updatable, so whatever they hold at save time replaces the stored values.
	 */
	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * Approval columns are plain values with no checks here; whatever they hold at save time is
	 * stored.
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

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Loaded eagerly with the deal and cascaded for all operations. Because of mappedBy, the
	 * DEAL_ID value comes from each GDSDealCodeAgencyModel's dealCodeModel field, not from this
	 * list.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "dealCodeModel", cascade = CascadeType.ALL)
	private List<GDSDealCodeAgencyModel> gdsDealAgencyList = new ArrayList<GDSDealCodeAgencyModel>();

	/**
	 * Uses the same eager, cascading, child-owned mapping for countries.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "dealCodeModel", cascade = CascadeType.ALL)
	private List<GDSDealCodeCountryModel> gdsDealCountryList = new ArrayList<GDSDealCodeCountryModel>();

	/**
	 * Airport rows of the deal. One airport may appear twice when its IS_SOURCE values differ,
	 * since IS_SOURCE is part of the child key.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "dealCodeModel", cascade = CascadeType.ALL)
	private List<GDSDealCodeAirportModel> gdsDealAirporList = new ArrayList<GDSDealCodeAirportModel>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String supplierName;

	@Transient
	private String credentialName;

	@Transient
	private String airlineName;

	@Transient
	private String secAirportFrmName;

	@Transient
	private String secAirportToName;

	@Transient
	private String orgCountryName;

	@Transient
	private String destCountryName;

	/**
	 * Country and airport choices handed to a screen; null until set.
	 */
	@Transient
	private List<CountryBean> countryList;

	@Transient
	private List<AirportModal> airportList;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	/**
	 * Paging defaults are page 1 and a page size of 0 until a caller sets them.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * History entries attached for display. Hibernate does not load them, so the list is null
	 * unless a caller fills it.
	 */
	@Transient
	private List<DealCodeSubHistory> dealCodesSubHistory;

	public Integer getDealId() {
		return dealId;
	}

	public void setDealId(Integer dealId) {
		this.dealId = dealId;
	}

	public String getDealCode() {
		return dealCode;
	}

	public void setDealCode(String dealCode) {
		this.dealCode = dealCode;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(Integer credentialId) {
		this.credentialId = credentialId;
	}

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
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
	 * Jackson writes this list in full, and when reading sets each agency's back reference to this
	 * deal. The unnamed reference pairs with GDSDealCodeAgencyModel.getDealCodeModel.
	 */
	@JsonManagedReference
	public List<GDSDealCodeAgencyModel> getGdsDealAgencyList() {
		return gdsDealAgencyList;
	}

	/**
	 * Replacing the list does not link its elements. Each one must already carry this deal as its
	 * dealCodeModel before a save.
	 */
	public void setGdsDealAgencyList(List<GDSDealCodeAgencyModel> gdsDealAgencyList) {
		this.gdsDealAgencyList = gdsDealAgencyList;
	}

	/**
	 * Written in full to JSON. The unnamed managed reference links each country entry back to this
	 * deal when reading.
	 */
	@JsonManagedReference
	public List<GDSDealCodeCountryModel> getGdsDealCountryList() {
		return gdsDealCountryList;
	}

	/**
	 * The same rule as the agency setter applies to country entries.
	 */
	public void setGdsDealCountryList(List<GDSDealCodeCountryModel> gdsDealCountryList) {
		this.gdsDealCountryList = gdsDealCountryList;
	}

	/**
	 * Pairs with GDSDealCodeAirportModel.getGdsDealCodeModel, the unnamed back reference on each
	 * airport entry.
	 */
	@JsonManagedReference
	public List<GDSDealCodeAirportModel> getGdsDealAirporList() {
		return gdsDealAirporList;
	}

	/**
	 * As with the agency list, each element needs its dealCodeModel set to this deal before a
	 * save.
	 */
	public void setGdsDealAirporList(List<GDSDealCodeAirportModel> gdsDealAirporList) {
		this.gdsDealAirporList = gdsDealAirporList;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getSecAirportFrmName() {
		return secAirportFrmName;
	}

	public void setSecAirportFrmName(String secAirportFrmName) {
		this.secAirportFrmName = secAirportFrmName;
	}

	public String getSecAirportToName() {
		return secAirportToName;
	}

	public void setSecAirportToName(String secAirportToName) {
		this.secAirportToName = secAirportToName;
	}

	public String getOrgCountryName() {
		return orgCountryName;
	}

	public void setOrgCountryName(String orgCountryName) {
		this.orgCountryName = orgCountryName;
	}

	public String getDestCountryName() {
		return destCountryName;
	}

	public void setDestCountryName(String destCountryName) {
		this.destCountryName = destCountryName;
	}

	public List<CountryBean> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<CountryBean> countryList) {
		this.countryList = countryList;
	}

	public List<AirportModal> getAirportList() {
		return airportList;
	}

	public void setAirportList(List<AirportModal> airportList) {
		this.airportList = airportList;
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

	public List<DealCodeSubHistory> getDealCodesSubHistory() {
		return dealCodesSubHistory;
	}

	public void setDealCodesSubHistory(List<DealCodeSubHistory> dealCodesSubHistory) {
		this.dealCodesSubHistory = dealCodesSubHistory;
	}
}
