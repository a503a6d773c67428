/*
 * Attaches audit history to each UCCF model. For each model it fetches the history rows for its
 * UCCF id, drops one trailing comma from each row's updated info, and sets the rows on the model.
 */
package com.tt.ts.excel.history.uccf.service;

import com.tt.ts.excel.history.uccf.dao.UCCFHistoryDao;
import com.tt.ts.excel.history.uccf.model.UCCFSubHistory;
import com.tt.ts.uccf.modal.UCCFModal;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UCCFHistoryService {

	@Autowired
	UCCFHistoryDao uccfHistoryDao;
	
	public List<UCCFModal> populateAuditHistory(List<UCCFModal> uccfList) throws Exception {
		List<UCCFModal> finaluccfHistory = new ArrayList<UCCFModal>();
		// A null input gives an empty list; otherwise the result holds the same model objects, in
		// input order, now carrying their history.
		if (uccfList != null) {
			for (UCCFModal uccfModal : uccfList) {
				List<UCCFSubHistory> subUccfHistorylist = uccfHistoryDao.getUccfSubHistory(uccfModal.getUccfId());

				for (UCCFSubHistory uccfSubHistory : subUccfHistorylist) {
					String updatedInfo = null;
					// Edits the row in place and drops only one comma: "a,b," becomes "a,b", and
					// "a,," becomes "a,".
					if ((null != uccfSubHistory.getUpdatedInfo()) && (!uccfSubHistory.getUpdatedInfo().isEmpty())
							&& (uccfSubHistory.getUpdatedInfo().endsWith(","))) {
						updatedInfo = uccfSubHistory.getUpdatedInfo();
						updatedInfo = updatedInfo.substring(0, updatedInfo.length() - 1);
						uccfSubHistory.setUpdatedInfo(updatedInfo);
					}
				}
				uccfModal.setUccfsSubHistory(subUccfHistorylist);
				finaluccfHistory.add(uccfModal);
			}
			return finaluccfHistory;
		}
		return finaluccfHistory;

	}

}
