/*
 * Saves activity destination rows through the generic Hibernate DAO it extends. The supplier,
 * credential and supplier-country calls go straight to a hotel DAO instance, and that DAO's
 * results and exceptions come back unchanged.
 */
package com.tt.nc.activities.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.travisca.dao.TaviscaHotelDao;
import com.tt.nc.travisca.dao.TaviscaHotelDaoImpl;
import com.tt.nc.travisca.model.ActivitiesDestinationModel;
import com.tt.ts.supplier.modal.SupplierModal;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Activity destinations. The supplier, credential and country lookups are the ones the hotel
 * content upload uses, so they are handed to TaviscaHotelDaoImpl.
 */
@Repository
public class ActivitiesDaoImpl extends GenericDAOImpl<ActivitiesDestinationModel, Long> implements ActivitiesDao {

	/**
	 * Built with new rather than injected, so each instance of this DAO holds its own copy.
	 */
	private final TaviscaHotelDao taviscaHotelDao = new TaviscaHotelDaoImpl();

	@Override
	public int saveSupplierCountries() throws Exception {
		return taviscaHotelDao.saveSupplierCountries();
	}

	@Override
	public int saveData(List<ActivitiesDestinationModel> ol) {
		try {
			// Returns the number of rows saved, or 0 when the batch fails and is rolled back as a
			// whole.
			return persistModelData(ol);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public List<Object[]> getProductSupplierCredentialById(Integer productId, Integer supplierId, String selectedActCredentialName) throws Exception {
		return taviscaHotelDao.getProductSupplierCredentialById(productId, supplierId, selectedActCredentialName);
	}

	@Override
	public List<SupplierModal> getSupplierById(Integer productId) throws Exception {
		return taviscaHotelDao.getSupplierById(productId);
	}
}
