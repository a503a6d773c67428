/*
 * Loads airport audit sub-history rows by passing the HQL string and its positional parameter list
 * to the inherited fetchWithHQL.
 */
package com.tt.ts.excel.history.airport.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.airport.model.AirportSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AirportHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements AirportHistoryDao {

	@Override
	public List<AirportSubHistoryModel> getAirportSubHistory(int airportId) throws Exception {
		String searchQuery = "from AirportSubHistoryModel am where 1=1";
		List<Object> parameterList = new ArrayList<>();
		// An airportId of 0 leaves the query unfiltered, so every airport sub-history row is
		// returned.
		if (airportId != 0) {
			searchQuery += "and am.airportId = ?";
			parameterList.add(airportId);
		}
		return fetchWithHQL(searchQuery, parameterList);
	}

}
