/*
 * Forwards each country and city query and the city mapping update straight to CitiesMappingDao
 * with the same arguments and returns its result unchanged. It catches nothing, so every exception
 * the DAO throws reaches the caller, and it adds no checks of its own on null or empty input.
 */
package com.tt.nc.travisca.manager;

import com.tt.nc.travisca.dao.CitiesMappingDao;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CitiesMappingManager {

	/**
	 * Injected by Spring after construction, so calling any method on an instance built with new,
	 * outside the container, fails with a NullPointerException.
	 */
	@Autowired
	private CitiesMappingDao citiesMappingDao;

	public List<HotelPopularDestinationModel> fetchCountries() throws Exception {

		return citiesMappingDao.fetchCountries();
	}

	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryCode) throws Exception {

		return citiesMappingDao.fetchCitiesByCountryName(countryCode);
	}

	public List<HotelPopularDestinationModel> fetchCommonCitiesByCountryName(String countrycode) throws Exception {

		return citiesMappingDao.fetchCommonCitiesByCountryName(countrycode);
	}

	/**
	 * Spelled differently from the DAO method it calls, fetchCityCountry; callers use this
	 * spelling.
	 */
	public List<Object> fetchcityCountry(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception {

		return citiesMappingDao.fetchCityCountry(hotelPopularDestinationModel);
	}

	public Object fetchObjectById(int Id, Class<?> entityClass) throws Exception {
		return citiesMappingDao.fetchObjectById(Id, entityClass);
	}

	public List<HotelPopularDestinationModel> fetchUnMappedFreeCity(String countryCode, String countryID)
			throws Exception {
		return citiesMappingDao.fetchUnMappedFreeCity(countryCode, countryID);
	}

	public List<HotelPopularDestinationModel> fetchUnMappedCity(String countryCode, String countryID) throws Exception {
		return citiesMappingDao.fetchUnMappedCity(countryCode, countryID);
	}

	public List<HotelPopularDestinationModel> fetchMappedCity(String countryCode, String countryID, String commonCityId)
			throws Exception {
		return citiesMappingDao.fetchMappedCity(countryCode, countryID, commonCityId);
	}

	/**
	 * Passes all ten arguments through in the order received; since most are Strings, a swapped
	 * pair compiles, so match each position against the DAO declaration when changing either side.
	 */
	public int updateCityMapping(String cityUMappedId, String cityUMappedName, String commCityMappedName,
			String commcityName, String cityMappedId, String cityMappedName, UserSessionBean userSessionBean,
			String modifiedby, String countryCode, String previousCommName) throws Exception {
		return citiesMappingDao.updateCityMapping(cityUMappedId, cityUMappedName, commCityMappedName, commcityName,
				cityMappedId, cityMappedName, userSessionBean, modifiedby, countryCode, previousCommName);

	}

	public boolean chkCommonCityName(String commCityName, String countryId) throws Exception {
		return citiesMappingDao.chkCommonCityName(commCityName, countryId);
	}

	/**
	 * Exposes the DAO's getTotalCityCount under a shorter name and keeps its long result.
	 */
	public long getCityCount(HotelPopularDestinationModel hotelPopularDestinationModel) throws Exception {

		return citiesMappingDao.getTotalCityCount(hotelPopularDestinationModel);
	}

	public List<HotelPopularDestinationModel> fetchFreeCitiesByCountryNameAutoSuggest(String countryId)
			throws Exception {
		return citiesMappingDao.fetchFreeCitiesByCountryNameAutoSuggest(countryId);
	}
}
