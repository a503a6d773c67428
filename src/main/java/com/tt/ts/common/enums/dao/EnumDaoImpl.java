/*
 * Runs HQL queries through the inherited fetchWithHQL, binding each positional placeholder from a
 * list in the order the values are added.
 */
package com.tt.ts.common.enums.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.enums.model.EnumModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class EnumDaoImpl extends GenericDAOImpl<EnumModel, Serializable> implements EnumDao {

	@Override
	public List<EnumModel> getEnumList(String columnName, Integer val) throws Exception {
		// Declared as a list of Object because it carries both the String column name and the
		// Integer code, added in the order of the two placeholders.
		List<Object> parameterList = new ArrayList<>();
		String enumQuery = "from EnumModel em where em.columnName=? and em.intCode = ?";
		parameterList.add(columnName);
		parameterList.add(val);
		List<EnumModel> list = fetchWithHQL(enumQuery,parameterList);
		return list;
	}

	@Override
	public List<EnumModel> getEnumList(String columnName) throws Exception {
		// The rows are returned without further filtering, so any number of them may match one
		// column name.
		List<String> parameterList = new ArrayList<>();
		String enumQuery = "from EnumModel em where em.columnName=?";
		parameterList.add(columnName);
		List<EnumModel> list = fetchWithHQL(enumQuery,parameterList);
		return list;
	}
}
