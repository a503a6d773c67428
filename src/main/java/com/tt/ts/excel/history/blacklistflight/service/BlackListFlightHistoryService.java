/*
 * Attaches audit history to each blacked-out flight in a list. For each flight it loads the
 * sub-history rows by blackOutFlightId, drops one trailing comma from each row's updated info, and
 * sets the rows on the flight model. The flight models are changed in place and returned, in input
 * order, in a new list; a null input gives an empty list.
 */
package com.tt.ts.excel.history.blacklistflight.service;

import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.excel.history.blacklistflight.dao.BlackListFlightHistoryDao;
import com.tt.ts.excel.history.blacklistflight.model.BlackListFlightSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BlackListFlightHistoryService {

	@Autowired
	BlackListFlightHistoryDao blackListFlightHistoryDao;

	/**
	 * This method will Populate the Audit History for the given BlackOutFlights
	 */
	public List<BlackOutFlightModel> populateAuditHistory(List<BlackOutFlightModel> blackOutFlightList)
			throws Exception {

		List<BlackOutFlightModel> finalblackOutFlightHistory = new ArrayList<>();
		if (blackOutFlightList != null) {
			for (BlackOutFlightModel blackOutFlightModel : blackOutFlightList) {
				List<BlackListFlightSubHistory> subBalckHistory = blackListFlightHistoryDao
						.getBlackListFlightSubHistory(blackOutFlightModel.getBlackOutFlightId());
				
				for (BlackListFlightSubHistory blackListFlightSubHistory : subBalckHistory) {

					// The null check must come first, because calling endsWith on a null text
					// would throw.
					if (blackListFlightSubHistory.getUpdatedInfo() != null
							&& !blackListFlightSubHistory.getUpdatedInfo().isEmpty()) {
						// For "route,carrier," the text becomes "route,carrier"; only one comma is
						// removed per row.
						if (blackListFlightSubHistory.getUpdatedInfo().endsWith(",")) {
							blackListFlightSubHistory.setUpdatedInfo(blackListFlightSubHistory.getUpdatedInfo()
									.substring(0, blackListFlightSubHistory.getUpdatedInfo().length() - 1));
						}

					}
				
				}
				

				blackOutFlightModel.setBlackListFlightsSubHistory(subBalckHistory);
				finalblackOutFlightHistory.add(blackOutFlightModel);
			}

			return finalblackOutFlightHistory;
		} else {
			return finalblackOutFlightHistory;
		}
	}
}
