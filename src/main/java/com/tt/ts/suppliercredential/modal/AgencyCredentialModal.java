package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;
import java.util.List;

/**
 * The products, suppliers and credentials mapped to a branch or agency, as sent in JSON.
 */
public class AgencyCredentialModal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String branchCode;

	private List<Product> productList;

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}
}
