/*
 * Passes each department read straight to the injected DepartmentDao and returns its result or
 * exception unchanged. This gives the service one layer for search, listing, name checks and
 * counts.
 */
package com.tt.ts.department.manager;

import com.tt.ts.department.dao.DepartmentDao;
import com.tt.ts.department.model.DepartmentModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DepartmentManager {
	
	@Autowired
	DepartmentDao departmentDao;

	public List<DepartmentModel> searchDepartment(DepartmentModel departmentModel) throws Exception {
		return departmentDao.searchDepartment(departmentModel);
	}

	public List<DepartmentModel> fetchDepartment() throws Exception {
		return departmentDao.fetchDepartment();
	}

	/**
	 * Returns true when the name is already in use, not when it is free.
	 */
	public boolean checkDuplicate(String colValue) throws Exception {
		return departmentDao.checkDuplicateDept(colValue);
	}

	public long getTotalDepartmentSearchCount(DepartmentModel department) throws Exception {
		return departmentDao.getTotalDepartmentCount(department);
	}

}
