package com.tt.nc.adminRentalCars.manager;

import com.tt.nc.adminRentalCars.dao.AdminRentalCarsDao;
import com.tt.nc.adminRentalCars.model.CarbookingLocationModelAdmin;
import com.tt.nc.common.util.TTLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class AdminRentalCarsManager {
	
	@Autowired AdminRentalCarsDao adminRentalCarsDao;
	
	/**
	 * Returns the DAO result (0 when a row failed to save), or 0 if the DAO throws. Exceptions are
	 * logged here and never reach the caller.
	 */
	public int saveData(List<CarbookingLocationModelAdmin> carbookingLocationModel,MessageSource messageSource) {
		int id = 0;
		try {
			id = adminRentalCarsDao.saveData(carbookingLocationModel,messageSource);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return id;
	}
}
