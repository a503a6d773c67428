/*
 * Entity for one airline cabin's booking-class list. It declares no @Id, so its identity and any
 * shared content columns come from ContentBean. Point-of-sale country mappings hang off it as
 * child rows that are loaded with it and cascaded with it. The transient fields hold screen names,
 * rights, paging and sub-history rows, and none of them are stored.
 */
package com.tt.ts.rbd.model;

import com.tt.nc.cm.model.content.ContentBean;
import com.tt.ts.excel.history.rbd.model.RBDSubHistoryModel;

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
 * Booking classes (RBD codes, comma separated) of an airline's cabin, for the mapped point-of-sale
 * countries. It is content, so its id is the content id.
 */
@Entity
@Table(name = "TT_TS_RBD")
public class RbdModel extends ContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * airlineId and cabinType are stored as bare ids. The readable airlineName and cabinTypeName
	 * below are filled in separately.
	 */
	@Column(name = "AIRLINE_ID")
	private Integer airlineId;

	@Column(name = "CABIN_TYPE")
	private Integer cabinType;

	/**
	 * All codes sit in one column. This class does not split or check them.
	 */
	@Column(name = "RBD_TYPE")
	private String rbdType;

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
	 * A persisted column that callers set. This class does not fill it in.
	 */
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	/**
	 * Loaded eagerly and cascaded for all operations. Each RBDCountryPosMapping must point back
	 * here through its field named rbdModal, which owns the join.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "rbdModal", cascade = CascadeType.ALL)
	private List<RBDCountryPosMapping> rbdCountryPosMapping = new ArrayList<RBDCountryPosMapping>();

	/**
	 * Screen, search and paging state; not columns.
	 */
	@Transient
	private String airlineName;

	@Transient
	private String cabinTypeName;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	/**
	 * A new object asks for page 1 with maxRecordPerPage 0 until the screen sets them.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Unlike the mapping list, this starts as null, so callers must check for null before
	 * iterating.
	 */
	@Transient
	private List<RBDSubHistoryModel> rbdsSubHistoryModel;

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public Integer getCabinType() {
		return cabinType;
	}

	public void setCabinType(Integer cabinType) {
		this.cabinType = cabinType;
	}

	public String getRbdType() {
		return rbdType;
	}

	public void setRbdType(String rbdType) {
		this.rbdType = rbdType;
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

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	public List<RBDCountryPosMapping> getRbdCountryPosMapping() {
		return rbdCountryPosMapping;
	}

	/**
	 * Replaces the list. Each new row needs its rbdModal set to this object for the cascaded save
	 * to link it.
	 */
	public void setRbdCountryPosMapping(List<RBDCountryPosMapping> rbdCountryPosMapping) {
		this.rbdCountryPosMapping = rbdCountryPosMapping;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getCabinTypeName() {
		return cabinTypeName;
	}

	public void setCabinTypeName(String cabinTypeName) {
		this.cabinTypeName = cabinTypeName;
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

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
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

	public List<RBDSubHistoryModel> getRbdsSubHistoryModel() {
		return rbdsSubHistoryModel;
	}

	public void setRbdsSubHistoryModel(List<RBDSubHistoryModel> rbdsSubHistoryModel) {
		this.rbdsSubHistoryModel = rbdsSubHistoryModel;
	}
}
