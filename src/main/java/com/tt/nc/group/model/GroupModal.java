/*
 * Maps one row of TT_USER_GROUP to a JPA entity and also carries request data. Members and
 * assigned admins live in two join tables keyed by GROUP_ID and USER_ID. Only GROUP_NAME,
 * DESCRIPTION and FQN_NAME are marked updatable, so when the entity is saved through its JPA
 * mapping the other columns keep their inserted values. Fields marked @Transient or with the
 * transient keyword are never stored. They carry extra inputs such as an uploaded image, an
 * organization, a user, branch and country lists, and paging values.
 */
package com.tt.nc.group.model;

import com.tt.nc.user.model.User;
import com.tt.ts.organization.model.OrganizationModel;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.web.multipart.MultipartFile;

@Entity
@Table(name="TT_USER_GROUP")
@JsonIgnoreProperties
public class GroupModal implements Serializable{
	
	/**
	 * Default Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key assigned by the database identity column on insert; until then it holds 0 unless
	 * a constructor or setter sets it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "GROUP_ID",updatable=false)
	private int groupId;
	
	/**
	 * Written on insert only; GroupService fills it from the logged-in user's session before
	 * creating a group.
	 */
	@Column(name = "SITE_ID",updatable=false)
	private int siteId;

	/**
	 * Checked only when bean validation runs on this object: the name must be non-empty and
	 * between 1 and 100 characters.
	 */
	@NotEmpty	
	@Size(min = 1, max = 100)
	@Column(name = "GROUP_NAME")
	private String groupName;
	
	/**
	 * Leaves every field at its declared default: parentGroupId 0, creationTime the construction
	 * moment, two empty user sets, pageNumber 1 and maxRecordPerPage 0.
	 */
	public GroupModal() {
		
	}
	
	/**
	 * Builds a partial instance holding just the id and name; the remaining fields keep the
	 * defaults listed on the no-argument constructor.
	 */
	public GroupModal(int groupId, String groupName) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
	}

	public GroupModal(int groupId, String groupName, String groupCode) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupCode = groupCode;
	}
	
	/**
	 * Also sets importPnr and groupCode, neither of which is mapped to a column, so they live only
	 * on this object.
	 */
	public GroupModal(int groupId, String groupName, String groupCode, Integer importPnr) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupCode = groupCode;
		this.importPnr = importPnr;
	}

	/**
	 * Not updatable, so the level is fixed at insert. GroupService sets it to the parent's level
	 * plus one, and getBreadCrum uses it to bound its walk up the tree.
	 */
	@Column(name = "GROUP_LEVEL",updatable=false)
	private Integer groupLevel;

	/**
	 * Defaults to 0 so GroupService.createNewGroup can unbox it for the parent lookup without a
	 * null check; like the level, it is fixed at insert.
	 */
	@Column(name = "PARENT_GROUP",updatable=false)
	private Integer parentGroupId = 0;

	@Column(name = "STATUS",updatable=false)
	private Integer status;

	/**
	 * Initialised at construction and overwritten with the current time by GroupService before
	 * insert.
	 */
	@Column(name = "CREATION_TIME",updatable=false)
	private Date creationTime = new Date();

	@Column(name = "CREATED_BY",updatable=false)
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY",updatable=false)
	private Integer lastUpdatedBy;

	@Column(name = "DESCRIPTION")
	private String decription;

	@Column(name = "FQN_NAME")
	private String fqnName;
	
	private transient String groupCode;
	
	transient MultipartFile companyImage;
	
	@Transient
	private List<Integer> parenGroupList;
	
	@Transient
	private List<String> userBranchList;
	
	@Transient
	private List<String> userOperatingCountryList;

	/**
	 * Members are loaded together with the group; PERSIST and MERGE cascade from the group to the
	 * User entities in the set.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
	@ElementCollection(targetClass=User.class)
	@JoinTable(name = "TT_GROUP_USER_MAPPING", joinColumns = { @JoinColumn(name = "GROUP_ID") }, inverseJoinColumns = { @JoinColumn(name = "USER_ID") })
	private Set<User> usersList = new HashSet<User>();
	
	/**
	 * Admins are fetched lazily, so the set is loaded on first access and needs an open
	 * persistence session at that moment.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.LAZY)
	@ElementCollection(targetClass=User.class)
	@JoinTable(name = "TT_GROUP_ADMIN_MAPPING", joinColumns = { @JoinColumn(name = "GROUP_ID") }, inverseJoinColumns = { @JoinColumn(name = "USER_ID") })
	private Set<User> assignedGroupAdminList = new HashSet<User>();

	private transient OrganizationModel orgModal;

	private transient User userModel;
	
	@Transient
	private String oldName;

	@Transient
	private String operatingCountry;
	
	public String getOperatingCountry() {
		return operatingCountry;
	}

	public void setOperatingCountry(String operatingCountry) {
		this.operatingCountry = operatingCountry;
	}
	
	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName
	 *            the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the groupLevel
	 */
	public Integer getGroupLevel() {
		return groupLevel;
	}

	/**
	 * @param groupLevel
	 *            the groupLevel to set
	 */
	public void setGroupLevel(Integer groupLevel) {
		this.groupLevel = groupLevel;
	}

	/**
	 * @return the parentGroupId
	 */
	public Integer getParentGroupId() {
		return parentGroupId;
	}

	/**
	 * @param parentGroupId
	 *            the parentGroupId to set
	 */
	public void setParentGroupId(Integer parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the creationTime
	 */
	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * @param creationTime
	 *            the creationTime to set
	 */
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	/**
	 * @return the createdBy
	 */
	@JsonIgnore
	public int getCreatedBy() {
		// Unboxes the Integer field, so calling this while createdBy is null throws
		// NullPointerException. The getter is also left out of JSON output.
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return the lastUpdatedBy
	 */
	@JsonIgnore
	public int getLastUpdatedBy() {
		// Same unboxing rule as getCreatedBy: lastUpdatedBy must be set before this is called.
		return lastUpdatedBy;
	}

	/**
	 * @param lastUpdatedBy
	 *            the lastUpdatedBy to set
	 */
	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	/**
	 * @return the decription
	 */
	public String getDecription() {
		return decription;
	}

	/**
	 * @param decription
	 *            the decription to set
	 */
	public void setDecription(String decription) {
		this.decription = decription;
	}

	/**
	 * @return the fqnName
	 */
	public String getFqnName() {
		return fqnName;
	}

	/**
	 * @param fqnName
	 *            the fqnName to set
	 */
	public void setFqnName(String fqnName) {
		this.fqnName = fqnName;
	}

	public MultipartFile getCompanyImage() {
		return companyImage;
	}

	public void setCompanyImage(MultipartFile companyImage) {
		this.companyImage = companyImage;
	}

	/**
	 * @return the usersList
	 */
	@JsonIgnore
	public Set<User> getUsersList() {
		return usersList;
	}

	/**
	 * @param usersList the usersList to set
	 */
	public void setUsersList(Set<User> usersList) {
		this.usersList = usersList;
	}

	@JsonIgnore
	public Set<User> getAssignedGroupAdminList() {
		return assignedGroupAdminList;
	}

	public void setAssignedGroupAdminList(Set<User> assignedGroupAdminList) {
		this.assignedGroupAdminList = assignedGroupAdminList;
	}

	public OrganizationModel getOrgModal() {
		return orgModal;
	}

	public void setOrgModal(OrganizationModel orgModal) {
		this.orgModal = orgModal;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
	
	/**
	 * Paging inputs with no column; they default to page 1 and 0 records per page.
	 */
	@Transient
	private Integer pageNumber = 1;
	
	@Transient
	private Integer maxRecordPerPage = 0;

	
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

	public User getUserModel() {
		return userModel;
	}

	public void setUserModel(User userModel) {
		this.userModel = userModel;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public List<Integer> getParenGroupList() {
		return parenGroupList;
	}

	public void setParenGroupList(List<Integer> parenGroupList) {
		this.parenGroupList = parenGroupList;
	}
	
	@Transient
	private Integer importPnr;

	public Integer getImportPnr() {
		return importPnr;
	}

	public void setImportPnr(Integer importPnr) {
		this.importPnr = importPnr;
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
	
	

}
