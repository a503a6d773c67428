/*
 * Builds an HQL query over the flight tag history model and runs it through the inherited generic
 * fetchWithHQL helper.
 */
package com.tt.ts.excel.history.flighttag.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.flighttag.model.FlightTagSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class FlightTagHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements FlightTagHistoryDao {

	@Override
	public List<FlightTagSubHistoryModel> getFlightTagSubHistory(int contentId) throws Exception {
		
		String searchQuery = "from FlightTagSubHistoryModel am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		// A contentId of 0 adds no condition and returns all rows; any other value is bound as the
		// single positional parameter.
		if (contentId != 0) {
			searchQuery += "and am.contentId = ?";
			parameterList.add(contentId);
		}
		
		return fetchWithHQL(searchQuery, parameterList);
	}

}
