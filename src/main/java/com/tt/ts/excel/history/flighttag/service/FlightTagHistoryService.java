/*
 * Attaches audit history to flight tag models. For each model it loads history rows by content id,
 * removes one trailing comma from each row's updated info and stores the list on the model.
 */
package com.tt.ts.excel.history.flighttag.service;

import com.tt.ts.excel.history.flighttag.dao.FlightTagHistoryDao;
import com.tt.ts.excel.history.flighttag.model.FlightTagSubHistoryModel;
import com.tt.ts.flighttag.model.FlightTagModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FlightTagHistoryService {

	@Autowired
	FlightTagHistoryDao flightTagHistoryDao;

	/**
	 * Returns a new list containing the same input objects, each changed in place; null or empty
	 * input returns an empty list.
	 */
	public List<FlightTagModel> populateAuditHistory(List<FlightTagModel> flightTagList) throws Exception {
		
		List<FlightTagModel> finalFlightTagHistory = new ArrayList<FlightTagModel>();
		if(flightTagList != null) {
			for(FlightTagModel flightTagModel : flightTagList) {
				// A content id of 0 makes the DAO apply no filter, so that model gets every
				// history row.
				List<FlightTagSubHistoryModel> subFlightTagHistory = flightTagHistoryDao.getFlightTagSubHistory(flightTagModel.getContentId());
				for(FlightTagSubHistoryModel flightTagSubHistoryModel : subFlightTagHistory) {
					if(flightTagSubHistoryModel.getUpdatedInfo() != null && !flightTagSubHistoryModel.getUpdatedInfo().isEmpty() ) {
						// Cuts a single trailing comma, e.g. "tag,route," becomes "tag,route" but
						// "a,," becomes "a,".
						if(flightTagSubHistoryModel.getUpdatedInfo().endsWith(",")) {
							flightTagSubHistoryModel.setUpdatedInfo(flightTagSubHistoryModel.getUpdatedInfo().substring(0,flightTagSubHistoryModel.getUpdatedInfo().length()-1));
						}
					}
				}
				// Attaches the trimmed list, so callers see the cleaned text.
				flightTagModel.setFlightTagsSubHistory(subFlightTagHistory);
				finalFlightTagHistory.add(flightTagModel);
			}
			return finalFlightTagHistory;
		}
		else {
			return finalFlightTagHistory;
		}
	}
}
