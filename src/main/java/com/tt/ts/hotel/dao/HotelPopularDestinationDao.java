/*
 * Declares the data-access operations for popular hotel destination lists: looking up cities and
 * countries, adding lists, fetching and counting them with a filter model, changing status,
 * approval and deletion, and name checks. Every method declares throws Exception, so callers must
 * handle or propagate a checked exception.
 */
package com.tt.ts.hotel.dao;

import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface HotelPopularDestinationDao {
	
	public List<HotelPopularDestinationModel> fetchCities() throws Exception;

	public int addHotelPopularDestination(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception;
	
	public List<HotelPopularDestinationModel> getPopularCities(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public List<String> fetchDestListNames(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public int updateListStatus(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public int deleteListStatus(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public int approvalStatusUpdate(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public List<Object> getDestName(HotelPopularDestinationModel popularDestinationModel) throws Exception;

	public List<Object> getCountryNameList() throws Exception;

	public List<Object> getCitiesByCountry(String countryName) throws Exception;

	public boolean chkListName(String listName) throws Exception;
	
	public boolean checkActiveListByCountry(String countryName)throws Exception;

	/**
	 * Takes the same model type as getPopularCities, so one filter object can supply both a page
	 * of lists and their total count.
	 */
	public long getTotalPopularDestinationCount(HotelPopularDestinationModel popularDestinationModel)throws Exception;
}
