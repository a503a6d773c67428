/*
 * JPA entity for one typed description text of a hotel, with site, status and audit columns. Rows
 * join to HotelMasterModel through the hotel id column, so a hotel can carry several descriptions,
 * told apart only by the descriptionType string. The class stores and returns values without any
 * logic.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Description text of a hotel, stored in TT_SATGURU_HOTEL_DESCRIPTION.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_DESCRIPTION")
public class HotelDescriptionModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until persisted; AUTO leaves the id generation strategy to the JPA provider.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_DESCRIPTION_ID")
	private Integer descriptionId;

	/**
	 * Free-form label that tells one hotel's descriptions apart; this class enforces no uniqueness
	 * per hotel.
	 */
	@Column(name = "HOTEL_DESCRIPTION_TYPE")
	private String descriptionType;

	@Lob
	@Column(name = "HOTEL_DESCRIPTION_VALUE")
	private String descriptionValue;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Inserted once; updatable = false keeps JPA from rewriting it.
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
	 * Owning many-to-one to the hotel: the join column holds the hotel id, and the hotel is
	 * fetched eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	public Integer getDescriptionId() {
		return descriptionId;
	}

	public void setDescriptionId(Integer descriptionId) {
		this.descriptionId = descriptionId;
	}

	public String getDescriptionType() {
		return descriptionType;
	}

	public void setDescriptionType(String descriptionType) {
		this.descriptionType = descriptionType;
	}

	public String getDescriptionValue() {
		return descriptionValue;
	}

	public void setDescriptionValue(String descriptionValue) {
		this.descriptionValue = descriptionValue;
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
	 * Jackson skips this property, so a description's JSON omits the hotel.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}
}
