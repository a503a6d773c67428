/*
 * JPA entity for the TT_TS_IATA_COUNTRY_NEIGHBOUR table, recording one neighbour name for one IATA
 * country. Both the country reference and the neighbour string carry @Id, so the pair forms the
 * row's identity. A country may therefore list many neighbours, but each name only once.
 */
package com.tt.ts.geolocations.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_IATA_COUNTRY_NEIGHBOUR")
public class IataCountryNeighbour implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The owning country is loaded lazily through the IATA_COUNTRY_ID join column.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IATA_COUNTRY_ID")
	private IataCountryBean iataCountryBean;
	
	@Id
	@Column(name = "IATA_COUNTRY_NEIGHBOUR")
	private String iataCountryNeighbourName;

	public IataCountryBean getIataCountryBean() {
		return iataCountryBean;
	}

	public void setIataCountryBean(IataCountryBean iataCountryBean) {
		this.iataCountryBean = iataCountryBean;
	}

	public String getIataCountryNeighbourName() {
		return iataCountryNeighbourName;
	}

	public void setIataCountryNeighbourName(String iataCountryNeighbourName) {
		this.iataCountryNeighbourName = iataCountryNeighbourName;
	}

	
}
