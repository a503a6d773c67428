/*
 * Holds one product's commission settings as three strings: the product, a commissionable marker
 * and a percentage value. Nothing here checks or converts any of them.
 */
package com.tt.ws.rest.facts.modal;

public class WsSupplierCommission {
	private String product;
	private String isCommisionable;
	/**
	 * Kept as text, so it must be parsed before any arithmetic, and a malformed value is only
	 * found at that point.
	 */
	private String percentageValue;
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getIsCommisionable() {
		return isCommisionable;
	}
	public void setIsCommisionable(String isCommisionable) {
		this.isCommisionable = isCommisionable;
	}
	public String getPercentageValue() {
		return percentageValue;
	}
	public void setPercentageValue(String percentageValue) {
		this.percentageValue = percentageValue;
	}
	
}
