/*
 * Spring service for BSP commission records that adds no logic of its own: each public method
 * passes its arguments unchanged to the injected BspDao and returns the DAO's result, so
 * exceptions from the data layer reach the caller as they are. Saving a commission and saving its
 * country, city and airport rows are separate calls, and the second takes the commission id as its
 * own argument.
 */
package com.tt.ts.bsp.manager;

import com.tt.ts.bsp.dao.BspDao;
import com.tt.ts.bsp.model.BspCommissionModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BspManager {

	/**
	 * Spring injects this field, so the methods work only on a container-managed instance; on one
	 * built with new it stays null.
	 */
	@Autowired
	BspDao bspDao;

	public List<BspCommissionModel> getBspCommissionList(BspCommissionModel bspCommissionModel) throws Exception {

		return bspDao.getBspCommisisonList(bspCommissionModel);
	}
	

	public int saveBspCommission(BspCommissionModel bspCommissionModel) throws Exception {
		return bspDao.saveBspCommission(bspCommissionModel);
	}

	public boolean saveBspCommissionCountryCityAirport(BspCommissionModel bspCommissionModel, int commissionId) throws Exception {
		return bspDao.saveBspCommissionCountryCityAirport(bspCommissionModel, commissionId);
	}
	
	public void updateBspCommission(BspCommissionModel bspCommissionModel) throws Exception {
		bspDao.updateBspCommission(bspCommissionModel);
	}
	
	public BspCommissionModel getBspModelByCommissionId(int commissionId) throws Exception {
		return bspDao.getBspCommissionModelById(commissionId);
	}
	
	public boolean checkUniqueColumn(String airlineId, String commissionName, String gdsType, 
			String tktFrmDate, String tktToDate) throws Exception {
		return bspDao.checkUniqueColumn(airlineId, commissionName, gdsType, tktFrmDate, tktToDate);
	}

	public Long getSearchCount(BspCommissionModel modelObj) throws Exception {
		return bspDao.getTotalResultCount(modelObj);
	}

}
