/*
 * Attaches stored audit history to each airline in a list. For every airline it loads the
 * sub-history rows by content id, removes one trailing comma from each row's updated info, and
 * stores the rows on the airline. The airlines returned are the same objects that were passed in,
 * now changed, collected in a new list.
 */
package com.tt.ts.excel.history.airline.service;

import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.excel.history.airline.dao.AirlineHistoryDao;
import com.tt.ts.excel.history.airline.model.AirlineSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AirlineHistoryService {

	@Autowired
	AirlineHistoryDao airlineHistoryDao;

	/**
	 * This Method will populate the audit history for the given Airlines
	 */
	public List<AirlineModel> populateAuditHistory(List<AirlineModel> airlineList) throws Exception {
		List<AirlineModel> finalAirlineHistory = new ArrayList<>();
		if (airlineList != null) {
			for (AirlineModel airlineModel : airlineList) {
				List<AirlineSubHistoryModel> airlineHistory = airlineHistoryDao
						.getAirlineSubHistory(airlineModel.getContentId());

				for (AirlineSubHistoryModel airlineSubHistoryModel : airlineHistory) {

					if (airlineSubHistoryModel.getUpdatedInfo() != null
							&& !airlineSubHistoryModel.getUpdatedInfo().isEmpty()) {
						// Only one trailing comma is removed, so "code,name," becomes "code,name"
						// but "a,," becomes "a,".
						if (airlineSubHistoryModel.getUpdatedInfo().endsWith(",")) {
							airlineSubHistoryModel.setUpdatedInfo(airlineSubHistoryModel.getUpdatedInfo().substring(0,
									airlineSubHistoryModel.getUpdatedInfo().length() - 1));
						}
					}
				}

				airlineModel.setAirlinesSubHistory(airlineHistory);
				finalAirlineHistory.add(airlineModel);
			}

			return finalAirlineHistory;
		} else {
			// A null input list gives an empty list, never null.
			return finalAirlineHistory;
		}

	}
}
