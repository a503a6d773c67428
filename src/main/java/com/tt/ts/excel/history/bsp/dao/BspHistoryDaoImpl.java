/*
 * Spring repository that fetches BspSubHistory rows through the inherited fetchWithHQL, filtered
 * by commission id unless that id is zero.
 */
package com.tt.ts.excel.history.bsp.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.bsp.model.BspSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class BspHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements BspHistoryDao {

	@Override
	public List<BspSubHistory> getBspSubHistory(int commissionId) throws Exception {
		
		String searchQuery = "from BspSubHistory am where 1=1";

		List<Object> parameterList = new ArrayList<Object>();

		// A commissionId of 0 adds no condition, so all rows are requested.
		if (commissionId != 0) {
			searchQuery += "and am.commissionId = ?";
			parameterList.add(commissionId);
		}
		return fetchWithHQL(searchQuery, parameterList);

	}

}
