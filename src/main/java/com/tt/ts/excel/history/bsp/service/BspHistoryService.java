/*
 * Attaches audit sub-history to BspCommissionModel objects. For each model it fetches the
 * BspSubHistory rows by commission id, strips one trailing comma from each row's updatedInfo, and
 * sets the list on the model. The same model objects are returned, in input order, inside a new
 * list.
 */
package com.tt.ts.excel.history.bsp.service;

import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.excel.history.bsp.dao.BspHistoryDao;
import com.tt.ts.excel.history.bsp.model.BspSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BspHistoryService {
	
	@Autowired
	BspHistoryDao bspHistoryDao;
	
	public List<BspCommissionModel> populateAuditHistory(List<BspCommissionModel> bspList) throws Exception{
		List<BspCommissionModel> finalbspHistory = new ArrayList<BspCommissionModel>();
		// A null input yields an empty list rather than null.
		if(bspList != null) {
			for(BspCommissionModel bspModel :bspList) {
				// A commissionId of 0 makes the DAO skip its filter.
				List<BspSubHistory> subHistoryList = bspHistoryDao.getBspSubHistory(bspModel.getCommissionId());
				for (BspSubHistory bspSubHistory : subHistoryList) {
					// Example: "a,b," becomes "a,b"; null and empty text are left untouched.
					if((bspSubHistory.getUpdatedInfo() != null && !bspSubHistory.getUpdatedInfo().isEmpty()) && bspSubHistory.getUpdatedInfo().endsWith(",")) {
						bspSubHistory.setUpdatedInfo(bspSubHistory.getUpdatedInfo().substring(0,bspSubHistory.getUpdatedInfo().length()-1));
					}
				}
				bspModel.setBspsSubHistory(subHistoryList);
				finalbspHistory.add(bspModel);
			}
			return finalbspHistory;
		}else {
			return finalbspHistory;
		}
	}


}
