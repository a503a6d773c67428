/*
 * Builds an HQL query over UCCFSubHistory and runs it through the inherited fetchWithHQL, adding a
 * uccfId filter with one bound parameter only when an id is given.
 */
package com.tt.ts.excel.history.uccf.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.uccf.model.UCCFSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UCCFHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements UCCFHistoryDao {

	@Override
	public List<UCCFSubHistory> getUccfSubHistory(int uccfId) throws Exception {
		String searchQuery = "from UCCFSubHistory am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// A uccfId of zero adds no filter, so the query then returns every UCCF history row.
		if (uccfId != 0) {
			searchQuery += "and am.uccfId = ?";
			parameterList.add(uccfId);
		}

		List<UCCFSubHistory> uccfSubHistoryList = fetchWithHQL(searchQuery, parameterList);
		return uccfSubHistoryList;
	}
}
