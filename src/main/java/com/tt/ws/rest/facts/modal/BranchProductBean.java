package com.tt.ws.rest.facts.modal;

/**
 * A product of a branch, agency or supplier; productType is GDS or LCC for suppliers.
 */
public class BranchProductBean {

	private String productName;

	private String productType;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
}
