/*
 * A Spring component that passes each key/value call straight to the injected KeyValuesDao with no
 * logic of its own, so DAO exceptions reach the service layer unchanged.
 */
package com.tt.nc.keyValues.manager;

import com.tt.nc.keyValues.dao.KeyValuesDao;
import com.tt.nc.keyValues.model.AdminKeyValuesModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KeyValuesManager {

	
	@Autowired
	KeyValuesDao keyValuesDao;
	
	public List<AdminKeyValuesModel> getKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception{
		return keyValuesDao.getKeyValues(keyValuesModel);
	}
	
	public long getTotalKeyValuesSearchCount(AdminKeyValuesModel keyValuesModel) throws Exception {

		return keyValuesDao.getTotalKeyValuesSearchCount(keyValuesModel);
	}
	
	public int saveKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception {

		return keyValuesDao.saveKeyValues(keyValuesModel);
	}
	
	/**
	 * The DAO reads the first argument as the column name and the second as the value to look for.
	 */
	public boolean checkUniqueColumn(String key, String value) throws Exception {
		return keyValuesDao.checkUniqueColumn(key, value);
	}
	
	public void updateKeyValues(AdminKeyValuesModel keyValuesModel) throws Exception {

		keyValuesDao.updateKeyValues(keyValuesModel);
	}
	
}
