/*
 * Declares the single lookup that loads audit sub-history rows for one airport id.
 */
package com.tt.ts.excel.history.airport.dao;

import com.tt.ts.excel.history.airport.model.AirportSubHistoryModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AirportHistoryDao {

	List<AirportSubHistoryModel> getAirportSubHistory(int airportId) throws Exception;

}
