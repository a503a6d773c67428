/*
 * JPA entity for one rate plan of a hotel room. It holds plain integer ids for the hotel and room,
 * name and code, rate and meal type, nationality and residence rules, long text for description,
 * terms and cancellation policy, a difference amount, and status, audit and approval columns. Its
 * validity periods are a child collection of HotelRateValidityModel that is loaded eagerly and
 * saved, merged and removed along with the plan. Transient fields carry the hotel name, display
 * rights, the requested action and paging for list screens.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * Rate plan of a hotel room type, stored in TT_SATGURU_HOTEL_ROOM_RATE_PLAN; its validity rows are
 * saved with it.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM_RATE_PLAN")
public class HotelRatePlanModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO leaves key generation to the provider. The id is null until the plan is
	 * persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_RATE_PLAN_ID")
	private Integer hotelRatePlanId;

	/**
	 * Hotel and room are stored as plain ids, not entity links, so loading a plan loads neither
	 * the hotel nor the room.
	 */
	@Column(name = "SATGURU_HOTEL_HOTEL_ID")
	private Integer hotelId;

	/**
	 * Primitive int: an unset room id is saved as 0, and a NULL in this column fails to load.
	 */
	@Column(name = "SATGURU_HOTEL_ROOM_ID")
	private int hotelroomId;

	@Column(name = "RATE_PLAN_NAME")
	private String ratePlanName;

	@Column(name = "RATE_PLAN_CODE")
	private String ratePlanCode;

	@Column(name = "RATE_TYPE")
	private Integer rateType;

	@Column(name = "MEAL_TYPE")
	private String mealType;

	@Column(name = "NATIONALITY")
	private String nationality;

	@Column(name = "COUNTRY_OF_RESIDENCE")
	private String countryOfResidence;

	/**
	 * length = 1000 bounds this column only in generated DDL. Longer text is not trimmed here, so
	 * the database decides what happens.
	 */
	@Column(name = "SHORT_DESCRIPTION", length = 1000)
	private String shortDescription;

	@Lob
	@Column(name = "DESCRIPTION")
	private String description;

	@Lob
	@Column(name = "TERMS_CONDITION")
	private String termsCondition;

	@Lob
	@Column(name = "CANCELLATION_POLICY")
	private String cancellationPolicy;

	/**
	 * Double rather than double, so a missing amount stays null and is distinct from 0.
	 */
	@Column(name = "DIFFERENCE_AMOUNT")
	private Double differenceAmount;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * Primitive status, so a new plan is saved with 0 unless set.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable = false: written on insert only, and later changes never reach the database.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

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
	 * LazyCollectionOption.FALSE makes Hibernate load the validity rows with each plan, so they
	 * can be read after the session closes. mappedBy puts the foreign key on
	 * HotelRateValidityModel.hotelRatePlanModel, so every child added here must also have that
	 * field set to this plan, or its plan column stays null. CascadeType.ALL saves, merges and
	 * deletes the children with the plan. The list starts empty, so new plans can add periods
	 * without a null check.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelRatePlanModel", cascade = CascadeType.ALL)
	private List<HotelRateValidityModel> rateValidityModel = new ArrayList<HotelRateValidityModel>();

	/**
	 * Transient display and paging values, never stored: pageNumber starts at 1 and
	 * maxRecordPerPage at 0.
	 */
	@Transient
	private String hotelName;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getHotelRatePlanId() {
		return hotelRatePlanId;
	}

	public void setHotelRatePlanId(Integer hotelRatePlanId) {
		this.hotelRatePlanId = hotelRatePlanId;
	}

	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}

	public int getHotelroomId() {
		return hotelroomId;
	}

	public void setHotelroomId(int hotelroomId) {
		this.hotelroomId = hotelroomId;
	}

	public String getRatePlanName() {
		return ratePlanName;
	}

	public void setRatePlanName(String ratePlanName) {
		this.ratePlanName = ratePlanName;
	}

	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
	}

	public Integer getRateType() {
		return rateType;
	}

	public void setRateType(Integer rateType) {
		this.rateType = rateType;
	}

	public String getMealType() {
		return mealType;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getCountryOfResidence() {
		return countryOfResidence;
	}

	public void setCountryOfResidence(String countryOfResidence) {
		this.countryOfResidence = countryOfResidence;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTermsCondition() {
		return termsCondition;
	}

	public void setTermsCondition(String termsCondition) {
		this.termsCondition = termsCondition;
	}

	public String getCancellationPolicy() {
		return cancellationPolicy;
	}

	public void setCancellationPolicy(String cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}

	public Double getDifferenceAmount() {
		return differenceAmount;
	}

	public void setDifferenceAmount(Double differenceAmount) {
		this.differenceAmount = differenceAmount;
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

	public List<HotelRateValidityModel> getRateValidityModel() {
		return rateValidityModel;
	}

	/**
	 * Replacing the list swaps the collection Hibernate tracks. Cascade still saves the new
	 * elements with the plan, but each one needs setHotelRatePlanModel(this) to get its foreign
	 * key.
	 */
	public void setRateValidityModel(List<HotelRateValidityModel> rateValidityModel) {
		this.rateValidityModel = rateValidityModel;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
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
