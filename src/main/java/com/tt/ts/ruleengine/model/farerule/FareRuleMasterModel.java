/*
 * Maps one row of TT_TS_FARE_RULE_MASTER and doubles as the form object for it. The column fields
 * hold the charge, its validity window, and audit and approval data, and two child lists, airlines
 * and countries, are read, saved and deleted together with the master. Each child row carries the
 * link back to the master, so a child is tied to this charge only when its own master reference
 * points here. The @Transient fields hold screen and paging state that Hibernate ignores.
 */
package com.tt.ts.ruleengine.model.farerule;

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
 * A fare rule charge of a supplier, valid for a period, for some airlines and countries.
 */
@Entity
@Table(name = "TT_TS_FARE_RULE_MASTER")
public class FareRuleMasterModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO leaves the id strategy to the provider. As a primitive, the id reads 0
	 * on a new object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "FARE_RULE_ID")
	private int fareRuleId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierID;

	@Column(name = "CHARGE_NAME")
	private String chargeName;

	@Column(name = "CHARGE_DESC")
	private String chargeDesc;

	@Column(name = "VALID_FROM")
	private Date validFrom;

	@Column(name = "VALID_TO")
	private Date validTo;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * CREATED_BY and CREATION_TIME are part of every UPDATE, since updatable is left at its
	 * default. An update saved from an object that lacks them overwrites the stored values with
	 * null.
	 */
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_BY")
	private Integer lastModBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVED_BY")
	private Integer approvedBy;

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "fareRuleMasterModal", cascade = CascadeType.ALL)
	private List<FareRuleAirlineModal> fareRuleAirlineModal = new ArrayList<FareRuleAirlineModal>();

	/**
	 * Same arrangement as the airline list, keyed by the fareRuleMasterModal field of
	 * FareRuleCountryModel. The two lists are filled independently, so one can be empty while the
	 * other is not.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "fareRuleMasterModal", cascade = CascadeType.ALL)
	private List<FareRuleCountryModel> fareRuleCountryModal = new ArrayList<FareRuleCountryModel>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String airlineEdit;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	/**
	 * Default paging state is page 1 with a page size of 0, set on every construction, including
	 * when Hibernate builds the object.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getFareRuleId() {
		return fareRuleId;
	}

	public void setFareRuleId(int fareRuleId) {
		this.fareRuleId = fareRuleId;
	}

	public Integer getSupplierID() {
		return supplierID;
	}

	public void setSupplierID(Integer supplierID) {
		this.supplierID = supplierID;
	}

	public String getChargeName() {
		return chargeName;
	}

	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}

	public String getChargeDesc() {
		return chargeDesc;
	}

	public void setChargeDesc(String chargeDesc) {
		this.chargeDesc = chargeDesc;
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

	public Integer getLastModBy() {
		return lastModBy;
	}

	public void setLastModBy(Integer lastModBy) {
		this.lastModBy = lastModBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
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

	public Integer getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(Integer approvedBy) {
		this.approvedBy = approvedBy;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	/**
	 * Forward half of a Jackson managed/back reference pair. The airline list is written out,
	 * while the matching back reference on each element is skipped, so serialization does not loop
	 * back to the master.
	 */
	@JsonManagedReference
	public List<FareRuleAirlineModal> getFareRuleAirlineModal() {
		return fareRuleAirlineModal;
	}

	public void setFareRuleAirlineModal(List<FareRuleAirlineModal> fareRuleAirlineModal) {
		this.fareRuleAirlineModal = fareRuleAirlineModal;
	}

	@JsonManagedReference
	public List<FareRuleCountryModel> getFareRuleCountryModal() {
		return fareRuleCountryModal;
	}

	/**
	 * Replaces the list object. Elements in the new list still need their master reference set to
	 * this object to be saved with the link.
	 */
	public void setFareRuleCountryModal(List<FareRuleCountryModel> fareRuleCountryModal) {
		this.fareRuleCountryModal = fareRuleCountryModal;
	}

	public String getAirlineEdit() {
		return airlineEdit;
	}

	public void setAirlineEdit(String airlineEdit) {
		this.airlineEdit = airlineEdit;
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
}
