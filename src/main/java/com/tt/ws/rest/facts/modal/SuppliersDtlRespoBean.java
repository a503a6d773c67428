/*
 * Response bean holding a suppliers list of any element type on top of CommonResponseBean's
 * fields.
 */
package com.tt.ws.rest.facts.modal;

import java.util.List;

public class SuppliersDtlRespoBean extends CommonResponseBean {

	private List<?> suppliers;

	public List<?> getSuppliers() {
		return suppliers;
	}
	public void setSuppliers(List<?> suppliers) {
		this.suppliers = suppliers;
	}

	
}
