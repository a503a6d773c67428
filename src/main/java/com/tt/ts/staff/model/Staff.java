/*
 * Maps one row of TT_TS_USER_STAFF and carries the linked User account as an eager one-to-one,
 * cascaded on every operation. The two rows are joined by primary key, so id is set by the caller
 * rather than generated and must equal the User's id. Most fields after the approval columns are
 * @Transient form and search input: user details as entered, branch, company and operating-country
 * choices, role ids and the searching user's own scope. Hibernate neither reads nor writes any of
 * them. JSON output leaves the User association out.
 */
package com.tt.ts.staff.model;

import com.tt.nc.user.model.User;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * The staff part of a back-office user: code, department, designation, pricing rights and
 * approval state. The user account itself is a User with the same id.
 */
@Entity
@Table(name = "TT_TS_USER_STAFF")
public class Staff implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The staff row shares its id with the user it belongs to.
	 */
	@Id
	@Column(name = "USER_ID")
	private int id;

	@Column(name = "STAFF_CODE")
	private String staffCode;

	/**
	 * Content id of the DepartmentModel.
	 */
	@Column(name = "DEPARTMENT")
	private Integer department;

	/**
	 * Content id of the DesignationModel.
	 */
	@Column(name = "DESIGNATION")
	private Integer designation;

	/**
	 * Whether the staff may sell below the marked-up price.
	 */
	@Column(name = "IS_UNDERCUT")
	private Boolean isUndercut;

	/**
	 * A wrapper like isUndercut, so it may be null when the column is empty; unboxing it directly
	 * in a condition then throws NullPointerException.
	 */
	@Column(name = "IS_UNDERCUT_BELOW_NET_PRICE")
	private Boolean isUndercutBelowNetPrice;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable = false keeps CREATION_TIME out of every UPDATE. It therefore keeps the value
	 * written on insert, even when a staff object is merged without it.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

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
	 * The user account (same id), saved and updated by the DAO together with the staff row.
	 */
	@OneToOne(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@PrimaryKeyJoinColumn
	private User user;

	/**
	 * The user data as posted or listed.
	 */
	@Transient
	private User userModal;

	/**
	 * Display and form values. A staff read from the database has null in these until a caller
	 * fills them, because Hibernate never populates transient fields.
	 */
	@Transient
	private String userAlias;

	@Transient
	private String firstName;

	@Transient
	private String userTypeName;

	/**
	 * Group id of the branch.
	 */
	@Transient
	private Integer branch;

	@Transient
	private String branchName;

	/**
	 * Group id of the company, used when no branch is given.
	 */
	@Transient
	private Integer company;

	/**
	 * Text ids for several branches, alongside the single Integer branch above; null until set.
	 */
	@Transient
	private String[] branchIds;

	/**
	 * Group ids of the operating countries.
	 */
	@Transient
	private String[] operatingCountry;

	/**
	 * Transient like the fields around it, so these role ids are never written to
	 * TT_TS_USER_STAFF.
	 */
	@Transient
	private List<Integer> roleIds;

	/**
	 * Branch group ids of the searching user; the search keeps to them.
	 */
	@Transient
	private List<String> userBranchList;

	@Transient
	private List<String> userOperatingCountryList;

	/**
	 * Status chosen on the search list.
	 */
	@Transient
	private Integer changeStatus;

	@Transient
	private String displayRights;

	@Transient
	private Integer userType;

	@Transient
	private String action;

	/**
	 * The defaults, page 1 and a page size of 0, are set on every construction, so staff objects
	 * loaded by Hibernate carry them too.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	public int getId() {
		return id;
	}

	/**
	 * Not generated. It must be set to the User's id before saving; otherwise the staff row and
	 * the account no longer share a key.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public Integer getDepartment() {
		return department;
	}

	public void setDepartment(Integer department) {
		this.department = department;
	}

	public Integer getDesignation() {
		return designation;
	}

	public void setDesignation(Integer designation) {
		this.designation = designation;
	}

	public Boolean getIsUndercut() {
		return isUndercut;
	}

	public void setIsUndercut(Boolean isUndercut) {
		this.isUndercut = isUndercut;
	}

	public Boolean getIsUndercutBelowNetPrice() {
		return isUndercutBelowNetPrice;
	}

	public void setIsUndercutBelowNetPrice(Boolean isUndercutBelowNetPrice) {
		this.isUndercutBelowNetPrice = isUndercutBelowNetPrice;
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

	@JsonIgnore
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Not the mapped account: changes made here never reach the User row unless they are copied
	 * into user.
	 */
	public User getUserModal() {
		return userModal;
	}

	public void setUserModal(User userModal) {
		this.userModal = userModal;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	public Integer getBranch() {
		return branch;
	}

	public void setBranch(Integer branch) {
		this.branch = branch;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer company) {
		this.company = company;
	}

	public String[] getBranchIds() {
		return branchIds;
	}

	public void setBranchIds(String[] branchIds) {
		this.branchIds = branchIds;
	}

	public String[] getOperatingCountry() {
		return operatingCountry;
	}

	public void setOperatingCountry(String[] operatingCountry) {
		this.operatingCountry = operatingCountry;
	}

	public List<Integer> getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(List<Integer> roleIds) {
		this.roleIds = roleIds;
	}

	public List<String> getUserBranchList() {
		return userBranchList;
	}

	public void setUserBranchList(List<String> userBranchList) {
		this.userBranchList = userBranchList;
	}

	public List<String> getUserOperatingCountryList() {
		return userOperatingCountryList;
	}

	public void setUserOperatingCountryList(List<String> userOperatingCountryList) {
		this.userOperatingCountryList = userOperatingCountryList;
	}

	public Integer getChangeStatus() {
		return changeStatus;
	}

	/**
	 * Only a transient choice; it does not change status, which is the stored column.
	 */
	public void setChangeStatus(Integer changeStatus) {
		this.changeStatus = changeStatus;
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
