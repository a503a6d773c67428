/*
 * Persists one image name for a room type through JPA and also carries the uploaded files that a
 * form binds with it. Only the name is stored in a column. The MultipartFile list is transient, so
 * it is neither saved nor loaded and is null on any entity read back from the database. Jackson
 * skips both the room type link and the upload list.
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
 * Image of a hotel room type, stored in TT_SATGURU_HOTEL_ROOM_IMAGES.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM_IMAGES")
public class HotelRoomImagesModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_ROOM_IMAGE_ID")
	private Integer roomImageId;

	/**
	 * Only a name is stored here, not the image bytes.
	 */
	@Column(name = "ROOM_IMAGE_NAME")
	private String roomImageName;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * Set once on insert; updatable = false keeps later updates from touching it.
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
	 * Many images can point at one room type, and the foreign key sits in this row.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_ROOM_ID")
	private HotelRoomTypeModel hotelRoomTypeModel;

	/**
	 * Not mapped to any column: the uploaded files exist only on the object that binds them, and
	 * persisting the entity does not store them.
	 */
	@Transient
	private List<MultipartFile> imageList;

	public Integer getRoomImageId() {
		return roomImageId;
	}

	public void setRoomImageId(Integer roomImageId) {
		this.roomImageId = roomImageId;
	}

	public String getRoomImageName() {
		return roomImageName;
	}

	public void setRoomImageName(String roomImageName) {
		this.roomImageName = roomImageName;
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

	@JsonIgnore
	public HotelRoomTypeModel getHotelRoomTypeModel() {
		return hotelRoomTypeModel;
	}

	public void setHotelRoomTypeModel(HotelRoomTypeModel hotelRoomTypeModel) {
		this.hotelRoomTypeModel = hotelRoomTypeModel;
	}

	/**
	 * Hidden from JSON as well, so upload parts never appear in serialized output.
	 */
	@JsonIgnore
	public List<MultipartFile> getImageList() {
		return imageList;
	}

	public void setImageList(List<MultipartFile> imageList) {
		this.imageList = imageList;
	}
}
