/*
 * Maps one row of TT_TS_RULE_CRITERIA, a single condition belonging to a Rules entity, to a JPA
 * entity whose natural ordering follows its criteriaOrder column. Sorting a rule's criteria with
 * this ordering puts them in stored sequence. All other fields pass through getters and setters
 * unchecked.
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

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name="TT_TS_RULE_CRITERIA")
public class RuleCriteriaElements implements Comparable<RuleCriteriaElements> , Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Keys come from the RULE_CRITERIA_UID row of TT_SEQUENCES, with one value fetched per insert
	 * because allocationSize is 1.
	 */
	@Id
	@GeneratedValue(generator="SEQUENCE_ID", strategy=GenerationType.TABLE)
	@TableGenerator(name="SEQUENCE_ID", table="TT_SEQUENCES", pkColumnName="SEQUENCE_NAME", valueColumnName="SEQUENCE_NEXT_HI_VALUE", pkColumnValue="RULE_CRITERIA_UID", allocationSize = 1)
	@Column(name="RULE_CRITERIA_UID")
	private Integer ruleCriteriaUid;
	
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="RULES_UID")
	private Rules rules;
	
	@Column(name="CRITERIA_ORDER")
	private Integer criteriaOrder = 0;
	
	/**
	 * Held as a raw integer column rather than a relation, and it stays -1 until a value is set.
	 */
	@Column(name="RULES_ATTR_UID")
	private Integer rulesAttrUid = -1;
	
	@Column(name="OPERATOR_TYPE")
	private Integer operatorType = 0;
	
	@Column(name="CRITERIA_VALUE")
	private String criteriaValue;
	
	@Column(name="CRITERIA_RELATION_OPERATOR")
	private Integer criteriaRelOptr = 0;

	public RuleCriteriaElements() {}

	public Integer getRuleCriteriaUid() {
		return ruleCriteriaUid;
	}

	public void setRuleCriteriaUid(Integer ruleCriteriaUid) {
		this.ruleCriteriaUid = ruleCriteriaUid;
	}
	@JsonBackReference
	public Rules getRules() {
		return rules;
	}

	public void setRules(Rules rules) {
		this.rules = rules;
	}

	public Integer getCriteriaOrder() {
		return criteriaOrder;
	}

	public void setCriteriaOrder(Integer criteriaOrder) {
		this.criteriaOrder = criteriaOrder;
	}

	public Integer getRulesAttrUid() {
		return rulesAttrUid;
	}

	public void setRulesAttrUid(Integer rulesAttrUid) {
		this.rulesAttrUid = rulesAttrUid;
	}

	public Integer getOperatorType() {
		return operatorType;
	}

	public void setOperatorType(Integer operatorType) {
		this.operatorType = operatorType;
	}

	public String getCriteriaValue() {
		return criteriaValue;
	}

	public void setCriteriaValue(String criteriaValue) {
		this.criteriaValue = criteriaValue;
	}

	public Integer getCriteriaRelOptr() {
		return criteriaRelOptr;
	}

	public void setCriteriaRelOptr(Integer criteriaRelOptr) {
		this.criteriaRelOptr = criteriaRelOptr;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Orders ascending by criteriaOrder: orders 2 and 5 give a negative result, so order 2 sorts
	 * first. Both values are unboxed, so a null order stored through setCriteriaOrder throws
	 * NullPointerException. Equal orders return 0; the stable List.sort keeps such elements in
	 * insertion order, but a TreeSet treats them as duplicates and keeps only one.
	 */
	@Override
	public int compareTo(RuleCriteriaElements ruleCriteriaElement) {
		return Integer.compare(criteriaOrder, ruleCriteriaElement.criteriaOrder);
	}

}
