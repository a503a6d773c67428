/*
 * Maps one row of TT_TS_KNOWLEDGE_CENTER, on top of the fields inherited from ContentBean,
 * together with four child collections that are read and written with it. Each child row carries
 * its own reference back to this item. Saving, merging or deleting the item cascades to every
 * child in the lists. The approval columns and validity dates are plain values with no checks
 * here, and the transient fields hold form and search input only.
 */
package com.tt.ts.knowledgecenter.model;

import com.tt.nc.cm.model.content.ContentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A knowledge center item: a description valid for a period, shown for some countries, branches,
 * agencies and destination cities. It is content, so its id is the content id.
 */
@Entity
@Table(name = "TT_TS_KNOWLEDGE_CENTER")
public class KnowledgeCenterModel extends ContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Start of the validity window; nothing here checks that it is on or before validToDate.
	 */
	@Column(name = "VALID_FROM_DATE")
	private Date validFromDate;

	@Column(name = "VALID_TO_DATE")
	private Date validToDate;

	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;

	/**
	 * Raw status code; this class defines no meaning for its values.
	 */
	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;

	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;

	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;

	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;

	/**
	 * Loaded together with the item rather than on first access. Because the list is mappedBy, the
	 * child's knowledgeCenterModel field decides CONTENT_ID. A country added here without
	 * setKnowledgeCenterModel(this) is cascaded but not linked to this item when saved.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "knowledgeCenterModel", cascade = CascadeType.ALL)
	private List<KnowledgeCenterCountryModel> kcCountryList = new ArrayList<KnowledgeCenterCountryModel>();

	/**
	 * Same rules as kcCountryList: eager, cascaded, and linked only through each branch's own
	 * setKnowledgeCenterModel.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "knowledgeCenterModel", cascade = CascadeType.ALL)
	private List<KnowledgeCenterBranchModel> kcBranchList = new ArrayList<KnowledgeCenterBranchModel>();

	/**
	 * Same rules again; mappedBy requires KnowledgeCenterAgencyModel to have a
	 * knowledgeCenterModel field pointing here.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "knowledgeCenterModel", cascade = CascadeType.ALL)
	private List<KnowledgeCenterAgencyModel> kcAgencyList = new ArrayList<KnowledgeCenterAgencyModel>();

	/**
	 * Destination cities follow the same pattern, under a name without the kc prefix and List
	 * suffix.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "knowledgeCenterModel", cascade = CascadeType.ALL)
	private List<KnowledgeCenterDestinationCityModel> destinationCity = new ArrayList<KnowledgeCenterDestinationCityModel>();

	/**
	 * Screen and search state; not columns.
	 */
	@Transient
	private String action;

	@Transient
	private String displayRights;

	/**
	 * Search bounds are kept as raw text rather than Date, and they are not compared with the
	 * stored validity dates here.
	 */
	@Transient
	private String searchFrmDate;

	@Transient
	private String searchToDate;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getValidFromDate() {
		return validFromDate;
	}

	public void setValidFromDate(Date validFromDate) {
		this.validFromDate = validFromDate;
	}

	public Date getValidToDate() {
		return validToDate;
	}

	public void setValidToDate(Date validToDate) {
		this.validToDate = validToDate;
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

	public List<KnowledgeCenterCountryModel> getKcCountryList() {
		return kcCountryList;
	}

	/**
	 * Replaces the list object itself, and the children already in it still need their back
	 * reference set. Passing null leaves the getter returning null instead of the initial empty
	 * list.
	 */
	public void setKcCountryList(List<KnowledgeCenterCountryModel> kcCountryList) {
		this.kcCountryList = kcCountryList;
	}

	public List<KnowledgeCenterBranchModel> getKcBranchList() {
		return kcBranchList;
	}

	public void setKcBranchList(List<KnowledgeCenterBranchModel> kcBranchList) {
		this.kcBranchList = kcBranchList;
	}

	public List<KnowledgeCenterAgencyModel> getKcAgencyList() {
		return kcAgencyList;
	}

	public void setKcAgencyList(List<KnowledgeCenterAgencyModel> kcAgencyList) {
		this.kcAgencyList = kcAgencyList;
	}

	public List<KnowledgeCenterDestinationCityModel> getDestinationCity() {
		return destinationCity;
	}

	public void setDestinationCity(List<KnowledgeCenterDestinationCityModel> destinationCity) {
		this.destinationCity = destinationCity;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	public String getSearchFrmDate() {
		return searchFrmDate;
	}

	public void setSearchFrmDate(String searchFrmDate) {
		this.searchFrmDate = searchFrmDate;
	}

	public String getSearchToDate() {
		return searchToDate;
	}

	public void setSearchToDate(String searchToDate) {
		this.searchToDate = searchToDate;
	}
}
