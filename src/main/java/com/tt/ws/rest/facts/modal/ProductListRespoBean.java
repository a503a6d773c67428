/*
 * Adds a List<?> of products to the inherited code and message. The wildcard accepts any element
 * type, so readers must cast the elements themselves.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

/**
 * Carries the product list.
 */
public class ProductListRespoBean extends CommonResponseBean {

	private List<?> products;

	public List<?> getProducts() {
		return products;
	}

	public void setProducts(List<?> products) {
		this.products = products;
	}
}
