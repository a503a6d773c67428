/*
 * Declares the activities data-access operations: two saves that return an int, and two lookups by
 * product id, one of which is also keyed by supplier id and credential name.
 */
package com.tt.nc.activities.dao;

import com.tt.nc.travisca.model.ActivitiesDestinationModel;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public interface ActivitiesDao {
	public int saveSupplierCountries() throws Exception;
	public int saveData(List<ActivitiesDestinationModel> ol);
	public List<Object[]> getProductSupplierCredentialById(Integer productId, Integer supplierId, String selectedActCredentialName) throws Exception;
	public List<SupplierModal> getSupplierById(Integer productId) throws Exception;
}
