/*
 * Maps one row of TT_ORG_AIRLINE_CODE, which links an organization to a numeric airline code under
 * a sequence. The organization and the sequence together form the key, so each organization can
 * list several airline codes.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_ORG_AIRLINE_CODE")
public class OrganizationAirlineCodeModal implements Serializable {

	/**
	 * The organization is joined through ORGANIZATION_ID and loaded lazily. It is also part of the
	 * key.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "AIRLINE_CODE")
	private Integer airlineCode;



	/**
	 * The Java transient keyword keeps this name out of the table. It also keeps it out of Java
	 * serialization, so it is null after deserializing.
	 */
	private transient String airlineCodeName;

	public OrganizationModel getOrganizationModel() {
		return organizationModel;
	}

	public void setOrganizationModel(OrganizationModel organizationModel) {
		this.organizationModel = organizationModel;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(Integer airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineCodeName() {
		return airlineCodeName;
	}

	public void setAirlineCodeName(String airlineCodeName) {
		this.airlineCodeName = airlineCodeName;
	}

}
