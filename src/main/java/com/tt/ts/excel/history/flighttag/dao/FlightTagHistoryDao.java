/*
 * Contract for loading flight tag audit history rows, optionally filtered to a single content id.
 */
package com.tt.ts.excel.history.flighttag.dao;

import com.tt.ts.excel.history.flighttag.model.FlightTagSubHistoryModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface FlightTagHistoryDao {

	List<FlightTagSubHistoryModel> getFlightTagSubHistory(int contentId) throws Exception;

}
