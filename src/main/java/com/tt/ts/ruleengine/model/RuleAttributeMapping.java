/*
 * Maps one row of TT_RULES_ATTR_MAP to a JPA entity that ties an attribute name and type on a
 * named entity to a parent category, along with referred entity, attribute and operator columns.
 * Its key comes from a shared sequence table, the category link loads lazily, and Jackson leaves
 * that link out when writing JSON. All other members are plain getters and setters with no checks.
 */
package com.tt.ts.ruleengine.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@Entity
@Table(name="TT_RULES_ATTR_MAP")
@JsonIgnoreProperties
public class RuleAttributeMapping implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each insert takes its key from the TT_SEQUENCES row whose SEQUENCE_NAME is RULES_ATTR_UID.
	 * With allocationSize 1 the provider reads and bumps that row once per new entity instead of
	 * reserving a block of values, so every insert costs a sequence update.
	 */
	@Id
	@GeneratedValue(generator="SEQUENCE_ID", strategy=GenerationType.TABLE)
	@TableGenerator(name="SEQUENCE_ID", table="TT_SEQUENCES", pkColumnName="SEQUENCE_NAME", valueColumnName="SEQUENCE_NEXT_HI_VALUE", pkColumnValue="RULES_ATTR_UID", allocationSize = 1)
	@Column(name="RULES_ATTR_UID")
	private Integer rulesAttrUid;
	
	/**
	 * Loaded on first access rather than with the row, so reading it needs the persistence context
	 * to still be open. The foreign key column is RULES_ATTR_CAT_UID.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="RULES_ATTR_CAT_UID")
	private RuleAttributeCategory ruleAttrCat; 
	
	@Column(name="ENTITY_NAME")
	private String entityName;
	
	@Column(name="ATTR_TYPE")
	private Integer attrType;
	
	@Column(name="ATTRIBUTE_NAME")
	private String attributeName;
	
	/**
	 * New instances start at 1, so a mapping saved without calling setStatus is stored with status
	 * 1.
	 */
	@Column(name="STATUS")
	private Integer status=1;
	
	@Column(name="ATTR_REFERRED_ENTITY")
	private String referredEntity;
	
	@Column(name="REFERRED_ATTRIBUTE")
	private String referredAttribute;
	
	@Column(name="REFERRED_OPERATOR")
	private String referredOperator;
	
	/**
	 * Not mapped to any column: it lives only in memory, is never saved, and is null whenever the
	 * entity is loaded.
	 */
	@Transient
	private String referredOperatorVal;
	
	public RuleAttributeMapping() {}

	public Integer getRulesAttrUid() {
		return rulesAttrUid;
	}

	public void setRulesAttrUid(Integer rulesAttrUid) {
		this.rulesAttrUid = rulesAttrUid;
	}
	/**
	 * Jackson leaves this property out when writing JSON, so a serialized mapping carries no
	 * category.
	 */
	@JsonBackReference
	public RuleAttributeCategory getRuleAttrCat() {
		return ruleAttrCat;
	}

	public void setRuleAttrCat(RuleAttributeCategory ruleAttrCat) {
		this.ruleAttrCat = ruleAttrCat;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Integer getAttrType() {
		return attrType;
	}

	public void setAttrType(Integer attrType) {
		this.attrType = attrType;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	
	public String getReferredEntity() {
		return referredEntity;
	}

	public void setReferredEntity(String referredEntity) {
		this.referredEntity = referredEntity;
	}

	public String getReferredAttribute() {
		return referredAttribute;
	}

	public void setReferredAttribute(String referredAttribute) {
		this.referredAttribute = referredAttribute;
	}

	public String getReferredOperator() {
		return referredOperator;
	}

	public void setReferredOperator(String referredOperator) {
		this.referredOperator = referredOperator;
	}

	public String getReferredOperatorVal() {
		return referredOperatorVal;
	}

	public void setReferredOperatorVal(String referredOperatorVal) {
		this.referredOperatorVal = referredOperatorVal;
	}
	
	
}
