/*
 * Builds an HQL query over the discount master history entity and runs it through the inherited
 * generic fetchWithHQL helper.
 */
package com.tt.ts.excel.history.discountmaster.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.discountmaster.model.DiscountMasterSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DiscountMasterHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements DiscountMasterHistoryDao {

	@Override
	public List<DiscountMasterSubHistory> getDiscountMasterSubHistory(int discountId) throws Exception {
		
		String searchQuery = "from DiscountMasterSubHistory am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// A discountId of 0 adds no condition, so all history rows are fetched; any other value
		// becomes the single positional parameter.
		if (discountId != 0) {
			searchQuery += "and am.discountId = ?";
			parameterList.add(discountId);
		}
		
		return fetchWithHQL(searchQuery, parameterList);
	}

}
