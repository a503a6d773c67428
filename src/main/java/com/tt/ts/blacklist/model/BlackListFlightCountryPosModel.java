/*
 * Maps a row of TT_TS_BLACKLIST_FLIGHT_COUNTRY_POS naming one point-of-sale country for a
 * blacklisted flight, keyed by the flight and POS_ID together without an id class. The name and
 * code are not columns and stay null unless set.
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
 * Point-of-sale country of a blacklisted flight; POS_ID holds the country id as text.
 */
@Entity
@Table(name = "TT_TS_BLACKLIST_FLIGHT_COUNTRY_POS")
public class BlackListFlightCountryPosModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BOFLIGHT_ID")
	private BlackOutFlightModel blackOutFlight;

	/**
	 * A string key compares as text, so "5" and "05" would be two different rows for the same
	 * flight.
	 */
	@Id
	@Column(name = "POS_ID")
	private String posId;

	@Transient
	private String posName;

	@Transient
	private String posCode;

	/**
	 * Jackson omits the flight when writing and fills it from the parent's blackOutPos list when
	 * reading.
	 */
	@JsonBackReference("blackOutPos")
	public BlackOutFlightModel getBlackOutFlight() {
		return blackOutFlight;
	}

	public void setBlackOutFlight(BlackOutFlightModel blackOutFlight) {
		this.blackOutFlight = blackOutFlight;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}

	public String getPosCode() {
		return posCode;
	}

	public void setPosCode(String posCode) {
		this.posCode = posCode;
	}
}
