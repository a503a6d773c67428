/*
 * Stores one price for one rate plan on one calendar date as a JPA entity, with site, status and
 * audit columns. The rate plan is held as a plain integer id rather than an association, so
 * loading a price does not load its plan. The price date is mapped with TemporalType.DATE, so only
 * the day is kept and any time of day on the Date is dropped when it is saved.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Price of a rate plan on one date, stored in TT_SATGURU_HOTEL_ROOM_RATE_PRICE.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM_RATE_PRICE")
public class RoomRatePriceModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "RATE_PRICE_ID")
	private Integer ratePriceId;

	/**
	 * Bare id column: JPA neither checks that the plan exists nor loads it.
	 */
	@Column(name = "SATGURU_HOTEL_ROOM_RATE_PLAN_ID")
	private Integer ratePlanId;

	/**
	 * DATE temporal type: a value of 10:30 on some day is stored as that day alone and reads back
	 * with the time part zeroed.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "PRICE_DATE")
	private Date priceDate;

	/**
	 * Double, so the price can be null, and sums of prices carry binary rounding.
	 */
	@Column(name = "ROOM_PRICE")
	private Double roomPrice;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Primitive int: 0 on a new object, and a NULL column cannot be loaded into it.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable = false, so this is written once on insert.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	public Integer getRatePriceId() {
		return ratePriceId;
	}

	public void setRatePriceId(Integer ratePriceId) {
		this.ratePriceId = ratePriceId;
	}

	public Integer getRatePlanId() {
		return ratePlanId;
	}

	public void setRatePlanId(Integer ratePlanId) {
		this.ratePlanId = ratePlanId;
	}

	public Date getPriceDate() {
		return priceDate;
	}

	public void setPriceDate(Date priceDate) {
		this.priceDate = priceDate;
	}

	public Double getRoomPrice() {
		return roomPrice;
	}

	public void setRoomPrice(Double roomPrice) {
		this.roomPrice = roomPrice;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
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
