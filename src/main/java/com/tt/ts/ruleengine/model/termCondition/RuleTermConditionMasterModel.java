/*
 * A JPA entity for one term-and-condition record in TT_TS_TERM_AND_CONDITION, with product,
 * supplier, site, status and approval columns. It owns three child lists (countries, events,
 * branches). Each list is loaded together with the master and cascades every entity operation to
 * its rows. Each child holds a back reference that writes the TNC_ID key, so a child added to a
 * list must also point at this master. Many fields are @Transient and carry search, paging and
 * display values (names, rights, action, page settings) that are never stored.
 */
package com.tt.ts.ruleengine.model.termCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "TT_TS_TERM_AND_CONDITION")

public class RuleTermConditionMasterModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The persistence provider generates this key with its default strategy; until the entity is
	 * persisted it keeps the primitive default 0.
	 */
	@Id
	@GeneratedValue
	@Column(name = "TNC_ID")
	private int tncID;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	@Column(name = "DESCRIPTION")
	private String tncDesc;

	/**
	 * Set when the object is constructed and written only on insert: updatable=false means a later
	 * merge never changes the column, even if setCreationTime is called.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime = new Date();

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * The creator, updater, site and approver ids are primitives, so an unset value is written as
	 * 0 rather than NULL. The Integer columns (product, supplier, status, approval user and
	 * status) can stay null.
	 */
	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastModBy;
	
	@Column(name="SITE_ID")
	private int siteId;
	
	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private int approvedBy;
	
	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	/**
	 * This array is not stored. Nothing in this class copies it into conditionEventModels; only
	 * that list is persisted.
	 */
	@Transient
	private String[] events;
	
	public String[] getEvents() {
		return events;
	}

	public void setEvents(String[] events) {
		this.events = events;
	}

	/**
	 * Returns the list field itself, not a copy, so changes made by the caller go straight into
	 * what is persisted.
	 */
	public List<RuleTermConditionCountryModel> getConditionCountryModels() {
		return conditionCountryModels;
	}

	public void setConditionCountryModels(List<RuleTermConditionCountryModel> conditionCountryModels) {
		this.conditionCountryModels = conditionCountryModels;
	}

	public List<RuleTermConditionEventModel> getConditionEventModels() {
		return conditionEventModels;
	}

	public void setConditionEventModels(List<RuleTermConditionEventModel> conditionEventModels) {
		this.conditionEventModels = conditionEventModels;
	}

	/**
	 * LazyCollectionOption.FALSE loads the list together with the master. CascadeType.ALL carries
	 * persist, merge and remove down to the rows, so deleting the master deletes its country
	 * links. The list starts empty, so the getter is never null unless the setter is given null.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ruleTermConditionModal", cascade = { CascadeType.ALL })
	private List<RuleTermConditionCountryModel> conditionCountryModels = new ArrayList<>();

	/**
	 * The event links load with the master and cascade the same way; each row's
	 * ruleTermConditionModal must point back here for TNC_ID to be written.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ruleTermConditionModal", cascade = { CascadeType.ALL })
	private List<RuleTermConditionEventModel> conditionEventModels = new ArrayList<>();

	/**
	 * The branch links load with the master and cascade the same way; removing the master removes
	 * its branch rows.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ruleTermConditionModal", cascade = { CascadeType.ALL })
	private List<RuleTermConditionBranchModel> conditionBranchModels = new ArrayList<>();

	public List<RuleTermConditionBranchModel> getConditionBranchModels() {
		return conditionBranchModels;
	}

	public void setConditionBranchModels(List<RuleTermConditionBranchModel> conditionBranchModels) {
		this.conditionBranchModels = conditionBranchModels;
	}

	/**
	 * Search paging settings that are never stored; a new instance starts at page 1 with
	 * maxRecordPerPage 0.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * The search status filter is kept apart from the stored status column and is not saved.
	 */
	@Transient
	private Integer currentSearchStatus;

	@Transient
	private String displayRights;
	
	/**
	 * The supplier and product names are shown beside the stored supplierId and productId; they
	 * are not persisted and must be looked up by the caller.
	 */
	@Transient
	private String supplierName;
	
	@Transient
	private String productName;
	
	/**
	 * The requested action and displayRights are held only in memory for each request.
	 */
	@Transient
	private String action;
	
	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getTncID() {
		return tncID;
	}

	public void setTncID(int tncID) {
		this.tncID = tncID;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getTncDesc() {
		return tncDesc;
	}

	public void setTncDesc(String tncDesc) {
		this.tncDesc = tncDesc;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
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

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * Changes the value in memory only; because the column is not updatable, an update leaves the
	 * stored creation time as it was.
	 */
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getLastModBy() {
		return lastModBy;
	}

	public void setLastModBy(int lastModBy) {
		this.lastModBy = lastModBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(int approvedBy) {
		this.approvedBy = approvedBy;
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

}
