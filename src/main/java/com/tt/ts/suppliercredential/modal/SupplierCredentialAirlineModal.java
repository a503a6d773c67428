/*
 * Maps one TT_TS_SUPPLIER_CREDENTIAL_AIRLINE row linking a SupplierCredentialModal to an airline
 * id; the credential reference and SEQUENCE together form the key, so one credential may list
 * several airlines.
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
 * Airlines a supplier credential serves, keyed by credential and sequence.
 */
@Entity
@Table(name = "TT_TS_SUPPLIER_CREDENTIAL_AIRLINE")
public class SupplierCredentialAirlineModal implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Named credentialId but holds the SupplierCredentialModal object itself; its key is written
	 * to CREDENTIAL_ID, so set it before saving.
	 */
	@Id
	@ManyToOne
	@JoinColumn(name = "CREDENTIAL_ID")
	private SupplierCredentialModal credentialId;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "AIRLINE_ID")
	private Integer airlineId;

	/**
	 * Held in memory only; the table keeps just airlineId.
	 */
	@Transient
	private String airlineName;

	/**
	 * Left out of JSON to stop the credential to airline to credential loop.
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

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}
}
