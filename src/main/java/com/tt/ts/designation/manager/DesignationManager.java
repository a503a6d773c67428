/*
 * A Spring component that forwards each designation call unchanged to the injected DesignationDao.
 * It adds no checks or error handling of its own, so exceptions from the DAO reach the caller.
 */
package com.tt.ts.designation.manager;

import com.tt.ts.designation.dao.DesignationDao;
import com.tt.ts.designation.model.DesignationModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DesignationManager {
	
	@Autowired
	DesignationDao designationDao;
	
	public List<DesignationModel> searchDesignation(DesignationModel designationModel) throws Exception {
		return designationDao.searchDesignation(designationModel);
	}
	
	public List<DesignationModel> fetchDesignation() throws Exception {
		return designationDao.fetchDesignation();
	}
	
	public boolean checkDuplicate (String colvalue) throws Exception{
		return designationDao.checkDuplicate(colvalue);
	}

	/**
	 * Only the name differs from the DAO's getTotalDesignationCount; the argument and the result
	 * pass straight through.
	 */
	public long getTotalDesignationSearchCount(DesignationModel designationModel) throws Exception {
		return designationDao.getTotalDesignationCount(designationModel);
	}
}
