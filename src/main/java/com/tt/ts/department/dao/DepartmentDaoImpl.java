/*
 * Runs the department queries as HQL through the inherited GenericDAOImpl helpers. Search and
 * count build the same WHERE clause step by step. Each filter adds a positional ? and pushes its
 * value onto the parameter list in the same order, so the count can size the pages the search
 * returns. A null filter model limits both queries to active, approved departments.
 */
package com.tt.ts.department.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.department.model.DepartmentModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DepartmentDaoImpl extends GenericDAOImpl<Object, Long> implements DepartmentDao {

	@Override
	public List<DepartmentModel> searchDepartment(DepartmentModel departmentModel) throws Exception {
		List<DepartmentModel>resultList;
		List<Object> parameterList = new ArrayList<Object>();
		String query = "from DepartmentModel dp where 1=1";
		if (departmentModel != null && departmentModel.getDepartment() != null
				&& !departmentModel.getDepartment().isEmpty()) {
			query += " and  dp.department LIKE ?";
			// The value is trimmed and wrapped in wildcards, so " Sales " becomes "%Sales%" and
			// matches "Field Sales". The empty check runs before trimming, so a value of only
			// spaces becomes "%%" and matches every name.
			parameterList.add("%" + departmentModel.getDepartment().trim() + "%");
		}
		// User type 2 sees only departments whose approvalUserId is its own.
		if(departmentModel != null && departmentModel.getUserType() != null && departmentModel.getUserType() == 2) {
			query +=  " AND dp.approvalUserId=?";
			parameterList.add(departmentModel.getApprovalUserId());
		}
		if(departmentModel == null) {
			query +=  " and dp.status=1 and dp.approvalStatus=1 ";
		}
		// A status of 0 or more selects that exact status. A status of -1 instead excludes rows
		// whose status is -1. Any other negative status, or null, adds no status filter.
		if(departmentModel !=null && departmentModel.getStatus() !=null &&
				departmentModel.getStatus() >-1) {
			query += " and dp.status=?";
			parameterList.add(departmentModel.getStatus());
		}
		if (departmentModel != null && departmentModel.getStatus() != null
				&& departmentModel.getStatus() == -1) {
			query += " AND dp.status != ?";
			parameterList.add(departmentModel.getStatus());
		}
		query += " order by dp.department, dp.lastModTime desc";
		// Paging applies only when both the page number and the page size are positive; otherwise
		// every matching row is returned.
		if (departmentModel != null && departmentModel.getPageNumber() > 0
				&& departmentModel.getMaxRecordPerPage() > 0) {
			resultList = this.getPaginatedDataWithHQL(departmentModel.getPageNumber(),
					departmentModel.getMaxRecordPerPage(), query, parameterList);
		} else {
			resultList = this.fetchWithHQL(query, parameterList);
		}
		
		return resultList;
	}

	@Override
	public List<DepartmentModel> fetchDepartment() throws Exception {
		return this.fetch(DepartmentModel.class);
	}

	
	
	@Override
	public boolean checkDuplicateDept(String colValue) throws Exception {
		// Becomes true when at least one department has exactly this name, so a true result means
		// the name is already taken.
		boolean unique=false;
		String query = "FROM DepartmentModel dpt WHERE dpt.department = ?";
		List<Object> paraList = new ArrayList<Object>();
		paraList.add(colValue);
		List<DepartmentModel> departmentModels = this.fetchWithHQL(query, paraList);
		if(departmentModels !=null && !departmentModels.isEmpty()) {
			unique = true;
		}
		return unique;
	}

	@Override
	public long getTotalDepartmentCount(DepartmentModel departmentModel) throws Exception {
		
		List<Object> parameterList = new ArrayList<Object>();
		// Mirrors searchDepartment's filters clause for clause, without ordering or paging. A
		// change to one set of filters must be made in both, or the page counts will disagree with
		// the results.
		String query = " SELECT count(dp) from DepartmentModel dp where 1=1 ";
		if (departmentModel != null && departmentModel.getDepartment() != null
				&& !departmentModel.getDepartment().isEmpty()) {
			query += " and  dp.department LIKE ?";
			parameterList.add("%" + departmentModel.getDepartment().trim() + "%");
		}
		if(departmentModel != null && departmentModel.getUserType() != null && departmentModel.getUserType() == 2) {
			query +=  " AND dp.approvalUserId=?";
			parameterList.add(departmentModel.getApprovalUserId());
		}
		if(departmentModel == null) {
			query +=  " and dp.status=1 and dp.approvalStatus=1 ";
		}
		if(departmentModel !=null && departmentModel.getStatus() !=null &&
				departmentModel.getStatus() >-1) {
			query += " and dp.status=?";
			parameterList.add(departmentModel.getStatus());
		}
		if (departmentModel != null && departmentModel.getStatus() != null
				&& departmentModel.getStatus() == -1) {
			query += " AND dp.status != ?";
			parameterList.add(departmentModel.getStatus());
		}
		
		return this.fetchHQLCount(query, parameterList);
	}

}
