/*
 * Declares a lookup of ChargeMasterSubHistory rows for one charge id; the implementation treats
 * zero as no filter.
 */
package com.tt.ts.excel.history.chargemaster.dao;

import com.tt.ts.excel.history.chargemaster.model.ChargeMasterSubHistory;

import java.util.List;

public interface ChargeMasterHistoryDao {

	public List<ChargeMasterSubHistory> getChargeMasterSubHistory(int chargeId) throws Exception;
	
}
