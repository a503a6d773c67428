/*
 * JPA entity for TT_HTL_CITIES, one city of one supplier under one credential type, with the
 * common city name it is grouped under, a CITY_MAPPING value and audit columns.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * City of a hotel supplier, stored in TT_HTL_CITIES; a city comes once per supplier and credential
 * type, which the INSERT IGNORE of the supplier city download relies on.
 */
@Entity
@Table(name = "TT_HTL_CITIES", uniqueConstraints = @UniqueConstraint(columnNames = { "CITY_CODE", "SUPPLIER_CODE", "CREDENTIAL_TYPE" }))
public class CitiesModel implements Serializable {

	private static final long serialVersionUID = 1L;

	// AUTO leaves id generation to the provider; the boxed Integer is null until saved.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	// The field name differs from its column COMMON_CITY_NAME, so JPQL uses commonName while
	// native SQL uses the column.
	@Column(name = "COMMON_CITY_NAME")
	private String commonName;

	@Column(name = "REGION_NAME")
	private String regionName;

	// With supplierCode and credentialType this forms the unique key declared in @Table; that
	// declaration only shapes a generated schema, and where the database holds it, a second entity
	// with the same three values fails on save.
	@Column(name = "CITY_CODE")
	private String cityCode;

	@Column(name = "CITY_NAME")
	private String cityName;

	// Read only from the entity's side: insertable and updatable false keep the provider from ever
	// writing it, so setReplaceLowerCityName changes only the object and the value comes from
	// whatever fills the column in the database.
	@Column(name = "REPLACE_LOWER_CITY_NAME", insertable = false, updatable = false)
	private String replaceLowerCityName;

	@Column(name = "COUNTRY_CODE")
	private String countryCode;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	@Column(name = "SUPPLIER_CODE")
	private String supplierCode;

	@Column(name = "SUPPLIER_NAME")
	private String supplierName;

	@Column(name = "CREDENTIAL_TYPE")
	private String credentialType;

	// The default in columnDefinition only reaches generated DDL and rows inserted without this
	// entity; this int is written on every insert, as 0 unless set.
	@Column(name = "CITY_MAPPING", columnDefinition = "integer default 0")
	private int cityMapping;

	// Written on insert only; later changes to it are never saved.
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	// Boxed, so both user ids may stay null.
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	// The field name differs from LAST_MOD_TIME, so JPQL uses lastModifyTime; nothing in the
	// mapping updates it.
	@Column(name = "LAST_MOD_TIME")
	private Date lastModifyTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getReplaceLowerCityName() {
		return replaceLowerCityName;
	}

	public void setReplaceLowerCityName(String replaceLowerCityName) {
		this.replaceLowerCityName = replaceLowerCityName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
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

	public int getCityMapping() {
		return cityMapping;
	}

	public void setCityMapping(int cityMapping) {
		this.cityMapping = cityMapping;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
}
