/*
 * Maps TT_TS_FRAUDULENT_CARD rows with a database-generated id, card type and number, name on
 * card, site, status, approval data and audit columns. Six transient fields carry request-side
 * values alongside the stored data: user type, search status, rights text, action and paging. JPA
 * never reads or writes these six, so they hold only what code puts in them or their defaults.
 */
package com.tt.ts.payment.model;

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
 * A card reported as fraudulent; once approved, payments with it are refused.
 */
@Entity
@Table(name = "TT_TS_FRAUDULENT_CARD")
public class FraudulentModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the id during insert. On a new object it stays null until
	 * the insert has run.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "CARD_TYPE")
	private Integer cardType;

	/**
	 * Held and stored as a String, so leading zeros and any spacing the caller passes are kept
	 * exactly. No format or length check is made in this class.
	 */
	@Column(name = "CARD_NUMBER")
	private String cardNumber;

	@Column(name = "NAME_ON_CARD")
	private String nameOnCard;

	@Column(name = "SITE_ID")
	private Integer siteId;

	/**
	 * status and approvalStatus are separate columns, and nothing here keeps them consistent with
	 * each other.
	 */
	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	/**
	 * approvalUserId and approvalBy map to different columns and are set independently.
	 */
	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * Written on insert only. Updates leave the stored creation values unchanged.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	/**
	 * Transient from here down, so none of these values survives a save and reload.
	 */
	@Transient
	private Integer userType;

	@Transient
	private Integer currentSearchStatus;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * The field initializers give every instance, new or loaded, pageNumber 1 and maxRecordPerPage
	 * 0, because neither value comes from the table.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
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

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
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

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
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

	/**
	 * Takes the value as given, so passing null replaces the default of 1.
	 */
	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	/**
	 * No bounds check is made, so zero, negative and null values are all kept as given.
	 */
	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}
}
