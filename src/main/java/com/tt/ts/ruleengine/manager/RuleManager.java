package com.tt.ts.ruleengine.manager;

import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.ruleengine.dao.RuleDao;
import com.tt.ts.ruleengine.dao.RuleDaoImpl;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.model.farerule.FareRuleAirlineModal;
import com.tt.ts.ruleengine.model.farerule.FareRuleCountryModel;
import com.tt.ts.ruleengine.model.farerule.FareRuleMasterModel;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Bean name is "RuleManager". The package-private constructor builds RuleDaoImpl directly, so the
 * DAO is not a Spring-managed bean and cannot be swapped through configuration.
 */
@Component("RuleManager")
public class RuleManager {

	RuleDao ruleDao = null;

	RuleManager() {
		ruleDao = new RuleDaoImpl();
	}

	/**
	 * This method is use for save and Update a Rule and attributes Set.
	 *
	 */
	public Rules saveUpdateRule(Rules rules) throws Exception {

		return ruleDao.saveUpdateRules(rules);
	}

	/**
	 * This method is use for retrive rule Object From DataBase on the Basics of
	 * HQL
	 *
	 */
	public List<Rules> getRulesByHql(String hql, List<Object> paramList) throws Exception {

		// The HQL and parameters are passed as given. No checking happens here, so callers must
		// supply parameters in the order the query binds them.
		return ruleDao.getRulesByHql(hql, paramList);
	}

	/**
	 * This method is use for retrive rule Object From DataBase on the Basics of id
	 *
	 */

	public Rules fetchRuleByid(Integer id) throws Exception {
		return ruleDao.fetchRuleByid(id);
	}

	/**
	 * This method is use for deleting data from child table..
	 *
	 */

	public void deleteRuleChildTableListItem(Integer ruleUid) throws Exception {

		ruleDao.deleteChildTableList(ruleUid);
	}

	/**
	 * This method is use for retrive rule List From DataBase on the Basics Rule
	 * Object
	 *
	 */

	public List<Rules> searchRulesList(Rules rules) throws Exception {
		return ruleDao.searchRulesList(rules);
	}

	/**
	 * The method is use check searchRuleListForDuplicate rule from Object
	 *
	 */

	public List<Rules> searchRuleListForDuplicate(Rules rules) throws Exception {
		return ruleDao.searchRuleListForDuplicate(rules);
	}

	/**
	 * 
	 * The method is use check getTotalRulesCount
	 *
	 */

	public long getTotalRulesSearchCount(Rules rules) throws Exception {
		// Returns a primitive long, unlike getFareRuleMasterSearchCount which returns Long. If the
		// DAO hands back a boxed null, unboxing here throws NullPointerException.
		return ruleDao.getTotalRulesCount(rules);
	}

	public int savefareRuleMaster(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		return ruleDao.savefareRuleMaster(fareRuleMasterModel);
	}

	public List<FareRuleMasterModel> searchFareRuleMaster(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		return ruleDao.searchFareRule(fareRuleMasterModel);
	}

	public Long getFareRuleMasterSearchCount(FareRuleMasterModel fareRuleMasterModel) throws Exception {
		return ruleDao.getTotalfareMasterCount(fareRuleMasterModel);
	}

	public List<FareRuleCountryModel> fetchFareRuleCountry(int fareRuleId) throws Exception {
		// Maps to the DAO's fetchFareMasterCountry, keyed by the fare rule id.
		return ruleDao.fetchFareMasterCountry(fareRuleId);
	}

	public List<FareRuleAirlineModal> fetchFareRuleAirlie(int fareRuleId) throws Exception {
		// Maps to the DAO's fetchFareMasterAirline, keyed by the fare rule id.
		return ruleDao.fetchFareMasterAirline(fareRuleId);
	}

	public void deleteAndUpdateChildFareRule(FareRuleMasterModel fareRuleMasterModelOld) throws Exception {
		ruleDao.deleteAndUpdateChildFareRule(fareRuleMasterModelOld);
	}

	public List<FareRuleMasterModel> getRulseBySupplierId(String hql, List<Object> paramList) throws Exception {
		return ruleDao.getRulseBySupplierId(hql, paramList);
	}

	public List<AirlineModel> fetchAirlineByairId(String airIds) throws Exception {
		// airIds is one String handed over as is. Its expected format is whatever
		// fetchFareMasterAirlineName parses.
		return ruleDao.fetchFareMasterAirlineName(airIds);
	}
}
