/*
 * A JPA entity for one row of TT_TS_TNC_COUNTRY, linking one term-and-condition master to one
 * country id. The row is keyed by the master reference (TNC_ID) together with COUNTRY_ID. The
 * master's conditionCountryModels list is mapped by ruleTermConditionModal, so this class writes
 * the foreign key.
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
@Table(name = "TT_TS_TNC_COUNTRY")
public class RuleTermConditionCountryModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is the owning side of the link: it must reference the parent master before saving, or
	 * TNC_ID is not set.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TNC_ID")
	private RuleTermConditionMasterModel ruleTermConditionModal;
	@Id
	@Column(name = "COUNTRY_ID")
	private int countryId;

	/**
	 * Only filled in memory for display; it is not stored.
	 */
	@Transient
	private String countryName;

	public RuleTermConditionMasterModel getRuleTermConditionModal() {
		return ruleTermConditionModal;
	}

	public void setRuleTermConditionModal(RuleTermConditionMasterModel ruleTermConditionModal) {
		this.ruleTermConditionModal = ruleTermConditionModal;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

}
