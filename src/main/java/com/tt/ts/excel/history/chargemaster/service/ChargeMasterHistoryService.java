/*
 * Attaches audit sub-history to ChargeMasterModel objects. For each model it fetches
 * ChargeMasterSubHistory rows by charge id, cuts a single trailing comma from each row's
 * updatedInfo, and sets the list on the model. The input models are mutated and returned, in input
 * order, inside a new list.
 */
package com.tt.ts.excel.history.chargemaster.service;

import com.tt.ts.chargeMaster.model.ChargeMasterModel;
import com.tt.ts.excel.history.chargemaster.dao.ChargeMasterHistoryDao;
import com.tt.ts.excel.history.chargemaster.model.ChargeMasterSubHistory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChargeMasterHistoryService {
	@Autowired
	ChargeMasterHistoryDao chargeMasterDao;

	public List<ChargeMasterModel> populateAuditHistory(List<ChargeMasterModel> chargeMasterList) throws Exception {
		List<ChargeMasterModel> finalchargeMasterHistory = new ArrayList<ChargeMasterModel>();

		// A null list returns an empty list, never null.
		if (chargeMasterList != null) {
			for (ChargeMasterModel chargeMasterModel : chargeMasterList) {
				// A chargeId of 0 makes the DAO drop its filter and return every audit row.
				List<ChargeMasterSubHistory> subChargeHistory = chargeMasterDao
						.getChargeMasterSubHistory(chargeMasterModel.getChargeId());

				for (ChargeMasterSubHistory chargeMasterSubHistory : subChargeHistory) {
					// Example: "rate,fee,," becomes "rate,fee,", since only the last character is
					// cut.
					if ((chargeMasterSubHistory.getUpdatedInfo() != null
							&& !chargeMasterSubHistory.getUpdatedInfo().isEmpty())
							&& chargeMasterSubHistory.getUpdatedInfo().endsWith(",")) {
						chargeMasterSubHistory.setUpdatedInfo(chargeMasterSubHistory.getUpdatedInfo()
								.substring(0, chargeMasterSubHistory.getUpdatedInfo().length() - 1));
					}
				}

				chargeMasterModel.setChargeMastersSubHistory(subChargeHistory);
				finalchargeMasterHistory.add(chargeMasterModel);
			}

			return finalchargeMasterHistory;
		} else {
			return finalchargeMasterHistory;
		}
	}

}
