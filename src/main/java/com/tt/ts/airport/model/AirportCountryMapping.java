/*
 * JPA entity for one row of TT_RESTRICTED_AIRP_COUNTRY, tying a country id to an airport. The two
 * @Id members form a composite key, and countryName is @Transient, filled only in memory for
 * display.
 */
package com.tt.ts.airport.model;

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
@Table(name = "TT_RESTRICTED_AIRP_COUNTRY")
public class AirportCountryMapping implements Serializable {

	@Id
	@Column(name = "COUNTRY_ID")
	Integer countryId;

	/**
	 * Lazily loaded airport whose AIRPORT_ID forms the other half of the key; AirportService sets
	 * it on each mapping before writing.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "AIRPORT_ID")
	private AirportModal airportModal;


	@Transient
	private String countryName;

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public AirportModal getAirportModal() {
		return airportModal;
	}

	public void setAirportModal(AirportModal airportModal) {
		this.airportModal = airportModal;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
