/*
 * Maps a UCCF row of TT_TS_UCCF with its airline, charge amount, audit and approval columns. It
 * owns its city and country mapping rows through two cascading one-to-many lists. Fields marked
 * @Transient or transient are not stored; they carry display values, paging and other request
 * input. The same object therefore serves as the criteria passed to UCCFManager.searchUccf and
 * getUCCFSearchCount. The validation constraints on name, airline and charge take effect only
 * where a caller validates the object.
 */
package com.tt.ts.uccf.modal;

import com.tt.ts.excel.history.uccf.model.UCCFSubHistory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.format.annotation.NumberFormat;

@SuppressWarnings("serial")
@Entity
@Table(name = "TT_TS_UCCF")
public class UCCFModal implements Serializable {
	
	/**
	 * uccfId is a primitive, so a new unsaved object holds 0, and the provider assigns the real
	 * key on insert with its AUTO strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "UCCF_ID")
	private int uccfId;

	/**
	 * Validation rejects null, empty and names over 50 characters. NotEmpty already enforces the
	 * lower bound of 1, so a single space still passes.
	 */
	@NotEmpty
	@Size(min = 1, max = 50)
	@Column(name = "UCCF_NAME")
	private String uccfName;
	
	/**
	 * This field is Java transient, so neither JPA nor serialization keeps it, and it is null on
	 * every loaded object until a caller sets it.
	 */
	private transient String airlineName;
	
	/**
	 * The field is an Integer so that a missing airline stays null and NotNull can catch it,
	 * instead of defaulting to 0.
	 */
	@NotNull
	@Column(name = "AIRLINE_ID")
	private Integer airlineId;
	
	@Column(name = "APPLIED_ON_TOTAL")
	private int appliedOnTotal;
	
	@Column(name = "IS_PERCENT")
	private int isPercent;
	
	/**
	 * The column keeps 10 digits with 2 after the point, so the largest storable charge is
	 * 99999999.99.
	 */
	@NotNull
	@Column(name = "UCCF_CHARGE", precision = 10, scale = 2)
	@NumberFormat(style = NumberFormat.Style.NUMBER, pattern = "######")
	private BigDecimal uccfCharge;
	
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;
	
	/**
	 * updatable=false keeps CREATED_BY out of UPDATE statements, so changing it on an existing row
	 * has no effect on the table. CREATION_TIME below works the same way.
	 */
	@Column(name = "CREATED_BY", updatable=false)
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdateBy;

	/**
	 * These primitive columns default to 0 when never set, unlike the nullable Integer approval
	 * columns that follow.
	 */
	@Column(name = "STATUS")
	private int status;
	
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
	
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;
	
	@Transient
	private String displayRights;
	
	@Transient
	private Integer userType;
	
	@Column(name = "CREATION_TIME", updatable=false)
	private Date creationTime;
	
	private transient List<UCCFSubHistory> uccfsSubHistory;
	
	/**
	 * mappedBy means the foreign key is written from each UCCFCityMapping's uccfModel, so every
	 * child added here must point back to this object. Cascade ALL saves and deletes the children
	 * with the parent, and orphanRemoval deletes any child removed from the list.
	 */
	@OneToMany(fetch=FetchType.LAZY,mappedBy="uccfModel",cascade = CascadeType.ALL, orphanRemoval = true)
	private List<UCCFCityMapping> uCCFCityMapping = new ArrayList<UCCFCityMapping>();
	
	/**
	 * The country mappings follow the same ownership rules. On a managed entity, change either
	 * list's contents rather than swapping in a new list through the setter, because Hibernate
	 * rejects a delete-orphan collection whose instance was replaced.
	 */
	@OneToMany(fetch=FetchType.LAZY,mappedBy="uccfModel",cascade = CascadeType.ALL, orphanRemoval = true)
	private List<UCCFPosMapping> uCCFPosMapping = new ArrayList<UCCFPosMapping>();

	@Transient
	private String action;
	
	@Transient
	private Integer currentSearchStatus;
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getUccfId() {
		return uccfId;
	}

	public void setUccfId(int uccfId) {
		this.uccfId = uccfId;
	}

	public String getUccfName() {
		return uccfName;
	}

	public void setUccfName(String uccfName) {
		this.uccfName = uccfName;
	}

	public Integer getAirlineId() {
		return airlineId;
	}

	public void setAirlineId(Integer airlineId) {
		this.airlineId = airlineId;
	}

	public int getAppliedOnTotal() {
		return appliedOnTotal;
	}

	public void setAppliedOnTotal(int appliedOnTotal) {
		this.appliedOnTotal = appliedOnTotal;
	}

	public int getIsPercent() {
		return isPercent;
	}

	public void setIsPercent(int isPercent) {
		this.isPercent = isPercent;
	}

	public BigDecimal getUccfCharge() {
		return uccfCharge;
	}

	public void setUccfCharge(BigDecimal uccfCharge) {
		this.uccfCharge = uccfCharge;
	}

	public List<UCCFCityMapping> getuCCFCityMapping() {
		return uCCFCityMapping;
	}

	public void setuCCFCityMapping(List<UCCFCityMapping> uCCFCityMapping) {
		this.uCCFCityMapping = uCCFCityMapping;
	}

	public List<UCCFPosMapping> getuCCFPosMapping() {
		return uCCFPosMapping;
	}

	public void setuCCFPosMapping(List<UCCFPosMapping> uCCFPosMapping) {
		this.uCCFPosMapping = uCCFPosMapping;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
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

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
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

	public int getLastUpdateBy() {
		return lastUpdateBy;
	}

	public void setLastUpdateBy(int lastUpdateBy) {
		this.lastUpdateBy = lastUpdateBy;
	}

	public Integer getCurrentSearchStatus() {
		return currentSearchStatus;
	}

	public void setCurrentSearchStatus(Integer currentSearchStatus) {
		this.currentSearchStatus = currentSearchStatus;
	}
	
	/**
	 * These are paging inputs for the search and are not stored. On an object built with new,
	 * pageNumber starts at 1 and maxRecordPerPage at 0.
	 */
	@Transient
	private Integer pageNumber=1;
	
	@Transient
	private Integer maxRecordPerPage=0;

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

	public List<UCCFSubHistory> getUccfsSubHistory() {
		return uccfsSubHistory;
	}

	public void setUccfsSubHistory(List<UCCFSubHistory> uccfsSubHistory) {
		this.uccfsSubHistory = uccfsSubHistory;
	}

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

}
