/*
 * Declares the data-access operations for rule attribute categories and their mappings. They cover
 * saving or updating a category, loading a category or mapping by id, running caller-built HQL
 * queries, searching categories by group name and deleting every mapping of a category.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;

import java.util.List;

public interface AttributeDao {

	RuleAttributeCategory saveorupdateRuleAttribute(RuleAttributeCategory attributeCategory) throws Exception;

	RuleAttributeCategory fetchRuleattrByid(Integer id) throws Exception;

	List<RuleAttributeCategory> fetchRuleAttributes(String hql, List<Object> paramList);

	List<String> attrValueListByHql(String hql);

	String getRefferedAttr(String hql, List<Object> paramList);

	RuleAttributeMapping fetchAttrMappingById(Integer id) throws Exception;

	List<RuleAttributeCategory> searchRuleAtttrCatList(RuleAttributeCategory id) throws Exception;
	
	int deleteRulesAttrMap(int attrCatId) throws Exception;
}
