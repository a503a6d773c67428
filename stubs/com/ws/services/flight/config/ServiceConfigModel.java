/* Stand-in for the supplier web-services library's ServiceConfigModel, a product's supplier configuration (outside code, not in this project). */
package com.ws.services.flight.config;

import java.io.Serializable;
import java.util.List;

public class ServiceConfigModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productName;
	private List<SupplierConfigModal> supplier;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public List<SupplierConfigModal> getSupplier() {
		return supplier;
	}

	public void setSupplier(List<SupplierConfigModal> supplier) {
		this.supplier = supplier;
	}
}
