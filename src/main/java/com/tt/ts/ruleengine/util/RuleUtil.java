package com.tt.ts.ruleengine.util;

import com.tt.nc.common.util.TTLog;

/**
 * This class contains HQL query helper methods
 * for the rule engine
 * 
 *
 */
public class RuleUtil {

	/**
	 * returns HQL query for active attribute categories of a rule group
	 */
	public static String attrCatQueryByName() {
		String hqlQuery = null;
		try {
			// The single ? is bound to the rule group name; only categories with status 1 are
			// returned.
			hqlQuery = "from RuleAttributeCategory attr where  attr.ruleGroupName = ? and attr.status=1 ";
		} catch (Exception ex1) {
			TTLog.error(19, ex1);
		}
		return hqlQuery;
	}

	/**
	 * returns HQL query string as per given parameter condition
	 * 
	 * @param entityName =entity name
	 * @param attrName   =field name of entity
	 */
	public static String preparedQueryForAttrValue(String entityName, String attrName) {
		StringBuilder hqlQuery = new StringBuilder();
		try {
			hqlQuery.append(new StringBuilder("select distinct e.").append(attrName).append(" from ").append(entityName)
					.append(" e where e.status=1 ").toString());
			// CorporateModel and GDSDealCodeModel, matched without case, skip the approvalStatus
			// filter; every other entity must also have approvalStatus 1.
			if (!entityName.equalsIgnoreCase("CorporateModel") && !entityName.equalsIgnoreCase("GDSDealCodeModel")) {
				hqlQuery.append("and e.approvalStatus=1 ");
			}
			hqlQuery.append(new StringBuilder("order by e.").append(attrName).toString());
		} catch (Exception ex) {
			TTLog.error(19, ex);
		}
		return hqlQuery.toString();
	}

	/**
	 * returns HQL query selecting the attribute name of a rule attribute mapping
	 */
	public static String getRefferedAttrByAttrMapUid() {
		String hqlQuery = null;
		try {
			// The ? is bound to the mapping uid; one attribute name is returned per matching row.
			hqlQuery = "select attr.attributeName from RuleAttributeMapping attr where attr.rulesAttrUid = ?";
		} catch (Exception ex1) {
			TTLog.error(19, ex1);
		}
		return hqlQuery;
	}

}
