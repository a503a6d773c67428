/*
 * Groups the suppliers of one product under the product's id and name. The suppliers are held in a
 * list of SupplierDtlResBean, which the setter stores by reference and which stays null until set.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * The suppliers of one product.
 */
public class SupplierResponseBean {

	private String productId;

	private String productName;

	private List<SupplierDtlResBean> SUPPLIERLIST;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public List<SupplierDtlResBean> getSUPPLIERLIST() {
		return SUPPLIERLIST;
	}

	public void setSUPPLIERLIST(List<SupplierDtlResBean> SUPPLIERLIST) {
		this.SUPPLIERLIST = SUPPLIERLIST;
	}
}
