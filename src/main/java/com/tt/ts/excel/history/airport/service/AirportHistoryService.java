/*
 * Fills in the audit history of each airport in a list. For each airport it loads the sub-history
 * rows by airport id, removes one trailing comma from each row's updated info, and sets the rows
 * on the airport. The same airport objects are returned, changed, in a new list; a null input
 * gives an empty list.
 */
package com.tt.ts.excel.history.airport.service;

import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.excel.history.airport.dao.AirportHistoryDao;
import com.tt.ts.excel.history.airport.model.AirportSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AirportHistoryService {

	@Autowired
	AirportHistoryDao airportHistoryDao;

	/**
	 * 
	 * This method will populate the audit history on basis of airportList given
	 * in input
	 */
	public List<AirportModal> populatedAirportAuditHistory(List<AirportModal> airportList) throws Exception {
		List<AirportModal> finalAirportHistory = new ArrayList<>();
		if (airportList != null) {
			for (AirportModal airportModel : airportList) {
				List<AirportSubHistoryModel> subAirportList = airportHistoryDao
						.getAirportSubHistory(airportModel.getAirportId());

				for (AirportSubHistoryModel airportSubHistoryModel : subAirportList) {

					if (airportSubHistoryModel.getUpdatedInfo() != null
							&& !airportSubHistoryModel.getUpdatedInfo().isEmpty()) {
						// Only the last comma is removed, so "terminal,gate," becomes
						// "terminal,gate"; null or empty info is left as it is.
						if (airportSubHistoryModel.getUpdatedInfo().endsWith(",")) {
							airportSubHistoryModel.setUpdatedInfo(airportSubHistoryModel.getUpdatedInfo().substring(0,
									airportSubHistoryModel.getUpdatedInfo().length() - 1));
						}

					}
				}

				airportModel.setAirportsSubHistory(subAirportList);
				finalAirportHistory.add(airportModel);
			}

			return finalAirportHistory;
		} else {
			return finalAirportHistory;
		}
	}
}
