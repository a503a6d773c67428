/*
 * JPA entity for one validity period of a rate plan: start and end dates, site, status and audit
 * columns, and a many-to-one link to the owning HotelRatePlanModel. The plan lists these rows
 * through mappedBy, so the link held here is the one the database stores.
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
 * Validity period of a rate plan, stored in TT_SATGURU_HOTEL_ROOM_RATE_VALIDITY.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM_RATE_VALIDITY")
public class HotelRateValidityModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO lets the provider generate the id. It is null until the row is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "RATE_VALIDITY_ID")
	private Integer rateValidityId;

	/**
	 * Start and end dates are stored as given; nothing here checks that the end is not before the
	 * start.
	 */
	@Column(name = "VALIDITY_START_DATE")
	private Date validityFromDate;

	@Column(name = "VALIDITY_END_DATE")
	private Date validityToDate;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Primitive int, so an unset status is saved as 0.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable = false: set on insert only, and ignored in later updates.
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
	 * Owning side of the plan relation, so only this field writes the plan foreign key. Adding a
	 * row to the plan's list without setting it leaves the row unlinked.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_ROOM_RATE_PLAN_ID")
	private HotelRatePlanModel hotelRatePlanModel;

	public Integer getRateValidityId() {
		return rateValidityId;
	}

	public void setRateValidityId(Integer rateValidityId) {
		this.rateValidityId = rateValidityId;
	}

	public Date getValidityFromDate() {
		return validityFromDate;
	}

	public void setValidityFromDate(Date validityFromDate) {
		this.validityFromDate = validityFromDate;
	}

	public Date getValidityToDate() {
		return validityToDate;
	}

	public void setValidityToDate(Date validityToDate) {
		this.validityToDate = validityToDate;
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

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	/**
	 * Jackson leaves the plan out of a validity's JSON. Since the plan loads its validity list
	 * eagerly, this stops serialization from looping between the two.
	 */
	@JsonIgnore
	public HotelRatePlanModel getHotelRatePlanModel() {
		return hotelRatePlanModel;
	}

	public void setHotelRatePlanModel(HotelRatePlanModel hotelRatePlanModel) {
		this.hotelRatePlanModel = hotelRatePlanModel;
	}
}
