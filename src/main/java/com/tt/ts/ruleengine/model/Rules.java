/*
 * Maps one row of TT_TS_RULES to a JPA entity and also serves as the form and search object for
 * that row. The column fields are persisted, while the @Transient fields carry screen choices,
 * lookup lists, paging and history, which Hibernate neither reads nor writes. The criteria
 * elements hang off the rule as a child list that is loaded, saved and deleted with it, and their
 * rows hold the link back to the rule. Ids come from a shared sequence table rather than from the
 * database, and the creator columns are fixed once the row is inserted.
 */
package com.tt.ts.ruleengine.model;

import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;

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
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * A pricing rule of a rule group (the product type as text): markup (rule type 0), discount (1),
 * service charge (2) or cancellation charge (3), valid between two dates for the countries,
 * branches or agencies in criteriaLevelValue, with its criteria elements.
 */
@Entity
@Table(name = "TT_TS_RULES")
public class Rules implements Serializable {

	/**
	 * Kept at 1 so that serialized instances stay readable across builds; changing it makes
	 * earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from the TT_SEQUENCES row whose SEQUENCE_NAME is RULES_UID:
	 * SEQUENCE_NEXT_HI_VALUE is read and then written back incremented. With allocationSize 1,
	 * each insert costs one trip to that table and no block of ids is held in memory, so other
	 * writers using the same row do not get overlapping ids. The value is assigned at persist
	 * time, so a new rule has null here until it is saved.
	 */
	@Id
	@GeneratedValue(generator="SEQUENCE_ID", strategy=GenerationType.TABLE)
	@TableGenerator(name="SEQUENCE_ID", table="TT_SEQUENCES", pkColumnName="SEQUENCE_NAME", valueColumnName="SEQUENCE_NEXT_HI_VALUE", pkColumnValue="RULES_UID", allocationSize = 1)
	@Column(name = "RULES_UID")
	private Integer rulesUid;

	@Column(name = "RULE_NAME")
	private String ruleName;

	@Column(name = "RULE_GROUP_ID")
	private String ruleGroupId;

	@Column(name = "RULE_TYPE")
	private Integer ruleType;

	@Column(name = "RULE_ORDER")
	private Integer ruleOrder;

	@Column(name = "CRITERIA_LEVEL")
	private Integer criteriaLevel;

	@Column(name = "CRITERIA_LEVEL_VALUE")
	private String criteriaLevelValue;

	@Column(name = "COUNTRY")
	private String country;

	@Column(name = "BRANCH")
	private String branch;

	@Column(name = "AGENCY")
	private String agency;

	@Column(name = "RULE_START_DATE")
	private Date ruleStartDate;

	@Column(name = "RULE_END_DATE")
	private Date ruleEndDate;

	@Column(name = "LEIVED_BY")
	private Integer leivedBy;

	/**
	 * The unsuffixed markup type, fare type and value form the base set, and the Child and Infant
	 * triples below repeat the same three settings. All nine are wrapper types, so any of them may
	 * be null.
	 */
	@Column(name = "MARKUP_TYPE")
	private Integer markupType;

	@Column(name = "FARE_TYPE")
	private Integer fareType;

	@Column(name = "MARKUP_VALUE")
	private Double markupValue;

	@Column(name = "MARKUP_TYPE_CHILD")
	private Integer markupTypeChild;

	@Column(name = "FARE_TYPE_CHILD")
	private Integer fareTypeChild;

	@Column(name = "MARKUP_VALUE_CHILD")
	private Double markupValueChild;

	@Column(name = "MARKUP_TYPE_INFANT")
	private Integer markupTypeInfant;

	@Column(name = "FARE_TYPE_INFANT")
	private Integer fareTypeInfant;

	@Column(name = "MARKUP_VALUE_INFANT")
	private Double markupValueInfant;

	/**
	 * Primitive, unlike the other numeric columns. A new rule has 0 here until it is set, and a
	 * NULL SITE_ID cannot be loaded into an int, so Hibernate fails on such a row.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable = false keeps CREATED_BY, and CREATION_TIME below, out of every UPDATE. The values
	 * written on insert therefore survive even when a rule is merged back from an object that left
	 * them null.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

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

	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "rules", cascade = CascadeType.ALL)
	private List<RuleCriteriaElements> ruleCriteriaElementList = new ArrayList<RuleCriteriaElements>();

	/**
	 * Search, screen and paging state; not columns.
	 */
	@Transient
	private Integer countryId;

	@Transient
	private Integer branchId;

	@Transient
	private Integer agencyId;

	/**
	 * Rows as Object arrays, the shape Hibernate returns for multi-column select queries. This
	 * class never reads them, so their column order is set by whoever fills them.
	 */
	@Transient
	private List<Object[]> countryList;

	@Transient
	private List<Object[]> branchList;

	@Transient
	private List<Object[]> agencyList;

	@Transient
	private List<Object[]> groupList;

	@Transient
	private Integer rulesUidHidden;

	@Transient
	private String action;

	@Transient
	private String displayRights;

	/**
	 * Starts at 1, and maxRecordPerPage starts at 0. Field initializers run on every construction,
	 * so rules loaded by Hibernate also get these defaults rather than null.
	 */
	@Transient
	private Integer pageNumber = 1;

	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * Transient like the fields above, so a rule read from the database has null here until its
	 * history is fetched and set separately.
	 */
	@Transient
	private List<RulesSubHistoryModel> rulesSubHistoryModel;

	public Integer getRulesUid() {
		return rulesUid;
	}

	public void setRulesUid(Integer rulesUid) {
		this.rulesUid = rulesUid;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleGroupId() {
		return ruleGroupId;
	}

	public void setRuleGroupId(String ruleGroupId) {
		this.ruleGroupId = ruleGroupId;
	}

	public Integer getRuleType() {
		return ruleType;
	}

	public void setRuleType(Integer ruleType) {
		this.ruleType = ruleType;
	}

	public Integer getRuleOrder() {
		return ruleOrder;
	}

	public void setRuleOrder(Integer ruleOrder) {
		this.ruleOrder = ruleOrder;
	}

	public Integer getCriteriaLevel() {
		return criteriaLevel;
	}

	public void setCriteriaLevel(Integer criteriaLevel) {
		this.criteriaLevel = criteriaLevel;
	}

	public String getCriteriaLevelValue() {
		return criteriaLevelValue;
	}

	public void setCriteriaLevelValue(String criteriaLevelValue) {
		this.criteriaLevelValue = criteriaLevelValue;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public Date getRuleStartDate() {
		return ruleStartDate;
	}

	public void setRuleStartDate(Date ruleStartDate) {
		this.ruleStartDate = ruleStartDate;
	}

	public Date getRuleEndDate() {
		return ruleEndDate;
	}

	public void setRuleEndDate(Date ruleEndDate) {
		this.ruleEndDate = ruleEndDate;
	}

	public Integer getLeivedBy() {
		return leivedBy;
	}

	public void setLeivedBy(Integer leivedBy) {
		this.leivedBy = leivedBy;
	}

	public Integer getMarkupType() {
		return markupType;
	}

	public void setMarkupType(Integer markupType) {
		this.markupType = markupType;
	}

	public Integer getFareType() {
		return fareType;
	}

	public void setFareType(Integer fareType) {
		this.fareType = fareType;
	}

	public Double getMarkupValue() {
		return markupValue;
	}

	public void setMarkupValue(Double markupValue) {
		this.markupValue = markupValue;
	}

	public Integer getMarkupTypeChild() {
		return markupTypeChild;
	}

	public void setMarkupTypeChild(Integer markupTypeChild) {
		this.markupTypeChild = markupTypeChild;
	}

	public Integer getFareTypeChild() {
		return fareTypeChild;
	}

	public void setFareTypeChild(Integer fareTypeChild) {
		this.fareTypeChild = fareTypeChild;
	}

	public Double getMarkupValueChild() {
		return markupValueChild;
	}

	public void setMarkupValueChild(Double markupValueChild) {
		this.markupValueChild = markupValueChild;
	}

	public Integer getMarkupTypeInfant() {
		return markupTypeInfant;
	}

	public void setMarkupTypeInfant(Integer markupTypeInfant) {
		this.markupTypeInfant = markupTypeInfant;
	}

	public Integer getFareTypeInfant() {
		return fareTypeInfant;
	}

	public void setFareTypeInfant(Integer fareTypeInfant) {
		this.fareTypeInfant = fareTypeInfant;
	}

	public Double getMarkupValueInfant() {
		return markupValueInfant;
	}

	public void setMarkupValueInfant(Double markupValueInfant) {
		this.markupValueInfant = markupValueInfant;
	}

	/**
	 * Returns 0 rather than null for a rule whose site was never set.
	 */
	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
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

	public String getClientIpAddress() {
		return clientIpAddress;
	}

	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}

	/**
	 * Marks the criteria list as the forward side of a Jackson managed/back reference pair.
	 * Jackson writes the list normally and expects the matching back reference on the element
	 * side, which it leaves out of the output, so the rule and its elements do not serialize each
	 * other in a loop.
	 */
	@JsonManagedReference
	public List<RuleCriteriaElements> getRuleCriteriaElementList() {
		return ruleCriteriaElementList;
	}

	/**
	 * Replaces the list object itself. Each element of the new list still needs its rules field
	 * set to this rule for the link to be saved, and passing null makes getRuleCriteriaElementList
	 * return null.
	 */
	public void setRuleCriteriaElementList(List<RuleCriteriaElements> ruleCriteriaElementList) {
		this.ruleCriteriaElementList = ruleCriteriaElementList;
	}

	public Integer getCountryId() {
		return countryId;
	}

	public void setCountryId(Integer countryId) {
		this.countryId = countryId;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public List<Object[]> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<Object[]> countryList) {
		this.countryList = countryList;
	}

	public List<Object[]> getBranchList() {
		return branchList;
	}

	public void setBranchList(List<Object[]> branchList) {
		this.branchList = branchList;
	}

	public List<Object[]> getAgencyList() {
		return agencyList;
	}

	public void setAgencyList(List<Object[]> agencyList) {
		this.agencyList = agencyList;
	}

	public List<Object[]> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<Object[]> groupList) {
		this.groupList = groupList;
	}

	/**
	 * Separate from rulesUid and transient, so setting it never changes which row is saved or
	 * updated.
	 */
	public Integer getRulesUidHidden() {
		return rulesUidHidden;
	}

	public void setRulesUidHidden(Integer rulesUidHidden) {
		this.rulesUidHidden = rulesUidHidden;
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

	public List<RulesSubHistoryModel> getRulesSubHistoryModel() {
		return rulesSubHistoryModel;
	}

	public void setRulesSubHistoryModel(List<RulesSubHistoryModel> rulesSubHistoryModel) {
		this.rulesSubHistoryModel = rulesSubHistoryModel;
	}
}
