/*
 * Declares the persistence entry point that stores a list of car-booking location records, taking
 * the MessageSource that supplies connection settings.
 */
package com.tt.nc.adminRentalCars.dao;

import com.tt.nc.adminRentalCars.model.CarbookingLocationModelAdmin;

import java.util.List;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public interface AdminRentalCarsDao {
	
	public int saveData (List<CarbookingLocationModelAdmin> carbookingLocationModel,MessageSource messageSource);
}
