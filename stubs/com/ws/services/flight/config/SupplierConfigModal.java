/* Stand-in for the supplier web-services library's SupplierConfigModal, a supplier's configuration (outside code, not in this project). */
package com.ws.services.flight.config;

import java.io.Serializable;
import java.util.List;

public class SupplierConfigModal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String supplierName;
	private Integer supplierId;
	private int pccId;
	private String supplierCurrency;
	private List<CredentialConfigModel> credential;

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public int getPccId() {
		return pccId;
	}

	public void setPccId(int pccId) {
		this.pccId = pccId;
	}

	public String getSupplierCurrency() {
		return supplierCurrency;
	}

	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}

	public List<CredentialConfigModel> getCredential() {
		return credential;
	}

	public void setCredential(List<CredentialConfigModel> credential) {
		this.credential = credential;
	}
}
