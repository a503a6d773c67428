/*
 * Passes rule attribute category and attribute mapping requests straight to one DAO and adds no
 * logic of its own, so results and exceptions come back exactly as the DAO produces them.
 */
package com.tt.ts.ruleengine.manager;

import com.tt.ts.ruleengine.dao.AttributeDao;
import com.tt.ts.ruleengine.dao.AttributeDaoImpl;
import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;

import java.util.List;

import org.springframework.stereotype.Component;

@Component("AttributeManager")
public class AttributeManager {

	/**
	 * The constructor sets this to a new AttributeDaoImpl instead of Spring wiring it, and every
	 * method below reads it.
	 */
	AttributeDao attributeDao = null;

	public AttributeManager() {
		attributeDao = new AttributeDaoImpl();
	}

	public RuleAttributeCategory saveorupdateRuleAttribute(
			RuleAttributeCategory ruleAttributeCategoryUi) throws Exception {
		return attributeDao.saveorupdateRuleAttribute(ruleAttributeCategoryUi);
	}

	public int deleteRulesAttrMap(int RuleAttributeMappingUi) throws Exception {
		return attributeDao.deleteRulesAttrMap(RuleAttributeMappingUi);
	}

	public RuleAttributeCategory fetchRuleattrByid(Integer id) throws Exception {
		return attributeDao.fetchRuleattrByid(id);
	}

	/**
	 * The HQL text and its parameter list come from the caller and reach the DAO unchanged, so the
	 * caller must keep the parameters in step with the query.
	 */
	public List<RuleAttributeCategory> fetchRuleAttributes(String hql,
			List<Object> paramList) {
		return attributeDao.fetchRuleAttributes(hql, paramList);
	}

	public List<String> attrValueListByHql(String hql) {
		return attributeDao.attrValueListByHql(hql);
	}

	/**
	 * Passes caller-built HQL and parameters through in the same way, but returns a single string
	 * from the DAO instead of a list.
	 */
	public String getRefferedAttr(String hql, List<Object> paramList) {
		return attributeDao.getRefferedAttr(hql, paramList);
	}

	public RuleAttributeMapping fetchAttrMappingById(Integer id)
			throws Exception {
		return attributeDao.fetchAttrMappingById(id);
	}

	/**
	 * Hands the whole category model to the DAO as search criteria and returns its list.
	 */
	public List<RuleAttributeCategory> searchRuleAtttrCatList(
			RuleAttributeCategory ruleAttributeCategoryUi) throws Exception {
		return attributeDao.searchRuleAtttrCatList(ruleAttributeCategoryUi);
	}

}
