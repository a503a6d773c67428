/*
 * Plain serializable node between Product and Credential in the agency credential tree, carrying
 * supplier status, a branch availability flag and the supplier's credentials.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;
import java.util.List;

/**
 * A supplier in an agency credential mapping; supplierType is GDS or OTHER.
 */
public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer supplierId;

	private String supplierName;

	private Integer supplierStatus;

	/**
	 * A String here, while SupplierModal stores supplierType as an Integer, so values need
	 * converting between the two.
	 */
	private String supplierType;

	private String description;

	/**
	 * Primitive boolean defaulting to false, separate from each Credential's own availableInBranch
	 * flag.
	 */
	private boolean availableInBranch;

	/**
	 * Null until set, since no list is created here.
	 */
	private List<Credential> credentialList;

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public Integer getSupplierStatus() {
		return supplierStatus;
	}

	public void setSupplierStatus(Integer supplierStatus) {
		this.supplierStatus = supplierStatus;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAvailableInBranch() {
		return availableInBranch;
	}

	public void setAvailableInBranch(boolean availableInBranch) {
		this.availableInBranch = availableInBranch;
	}

	public List<Credential> getCredentialList() {
		return credentialList;
	}

	public void setCredentialList(List<Credential> credentialList) {
		this.credentialList = credentialList;
	}
}
