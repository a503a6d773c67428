/*
 * JPA entity for one recommendation on a hotel: a name, a description, an integer rating, and
 * status, audit and approval columns. The hotel is held only as a plain integer id. Transient
 * fields carry city, country and hotel names for display, plus button, rights, action and paging
 * values from the screen, and none of these reach the table.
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
import javax.persistence.Transient;

/**
 * Recommendation of a hotel, stored in TT_SATGURU_HOTEL_RECOMMENDATION.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_RECOMMENDATION")
public class HotelRecommendationModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO leaves key generation to the provider. The id is null until the row is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "SATGURU_HOTEL_RECOMMENDATION_ID")
	private Integer hotelRecommendationId;

	@Column(name = "RECOMMENDED_NAME")
	private String recommendationName;

	/**
	 * A plain id rather than an entity link. The hotel's name, city and country are not loaded
	 * with the row and must be filled into the transient fields separately.
	 */
	@Column(name = "SATGURU_HOTEL_HOTEL_ID")
	private Integer hotelId;

	/**
	 * length = 5000 only shapes generated DDL; nothing here enforces it before save.
	 */
	@Column(name = "RECOMMENDATION_DESCRIPTION", length = 5000)
	private String recommendationDescription;

	/**
	 * Integer, so an unrated row reads as null; no range is enforced here.
	 */
	@Column(name = "RECOMMENDATION_RATING")
	private Integer recommendationRating;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Primitive int, so a new recommendation is saved with status 0 unless set.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable = false: written on insert only, so later changes to this field never reach the
	 * database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * The approval columns are independent values. Nothing in this class ties approvalStatus to
	 * approvalDate, approvalBy or approvalUserId, so code that changes one must set the others it
	 * needs.
	 */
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
	 * Transient display fields, never stored: they must be filled for each request, for example
	 * from the hotel found by hotelId.
	 */
	@Transient
	private String cityName;

	@Transient
	private String countryName;

	@Transient
	private String hotelName;

	@Transient
	private String buttonClicked;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * Paging defaults to page 1 with maxRecordPerPage 0. The entity itself never checks either
	 * value.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getHotelRecommendationId() {
		return hotelRecommendationId;
	}

	public void setHotelRecommendationId(Integer hotelRecommendationId) {
		this.hotelRecommendationId = hotelRecommendationId;
	}

	public String getRecommendationName() {
		return recommendationName;
	}

	public void setRecommendationName(String recommendationName) {
		this.recommendationName = recommendationName;
	}

	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}

	public String getRecommendationDescription() {
		return recommendationDescription;
	}

	public void setRecommendationDescription(String recommendationDescription) {
		this.recommendationDescription = recommendationDescription;
	}

	public Integer getRecommendationRating() {
		return recommendationRating;
	}

	public void setRecommendationRating(Integer recommendationRating) {
		this.recommendationRating = recommendationRating;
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

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getButtonClicked() {
		return buttonClicked;
	}

	public void setButtonClicked(String buttonClicked) {
		this.buttonClicked = buttonClicked;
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
