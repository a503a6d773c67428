/*
 * JPA entity linking one city to a BSP commission in TT_TS_BSP_CITY. The commission, city id and
 * source flag are each marked @Id and together key the row, so a commission can hold one city both
 * with the flag set and with it cleared. cityName is transient and lives only in memory.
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
@Table(name = "TT_TS_BSP_CITY")
public class BspCityModel implements Serializable {

	private static final long serialVersionUID = 2785473850678070574L;

	/**
	 * Loaded lazily, so reading it after the Hibernate session has closed fails unless it was
	 * already initialized.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMMISSION_ID")
	private BspCommissionModel bspCommissionModel;

	@Id
	@Column(name = "CITY_ID")
	private Integer cityId;
	
	@Id
	@Column(name = "IS_SOURCE")
    private boolean isSource;

	@Transient
	private String cityName;
	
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

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	

}
