/*
 * Loads blacklisted-flight audit sub-history rows by passing an HQL string and its positional
 * parameter list to the inherited fetchWithHQL.
 */
package com.tt.ts.excel.history.blacklistflight.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.blacklistflight.model.BlackListFlightSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class BlackListFlightHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements BlackListFlightHistoryDao {

	@Override
	public List<BlackListFlightSubHistory> getBlackListFlightSubHistory(int blackOutFlightId) throws Exception {
		String searchQuery = "from BlackListFlightSubHistory am where 1=1";
		List<Object> parameterList = new ArrayList<>();
		// A blackOutFlightId of 0 adds no filter, so every row of the blacklist flight history
		// entity is selected.
		if (blackOutFlightId != 0) {
			searchQuery += "and am.blackOutFlightId = ?";
			parameterList.add(blackOutFlightId);
		}
		return fetchWithHQL(searchQuery, parameterList);
	}

}
