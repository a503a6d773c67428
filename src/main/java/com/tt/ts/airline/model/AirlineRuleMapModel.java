/*
 * Maps one row of the airline rules table to an entity keyed by its owning airline and a sequence
 * number, carrying international and domestic values, flags and a rule type. Each rule owns three
 * child lists of countries, branches and agencies. They are loaded together with the rule, and
 * every persistence operation on the rule cascades to them, so a rule and its children are saved
 * or removed together.
 */
package com.tt.ts.airline.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_AIRLINE_RULES_MAP")
public class AirlineRuleMapModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public AirlineRuleMapModel() {
		super();
	}
	
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private AirlineModel airlineModel;
	
	@Id
	@Column(name = "SEQUENCE")
	private Integer Sequence;
	
	/**
	 * Starts at 0 rather than null, as does domValue, so a new rule that never sets them still
	 * holds a number.
	 */
	@Column(name = "INT_VALUE")
	private Integer intValue = 0;
	
	@Column(name = "RULE_NAME")
	private String ruleName;

	@Column(name = "DOM_VALUE")
	private Integer domValue = 0;
	
	@Column(name = "IS_INTERNATIONAL")
	private Boolean isInternational;
	
	@Column(name = "IS_DOMESTIC")
	private Boolean isDomestic;

	@Column(name = "RULE_TYPE")
	private Integer ruleType;
	
	/**
	 * Each child list names airlineRuleModel as its owner, so the link is stored on the child
	 * side: a child added here must also have its airlineRuleModel set to this rule. The lists
	 * load eagerly with the rule and every operation on the rule cascades to them.
	 */
	@org.hibernate.annotations.LazyCollection(value = org.hibernate.annotations.LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "airlineRuleModel", cascade = CascadeType.ALL)
	private List<AirlineCountryModel> airlineCountryList = new ArrayList<>();
	
	@org.hibernate.annotations.LazyCollection(value = org.hibernate.annotations.LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "airlineRuleModel", cascade = CascadeType.ALL)
	private List<AirlineBranchModel> airlineBranchList = new ArrayList<>();
	
	@org.hibernate.annotations.LazyCollection(value = org.hibernate.annotations.LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "airlineRuleModel", cascade = CascadeType.ALL)
	private List<AirlineAgencyModel> airlineAgencyList = new ArrayList<>();

	public AirlineModel getAirlineModel() {
		return airlineModel;
	}

	public void setAirlineModel(AirlineModel airlineModel) {
		this.airlineModel = airlineModel;
	}

	public Integer getSequence() {
		return Sequence;
	}

	public void setSequence(Integer sequence) {
		Sequence = sequence;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public Boolean getIsInternational() {
		return isInternational;
	}

	public void setIsInternational(Boolean isInternational) {
		this.isInternational = isInternational;
	}

	public Boolean getIsDomestic() {
		return isDomestic;
	}

	public void setIsDomestic(Boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	public Integer getIntValue() {
		return intValue;
	}

	public void setIntValue(Integer intValue) {
		this.intValue = intValue;
	}

	public Integer getDomValue() {
		return domValue;
	}

	public void setDomValue(Integer domValue) {
		this.domValue = domValue;
	}

	public List<AirlineCountryModel> getAirlineCountryList() {
		return airlineCountryList;
	}

	/**
	 * Replaces the whole list reference rather than its contents, so the initial empty list is
	 * dropped.
	 */
	public void setAirlineCountryList(List<AirlineCountryModel> airlineCountryList) {
		this.airlineCountryList = airlineCountryList;
	}

	public List<AirlineBranchModel> getAirlineBranchList() {
		return airlineBranchList;
	}

	public void setAirlineBranchList(List<AirlineBranchModel> airlineBranchList) {
		this.airlineBranchList = airlineBranchList;
	}

	public List<AirlineAgencyModel> getAirlineAgencyList() {
		return airlineAgencyList;
	}

	public void setAirlineAgencyList(List<AirlineAgencyModel> airlineAgencyList) {
		this.airlineAgencyList = airlineAgencyList;
	}

	public Integer getRuleType() {
		return ruleType;
	}

	public void setRuleType(Integer ruleType) {
		this.ruleType = ruleType;
	}
	
	
	
}
