/*
 * Declares a lookup of BspSubHistory audit rows by commission id.
 */
package com.tt.ts.excel.history.bsp.dao;

import com.tt.ts.excel.history.bsp.model.BspSubHistory;

import java.util.List;

public interface BspHistoryDao {

	public List<BspSubHistory> getBspSubHistory(int commissionId) throws Exception;

}
