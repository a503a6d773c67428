/*
 * Maps a row of TT_TS_COUNTRY_PCC together with its country rows (CoutryPccMapModel), which it
 * owns through an eagerly loaded one-to-many that cascades every operation. The same object also
 * carries transient screen, search and paging state. CountryPccManager saves the PCC and its rows
 * in one persist call and replaces the rows during an update when action says so. It also builds
 * its search filters from the name, supplier, credential, status and, for user type 2, the
 * approval user, and pages the results by pageNumber and maxRecordPerPage.
 */
package com.tt.ts.countrypcc.model;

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
 * A PCC (supplier credential) used for the calendar fares of some countries.
 */
@Entity
@Table(name = "TT_TS_COUNTRY_PCC")
public class CountryPccModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * saveCountryPcc casts the identifier returned by persist to Integer, so this type and the
	 * generator must agree.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "COUNTRY_PCC_ID")
	private Integer countryPccId;

	/**
	 * The search matches this with like, wrapping the trimmed input in %, so a search for "abc"
	 * matches "xabcz".
	 */
	@Column(name = "COUNTRY_PCC_NAME")
	private String countryPccName;

	/**
	 * The search filters by supplierId and credentialId only when each is above 0; null or 0
	 * leaves that field unfiltered.
	 */
	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	/**
	 * A primitive, so an unset site is stored as 0, never null.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	/**
	 * The search treats null or any value below 0 as any status; 0 itself filters for status 0.
	 */
	@Column(name = "STATUS")
	private Integer status;

	/**
	 * The manager's session.update rewrites the row, but this column and CREATION_TIME are left
	 * out of the UPDATE, so they keep their insert values even when the edited model arrives
	 * without them.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * Used by the search only when userType is 2, and then bound even if null; in SQL "= null" is
	 * never true, so that case returns no rows.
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

	/**
	 * Loaded together with the PCC, so the list can be read after the session closes. mappedBy
	 * makes each row's countryPccModel field own the link, so a row added without that
	 * back-reference gets no foreign key. Starts as an empty list, so the manager's update loop
	 * meets null only if a caller sets null.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "countryPccModel", cascade = CascadeType.ALL)
	private List<CoutryPccMapModel> countryPccModelList = new ArrayList<CoutryPccMapModel>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String supplierName;

	/**
	 * Only "Update", in any letter case, makes updateCountryPcc delete the stored country rows and
	 * insert the list anew; any other value, or null, updates the PCC and cascades the update to
	 * the listed rows by their ids.
	 */
	@Transient
	private String action;

	@Transient
	private String displayRights;

	/**
	 * Compared with the int 2, which unboxes it; the null check before that keeps a null from
	 * throwing.
	 */
	@Transient
	private Integer userType;

	/**
	 * Paging applies only when both this and maxRecordPerPage are positive. pageNumber 3 with 20
	 * passes both to the paginated fetch, while the defaults 1 and 0 fetch every match;
	 * getTotalSearchCount ignores both.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getCountryPccId() {
		return countryPccId;
	}

	public void setCountryPccId(Integer countryPccId) {
		this.countryPccId = countryPccId;
	}

	public String getCountryPccName() {
		return countryPccName;
	}

	public void setCountryPccName(String countryPccName) {
		this.countryPccName = countryPccName;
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

	/**
	 * Jackson 1 writes this list as the forward half of a managed/back reference pair; a property
	 * marked as its back reference is left out on write and restored on read.
	 */
	@JsonManagedReference
	public List<CoutryPccMapModel> getCountryPccModelList() {
		return countryPccModelList;
	}

	/**
	 * Replaces the whole collection object held by Hibernate; a null here makes the manager's
	 * Update loop throw.
	 */
	public void setCountryPccModelList(List<CoutryPccMapModel> countryPccModelList) {
		this.countryPccModelList = countryPccModelList;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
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
