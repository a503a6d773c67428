/*
 * Maps one row of TT_ORG_PCC_MAP to an object identified by two fields together: the parent
 * organization and a sequence number. The row also holds integer ids for a credential and a
 * supplier, plus approval fields, a POS object id and a transaction id. JPA never stores the two
 * string fields marked transient. Callers must set both key fields before persisting. The
 * organization is loaded lazily, and Jackson leaves it out when the row is written as JSON.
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
 * PCC credentials of a branch (pccCodeType 0 search, 1 ticketing), keyed by organization and
 * sequence.
 */
@Entity
@Table(name = "TT_ORG_PCC_MAP")
public class OrganizationPccModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With sequence this forms the composite key, so ORGANIZATION_ID is both part of the row's
	 * identity and the link to the parent. It is fetched only when first accessed, which needs an
	 * open persistence context.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	/**
	 * Tells apart rows of the same organization. Two objects with equal organization and sequence
	 * are the same entity to JPA, so reusing a sequence for one organization refers to the
	 * existing row.
	 */
	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	/**
	 * Stored as a plain Integer with no check on its value here. A null is written as is.
	 */
	@Column(name = "PCC_CODE_TYPE")
	private Integer pccCodeType;

	@Column(name = "CREDENTIAL_ID")
	private Integer credentialId;

	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "MANAGER_NAME")
	private String managerName;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	/**
	 * The fact approval columns are plain values set by callers. This class ties none of them to
	 * the others.
	 */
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
	 * Not mapped to any column, so it is null on every loaded row until code sets it, and saving
	 * never writes it. The same holds for pccCodeTypeName.
	 */
	@Transient
	private String credentialName;

	@Transient
	private String pccCodeTypeName;

	/**
	 * The annotation sits on the getter, so Jackson 1.x skips this property when serializing. The
	 * child's JSON therefore does not contain its parent organization again.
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

	public Integer getPccCodeType() {
		return pccCodeType;
	}

	public void setPccCodeType(Integer pccCodeType) {
		this.pccCodeType = pccCodeType;
	}

	public Integer getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(Integer credentialId) {
		this.credentialId = credentialId;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public String getPccCodeTypeName() {
		return pccCodeTypeName;
	}

	public void setPccCodeTypeName(String pccCodeTypeName) {
		this.pccCodeTypeName = pccCodeTypeName;
	}
}
