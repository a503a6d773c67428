/*
 * A thin layer between ChargeService and ChargeDao. Each method forwards its arguments to the
 * matching DAO call and returns the result unchanged, letting exceptions propagate. Some calls
 * change name on the way, for example searchChargeMasterModelList becomes searchCharge and
 * getSearchCount becomes getTotalResultCount.
 */
package com.tt.ts.charge.manager;

import com.tt.ts.charge.dao.ChargeDao;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChargeManager {
	@Autowired
	private ChargeDao chargeDao;

	public ChargeManager() {
	}
	
	public int saveCharge(ChargeMasterModel chargeMasterModel) throws Exception{
		return chargeDao.saveCharge(chargeMasterModel);
	}
	
	public List<ChargeMasterModel> searchChargeMasterModelList(ChargeMasterModel chargeMasterModel) throws Exception {
		return chargeDao.searchCharge(chargeMasterModel);
	}
	
	public void updateChargeMaster(ChargeMasterModel dealCodeModel)throws Exception {
		chargeDao.updateChargeMaster(dealCodeModel);
	}

	
	/**
	 * The int is passed through as the entity key for any class.
	 */
	public Object fetchObjectById(int countryId, Class<?> entityClass)throws Exception {
		return chargeDao.fetchObjectById(countryId, entityClass);
	}
	
	public List<ChargeMasterModel> fetchChargeType(ChargeMasterModel chargeMasterModel)throws Exception{
		return chargeDao.fetchChargeType(chargeMasterModel);
	}

	
	/**
	 * Returns the total for the same filters searchChargeMasterModelList applies, for use in
	 * paging.
	 */
	public Long getSearchCount(ChargeMasterModel modelObj) throws Exception{
		return chargeDao.getTotalResultCount(modelObj);
	}
	

}
