/*
 * Builds an HQL query over RulesSubHistoryModel and runs it through the inherited fetchWithHQL,
 * adding a rulesUid filter with one bound parameter only when an id is given.
 */
package com.tt.ts.excel.history.rules.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RuleHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements RuleHistoryDao {


	@Override
	public List<RulesSubHistoryModel> getRuleSubHistory(int rulesUid) throws Exception {
		String searchQuery = "from RulesSubHistoryModel am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// A rulesUid of zero adds no filter, so the query then returns every rules history row.
		if (rulesUid != 0) {
			searchQuery += "and am.rulesUid = ?";
			parameterList.add(rulesUid);
		}

		List<RulesSubHistoryModel> ruleHistoryList = fetchWithHQL(searchQuery, parameterList);
		return ruleHistoryList;
	
	}

}
