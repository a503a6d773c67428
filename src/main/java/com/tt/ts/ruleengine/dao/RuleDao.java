/*
 * Declares data access for rules and fare rules. It covers saving and loading rules, HQL-driven
 * rule lookups, paged rule searches with totals and duplicate checks, and clearing a rule's child
 * rows. It also covers saving, searching and counting fare rule masters and fetching their country
 * and airline children by system id. Finally it replaces child fare rules, looks up masters by
 * supplier id and fetches airline records for a string of airline ids.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.ruleengine.model.Rules;
import com.tt.ts.ruleengine.model.farerule.FareRuleAirlineModal;
import com.tt.ts.ruleengine.model.farerule.FareRuleCountryModel;
import com.tt.ts.ruleengine.model.farerule.FareRuleMasterModel;

import java.util.List;

public interface RuleDao {

	Rules saveUpdateRules(Rules rule) throws Exception;

	List<Rules> getRulesByHql(String hql, List<Object> paramList) throws Exception;

	Rules fetchRuleByid(int id) throws Exception;

	void deleteChildTableList(Integer id)throws Exception;

	List<Rules> searchRulesList(Rules rules) throws Exception;

	List<Rules> searchRuleListForDuplicate(Rules rules) throws Exception;

	long getTotalRulesCount(Rules rules) throws Exception;

	public int savefareRuleMaster(FareRuleMasterModel ruleMasterModel)throws Exception;

	public List<FareRuleMasterModel> searchFareRule(FareRuleMasterModel masterModel)throws Exception;

	public Long getTotalfareMasterCount(FareRuleMasterModel masterModel)throws Exception;

	public List<FareRuleCountryModel> fetchFareMasterCountry(int systemId)throws Exception;

	public List<FareRuleAirlineModal> fetchFareMasterAirline(int systemId)throws Exception;
	
	public void deleteAndUpdateChildFareRule(FareRuleMasterModel masterModel) throws Exception;
	
	public List<FareRuleMasterModel> getRulseBySupplierId(String supplierId, List<Object> parameterList) throws Exception;
	
	List<AirlineModel> fetchFareMasterAirlineName(String airlineIds)throws Exception;
}
