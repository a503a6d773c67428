/*
 * Holds one credential as a plain serializable bean, not a persistence entity; it sits at the
 * bottom of the AgencyCredentialModal, Product, Supplier, Credential tree that is bound to JSON
 * through these getters and setters.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;

/**
 * A supplier credential in an agency credential mapping; credentialType is S (search PCC) or T
 * (ticketing PCC).
 */
public class Credential implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper types here stay null when absent from the input, so callers must check before
	 * unboxing.
	 */
	private Integer credentialId;

	private String credentialName;

	private Integer credentialStatus;

	/**
	 * Kept apart from credentialStatus; nothing here ties the two together.
	 */
	private Integer credentialFactApprovalStatus;

	private String credentialType;

	private String managerName;

	private String description;

	/**
	 * Primitive boolean, so it reads false when not set rather than null.
	 */
	private boolean availableInBranch;

	public Integer getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(Integer credentialId) {
		this.credentialId = credentialId;
	}

	public String getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(String credentialName) {
		this.credentialName = credentialName;
	}

	public Integer getCredentialStatus() {
		return credentialStatus;
	}

	public void setCredentialStatus(Integer credentialStatus) {
		this.credentialStatus = credentialStatus;
	}

	public Integer getCredentialFactApprovalStatus() {
		return credentialFactApprovalStatus;
	}

	public void setCredentialFactApprovalStatus(Integer credentialFactApprovalStatus) {
		this.credentialFactApprovalStatus = credentialFactApprovalStatus;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The is-prefix makes the bean property availableInBranch for JSON and property binding.
	 */
	public boolean isAvailableInBranch() {
		return availableInBranch;
	}

	public void setAvailableInBranch(boolean availableInBranch) {
		this.availableInBranch = availableInBranch;
	}
}
