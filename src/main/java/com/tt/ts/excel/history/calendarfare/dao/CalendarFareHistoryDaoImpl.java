/*
 * Spring repository that fetches CalendarFareSubHistory rows with HQL, matching the argument
 * against countryPccId.
 */
package com.tt.ts.excel.history.calendarfare.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.calendarfare.model.CalendarFareSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class CalendarFareHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements CalendarFareHistoryDao {

	@Override
	public List<CalendarFareSubHistory> getCalendarFareSubHistory(int countryPccId) throws Exception {

		// The 1=1 lets an optional condition be appended with "and" whether or not a filter
		// follows.
		String searchQuery = "from CalendarFareSubHistory am where 1=1";

		List<Object> parameterList = new ArrayList<Object>();

		// Zero means no filter, so every row is requested.
		if (countryPccId != 0) {
			searchQuery += "and am.countryPccId = ?";
			parameterList.add(countryPccId);
		}
		return fetchWithHQL(searchQuery, parameterList);
	}

}
