/*
 * Declares the data-access contract for key/value records: a filtered search with optional paging,
 * a count for the same search, an insert that returns an int id, an existence check by column, and
 * an update.
 */
package com.tt.nc.keyValues.dao;

import com.tt.nc.keyValues.model.AdminKeyValuesModel;

import java.util.List;

public interface KeyValuesDao {
	
	List<AdminKeyValuesModel> getKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception;
	
	long getTotalKeyValuesSearchCount(AdminKeyValuesModel keyValuesModel) throws Exception;
	
	int saveKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception;

	boolean checkUniqueColumn(String key, String value) throws Exception;

	void updateKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception;

}
