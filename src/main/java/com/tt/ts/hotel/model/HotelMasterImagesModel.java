/*
 * JPA entity for one stored hotel image. It holds a generated id, the file name, pixel width and
 * height, a dimension text, the supplier URL, caption, type, an enable flag and audit columns,
 * plus a many-to-one link to its HotelMasterModel. It also carries a list of uploaded files that
 * is never written to the table. That lets one object bring raw uploads and image metadata through
 * a request together.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.web.multipart.MultipartFile;

/**
 * Image of a hotel, stored in TT_SATGURU_HOTEL_IMAGES.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_IMAGES")
public class HotelMasterImagesModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO leaves the key strategy to the persistence provider. The id stays null
	 * until the provider assigns it on persist or flush.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_IMAGE_ID")
	private Integer hotelImageId;

	@Column(name = "HOTEL_IMAGE_NAME")
	private String hotelImageName;

	@Column(name = "HOTEL_IMAGE_WIDTH_PX")
	private Integer hotelImageWidth;

	@Column(name = "HOTEL_IMAGE_HEIGHT_PX")
	private Integer hotelImageHeight;

	/**
	 * Stored as free text next to the separate integer width and height columns. Nothing here
	 * keeps the three in step, so code that changes the size must update each one it relies on.
	 */
	@Column(name = "HOTEL_IMAGE_DIMENSION")
	private String hotelImageDimension;

	@Column(name = "HOTEL_IMAGE_SUPPLIER_URL")
	private String hotelImageSupplierUrl;

	@Column(name = "IMAGE_CAPTION")
	private String hotelImageCaption;

	@Column(name = "IMAGE_TYPE")
	private String hotelImageType;

	/**
	 * A String, not a boolean, so whatever text a caller sets is stored unchanged and any check
	 * must compare strings.
	 */
	@Column(name = "IS_ENABLED")
	private String isEnabled;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable = false keeps this column out of every UPDATE. It is written only on insert, and
	 * later changes to the field never reach the database.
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
	 * This side owns the join column, so the hotel foreign key is written from this field alone.
	 * An image saved with it null has no hotel.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	@Transient
	private List<MultipartFile> imageList;

	public Integer getHotelImageId() {
		return hotelImageId;
	}

	public void setHotelImageId(Integer hotelImageId) {
		this.hotelImageId = hotelImageId;
	}

	public String getHotelImageName() {
		return hotelImageName;
	}

	public void setHotelImageName(String hotelImageName) {
		this.hotelImageName = hotelImageName;
	}

	public Integer getHotelImageWidth() {
		return hotelImageWidth;
	}

	public void setHotelImageWidth(Integer hotelImageWidth) {
		this.hotelImageWidth = hotelImageWidth;
	}

	public Integer getHotelImageHeight() {
		return hotelImageHeight;
	}

	public void setHotelImageHeight(Integer hotelImageHeight) {
		this.hotelImageHeight = hotelImageHeight;
	}

	public String getHotelImageDimension() {
		return hotelImageDimension;
	}

	public void setHotelImageDimension(String hotelImageDimension) {
		this.hotelImageDimension = hotelImageDimension;
	}

	public String getHotelImageSupplierUrl() {
		return hotelImageSupplierUrl;
	}

	public void setHotelImageSupplierUrl(String hotelImageSupplierUrl) {
		this.hotelImageSupplierUrl = hotelImageSupplierUrl;
	}

	public String getHotelImageCaption() {
		return hotelImageCaption;
	}

	public void setHotelImageCaption(String hotelImageCaption) {
		this.hotelImageCaption = hotelImageCaption;
	}

	public String getHotelImageType() {
		return hotelImageType;
	}

	public void setHotelImageType(String hotelImageType) {
		this.hotelImageType = hotelImageType;
	}

	public String getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(String isEnabled) {
		this.isEnabled = isEnabled;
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
	 * Jackson drops the parent hotel from an image's JSON, so writing an image never serializes
	 * the whole hotel model.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}

	/**
	 * MultipartFile objects wrap upload streams, so they are kept out of JSON output as well as
	 * out of the table.
	 */
	@JsonIgnore
	public List<MultipartFile> getImageList() {
		return imageList;
	}

	public void setImageList(List<MultipartFile> imageList) {
		this.imageList = imageList;
	}
}
