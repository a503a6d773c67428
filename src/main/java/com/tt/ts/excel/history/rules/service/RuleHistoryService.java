/*
 * Attaches audit history to each rule. For each rule it fetches the history rows for its rulesUid,
 * drops one trailing comma from each row's updated info, and sets the rows on the rule.
 */
package com.tt.ts.excel.history.rules.service;

import com.tt.ts.excel.history.rules.dao.RuleHistoryDao;
import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;
import com.tt.ts.ruleengine.model.Rules;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RuleHistoryService {

	@Autowired
	RuleHistoryDao ruleHistoryDao;

	public List<Rules> populatedRulesAuditHistory(List<Rules> rulesList) throws Exception {
		List<Rules> finalRulesHistory = new ArrayList<Rules>();
		// A null input gives an empty list; otherwise the result holds the same Rules objects, in
		// input order, now carrying their history.
		if (rulesList != null) {
			for (Rules rules : rulesList) {
				List<RulesSubHistoryModel> subHistoryRuleList = ruleHistoryDao.getRuleSubHistory(rules.getRulesUid());

				for (RulesSubHistoryModel rulesHistory : subHistoryRuleList) {
					String updatedInfo = null;
					// Edits the row in place and drops only one comma: "a,b," becomes "a,b", and
					// "a,," becomes "a,".
					if ((null != rulesHistory.getUpdatedInfo()) && (!rulesHistory.getUpdatedInfo().isEmpty())
							&& (rulesHistory.getUpdatedInfo().endsWith(","))) {
						updatedInfo = rulesHistory.getUpdatedInfo();
						updatedInfo = updatedInfo.substring(0,
								updatedInfo.length() - 1);
						rulesHistory.setUpdatedInfo(updatedInfo);
					}
				}
				rules.setRulesSubHistoryModel(subHistoryRuleList);
				finalRulesHistory.add(rules);
			}
			return finalRulesHistory;
		}
		return finalRulesHistory;

	}
}
