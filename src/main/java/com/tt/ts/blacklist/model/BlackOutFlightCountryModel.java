/*
 * Maps a row of TT_TS_BLACKLIST_FLIGHT_COUNTRY tying a blacklisted flight to a country as its
 * origin or destination. Flight, COUNTRY_ID and IS_SOURCE make the key together, with no id class,
 * so the instance is its own key. Example: country 3 as both origin and destination of one flight
 * gives two rows, with IS_SOURCE 0 and 1.
 */
package com.tt.ts.blacklist.model;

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
 * Origin (IS_SOURCE 0) or destination (IS_SOURCE 1) country of a blacklisted flight.
 */
@Entity
@Table(name = "TT_TS_BLACKLIST_FLIGHT_COUNTRY")
public class BlackOutFlightCountryModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The child side owns BOFLIGHT_ID, so a row whose flight is not set has a null link and an
	 * incomplete key.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BOFLIGHT_ID")
	private BlackOutFlightModel blackOutFlight;

	@Id
	@Column(name = "COUNTRY_ID")
	private int countryId;

	@Id
	@Column(name = "IS_SOURCE")
	private int isSource;

	@Transient
	private String countryName;

	@Transient
	private String countryCode;

	/**
	 * Paired by name with the blackOutCountry list on the parent; Jackson skips it on write and
	 * fills it on read.
	 */
	@JsonBackReference("blackOutCountry")
	public BlackOutFlightModel getBlackOutFlight() {
		return blackOutFlight;
	}

	public void setBlackOutFlight(BlackOutFlightModel blackOutFlight) {
		this.blackOutFlight = blackOutFlight;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public int getIsSource() {
		return isSource;
	}

	public void setIsSource(int isSource) {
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
