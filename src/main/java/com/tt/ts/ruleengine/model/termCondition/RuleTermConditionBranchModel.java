/*
 * A JPA entity for one row of TT_TS_TNC_BRANCH, linking one term-and-condition master to one
 * branch. The row is identified by the pair of the master reference (TNC_ID) and BRANCH_ID. The
 * master's conditionBranchModels list is mapped by the field ruleTermConditionModal, which makes
 * this class the side that writes the link.
 */
package com.tt.ts.ruleengine.model.termCondition;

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
@Table(name = "TT_TS_TNC_BRANCH")
public class RuleTermConditionBranchModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This reference is the owning side of the link, so TNC_ID is written from it alone; it must
	 * point at the parent master before saving, or adding the row to the master's list will not
	 * store the link.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TNC_ID")
	private RuleTermConditionMasterModel ruleTermConditionModal;
	@Id
	@Column(name = "BRANCH_ID")
	private Integer branchId;
	/**
	 * The name and country are not stored, so they are lost when the row is reloaded; the code
	 * that uses this entity must fill them in.
	 */
	@Transient
	private String branchName;
	@Transient
	private Integer country;

	public RuleTermConditionMasterModel getRuleTermConditionModal() {
		return ruleTermConditionModal;
	}

	public void setRuleTermConditionModal(RuleTermConditionMasterModel ruleTermConditionModal) {
		this.ruleTermConditionModal = ruleTermConditionModal;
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
