/*
 * Declares data access for cross-selling records: a paged, filtered search and its matching count,
 * saving a record, and three partial updates that change approval data, status only, or product
 * and validity fields.
 */
package com.tt.ts.ruleengine.dao;

import com.tt.ts.ruleengine.model.crossSelling.CrossSellingModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface CrossSellingDAO {

	List<CrossSellingModel> getCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception;

	CrossSellingModel saveCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception;

	Long getCrossSellingSearchCount(CrossSellingModel crossSellingModel) throws Exception;

	void updateCrossSelling(CrossSellingModel crossSellingModel) throws Exception;

	void updateCrossSellingStatus(CrossSellingModel crossSellingModel) throws Exception;

	void editCrossSellingProduct(CrossSellingModel crossSellingModel) throws Exception;
	
}
