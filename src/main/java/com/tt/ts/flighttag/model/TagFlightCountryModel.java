/*
 * Maps one row linking a flight tag to a country id. The tag reference and COUNTRY_ID together
 * form the key, and the entity acts as its own composite identifier. The country's name and code
 * are carried for display and are never written to the table.
 */
package com.tt.ts.flighttag.model;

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

/**
 * Country a flight tag applies to.
 */
@Entity
@Table(name = "TT_TS_FLIGHT_TAG_COUNTRY")
public class TagFlightCountryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private FlightTagModel flightTagModel;

	@Id
	@Column(name = "COUNTRY_ID")
	private int countryId;

	/**
	 * Both transient fields stay null after a load until a caller fills them.
	 */
	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	/**
	 * Omitted from written JSON. The name tagCountry must match the managed reference on the tag
	 * side for JSON reading to link the two.
	 */
	@JsonBackReference("tagCountry")
	public FlightTagModel getFlightTagModel() {
		return flightTagModel;
	}

	public void setFlightTagModel(FlightTagModel flightTagModel) {
		this.flightTagModel = flightTagModel;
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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
