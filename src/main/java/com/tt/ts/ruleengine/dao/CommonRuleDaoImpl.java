/*
 * Runs the given HQL with no parameters through the generic DAO base; any failure is logged and
 * yields null instead of an exception, so callers must check for null.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;

import java.util.List;

public class CommonRuleDaoImpl extends GenericDAOImpl<Object, Long> implements CommonRuleDao {

	@Override
	public List<String> getEnumValus(String hql) {
		List<String> enamList = null;
        try {
            enamList = fetchWithHQL(hql, null);
        } catch (Exception e) {
            TTLog.error(0, e);
        }
        return enamList;
	}

}
