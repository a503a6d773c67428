/*
 * Plain serializable node of the credential mapping tree: a product owning the suppliers that
 * offer it, each of which owns its credentials.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;
import java.util.List;

/**
 * A product in an agency credential mapping.
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer productId;

	private String productName;

	private Integer status;

	/**
	 * No list is created here, so it is null until set; iterate only after a null check.
	 */
	private List<Supplier> supplierList;

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public List<Supplier> getSupplierList() {
		return supplierList;
	}

	public void setSupplierList(List<Supplier> supplierList) {
		this.supplierList = supplierList;
	}
}
