/*
 * JPA entity for table TT_HOTEL_MASTER_AMENITIES_TS. It holds an amenity's name, code, image path,
 * status, audit and approval data, plus a reference to another amenity's id. The transient fields
 * carry uploaded image files, a flag, display rights, action and paging between layers and are
 * never stored. Jackson skips the uploaded files when writing JSON. Only the stored imagePath
 * string points at an image, so whatever saves uploaded files must also set that path.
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
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.web.multipart.MultipartFile;

/**
 * Master amenity of the hotel module, stored in TT_HOTEL_MASTER_AMENITIES_TS.
 */
@Entity
@Table(name = "TT_HOTEL_MASTER_AMENITIES_TS")
public class AmenitiesModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key stays null on a new instance until the provider assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_AMENITIES_ID")
	private Integer amenitiesId;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "HOTEL_AMENITIES_NAME")
	private String amenityName;

	@Column(name = "HOTEL_AMENITIES_CODE")
	private String amenityCode;

	/**
	 * Only this path string is persisted. The files in imageList are not written by this entity,
	 * so the path must be set by the code that stores them.
	 */
	@Column(name = "IMAGE_PATH")
	private String imagePath;

	/**
	 * A primitive int, so an amenity built in code has status 0 unless set.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable=false leaves CREATION_TIME out of UPDATE statements, so the first stored value is
	 * kept.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * A bare Integer column with no mapped relation, so the referenced amenity is neither checked
	 * nor loaded here.
	 */
	@Column(name = "REF_AMENITY_ID")
	private Integer refAmenityId;

	/**
	 * Holds files bound from a Spring multipart request. Being transient, they are lost once the
	 * object leaves the request unless copied elsewhere.
	 */
	@Transient
	private List<MultipartFile> imageList;

	/**
	 * The accessors are named getIsTaviscaAmenity and setIsTaviscaAmenity, so bean binding and
	 * Jackson expose the property as isTaviscaAmenity. Renaming either accessor changes the name
	 * that forms and JSON bind to.
	 */
	@Transient
	private boolean isTaviscaAmenity;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * Paging starts at page 1 with a per-page maximum of 0 until a caller sets them.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getAmenitiesId() {
		return amenitiesId;
	}

	public void setAmenitiesId(Integer amenitiesId) {
		this.amenitiesId = amenitiesId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAmenityName() {
		return amenityName;
	}

	public void setAmenityName(String amenityName) {
		this.amenityName = amenityName;
	}

	public String getAmenityCode() {
		return amenityCode;
	}

	public void setAmenityCode(String amenityCode) {
		this.amenityCode = amenityCode;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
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

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
	}

	public Integer getRefAmenityId() {
		return refAmenityId;
	}

	public void setRefAmenityId(Integer refAmenityId) {
		this.refAmenityId = refAmenityId;
	}

	/**
	 * Jackson skips the uploaded file objects when writing JSON, so serialising an amenity never
	 * touches their content.
	 */
	@JsonIgnore
	public List<MultipartFile> getImageList() {
		return imageList;
	}

	public void setImageList(List<MultipartFile> imageList) {
		this.imageList = imageList;
	}

	public boolean getIsTaviscaAmenity() {
		return isTaviscaAmenity;
	}

	public void setIsTaviscaAmenity(boolean isTaviscaAmenity) {
		this.isTaviscaAmenity = isTaviscaAmenity;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
