/*
 * Attaches audit history to discount master models. For each model it loads history rows by
 * discount id through the DAO, removes one trailing comma from each row's updated info and stores
 * the list on the model.
 */
package com.tt.ts.excel.history.discountmaster.service;

import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.excel.history.discountmaster.dao.DiscountMasterHistoryDao;
import com.tt.ts.excel.history.discountmaster.model.DiscountMasterSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiscountMasterHistoryService {

	@Autowired
	DiscountMasterHistoryDao discountMasterHistoryDao;

	/**
	 * Builds a new list of the same input objects, each mutated in place with its history; null or
	 * empty input yields an empty list.
	 */
	public List<DiscountMasterModel> populateAuditHistory(List<DiscountMasterModel> discountMasterList) throws Exception {
		
		List<DiscountMasterModel> finaldiscountMasterHistory = new ArrayList<DiscountMasterModel>();
		if(discountMasterList != null) {
			for(DiscountMasterModel discountMasterModel : discountMasterList) {
				// A discount id of 0 makes the DAO apply no filter, so that model receives every
				// history row.
				List<DiscountMasterSubHistory> subDiscontHistory = discountMasterHistoryDao.getDiscountMasterSubHistory(discountMasterModel.getDiscountId());
				for(DiscountMasterSubHistory discountMasterSubHistory : subDiscontHistory) {
					if(discountMasterSubHistory.getUpdatedInfo() != null && !discountMasterSubHistory.getUpdatedInfo().isEmpty() ) {
						// Only one comma is cut, e.g. "rate,type," becomes "rate,type" and "x,,"
						// becomes "x,".
						if(discountMasterSubHistory.getUpdatedInfo().endsWith(",")) {
							discountMasterSubHistory.setUpdatedInfo(discountMasterSubHistory.getUpdatedInfo().substring(0,discountMasterSubHistory.getUpdatedInfo().length()-1));
						}
					}
				}
				// The list set here is the one just trimmed, so callers see the cleaned text.
				discountMasterModel.setDiscountMastersSubHistory(subDiscontHistory);
				finaldiscountMasterHistory.add(discountMasterModel);
			}
			return finaldiscountMasterHistory;
		}
		else {
			return finaldiscountMasterHistory;
		}
	}
}
