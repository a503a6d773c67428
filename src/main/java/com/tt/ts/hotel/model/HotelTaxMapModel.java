/*
 * Links one hotel to one tax through a JPA entity. The hotel is a many-to-one association, while
 * the tax is held only as a plain integer id. Because taxId is not a mapped relation, JPA neither
 * loads the tax nor checks that the id exists, so any tax details must be fetched separately by
 * this id. Site, status and audit columns follow the other hotel entities, with the creation time
 * excluded from updates.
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
 * Tax of the tax master applied to a hotel, stored in TT_SATGURU_HOTEL_TAX_MAP.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_TAX_MAP")
public class HotelTaxMapModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_TAX_MAP_ID")
	private Integer hotelTaxMapId;

	/**
	 * A plain column, so reading the map gives only this number; no tax row is joined in or loaded
	 * with it.
	 */
	@Column(name = "TAX_MASTER_TAX_ID")
	private Integer taxId;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Insert-only column, because updatable = false leaves it out of updates.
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
	 * Owning side of the hotel link: when the map is saved, the join column in this table takes
	 * the hotel's key.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	public Integer getHotelTaxMapId() {
		return hotelTaxMapId;
	}

	public void setHotelTaxMapId(Integer hotelTaxMapId) {
		this.hotelTaxMapId = hotelTaxMapId;
	}

	public Integer getTaxId() {
		return taxId;
	}

	public void setTaxId(Integer taxId) {
		this.taxId = taxId;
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
	 * Ignored by Jackson, so a serialized map carries the tax id but not the hotel.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}
}
