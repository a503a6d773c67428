/*
 * Declares persistence for charge master records: save, filtered and optionally paged search with
 * a matching count, update, lookup by numeric id, and lookup by exact charge type.
 */
package com.tt.ts.charge.dao;

import com.tt.ts.chargeMaster.model.ChargeMasterModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ChargeDao {
	int saveCharge(ChargeMasterModel chargeMasterModel) throws Exception;
	List<ChargeMasterModel> searchCharge(ChargeMasterModel chargeMasterModel) throws Exception;
	void updateChargeMaster(ChargeMasterModel chargeMasterModel) throws Exception;
	Object fetchObjectById(int countryId, Class<?> entityClass)throws Exception;
	List<ChargeMasterModel> fetchChargeType(ChargeMasterModel chargeMasterModel)throws Exception;
	Long getTotalResultCount(ChargeMasterModel modelObj)throws Exception;
}
