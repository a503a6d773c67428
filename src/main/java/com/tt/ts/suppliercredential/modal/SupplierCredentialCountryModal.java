/*
 * Maps one TT_TS_SUPPLIER_CREDENTIAL_COUNTRY row linking a SupplierCredentialModal to a country
 * id, keyed by the credential together with SEQUENCE so a credential can list many countries.
 */
package com.tt.ts.suppliercredential.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Countries a supplier credential serves, keyed by credential and sequence.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL_COUNTRY")
public class SupplierCredentialCountryModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the SupplierCredentialModal object despite its name; its key fills CREDENTIAL_ID and
	 * it must be set before the row is saved.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name = "CREDENTIAL_ID")
	private SupplierCredentialModal credentialId;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	/**
	 * countryName and countryCode are transient: only countryId is stored, so both stay null after
	 * a load until set.
	 */
	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	/**
	 * Back reference, skipped when serializing so JSON output does not loop back to the
	 * credential.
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

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
