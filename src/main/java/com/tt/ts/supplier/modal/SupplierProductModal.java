/*
 * Maps one TT_TS_SUPPLIER_PRODUCT row, keyed by its owning SupplierModal and productId together,
 * so a supplier lists each product at most once; the owning supplier's cascade saves and loads
 * these rows.
 */
package com.tt.ts.supplier.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Products a supplier offers, keyed by supplier and product; productType tells how the product is
 * served (1 web service).
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_PRODUCT")
public class SupplierProductModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This field writes SUPPLIER_ID; set it to the parent supplier, or the row has no supplier
	 * key.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name = "SUPPLIER_ID")
	private SupplierModal supplierModal;

	@Id
	@Column(name = "PRODUCT_ID")
	private Integer productId;

	@Column(name = "PRODUCT_TYPE")
	private Integer productType;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Held in memory only and never read from the table.
	 */
	@Transient
	private String productName;

	/**
	 * Omitted from JSON so serializing a supplier with its products does not recurse.
	 */
	@JsonBackReference
	public SupplierModal getSupplierModal() {
		return supplierModal;
	}

	public void setSupplierModal(SupplierModal supplierModal) {
		this.supplierModal = supplierModal;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getProductType() {
		return productType;
	}

	public void setProductType(Integer productType) {
		this.productType = productType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
