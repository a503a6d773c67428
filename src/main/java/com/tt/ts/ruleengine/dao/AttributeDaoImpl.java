/*
 * Implements the attribute data access on top of the generic DAO base, handing each operation to
 * its saveorupdate, fetchById, fetchWithHQL or executeSQLQuery helper. The three HQL lookups that
 * take a query string catch and log failures instead of throwing, so callers get null or an empty
 * string. The id lookups, the group-name search and the delete let exceptions propagate to the
 * caller.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.ruleengine.model.RuleAttributeCategory;
import com.tt.ts.ruleengine.model.RuleAttributeMapping;

import java.util.ArrayList;
import java.util.List;

public class AttributeDaoImpl extends GenericDAOImpl<Object, Long> implements AttributeDao{

	@Override
	public RuleAttributeCategory saveorupdateRuleAttribute(RuleAttributeCategory attributeCategory) throws Exception {
		 return saveorupdate(attributeCategory);
	}

	@Override
	public RuleAttributeCategory fetchRuleattrByid(Integer id) throws Exception {
		return this.fetchById(id, RuleAttributeCategory.class);
	}

	@Override
	public List<RuleAttributeCategory> fetchRuleAttributes(String hql, List<Object> paramList) {
		// Stays null when the query throws, so callers must handle a null list as well as an empty
		// one.
		List<RuleAttributeCategory> list = null;
        try {
            list = fetchWithHQL(hql, paramList);
        } catch (Exception ex1) {
            TTLog.error(19, ex1);
        }
        return list;
	}

	@Override
	public List<String> attrValueListByHql(String hql) {
		List<String> list = null;
        try {
            list = fetchWithHQL(hql, null);
        } catch (Exception ex1) {
            TTLog.error(19, ex1);
        }
        return list;
	}

	@Override
	public String getRefferedAttr(String hql, List<Object> paramList) {
		// Defaults to the empty string, which is returned when the query yields a null list, no
		// rows or an exception; when several rows match, only the first is used.
		String attributeName = "";
		try {
            List<String> list = fetchWithHQL(hql, paramList);
            if ((null != list) && !list.isEmpty()) {
            	attributeName = list.get(0);
            }
        } catch (Exception ex1) {
            TTLog.error(19, ex1);
        }
        return attributeName;
	}

	@Override
	public RuleAttributeMapping fetchAttrMappingById(Integer id) throws Exception {
		return this.fetchById(id, RuleAttributeMapping.class);
	}

	@Override
	public List<RuleAttributeCategory> searchRuleAtttrCatList(RuleAttributeCategory ruleAttrCat) throws Exception {
		// The query grows from a "where 1=1" base so each optional condition can start with AND,
		// and each parameter is added in the same order as its placeholder.
		List<Object> parameterList = new ArrayList<Object>();
		StringBuilder stringQuery = new StringBuilder(" from RuleAttributeCategory ra");
		stringQuery.append(" where  1=1");
		// The group-name filter applies only when the name is non-null and non-empty; otherwise
		// every category is returned. Example: group "A" gives " from RuleAttributeCategory ra
		// where  1=1 AND ra.ruleGroupName=? order by ra.creationTime desc" with parameters ["A"].
		if (ruleAttrCat.getRuleGroupName()!=null 
				&& !"".equalsIgnoreCase(ruleAttrCat.getRuleGroupName())
				&& !ruleAttrCat.getRuleGroupName().isEmpty()) {
			stringQuery.append(" AND ra.ruleGroupName=?");
			parameterList.add(ruleAttrCat.getRuleGroupName());
		}
		stringQuery.append(" order by ra.creationTime desc");
		List<RuleAttributeCategory> ruleAttrCatList = fetchWithHQL(stringQuery.toString(), parameterList);
		return ruleAttrCatList;
	}

	@Override
	public int deleteRulesAttrMap(int id) throws Exception {
		List<Integer> paramListDelete = new ArrayList<Integer>();
		paramListDelete.add(id);
		// Native SQL delete of every mapping row for the given category id; the int returned is
		// whatever executeSQLQuery reports for the statement.
		return executeSQLQuery("DELETE FROM TT_RULES_ATTR_MAP where RULES_ATTR_CAT_UID=?",paramListDelete);
		}
	
	}
