/*
 * Maps one row of TT_TS_UCCF_CITY that links a UCCF to a city. The row is keyed by the owning
 * UCCF, the city id and the source flag together. The parent UCCFModal holds these rows in a list
 * and cascades their saves and deletes.
 */
package com.tt.ts.uccf.modal;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@SuppressWarnings("serial")
@Entity
@Table(name = "TT_TS_UCCF_CITY")
public class UCCFCityMapping implements Serializable{
	
	@Id
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "UCCF_ID")
	private UCCFModal uccfModel;
	
	@Id
	@Column(name = "CITY_ID")
	private int cityId;
	
	@Id
	@Column(name = "IS_SOURCE")
	private int isSource;
	
	/**
	 * countryId is only excluded from the table and still survives Java serialization. cityName
	 * below is a Java transient field, so JPA ignores it and serialization also drops it.
	 */
	@Transient
	private int countryId;
	
	private transient String cityName;
	
	public UCCFModal getUccfModel() {
		return uccfModel;
	}

	public void setUccfModel(UCCFModal uccfModel) {
		this.uccfModel = uccfModel;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getIsSource() {
		return isSource;
	}

	public void setIsSource(int isSource) {
		this.isSource = isSource;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}
	
}
