/*
 * JPA entity for one history row tying an organization id to a product, a supplier, a supplier
 * credential and a PCC type, with approval and posting references under the same fact* and
 * posObjectId names that OrganizationModel uses. It refers to the organization through a plain
 * string column rather than a mapped relation. It is therefore not in any of OrganizationModel's
 * child lists, and it is never loaded, cascaded or removed together with an organization. Each row
 * gets its own database-generated id.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per supplier credential or PCC mapping of a branch once the accounting system has
 * approved it.
 */
@Entity
@Table(name = "TT_ORG_SUPPLIER_PCC_MAP_HIST")
public class OrgSupplierPccMapHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert and null before that. The key is independent of the
	 * mapped organization, supplier and credential, so it says nothing about which mapping a row
	 * describes.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	/**
	 * Kept as a String to match OrganizationModel.organizationId, the key of that entity. Because
	 * it is a plain column without a join, the value is written exactly as given.
	 */
	@Column(name = "ORGANIZATION_ID")
	private String orgId;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	/**
	 * The supplier and credential ids are plain integers, not mapped relations, so reading them
	 * never loads the referenced rows.
	 */
	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "SUPPLIER_CREDENTIAL_ID")
	private Integer suppCredId;

	@Column(name = "PCC_TYPE")
	private Integer pccType;

	@Column(name = "FACT_OBJECT_ID")
	private String factObjectId;

	@Column(name = "FACT_APPROVAL_DATE")
	private Date factApprovalDate;

	/**
	 * Boxed Integer, so a missing approval status is null rather than 0, and callers must check
	 * for null before unboxing it.
	 */
	@Column(name = "FACT_APPROVAL_STATUS")
	private Integer factApprovalStatus;

	@Column(name = "FACT_APPROVAL_USER_ID")
	private Integer factApprovalUserId;

	@Column(name = "FACT_COMM_FLG")
	private Integer factCommFlg;

	@Column(name = "POS_OBJECT_ID")
	private String posObjectId;

	/**
	 * A Long, unlike the Integer ids above, matching the Long transactionId of OrganizationModel.
	 */
	@Column(name = "TRANSACTION_ID")
	private Long transactionId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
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

	public Integer getSuppCredId() {
		return suppCredId;
	}

	public void setSuppCredId(Integer suppCredId) {
		this.suppCredId = suppCredId;
	}

	public Integer getPccType() {
		return pccType;
	}

	public void setPccType(Integer pccType) {
		this.pccType = pccType;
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
}
