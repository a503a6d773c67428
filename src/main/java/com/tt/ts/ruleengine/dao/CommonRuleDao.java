/*
 * Declares a single lookup that runs caller-supplied HQL and returns the resulting strings.
 */
package com.tt.ts.ruleengine.dao;

import java.util.List;

public interface CommonRuleDao {
	List<String> getEnumValus(String hql);

}
