package com.tt.ws.rest.facts.modal;

/**
 * A supplier mapped to a branch or agency for a product.
 */
public class BranchSupplierBean {

	private String productName;

	private String supplierName;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
}
