/*
 * Maps one TT_TS_SUPPLIER_CREDENTIAL_FIELDS row naming a field for a supplier and product pair,
 * with a database-generated id. Supplier and product are held as plain ids with no relation
 * mapped, so removing a supplier does not reach these rows through this mapping. The names shown
 * beside the ids and the paging values live in transient fields that are never stored.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A credential field (user name, password, URL...) that credentials of a supplier and product must
 * fill.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL_FIELDS")
public class SupplierCredentialFieldModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY leaves this null until the insert returns the generated value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "FIELD_ID")
	private Integer fieldId;

	/**
	 * Plain Integer, not a join to SupplierModal; nothing here checks that the supplier or product
	 * exists.
	 */
	@Column(name = "SUPPLIER_ID")
	private Integer supplierId;

	@Column(name = "PRODUCT_ID")
	private Integer productId;

	@Column(name = "CREDENTIAL_FIELD_NAME")
	private String credentialFieldName;

	/**
	 * The transient names are never loaded; they stay null after a read until set.
	 */
	@Transient
	private String supplierName;

	@Transient
	private String productName;

	/**
	 * Paging defaults to page 1 with maxRecordPerPage 0; neither is stored.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getFieldId() {
		return fieldId;
	}

	public void setFieldId(Integer fieldId) {
		this.fieldId = fieldId;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getCredentialFieldName() {
		return credentialFieldName;
	}

	public void setCredentialFieldName(String credentialFieldName) {
		this.credentialFieldName = credentialFieldName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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
