/*
 * Holds one product of the product list as five text fields. Each is null until set and passes
 * through plain accessors unchanged.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A product in the product list; isActive is true or false.
 */
public class ProductBean {

	private String productId;

	private String productCode;

	private String productName;

	/**
	 * A string, not a boolean. Callers must compare text such as true or false, and a null or
	 * differently cased value is stored unchanged.
	 */
	private String isActive;

	private String factObjectId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getFactObjectId() {
		return factObjectId;
	}

	public void setFactObjectId(String factObjectId) {
		this.factObjectId = factObjectId;
	}
}
