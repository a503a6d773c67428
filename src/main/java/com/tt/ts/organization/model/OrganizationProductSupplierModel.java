/*
 * Maps TT_ORG_PRODUCTS_SUPPLIER_MAP rows, identified by parent organization plus sequence, linking
 * a product id to a supplier id and a credential id. Each row also carries approval and audit
 * columns. ORGANIZATION_ID is mapped twice: through the lazy organizationModel association, which
 * does the writing, and through a read-only organizationId string. That string gives the raw key
 * without loading the parent. Four transient fields hold values that JPA never stores.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Supplier (and its credential) mapped to an organization for a product, keyed by organization and
 * sequence.
 */
@Entity
@Table(name = "TT_ORG_PRODUCTS_SUPPLIER_MAP")
public class OrganizationProductSupplierModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With sequence this is the composite key. Inserts take ORGANIZATION_ID from this association,
	 * so it must be set before persisting.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	/**
	 * insertable=false and updatable=false make this second mapping of the same column read-only,
	 * so only organizationModel writes the column. The value is filled in when a row is loaded.
	 */
	@Column(name = "ORGANIZATION_ID", insertable = false, updatable = false)
	private String organizationId;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	/**
	 * Written as given. Nothing here checks that this credential belongs to supplierId.
	 */
	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "PCC_CODE_TYPE")
	private Integer pccCodeType;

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

	/**
	 * Written only on insert. Later updates keep the stored values whatever the setters hold.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Transient
	private String productName;

	/**
	 * Transient, like the three fields after it. None is read from or written to the table, so
	 * each is null on a loaded row until code sets it.
	 */
	@Transient
	private Integer credentialIdForScheduler;

	@Transient
	private String supplierName;

	@Transient
	private String productType;

	/**
	 * Jackson leaves the parent out when serializing, but getOrganizationId is still written. JSON
	 * therefore carries the organization key without the parent object.
	 */
	@JsonBackReference
	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getOrganizationId() {
		return organizationId;
	}

	/**
	 * Changes only the in-memory value, since this field never inserts or updates its column.
	 */
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPccCodeType() {
		return pccCodeType;
	}

	public void setPccCodeType(Integer pccCodeType) {
		this.pccCodeType = pccCodeType;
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

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getCredentialIdForScheduler() {
		return credentialIdForScheduler;
	}

	public void setCredentialIdForScheduler(Integer credentialIdForScheduler) {
		this.credentialIdForScheduler = credentialIdForScheduler;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
