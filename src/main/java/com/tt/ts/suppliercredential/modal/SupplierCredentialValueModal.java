/*
 * Maps one TT_TS_SUPPLIER_CREDENTIAL_VALUES row storing a String value for a credential, keyed by
 * the owning SupplierCredentialModal together with SEQUENCE so a credential holds one row per
 * sequence.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * The value a credential gives to one credential field (credentialName holds the field id), keyed
 * by credential and sequence.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL_VALUES")
public class SupplierCredentialValueModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the SupplierCredentialModal object, not an id; its key is written to CREDENTIAL_ID.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name = "CREDENTIAL_ID")
	private SupplierCredentialModal credentialId;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	/**
	 * Mapped to CREDENTIAL_FIELD_ID and typed Integer, so it carries a number, not a name.
	 */
	@Column(name = "CREDENTIAL_FIELD_ID")
	private Integer credentialName;

	@Column(name = "VALUE")
	private String value;

	/**
	 * Skipped in JSON output, which stops recursion back into the credential.
	 */
	@JsonBackReference
	public SupplierCredentialModal getCredentialId() {
		return credentialId;
	}

	public void setCredentialId(SupplierCredentialModal credentialId) {
		this.credentialId = credentialId;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getCredentialName() {
		return credentialName;
	}

	public void setCredentialName(Integer credentialName) {
		this.credentialName = credentialName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
