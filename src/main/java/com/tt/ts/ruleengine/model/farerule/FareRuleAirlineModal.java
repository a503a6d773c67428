/*
 * Maps one row of TT_TS_FARE_RULE_AIRLINES linking a fare rule to an airline id. The entity's
 * identity is the pair of rule and airline, and the airline name is a transient field that is
 * never stored.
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

/**
 * Ignores the extra properties on Hibernate's lazy proxies, so Jackson can serialize a proxied
 * instance.
 */
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler" })
@Entity
@Table(name="TT_TS_FARE_RULE_AIRLINES")
public class FareRuleAirlineModal implements Serializable{
	
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="FARE_RULE_ID")
	private FareRuleMasterModel fareRuleMasterModal;
	
	@Id
	@Column(name="AIRLINE_ID")
	private Integer airlineId;
	
	@Transient
	private String airlineName;
	
	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	// Jackson leaves this back reference out when serializing, which keeps the output from looping
	// back into the fare rule.
	@JsonBackReference
	public FareRuleMasterModel getFareRuleMasterModal() {
		return fareRuleMasterModal;
	}

	public void setFareRuleMasterModal(FareRuleMasterModel fareRuleMasterModal) {
		this.fareRuleMasterModal = fareRuleMasterModal;
	}

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

}
