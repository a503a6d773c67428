/*
 * Maps one row of TT_TS_FARE_RULE_COUNTRY tying a fare rule to a country. Identity is the triple
 * of rule, country id and IS_SOURCE, so one country can appear on a rule twice, once for each
 * IS_SOURCE value. Country name and code are transient and held only in memory. Serialization
 * follows the airline link's pattern: proxy fields are ignored and the parent back reference is
 * skipped.
 */
package com.tt.ts.ruleengine.model.farerule;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Entity
@Table(name="TT_TS_FARE_RULE_COUNTRY")
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler" })
public class FareRuleCountryModel implements Serializable {
	
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="FARE_RULE_ID")
	private FareRuleMasterModel fareRuleMasterModal;
	
	@Id
	@Column(name="COUNTRY_ID")
	private int countryId;
	
	// Integer rather than int, so an unset flag stays null instead of reading as 0.
	@Id
	@Column(name="IS_SOURCE")
	private Integer isSource;
	
	// Not persisted, so it is empty after loading until something sets it.
	@Transient
	private String countryName;
	
	@Transient 
	private String countryCode;

	@JsonBackReference
	public FareRuleMasterModel getFareRuleMasterModal() {
		return fareRuleMasterModal;
	}

	public void setFareRuleMasterModal(FareRuleMasterModel fareRuleMasterModal) {
		this.fareRuleMasterModal = fareRuleMasterModal;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public Integer getIsSource() {
		return isSource;
	}

	public void setIsSource(Integer isSource) {
		this.isSource = isSource;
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
