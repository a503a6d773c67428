/*
 * Declares lookups of EnumModel rows by column name, optionally narrowed by an integer code.
 */
package com.tt.ts.common.enums.dao;

import com.tt.ts.common.enums.model.EnumModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface EnumDao {
	public List<EnumModel> getEnumList(String columnName) throws Exception;
	public List<EnumModel> getEnumList(String columnName, Integer val) throws Exception;
}
