/*
 * Declares the designation lookups: filtered search with optional paging, a count using the same
 * filters, a list of active approved designations, and an exact-name existence check.
 */
package com.tt.ts.designation.dao;

import com.tt.ts.designation.model.DesignationModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface DesignationDao {
	
	List<DesignationModel> searchDesignation(DesignationModel designationModel) throws Exception;
	
	List<DesignationModel> fetchDesignation() throws Exception;
	
	boolean checkDuplicate(String colvalue) throws Exception;

	long getTotalDesignationCount(DesignationModel designationModel) throws Exception;
}
