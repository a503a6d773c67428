/*
 * Spring component that forwards each activities call to the injected ActivitiesDao. The two save
 * methods catch and log any exception and return 0, while the two lookups let exceptions reach the
 * caller.
 */
package com.tt.nc.activities.manager;

import com.tt.nc.activities.dao.ActivitiesDao;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.model.ActivitiesDestinationModel;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ActivitiesManager {

	@Autowired
	ActivitiesDao activityDao;

	public int saveSupplierCountries() {
		// Stays 0 when the DAO throws, so a failed save returns the same value as a save of
		// nothing.
		int noOfRecords = 0;
		try {
			noOfRecords = activityDao.saveSupplierCountries();
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return noOfRecords;
	}

	public int saveData(List<ActivitiesDestinationModel> ol) {
		int i = 0;
		try {
			i = activityDao.saveData(ol);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return i;
	}

	/**
	 * There is no catch here, so a DAO failure propagates to ActivitiesService, which turns it
	 * into an error result.
	 */
	public List<Object[]> getProductSupplierCredentialById(Integer productId, Integer supplierId, String selectedActCredentialName) throws Exception {
		return activityDao.getProductSupplierCredentialById(productId, supplierId, selectedActCredentialName);
	}

	public List<SupplierModal> getSupplierById(Integer productId) throws Exception {
		return activityDao.getSupplierById(productId);
	}

}
