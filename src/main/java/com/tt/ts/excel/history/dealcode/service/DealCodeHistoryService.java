/*
 * Attaches audit history to deal code models. For each model it loads that deal's history rows
 * through the DAO, cleans their updated info text and stores the list on the model.
 */
package com.tt.ts.excel.history.dealcode.service;

import com.tt.ts.excel.history.dealcode.dao.DealCodeHistoryDao;
import com.tt.ts.excel.history.dealcode.model.DealCodeSubHistory;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DealCodeHistoryService {

	@Autowired
	DealCodeHistoryDao dealCodeHistoryDao;

	/**
	 * Returns a new list holding the same model objects passed in, each changed in place; null or
	 * empty input gives an empty list.
	 */
	public List<GDSDealCodeModel> populateAuditHistory(List<GDSDealCodeModel> dealCodeList) throws Exception {
		
		List<GDSDealCodeModel> finaldealCodeHistory = new ArrayList<GDSDealCodeModel>();
		if(dealCodeList != null) {
			for(GDSDealCodeModel dealCodeModel : dealCodeList) {
				// A model whose deal id is 0 gets every history row, since the DAO skips the
				// filter for 0.
				List<DealCodeSubHistory> subDealHisotry = dealCodeHistoryDao.getDealCodeSubHistory(dealCodeModel.getDealId());
				for(DealCodeSubHistory dealCodeSubHistory : subDealHisotry) {
					if(dealCodeSubHistory.getUpdatedInfo() != null && !dealCodeSubHistory.getUpdatedInfo().isEmpty() ) {
						// Removes exactly one trailing comma, e.g. "fare,class," becomes
						// "fare,class" while "a,," becomes "a,".
						if(dealCodeSubHistory.getUpdatedInfo().endsWith(",")) {
							dealCodeSubHistory.setUpdatedInfo(dealCodeSubHistory.getUpdatedInfo().substring(0,dealCodeSubHistory.getUpdatedInfo().length()-1));
						}
					}
				}
				dealCodeModel.setDealCodesSubHistory(subDealHisotry);
				finaldealCodeHistory.add(dealCodeModel);
			}
			return finaldealCodeHistory;
		}
		else {
			return finaldealCodeHistory;
		}
	}
}
