/*
 * Maps one row of TT_TS_AIRLINE_COUNTRY, tying an airline rule to a single country. The rule
 * reference and COUNTRY_ID together form the key. There is no id class, so Hibernate uses the
 * instance as its own key, which is why the class must be Serializable. The unmapped fields carry
 * text for screens and stay null unless something sets them.
 */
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
 * A country an airline rule applies to.
 */
@Entity
@Table(name = "TT_TS_AIRLINE_COUNTRY")
public class AirlineCountryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The airline rule the row belongs to; with the id below it keys the row.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({ @JoinColumn(name = "CONTENT_ID", referencedColumnName = "CONTENT_ID"),
			@JoinColumn(name = "SEQUENCE", referencedColumnName = "SEQUENCE") })
	private AirlineRuleMapModel airlineRuleModel;

	/**
	 * A rule can hold a given country only once, so a second row with the same rule and country
	 * clashes on the key.
	 */
	@Id
	@Column(name = "COUNTRY_ID")
	private Integer countryId;

	/**
	 * Comma-separated country ids as posted; split into one row per country.
	 */
	@Transient
	private String countryIds;

	/**
	 * Not a column; like countryCode, it stays null unless the code that loads the row sets it.
	 */
	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	/**
	 * Jackson leaves the rule out, so JSON of a country neither touches the lazy rule nor loops
	 * back into it.
	 */
	@JsonIgnore
	public AirlineRuleMapModel getAirlineRuleModel() {
		return airlineRuleModel;
	}

	public void setAirlineRuleModel(AirlineRuleMapModel airlineRuleModel) {
		this.airlineRuleModel = airlineRuleModel;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public String getCountryIds() {
		return countryIds;
	}

	public void setCountryIds(String countryIds) {
		this.countryIds = countryIds;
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
