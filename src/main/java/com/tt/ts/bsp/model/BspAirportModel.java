/*
 * JPA entity linking one airport to a BSP commission in TT_TS_BSP_AIRPORT. The commission link,
 * airport id and source flag are all marked @Id, so together they form the row key, and one
 * commission can hold the same airport twice, once with the flag true and once false. The airport
 * name is transient: it is kept only in memory for display and is never written to the table.
 */
package com.tt.ts.bsp.model;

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

@Entity
@Table(name = "TT_TS_BSP_AIRPORT")
public class BspAirportModel implements Serializable{

	private static final long serialVersionUID = -3623590572569068970L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID")
	private BspCommissionModel bspCommissionModel;

	@Id
	@Column(name = "AIRPORT_ID")
	private Integer airportId;
	
	@Id
	@Column(name = "IS_SOURCE")
    private boolean isSource;

	@Transient
	private String airportName;
	
	/**
	 * Jackson leaves this back link out of the JSON, so serializing an airport does not also
	 * serialize its commission.
	 */
	@JsonBackReference
	public BspCommissionModel getBspCommissionModel() {
		return bspCommissionModel;
	}
	public void setBspCommissionModel(BspCommissionModel bspCommissionModel) {
		this.bspCommissionModel = bspCommissionModel;
	}
	
	public  boolean getIsSource() {
		return isSource;
	}
	public void setIsSource(boolean isSource) {
		this.isSource = isSource;
	}

	public Integer getAirportId() {
		return airportId;
	}

	public void setAirportId(Integer airportId) {
		this.airportId = airportId;
	}

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
}
