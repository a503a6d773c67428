/*
 * Ties one internal hotel id to a supplier's name, supplier code and hotel code, with the id of
 * the supplier's hotel city and audit columns, as one row of the hotel supplier mapping table.
 * HotelSuppModel maps the same table with only the id, name and code, so both entities read and
 * write the same rows.
 */
package com.tt.nc.dedupe.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Mapping of a hotel to a supplier's hotel code and city, stored in TT_SATGURU_HOTEL_SUPP_MAP.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_SUPP_MAP")
public class HotelSuppMappingModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "MAPPING_ID")
	private Integer mappingId;

	/**
	 * An int, so every mapping row carries a hotel id, and an unset one is written as 0.
	 */
	@Column(name = "HOTEL_ID")
	private int hotelId;

	@Column(name = "SUPP_NAME")
	private String suppName;

	@Column(name = "SUPP_CODE")
	private String suppCode;

	@Column(name = "HOTEL_CODE")
	private String hotelCode;

	@Column(name = "SATGURU_ID")
	private String satguruId;

	/**
	 * The field is named cityId but the column is SUPP_HOTEL_CITY_TS_ID, so HQL must use cityId
	 * while native SQL uses the column name.
	 */
	@Column(name = "SUPP_HOTEL_CITY_TS_ID")
	private Integer cityId;

	/**
	 * updatable false keeps the first creation time when the row is updated.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	/**
	 * An Integer here, unlike in HotelDeDupeModel, so an unset creator stays null in the column.
	 */
	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	public Integer getMappingId() {
		return mappingId;
	}

	public void setMappingId(Integer mappingId) {
		this.mappingId = mappingId;
	}

	public int getHotelId() {
		return hotelId;
	}

	public void setHotelId(int hotelId) {
		this.hotelId = hotelId;
	}

	public String getSuppName() {
		return suppName;
	}

	public void setSuppName(String suppName) {
		this.suppName = suppName;
	}

	public String getSuppCode() {
		return suppCode;
	}

	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public String getSatguruId() {
		return satguruId;
	}

	public void setSatguruId(String satguruId) {
		this.satguruId = satguruId;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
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

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}
}
