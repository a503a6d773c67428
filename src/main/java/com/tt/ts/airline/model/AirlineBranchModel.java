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
 * A branch an airline rule applies to; BRANCH_ID is the branch's group id.
 */
@Entity
@Table(name = "TT_TS_AIRLINE_BRANCH")
public class AirlineBranchModel implements Serializable {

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
	@Column(name = "BRANCH_ID")
	private Integer branchId;

	@Transient
	private String branchName;

	/**
	 * Country of the branch organization.
	 */
	@Transient
	private Integer country;

	@JsonIgnore
	public AirlineRuleMapModel getAirlineRuleModel() {
		return airlineRuleModel;
	}

	public void setAirlineRuleModel(AirlineRuleMapModel airlineRuleModel) {
		this.airlineRuleModel = airlineRuleModel;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}
}
