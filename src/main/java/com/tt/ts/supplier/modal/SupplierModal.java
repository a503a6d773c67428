/*
 * Maps a supplier row of TT_TS_SUPPLIER and carries four child lists that are read and written
 * with it. Each list is the inverse side of a supplierModal field on the child, is loaded eagerly
 * and cascades every operation, so persisting, merging or removing a supplier does the same to its
 * contacts, settlements, commissions and products. Country, city, approval and audit users are
 * held as plain ids with no relation mapped. The transient fields carry display names, paging
 * input and a product type that are never stored. Contacts and products appear in JSON through
 * managed references, while settlements and commissions are kept out.
 */
package com.tt.ts.supplier.modal;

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

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A supplier of flights, hotels, cars or other products; its contacts, settlements, commissions
 * and products are saved and loaded with it.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER")
public class SupplierModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the id during insert, so it stays null on a new supplier
	 * until it is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "SUPPLIER_NAME")
	private String supplierName;

	@Column(name = "SUPPLIER_TYPE")
	private Integer supplierType;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PINCODE")
	private String pincode;

	/**
	 * countryId and cityId are raw ids with no relation mapped; countryName and cityName below are
	 * not loaded by the mapping and stay null until set.
	 */
	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	@Column(name = "CITY_ID")
	private Integer cityId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * The approval columns are independent nullable values and nothing here keeps them in step, so
	 * an approvalDate can be stored without an approvalBy.
	 */
	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;

	@Column(name = "FACT_COMM_FLG")
	private Integer factCommFlg;

	@Column(name = "TRANSACTION_ID")
	private Long transactionId;

	/**
	 * updatable=false keeps this column out of every UPDATE, so the value written at insert stays
	 * even if a merged copy carries a different or null one.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * Same rule as creationTime: written once on insert and ignored on later updates.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	/**
	 * lastModTime and lastUpdatedBy have no such guard and are overwritten on each update with
	 * whatever the object holds, including null.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * LazyCollection FALSE loads this list with the supplier, so it can be read after the session
	 * closes; mappedBy leaves the foreign key to SupplierContactModal.supplierModal, and
	 * CascadeType.ALL carries persist, merge and remove to each contact.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "supplierModal", cascade = CascadeType.ALL)
	private List<SupplierContactModal> supplierContactModalList = new ArrayList<SupplierContactModal>();

	/**
	 * Settlements follow the same eager, cascading rule; the child's supplierModal property owns
	 * SUPPLIER_ID.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "supplierModal", cascade = CascadeType.ALL)
	private List<SupplierSettlementModal> supplierSettlementModalList = new ArrayList<SupplierSettlementModal>();

	/**
	 * Commissions likewise load with the supplier and are saved or removed with it.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "supplierModal", cascade = CascadeType.ALL)
	private List<SupplierCommissionModal> supplierCommissionModalList = new ArrayList<SupplierCommissionModal>();

	/**
	 * Products load and cascade the same way; each SupplierProductModal keys itself on this
	 * supplier plus its productId.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "supplierModal", cascade = CascadeType.ALL)
	private List<SupplierProductModal> supplierProductModalList = new ArrayList<SupplierProductModal>();

	/**
	 * The transient fields from here on are never read from or written to TT_TS_SUPPLIER and live
	 * only in memory.
	 */
	@Transient
	private String countryName;

	@Transient
	private String cityName;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * Paging defaults are page 1 and a maxRecordPerPage of 0 unless a caller sets them.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Separate from the stored SupplierProductModal.productType and never saved.
	 */
	@Transient
	private Integer productType;

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Integer getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(Integer supplierType) {
		this.supplierType = supplierType;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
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

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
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

	public String getPosObjectId() {
		return posObjectId;
	}

	public void setPosObjectId(String posObjectId) {
		this.posObjectId = posObjectId;
	}

	public Integer getFactCommFlg() {
		return factCommFlg;
	}

	public void setFactCommFlg(Integer factCommFlg) {
		this.factCommFlg = factCommFlg;
	}

	public Long getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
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

	/**
	 * Forward side of the managed reference: contacts are written into JSON, and on reading
	 * Jackson sets each contact's supplierModal back to this supplier.
	 */
	@JsonManagedReference
	public List<SupplierContactModal> getSupplierContactModalList() {
		return supplierContactModalList;
	}

	/**
	 * Replacing the list does not delete contacts missing from the new one, since the mapping sets
	 * no orphan removal.
	 */
	public void setSupplierContactModalList(List<SupplierContactModal> supplierContactModalList) {
		this.supplierContactModalList = supplierContactModalList;
	}

	/**
	 * JsonIgnore keeps settlements out of this supplier's JSON.
	 */
	@JsonIgnore
	public List<SupplierSettlementModal> getSupplierSettlementModalList() {
		return supplierSettlementModalList;
	}

	public void setSupplierSettlementModalList(List<SupplierSettlementModal> supplierSettlementModalList) {
		this.supplierSettlementModalList = supplierSettlementModalList;
	}

	/**
	 * Commissions are likewise left out of JSON.
	 */
	@JsonIgnore
	public List<SupplierCommissionModal> getSupplierCommissionModalList() {
		return supplierCommissionModalList;
	}

	public void setSupplierCommissionModalList(List<SupplierCommissionModal> supplierCommissionModalList) {
		this.supplierCommissionModalList = supplierCommissionModalList;
	}

	/**
	 * Products are serialized with the supplier; SupplierProductModal.getSupplierModal is the back
	 * reference that stops the loop.
	 */
	@JsonManagedReference
	public List<SupplierProductModal> getSupplierProductModalList() {
		return supplierProductModalList;
	}

	public void setSupplierProductModalList(List<SupplierProductModal> supplierProductModalList) {
		this.supplierProductModalList = supplierProductModalList;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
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

	public Integer getProductType() {
		return productType;
	}

	public void setProductType(Integer productType) {
		this.productType = productType;
	}
}
