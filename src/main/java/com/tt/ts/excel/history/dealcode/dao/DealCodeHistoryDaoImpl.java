/*
 * Builds an HQL query over the deal code history entity and runs it through the inherited generic
 * fetchWithHQL helper.
 */
package com.tt.ts.excel.history.dealcode.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.dealcode.model.DealCodeSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DealCodeHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements DealCodeHistoryDao {

	@Override
	public List<DealCodeSubHistory> getDealCodeSubHistory(int dealId) throws Exception {
		
		String searchQuery = "from DealCodeSubHistory am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		// A dealId of 0 adds no condition, so every history row is fetched; any other value is
		// bound as the single positional parameter.
		if (dealId != 0) {
			searchQuery += "and am.dealId = ?";
			parameterList.add(dealId);
		}
		
		return fetchWithHQL(searchQuery, parameterList);
	}

}
