/*
 * Declares the persistence operations for terms-and-conditions masters: saving, updating and
 * fetching by id, a search with a matching count, replacing child rows, and lookups of branch rows
 * and of masters by country. Each operation takes or returns the master model and may throw any
 * Exception.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionBranchModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionMasterModel;

import java.util.List;

public interface RuleTermConditionDao {

	public int saveRuleTermCondtionMaster(RuleTermConditionMasterModel ruleTermCondition) throws Exception;

	/**
	 * Takes the same filter model as searchRuleTermConditionMaster.
	 */
	public Long getTotalRuleTermConditionMasterCount(RuleTermConditionMasterModel ruleTermCondition) throws Exception;
	
	public List<RuleTermConditionMasterModel> searchRuleTermConditionMaster(RuleTermConditionMasterModel ruleTermCondition) throws Exception;
	
	public void updateRuleTermCondition(RuleTermConditionMasterModel ruleTermCondition) throws Exception;

	public RuleTermConditionMasterModel fetchRuleTermConditonByid(int ruleTermId) throws Exception;
	
	public RuleTermConditionMasterModel saveUpdateRuleTermCondition(RuleTermConditionMasterModel ruleTermCondition) throws Exception;
	
	public void deleteAndUpdateChildRuleTermCondition(RuleTermConditionMasterModel ruleTermCondition) throws Exception;

	public List<RuleTermConditionBranchModel> fetchRuleTermBranchList(RuleTermConditionMasterModel ruleTermCondition) throws Exception;

	public List<RuleTermConditionMasterModel> getTermAndConditionByCountry(RuleTermConditionMasterModel ruleTermCondition) throws Exception;

}
