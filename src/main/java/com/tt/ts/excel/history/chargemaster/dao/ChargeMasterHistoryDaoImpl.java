/*
 * Spring repository that fetches ChargeMasterSubHistory rows with HQL through the inherited
 * fetchWithHQL.
 */
package com.tt.ts.excel.history.chargemaster.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.chargemaster.model.ChargeMasterSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ChargeMasterHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements ChargeMasterHistoryDao {

	@Override
	public List<ChargeMasterSubHistory> getChargeMasterSubHistory(int chargeId) throws Exception {
		String searchQuery = "from ChargeMasterSubHistory am where 1=1";

		List<Object> parameterList = new ArrayList<Object>();

		// A chargeId of 0 adds no condition, so all rows are requested.
		if (chargeId != 0) {
			// Matches chargeId, which is mapped to column ID rather than the AUDIT_ID key.
			searchQuery += "and am.chargeId = ?";
			parameterList.add(chargeId);
		}
		return fetchWithHQL(searchQuery, parameterList);
	}

}
