package com.tt.nc.travisca.services;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.travisca.manager.CitiesMappingManager;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Spring service over CitiesMappingManager. Every method catches the manager's exceptions and logs
 * them, and the caller gets a default back (empty ResultBean, null or empty list, false or 0)
 * instead of an exception.
 */
@Service
public class CitiesMappingService {

	@Autowired
	private CitiesMappingManager citiesMappingManager;

	private final static String APPLICATION_RESOURCES = "ApplicationResources";	
	 /**
	 * This method is to fetch all the countries
	 */
	public ResultBean fetchCountries() {
		TTLog.info(25, "inside fetchCountries() method of CitiesMappingService ");
		final ResultBean resultBean = new ResultBean();
		// An empty list and a null list return the bean as constructed. An exception sets iserror
		// to true.
		List<HotelPopularDestinationModel> countryList = null;
		try {
			countryList = citiesMappingManager.fetchCountries();
			if (countryList != null && !countryList.isEmpty()) {
                resultBean.setIserror(false);
                resultBean.setResultList(countryList);
            }
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
			TTLog.error(25, "exception =====" + e);
		}
		return resultBean;
	}
	
	 /**
	 * This method used Fetch Cities By CountryName from Popular Destination
	 * @param countryName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryName) {
		TTLog.info(25, "inside fetchCitiesByCountryname() method of CitiesMappingService ");
		// Stays null when the manager throws, so callers must null-check the result.
		List<HotelPopularDestinationModel> hotelPopularDestinationModel=null;
		try {
			hotelPopularDestinationModel=citiesMappingManager.fetchCitiesByCountryName(countryName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
			
		}
		return hotelPopularDestinationModel;
	}
	
	 /**
	 * This method used Fetch Common Cities By CountryName from Popular Destination
	 * @param countryName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchCommonCitiesByCountryName(String countryName) {
		TTLog.info(25, "inside fetchCommonCitiesByCountryname() method of CitiesMappingService ");
		// Null on an exception, the same as fetchCitiesByCountryName.
		List<HotelPopularDestinationModel> hotelPopularDestinationModel=null;
		try {
			hotelPopularDestinationModel=citiesMappingManager.fetchCommonCitiesByCountryName(countryName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);			
		}
		return hotelPopularDestinationModel;
	}
	
	 /**
	 * This method used Fetch all Countries in JSON formate
	 * @return JSON string, or null if fetching or serialization fails
	 */
	public String getCountryJson(){
		TTLog.info(25, "inside getCountryJson() method of CitiesMappingService ");
		ObjectMapper objMapper = new ObjectMapper();
		List<HotelPopularDestinationModel> hotelPopularDestinationModel=null;
		String countryJson=null;
		try {
			// If the manager returns null, Jackson writes the JSON text "null", not a Java null.
			hotelPopularDestinationModel=citiesMappingManager.fetchCountries();
			countryJson = objMapper.writeValueAsString(hotelPopularDestinationModel);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
		}
		return countryJson;
	}
	
	
	 /**
	 * This method used Fetch City and coutry details
	 * @param searchModel
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchcityCountry(HotelPopularDestinationModel searchModel) {
		// Returned from the catch as well, so a failure partway through the rows yields only the
		// rows converted before it.
		List<HotelPopularDestinationModel> cityCountryList = new ArrayList<HotelPopularDestinationModel>();
		try {
			List<Object> cityCountry = citiesMappingManager.fetchcityCountry(searchModel);
			for (Iterator<Object> iterator = cityCountry.iterator(); iterator.hasNext();) {
				// Each row must be an Object[] of at least four columns in this order: id
				// (Integer), country name, common city name, comm city name. Any other shape
				// throws inside the loop and ends the conversion.
				Object[] row = (Object[]) iterator.next();
				HotelPopularDestinationModel hotelPopularDestinationModel = new HotelPopularDestinationModel();
				hotelPopularDestinationModel.setId((Integer) row[0]);
				// String.valueOf turns a null column into the four-character string "null", not a
				// Java null.
				hotelPopularDestinationModel.setCountryName(String.valueOf(row[1]));
				hotelPopularDestinationModel.setCommonCityName(String.valueOf(row[2]));
				hotelPopularDestinationModel.setCommCityName(String.valueOf(row[3]));
				cityCountryList.add(hotelPopularDestinationModel);
			}
			return cityCountryList;
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception:::: fetchcityCountry::::=====" + e);
			
		}

		return cityCountryList;
	}
	
	
	 /**
	 * This method used for fetch city based on ID
	 * @param Id
	 * @return
	 */
	public ResultBean fetchCitiesMappingById(Integer Id) {
		String errorCode = "", errorMessage = "";
		ResultBean resultBean = new ResultBean();
		HotelPopularDestinationModel hotelPopularDestinationModel;
		try {
			hotelPopularDestinationModel = (HotelPopularDestinationModel) citiesMappingManager.fetchObjectById(Id, HotelPopularDestinationModel.class);
			if (hotelPopularDestinationModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(hotelPopularDestinationModel);
			} else {
				// The not-found case uses the same code as an exception but leaves iserror unset.
				// Only the catch path sets iserror to true.
				errorCode = "TSBSPC1002";
				// getString throws MissingResourceException when the key is absent from the bundle
				// for the current locale.
				errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSBSPC1002";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception ====" + e);
		}
		return resultBean;
	}
	
	 /**
	 * This method used Fetch all free cities based on Country Name and City Name
	 * @param countryName
	 * @param cityName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchUnMappedFreeCity(String countryName, final String cityName){
		TTLog.info(25, "inside fetchCity() method of CitiesMappingService ");
		// Replaced by whatever the manager returns, which may be null. Only an exception leaves
		// this empty list in place.
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = new ArrayList<HotelPopularDestinationModel>();
		try {
			hotelPopularDestinationModel = citiesMappingManager.fetchUnMappedFreeCity(countryName, cityName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
			
		}
		return hotelPopularDestinationModel;
	}
	
	
	 /**
	 *  This method used Fetch all unmapped cities based on Country Name and City Name
	 * @param countryName
	 * @param cityName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchUnMappedCity(String countryName, final String cityName){
		TTLog.info(25, "inside fetchCity() method of CitiesMappingService ");
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = new ArrayList<HotelPopularDestinationModel>();
		try {
			hotelPopularDestinationModel = citiesMappingManager.fetchUnMappedCity(countryName, cityName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
			
		}
		return hotelPopularDestinationModel;
	}
	
	
	 /**
	 * This method used Fetch all mapped cities based on Country Name and City Name and Common City Name 
	 * @param countryName
	 * @param cityName
	 * @param commonCityName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchMappedCity(String countryName, final String cityName,String commonCityName){
		TTLog.info(25, "inside fetchCity() method of CitiesMappingService ");
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = new ArrayList<HotelPopularDestinationModel>();
		try {
			hotelPopularDestinationModel = citiesMappingManager.fetchMappedCity(countryName, cityName, commonCityName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
			
		}
		return hotelPopularDestinationModel;
	}
	
		
	 /**
	 * This method used for update City Mapping
	 * @param idList
	 * @param cityList
	 * @param commonCityName
	 * @param cityName
	 * @param idUMList
	 * @param cityUMList
	 * @param userSessionBean
	 * @param countryName
	 * @param countryCode
	 * @param previousCommCityName
	 * @return
	 */
	public ResultBean updateCityMapping(String idList, String cityList, String commonCityName, String cityName, String idUMList, String cityUMList,
			UserSessionBean userSessionBean,String countryName,String countryCode,	String previousCommCityName) {
		String errorCode = "", errorMessage = "";
		ResultBean resultBean = new ResultBean();
		int recordsUpdated=0;
		try {
			recordsUpdated = citiesMappingManager.updateCityMapping(idList, cityList, commonCityName, cityName, idUMList, cityUMList,userSessionBean,countryName,countryCode,previousCommCityName);
			// Zero updated rows counts as a failure and gets the same error code as an exception.
			// A positive count is returned as the result object.
			if (recordsUpdated > 0) {
				resultBean.setIserror(false);
				resultBean.setResultObject(recordsUpdated);
			} else {
				errorCode = "TSBSPC1002";
				errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSBSPC1002";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception::::updateCityMapping::::====" + e);
		}
		return resultBean;
	}

	/**
	 * method used to check whether common city name is already existing or not 
	 * @param commCityName
	 * @param countryId
	 * @return
	 */
	 public Boolean chkCommonCityName(String commCityName, String countryId) {
			// Defaults to false when the check throws, so a failed check reads the same as "name
			// not in use".
			Boolean status = false;
			try {
				status = citiesMappingManager.chkCommonCityName(commCityName, countryId);
			} catch (Exception e) {
				TTLog.printStackTrace(25, e);
				TTLog.error(25, "exception::::chkCommonCityName::::====" + e);
			}
			return status;
		}
		
	
	/**
	 * Total row count for the given search criteria. Returns 0 if the count fails.
	 */
	public int getCitiesSearchCount(HotelPopularDestinationModel hotelPopularDestinationModel) {
		Integer totalCount=0;
		try{
			long count=citiesMappingManager.getCityCount(hotelPopularDestinationModel);
			// Going through String makes a count above Integer.MAX_VALUE throw
			// NumberFormatException, which is caught. For example, 3000000000 comes back as 0.
			totalCount=Integer.valueOf(String.valueOf(count));
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return totalCount;
	}
	
	 /**
	 * This method used Fetch free Cities By CountryName for auto suggest
	 * @param countryName
	 * @return
	 */
	public List<HotelPopularDestinationModel> fetchFreeCitiesByCountryNameAutoSuggest(String countryName) {
		TTLog.info(25, "inside fetchCitiesByCountryname() method of CitiesMappingService ");
		List<HotelPopularDestinationModel> hotelPopularDestinationModel=null;
		try {
			hotelPopularDestinationModel=citiesMappingManager.fetchFreeCitiesByCountryNameAutoSuggest(countryName);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			TTLog.error(25, "exception =====" + e);
			
		}
		return hotelPopularDestinationModel;
	}
}
