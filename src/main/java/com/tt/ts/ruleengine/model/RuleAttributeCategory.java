/*
 * Entity for one rule group's attribute category and the RuleAttributeMapping rows under it. Its
 * id comes from a counter row in a shared sequence table rather than from the database. The
 * mappings are loaded eagerly and cascaded, and each one links back through its ruleAttrCat field.
 * For JSON the list is the managed side of a Jackson reference pair.
 */
package com.tt.ts.ruleengine.model;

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

import org.codehaus.jackson.annotate.JsonManagedReference;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * The attributes a rule group (ruleGroupName) can use in its rules, as attribute mappings.
 */
@Entity
@Table(name = "TT_RULES_ATTR_CAT")
public class RuleAttributeCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each insert reads and bumps the TT_SEQUENCES row whose SEQUENCE_NAME is RULES_ATTR_CAT_UID.
	 * With allocationSize 1 no block of ids is cached, so each new category costs one
	 * read-and-update of that row.
	 */
	@Id
	@GeneratedValue(generator="SEQUENCE_ID", strategy=GenerationType.TABLE)
	@TableGenerator(name="SEQUENCE_ID", table="TT_SEQUENCES", pkColumnName="SEQUENCE_NAME", valueColumnName="SEQUENCE_NEXT_HI_VALUE", pkColumnValue="RULES_ATTR_CAT_UID", allocationSize = 1)
	@Column(name = "RULES_ATTR_CAT_UID")
	private Integer rulesAttrcatUid;

	@Column(name = "RULE_GROUP_NAME")
	private String ruleGroupName;

	/**
	 * A primitive int, so an unset site is stored as 0 and is never null.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	/**
	 * Written only on insert. Later updates keep the stored createdBy and creationTime.
	 */
	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * RuleUtil reads only active categories (status 1); new ones are active.
	 */
	@Column(name = "STATUS")
	private Integer status = 1;

	/**
	 * Loaded eagerly and cascaded for all operations. Each RuleAttributeMapping must have its
	 * ruleAttrCat set to this category, because that field holds the join.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ruleAttrCat", cascade = CascadeType.ALL)
	private List<RuleAttributeMapping> attrMappingList = new ArrayList<RuleAttributeMapping>();

	public Integer getRulesAttrcatUid() {
		return rulesAttrcatUid;
	}

	public void setRulesAttrcatUid(Integer rulesAttrcatUid) {
		this.rulesAttrcatUid = rulesAttrcatUid;
	}

	public String getRuleGroupName() {
		return ruleGroupName;
	}

	public void setRuleGroupName(String ruleGroupName) {
		this.ruleGroupName = ruleGroupName;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@JsonManagedReference
	public List<RuleAttributeMapping> getAttrMappingList() {
		return attrMappingList;
	}

	/**
	 * Replaces the list. Each new mapping needs its ruleAttrCat set here for the cascaded save to
	 * link it.
	 */
	public void setAttrMappingList(List<RuleAttributeMapping> attrMappingList) {
		this.attrMappingList = attrMappingList;
	}
}
