/*
 * Wraps the common rule DAO's HQL lookup of string values in a read-write Spring transaction.
 */
package com.tt.ts.ruleengine.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.ruleengine.dao.CommonRuleDao;
import com.tt.ts.ruleengine.dao.CommonRuleDaoImpl;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Propagation REQUIRED makes each public method join a running transaction or start a new one.
 */
@Repository
@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
public class CommonRuleManager {

	CommonRuleDao commonRuleDao = null;

	public CommonRuleManager() {
		commonRuleDao = new CommonRuleDaoImpl();
	}

	public List<String> getEnumValus(String hql) {
		// Stays null when the DAO throws. The exception is logged through TTLog and null is
		// returned, so callers must handle null as well as an empty list.
		List<String> CountryList = null;
		try {
			CountryList = commonRuleDao.getEnumValus(hql);
		} catch (Exception e) {
			TTLog.printStackTrace(0, e);
		}
		return CountryList;
	}
}
