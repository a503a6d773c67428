/*
 * JPA entity holding one row of per-weekday times for a hotel, with a type field telling which
 * kind of times the row holds, plus site, status and audit columns. Each row belongs to one
 * HotelMasterModel through a many-to-one join on the hotel id, so a hotel can have several rows.
 * Times are plain strings, and no parsing or format check happens here.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Check-in or check-out times of a hotel per weekday, stored in TT_SATGURU_HOTEL_CHECKINOUT.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_CHECKINOUT")
public class HotelCheckInOutModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "CHECKINOUT_ID")
	private Integer checkInOutId;

	/**
	 * Free-text type with no constraint in this class; nothing stops two rows of the same type for
	 * one hotel.
	 */
	@Column(name = "CHECK_TYPE")
	private String checkType;

	/**
	 * The seven day columns are Strings, so each value is stored exactly as given; any time format
	 * is the caller's to choose and to parse.
	 */
	@Column(name = "MON_TIME")
	private String monTime;

	@Column(name = "TUES_TIME")
	private String tuesTime;

	@Column(name = "WED_TIME")
	private String wedTime;

	@Column(name = "THU_TIME")
	private String thuTime;

	@Column(name = "FRI_TIME")
	private String friTime;

	@Column(name = "SAT_TIME")
	private String satTime;

	@Column(name = "SUN_TIME")
	private String sunTime;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Integer wrapper, so unlike the primitive status fields in some sibling entities it may stay
	 * null.
	 */
	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Written on insert only because updatable is false.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	/**
	 * Owning side of the hotel link: the foreign key column lives in this table, and a many-to-one
	 * is eager by default in JPA.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	public Integer getCheckInOutId() {
		return checkInOutId;
	}

	public void setCheckInOutId(Integer checkInOutId) {
		this.checkInOutId = checkInOutId;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getMonTime() {
		return monTime;
	}

	public void setMonTime(String monTime) {
		this.monTime = monTime;
	}

	public String getTuesTime() {
		return tuesTime;
	}

	public void setTuesTime(String tuesTime) {
		this.tuesTime = tuesTime;
	}

	public String getWedTime() {
		return wedTime;
	}

	public void setWedTime(String wedTime) {
		this.wedTime = wedTime;
	}

	public String getThuTime() {
		return thuTime;
	}

	public void setThuTime(String thuTime) {
		this.thuTime = thuTime;
	}

	public String getFriTime() {
		return friTime;
	}

	public void setFriTime(String friTime) {
		this.friTime = friTime;
	}

	public String getSatTime() {
		return satTime;
	}

	public void setSatTime(String satTime) {
		this.satTime = satTime;
	}

	public String getSunTime() {
		return sunTime;
	}

	public void setSunTime(String sunTime) {
		this.sunTime = sunTime;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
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

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	/**
	 * Ignored by Jackson, so the JSON for these times does not embed the hotel entity.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}
}
