/*
 * Declares the lookup of rules sub-history rows by rule id, implemented by RuleHistoryDaoImpl.
 */
package com.tt.ts.excel.history.rules.dao;

import com.tt.ts.excel.history.rules.model.RulesSubHistoryModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RuleHistoryDao {
	
	List<RulesSubHistoryModel> getRuleSubHistory(int txnpolicyId) throws Exception;

}
