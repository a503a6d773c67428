/*
 * Declares the department queries: a filtered and paged search, a full listing, an exact-name
 * existence check, and a count that uses the same filters as the search.
 */
package com.tt.ts.department.dao;

import com.tt.ts.department.model.DepartmentModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface DepartmentDao {

	List<DepartmentModel>searchDepartment(DepartmentModel departmentModel) throws Exception;
	
	List<DepartmentModel> fetchDepartment() throws Exception;
	
	boolean checkDuplicateDept(String colValue) throws Exception;
	
	long getTotalDepartmentCount(DepartmentModel department) throws Exception;
}
