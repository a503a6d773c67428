/*
 * Declares the lookup of UCCF sub-history rows by UCCF id.
 */
package com.tt.ts.excel.history.uccf.dao;

import com.tt.ts.excel.history.uccf.model.UCCFSubHistory;

import java.util.List;

public interface UCCFHistoryDao {
	
	List<UCCFSubHistory> getUccfSubHistory( int txnpolicyId) throws Exception;

}
