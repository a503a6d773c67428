/*
 * Maps one row linking a flight tag to an airport id. The tag reference and the id together form
 * the key, and with no separate id class the entity is its own composite identifier, which is why
 * it implements Serializable. The airport name rides along for display only.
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
 * Airport a flight tag applies to, kept in CITY_ID.
 */
@Entity
@Table(name = "TT_TS_FLIGHT_TAG_CITY")
public class TagFlightCityModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private FlightTagModel flightTagModel;

	@Id
	@Column(name = "CITY_ID")
	private int airportId;

	@Transient
	private String airportName;

	/**
	 * Jackson leaves this property out of written JSON, which stops the tag-to-airport cycle.
	 * Reading JSON back needs a managed reference named tagCity on the tag side.
	 */
	@JsonBackReference("tagCity")
	public FlightTagModel getFlightTagModel() {
		return flightTagModel;
	}

	public void setFlightTagModel(FlightTagModel flightTagModel) {
		this.flightTagModel = flightTagModel;
	}

	public int getAirportId() {
		return airportId;
	}

	public void setAirportId(int airportId) {
		this.airportId = airportId;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
}
