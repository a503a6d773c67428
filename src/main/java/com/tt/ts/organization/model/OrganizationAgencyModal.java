/*
 * Maps one row of TT_ORG_AGENCY, which links an organization to an agency ID for a given sequence
 * and airline code. The key is made of three fields together: the organization, the sequence and
 * the airline code. So one organization can hold several agency rows, told apart by sequence and
 * airline code. Agency name and an extra airline code value are carried only in memory beside the
 * stored columns.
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
import javax.persistence.Transient;

@Entity
@Table(name = "TT_ORG_AGENCY")
public class OrganizationAgencyModal implements Serializable {

	/**
	 * First part of the key. The organization row is joined through ORGANIZATION_ID and loaded
	 * lazily, on first access rather than with this row.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ORGANIZATION_ID")
	private OrganizationModel organizationModel;

	@Id
	@Column(name = "SEQUENCE")
	private Integer sequence;

	@Column(name = "AGENCY_ID")
	private Integer agencyId;

	/**
	 * Third part of the key, stored as text. The airline code in TT_ORG_AIRLINE_CODE is an Integer
	 * instead.
	 */
	@Id
	@Column(name = "AIRLINE_CODE")
	private String airlineCode;

	/**
	 * Not mapped to any column. It stays null after a load until something sets it.
	 */
	@Transient
	private String agencyName;

	@Transient
	private String airlineCodeVal;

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

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineCodeVal() {
		return airlineCodeVal;
	}

	public void setAirlineCodeVal(String airlineCodeVal) {
		this.airlineCodeVal = airlineCodeVal;
	}

}
