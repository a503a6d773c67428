/*
 * Declares the data-access contract for BSP commissions: saving, updating, fetching by id,
 * searching with optional paging, counting matches, checking for an enclosing date range, and
 * replacing a commission's country, city and airport rows.
 */
package com.tt.ts.bsp.dao;

import com.tt.ts.bsp.model.BspCommissionModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface BspDao {
	
	 int saveBspCommission(BspCommissionModel commissionModel) throws Exception;
	
	
	 /**
	  * The commission id comes in beside the model; the implementation keys every child row it
	  * writes by that value.
	  */
	 boolean saveBspCommissionCountryCityAirport(BspCommissionModel commissionModel,int bspCommId) throws Exception;
	
	
	 void updateBspCommission(BspCommissionModel commissionModel) throws Exception;
	
	 BspCommissionModel getBspCommissionModelById(int commissionId) throws Exception;
	
	 List<BspCommissionModel> getBspCommisisonList(BspCommissionModel commissionModel) throws Exception;
	
	
	 boolean checkUniqueColumn(String airlineId, String commissionName, String gdsType, String tktFromDate, String tktToDate) throws Exception;
	 
	 Long getTotalResultCount(BspCommissionModel commissionModel) throws Exception;


}
