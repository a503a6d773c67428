/*
 * Maps one row of the car location table to a JPA entity with a database-generated identity key.
 * Each row flattens a country, city and location, each as an id and a name, together with the
 * supplier and credential type. The nesting that Country and City hold in memory is therefore
 * stored one location per row, with the country and city names repeated on every row. None of the
 * audit columns here is marked insert-only.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A pick-up or drop-off location a car supplier serves, refreshed from the supplier's active-
 * location list.
 */
@Entity
@Table(name = "TT_CARBOOKING_LOCATIONS")
public class CarActiveLocationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation: leave the id null on a new row. The database assigns it on insert and
	 * the provider reads it back after the insert is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	/**
	 * Country, city, location and supplier ids are all strings, so any comparison or ordering on
	 * them is textual: "10" sorts before "9".
	 */
	@Column(name = "COUNTRY_ID")
	private String countryId;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	@Column(name = "CITY_ID")
	private String cityId;

	@Column(name = "CITY_NAME")
	private String cityName;

	/**
	 * The location id and name map to LOCATION_ID and LOCATION_NAME.
	 */
	@Column(name = "LOCATION_ID")
	private String locId;

	@Column(name = "LOCATION_NAME")
	private String locName;

	@Column(name = "LOCATION_TYPE")
	private String locType;

	@Column(name = "SUPPLIER_ID")
	private String supplierId;

	@Column(name = "SUPPLIER_NAME")
	private String supplierName;

	@Column(name = "CREDENTIAL_TYPE")
	private String credentialType;

	/**
	 * These audit columns lack updatable = false, so a merge also writes the creation time and
	 * creator from whatever the entity holds, including null.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/** Named by the bulk location insert of the rental-car admin; nothing here reads it. */
	@Column(name = "PICKUP_ID")
	private String pickupId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLocId() {
		return locId;
	}

	public void setLocId(String locId) {
		this.locId = locId;
	}

	public String getLocName() {
		return locName;
	}

	public void setLocName(String locName) {
		this.locName = locName;
	}

	public String getLocType() {
		return locType;
	}

	public void setLocType(String locType) {
		this.locType = locType;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
}
