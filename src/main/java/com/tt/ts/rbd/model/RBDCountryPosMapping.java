/*
 * JPA entity for one row of TT_TS_RBD_COUNTRY, which links a country id to the RbdModel that owns
 * it. The key is made of the country id and the owner's CONTENT_ID. The country name and code are
 * not stored in the table. The service fills them in after loading, by matching the id against the
 * geolocation country list.
 */
package com.tt.ts.rbd.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_RBD_COUNTRY")
public class RBDCountryPosMapping implements Serializable  {

	@Id
	@Column(name = "COUNTRY_ID")
	Integer countryId;
	
	/**
	 * The owning record is part of the key as well, so one country can map to several RBD records
	 * but only once to each record.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CONTENT_ID")
	private RbdModel rbdModal;
	
	/**
	 * Marked transient, so it is neither read nor written by persistence and is null on every
	 * freshly loaded row until the service sets it.
	 */
	private transient String countryName;

	private transient String countryCode;

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public RbdModel getRbdModal() {
		return rbdModal;
	}

	public void setRbdModal(RbdModel rbdModal) {
		this.rbdModal = rbdModal;
	}

	/**
	 * @return the countryName
	 */
	public String getCountryName() {
		return countryName;
	}

	/**
	 * @param countryName the countryName to set
	 */
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	
}
