/*
 * Holds one entry of a product's supplier list as an id, a name and a type, all text. It is the
 * element type of SupplierResponseBean's list and does not check the type value.
 */
package com.tt.ws.rest.facts.modal;

/**
 * A supplier of a product; supplierType is GDS or LCC.
 */
public class SupplierDtlResBean {

	private String supplierId;

	private String supplierName;

	private String supplierType;

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}
}
