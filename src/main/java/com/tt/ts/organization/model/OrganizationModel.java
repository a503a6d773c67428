/*
 * JPA entity for one organization row, keyed by an assigned string id. It holds the group link,
 * type and status codes, approval fields, fact* and posObjectId references, address and contact
 * data, and audit columns. Thirteen child lists hang off it; each is mapped by the child's
 * organizationModel field, cascades every operation and loads eagerly with the organization.
 * @Transient fields carry display names, request values and filter lists that exist only on the
 * in-memory object. Jackson annotations decide which child lists appear in JSON, with managed and
 * back references breaking the parent-child cycle.
 */
package com.tt.ts.organization.model;

import com.tt.nc.group.model.GroupModal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.codehaus.jackson.annotate.JsonProperty;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * An operating country (type 1), branch (type 2) or agency (type 3). Its group row in
 * TT_USER_GROUP carries the name and parent; the child rows are saved, updated and loaded with it.
 */
@Entity
@Table(name = "TT_ORGANIZATION")
public class OrganizationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned, not generated. It must be set before the first persist, and it becomes the
	 * ORGANIZATION_ID that every child row stores through its organizationModel link.
	 */
	@Id
	@Column(name = "ORGANIZATION_ID")
	private String organizationId;

	/**
	 * Plain integer column. The transient groupModal is its object form and is not loaded by JPA,
	 * so keeping the two consistent is left to whoever sets them.
	 */
	@Column(name = "GROUP_ID")
	private Integer groupId;

	@Column(name = "ORGANIZATION_TYPE")
	private Integer organizationType;

	/**
	 * status and approvalStatus are separate columns, so changing one never changes the other.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	/**
	 * approvalUserId and approvalBy are distinct columns; setting one does not fill the other.
	 */
	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * These fact* columns, posObjectId and transactionId share names and types with
	 * OrgSupplierPccMapHistory. They are still independent columns, so values here and on history
	 * rows differ unless code copies them across.
	 */
	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "FACT_APPROVAL_DATE")
	private Date factApprovalDate;

	@Column(name = "FACT_APPROVAL_STATUS")
	private Integer factApprovalStatus;

	@Column(name = "FACT_APPROVAL_USER_ID")
	private Integer factApprovalUserId;

	@Column(name = "FACT_COMM_FLG")
	private Integer factCommFlg;

	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;

	@Column(name = "TRANSACTION_ID")
	private Long transactionId;

	@Column(name = "WALKIN_CLIENT_FACT_ID")
	private Integer walkInClientFactId;

	/**
	 * country, state and city store numeric ids despite their names. The readable names live in
	 * the transient countryName, stateName and cityName, which nothing loads from the table.
	 */
	@Column(name = "COUNTRY_ID")
	private Integer country;

	@Column(name = "STATE_ID")
	private Integer state;

	@Column(name = "CITY_ID")
	private Integer city;

	@Column(name = "CURRENCY_ID")
	private Integer currencyId;

	@Column(name = "LANGUAGE_ID")
	private Integer languageId;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "ADDRESS2")
	private String address2;

	@Column(name = "PHONE")
	private String phone;

	@Column(name = "FAX")
	private String fax;

	@Column(name = "ZIPCODE")
	private String zipcode;

	@Column(name = "COMPANY_URL")
	private String companyURL;

	@Column(name = "BRAND")
	private String brand;

	/**
	 * importPnr is an Integer flag while isIataAgency is a Boolean. The first is compared as a
	 * number and the second as a Boolean, and both can be null.
	 */
	@Column(name = "IMPORT_PNR")
	private Integer importPnr;

	@Column(name = "IS_IATA_AGENCY")
	private Boolean isIataAgency;

	@Column(name = "BRANCH_EMAIL")
	private String branchEmail;

	/**
	 * Persisted as set. Its JSON handling is decided by the annotations on the getter and setter.
	 */
	@Column(name = "BRANCH_EMAIL_PASSWORD")
	private String branchEmailPassword;

	/**
	 * Coordinates are kept as strings, so any numeric use must parse them, and an empty or
	 * malformed value only fails at that point.
	 */
	@Column(name = "LATITUDE")
	private String latitude;

	@Column(name = "LONGITUDE")
	private String longitude;

	/**
	 * updatable = false: this and createdBy are written on insert only. Merging a copy with null
	 * in them leaves the stored values unchanged.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationFinancialModel> organizationFinancialModel = new ArrayList<OrganizationFinancialModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationContactModel> organizationContactModel = new ArrayList<OrganizationContactModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationProductModel> organizationProductModel = new ArrayList<OrganizationProductModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationProductSupplierModel> organizationProductSupplierModel = new ArrayList<OrganizationProductSupplierModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationPccModel> organizationPccModel = new ArrayList<OrganizationPccModel>();

	/**
	 * The same eager, cascading mapping repeats for every list here. Loading one organization
	 * therefore also reads all thirteen child collections.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationTicketPccModal> organizationTicketPccModal = new ArrayList<OrganizationTicketPccModal>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationAirlineSetting> organizationAirlineSetting = new ArrayList<OrganizationAirlineSetting>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationAgencyModal> organizationAgencyModal = new ArrayList<OrganizationAgencyModal>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationAirlineCodeModal> organizationAirlineCodeModal = new ArrayList<OrganizationAirlineCodeModal>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationPaymentModel> organizationPaymentModel = new ArrayList<OrganizationPaymentModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationPaymentMethodPgModel> orgPgModel = new ArrayList<OrganizationPaymentMethodPgModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationDocumentModel> orgDocModel = new ArrayList<OrganizationDocumentModel>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "organizationModel", cascade = CascadeType.ALL)
	private List<OrganizationAccountModel> organizationAccountModel = new ArrayList<OrganizationAccountModel>();

	@Transient
	private GroupModal groupModal;

	@Transient
	private String groupName;

	@Transient
	private String branchName;

	@Transient
	private String countryName;

	@Transient
	private String stateName;

	@Transient
	private String cityName;

	@Transient
	private String currencyName;

	@Transient
	private String brandName;

	/**
	 * displayRights, userType and action exist only on the in-memory object. Values set on one
	 * request are gone once the entity is reloaded.
	 */
	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * Unlike the persistent lists, these three start as null, so callers must check for null
	 * before iterating.
	 */
	@Transient
	private List<String> countryArr;

	@Transient
	private List<String> stateArr;

	@Transient
	private List<String> cityArr;

	@Transient
	private String statusName;

	public String getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Integer getOrganizationType() {
		return organizationType;
	}

	public void setOrganizationType(Integer organizationType) {
		this.organizationType = organizationType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
	}

	public String getFactObjectId() {
		return factObjectId;
	}

	public void setFactObjectId(String factObjectId) {
		this.factObjectId = factObjectId;
	}

	public Date getFactApprovalDate() {
		return factApprovalDate;
	}

	public void setFactApprovalDate(Date factApprovalDate) {
		this.factApprovalDate = factApprovalDate;
	}

	public Integer getFactApprovalStatus() {
		return factApprovalStatus;
	}

	public void setFactApprovalStatus(Integer factApprovalStatus) {
		this.factApprovalStatus = factApprovalStatus;
	}

	public Integer getFactApprovalUserId() {
		return factApprovalUserId;
	}

	public void setFactApprovalUserId(Integer factApprovalUserId) {
		this.factApprovalUserId = factApprovalUserId;
	}

	public Integer getFactCommFlg() {
		return factCommFlg;
	}

	public void setFactCommFlg(Integer factCommFlg) {
		this.factCommFlg = factCommFlg;
	}

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public Integer getWalkInClientFactId() {
		return walkInClientFactId;
	}

	public void setWalkInClientFactId(Integer walkInClientFactId) {
		this.walkInClientFactId = walkInClientFactId;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public Integer getLanguageId() {
		return languageId;
	}

	public void setLanguageId(Integer languageId) {
		this.languageId = languageId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getCompanyURL() {
		return companyURL;
	}

	public void setCompanyURL(String companyURL) {
		this.companyURL = companyURL;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Integer getImportPnr() {
		return importPnr;
	}

	public void setImportPnr(Integer importPnr) {
		this.importPnr = importPnr;
	}

	/**
	 * Returns a boxed Boolean that may be null. Unboxing it directly in a condition throws a
	 * NullPointerException when the column was empty.
	 */
	public Boolean getIsIataAgency() {
		return isIataAgency;
	}

	public void setIsIataAgency(Boolean isIataAgency) {
		this.isIataAgency = isIataAgency;
	}

	public String getBranchEmail() {
		return branchEmail;
	}

	public void setBranchEmail(String branchEmail) {
		this.branchEmail = branchEmail;
	}

	@JsonIgnore
	public String getBranchEmailPassword() {
		return branchEmailPassword;
	}

	@JsonProperty
	public void setBranchEmailPassword(String branchEmailPassword) {
		this.branchEmailPassword = branchEmailPassword;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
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

	@JsonManagedReference
	public List<OrganizationFinancialModel> getOrganizationFinancialModel() {
		return organizationFinancialModel;
	}

	/**
	 * Replaces the whole list reference, and passing null makes the getter return null. No orphan
	 * removal is mapped, so children dropped from the list are not deleted and still point at this
	 * organization in the table.
	 */
	public void setOrganizationFinancialModel(List<OrganizationFinancialModel> organizationFinancialModel) {
		this.organizationFinancialModel = organizationFinancialModel;
	}

	@JsonManagedReference
	public List<OrganizationContactModel> getOrganizationContactModel() {
		return organizationContactModel;
	}

	public void setOrganizationContactModel(List<OrganizationContactModel> organizationContactModel) {
		this.organizationContactModel = organizationContactModel;
	}

	@JsonManagedReference
	public List<OrganizationProductModel> getOrganizationProductModel() {
		return organizationProductModel;
	}

	public void setOrganizationProductModel(List<OrganizationProductModel> organizationProductModel) {
		this.organizationProductModel = organizationProductModel;
	}

	@JsonManagedReference
	public List<OrganizationProductSupplierModel> getOrganizationProductSupplierModel() {
		return organizationProductSupplierModel;
	}

	public void setOrganizationProductSupplierModel(List<OrganizationProductSupplierModel> organizationProductSupplierModel) {
		this.organizationProductSupplierModel = organizationProductSupplierModel;
	}

	@JsonManagedReference
	public List<OrganizationPccModel> getOrganizationPccModel() {
		return organizationPccModel;
	}

	public void setOrganizationPccModel(List<OrganizationPccModel> organizationPccModel) {
		this.organizationPccModel = organizationPccModel;
	}

	@JsonManagedReference
	public List<OrganizationTicketPccModal> getOrganizationTicketPccModal() {
		return organizationTicketPccModal;
	}

	public void setOrganizationTicketPccModal(List<OrganizationTicketPccModal> organizationTicketPccModal) {
		this.organizationTicketPccModal = organizationTicketPccModal;
	}

	@JsonManagedReference
	public List<OrganizationAirlineSetting> getOrganizationAirlineSetting() {
		return organizationAirlineSetting;
	}

	public void setOrganizationAirlineSetting(List<OrganizationAirlineSetting> organizationAirlineSetting) {
		this.organizationAirlineSetting = organizationAirlineSetting;
	}

	@JsonIgnore
	public List<OrganizationAgencyModal> getOrganizationAgencyModal() {
		return organizationAgencyModal;
	}

	public void setOrganizationAgencyModal(List<OrganizationAgencyModal> organizationAgencyModal) {
		this.organizationAgencyModal = organizationAgencyModal;
	}

	@JsonIgnore
	public List<OrganizationAirlineCodeModal> getOrganizationAirlineCodeModal() {
		return organizationAirlineCodeModal;
	}

	public void setOrganizationAirlineCodeModal(List<OrganizationAirlineCodeModal> organizationAirlineCodeModal) {
		this.organizationAirlineCodeModal = organizationAirlineCodeModal;
	}

	@JsonIgnore
	public List<OrganizationPaymentModel> getOrganizationPaymentModel() {
		return organizationPaymentModel;
	}

	public void setOrganizationPaymentModel(List<OrganizationPaymentModel> organizationPaymentModel) {
		this.organizationPaymentModel = organizationPaymentModel;
	}

	@JsonIgnore
	public List<OrganizationPaymentMethodPgModel> getOrgPgModel() {
		return orgPgModel;
	}

	public void setOrgPgModel(List<OrganizationPaymentMethodPgModel> orgPgModel) {
		this.orgPgModel = orgPgModel;
	}

	@JsonManagedReference
	public List<OrganizationDocumentModel> getOrgDocModel() {
		return orgDocModel;
	}

	public void setOrgDocModel(List<OrganizationDocumentModel> orgDocModel) {
		this.orgDocModel = orgDocModel;
	}

	@JsonManagedReference
	public List<OrganizationAccountModel> getOrganizationAccountModel() {
		return organizationAccountModel;
	}

	public void setOrganizationAccountModel(List<OrganizationAccountModel> organizationAccountModel) {
		this.organizationAccountModel = organizationAccountModel;
	}

	/**
	 * The object form of groupId. JPA never fills it, so it is null after a load until a caller
	 * looks it up and sets it.
	 */
	public GroupModal getGroupModal() {
		return groupModal;
	}

	public void setGroupModal(GroupModal groupModal) {
		this.groupModal = groupModal;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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
	 * May return null, since the field has no initial list.
	 */
	public List<String> getCountryArr() {
		return countryArr;
	}

	public void setCountryArr(List<String> countryArr) {
		this.countryArr = countryArr;
	}

	public List<String> getStateArr() {
		return stateArr;
	}

	public void setStateArr(List<String> stateArr) {
		this.stateArr = stateArr;
	}

	public List<String> getCityArr() {
		return cityArr;
	}

	public void setCityArr(List<String> cityArr) {
		this.cityArr = cityArr;
	}

	/**
	 * A text label kept apart from the stored Integer status. Setting one never updates the other,
	 * so both must be set when they must agree.
	 */
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
