/* Stand-in for the REST services module's SupplierConfigModal, a supplier's configuration (outside code, not in this project). */
package com.tt.ts.rest.common.util;

import java.io.Serializable;
import java.util.List;

public class SupplierConfigModal implements Serializable {

	private static final long serialVersionUID = 1L;

	private String supplierName;
	private Integer supplierId;
	private Integer pccId;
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

	public Integer getPccId() {
		return pccId;
	}

	public void setPccId(Integer pccId) {
		this.pccId = pccId;
	}

	public List<CredentialConfigModel> getCredential() {
		return credential;
	}

	public void setCredential(List<CredentialConfigModel> credential) {
		this.credential = credential;
	}
}
