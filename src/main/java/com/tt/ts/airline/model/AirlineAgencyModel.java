package com.tt.ts.airline.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * An agency an airline rule applies to; AGENCY_ID is the agency's group id.
 */
@Entity
@Table(name = "TT_TS_AIRLINE_AGENCY")
public class AirlineAgencyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The airline rule the row belongs to; with the id below it keys the row.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({ @JoinColumn(name = "CONTENT_ID", referencedColumnName = "CONTENT_ID"),
			@JoinColumn(name = "SEQUENCE", referencedColumnName = "SEQUENCE") })
	private AirlineRuleMapModel airlineRuleModel;

	@Id
	@Column(name = "AGENCY_ID")
	private Integer agencyId;

	@Transient
	private String agencyName;

	/**
	 * Country of the agency organization.
	 */
	@Transient
	private Integer country;

	/**
	 * Group id of the branch above the agency.
	 */
	@Transient
	private Integer parentGroupId;

	@JsonIgnore
	public AirlineRuleMapModel getAirlineRuleModel() {
		return airlineRuleModel;
	}

	public void setAirlineRuleModel(AirlineRuleMapModel airlineRuleModel) {
		this.airlineRuleModel = airlineRuleModel;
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

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public Integer getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Integer parentGroupId) {
		this.parentGroupId = parentGroupId;
	}
}
