/*
 * JPA entity for HOTEL_CITY_MAPPINGS: a common city name with its country and site, plus a status
 * and audit columns that the caller fills, since nothing in the mapping sets them.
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

/**
 * Common city name under which supplier cities of one country are mapped, stored in HOTEL_CITY_MAPPINGS.
 */
@Entity
@Table(name = "HOTEL_CITY_MAPPINGS")
public class CitiesMappingModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves id generation to the provider; the boxed Integer is null until saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "COMMON_CITY_NAME")
	private String commonCityName;

	@Column(name = "COUNTRY_CODE")
	private String countryCode;

	@Column(name = "COUNTRY_NAME")
	private String countryName;

	/**
	 * An int, so a mapping saved without a site gets site 0.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	/**
	 * An int, so a status never set is saved as 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable=false means the creation time is written on insert only; setting it on a loaded
	 * row and saving changes nothing in the database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * Boxed, so both user ids may be left null.
	 */
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Not maintained by the mapping: each update must set it, or the column keeps its old value.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCommonCityName() {
		return commonCityName;
	}

	public void setCommonCityName(String commonCityName) {
		this.commonCityName = commonCityName;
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

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
}
