/*
 * Passes enum lookups straight to the injected EnumDao, with arguments unchanged and its
 * exceptions propagating to the caller.
 */
package com.tt.ts.common.enums.manager;

import com.tt.ts.common.enums.dao.EnumDao;
import com.tt.ts.common.enums.model.EnumModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EnumManager {
	
	/**
	 * Filled in by Spring by type; calling either method before injection hits a null field.
	 */
	@Autowired
	EnumDao enumDao;
	
	public List<EnumModel> getEnumList(String columnName) throws Exception{
		return enumDao.getEnumList(columnName);
	}
	
	public List<EnumModel> getEnumList(String columnName,Integer val) throws Exception{
		return enumDao.getEnumList(columnName, val);
	}

}
