/*
 * Contract for loading discount master audit history rows, optionally filtered to a single
 * discount id.
 */
package com.tt.ts.excel.history.discountmaster.dao;

import com.tt.ts.excel.history.discountmaster.model.DiscountMasterSubHistory;

import java.util.List;

public interface DiscountMasterHistoryDao {

	List<DiscountMasterSubHistory> getDiscountMasterSubHistory(int discountId) throws Exception;

}
