/*
 * Delegates terms and conditions master work to a DAO it creates itself. That covers saving,
 * counting, searching, updating, fetching by id, save-or-update, the child delete-and-update,
 * lookup by country and listing branch rows. Every method returns or throws exactly what its DAO
 * call does.
 */
package com.tt.ts.ruleengine.manager;

import com.tt.ts.ruleengine.dao.RuleTermConditionDao;
import com.tt.ts.ruleengine.dao.RuleTermConditionDaoImpl;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionBranchModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionMasterModel;

import java.util.List;

import org.springframework.stereotype.Component;

@Component("RuleTermConditionManager")
public class RuleTermConditionManager {

	/**
	 * The constructor assigns this to a new RuleTermConditionDaoImpl instead of Spring wiring it.
	 */
	RuleTermConditionDao ruleTermConditionDao = null;

	/**
	 * Package-private; Spring can still create the bean through it, but code outside this package
	 * cannot call new on it.
	 */
	RuleTermConditionManager() {
		ruleTermConditionDao = new RuleTermConditionDaoImpl();
	}

	public int saveRuleTermCondtionMaster(RuleTermConditionMasterModel ruleTermConditionMasterModel) throws Exception {
		return ruleTermConditionDao.saveRuleTermCondtionMaster(ruleTermConditionMasterModel);
	}

	/**
	 * Takes the same model type as searchRuleTermConditionMaster, so one criteria object can drive
	 * both the count and the search.
	 */
	public Long getRuleTermConditionMasterSearchCount(RuleTermConditionMasterModel conditionMasterModel)
			throws Exception {
		return ruleTermConditionDao.getTotalRuleTermConditionMasterCount(conditionMasterModel);
	}

	public List<RuleTermConditionMasterModel> searchRuleTermConditionMaster(
			RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		return ruleTermConditionDao.searchRuleTermConditionMaster(conditionMasterModel);
	}

	/**
	 * Returns nothing, unlike saveUpdateRuleTermCondition below, which hands back the model the
	 * DAO returns.
	 */
	public void updateRuleTermCondition(RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		ruleTermConditionDao.updateRuleTermCondition(conditionMasterModel);
	}

	public RuleTermConditionMasterModel fetchRuleTermConditonByid(Integer id) throws Exception {
		return ruleTermConditionDao.fetchRuleTermConditonByid(id);
	}

	public RuleTermConditionMasterModel saveUpdateRuleTermCondition(
			RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		return ruleTermConditionDao.saveUpdateRuleTermCondition(conditionMasterModel);
	}

	/**
	 * Hands the whole master model to the DAO's deleteAndUpdateChildRuleTermCondition in one call.
	 */
	public void deleteAndUpdateChildRuleTermCondition(RuleTermConditionMasterModel fareRuleMasterModelOld)
			throws Exception {
		ruleTermConditionDao.deleteAndUpdateChildRuleTermCondition(fareRuleMasterModelOld);
	}

	public List<RuleTermConditionMasterModel> getTermAndConditionByCountry(
			RuleTermConditionMasterModel ruleTermConditionMasterModel) throws Exception {
		return ruleTermConditionDao.getTermAndConditionByCountry(ruleTermConditionMasterModel);
	}

	/**
	 * Returns branch rows for the given master model, not master rows.
	 */
	public List<RuleTermConditionBranchModel> fetchRuleTermBranchList(
			RuleTermConditionMasterModel conditionMasterModel) throws Exception {
		return ruleTermConditionDao.fetchRuleTermBranchList(conditionMasterModel);
	}
}
