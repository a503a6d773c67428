/*
 * Attaches audit history to each RBD model. For each model it fetches the history rows for that
 * model's content id, drops one trailing comma from each row's updated info, and sets the rows on
 * the model.
 */
package com.tt.ts.excel.history.rbd.service;

import com.tt.ts.excel.history.rbd.dao.RBDHistoryDao;
import com.tt.ts.excel.history.rbd.model.RBDSubHistoryModel;
import com.tt.ts.rbd.model.RbdModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RBDHistoryService {
	
	@Autowired
	RBDHistoryDao rbdHistoryDao;

	public List<RbdModel> populateAuditHistory(List<RbdModel> rbdList) throws Exception {
		List<RbdModel> finalrbdHistory = new ArrayList<RbdModel>();
		// A null input gives an empty list; otherwise the result holds the same model objects, in
		// input order, now carrying their history.
		if (rbdList != null) {
			for (RbdModel rbdModel : rbdList) {
				List<RBDSubHistoryModel> subRbdHistoryList = rbdHistoryDao.getRbdSubHistory(rbdModel.getContentId());

				for (RBDSubHistoryModel rbdSubHistoryModel : subRbdHistoryList) {
					String updatedInfo = null;
					// Edits the row in place and drops only one comma: "a,b," becomes "a,b", and
					// "a,," becomes "a,".
					if ((null != rbdSubHistoryModel.getUpdatedInfo()) && (!rbdSubHistoryModel.getUpdatedInfo().isEmpty())
							&& (rbdSubHistoryModel.getUpdatedInfo().endsWith(","))) {
						updatedInfo = rbdSubHistoryModel.getUpdatedInfo();
						updatedInfo = updatedInfo.substring(0, updatedInfo.length() - 1);
						rbdSubHistoryModel.setUpdatedInfo(updatedInfo);
					}
				}
				rbdModel.setRbdsSubHistoryModel(subRbdHistoryList);
				finalrbdHistory.add(rbdModel);
			}
			return finalrbdHistory;
		}
		return finalrbdHistory;

	}
	
	
}
