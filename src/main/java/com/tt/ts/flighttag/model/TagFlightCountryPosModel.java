/*
 * Maps one row linking a flight tag to a point-of-sale entry. The tag reference and the text
 * POS_ID together form the key, with the entity as its own composite identifier.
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

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Point-of-sale country of a flight tag; POS_ID holds the country id as text.
 */
@Entity
@Table(name = "TT_TS_FLIGHT_TAG_COUNTRY_POS")
public class TagFlightCountryPosModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private FlightTagModel flightTagModel;

	/**
	 * Kept as a String, so keys compare as text: "7" and "07" would be two different rows.
	 */
	@Id
	@Column(name = "POS_ID")
	private String posId;

	/**
	 * Hidden from written JSON and paired by the name tagPos when reading.
	 */
	@JsonBackReference("tagPos")
	public FlightTagModel getFlightTagModel() {
		return flightTagModel;
	}

	public void setFlightTagModel(FlightTagModel flightTagModel) {
		this.flightTagModel = flightTagModel;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}
}
