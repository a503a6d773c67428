/*
 * Declares the data-access contract for country and city lookups and for city mapping updates,
 * which CitiesMappingManager calls one-for-one; every method declares Exception, so an
 * implementation may fail with any checked exception and each caller must handle it.
 */
package com.tt.nc.travisca.dao;

import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface CitiesMappingDao {

	public List<HotelPopularDestinationModel> fetchCountries() throws Exception;

	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryCode) throws Exception;

	public List<HotelPopularDestinationModel> fetchCommonCitiesByCountryName(String countrycode) throws Exception;

	/**
	 * Returns untyped elements, so the element types are fixed by the implementation and callers
	 * must cast them.
	 */
	public List<Object> fetchCityCountry(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception;

	/**
	 * Takes the entity class at run time and returns a plain Object, so the caller casts the
	 * result to that class.
	 */
	public Object fetchObjectById(int Id, Class<?> entityClass) throws Exception;

	public List<HotelPopularDestinationModel> fetchUnMappedFreeCity(String countryCode, String countryID)
			throws Exception;

	public List<HotelPopularDestinationModel> fetchUnMappedCity(String countryCode, String countryID) throws Exception;

	public List<HotelPopularDestinationModel> fetchMappedCity(String countryCode, String countryID,
			String commonCityId) throws Exception;

	public int updateCityMapping(String cityMappedId, String cityMappedName, String commCityMappedName,
			String commcityName, String cityUMappedId, String cityUMappedName, UserSessionBean userSessionBean,
			String countryId, String countryCode, String previousCommName) throws Exception;

	public boolean chkCommonCityName(String commCityName, String countryId) throws Exception;

	public long getTotalCityCount(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception;

	public List<HotelPopularDestinationModel> fetchFreeCitiesByCountryNameAutoSuggest(String countryId)
			throws Exception;

}
