/*
 * Spring service for region, country, state and city master data that sits between callers and
 * GeoLocationManager. Most methods call the manager once and wrap the outcome in a ResultBean, or
 * return a JSON string made with the Jackson ObjectMapper. Failures become an error flag plus a
 * code whose message comes from the ApplicationResources bundle in the current locale. Update and
 * approval methods stamp approval fields using the UserSessionBean passed in. Tree builders turn
 * flat Object[] rows into country, branch and agency JSON, and first filter those rows against the
 * logged-in user's assigned branch and country entries read from the HTTP session. One method
 * geocodes an address through a URL taken from the bundle.
 */
package com.tt.ts.geolocations.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.modal.AgencyjsonBean;
import com.tt.ts.common.modal.BranchjsonBean;
import com.tt.ts.common.modal.CityJsonBean;
import com.tt.ts.common.modal.CountryjsonBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CityReqModel;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.model.IataCityBean;
import com.tt.ts.geolocations.model.IataCityWrapper;
import com.tt.ts.geolocations.model.IataCountryBean;
import com.tt.ts.geolocations.model.IataCountryLanguage;
import com.tt.ts.geolocations.model.IataCountryNeighbour;
import com.tt.ts.geolocations.model.IataCountryWrapper;
import com.tt.ts.geolocations.model.RegionBean;
import com.tt.ts.geolocations.model.RegionCountryMapping;
import com.tt.ts.geolocations.model.StateBean;
import com.tt.ws.rest.facts.controller.FactRestController;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import com.tt.ws.rest.facts.modal.WsCityBean;
import com.tt.ws.rest.facts.modal.WsCountryBean;
import com.tt.ws.rest.facts.modal.WsCurrencyCountryBean;
import com.tt.ws.rest.facts.modal.WsRegionBean;
import com.tt.ws.rest.facts.modal.WsStateBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;

import javax.servlet.http.HttpSession;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Singleton Spring service with no state of its own besides injected collaborators, so every
 * method depends only on its arguments, the manager and the current HTTP session.
 */
@Service
public class GeoLocationService {

	/**
	 * Manager used for almost every read and write here; the update methods also use the second
	 * injected field below for their read before writing.
	 */
	@Autowired
	private GeoLocationManager geolocationManager;
	/**
	 * Base name of the bundle every error message is read from, using LocaleContextHolder's
	 * locale; ResourceBundle.getString throws MissingResourceException for an absent key, and that
	 * would escape the catch block doing the lookup.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	/**
	 * The approval methods compare dataFor with this value ignoring case; any other value,
	 * including null or empty, is treated as a rejection.
	 */
	private static final String APPROVE_REMARKS = "approveRemarks";
	/**
	 * These three constants form the approval result text, for example "Country " + APPROVED +
	 * SUCCESSFULLY gives "Country Approved Successfully!!".
	 */
	private static final String APPROVED = "Approved";
	private static final String REJECTED = "Rejected";
	private static final String SUCCESSFULLY = " Successfully!!";
	@Autowired
	FactRestController factRest;
	
	@Autowired
	OrganizationRestController orgRest;
	/**
	 * Second injection of the same manager type; updateCountry, updateCity and updateState read
	 * the stored entity through this field and then write through geolocationManager.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	/**
	 * Spring injects a request-scoped proxy for the session; the filtering methods read the
	 * "LOGGEDIN_USER" attribute from it and cast it to UserSessionBean.
	 */
	@Autowired
	private HttpSession session;
	
	/**
	 * Persists a new region after setting its initial approval fields and trimming the country
	 * mappings; any exception becomes error code TSORGREG1001 instead of being thrown.
	 */
	public ResultBean saveRegion(RegionBean regionBean,UserSessionBean sessionBean){
		ResultBean resultBean=new ResultBean();
		String errorCode=null;
		String errorMessage=null;
		try {
			if(sessionBean!=null){
				// Session users whose type is not 1 get their approval id recorded as approval
				// user; type 1 gets 0. Approval status always starts at 0 for a new region when a
				// session is given.
				regionBean.setApprovalUserId(sessionBean.getUserType()!= 1 ? sessionBean.getApprovalId() : 0);
				regionBean.setApprovalStatus(0);
			}
			
			// Only mappings that carry a positive country id are kept. For example, mappings with
			// ids 3, null, 0 and 7 shrink to the two with ids 3 and 7.
			if(regionBean!=null && regionBean.getRegionCountryMapping()!=null && !regionBean.getRegionCountryMapping().isEmpty()){
				List<RegionCountryMapping> regionCountryMappings  = regionBean.getRegionCountryMapping();
				List<RegionCountryMapping> updateCountryMappings = new ArrayList<>();
				for (RegionCountryMapping rc : regionCountryMappings) {
					if(rc.getCountryId()!=null && rc.getCountryId()>0){
						// Each kept mapping points back to its region, so the manager receives
						// mappings already linked to their owner when it saves the region.
						rc.setRegionBean(regionBean);
						updateCountryMappings.add(rc);
					}
				}
				regionBean.setRegionCountryMapping(updateCountryMappings);
			}
			
			// The manager performs the insert; any exception it raises, or one from the steps
			// above, is caught below and reported with TSORGREG1001.
			geolocationManager.saveRegion(regionBean);
			resultBean.setIserror(false);
		
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode="TSORGREG1001";
			// The message text is looked up in the request's locale, so the same code can yield
			// different wording per user.
			errorMessage=ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
		    resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Inserts a country and logs the key the manager returns; the key is not placed in the
	 * ResultBean, so callers only learn success or code TSORGCOUN1000.
	 */
	public ResultBean saveCountry(CountryBean countryBean) {
		ResultBean resultBean  = new ResultBean();
		
		String errorCode = null;
		String errorMessage = null;
		
		try {
			
			int generatedkey = geolocationManager.saveCountry(countryBean);
			TTLog.info(11,"GeoLocationController:GeoLocationService  ####   generatedkey::"+generatedkey);		
			resultBean.setIserror(false);	
			
		} catch (Exception e) {
			resultBean.setIserror(true);			
			errorCode = "TSORGCOUN1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Inserts a city through the manager with no extra preparation; failures are reported as
	 * TSORGCITY1000.
	 */
	public ResultBean saveCity(CityBean cityBean) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			geolocationManager.saveCity(cityBean);
			resultBean.setIserror(false);			
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCITY1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Inserts a state through the manager unchanged; failures are reported as TSORGSTATE1000.
	 */
	public ResultBean saveState(StateBean stateBean) {
		ResultBean resultBean  = new ResultBean();
		
		String errorCode = null;
		String errorMessage = null;
		
		try {
			
			geolocationManager.saveState(stateBean);
			resultBean.setIserror(false);	
			
		} catch (Exception e) {
			resultBean.setIserror(true);			
			errorCode = "TSORGSTATE1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Runs the region search, then attaches the full CountryBean to each mapping of every region
	 * found, so the result list carries country details as well as ids.
	 */
	public ResultBean searchRegion(RegionBean regBean) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			List<RegionBean> regionBean = geolocationManager.searchRegion(regBean);
			// A failure inside this enrichment is logged and swallowed there, so the search still
			// reports success with the mappings left without country objects.
			setCountryObjInRegion(regionBean);
			resultBean.setIserror(false);
			resultBean.setResultList(regionBean);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGREG1002";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Loads all countries once and, for every mapping of every region, scans them for the matching
	 * id. Work is regions × mappings × countries; exceptions are only logged.
	 */
	private void setCountryObjInRegion(List<RegionBean> regionBean) {
		try {
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();
			for (RegionBean bean : regionBean) {
				List<RegionCountryMapping> regionCountryMapping  = bean.getRegionCountryMapping();	
				for (RegionCountryMapping countryMapping : regionCountryMapping) {
					for (CountryBean countryBean : countryBeans) {
						// The first country with an equal id is attached and the scan stops; a
						// mapping whose id matches no country keeps whatever country object it
						// already had.
						if(countryMapping.getCountryId() == countryBean.getCountryId()){
							countryMapping.setCountryBean(countryBean);
							break;
						}
					}
					
				}		
			}
		} catch (Exception e ) {
			TTLog.printStackTrace(11, "", e);
			return;
		}
			
	}
	
	/**
	 * Same enrichment as the list version, for a single region; it loads the whole country list
	 * again on each call.
	 */
	public void setCountryObjInRegion(RegionBean regionBean) {
		try {
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();
				List<RegionCountryMapping> regionCountryMapping  = regionBean.getRegionCountryMapping();	
				for (RegionCountryMapping countryMapping : regionCountryMapping) {
					for (CountryBean countryBean : countryBeans) {
						if(countryMapping.getCountryId() == countryBean.getCountryId()){
							countryMapping.setCountryBean(countryBean);
							break;
						}
					}
				}		
		} catch (Exception e ) {
			TTLog.printStackTrace(11, "", e);
			return;
		}
			
	}
	
	/**
	 * Delegates the search to the manager with the given bean as criteria and returns the matching
	 * countries; failures use TSORGCOUN1002.
	 */
	public ResultBean searchCountry(CountryBean countryBean){
		ResultBean resultBean  = new ResultBean();
		
		String errorCode = null;
		String errorMessage = null;
		
		try {
			List<CountryBean> countryBeans = geolocationManager.searchCountry(countryBean);
			resultBean.setResultList(countryBeans);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);			
			errorCode = "TSORGCOUN1002";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		
		return resultBean;
	
	}
	
	/**
	 * Runs the state search; on failure the code is TSORGSTATE100, which differs from the state
	 * codes used elsewhere in this class.
	 */
	public ResultBean searchState(StateBean stateModal) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			List<StateBean> stateBean = geolocationManager.searchState(stateModal);			
			resultBean.setResultList(stateBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGSTATE100";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Runs the city search; failures are reported under TSORGCITY10060.
	 */
	public ResultBean searchCity(CityBean cityModal) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			List<CityBean> cityBean = geolocationManager.searchCity(cityModal);
			resultBean.setResultList(cityBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);			
			errorCode = "TSORGCITY10060";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Returns every region from the manager; an empty list still counts as success.
	 */
	public ResultBean fetchRegion() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			List<RegionBean> regionBean = geolocationManager.fetchRegion();
			resultBean.setResultList(regionBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode="TSORGREG10502";
			errorMesssage=ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Returns all countries with their check status set to true. Unlike fetchRegion, a null or
	 * empty list is reported as error TSORGCOUN18002, the same code used for an exception.
	 */
	public ResultBean fetchCountry() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			List<CountryBean> countryBean = geolocationManager.fetchCountry();
			if(countryBean != null && !countryBean.isEmpty()){
				countryBean.forEach((country) -> {country.setCountryCheckStatus(true);});
				
				resultBean.setResultList(countryBean);
				resultBean.setIserror(false);
			} else {
				resultBean.setIserror(true);
				errorCode = "TSORGCOUN18002";
				errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMesssage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN18002";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Behaves like fetchCountry: same manager call, same check-status marking, same TSORGCOUN18002
	 * for an empty list or a failure.
	 */
	public ResultBean fetchAllCountry() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			List<CountryBean> countryBean = geolocationManager.fetchCountry();
			if (countryBean != null && !countryBean.isEmpty()) {
				countryBean.forEach((country) -> {
					country.setCountryCheckStatus(true);
				});
				resultBean.setResultList(countryBean);
				resultBean.setIserror(false);
			} else {
				resultBean.setIserror(true);
				errorCode = "TSORGCOUN18002";
				errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMesssage);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN18002";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Returns all states; an empty list is a success, and a failure uses TSORGSTATE1070.
	 */
	public ResultBean fetchState() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			List<StateBean> stateBean = geolocationManager.fetchState();
			resultBean.setResultList(stateBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGSTATE1070";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Returns all cities with check status true. Here an empty or null list is still a success,
	 * carrying that empty or null list.
	 */
	public ResultBean fetchCity() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			List<CityBean> cityBean = geolocationManager.fetchCity();
			if(cityBean!=null && cityBean.size()>0){
				cityBean.forEach((city) -> {city.setCityCheckStatus(true);});
			}
			
			resultBean.setResultList(cityBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCITY1060";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Loads any entity by id and class through the manager, without checking the id; failures
	 * reuse the country code TSORGCOUN18002 whatever the class.
	 */
	public ResultBean fetchObjectById(int id,Class<?> entityClass){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			Object objectBean = geolocationManager.fetchObjectById(id, entityClass);
			resultBean.setResultObject(objectBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN18002";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Applies approval rules from the session, rebuilds the region's country mappings, stamps the
	 * modification time and saves. Failures become TSORGREG1000.
	 */
	public ResultBean updateRegion(RegionBean regionBean,UserSessionBean sessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {			
			if(sessionBean!=null){
				// The approval user id and last updater are always taken from the session first;
				// the branches below may then override the approval user id.
				regionBean.setApprovalUserId(sessionBean.getApprovalId());
				regionBean.setLastUpdatedBy(sessionBean.getUserId());
				
				// Type 2 users approve on the spot: date and approver are stamped, and status
				// becomes 1 only when approval status is 1, otherwise 0. For example, approval
				// status 2 gives status 0.
				if(sessionBean.getUserType() == 2){
					regionBean.setApprovalDate(new Date());
					regionBean.setApprovalBy(sessionBean.getUserId());
					// A submitted approval user id of -1 makes the session user the approval user.
					if(regionBean.getApprovalUserId() == -1){regionBean.setApprovalUserId(sessionBean.getUserId());}
					regionBean.setStatus(regionBean.getApprovalStatus()!=null && regionBean.getApprovalStatus() == 1 ? regionBean.getApprovalStatus() : 0 );
				}else if(sessionBean.getUserType() != 2 && regionBean.getApprovalStatus()>0 && regionBean.getDisplayRights()!= null && !regionBean.getDisplayRights().isEmpty()
						&& "true".equals(regionBean.getDisplayRights().split("#")[2])){
					// For other user types the third '#'-separated field of displayRights must
					// equal "true", and approval status must be positive, to stamp approval the
					// same way. For example, "x#false#true" with approval status 1 sets status 1;
					// when this branch is reached, displayRights needs at least three fields.
					regionBean.setApprovalDate(new Date());
					regionBean.setApprovalBy(sessionBean.getUserId());
					regionBean.setStatus(regionBean.getApprovalStatus()!=null && regionBean.getApprovalStatus() ==1 ? regionBean.getApprovalStatus() : 0);
				}else if(sessionBean.getUserType() != 2 && regionBean.getDisplayRights()!= null && !regionBean.getDisplayRights().isEmpty()
						&& "true".equals(regionBean.getDisplayRights().split("#")[1])){
					regionBean.setApprovalUserId(regionBean.getApprovalUserId());
				}
			}

			
			// Child mapping rows are deleted before the list is rebuilt, so the update writes
			// exactly the filtered set. If the list is null or empty, neither the delete nor the
			// filtering runs and existing rows stay.
			if(regionBean!=null && regionBean.getRegionCountryMapping()!=null && !regionBean.getRegionCountryMapping().isEmpty()){
				geolocationManager.deleteFromChildTableRegion(regionBean.getRegionId());
				List<RegionCountryMapping> regionCountryMappings  = regionBean.getRegionCountryMapping();
				List<RegionCountryMapping> updatedCountryMappings = new ArrayList<>();
				for (RegionCountryMapping rc : regionCountryMappings) {
					// Same filter as saveRegion: only mappings with a positive country id are
					// kept, and each is linked back to this region.
					if(rc.getCountryId()!=null && rc.getCountryId()>0){
						rc.setRegionBean(regionBean);
						updatedCountryMappings.add(rc);
					}
				}
				regionBean.setRegionCountryMapping(updatedCountryMappings);
			}
			// The modification time is stamped just before the write, after all the approval
			// fields are settled.
			regionBean.setLastModTime(new Date());
			geolocationManager.updateRegion(regionBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGREG1000";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		
		return resultBean;
	}
	
	
	
	/**
	 * Loads the stored country, copies approval outcome and editable fields from the submitted
	 * bean into it, and saves that stored copy. Failures become TSORGCOUN10024.
	 */
	public ResultBean updateCountry(CountryBean countryBean,UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			CountryBean countryModel	= (CountryBean)geoLocationManager.fetchObjectById(countryBean.getCountryId(), CountryBean.class);
			
			if(sessionBean != null && countryModel != null){
				// Status is reset to 0 first, so only the first two branches below can turn it
				// back to 1.
				countryModel.setStatus(0);
				countryModel.setApprovalUserId(sessionBean.getApprovalId());
				countryModel.setLastUpdatedBy(sessionBean.getUserId());
				
				// Same three-way rule as updateRegion, but every decision reads the submitted bean
				// while the results go to the stored model.
				if(sessionBean.getUserType() == 2){
					countryModel.setApprovalDate(new Date());
					countryModel.setApprovalBy(sessionBean.getUserId());
					// A submitted approval user id of -1 makes the session user the approver of
					// record.
					if(countryBean.getApprovalUserId() == -1){countryModel.setApprovalUserId(sessionBean.getUserId());}
					countryModel.setStatus(countryBean.getApprovalStatus()!=null && countryBean.getApprovalStatus() == 1 ? countryBean.getApprovalStatus() : 0 );
				}else if(sessionBean.getUserType() != 2 && countryBean.getApprovalStatus()>0 && countryBean.getDisplayRights()!= null && !countryBean.getDisplayRights().isEmpty()
						&& "true".equals(countryBean.getDisplayRights().split("#")[2])){
					countryModel.setApprovalDate(new Date());
					countryModel.setApprovalBy(sessionBean.getUserId());
					countryModel.setStatus(countryBean.getApprovalStatus()!= null && countryBean.getApprovalStatus() ==1 ? countryBean.getApprovalStatus() : 0);
				}else if(sessionBean.getUserType() != 2 && countryBean.getDisplayRights()!= null && !countryBean.getDisplayRights().isEmpty()
						&& "true".equals(countryBean.getDisplayRights().split("#")[1])){
					// When only the second displayRights field is "true", the submitted approval
					// user id replaces the session's approval id set above.
					countryModel.setApprovalUserId(countryBean.getApprovalUserId());
				}
				
				// Only approval status, passport flag, name and remarks are copied from the
				// submitted bean; all other stored fields keep their saved values.
				countryModel.setApprovalStatus(countryBean.getApprovalStatus());
				countryModel.setIsPassportRequired(countryBean.getIsPassportRequired());
				countryModel.setCountryName(countryBean.getCountryName());
				countryModel.setApprovalRemarks(countryBean.getApprovalRemarks());
				
			}else if(countryBean != null && countryBean.getAction()!=null && !countryBean.getAction().isEmpty()
					&& "statusUpdate".equalsIgnoreCase(countryBean.getAction().trim())){
				// A "statusUpdate" action, compared after trimming and ignoring case, is honoured
				// only when there is no session or no stored row; the submitted bean is then saved
				// as it is.
				countryModel = countryBean;
			}
			
			// When neither path above assigned a bean, countryModel is the null lookup result, so
			// this call throws and the catch reports TSORGCOUN10024.
			countryModel.setLastModTime(new Date());
			geolocationManager.updateCountry(countryModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN10024";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Same read, merge and write flow as updateCountry, applied to a city; status is not reset
	 * first, so it keeps its stored value unless a branch sets it. Failures become TSORGCITY1061.
	 */
	public ResultBean updateCity(CityBean cityBean,UserSessionBean sessionBean){
		
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			CityBean cityModel	= (CityBean)geoLocationManager.fetchObjectById(cityBean.getCityId(), CityBean.class);
			
			if(sessionBean != null && cityModel != null){
				
				cityModel.setApprovalUserId(sessionBean.getApprovalId());
				cityModel.setLastUpdatedBy(sessionBean.getUserId());
				
				if(sessionBean.getUserType() == 2){
					cityModel.setApprovalDate(new Date());
					cityModel.setApprovalBy(sessionBean.getUserId());
					if(cityBean.getApprovalUserId() == -1){cityModel.setApprovalUserId(sessionBean.getUserId());}
					cityModel.setStatus(cityBean.getApprovalStatus()!=null && cityBean.getApprovalStatus() == 1 ? cityBean.getApprovalStatus() : 0 );
				}else if(sessionBean.getUserType() != 2 && cityBean.getApprovalStatus()>0 && cityBean.getDisplayRights()!= null && !cityBean.getDisplayRights().isEmpty()
						&& "true".equals(cityBean.getDisplayRights().split("#")[2])){
					cityModel.setApprovalDate(new Date());
					cityModel.setApprovalBy(sessionBean.getUserId());
					cityModel.setStatus(cityBean.getApprovalStatus()!=null && cityBean.getApprovalStatus() ==1 ? cityBean.getApprovalStatus() : 0);
				}else if(sessionBean.getUserType() != 2 && cityBean.getDisplayRights()!= null && !cityBean.getDisplayRights().isEmpty()
						&& "true".equals(cityBean.getDisplayRights().split("#")[1])){
					cityModel.setApprovalUserId(cityBean.getApprovalUserId());
				}
				
				// Approval status, remarks, state, name, state code and country are copied from
				// the submitted city; other stored fields are kept.
				cityModel.setApprovalStatus(cityBean.getApprovalStatus());
				cityModel.setApprovalRemarks(cityBean.getApprovalRemarks());
				
				cityModel.setStateId(cityBean.getStateId());
				cityModel.setCityName(cityBean.getCityName());	
				cityModel.setStateCode(cityBean.getStateCode());
				cityModel.setCountryId(cityBean.getCountryId());
					
			}else if(cityBean != null && cityBean.getAction()!=null && !cityBean.getAction().isEmpty()
					&& "statusUpdate".equalsIgnoreCase(cityBean.getAction().trim())){
				// Without a session or stored row, a "statusUpdate" action saves the submitted
				// city unchanged.
				cityModel = cityBean;
			}
			
			cityModel.setLastModTime(new Date());
			geolocationManager.updateCity(cityModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCITY1061";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Same read, merge and write flow for a state, with failures reported as TSORGSTATE10170.
	 */
	public ResultBean updateState(StateBean stateBean,UserSessionBean sessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			
			StateBean stateModel	= (StateBean)geoLocationManager.fetchObjectById(stateBean.getStateId(), StateBean.class);
			if(sessionBean != null && stateModel != null){
				stateModel.setApprovalUserId(sessionBean.getApprovalId());
				stateModel.setLastUpdatedBy(sessionBean.getUserId());
				
				if(sessionBean.getUserType() == 2){
					stateModel.setApprovalDate(new Date());
					stateModel.setApprovalBy(sessionBean.getUserId());
					if(stateBean.getApprovalUserId() == -1){stateModel.setApprovalUserId(sessionBean.getUserId());}
					stateModel.setStatus(stateBean.getApprovalStatus()!=null && stateBean.getApprovalStatus() == 1 ? stateBean.getApprovalStatus() : 0 );
				}else if(sessionBean.getUserType() != 2 && stateBean.getApprovalStatus()>0 && stateBean.getDisplayRights()!= null && !stateBean.getDisplayRights().isEmpty()
						&& "true".equals(stateBean.getDisplayRights().split("#")[2])){
					stateModel.setApprovalDate(new Date());
					stateModel.setApprovalBy(sessionBean.getUserId());
					stateModel.setStatus(stateBean.getApprovalStatus()!=null && stateBean.getApprovalStatus() ==1 ? stateBean.getApprovalStatus() : 0);
				}else if(sessionBean.getUserType() != 2 && stateBean.getDisplayRights()!= null && !stateBean.getDisplayRights().isEmpty()
						&& "true".equals(stateBean.getDisplayRights().split("#")[1])){
					stateModel.setApprovalUserId(stateBean.getApprovalUserId());
				}
				
				// State name, approval status, remarks and country id are the only fields taken
				// from the submitted bean.
				stateModel.setStateName(stateBean.getStateName());
				stateModel.setApprovalStatus(stateBean.getApprovalStatus());
				stateModel.setApprovalRemarks(stateBean.getApprovalRemarks());
				stateModel.setCountryId(stateBean.getCountryId());
					
			}else if(stateBean != null && stateBean.getAction()!=null && !stateBean.getAction().isEmpty()
					&& "statusUpdate".equalsIgnoreCase(stateBean.getAction().trim())){
				// As in the other updates, the submitted bean is used directly only for a
				// "statusUpdate" action when there is no session or no stored state.
				stateModel = stateBean;
			}
			stateModel.setLastModTime(new Date());
			geolocationManager.updateState(stateModel);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGSTATE10170";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Builds an id-to-name map of all regions for dropdowns; ids are turned into strings, and a
	 * repeated id keeps the last name seen.
	 */
	public ResultBean getRegionList() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			Map<String, String> regionMap = new HashMap<String, String>(); 
			List<RegionBean> regionList = geolocationManager.fetchRegion();
			for(RegionBean regionBean : regionList)
				regionMap.put(String.valueOf(regionBean.getRegionId()), regionBean.getRegionName());
			
			resultBean.setResultMap(regionMap);
			resultBean.setIserror(false);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGREG10502";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Builds a state-id-to-name map for one country. An empty list gives an empty map; failures
	 * use TSORGSTATE1070.
	 */
	public ResultBean getStateListbyCountry(int countryId) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			Map<String, String> stateMap = new HashMap<String, String>(); 
			List<StateBean> stateList = geolocationManager.getStateListbyCountry(countryId);
			for(StateBean stateBean : stateList)
				stateMap.put(String.valueOf(stateBean.getStateId()), stateBean.getStateName());
			
			resultBean.setResultMap(stateMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGSTATE1070";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Builds a city-id-to-name map for one state; failures use TSORGCITY1060.
	 */
	public ResultBean getCityListbyStateId(int stateId) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			Map<String, String> cityMap = new HashMap<String, String>(); 
			List<CityBean> cityList = geolocationManager.getCityListbyStateId(stateId);
			for(CityBean cityBean : cityList)
				cityMap.put(String.valueOf(cityBean.getCityId()), cityBean.getCityName());
			
			resultBean.setResultMap(cityMap);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCITY1060";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;

	}
	
	/**
	 * Serialises all countries to JSON, limited to the session user's assigned countries unless
	 * the user's alias equals the hard-coded alias, compared ignoring case. Any failure is logged
	 * and null is returned.
	 */
	public String fetchCountryJson() {		
		ObjectMapper objMapper = new ObjectMapper();
		String countryJson = null;
		try {
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();
			// A session without the "LOGGEDIN_USER" attribute makes the next line throw, which
			// ends in the catch and a null result.
			UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin")) {
				
				countryBeans=filterBasedOnCountryBeans(countryBeans, userSessionBean);
			}
			countryJson = objMapper.writeValueAsString(countryBeans);
		} catch (Exception e ) {
			TTLog.printStackTrace(11, e);
		}
		return countryJson;
	}
	
	
	/** API to fetch Branch according to user login filtration.
	 * @param countryData 
	 * @return String(Java script object notation)
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public String fetchBranchByCountryJson(String countryData) {
		String jsonString  = null;
		
		try {
			ObjectMapper objMapper = new ObjectMapper();		
			// The raw countryData string goes to the manager unchanged; the rows are then narrowed
			// by filterBasedOnGroup, which matches each row's first column against the user's
			// mapping entries.
			List<Object> list = geolocationManager.fetchBranchListByCountryList(countryData);
			UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
			if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin"))
				list=filterBasedOnGroup(list, userSessionBean);
			jsonString	= objMapper.writeValueAsString(list);
			} catch(Exception e){
			TTLog.printStackTrace(11, e);
		}
		return jsonString;
	}
	
	
	
	/**
	 * Serialises whatever rows the manager returns for the countryData string, without mapping
	 * them to beans; null on failure.
	 */
	public String fetchCityJson(String countryData) {
		String jsonString  = null;
		
		try {	
			ObjectMapper mapper = new ObjectMapper();			
			
			List groupModal = geolocationManager.fetchCityByCountry(countryData);
			jsonString = mapper.writeValueAsString(groupModal);
			
		} catch (Exception e) {
			TTLog.printStackTrace(11, e);
		}
		return jsonString;
	}
	
	/**
	 * Serialises the agency rows the manager returns for a branch id string; null on failure.
	 */
	@SuppressWarnings("unused")
	public String fetchAgencyByBranch(String branchId) {
		String jsonString  = null;
		ObjectMapper objMapper = new ObjectMapper();
		try {			
			List<Object> list = geolocationManager.fetchAgencyByBranch(branchId);
			jsonString	= objMapper.writeValueAsString(list);
			} catch(Exception e){
			TTLog.printStackTrace(11, e);
		}
		return jsonString;
	}
	
	/**
	 * Serialises the cities of one country as CityBean JSON; a failure is logged under
	 * TSORGCITY1060 and null is returned.
	 */
	public String fetchCityByCountry(int countryId) {
		ObjectMapper objMapper = new ObjectMapper();
		String cityJson = null;
		try {
			List<CityBean> cityList = geolocationManager.fetchCityByCountry(countryId);
			cityJson = objMapper.writeValueAsString(cityList);
		} catch (Exception e) {
			String errorCode = "TSORGCITY1060";
			TTLog.printStackTrace(11, errorCode, e);
		}
		
		return cityJson;
	}
	
	/**
	 * Guarded lookup by id: ids of 0 or below skip the manager and return error code "400" without
	 * a message. Other ids are loaded, and failures give TSORGREG1000.
	 */
	public ResultBean fetchObjById(int id,Class<?> entityClass) {
		ResultBean result = new ResultBean();
		try {
			if(id>0){
				Object obj = geolocationManager.fetchObjectById(id, entityClass);
				result.setIserror(false);
				result.setResultObject(obj);				
			}else{
				result.setErrorCode("400"); 
				result.setIserror(true);
			}
		} catch(Exception e) {
			result.setIserror(true);
			String errorCode = "TSORGREG1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			result.setErrorCode(errorCode);
			result.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return result;
	}
	
	/**
	 * Returns the manager's uniqueness check for a column value scoped by state and country ids as
	 * a boolean result; failures give TSGEOL1000.
	 */
	public ResultBean checkUniqueColumn(String columnName,String columnValue, int stateId, int countryId) {
		ResultBean resultBean = new ResultBean();
		try {
			boolean status = geolocationManager.checkUniqueColumn(columnName, columnValue, stateId, countryId);
			resultBean.setResultBoolean(status);		
			resultBean.setIserror(false);			
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSGEOL1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Fills the country name of each state in the list from one full country load. It returns
	 * nothing; on failure it logs TSGEOL1000 and leaves names already set in place.
	 */
	@SuppressWarnings("rawtypes")
	public void setCountryName(List<?> resultList) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();
			if(resultList != null && !resultList.isEmpty() && countryBeans != null && !countryBeans.isEmpty()){
				for( Object obj : resultList) {
					// Every element must be a StateBean; any other type throws ClassCastException,
					// which is caught and logged like other failures.
					StateBean stateBean = (StateBean) obj;
					for(CountryBean countryBean : countryBeans) {
						// The first country whose id equals the state's country id supplies the
						// name; a state with no match keeps its previous name.
						if(stateBean.getCountryId() == countryBean.getCountryId()) {
							stateBean.setCountryName(countryBean.getCountryName());
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSGEOL1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
	}
	
	/**
	 * Serialises all states after filling each one's country name with a separate lookup, so N
	 * states cost N extra manager calls. Any failure yields null.
	 */
	public String fetchStateJson() {		
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<StateBean> stateBeans = geolocationManager.fetchState();
			if(stateBeans!= null && !stateBeans.isEmpty()) {
				for(StateBean stBean : stateBeans) {
					ResultBean rsltBean = getCountryNameById(stBean.getCountryId());
					stBean.setCountryName(rsltBean.getResultString());
				}
			}
			jsonString = objMapper.writeValueAsString(stateBeans);
		} catch (Exception e) {			
			TTLog.printStackTrace(15, e);
		}
		return jsonString;
	}
	
	/**
	 * Serialises every city with no filtering or flag changes; null on failure.
	 */
	public String fetchCityJson()  {
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<CityBean> cityBeans = geolocationManager.fetchCity();
			jsonString = objMapper.writeValueAsString(cityBeans);
		} catch (Exception e) {			
			TTLog.printStackTrace(15, e);
		}
		
		return jsonString;
		
	}
	
	/**
	 * Serialises every region; null on failure.
	 */
	public String fetchRegionJson() {		
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<RegionBean> regionBeans = geolocationManager.fetchRegion();
			jsonString = objMapper.writeValueAsString(regionBeans);
		} catch (Exception e) {			
			TTLog.printStackTrace(15, e);
		}
		return jsonString;
	}
	
	/**
	 * Fills one state's country name through fetchObjById; a country id of 0 or less, a failed
	 * lookup or a null result leaves the name unchanged.
	 */
	public void setCountryName(Object stateObj) {
		if(stateObj != null) {	
			StateBean stateBean = (StateBean) stateObj;
			ResultBean resultBean = fetchObjById(stateBean.getCountryId(), CountryBean.class);
			if(!resultBean.isError() && resultBean.getResultObject() != null) {
				CountryBean countryBean = (CountryBean)resultBean.getResultObject();
				stateBean.setCountryName(countryBean.getCountryName());
			}
		}
	}
	
	/**
	 * Fills state name and country name on each city in the list, using one state load and one
	 * country load. The two passes are independent, so an empty state list still allows country
	 * names to be filled.
	 */
	@SuppressWarnings("rawtypes")
	public void setCountryAndStateName(List<?> resultList) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		try {
			List<StateBean> stateBeans = geolocationManager.fetchState();
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();

			if(resultList != null && !resultList.isEmpty() && stateBeans != null && !stateBeans.isEmpty()){
				for( Object obj : resultList) {
					CityBean cityBean = (CityBean) obj;
					for(StateBean stateBean : stateBeans) {
						if(stateBean.getStateId() == cityBean.getStateId()) {
							cityBean.setStateName(stateBean.getStateName());
							break;
						}
					}
				}
			}
			
			if(resultList != null && !resultList.isEmpty() && countryBeans != null && !countryBeans.isEmpty()){
				for( Object obj : resultList) {
					CityBean cityBean = (CityBean) obj;
					for(CountryBean countryBean : countryBeans) {
						if(countryBean.getCountryId() == cityBean.getCountryId()) {
							cityBean.setCountryName(countryBean.getCountryName());
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSGEOL1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
	}
	
	/**
	 * Fills one city's country name, then its state name and state code, each through its own
	 * guarded lookup; a failed lookup leaves its fields unchanged without affecting the other.
	 */
	public void setCountryAndStateName(Object cityObj) {
		if(cityObj != null) {	
			CityBean cityBean = (CityBean) cityObj;
			ResultBean resultBean = fetchObjById(cityBean.getCountryId(), CountryBean.class);
			if(!resultBean.isError() && resultBean.getResultObject() != null) {
				CountryBean countryBean = (CountryBean)resultBean.getResultObject();
				cityBean.setCountryName(countryBean.getCountryName());
			}
			resultBean = fetchObjById(cityBean.getStateId(), StateBean.class);
			if(!resultBean.isError() && resultBean.getResultObject() != null) {
				StateBean stateBean = (StateBean)resultBean.getResultObject();
				cityBean.setStateName(stateBean.getStateName());
				cityBean.setStateCode(stateBean.getStateCode());
			}
		}
	}
	
	/**
	 * Wraps the manager's name lookup for a country id in the result string; failures give
	 * TSGEOL1000.
	 */
	public ResultBean getCountryNameById(Integer countryId) {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMessage = null;
		String countryName = "";
		try {
			countryName = geolocationManager.getCountryNameById(countryId);
			resultBean.setResultString(countryName);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);			
			errorCode = "TSGEOL1000";
			errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Converts all countries to code/name pairs, with the code set to the numeric id as text, and
	 * returns them as JSON in the result string. An empty list serialises to "[]" and is a
	 * success.
	 */
	public ResultBean getCountryList() {
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<CountryBean> countryBeans = geolocationManager.fetchCountry();
			List<CountryjsonBean> cList =  new  ArrayList<>();
			if(countryBeans!= null && !countryBeans.isEmpty()) {
				for(CountryBean bean : countryBeans) {
					CountryjsonBean cb=new CountryjsonBean();
					cb.setCode(String.valueOf(bean.getCountryId()));
					cb.setName(bean.getCountryName());
					cList.add(cb);
				}
			}
			
			String countryJson = objMapper.writeValueAsString(cList);
			resultBean.setResultString(countryJson);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN18002";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Builds a country, branch and agency tree plus each country's destination cities from flat
	 * rows laid out as [countryId, countryName, branchId, branchName, agencyCode, agencyName], and
	 * returns it as JSON in the result string.
	 */
	public ResultBean fetchCountryBranchAgency()  
	{
		ResultBean resultBean = new ResultBean();
		try
		{
		List<Object> countryBranchAgencyObject = geolocationManager.fetchAllCountryBranchAgency();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		// Users whose alias differs from the hard-coded alias only see rows whose branch id is
		// among their assigned branches, as decided by filterCountries.
		if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin"))
			countryBranchAgencyObject=filterCountries(countryBranchAgencyObject, userSessionBean);
		// When no rows remain, the ResultBean is returned as created: no JSON, no error code and
		// no message.
		if(countryBranchAgencyObject != null && !countryBranchAgencyObject.isEmpty())
		{
			Set<Integer> cSet=new HashSet<>();
			Set<Integer> bSet=new HashSet<>();
			Set<BranchjsonBean> branchList=new HashSet<>();
			StringBuilder sbd=new StringBuilder();
			int count=0;
			List<CountryjsonBean> countryList=new ArrayList<>();
			// The first pass deduplicates countries and branches by id, keeping the order in which
			// countries first appear, and collects the country ids for the city query.
			for(Object object:countryBranchAgencyObject)
			{
				Object obj[]=(Object [])object;
				if(cSet.add((Integer)obj[0]))
				{
					CountryjsonBean countryjsonBean=new CountryjsonBean();
					countryjsonBean.setCode(obj[0].toString());
					countryjsonBean.setName(obj[1].toString());
					countryList.add(countryjsonBean);
					sbd.append(countryjsonBean.getCode());
					sbd.append(",");
				}
				// A branch is registered once by its id with the country of the first row it
				// appears in, so a branch id seen under two countries is nested under the first
				// one only.
				if(bSet.add((Integer)obj[2]))
				{
					BranchjsonBean branchjsonBean=new BranchjsonBean();
					branchjsonBean.setCode(obj[2].toString());
					branchjsonBean.setName(obj[3].toString());
					branchjsonBean.setCountryId(obj[0].toString());
					branchList.add(branchjsonBean);
				}
				count++;
			}
			// The trailing comma is removed; for countries 5 and 7 the builder holds "5,7," and
			// becomes "5,7". Because the list is non-empty, at least one id was appended, so the
			// builder is never empty here.
			sbd.deleteCharAt(sbd.length() - 1);
			List<CityBean> cityBeans = geolocationManager.fetchCityNameSbd(sbd);
			List<CountryjsonBean> cList =  new  ArrayList<>();
			// The second pass nests structures: for each country, its branches; for each branch, a
			// rescan of all rows picks out its agencies. The cost grows as countries × branches ×
			// rows.
			for(CountryjsonBean countryjsonBean:countryList)
			{
				Set<BranchjsonBean> bList=new HashSet<>();
				for(BranchjsonBean branchjsonBean: branchList)
				{
					if(Integer.parseInt(countryjsonBean.getCode())==Integer.parseInt(branchjsonBean.getCountryId()))
					{
						Set<AgencyjsonBean> agencyList=new HashSet<>();
						for(Object object:countryBranchAgencyObject)
						{
							Object obj[]=(Object [])object;
							// A row adds an agency when both its country id and its branch id
							// match the current pair; agencies are held in a HashSet, so repeats
							// collapse only if AgencyjsonBean defines equality.
							if(Integer.parseInt(countryjsonBean.getCode())==(Integer)obj[0] && Integer.parseInt(branchjsonBean.getCode())==(Integer)obj[2])
							{
								AgencyjsonBean agencyjsonBean=new AgencyjsonBean();
								agencyjsonBean.setCode(obj[4].toString());
								agencyjsonBean.setName(obj[5].toString());
								agencyjsonBean.setBranchId(branchjsonBean.getCode());
								agencyList.add(agencyjsonBean);
							}
						}
						branchjsonBean.setAgencies(agencyList);
						bList.add(branchjsonBean);
					}
				}
				
				// Destination cities are matched to the country by numeric id from the single city
				// load done for all selected countries.
				List<CityJsonBean> cityJsonBeanList= new ArrayList<>();
				for(CityBean c: cityBeans) {
					if(Integer.parseInt(countryjsonBean.getCode())==c.getCountryId()) {
						CityJsonBean cBean = new CityJsonBean();
						cBean.setCode(String.valueOf(c.getCityId()));
						cBean.setCityId(String.valueOf(c.getCityId()));
						cBean.setCountryId(String.valueOf(c.getCountryId()));
						cBean.setName(c.getCityName());
						cityJsonBeanList.add(cBean);
					}
				}
				countryjsonBean.setBranches(bList);
				countryjsonBean.setDestCity(cityJsonBeanList);
				cList.add(countryjsonBean);
			}
			ObjectMapper mapper = new ObjectMapper();
			String jsonString = mapper.writeValueAsString(cList);
			resultBean.setResultString(jsonString);
			resultBean.setIserror(false);
		}
		}
		catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCOUN18002";
			String errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		
	return resultBean;
	}

	/**
	 * Serialises whatever the manager returns for the given organisation type; null on failure.
	 */
	public String fetchAllAgency(String orgType) {
		String jsonString  = null;
		ObjectMapper objMapper = new ObjectMapper();
		try {
			List list = geolocationManager.fetchAllAgency(orgType);
			jsonString	= objMapper.writeValueAsString(list);
			} catch(Exception e){
			TTLog.printStackTrace(11, e);
		}
		return jsonString;
		}
	
	
	/**
	 * API is used for fetch country,branch and agency associated with each country from database
	 * and return ResultBean having JSON string .
	 */
	public ResultBean fetchCountryStateCity()  
	{
		ResultBean resultBean = new ResultBean();
		try
		{
		// Same tree shape as fetchCountryBranchAgency, but there is no session filtering and no
		// cities, and every column is null-checked before use.
		List<Object> countryBranchAgencyObject = geolocationManager.fetchCountryStateCity();	
		if(countryBranchAgencyObject != null && !countryBranchAgencyObject.isEmpty())
		{
			Set<Integer> cSet=new HashSet<>();
			Set<Integer> bSet=new HashSet<>();
			Set<BranchjsonBean> branchList=new HashSet<>();
			List<CountryjsonBean> countryList=new ArrayList<>();
			for(Object object:countryBranchAgencyObject)
			{
				Object obj[]=(Object [])object;
				// Rows with a null country id are skipped for the country list; the inner null
				// check is then always true.
				if((obj[0]!=null) && cSet.add((Integer)obj[0]))
				{
					CountryjsonBean countryjsonBean=new CountryjsonBean();
					if(obj[0] !=null)
					{
						countryjsonBean.setCode(obj[0].toString());
					}
					if(obj[1]!=null)
					{
						countryjsonBean.setName(obj[1].toString());
					}
					countryList.add(countryjsonBean);
				}
				if((obj[2]!=null) && bSet.add((Integer)obj[2]))
				{
					BranchjsonBean branchjsonBean = new BranchjsonBean();
						if(obj[2]!=null)
						{
							branchjsonBean.setCode(obj[2].toString());	
						}
					if(obj[3]!=null)
					{
						branchjsonBean.setName(obj[3].toString());
						
					}
					if(obj[0]!=null)
					{
						branchjsonBean.setCountryId(obj[0].toString());
					}
					// A branch joins the list only when both its code and its name are non-empty;
					// its id is still added to the set of seen ids, so later rows cannot add that
					// branch again.
					if(branchjsonBean.getCode()!=null && !branchjsonBean.getCode().isEmpty() && branchjsonBean.getName()!= null && !branchjsonBean.getName().isEmpty())
					{
						branchList.add(branchjsonBean);
					}
					
				}
			}
			List<CountryjsonBean> cList =  new  ArrayList<>();
			for(CountryjsonBean countryjsonBean:countryList)
			{
				Set<BranchjsonBean> bList=new HashSet<>();
				for(BranchjsonBean branchjsonBean: branchList)
				{
					// Branches without a country id are never attached to any country.
					if(branchjsonBean.getCountryId()!=null && Integer.parseInt(countryjsonBean.getCode())==Integer.parseInt(branchjsonBean.getCountryId()))
					{
						Set<AgencyjsonBean> agencyList=new HashSet<>();
						for(Object object:countryBranchAgencyObject)
						{
							Object obj[]=(Object [])object;
							if(obj[0]!=null && obj[2]!=null && Integer.parseInt(countryjsonBean.getCode())==(Integer)obj[0] && Integer.parseInt(branchjsonBean.getCode())==(Integer)obj[2])
							{
								AgencyjsonBean agencyjsonBean=new AgencyjsonBean();
								if(obj[4]!=null)
								{
									agencyjsonBean.setCode(obj[4].toString());
								}
								if(obj[5]!=null)
								{
									agencyjsonBean.setName(obj[5].toString());
								}
								// Agencies with a missing or empty code or name are dropped, so a
								// branch may end up with an empty agency set.
								if(agencyjsonBean.getCode()!=null && !agencyjsonBean.getCode().isEmpty() && agencyjsonBean.getName()!=null && !agencyjsonBean.getName().isEmpty())
								{
									agencyList.add(agencyjsonBean);
								}
								
							}
						}
						branchjsonBean.setAgencies(agencyList);
						bList.add(branchjsonBean);
					}
				}
				countryjsonBean.setBranches(bList);
				cList.add(countryjsonBean);
			}
			ObjectMapper mapper = new ObjectMapper();
			String jsonString = mapper.writeValueAsString(cList);
			resultBean.setResultString(jsonString);
			resultBean.setIserror(false);
			
		}		
		}
		catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCOUN18002";
			String errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		
	return resultBean;
	}
	
		/**
		 * Records an approve or reject decision on a stored country, stamps date, time and
		 * approver, saves it, and returns a human-readable outcome. Failures give TSORGCOUN10024.
		 */
		public ResultBean approvalStatusUpdateCountry(Integer countryId,String dataFor,String remarkVal,UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			
			CountryBean countryModel = (CountryBean) geolocationManager.fetchObjectById(countryId, CountryBean.class);
			
			countryModel.setCountryId(countryId);
			countryModel.setAction("Approval");
			
			// dataFor equal to "approveRemarks", ignoring case, gives approval status 1; anything
			// else, including null, gives 2.
			if(dataFor != null && !dataFor.isEmpty() && dataFor.equalsIgnoreCase(APPROVE_REMARKS)){
				countryModel.setApprovalStatus(1);						
			}else{
				countryModel.setApprovalStatus(2);
			}
			// Remarks are trimmed when present; null or empty remarks are stored as an empty
			// string.
			countryModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");

			countryModel.setApprovalDate(new Date());
			countryModel.setLastModTime(new Date());
			countryModel.setApprovalBy(userSessionBean.getUserId());
			// Active status mirrors approval: approval status 1 sets status 1, and a rejection (2)
			// sets status 0.
			countryModel.setStatus((countryModel.getApprovalStatus()!=null && countryModel.getApprovalStatus() == 1) ? countryModel.getApprovalStatus() : 0 );
			
			geolocationManager.updateCountry(countryModel);
			// The message is built from the stored approval status, giving for example "Country
			// Rejected Successfully!!".
			resultBean.setResultString("Country "+(countryModel.getApprovalStatus()!=null && countryModel.getApprovalStatus() ==1 ? APPROVED : REJECTED)+SUCCESSFULLY);

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCOUN10024";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Same approve or reject flow for a state, except that no action value is set; failures give
	 * TSORGSTATE10170.
	 */
	public ResultBean approvalStatusUpdateState(Integer stateId,String dataFor,String remarkVal,UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			
			StateBean stateModel = (StateBean) geolocationManager.fetchObjectById(stateId, StateBean.class);
			stateModel.setStateId(stateId);
			if(dataFor != null && !dataFor.isEmpty() && dataFor.equalsIgnoreCase(APPROVE_REMARKS)){
				stateModel.setApprovalStatus(1);						
			}else{
				stateModel.setApprovalStatus(2);
			}
			stateModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			stateModel.setApprovalDate(new Date());
			stateModel.setLastModTime(new Date());
			stateModel.setApprovalBy(userSessionBean.getUserId());
			stateModel.setStatus((stateModel.getApprovalStatus()!=null && stateModel.getApprovalStatus() == 1) ? stateModel.getApprovalStatus() : 0 );
			
			geolocationManager.updateState(stateModel);
			resultBean.setResultString("State "+(stateModel.getApprovalStatus()!=null && stateModel.getApprovalStatus() ==1 ? APPROVED : REJECTED)+SUCCESSFULLY);

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGSTATE10170";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Same approve or reject flow for a city; failures give TSORGCITY1061.
	 */
	public ResultBean approvalStatusUpdateCity(Integer cityId,String dataFor,String remarkVal,UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			
			CityBean cityModel = (CityBean) geolocationManager.fetchObjectById(cityId, CityBean.class);
			cityModel.setCityId(cityId);
			if(dataFor != null && !dataFor.isEmpty() && dataFor.equalsIgnoreCase(APPROVE_REMARKS)){
				cityModel.setApprovalStatus(1);						
			}else{
				cityModel.setApprovalStatus(2);
			}
			cityModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");

			cityModel.setApprovalDate(new Date());
			cityModel.setLastModTime(new Date());
			cityModel.setApprovalBy(userSessionBean.getUserId());
			cityModel.setStatus((cityModel.getApprovalStatus()!=null && cityModel.getApprovalStatus() == 1) ? cityModel.getApprovalStatus() : 0 );
			geolocationManager.updateCity(cityModel);
			resultBean.setResultString("City "+(cityModel.getApprovalStatus()!=null && cityModel.getApprovalStatus() ==1 ? APPROVED : REJECTED)+SUCCESSFULLY);

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGCITY1061";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Same approve or reject flow for a region. Unlike updateRegion, the child country mappings
	 * are not deleted or rebuilt before this save.
	 */
	public ResultBean approvalStatusUpdateRegion(Integer regionId,String dataFor,String remarkVal,UserSessionBean userSessionBean){
		ResultBean resultBean = new ResultBean();
		String errorCode = null;
		String errorMesssage = null;
		try {
			
			RegionBean regionModel = (RegionBean) geolocationManager.fetchObjectById(regionId, RegionBean.class);
			regionModel.setRegionId(regionId);
			regionModel.setAction("Approval");
			
			if(dataFor != null && !dataFor.isEmpty() && dataFor.equalsIgnoreCase(APPROVE_REMARKS)){
				regionModel.setApprovalStatus(1);						
			}else{
				regionModel.setApprovalStatus(2);
			}
			regionModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");

			regionModel.setApprovalDate(new Date());
			regionModel.setLastModTime(new Date());
			regionModel.setApprovalBy(userSessionBean.getUserId());
			regionModel.setStatus((regionModel.getApprovalStatus()!=null && regionModel.getApprovalStatus() == 1) ? regionModel.getApprovalStatus() : 0 );
			
			geolocationManager.updateRegion(regionModel);
			resultBean.setResultString("Region "+(regionModel.getApprovalStatus()!=null && regionModel.getApprovalStatus() ==1 ? APPROVED : REJECTED)+SUCCESSFULLY);

			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			errorCode = "TSORGREG1000";
			errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Serialises every city; null on failure.
	 */
	public String getCityJson() {
		ObjectMapper objMapper = new ObjectMapper();
		String airlineJson = null;
		try {
			List<CityBean> cityBean = geolocationManager.fetchCity();
			airlineJson = objMapper.writeValueAsString(cityBean);
		} catch (Exception e) {			
			TTLog.printStackTrace(11, e);
		}
		
		return airlineJson;
	}

	/**
	 * Serialises the operating-country groups from the manager; null on failure.
	 */
	public String getOperatingCountryList() {
		ObjectMapper objMapper = new ObjectMapper();
		String countryJson = null;
		try {
			List<GroupModal> countryBeans = geolocationManager.getOperatingCountryList();
			countryJson = objMapper.writeValueAsString(countryBeans);
		} catch (Exception e ) {
			TTLog.printStackTrace(11, e);
		}
		return countryJson;
	}
	
	/**
	 * Returns the point-of-sale country rows, narrowed by filterBasedOnCountries unless the user's
	 * alias equals the hard-coded alias. On success only the list is set; on failure the error
	 * flag is set without a code.
	 */
	public ResultBean getMappedPOSCountryList() {	
		ResultBean resultBean = new ResultBean();
		List<Object> countryBeans;
		try {
			countryBeans = geolocationManager.getMappedPosCountryList();
			UserSessionBean userSessionBean=(UserSessionBean)session.getAttribute("LOGGEDIN_USER");
			if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin"))
				countryBeans=filterBasedOnCountries(countryBeans, userSessionBean);
			resultBean.setResultList(countryBeans);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(11, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Returns all states both as a JSON string and as a list in the same ResultBean.
	 */
	public ResultBean fetchStateJsonn() {	
		ResultBean resultBean = new ResultBean();
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<StateBean> stateBeans = geolocationManager.fetchState();
			resultBean.setResultString(objMapper.writeValueAsString(stateBeans));
			resultBean.setResultList(stateBeans);
			resultBean.setIserror(false);
		} catch(Exception e){
			TTLog.printStackTrace(15,e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * Keeps the first state for each name and drops later ones with the same name, in input order.
	 * For example, states named A, B, A give JSON for the first A and for B.
	 */
	public String fetchUniqueStateJson(List<StateBean> stateBeans) {
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<StateBean> uniqueStateList = new ArrayList<>();
			Set<String> uniqueStateName = new HashSet<>();
			for(StateBean stateBean : stateBeans) {
				if(!uniqueStateName.contains(stateBean.getStateName())) {
					uniqueStateName.add(stateBean.getStateName());
					uniqueStateList.add(stateBean);
				}
			}
			jsonString = objMapper.writeValueAsString(uniqueStateList);
		} catch (Exception e) {			
			TTLog.printStackTrace(15, e);
		}
		return jsonString;
	}

	/**
	 * Serialises the states of one country as JSON; null on failure.
	 */
	public String fetchStateJsonByCountry(int countryId) {
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			
			List<StateBean> stateList = geolocationManager.getStateListbyCountry(countryId);
			jsonString = objMapper.writeValueAsString(stateList);
		} catch (Exception e) {			
			TTLog.printStackTrace(11, e);	
		}
		return jsonString;
	}
	
	/**
	 * Serialises the cities of one state as JSON; null on failure.
	 */
	public String fetchCityJsonByState(int stateId) {
		String jsonString = null;
		try {
			ObjectMapper objMapper = new ObjectMapper();
			List<CityBean> cityList = geolocationManager.getCityListbyStateId(stateId);
			jsonString = objMapper.writeValueAsString(cityList);
		} catch (Exception e) {			
			TTLog.printStackTrace(11, e);	
		}
		return jsonString;
	}
	
	/**
	 * Saves each country from the wrapper one at a time, first turning its language and neighbour
	 * name lists into child rows that point back to it. Countries handled before a failure have
	 * already been passed to the manager.
	 */
	public ResultBean saveIataCountryList(IataCountryWrapper iataCountryWrapper) {
		ResultBean resultBean = new ResultBean();
		try {
			for(IataCountryBean iataCountryBean : iataCountryWrapper.getIataCountryList()) {
				List<String> languages = iataCountryBean.getLanguages();
				List<IataCountryLanguage> iataLanguages = new ArrayList<>();
				if(languages != null && !languages.isEmpty()) {
					for(String lang : languages) {
						IataCountryLanguage iataLang = new IataCountryLanguage();
						iataLang.setIataCountryLanguageName(lang);
						iataLang.setIataCountryBean(iataCountryBean);
						iataLanguages.add(iataLang);
					}
					// The child lists are set only when their source lists are non-empty;
					// otherwise the bean keeps whatever child list it already had.
					iataCountryBean.setIataCountryLanguage(iataLanguages);
				}
				
				List<String> neighbours = iataCountryBean.getNeighbours();
				List<IataCountryNeighbour> iataNeighbours = new ArrayList<>();
				if(neighbours != null && !neighbours.isEmpty()) {
					for(String neighb : neighbours) {
						IataCountryNeighbour iataNeighb = new IataCountryNeighbour();
						iataNeighb.setIataCountryBean(iataCountryBean);
						iataNeighb.setIataCountryNeighbourName(neighb);
						iataNeighbours.add(iataNeighb);
					}
					iataCountryBean.setIataCountryNeighbour(iataNeighbours);
				}
				
				// Creation and modification times come from two separate Date objects, so they can
				// differ by a few milliseconds.
				iataCountryBean.setCreationTime(new Date());
				iataCountryBean.setLastModifiedTime(new Date());
				
				geolocationManager.saveIataCountryList(iataCountryBean);
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCOUN1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Stamps and saves each city from the wrapper one at a time; the first failure stops the loop
	 * and reports TSORGCITY1000.
	 */
	public ResultBean saveIataCityList(IataCityWrapper iataCityWrapper) {
		ResultBean resultBean = new ResultBean();
		try {
			for(IataCityBean iataCityBean : iataCityWrapper.getIataCityList()) {
				iataCityBean.setCreationTime(new Date());
				iataCityBean.setLastModifiedTime(new Date());
				geolocationManager.saveIataCityList(iataCityBean);
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCITY1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}
	
	

/**
 * Converts one region, country, state or city entity into its web-service bean wrapped in a
 * one-element list, setting a type-specific success or failure code.
 */
private  ResultBean prepareMasterDetails(Object commonMasterObj)  
	{
	ResultBean resultBean = new ResultBean();
		// The type is chosen with isInstance; null or any other type matches no branch and yields
		// an empty ResultBean.
		if(RegionBean.class.isInstance(commonMasterObj)) {
				
			
			List<WsRegionBean> region = new ArrayList<>();
			List<WsCurrencyCountryBean> countries = new ArrayList<>();
			
			RegionBean regionBean = (RegionBean) commonMasterObj;
			try {
				List<CountryBean> countryBeans = geolocationManager.fetchCountry();
				if(regionBean != null) {
					
					WsRegionBean regBean = new WsRegionBean();
					regBean.setRegionCode(regionBean.getRegionCode());
					regBean.setRegionId(String.valueOf(regionBean.getRegionId()));
					regBean.setRegionName(regionBean.getRegionName());
					regBean.setPosObjectId(String.valueOf(regionBean.getRegionId()));
					
					if(regionBean.getRegionCountryMapping() != null && !regionBean.getRegionCountryMapping().isEmpty()) {
						List<RegionCountryMapping> regionCountryMappings = regionBean.getRegionCountryMapping();					
						if(regionCountryMappings!= null && !regionCountryMappings.isEmpty()) {
							for(RegionCountryMapping regionCountryMapping : regionCountryMappings) {
								WsCurrencyCountryBean country = new WsCurrencyCountryBean();
								CountryBean counBean = new CountryBean();
								counBean.setCountryId(regionCountryMapping.getCountryId());
								// The same CommonUtil lookup is called twice on one probe bean:
								// with the flag "Yes" its result fills the country code field, and
								// with "No" it fills the country name field.
								counBean.setSearchCountryCode("Yes");
								country.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
								counBean.setSearchCountryCode("No");
								country.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
								country.setCountryId(String.valueOf(regionCountryMapping.getCountryId()));
								countries.add(country);
								
							}
							regBean.setCountries(countries);
						}
					}
					region.add(regBean);
					resultBean.setResultList(region);
					resultBean.setIserror(false);
					// On success the error fields are still filled, with an informational code
					// such as "RGN004" and a message like "REGION 12 DETAILS".
					resultBean.setErrorCode("RGN004");
					resultBean.setErrorMessage("REGION "+regionBean.getRegionId()+" DETAILS");
					
				}
				
			}catch ( Exception e) {
				// Any failure gets the "RGN099" code with a fixed communication-failure text, and
				// its stack trace goes to standard error rather than TTLog.
				resultBean.setIserror(true);
				resultBean.setErrorCode("RGN099");
				resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");
				e.printStackTrace();
				
			}
		
		}else if(CountryBean.class.isInstance(commonMasterObj)){
			
				// The country branch needs no lookups; it copies code, id and name, and uses the
				// id as the point-of-sale object id.
				List<WsCountryBean> country = new ArrayList<>();
				CountryBean countryBean = (CountryBean) commonMasterObj;
				
				try {
					
					if(countryBean != null) {
						WsCountryBean couBean = new WsCountryBean();
						couBean.setCountryCode(countryBean.getCountryCode());
						couBean.setCountryId(String.valueOf(countryBean.getCountryId()));
						couBean.setCountryName(countryBean.getCountryName());
						couBean.setPosObjectId(String.valueOf(countryBean.getCountryId()));
						country.add(couBean);
						resultBean.setResultList(country);
						resultBean.setIserror(false);
						resultBean.setErrorCode("CON004");
						resultBean.setErrorMessage("COUNTRY "+countryBean.getCountryId()+" DETAILS");
					}
				} catch ( Exception e) {
					resultBean.setIserror(true);
					resultBean.setErrorCode("CON099");
					resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");
					e.printStackTrace();
				}
		
		
		}else if(StateBean.class.isInstance(commonMasterObj)){
			// The state branch resolves the country code and name from a full country load, using
			// the same Yes/No probe toggle.
			List<WsStateBean> stateList = new ArrayList<>(); 
			StateBean stateBean = (StateBean) commonMasterObj;
			try {
				List<CountryBean> countryBeans = geolocationManager.fetchCountry();
				if(stateBean != null) {
					WsStateBean statBean = new WsStateBean();
					statBean.setStateCode(stateBean.getStateCode());
					statBean.setStateName(stateBean.getStateName());
					statBean.setStateId(String.valueOf(stateBean.getStateId()));
					statBean.setPosObjectId(String.valueOf(stateBean.getStateId()));
					CountryBean counBean = new CountryBean();
					counBean.setCountryId(stateBean.getCountryId());
					counBean.setSearchCountryCode("Yes");
					statBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
					counBean.setSearchCountryCode("No");
					statBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
					statBean.setCountryId(String.valueOf(stateBean.getCountryId()));
					stateList.add(statBean);
					resultBean.setResultList(stateList);
					resultBean.setIserror(false);
					resultBean.setErrorCode("STA004");
					resultBean.setErrorMessage("STATE "+stateBean.getStateId()+" DETAILS");
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				resultBean.setErrorCode("STA099");
				resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");
				e.printStackTrace();
			}
			
		} else if(CityBean.class.isInstance(commonMasterObj)) {
			// The city branch resolves country and state code and name from full country and state
			// loads, using the Yes/No probes.
			List<WsCityBean> cityList = new ArrayList<>();
			CityBean cityBean = (CityBean) commonMasterObj;
			
			try {
				List<CountryBean> countryBeans = geolocationManager.fetchCountry();
				List<StateBean> stateBeans = geolocationManager.fetchState();
				if(cityBean != null) {
					WsCityBean ctyBean = new WsCityBean();
					ctyBean.setCityCode(cityBean.getCityCode());
					ctyBean.setCityName(cityBean.getCityName());
					ctyBean.setCityId(String.valueOf(cityBean.getCityId()));
					ctyBean.setPosObjectId(String.valueOf(cityBean.getCityId()));
					CountryBean counBean = new CountryBean();
					counBean.setCountryId(cityBean.getCountryId());
					counBean.setSearchCountryCode("Yes");
					ctyBean.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
					counBean.setSearchCountryCode("No");
					ctyBean.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
					ctyBean.setCountryId(String.valueOf(cityBean.getCountryId()));
					StateBean stateBean = new StateBean();
					stateBean.setStateId(cityBean.getStateId());
					stateBean.setSearchStateCode("Yes");
					ctyBean.setStateCode(CommonUtil.getStateNameById(stateBeans, stateBean));
					stateBean.setSearchStateCode("No");
					ctyBean.setStateName(CommonUtil.getStateNameById(stateBeans, stateBean));
					ctyBean.setStateId(String.valueOf(cityBean.getStateId()));
					cityList.add(ctyBean);
					resultBean.setResultList(cityList);
					resultBean.setIserror(false);
					resultBean.setErrorCode("CTY004");
					// stateBean here is the state lookup probe, so the message shows the city's
					// state id, not its city id.
					resultBean.setErrorMessage("CITY "+stateBean.getStateId()+" DETAILS");
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				resultBean.setErrorCode("CTY099");
				resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");
				e.printStackTrace();
			}
		}
	
	return resultBean;
}
/**
 * Serialises the unfiltered point-of-sale country rows as JSON; null on failure.
 */
public String getMappedPointOfSaleCountryList() {
		
	ObjectMapper objMapper = new ObjectMapper();
	String countryJson = null;
	try {			
		List<Object> countryBeans = geolocationManager.getMappedPosCountryList();
		countryJson = objMapper.writeValueAsString(countryBeans);
		} catch (Exception e ) {
		TTLog.printStackTrace(11, e);
		}
	return countryJson;
	}


/**
 * Maps each raw city row [id, name, countryId, code] to a CityBean and returns the list as JSON;
 * null on failure.
 */
@SuppressWarnings("unused")
public String fetchCityJsonByCountriesList(String countryData) {
	String jsonString  = null;
	
	try {	
		ObjectMapper mapper = new ObjectMapper();			
		
		List groupModal = geolocationManager.fetchCityByCountry(countryData);
		List<CityBean> cityList=new ArrayList<>();
		for(Object object:groupModal)
		{
			Object[] obj=(Object[])object;
			if(obj!=null && obj.length>0)
			{
				CityBean cityBean = new CityBean();
				// A null column falls back to 0 for ids and to an empty string for text;
				// non-numeric text in a numeric column throws and ends in a null result.
				cityBean.setCityId(obj[0]!=null ? Integer.parseInt(obj[0].toString()) : 0);
				cityBean.setCityName(obj[1]!=null ? obj[1].toString() : "");
				cityBean.setCountryId(obj[2]!=null ? Integer.parseInt(obj[2].toString()) : 0);
				cityBean.setCityCode(obj[3]!=null ? obj[3].toString() : "");
				cityList.add(cityBean);
			}
		}
		jsonString = mapper.writeValueAsString(cityList);
		
	} catch (Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return jsonString;	
}


/**
 * Maps each raw airport row [id, name, cityId, code] for the given cities to an AirportModal, with
 * the same null defaults, and serialises the list.
 */
@SuppressWarnings("unused")
public String fetchAirportJsonByCitiesList(String cityData) {
	String jsonString  = null;
	
	try {	
		ObjectMapper mapper = new ObjectMapper();			
		
		List<Object> groupModal = geolocationManager.fetchAirportsByCities(cityData);
		List<AirportModal> airportList=new ArrayList<>();
		for(Object object:groupModal)
		{
			Object[] obj=(Object[])object;
			if(obj!=null && obj.length>0)
			{
				AirportModal airportModal= new AirportModal();
				airportModal.setAirportId(obj[0]!=null ? Integer.parseInt(obj[0].toString()) : 0);
				airportModal.setAirportName(obj[1]!=null ? obj[1].toString() : "");
				airportModal.setCityId(obj[2]!=null ? Integer.parseInt(obj[2].toString()) : 0);
				airportModal.setAirportCode(obj[3]!=null ? obj[3].toString() : "");
				airportList.add(airportModal);
			}
			
		}
		jsonString = mapper.writeValueAsString(airportList);
		
	} catch (Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return jsonString;	
}


/**
 * Returns the total number of countries matching the search, as an int; any failure is logged and
 * 0 is returned.
 */
public int getCountrySearchCount(CountryBean countryBean) {
	Integer totalCount=0;
	try {
		long count = geolocationManager.getTotalCountrySearchCount(countryBean);
		// The long is converted through its decimal text; 42 gives "42", which gives 42, while a
		// count above Integer.MAX_VALUE throws NumberFormatException and the method returns 0.
		totalCount=Integer.valueOf(count+"");
	} catch(Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return totalCount;
}
/**
 * Same count conversion and fallback to 0 for the state search.
 */
public int getStateSearchCount(StateBean stateBean) {
	Integer totalCount=0;
	try {
		long count = geolocationManager.getTotalStateSearchCount(stateBean);
		totalCount=Integer.valueOf(count+"");
	} catch(Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return totalCount;
}

/**
 * Same count conversion and fallback to 0 for the city search.
 */
public int getCitySearchCount(CityBean cityBean) {
	Integer totalCount=0;
	try {
		long count = geolocationManager.getTotalCitySearchCount(cityBean);
		totalCount=Integer.valueOf(count+"");
	} catch(Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return totalCount;
}
/**
 * Same count conversion and fallback to 0 for the region search.
 */
public int getRegionSearchCount(RegionBean regionBean) {
	Integer totalCount=0;
	try {
		long count = geolocationManager.getTotalRegionSearchCount(regionBean);
		totalCount=Integer.valueOf(count+"");
	} catch(Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return totalCount;
}

/**
 * Builds a set of active branches, each with its agencies, from rows [branchId, branchName,
 * agencyCode, agencyName] and returns it as JSON.
 */
public ResultBean fetchActiveBranchAgency(){
	
	ResultBean resultBean = new ResultBean();
	try
	{
	List<Object> branchAgencyObject = geolocationManager.fetchActiveBranchAgency();
	UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
	// Here the filter depends on user type rather than alias: every type other than 1 is limited
	// to rows whose branch id is in the user's assignments.
	if(userSessionBean.getUserType()!=1)
		branchAgencyObject=filterOnBranchAgencycombination(branchAgencyObject, userSessionBean);
	if(branchAgencyObject != null && !branchAgencyObject.isEmpty())
	{
		
		Set<Integer> bSet=new HashSet<>();
		Set<BranchjsonBean> branchList=new HashSet<>();
		
		for(Object object:branchAgencyObject)
		{
			Object obj[]=(Object [])object;
			// Branches are deduplicated by id, so later rows for the same branch only add
			// agencies.
			if(bSet.add((Integer)obj[0]))
			{
				BranchjsonBean branchjsonBean=new BranchjsonBean();
				branchjsonBean.setCode(obj[0].toString());
				branchjsonBean.setName(obj[1].toString());
				branchList.add(branchjsonBean);
			}
					
		}
		
		Set<BranchjsonBean> bList=new HashSet<>();
			for(BranchjsonBean branchjsonBean: branchList)
			{
					Set<AgencyjsonBean> agencyList=new HashSet<>();
					for(Object object:branchAgencyObject)
					{
						Object obj[]=(Object [])object;
						// For each branch, all rows are scanned again to collect its agencies, so
						// the cost is branches × rows.
						if(Integer.parseInt(branchjsonBean.getCode())==(Integer)obj[0])
						{
							AgencyjsonBean agencyjsonBean=new AgencyjsonBean();
							agencyjsonBean.setCode(obj[2].toString());
							agencyjsonBean.setName(obj[3].toString());
							agencyjsonBean.setBranchId(branchjsonBean.getCode());
							agencyList.add(agencyjsonBean);
						}
					}
					branchjsonBean.setAgencies(agencyList);
					bList.add(branchjsonBean);
			}
		
		ObjectMapper mapper = new ObjectMapper();			
		String jsonString = mapper.writeValueAsString(bList);
		resultBean.setResultString(jsonString);
		resultBean.setIserror(false);
	}
	}
	catch (Exception e) {
		resultBean.setIserror(true);
		String errorCode = "TSORGCOUN18002";
		String errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
		resultBean.setErrorCode(errorCode);
		resultBean.setErrorMessage(errorMesssage);
		TTLog.printStackTrace(11, errorCode, e);
	}
	
	return resultBean;
}

/**
 * Loads groups through a query for the listed column names and maps each row by position into a
 * GroupModal.
 */
public ResultBean getGroupListBySql()  {
	ResultBean resultBean = new ResultBean();
	try
	{				
		List<Object> paramList = new ArrayList<Object>();
		paramList.add("GROUP_ID");
		paramList.add("GROUP_NAME");
		paramList.add("GROUP_LEVEL");
		paramList.add("PARENT_GROUP");
		paramList.add("FQN_NAME");		
		
		List<Object> grpList = geolocationManager.getGroupsBySql(paramList);
		List<GroupModal> groupModels = new ArrayList<>();
		
		for(Object object: grpList) {
			Object[] object2 =(Object[])object;
			if(object2!=null && object2.length>0) {
				GroupModal grpModel=new GroupModal();
				grpModel.setGroupId(object2[0]!=null?Integer.parseInt(object2[0].toString()) : 0);
				grpModel.setGroupName(object2[1]!=null? object2[1].toString() : "");
				// A null level becomes -1, while missing ids fall back to 0 and missing names to
				// an empty string.
				grpModel.setGroupLevel(object2[2]!=null ? Integer.parseInt(object2[2].toString()) : -1);
				grpModel.setParentGroupId(object2[3]!=null ? Integer.parseInt(object2[3].toString()) : 0);
				grpModel.setFqnName(object2[4]!=null ? object2[4].toString() : "");
				groupModels.add(grpModel);
			}
		}
		
		// An empty result is not flagged as an error; it carries an empty list together with code
		// TSORGN1000 and its message.
		if(groupModels != null && !groupModels.isEmpty()) {
			resultBean.setIserror(false);
			resultBean.setResultList(groupModels);
		} else {
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setResultList(new ArrayList<>());
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
		}
		
	}
	catch(Exception e)
	{
		resultBean.setIserror(true);
		resultBean.setResultList(new ArrayList<>());
		String errorCode = "TSORGN1000";
		String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
		resultBean.setErrorCode(errorCode);
		resultBean.setErrorMessage(errorMessage);
		TTLog.printStackTrace(11, errorCode, e);
	}
	return resultBean;
	
}

/**
 * Same country, branch and agency tree as fetchCountryBranchAgency, with the same session
 * filtering, but without cities.
 */
public ResultBean fetchCountryAllBranchAllAgency()
{
	ResultBean resultBean = new ResultBean();
	try
	{
		List<Object> countryBranchAgencyObject = geolocationManager.fetchCountryAllBranchAllAgency();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin"))
			countryBranchAgencyObject=filterCountries(countryBranchAgencyObject, userSessionBean);
		if(countryBranchAgencyObject != null && !countryBranchAgencyObject.isEmpty())
		{
			Set<Integer> cSet=new HashSet<>();
			Set<Integer> bSet=new HashSet<>();
			Set<BranchjsonBean> branchList=new HashSet<>();
			List<CountryjsonBean> countryList=new ArrayList<>();
			for(Object object:countryBranchAgencyObject)
			{
				Object obj[]=(Object [])object;
				if(cSet.add((Integer)obj[0]))
				{
					CountryjsonBean countryjsonBean=new CountryjsonBean();
					countryjsonBean.setCode(obj[0].toString());
					countryjsonBean.setName(obj[1].toString());
					countryList.add(countryjsonBean);
				}
				if(bSet.add((Integer)obj[2]))
				{
					BranchjsonBean branchjsonBean=new BranchjsonBean();
					branchjsonBean.setCode(obj[2].toString());
					branchjsonBean.setName(obj[3].toString());
					branchjsonBean.setCountryId(obj[0].toString());
					branchList.add(branchjsonBean);
				}
			}

			List<CountryjsonBean> cList =  new  ArrayList<>();
			for(CountryjsonBean countryjsonBean:countryList)
			{
				Set<BranchjsonBean> bList=new HashSet<>();
				for(BranchjsonBean branchjsonBean: branchList)
				{
					if(Integer.parseInt(countryjsonBean.getCode())==Integer.parseInt(branchjsonBean.getCountryId()))
					{
						Set<AgencyjsonBean> agencyList=new HashSet<>();
						for(Object object:countryBranchAgencyObject)
						{
							Object obj[]=(Object [])object;
							if(Integer.parseInt(countryjsonBean.getCode())==(Integer)obj[0] && Integer.parseInt(branchjsonBean.getCode())==(Integer)obj[2])
							{
								AgencyjsonBean agencyjsonBean=new AgencyjsonBean();
								agencyjsonBean.setCode(obj[4].toString());
								agencyjsonBean.setName(obj[5].toString());
								agencyjsonBean.setBranchId(branchjsonBean.getCode());
								// Agencies whose name is empty are left out of the branch's agency
								// set.
								if(agencyjsonBean.getName()!=null && !agencyjsonBean.getName().isEmpty())
									agencyList.add(agencyjsonBean);
							}
						}
						branchjsonBean.setAgencies(agencyList);
						bList.add(branchjsonBean);
					}
				}
				countryjsonBean.setBranches(bList);
				cList.add(countryjsonBean);
			}
			ObjectMapper mapper = new ObjectMapper();
			String jsonString = mapper.writeValueAsString(cList);
			resultBean.setResultString(jsonString);
			resultBean.setIserror(false);
		}
		}
		catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCOUN18002";
			String errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		return resultBean;
	}

/**
 * Serialises every country without the session filtering that fetchCountryJson applies.
 */
public String fetchCountryJsonNew() {
	ObjectMapper objMapper = new ObjectMapper();
	String countryJson = null;
	try {
		List<CountryBean> countryBeans = geolocationManager.fetchCountry();
		countryJson = objMapper.writeValueAsString(countryBeans);
	} catch (Exception e) {
		TTLog.printStackTrace(11, e);
	}
	return countryJson;
}

/**
 * Builds the filtered country, branch and agency tree like fetchCountryBranchAgency, but loads
 * destination cities with a separate call and puts them in a flat list beside the tree.
 */
public ResultBean fetchCountryBranchAgencyNew()  
{
	ResultBean resultBean = new ResultBean();
	try
	{
		List<Object> countryBranchAgencyObject = geolocationManager.fetchAllCountryBranchAgency();
		UserSessionBean userSessionBean = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");
		if(!userSessionBean.getUser_alias().equalsIgnoreCase("ttncadmin"))
			countryBranchAgencyObject=filterCountries(countryBranchAgencyObject, userSessionBean);
		if(countryBranchAgencyObject != null && !countryBranchAgencyObject.isEmpty())
		{
			Set<Integer> cSet=new HashSet<>();
			Set<Integer> bSet=new HashSet<>();
			Set<BranchjsonBean> branchList=new HashSet<>();
			StringBuilder sbd=new StringBuilder();
			int count=0;
			List<CountryjsonBean> countryList=new ArrayList<>();
			for(Object object:countryBranchAgencyObject)
			{
				Object obj[]=(Object [])object;
				if(cSet.add((Integer)obj[0]))
				{
					CountryjsonBean countryjsonBean=new CountryjsonBean();
					countryjsonBean.setCode(obj[0].toString());
					countryjsonBean.setName(obj[1].toString());
					countryList.add(countryjsonBean);
					sbd.append(countryjsonBean.getCode());
					sbd.append(",");
				}
				if(bSet.add((Integer)obj[2]))
				{
					BranchjsonBean branchjsonBean=new BranchjsonBean();
					branchjsonBean.setCode(obj[2].toString());
					branchjsonBean.setName(obj[3].toString());
					branchjsonBean.setCountryId(obj[0].toString());
					branchList.add(branchjsonBean);
				}
				count++;
			}
			sbd.deleteCharAt(sbd.length() - 1);
			List<CountryjsonBean> cList =  new  ArrayList<>();
			for(CountryjsonBean countryjsonBean:countryList)
			{
				Set<BranchjsonBean> bList=new HashSet<>();
				for(BranchjsonBean branchjsonBean: branchList)
				{
					if(Integer.parseInt(countryjsonBean.getCode())==Integer.parseInt(branchjsonBean.getCountryId()))
					{
						Set<AgencyjsonBean> agencyList=new HashSet<>();
						for(Object object:countryBranchAgencyObject)
						{
							Object obj[]=(Object [])object;
							if(Integer.parseInt(countryjsonBean.getCode())==(Integer)obj[0] && Integer.parseInt(branchjsonBean.getCode())==(Integer)obj[2])
							{
								AgencyjsonBean agencyjsonBean=new AgencyjsonBean();
								agencyjsonBean.setCode(obj[4].toString());
								agencyjsonBean.setName(obj[5].toString());
								agencyjsonBean.setBranchId(branchjsonBean.getCode());
								agencyList.add(agencyjsonBean);
							}
						}
						branchjsonBean.setAgencies(agencyList);
						bList.add(branchjsonBean);
					}
				}
				countryjsonBean.setBranches(bList);
				cList.add(countryjsonBean);
			}
			
			// The city list comes from its own manager call and is not nested or filtered by the
			// countries in the tree.
			List<CityBean> cityBeans = geolocationManager.fetchCityNameSbdNew();
			List<CityJsonBean> cityJsonBeanList= new ArrayList<>();
			for(CityBean c: cityBeans) {
					CityJsonBean cBean = new CityJsonBean();
					cBean.setCode(String.valueOf(c.getCityId()));
					cBean.setCityId(String.valueOf(c.getCityId()));
					cBean.setCountryId(String.valueOf(c.getCountryId()));
					cBean.setName(c.getCityName());
					cityJsonBeanList.add(cBean);
			}
			
			
			ObjectMapper mapper = new ObjectMapper();
			// The JSON is an object with two keys, "CountryBAgency" for the tree and
			// "CityDestList" for the flat city list.
			HashMap<String, Object> map = new HashMap<>();
			map.put("CountryBAgency", cList);
			map.put("CityDestList", cityJsonBeanList);
			String jsonString = mapper.writeValueAsString(map);
			
			resultBean.setResultString(jsonString);
			resultBean.setIserror(false);
		}
		}
		catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGCOUN18002";
			String errorMesssage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMesssage);
			TTLog.printStackTrace(11, errorCode, e);
		}
		
	return resultBean;
}

/**
 * Returns one page of cities as JSON, optionally narrowed by a search string, and marks them
 * checked when the request asks for it.
 */
public String fetchCityJsonByPage(CityReqModel cityReqModel) {
	String jsonString = null;
	try {
		ObjectMapper objMapper = new ObjectMapper();
		List<CityBean> cityBeans = null;
		if(cityReqModel!=null) {
			// A non-empty search string selects the search query; otherwise the plain page query
			// is used. The page number is passed to the manager as text.
			if(cityReqModel.getSearchStr().length()>0) {
				cityBeans = geolocationManager.fetchCityByPageNoWithSearchStr(String.valueOf(cityReqModel.getPageNo()),cityReqModel.getSearchStr());
			}else {
			 cityBeans = geolocationManager.fetchCityByPageNo(String.valueOf(cityReqModel.getPageNo()));
			}
		}
		
		if(cityBeans != null && cityBeans.size()>0) {
			// Cities are marked checked only when the status flag is set and the type is "src" or
			// "dest", ignoring case; any other type leaves the flags alone.
			if(cityReqModel.isStatus() && cityReqModel.getType().equalsIgnoreCase("src")) {
				cityBeans.forEach((city) -> {city.setCityCheckStatus(true);});
			}
			
			if(cityReqModel.isStatus() && cityReqModel.getType().equalsIgnoreCase("dest")) {
				cityBeans.forEach((city) -> {city.setCityCheckStatus(true);});
			}
		}

		
		jsonString = objMapper.writeValueAsString(cityBeans);
	} catch (Exception e) {			
		TTLog.printStackTrace(15, e);
	}
	return jsonString;
}
/**
 * Geocodes an address by calling a remote geocoding endpoint and returns the first result's
 * latitude and longitude as strings. Network and parse exceptions are not caught here.
 */
public String [] getLatLong(String cityName, String stateName, String countryName, String address1, String address2) throws IOException {
	
	StringBuilder builder = new StringBuilder();
	
	// Present parts are joined with commas; every part after the first address line is prefixed
	// with one. For example, with no address lines, city A and country B give ",A,B".
	if(address1 != null && !address1.isEmpty()) {
		builder.append(address1);
	}
	if(address2 != null && !address2.isEmpty()) {
		builder.append(","+address2);
	}
	if(cityName != null && !cityName.isEmpty()) {
		builder.append(","+cityName);
	}
	
	if(stateName != null && !stateName.isEmpty()) {
		builder.append(","+stateName);
	}
	
	if(countryName != null && !countryName.isEmpty()) {
		builder.append(","+countryName);
	}
	
	// The whole address is URL-encoded as UTF-8, so commas and spaces travel safely inside the
	// address query parameter.
	String encodedAddress = URLEncoder.encode(builder.toString(), "UTF-8");
	
	// The endpoint base comes from the "google.geocode.url" key in the resource bundle, followed
	// by the address and key parameters.
	String uri = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString("google.geocode.url")+"?address="+encodedAddress+"&key=YOUR_GOOGLE_MAPS_API_KEY";
	URL url = new URL(uri);
	URLConnection httpcon = url.openConnection();
	httpcon.setDoOutput(true);
	httpcon.setRequestProperty("Content-Type", "application/json");
	httpcon.setRequestProperty("Accept", "application/json");
	httpcon.connect();
	 InputStream inputStream = httpcon.getInputStream();
	 
	StringBuilder response = new StringBuilder();
	// The response is read line by line and joined without line breaks before parsing;
	// try-with-resources closes the reader and the stream.
	try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
    String inputLine = null;
        // Read in the response data line by line
        while ((inputLine = reader.readLine()) != null) {
             response.append(inputLine);
        }
	}
        
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(response.toString());
        // The coordinates are read from results[0].geometry.location. An empty results array makes
        // get(0) throw, and that exception goes to the caller.
        JsonArray resultsArray = jsonElement.getAsJsonObject().getAsJsonArray("results");
        
        JsonObject firstResult  = (JsonObject) resultsArray.get(0);
        JsonObject geometry = (JsonObject) firstResult.get("geometry");
        JsonObject location = (JsonObject) geometry.get("location");
	// toString on the Gson number elements gives their JSON text, for example 18.52 becomes
	// "18.52".
	return new String[] {location.get("lat").toString(), location.get("lng").toString()};
}

/**
 * Keeps the rows [countryId, countryName, branchId, branchName, agencyId, agencyName] whose branch
 * id equals the first field of any of the user's assigned entries, compared as strings ignoring
 * case.
 */
@SuppressWarnings("unchecked")
private List<Object> filterCountries(List<Object> list , UserSessionBean userSessionBean) {
	
		List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
		List<Object> finalList= new ArrayList<>();
		Stack<String> countryStack = new Stack<>();
		for(Object object:list)
		{
			Object obj[]=(Object [])object;
			String countrycode=obj[0].toString();
			String countryName=obj[1].toString();
			String organizationId=obj[2].toString();
			String orgName=obj[3].toString();
			String agencyId=obj[4].toString();
			String agencyName=obj[5].toString();
			Iterator itr =userMappedBranchCountry.iterator();
			// The country_branch_agency key, such as "5_10_100", is checked before the scan, so a
			// row repeating an already-kept key is skipped.
			if(!countryStack.contains(countrycode+"_"+organizationId+"_"+agencyId))
			while(itr.hasNext())
			{
						Object obj2[]=(Object [])itr.next();
				String orgId=obj2[0].toString();
				String orgname=obj2[1].toString();
				String cuntrId=obj2[2].toString();
				String cuntryname=obj2[3].toString();
				// The match uses only the branch id; the assigned entry's country fields are read
				// but do not affect the decision.
				if(orgId.equalsIgnoreCase(organizationId))
				{
					countryStack.add(countrycode+"_"+organizationId+"_"+agencyId);
					finalList.add(object);
					
				}
			}	
		}
	return finalList;
}

/**
 * Same filtering for rows [branchId, branchName, agencyId, agencyName], keyed by branch_agency,
 * with a match on the assigned entry's first field.
 */
private List<Object> filterOnBranchAgencycombination(List<Object> list , UserSessionBean userSessionBean) {
	
	List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
	List<Object> finalList= new ArrayList<>();
	Stack<String> countryStack = new Stack<>();
	for(Object object:list)
	{
		Object obj[]=(Object [])object;
		String organizationId=obj[0].toString();
		String orgName=obj[1].toString();
		String agencyId=obj[2].toString();
		String agencyName=obj[3].toString();
		Iterator itr =userMappedBranchCountry.iterator();
		if(!countryStack.contains(organizationId+"_"+agencyId))
		while(itr.hasNext())
		{
					Object obj2[]=(Object [])itr.next();
			String orgId=obj2[0].toString();
			String orgname=obj2[1].toString();
			String cuntrId=obj2[2].toString();
			String cuntryname=obj2[3].toString();
			if(orgId.equalsIgnoreCase(organizationId))
			{
				
				countryStack.add(organizationId+"_"+agencyId);
				finalList.add(object);
				
			}
		}	
	}
return finalList;
}

/**
 * Keeps rows [countryId, countryName, countryCode] whose id equals the third field of any assigned
 * entry; each country id is kept once because the check sits inside the match condition.
 */
private List<Object> filterBasedOnCountries(List<Object> list , UserSessionBean userSessionBean) {
	
	List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
	List<Object> finalList= new ArrayList<>();
	Stack<String> countryStack = new Stack<>();
	for(Object object:list)
	{
		Object obj[]=(Object [])object;
		String countryId=obj[0].toString();
		String countryName=obj[1].toString();
		String countryCode=obj[2].toString();
		
		Iterator itr =userMappedBranchCountry.iterator();		
		while(itr.hasNext())
		{
			Object obj2[]=(Object [])itr.next();
			String orgId=obj2[0].toString();
			String orgname=obj2[1].toString();
			String cId=obj2[2].toString();
			String cname=obj2[3].toString();
			if(cId.equalsIgnoreCase(countryId) && !countryStack.contains(countryId))
			{
				countryStack.add(countryId);
				finalList.add(object);
				
			}
		}	
	}
return finalList;
}

/**
 * filter country based on country id only
 * @param list
 * @param userSessionBean
 * @return
 */
private List<CountryBean> filterBasedOnCountryBeans(List<CountryBean> list , UserSessionBean userSessionBean) {
	
	// Same country-id rule as filterBasedOnCountries, applied to CountryBean objects; the first
	// bean with a given id is kept and later ones with the same id are dropped.
	List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
	List<CountryBean> finalList= new ArrayList<>();
	Stack<String> countryStack = new Stack<>();
	for(CountryBean object : list)
	{
		String countryId=String.valueOf(object.getCountryId());
		String countryCode=object.getCountryCode();
		String countryName=object.getCountryName();
		
		Iterator itr =userMappedBranchCountry.iterator();		
		while(itr.hasNext())
		{
			Object obj2[]=(Object [])itr.next();
			String orgId=obj2[0].toString();
			String orgname=obj2[1].toString();
			String cId=obj2[2].toString();
			String cname=obj2[3].toString();
			if(cId.equalsIgnoreCase(countryId) && !countryStack.contains(countryId))
			{
				countryStack.add(countryId);
				finalList.add(object);
				
			}
		}	
	}
return finalList;
}

/**
 * Keeps rows whose first column equals the first field of an assigned entry, ignoring case; the
 * group id is checked before the scan, so rows repeating a kept group id are skipped.
 */
private List<Object> filterBasedOnGroup(List<Object> list , UserSessionBean userSessionBean) {
	
	List<Object> userMappedBranchCountry=userSessionBean.getUserAssignBranchCountry();
	List<Object> finalList= new ArrayList<>();
	Stack<String> countryStack = new Stack<>();
	for(Object object:list)
	{
		Object obj[]=(Object [])object;
		String groupId=obj[0].toString();
		String countryName=obj[1].toString();
		String countryCode=obj[2].toString();
		
		Iterator itr =userMappedBranchCountry.iterator();		
		if(!countryStack.contains(groupId))
			while(itr.hasNext())
			{
				Object obj2[]=(Object [])itr.next();
				String gid=obj2[0].toString();
				String orgname=obj2[1].toString();
				String cname=obj2[3].toString();
				// Only the first fields are compared; the name fields read from the assigned entry
				// do not affect which rows are kept.
				if(gid.equalsIgnoreCase(groupId))
				{
					countryStack.add(groupId);
					finalList.add(object);
					
				}
			}	
	}
return finalList;
}

}
