/*
 * Creates, edits, approves, searches and loads blackout flight records. Each record owns three
 * child lists: countries, airports (the city list) and point-of-sale countries. Save and update
 * drop blank children, point each kept child back at its parent and hand the parent to
 * BlackOutFlightManager. The read methods fill in airline, country and airport names from lookup
 * lists fetched on each call. Most public methods catch exceptions and return a ResultBean that
 * carries an iserror flag and an error code, with its message read from the ApplicationResources
 * bundle for the current locale.
 */
package com.tt.ts.blacklist.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.blacklist.manager.BlackOutFlightManager;
import com.tt.ts.blacklist.model.BlackListFlightCityModel;
import com.tt.ts.blacklist.model.BlackListFlightCountryPosModel;
import com.tt.ts.blacklist.model.BlackOutFlightCountryModel;
import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class BlackOutFlightService {

	/**
	 * Bundle base name for every error message below. Each error code used in a catch block must
	 * exist as a key here. Otherwise ResourceBundle.getString throws MissingResourceException from
	 * inside the catch and the exception leaves the method.
	 */
	private static final String	APPLICATION_RESOURCES	= "ApplicationResources";
	/**
	 * Persistence gateway for blackout records: save, update, search, count and loading the
	 * country children.
	 */
	@Autowired
	BlackOutFlightManager		blackOutFlightManager;
	@Autowired
	private AirlineManager      airlineManager;
	@Autowired
	private AirlineService      airlineService;
	/**
	 * Loads the country lookup list. It also serves as the generic load-by-id for
	 * BlackOutFlightModel in update, getBlackOutFlightById and approvalStatusUpdate.
	 */
	@Autowired
	private GeoLocationManager	geoLocationManager;
	
	@Autowired
	OrganizationManager			orgManager;
	
	/**
	 * Supplies the airport list used to turn airport ids in the city children into display names
	 * and codes.
	 */
	@Autowired
	AirportManager				airportManager;
	
	/**
	 * @param blackOutFlightModel
	 * @param userSessionBean
	 * @return
	 */
	public ResultBean saveBlackOutFlight(BlackOutFlightModel blackOutFlightModel, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// Creation and modification stamps come from two separate Date calls, so they can
			// differ by a few milliseconds.
			blackOutFlightModel.setLastModTime(new Date());
			blackOutFlightModel.setCreationTime(new Date());
			// With no session, the audit fields, site, approval status and approval user are left
			// as the caller set them.
			if(userSessionBean != null){
				blackOutFlightModel.setCreatedBy(userSessionBean.getUserId());
				blackOutFlightModel.setLastUpdatedBy(userSessionBean.getUserId());
				blackOutFlightModel.setSiteId(userSessionBean.getSiteId());
				// A new record starts at approval status 0. The approval user comes from the
				// session, except for user type 1, which gets 0.
				blackOutFlightModel.setApprovalStatus(0);
				blackOutFlightModel.setApprovalUserId(userSessionBean.getUserType() != 1 ?  userSessionBean.getApprovalId() : 0);
				blackOutFlightModel.setClientIpAddress(userSessionBean.getClientIp());
			}
			
			blackOutFlightModel.setValidFrom(blackOutFlightModel.getValidFrom());
			blackOutFlightModel.setValidTo(blackOutFlightModel.getValidTo());
			List<BlackOutFlightCountryModel> blackOutFlightCountryList = new ArrayList<>();
			// countries
			List<BlackOutFlightCountryModel> blackOutFlightCountryModelList = blackOutFlightModel.getBlackOutFlightList();
			// Country children with id 0 are treated as blank form rows and dropped. Each kept
			// child gets the parent reference so it persists under this record.
			if (blackOutFlightCountryModelList != null && !blackOutFlightCountryModelList.isEmpty()) {
				for (BlackOutFlightCountryModel blackOutFlightCountryModel : blackOutFlightCountryModelList) {
					if(blackOutFlightCountryModel.getCountryId() != 0){
						blackOutFlightCountryModel.setBlackOutFlight(blackOutFlightModel);
						blackOutFlightCountryList.add(blackOutFlightCountryModel);
					}
				}
			}
			
			// city
			List<BlackListFlightCityModel> blackOutFlightCityList = new ArrayList<>();
			List<BlackListFlightCityModel> blackOutFlightCityModelList = blackOutFlightModel.getBlackCityList();
			if (blackOutFlightCityModelList != null && !blackOutFlightCityModelList.isEmpty()) {
				for (BlackListFlightCityModel blackOutFlightCity : blackOutFlightCityModelList) {
					// Airport children with id 0 are dropped, following the same rule as
					// countries.
					if(blackOutFlightCity.getAirportId() != 0){
						blackOutFlightCity.setBlackOutFlight(blackOutFlightModel);
						blackOutFlightCityList.add(blackOutFlightCity);
					}
				}
			}
			
			// country pos
			List<BlackListFlightCountryPosModel> blackOutCountryPosList = new ArrayList<>();
			List<BlackListFlightCountryPosModel> blackOutCountryPosListModelList = blackOutFlightModel.getBlackCountryPosList();
			if (blackOutCountryPosListModelList != null && !blackOutCountryPosListModelList.isEmpty()) {
				for (BlackListFlightCountryPosModel blackOutFlightCountryPosModel : blackOutCountryPosListModelList) {
					// POS children are keyed by a string id, so both null and empty ids count as
					// blank and are dropped.
					if(blackOutFlightCountryPosModel.getPosId() != null && !blackOutFlightCountryPosModel.getPosId().isEmpty()){
						blackOutFlightCountryPosModel.setBlackOutFlight(blackOutFlightModel);
						blackOutCountryPosList.add(blackOutFlightCountryPosModel);
					}
				}
			}
			
			// The filtered lists replace the submitted ones, so the manager only ever sees
			// children that passed the checks above.
			blackOutFlightModel.setBlackOutFlightList(blackOutFlightCountryList);
			blackOutFlightModel.setBlackCityList(blackOutFlightCityList);
			blackOutFlightModel.setBlackCountryPosList(blackOutCountryPosList);
			
			blackOutFlightManager.saveBlackOutFlight(blackOutFlightModel);
			resultBean.setIserror(false);
			// The new id is read back from the model after the manager call, so the result carries
			// whatever id the save assigned to the model.
			resultBean.setResultInteger(blackOutFlightModel.getBlackOutFlightId());
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBOFN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Update BlackOut Flight
	 *
	 * @param blackOutFlightBean
	 * @param userSessionBean
	 * @return
	 */
	public ResultBean updateBlackOutFlight(BlackOutFlightModel blackOutFlightBean, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// The stored record is loaded, and only selected fields of the submitted bean are
			// copied onto it. Fields not copied here keep their stored values.
			BlackOutFlightModel blackOutFlightModel = (BlackOutFlightModel) geoLocationManager.fetchObjectById(blackOutFlightBean.getBlackOutFlightId(), BlackOutFlightModel.class);
			
			if (blackOutFlightModel != null) {
				blackOutFlightModel.setLastModTime(new Date());
				if (userSessionBean != null) {
					blackOutFlightModel.setClientIpAddress(userSessionBean.getClientIp());
				}
				blackOutFlightModel.setAirlineId(blackOutFlightBean.getAirlineId());
				blackOutFlightModel.setValidFrom(blackOutFlightBean.getValidFrom());
				blackOutFlightModel.setValidTo(blackOutFlightBean.getValidTo());
				blackOutFlightModel.setFlightNo(blackOutFlightBean.getFlightNo());
				blackOutFlightModel.setIsCountrySelected(blackOutFlightBean.getIsCountrySelected());
				blackOutFlightModel.setAction(blackOutFlightBean.getAction());
				
				// User type 2 applies approval directly. The record status becomes 1 only when the
				// approval status is exactly 1, so approval status 2 gives status 0.
				if(userSessionBean != null && userSessionBean.getUserType() == 2) {
					blackOutFlightModel.setApprovalRemarks(blackOutFlightBean.getApprovalRemarks());
					blackOutFlightModel.setApprovalStatus(blackOutFlightBean.getApprovalStatus());
					blackOutFlightModel.setApprovalDate(new Date());
					blackOutFlightModel.setApprovalBy(userSessionBean.getUserId());
					blackOutFlightModel.setStatus(blackOutFlightBean.getApprovalStatus() != null && blackOutFlightBean.getApprovalStatus() == 1 ? blackOutFlightBean.getApprovalStatus() : 0);
				} else if((userSessionBean != null && userSessionBean.getUserType() != 2 && blackOutFlightBean.getApprovalStatus() != null && blackOutFlightBean.getApprovalStatus() > 0) && (blackOutFlightBean.getDisplayRights() != null && !blackOutFlightBean.getDisplayRights().isEmpty() && "true".equals(blackOutFlightBean.getDisplayRights().split("#")[2]))) {
					blackOutFlightModel.setApprovalRemarks(blackOutFlightBean.getApprovalRemarks());
					blackOutFlightModel.setApprovalStatus(blackOutFlightBean.getApprovalStatus());
					blackOutFlightModel.setApprovalDate(new Date());
					blackOutFlightModel.setApprovalBy(userSessionBean.getUserId());
					blackOutFlightModel.setStatus(blackOutFlightBean.getApprovalStatus() != null && blackOutFlightBean.getApprovalStatus() == 1 ? blackOutFlightBean.getApprovalStatus() : 0);
				} else if((userSessionBean != null && userSessionBean.getUserType() != 2) && (blackOutFlightBean.getDisplayRights() != null && !blackOutFlightBean.getDisplayRights().isEmpty() && "true".equals(blackOutFlightBean.getDisplayRights().split("#")[1]))) {
					blackOutFlightModel.setApprovalStatus(blackOutFlightBean.getApprovalStatus());
					blackOutFlightModel.setApprovalUserId(blackOutFlightBean.getApprovalUserId());
					blackOutFlightModel.setApprovalDate(null);
					blackOutFlightModel.setStatus(blackOutFlightBean.getApprovalStatus() != null && blackOutFlightBean.getApprovalStatus() == 1 ? blackOutFlightBean.getApprovalStatus() : 0);
					blackOutFlightModel.setApprovalBy(0);
				}
				
				if(userSessionBean != null){					
					blackOutFlightModel.setLastUpdatedBy(userSessionBean.getUserId());
					blackOutFlightModel.setSiteId(userSessionBean.getSiteId());
				}
				
				// countries update
				List<BlackOutFlightCountryModel> blackOutFlightCountryModel = new ArrayList<>();
				if(blackOutFlightBean != null && blackOutFlightBean.getBlackOutFlightList() != null && !blackOutFlightBean.getBlackOutFlightList().isEmpty()){
					List<BlackOutFlightCountryModel> blackOutFlightCountryModelList = blackOutFlightBean.getBlackOutFlightList();
					for (BlackOutFlightCountryModel flightTagCountryMapping : blackOutFlightCountryModelList) {
						// Only positive country ids are kept here, while save keeps any non-zero
						// id.
						if(flightTagCountryMapping.getCountryId() > 0){
							flightTagCountryMapping.setBlackOutFlight(blackOutFlightModel);
							blackOutFlightCountryModel.add(flightTagCountryMapping);
						}
					}
				}				
				blackOutFlightModel.setBlackOutFlightList(blackOutFlightCountryModel);
				// The isCountrySelected flag chooses the scope. A value of 0 empties the country
				// list, 1 empties the airport list at the next check, and any other value keeps
				// both.
				if(blackOutFlightModel.getIsCountrySelected() == 0) {
					blackOutFlightModel.setBlackOutFlightList( new ArrayList<>());
				}
				
				// Cities update
				List<BlackListFlightCityModel> blackOutFlightCityList = new ArrayList<>();
				// Airport children come from the submitted bean. They replace the stored list, so
				// an airport omitted by the caller is removed from the record.
				List<BlackListFlightCityModel> blackOutFlightCityModelList = blackOutFlightBean.getBlackCityList();
				if (blackOutFlightCityModelList != null && !blackOutFlightCityModelList.isEmpty()) {
					for (BlackListFlightCityModel blackOutFlightCity : blackOutFlightCityModelList) {
						if(blackOutFlightCity.getAirportId() != 0){
							blackOutFlightCity.setBlackOutFlight(blackOutFlightModel);
							blackOutFlightCityList.add(blackOutFlightCity);
						}
					}
				}
				blackOutFlightModel.setBlackCityList(blackOutFlightCityList);
				
				if(blackOutFlightModel.getIsCountrySelected() == 1) {
					blackOutFlightModel.setBlackCityList( new ArrayList<>());
				}
				
				// Country pos
				List<BlackListFlightCountryPosModel> blackOutCountryPosList = new ArrayList<>();
				// POS children are filtered by the same null-or-empty id rule as in save. They
				// also replace the stored list outright.
				List<BlackListFlightCountryPosModel> blackOutCountryPosListModelList = blackOutFlightBean.getBlackCountryPosList();
				if (blackOutCountryPosListModelList != null && !blackOutCountryPosListModelList.isEmpty()) {
					for (BlackListFlightCountryPosModel blackOutFlightCountryPosModel : blackOutCountryPosListModelList) {
						if(blackOutFlightCountryPosModel.getPosId() != null && !blackOutFlightCountryPosModel.getPosId().isEmpty()){
							blackOutFlightCountryPosModel.setBlackOutFlight(blackOutFlightModel);
							blackOutCountryPosList.add(blackOutFlightCountryPosModel);
						}
					}
				}
				blackOutFlightModel.setBlackCountryPosList(blackOutCountryPosList);
			}
			// Runs after the null check, so it is reached whether or not a record was loaded.
			blackOutFlightManager.updateBlackOutFlight(blackOutFlightModel);
			
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBOFN1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * 
	 * @return
	 */
	public ResultBean fetchBlackOutFlight() {
		ResultBean resultBean = new ResultBean();
		try {
			List<BlackOutFlightModel> blackOutFlightModel = blackOutFlightManager.fetchBlackOutFlight();
			// For a null or empty list, neither iserror nor resultList is set, so the caller
			// receives a ResultBean in its initial state.
			if (blackOutFlightModel != null && !blackOutFlightModel.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(blackOutFlightModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			// This error code is shared with getBlackOutFlightById, so the code alone does not
			// show which method failed.
			String errorCode = "TSBOFN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * @param blackOutFlightModel
	 * @return
	 */
	public ResultBean searchBlackOutFlight(BlackOutFlightModel blackOutFlightModel) {
		ResultBean resultBean = new ResultBean();
		try {
			// Search dates arrive as "MM/dd/yyyy" strings. They are parsed and written into
			// validFrom and validTo, which the manager's search receives. From and to go through
			// the same helper and differ only in its last flag.
			if((blackOutFlightModel.getSearchFromDate() != null && !blackOutFlightModel.getSearchFromDate().isEmpty())) {
				blackOutFlightModel.setValidFrom(CommonUtil.getDateWithTimeStamp(CommonUtil.convertStringToDateIndianFormat(blackOutFlightModel.getSearchFromDate(), "MM/dd/yyyy"), true, false));
			}
			
			if((blackOutFlightModel.getSearchToDate() != null && !blackOutFlightModel.getSearchToDate().isEmpty())) {
				blackOutFlightModel.setValidTo(CommonUtil.getDateWithTimeStamp(CommonUtil.convertStringToDateIndianFormat(blackOutFlightModel.getSearchToDate(), "MM/dd/yyyy"), true, true));;
			}
			
			List<BlackOutFlightModel> blackOutFlightModelList = blackOutFlightManager.searchBlackOutFlight(blackOutFlightModel);
			// The airline list is fetched once per search and used to name every returned row.
			// This avoids a lookup per row.
			List<AirlineModel> airlineModels = (List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList();
			
			// An empty search result leaves resultList unset rather than setting an empty list.
			if (blackOutFlightModelList != null && !blackOutFlightModelList.isEmpty()) {
				for (BlackOutFlightModel blackOutFlight : blackOutFlightModelList) {
					blackOutFlight.setAirlineName(CommonUtil.fetchAirlineName(airlineModels, blackOutFlight.getAirlineId()));
				}
				resultBean.setIserror(false);
				resultBean.setResultList(blackOutFlightModelList);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBOFN1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * @param blackOutId
	 * @return
	 */
	public ResultBean getBlackOutFlightById(int blackOutId) {
		ResultBean resultBean = new ResultBean();
		try {
			// Both lookup lists are loaded once up front and then reused for every child in the
			// loops below.
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			List<AirportModal> airportModals =  airportManager.searchAirport(null, null);
			
			// A missing id yields null here. The next line then throws, and the call returns
			// TSBOFN1003.
			BlackOutFlightModel blackOutFlightModel = (BlackOutFlightModel) geoLocationManager.fetchObjectById(blackOutId, BlackOutFlightModel.class);
			blackOutFlightModel.setAirlineName(CommonUtil.fetchAirlineName((List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList(), blackOutFlightModel.getAirlineId()));
			// Country children are fetched separately through the manager. Airport and POS
			// children are read from the loaded model itself.
			List<BlackOutFlightCountryModel> blackOutFlightCountryModels = blackOutFlightManager.fetchBlackOutFlightCountryModels(blackOutId);
			if(blackOutFlightCountryModels != null && !blackOutFlightCountryModels.isEmpty()) {
				for (BlackOutFlightCountryModel bcm : blackOutFlightCountryModels) {
					CountryBean counBean = new CountryBean();
					counBean.setCountryId(bcm.getCountryId());
					counBean.setSearchCountryCode("No");
					String countryName = CommonUtil.getCountryNameById(countryBeans, counBean);
                    // Double quotes in country names become single quotes. If the lookup finds no
                    // name and returns null, this call throws and the whole load fails.
                    countryName = countryName.replaceAll("\"", "'");
					bcm.setCountryName(countryName);
					bcm.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans,bcm.getCountryId()));
				}
			}
			
			if(blackOutFlightModel.getBlackCityList() != null && !blackOutFlightModel.getBlackCityList().isEmpty()) {
				for (BlackListFlightCityModel blackOutFlightCityModel : blackOutFlightModel.getBlackCityList()) {
					String airportName = CommonUtil.fetchAirportName(airportModals, blackOutFlightCityModel.getAirportId());
                    airportName = airportName.replaceAll("\"", "'");
					// The airport display value is the name followed by its code in parentheses.
					// For example, name "X" and code "ABC" give "X(ABC)".
					blackOutFlightCityModel.setAirportName(airportName+"("+CommonUtil.fetchAirportCode(airportModals, blackOutFlightCityModel.getAirportId())+")");
				}
			}
			
			if (blackOutFlightModel.getBlackCountryPosList() != null && !blackOutFlightModel.getBlackCountryPosList().isEmpty()) {
				for (BlackListFlightCountryPosModel blackOutFlightCounPosModel : blackOutFlightModel.getBlackCountryPosList()) {
					CountryBean counBean = new CountryBean();
					// The POS id is stored as a string but parsed as a country id. A non-numeric
					// value throws NumberFormatException and fails the load.
					counBean.setCountryId(Integer.valueOf(blackOutFlightCounPosModel.getPosId()));
					counBean.setSearchCountryCode("No");
					String countryName = CommonUtil.getCountryNameById(countryBeans, counBean);
                    countryName = countryName.replaceAll("\"", "'");
					blackOutFlightCounPosModel.setPosName(countryName);
					blackOutFlightCounPosModel.setPosCode(CommonUtil.fetchCountryCodebyId(countryBeans,Integer.valueOf(blackOutFlightCounPosModel.getPosId())));
				}
			}
			
			// The enriched country children replace whatever list the loaded model carried.
			blackOutFlightModel.setBlackOutFlightList(blackOutFlightCountryModels);
			resultBean.setIserror(false);
			resultBean.setResultObject(blackOutFlightModel);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBOFN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	/**
	 * Fills in POS country names and codes of the given model for display in UI
	 * @param blackOutFlightModel
	 * @return
	 */
	public BlackOutFlightModel getUpdatedBlackOutFlightModel(BlackOutFlightModel blackOutFlightModel) {
		// Unlike getBlackOutFlightById, this method does not replace quotes in names. It also does
		// not report failure: on an exception the model is returned as far as it was updated, and
		// the error is only logged.
		try{			
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			 
			List<BlackListFlightCountryPosModel> blackOutFlightCountryPosModels = blackOutFlightModel.getBlackCountryPosList();
			List<BlackListFlightCountryPosModel> blackListFlightCountryPosModels = new ArrayList<>();
			if (blackOutFlightCountryPosModels != null && !blackOutFlightCountryPosModels.isEmpty()) {
				for (BlackListFlightCountryPosModel ac : blackOutFlightCountryPosModels) {
					// POS entries with a null or empty id are dropped from the returned model as
					// well as left unnamed.
					if(ac.getPosId() != null && !ac.getPosId().isEmpty()){
						CountryBean counBean = new CountryBean();
						counBean.setCountryId(Integer.valueOf(ac.getPosId()));
						counBean.setSearchCountryCode("No");
						ac.setPosName(CommonUtil.getCountryNameById(countryBeans, counBean));
						ac.setPosCode(CommonUtil.fetchCountryCodebyId(countryBeans,Integer.valueOf(ac.getPosId())));
						blackListFlightCountryPosModels.add(ac);
					}
				}
			}
			// Runs only if every lookup succeeded. After an exception, the original POS list stays
			// on the model.
			blackOutFlightModel.setBlackCountryPosList(blackListFlightCountryPosModels);
		}catch (Exception e) {
			TTLog.printStackTrace(17, e);
		}
		return blackOutFlightModel;
	}
	/**
	 * Approve or reject a black list flight
	 * @param blackListId
	 * @param dataFor
	 * @param remarkVal
	 * @param userSessionBean
	 * @return
	 */
	public ResultBean approvalStatusUpdate(Integer blackListId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// A missing id or a null session makes a later line throw, and the call returns
			// TSBOFN1001, the same code update uses.
			BlackOutFlightModel blacklistModel = (BlackOutFlightModel) geoLocationManager.fetchObjectById(blackListId, BlackOutFlightModel.class);
			blacklistModel.setBlackOutFlightId(blackListId);
			blacklistModel.setAction("Approval");
			// Only dataFor equal to "approveRemarks", ignoring case, approves with status 1. Any
			// other value, including null or empty, rejects with status 2.
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				blacklistModel.setApprovalStatus(1);
			} else {
				blacklistModel.setApprovalStatus(2);
			}
			// Remarks are trimmed. A null or empty value is stored as an empty string.
			blacklistModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			blacklistModel.setApprovalDate(new Date());
			blacklistModel.setApprovalBy(userSessionBean.getUserId());
			// An approval (1) makes the record status 1, and a rejection (2) makes it 0.
			blacklistModel.setStatus(blacklistModel.getApprovalStatus() != null && blacklistModel.getApprovalStatus() == 1 ? blacklistModel.getApprovalStatus() : 0);
			blacklistModel.setLastModTime(new Date());
			
			blackOutFlightManager.updateBlackOutFlight(blacklistModel);
			// The success text follows the stored approval status: "Black List Flight Approved
			// Successfully!!" for 1, otherwise "Rejected".
			resultBean.setResultString("Black List Flight "+(blacklistModel.getApprovalStatus() != null && blacklistModel.getApprovalStatus() == 1 ? "Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSBOFN1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Saves the model exactly as given, without setting any audit or approval fields. A failure is
	 * only logged, so the caller cannot tell that the update did not happen.
	 */
	public void changeBlacklistStatus(BlackOutFlightModel blackOutFlightModel) {
		try{
			blackOutFlightManager.updateBlackOutFlight(blackOutFlightModel);
		}catch (Exception e) {
			TTLog.printStackTrace(17, e);
		}
	}
	
	/**
	 * Get Count of Black out Flight
	 * @param blackOutFlightModel
	 * @return
	 */
	public int getBlackOutFlightSearchCount(BlackOutFlightModel blackOutFlightModel) {
		// Starts at 0, which is also the value returned on failure. A failed count therefore looks
		// the same as an empty search.
		Integer	totalCounts = 0;
		try {
			Long count =  blackOutFlightManager.getBlackOutFlightSearchCount(blackOutFlightModel);
			// The Long is converted through its string form. A null count becomes "null", and a
			// count above Integer.MAX_VALUE cannot be parsed. Either case throws and is caught,
			// leaving 0.
			totalCounts =  Integer.valueOf(count + "");
		} catch (Exception e) {
			// This error code is only logged and never returned, and its prefix differs from the
			// TSBOFN codes used elsewhere in this class.
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode,e);
		}
		return totalCounts;
	}
}
