/*
 * Entity for one card-payment service charge. It owns two child lists, branches and agencies,
 * which are loaded with it and saved, merged and deleted along with it. Each child must have its
 * paySerChrgModel set to this charge, because the child side holds the CHARGE_ID join. Adding a
 * child to the list alone writes no link. The transient fields carry screen, search and paging
 * state and never reach the table.
 */
package com.tt.ts.paymentservicecharge.model;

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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A service charge on card payments through a gateway, as an amount or a percentage, for the
 * branches and agencies listed with it.
 */
@Entity
@Table(name = "TT_TS_CARD_SERVICE_CHARGE")
public class PaymentServiceChargeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this in on insert, so it stays null until the charge is persisted.
	 * Cascade still links the children once their back field points here.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CHARGE_ID")
	private Integer chargeId;

	@Column(name = "SERVICE_CHARGE_NAME")
	private String serviceChargeName;

	@Column(name = "CARD_ID")
	private Integer cardId;

	@Column(name = "CARD_TYPE")
	private Integer cardType;

	@Column(name = "PG_ID")
	private Integer pgId;

	/**
	 * Nothing in this class ties isPercent to chargeAmt or chargePercent. Both columns are stored
	 * as given, so any choice between them is made by callers.
	 */
	@Column(name = "IS_PERCENT")
	private Integer isPercent;

	@Column(name = "CHARGE_AMT")
	private Double chargeAmt;

	@Column(name = "CHARGE_PERCENT")
	private Double chargePercent;

	@Column(name = "STATUS")
	private Integer status;

	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * Written only on insert. A later merge of an object whose creationTime or createdBy is null
	 * or changed leaves the stored values as they are.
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
	 * Loaded eagerly with the charge rather than on first access. CascadeType.ALL carries persist,
	 * merge and remove to each row. Since orphanRemoval is not set, dropping a row from the list
	 * does not delete it from the table.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "paySerChrgModel", cascade = CascadeType.ALL)
	private List<PaymentServiceChargeBranchModel> paySerChrgBranch = new ArrayList<PaymentServiceChargeBranchModel>();

	/**
	 * Follows the same eager-load and cascade rules as the branch list. Here the join is held by
	 * each agency row's paySerChrgModel field.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "paySerChrgModel", cascade = CascadeType.ALL)
	private List<PaymentServiceChargeAgencyModel> paySerChrgAgency = new ArrayList<PaymentServiceChargeAgencyModel>();

	@Transient
	private Integer currentSearchStatus;

	@Transient
	private String displayRights;

	@Transient
	private String action;

	/**
	 * A new object asks for page 1 with maxRecordPerPage 0 until the screen sets both values.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	@Transient
	private String cardName;

	@Transient
	private String cardTypeName;

	public Integer getChargeId() {
		return chargeId;
	}

	public void setChargeId(Integer chargeId) {
		this.chargeId = chargeId;
	}

	public String getServiceChargeName() {
		return serviceChargeName;
	}

	public void setServiceChargeName(String serviceChargeName) {
		this.serviceChargeName = serviceChargeName;
	}

	public Integer getCardId() {
		return cardId;
	}

	public void setCardId(Integer cardId) {
		this.cardId = cardId;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getPgId() {
		return pgId;
	}

	public void setPgId(Integer pgId) {
		this.pgId = pgId;
	}

	public Integer getIsPercent() {
		return isPercent;
	}

	public void setIsPercent(Integer isPercent) {
		this.isPercent = isPercent;
	}

	public Double getChargeAmt() {
		return chargeAmt;
	}

	public void setChargeAmt(Double chargeAmt) {
		this.chargeAmt = chargeAmt;
	}

	public Double getChargePercent() {
		return chargePercent;
	}

	public void setChargePercent(Double chargePercent) {
		this.chargePercent = chargePercent;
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

	/**
	 * Jackson writes this list as the managed side of the pair, and each branch's
	 * getPaySerChrgModel is skipped as the back side.
	 */
	@JsonManagedReference
	public List<PaymentServiceChargeBranchModel> getPaySerChrgBranch() {
		return paySerChrgBranch;
	}

	/**
	 * Replaces the whole list. Every row in the new list needs setPaySerChrgModel(this), or the
	 * cascaded insert writes no CHARGE_ID for it.
	 */
	public void setPaySerChrgBranch(List<PaymentServiceChargeBranchModel> paySerChrgBranch) {
		this.paySerChrgBranch = paySerChrgBranch;
	}

	public List<PaymentServiceChargeAgencyModel> getPaySerChrgAgency() {
		return paySerChrgAgency;
	}

	public void setPaySerChrgAgency(List<PaymentServiceChargeAgencyModel> paySerChrgAgency) {
		this.paySerChrgAgency = paySerChrgAgency;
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

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}
}
