/*
 * Declares the lookup of audit sub-history rows for one blacked-out flight id.
 */
package com.tt.ts.excel.history.blacklistflight.dao;

import com.tt.ts.excel.history.blacklistflight.model.BlackListFlightSubHistory;

import java.util.List;

public interface BlackListFlightHistoryDao {

	List<BlackListFlightSubHistory> getBlackListFlightSubHistory(int blackOutFlightId)throws Exception;

}
