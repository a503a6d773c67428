/*
 * Maps one row tying an airport to a GDS deal code. Deal, airport and IS_SOURCE together form the
 * key, so the same airport can sit on one deal twice when its IS_SOURCE values differ.
 */
package com.tt.ts.gdsdealcode.model;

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
 * Origin (IS_SOURCE 0) or destination (IS_SOURCE 1) airport of a GDS deal code.
 */
@Entity
@Table(name = "TT_TS_GDS_DEALCODE_AIRPORT")
public class GDSDealCodeAirportModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEAL_ID")
	private GDSDealCodeModel dealCodeModel;

	@Id
	@Column(name = "AIRPORT_ID")
	private int airportId;

	@Id
	@Column(name = "IS_SOURCE")
	private int isSource;

	@Transient
	private String airportName;

	@JsonBackReference
	public GDSDealCodeModel getGdsDealCodeModel() {
		return dealCodeModel;
	}

	public void setGdsDealCodeModel(GDSDealCodeModel dealCodeModel) {
		this.dealCodeModel = dealCodeModel;
	}

	public int getAirportId() {
		return airportId;
	}

	public void setAirportId(int airportId) {
		this.airportId = airportId;
	}

	public int getIsSource() {
		return isSource;
	}

	public void setIsSource(int isSource) {
		this.isSource = isSource;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
}
