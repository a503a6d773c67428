/*
 * Response bean that carries a supplier list of any element type along with CommonResponseBean's
 * fields.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class SupplierResponse extends CommonResponseBean {
	private List<?> supplier;

	public List<?> getSupplier() {
		return supplier;
	}

	public void setSupplier(List<?> supplier) {
		this.supplier = supplier;
	}


	
}
