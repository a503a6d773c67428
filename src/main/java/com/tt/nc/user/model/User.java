/*
 * Maps a back-office user to one TT_USER row and links it to related tables. Profile, status and
 * timestamp columns are plain fields. The template is a many-to-one foreign key. Addresses and
 * contacts are one-to-many collections owned by their child rows, while groups, operating
 * countries and roles come through join tables this entity owns. Transient fields are never
 * written to the table, and JsonIgnore fields are left out when Jackson converts the object to or
 * from JSON.
 */
package com.tt.nc.user.model;

import com.tt.nc.group.model.GroupModal;
import com.tt.nc.roles.model.UserRoles;
import com.tt.nc.template.model.UserTemplateBean;
import com.tt.ts.role.modal.UserRoleMapping;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.springframework.web.multipart.MultipartFile;

/** A back-office user (admin, staff, branch or agency user) who logs in by alias and password. */
@Entity
@Table(name = "TT_USER")
public class User implements Serializable {

	/**
	 * Kept fixed so a User serialized by one build can be read back by another; changing it makes
	 * stored or replicated instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this value on insert, so it stays null on a new object until the row is
	 * written.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "USER_ID")
	private Integer userId;

	@Column(name = "USER_ALIAS")
	private String userAlias;

	@Column(name = "PASSWORD")
	private String password;

	/**
	 * Primitive, like gender, userStatus and disableSignIn, so an object that never had it set
	 * holds 0 rather than null.
	 */
	@Column(name = "TITLE")
	private int title;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "MIDDLE_NAME")
	private String middleName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "GENDER")
	private int gender;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "MOBILE_NUMBER")
	private String mobileNo;

	@Column(name = "MOBILE_NUMBER1")
	private String mobileNo1;

	@Column(name = "FAX")
	private String fax;

	@Column(name = "PROFILE_IMAGE")
	private String profileImage;

	/**
	 * Boxed, unlike the int code fields, so null here means not set.
	 */
	@Column(name = "USER_TYPE")
	private Integer userType;

	@Column(name = "USER_STATUS")
	private int userStatus;

	@Column(name = "DISABLE_SIGN_IN")
	private int disableSignIn;

	@Column(name = "APPROVAL_ID")
	private Integer approvalId;

	@Column(name = "IMPORT_PNR")
	private Integer importPnr;

	@Column(name = "ORGANIZATION_ID")
	private String userOrganizationId;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MODIFIED_DATE")
	private Date lastModifiedDate;

	@Column(name = "LAST_LOGIN_DATE")
	private Date lastLoginDate;

	/**
	 * Joined through TEMPLATE_ID; a JPA many-to-one is fetched eagerly by default, so the template
	 * loads with every user.
	 */
	@ManyToOne
	@JoinColumn(name = "TEMPLATE_ID")
	private UserTemplateBean userTemplate;

	/**
	 * mappedBy means UserAddress.user owns the link, and that column is read-only there, so an
	 * address gets its USER_ID only from its compoundId. With no cascade, each address must be
	 * saved on its own, and the eager fetch loads the whole set with every user.
	 */
	@OneToMany(mappedBy = "user", fetch = FetchType.EAGER)
	private Set<UserAddress> userAddressList;

	/**
	 * Works as the address set does: read-only from this side, filled eagerly, and each
	 * UserContacts row is keyed and saved through its own compoundId.
	 */
	@OneToMany(mappedBy = "user", fetch = FetchType.EAGER)
	private Set<UserContacts> userContacts;

	/** The branches and agencies the user belongs to. */
	@JsonIgnore
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "TT_GROUP_USER_MAPPING", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "GROUP_ID"))
	private Set<GroupModal> groupBeanList;

	/** The country groups a staff user works for. */
	@JsonIgnore
	@ManyToMany
	@JoinTable(name = "TT_USER_OPERATING_COUNTRY_MAPPING", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "GROUP_ID"))
	private Set<GroupModal> operatingCountryList;

	/**
	 * Every persist, merge or remove of the user is passed on to these mappings, but the foreign
	 * key is written from each UserRoleMapping's own user field, so that field must point back
	 * here. The collection is not eager, so it loads on first access.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "user", cascade = CascadeType.ALL)
	private List<UserRoleMapping> userRoleMappings;

	/**
	 * This side owns TT_USER_ROLES_MAPPING, so after a flush the join table holds exactly the rows
	 * that match this set.
	 */
	@JsonIgnore
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "TT_USER_ROLES_MAPPING", joinColumns = @JoinColumn(name = "USER_ID"), inverseJoinColumns = @JoinColumn(name = "ROLE_ID"))
	private Set<UserRoles> userRolesList;

	/**
	 * Display text filled by callers and never stored; a freshly loaded user has it null, as it
	 * does displayTitle.
	 */
	@Transient
	private String displayUserType;

	@Transient
	private String displayTitle;

	/**
	 * An uploaded file bound from a form; it is neither stored in the table nor written to JSON.
	 */
	@JsonIgnore
	@Transient
	private MultipartFile uploadImage;

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public User() {
	}

	/** Used by HQL "select new User(u.userId, u.firstName, u.lastName)". */
	public User(Integer userId, String firstName, String lastName) {
		// Only these three fields are filled; collections stay null and the int codes stay 0, so
		// callers must not treat the result as a fully loaded user.
		this.userId = userId;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMobileNo1() {
		return mobileNo1;
	}

	public void setMobileNo1(String mobileNo1) {
		this.mobileNo1 = mobileNo1;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public int getDisableSignIn() {
		return disableSignIn;
	}

	public void setDisableSignIn(int disableSignIn) {
		this.disableSignIn = disableSignIn;
	}

	public Integer getApprovalId() {
		return approvalId;
	}

	public void setApprovalId(Integer approvalId) {
		this.approvalId = approvalId;
	}

	public Integer getImportPnr() {
		return importPnr;
	}

	public void setImportPnr(Integer importPnr) {
		this.importPnr = importPnr;
	}

	public String getUserOrganizationId() {
		return userOrganizationId;
	}

	public void setUserOrganizationId(String userOrganizationId) {
		this.userOrganizationId = userOrganizationId;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public UserTemplateBean getUserTemplate() {
		return userTemplate;
	}

	public void setUserTemplate(UserTemplateBean userTemplate) {
		this.userTemplate = userTemplate;
	}

	/**
	 * Returns the field itself, so adding to this set changes the in-memory view but saves
	 * nothing, because UserAddress owns the link.
	 */
	public Set<UserAddress> getUserAddressList() {
		return userAddressList;
	}

	public void setUserAddressList(Set<UserAddress> userAddressList) {
		this.userAddressList = userAddressList;
	}

	public Set<UserContacts> getUserContacts() {
		return userContacts;
	}

	public void setUserContacts(Set<UserContacts> userContacts) {
		this.userContacts = userContacts;
	}

	public Set<GroupModal> getGroupBeanList() {
		return groupBeanList;
	}

	/**
	 * Replacing the set rewrites this user's TT_GROUP_USER_MAPPING rows on flush, since this side
	 * owns the join table.
	 */
	public void setGroupBeanList(Set<GroupModal> groupBeanList) {
		this.groupBeanList = groupBeanList;
	}

	public Set<GroupModal> getOperatingCountryList() {
		return operatingCountryList;
	}

	public void setOperatingCountryList(Set<GroupModal> operatingCountryList) {
		this.operatingCountryList = operatingCountryList;
	}

	public List<UserRoleMapping> getUserRoleMappings() {
		return userRoleMappings;
	}

	/**
	 * The cascade saves each mapping in the list, but each must already have its user set to this
	 * object, because the foreign key is taken from that side.
	 */
	public void setUserRoleMappings(List<UserRoleMapping> userRoleMappings) {
		this.userRoleMappings = userRoleMappings;
	}

	public Set<UserRoles> getUserRolesList() {
		return userRolesList;
	}

	public void setUserRolesList(Set<UserRoles> userRolesList) {
		this.userRolesList = userRolesList;
	}

	public String getDisplayUserType() {
		return displayUserType;
	}

	public void setDisplayUserType(String displayUserType) {
		this.displayUserType = displayUserType;
	}

	public String getDisplayTitle() {
		return displayTitle;
	}

	public void setDisplayTitle(String displayTitle) {
		this.displayTitle = displayTitle;
	}

	public MultipartFile getUploadImage() {
		return uploadImage;
	}

	public void setUploadImage(MultipartFile uploadImage) {
		this.uploadImage = uploadImage;
	}
}
