/*
 * Contract for loading deal code audit history rows, optionally filtered to a single deal id.
 */
package com.tt.ts.excel.history.dealcode.dao;

import com.tt.ts.excel.history.dealcode.model.DealCodeSubHistory;

import java.util.List;

public interface DealCodeHistoryDao {

	List<DealCodeSubHistory> getDealCodeSubHistory(int dealId) throws Exception;


}
