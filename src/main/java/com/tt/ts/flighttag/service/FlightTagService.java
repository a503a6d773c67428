/*
 * Creates, edits, approves, searches and loads flight tags (FlightTagModel) and their three child
 * lists of countries, airports and POS entries, reporting each outcome in a ResultBean. New tags
 * go to ContentManager.createContent. Edits and approvals go to
 * FlightTagManager.deleteAndUpdateChildFlightTag, after each kept child has been pointed back at
 * the parent model. Reads load a model, then fill display fields by matching its ids against full
 * lists from AirlineService, GeoLocationManager and AirportManager. Apart from the count method,
 * which returns 0, every method catches Exception and sets iserror, a TSFLTN code, a localized
 * message and a TTLog entry, so callers test the bean instead of catching.
 */
package com.tt.ts.flighttag.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.flighttag.manager.FlightTagManager;
import com.tt.ts.flighttag.model.FlightTagCountryMapping;
import com.tt.ts.flighttag.model.FlightTagModel;
import com.tt.ts.flighttag.model.TagFlightCityModel;
import com.tt.ts.flighttag.model.TagFlightCountryModel;
import com.tt.ts.flighttag.model.TagFlightCountryPosModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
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
public class FlightTagService {


    /**
     * Base name of the resource bundle that turns each error code, such as TSFLTN1000, into a
     * message in the locale held by LocaleContextHolder for the current request.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";

    @Autowired
    private FlightTagManager flightTagManager;
    @Autowired
    private AirlineManager airlineManager;
    @Autowired
    private ContentManager contentManager;
    @Autowired
    private GeoLocationManager geoLocationManager;
    
    @Autowired
    OrganizationManager orgManager;
     
    @Autowired
    AirportManager airportManager;
    
    @Autowired
    private AirlineService airlineService;

    /**
     * Returns the new content id in resultInteger on success. Any exception, including a null
     * model, yields iserror true with code TSFLTN1000.
     */
    public ResultBean saveFlightTag(FlightTagModel flightTagModel, UserSessionBean userSessionBean) {
        ResultBean resultBean =  new ResultBean();
        try {
            // A new tag always starts with status 0 and, when a session is present, approval
            // status 0, whatever the caller sent.
            flightTagModel.setCreationTime(new Date());
            flightTagModel.setLastModTime(new Date());
            flightTagModel.setStatus(0);
            if(userSessionBean != null) {
                flightTagModel.setCreatedBy(userSessionBean.getUserId());
                flightTagModel.setLastUpdatedBy(userSessionBean.getUserId());
                flightTagModel.setApprovalStatus(0);
                // For a session whose user type is 1 the approval user id is 0; for any other type
                // it is the session's approval id.
                flightTagModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
                flightTagModel.setClientIpAddress(userSessionBean.getClientIp());
            }

            // Both validity dates go through getDateWithTimeStamp with both flags false. The
            // search and update paths set their own flags, so changing these flags changes only
            // the dates stored on creation.
            flightTagModel.setValidFrom(CommonUtil.getDateWithTimeStamp(flightTagModel.getValidFrom(),false, false));
            flightTagModel.setValidTo(CommonUtil.getDateWithTimeStamp(flightTagModel.getValidTo(),false, false));

            // Each child list is rebuilt to keep only meaningful rows, and each kept row gets a
            // back-reference to this parent. Rows left without that link would not be tied to the
            // tag when it is persisted.
            List<TagFlightCountryModel> tagFlightCountryModel = new ArrayList<>();
            List<TagFlightCountryModel> flightTagMappedCountries = flightTagModel.getFlightCountryList();
            if (flightTagMappedCountries != null && !flightTagMappedCountries.isEmpty()) {
                for (TagFlightCountryModel flightTagCountryMapping : flightTagMappedCountries) {
                    // A country id of 0 marks an unselected row and is dropped; a negative id is
                    // kept here, unlike in updateflightTag, which keeps only ids greater than 0.
                    if(flightTagCountryMapping.getCountryId() != 0) {
                        flightTagCountryMapping.setFlightTagModel(flightTagModel);
                        tagFlightCountryModel.add(flightTagCountryMapping);
                    }
                }
            }

            List<TagFlightCityModel> tagFlightCityList = new ArrayList<>();
            List<TagFlightCityModel> tagFlightCityModelList = flightTagModel.getFlightCityList();
            if (tagFlightCityModelList != null && !tagFlightCityModelList.isEmpty()) {
                for (TagFlightCityModel tagFlightCity : tagFlightCityModelList) {
                    // Rows whose airport id is 0 are dropped, so a form posting three rows of
                    // which one is 0 saves two.
                    if(tagFlightCity.getAirportId() != 0) {
                        tagFlightCity.setFlightTagModel(flightTagModel);
                        tagFlightCityList.add(tagFlightCity);
                    }
                }
            }


            List<TagFlightCountryPosModel> tagCountryPosList = new ArrayList<>();
            List<TagFlightCountryPosModel> tagCountryPosListModelList = flightTagModel.getTagCountryPosList();
            if(tagCountryPosListModelList != null && !tagCountryPosListModelList.isEmpty()) {
                for(TagFlightCountryPosModel tagFlightCountryPosModel : tagCountryPosListModelList) {
                    // POS rows are kept only when their POS id is neither null nor empty.
                    if(tagFlightCountryPosModel.getPosId() != null && !tagFlightCountryPosModel.getPosId().isEmpty()) {
                        tagFlightCountryPosModel.setFlightTagModel(flightTagModel);
                        tagCountryPosList.add(tagFlightCountryPosModel);
                    }
                }
            }
            // The filtered lists replace the caller's originals on the model, so the caller's
            // model is changed even if createContent later fails.
            flightTagModel.setFlightCityList(tagFlightCityList);
            flightTagModel.setFlightCountryList(tagFlightCountryModel);
            flightTagModel.setTagCountryPosList(tagCountryPosList);

            contentManager.createContent(flightTagModel);
            resultBean.setIserror(false);
            // The content id is read from the model after createContent returns.
            resultBean.setResultInteger(flightTagModel.getContentId());
        }catch (Exception e){
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1000";
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode));
            TTLog.printStackTrace(17, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Loads the stored tag by the bean's content id and copies editable fields from the bean onto
     * it. If nothing is stored under that id, the method returns the fresh ResultBean untouched,
     * with no result and no error flag set by this code.
     */
    public ResultBean updateflightTag(FlightTagModel flightTagBean , UserSessionBean userSessionBean) {
    	ResultBean resultBean = new ResultBean();
    	FlightTagModel flightTagModel = null;
	    List<TagFlightCountryModel> flightTagCountryModel = new ArrayList<>();
    	try {
    		// The bean carries only the edited values; the stored entity is changed and saved, so
    		// fields the form does not send, such as the creator and creation time, keep their
    		// stored values.
    		flightTagModel = (FlightTagModel)contentManager.getContentById(flightTagBean.getContentId());
    		if(flightTagModel != null) {
    			if(userSessionBean != null) {
    				flightTagModel.setLastUpdatedBy(userSessionBean.getUserId());
                    flightTagModel.setClientIpAddress(userSessionBean.getClientIp());
    			}
    			flightTagModel.setLastModTime(new Date());
                flightTagModel.setValidFrom(CommonUtil.getDateWithTimeStamp(flightTagBean.getValidFrom(),false, false));
                flightTagModel.setValidTo(CommonUtil.getDateWithTimeStamp(flightTagBean.getValidTo(),false, false));
                // FlightId, tagName and tagDesc are trimmed, so a null in any of them throws and
                // ends in TSFLTN1001 before anything is saved.
                flightTagModel.setFlightId(flightTagBean.getFlightId().trim());
                flightTagModel.setAirLineId(flightTagBean.getAirLineId());
                flightTagModel.setTagName(flightTagBean.getTagName().trim());
                flightTagModel.setTagDesc(flightTagBean.getTagDesc().trim());
                flightTagModel.setAction(flightTagBean.getAction());
                flightTagModel.setIsCountrySelected(flightTagBean.getIsCountrySelected());

                    // At most one of the three approval branches runs, tried in this order.
                    // Session user type 2 always copies the approval decision. Other types need an
                    // approval status above 0 and "true" in the third '#'-separated field of
                    // displayRights. Failing that, "true" in the second field resets the approval.
                    // With none matching, the approval fields keep their stored values.
                    if (userSessionBean != null && userSessionBean.getUserType() == 2) {
                        flightTagModel.setApprovalRemarks(flightTagBean.getApprovalRemarks());
                        flightTagModel.setApprovalStatus(flightTagBean.getApprovalStatus());
                        flightTagModel.setApprovalDate(new Date());
                        flightTagModel.setApprovalBy(userSessionBean.getUserId());
                        // The status becomes 1 only when the approval status is exactly 1; 2 or
                        // null give 0.
                        flightTagModel.setStatus(flightTagBean.getApprovalStatus() != null && flightTagBean.getApprovalStatus() == 1 ? flightTagBean.getApprovalStatus() : 0);
                    } else if (userSessionBean != null && userSessionBean.getUserType() != 2 && (flightTagBean.getApprovalStatus() != null && flightTagBean.getApprovalStatus() > 0)
                            && flightTagBean.getDisplayRights() != null && !flightTagBean.getDisplayRights().isEmpty() && "true".equals(flightTagBean.getDisplayRights().split("#")[2])) {
                            flightTagModel.setApprovalRemarks(flightTagBean.getApprovalRemarks());
                            flightTagModel.setApprovalStatus(flightTagBean.getApprovalStatus());
                            flightTagModel.setApprovalDate(new Date());
                            flightTagModel.setApprovalBy(userSessionBean.getUserId());
                            flightTagModel.setStatus(flightTagBean.getApprovalStatus() != null && flightTagBean.getApprovalStatus() == 1 ? flightTagBean.getApprovalStatus() : 0);
                    } else if (userSessionBean != null && userSessionBean.getUserType() != 2
                            && flightTagBean.getDisplayRights() != null && !flightTagBean.getDisplayRights().isEmpty() && "true".equals(flightTagBean.getDisplayRights().split("#")[1])) {
                            // This branch clears the remarks and the approval date and copies the
                            // approval user id from the bean. The status is derived in the same
                            // way as in the two branches above.
                            flightTagModel.setApprovalRemarks("");
                            flightTagModel.setApprovalStatus(flightTagBean.getApprovalStatus());
                            flightTagModel.setApprovalUserId(flightTagBean.getApprovalUserId());
                            flightTagModel.setApprovalDate(null);
                            flightTagModel.setStatus(flightTagBean.getApprovalStatus() != null && flightTagBean.getApprovalStatus() == 1 ? flightTagBean.getApprovalStatus() : 0);
                    }


                // The three child lists are rebuilt from the bean, not merged with the stored
                // ones. Each row that survives the filter is re-parented to the loaded entity.
                if (flightTagBean != null && !(flightTagBean.getFlightCountryList() == null) && !flightTagBean.getFlightCountryList().isEmpty()) {
			    List<TagFlightCountryModel> flightTagCountryModelList = flightTagBean.getFlightCountryList();
				for (TagFlightCountryModel flightTagCountryMapping : flightTagCountryModelList) {
					// Only country ids greater than 0 are kept here; save keeps any id other than
					// 0.
					if(flightTagCountryMapping.getCountryId()>0){
						flightTagCountryMapping.setFlightTagModel(flightTagModel);
						flightTagCountryModel.add(flightTagCountryMapping);
					}
				}
			}
			// A missing or empty country list in the bean leaves an empty list, so the stored
			// country mappings are replaced by none.
			flightTagModel.setFlightCountryList(flightTagCountryModel);

            List<TagFlightCityModel> tagFlightCityList = new ArrayList<>();
            List<TagFlightCityModel> tagFlightCityModel = flightTagBean.getFlightCityList();
              if(tagFlightCityModel !=null && !tagFlightCityModel.isEmpty())
              {
                  for(TagFlightCityModel flightCity:tagFlightCityModel) {
					  if(flightCity.getAirportId() != 0) {
						  flightCity.setFlightTagModel(flightTagModel);
                          tagFlightCityList.add(flightCity);
                      }
                  }
              }
              flightTagModel.setFlightCityList(tagFlightCityList);


              List<TagFlightCountryPosModel> tagCountryPosList = new ArrayList<>();
              List<TagFlightCountryPosModel> tagCountryPosModelList = flightTagBean.getTagCountryPosList();
              if(tagCountryPosModelList != null && !tagCountryPosModelList.isEmpty())
              {
                  for(TagFlightCountryPosModel flightCountryPosModel : tagCountryPosModelList) {
                      if(flightCountryPosModel.getPosId() != null && !flightCountryPosModel.getPosId().isEmpty()) {
                          flightCountryPosModel.setFlightTagModel(flightTagModel);
                          tagCountryPosList.add(flightCountryPosModel);
                      }
                  }
              }

              flightTagModel.setTagCountryPosList(tagCountryPosList);

              // The manager receives the entity with its rebuilt child lists; the result id is set
              // only after this call returns without throwing.
              flightTagManager.deleteAndUpdateChildFlightTag(flightTagModel);
                resultBean.setResultInteger(flightTagModel.getContentId());
				resultBean.setIserror(false);
    		}
    	}catch (Exception e){
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1001";
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode));
            TTLog.printStackTrace(17, errorCode, e);
        }
		return resultBean;
	}

	 /**
	  * Converts the form's "MM/dd/yyyy" search strings into validFrom and validTo on the same
	  * model, then runs the search. Returns a bean with the results, or an error bean on
	  * exception, and returns null when the search finds nothing.
	  */
	 public ResultBean searchFlightTag(FlightTagModel flightTagModel) {
		    List<FlightTagModel> airlines = null;
		    ResultBean resultBean = null;
			resultBean = new ResultBean();
			boolean ok=false;
			try {
                if (flightTagModel.getSearchFromDate() != null && !flightTagModel.getSearchFromDate().isEmpty()) {
                    // The "from" date uses flags (true, false) and the "to" date uses (true,
                    // true). An empty or null string leaves whatever date the model already had as
                    // a filter.
                    flightTagModel.setValidFrom(CommonUtil.getDateWithTimeStamp(CommonUtil.convertStringToDateIndianFormat(flightTagModel.getSearchFromDate(), "MM/dd/yyyy"), true, false));
                }
                if (flightTagModel.getSearchToDate() != null && !flightTagModel.getSearchToDate().isEmpty()) {
                    flightTagModel.setValidTo(CommonUtil.getDateWithTimeStamp(CommonUtil.convertStringToDateIndianFormat(flightTagModel.getSearchToDate(), "MM/dd/yyyy"), true, true));
                }

				airlines = flightTagManager.searchFlightTag(flightTagModel);
				if (airlines != null && !airlines.isEmpty()) {

					// Each row's airline name comes from matching its airline id against the full
					// list from getAirlinesNew(null). That list is fetched again on every
					// iteration, so 20 rows mean 20 fetches.
					for (FlightTagModel fliModel : airlines) {
						//To fetch the  AirlineName In String
						fliModel.setAirlineName(CommonUtil.fetchAirlineName(((List) airlineService.getAirlinesNew(null).getResultList()), fliModel.getAirLineId()));
					}
					resultBean.setIserror(false);
					resultBean.setResultList(airlines);
					ok=true;
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSFLTN1002";
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
						LocaleContextHolder.getLocale()).getString(errorCode));
				TTLog.printStackTrace(17, errorCode, e);
				// Setting ok here makes an exception return the error bean instead of null.
				ok=true;
			}
			// The null return happens only when no exception occurred and the result list was null
			// or empty; callers must handle it.
			if (ok)
				return resultBean;
			else
				return null;

		    }
	    
	    /**
	     * Returns every flight tag the manager supplies. An empty or null result leaves the bean
	     * with neither a list nor an explicit error flag set.
	     */
	    public ResultBean fetchFlightTag() {
		     List<FlightTagModel> flightTagModel = null;
			ResultBean resultBean = new ResultBean();
			try {
				flightTagModel = flightTagManager.fetchFlightTag();
				if (flightTagModel != null && (!flightTagModel.isEmpty())) {
					resultBean.setIserror(false);
					resultBean.setResultList(flightTagModel);
				}
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSFLTN1002";
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
						LocaleContextHolder.getLocale()).getString(errorCode));
				TTLog.printStackTrace(17, errorCode, e);
			}
			return resultBean;
		    }

    /**
     * Loads a tag through ContentManager and fills country names and codes and airport names by id
     * lookup. On success it returns from inside the try.
     */
    public ResultBean fetchFlightTagByIdOld(int flightTagId) {
        FlightTagModel flightTagModel = null;
        ResultBean resultBean = new ResultBean();
        try {
            // A null lookup skips all enrichment and falls through to the bottom return with an
            // untouched bean.
            flightTagModel = (FlightTagModel) contentManager.getContentById(flightTagId);
            if (flightTagModel != null) {
                List<CountryBean> countryBean = geoLocationManager.fetchCountry();
                // Each stored country mapping gets a code and a name from the full country list. A
                // null mapping list would throw here and report TSFLTN1002.
                List<FlightTagCountryMapping> flighList = flightTagManager.fetchCountryMapData(flightTagId);
                List<FlightTagCountryMapping> flighListNew = new ArrayList<FlightTagCountryMapping>();
                for (FlightTagCountryMapping ff : flighList) {
                    ff.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBean, ff.getCountryId()));
                    CountryBean counBean = new CountryBean();
                    counBean.setCountryId(ff.getCountryId());
                    // The search country code "No" is passed with each lookup bean to
                    // getCountryNameById, together with the country id to match.
                    counBean.setSearchCountryCode("No");
                    ff.setCountryName(CommonUtil.getCountryNameById(countryBean,counBean));
                    flighListNew.add(ff);
                }
                flightTagModel.setSearchFromDate(CommonUtil.convertDatetoString(flightTagModel.getValidFrom()));
                flightTagModel.setSearchToDate(CommonUtil.convertDatetoString(flightTagModel.getValidTo()));
                flightTagModel.setAirlineName(CommonUtil.fetchAirlineName(((List) airlineService.getAirlinesNew(null).getResultList()), flightTagModel.getAirLineId()));

                List<TagFlightCountryModel> tagFlightCountryModelList = flightTagModel.getFlightCountryList();
                if ((!(tagFlightCountryModelList == null)) && (!tagFlightCountryModelList.isEmpty()))
                {
                // The full country list is fetched a second time for the model's own country
                // children, which receive both name and code.
                List<CountryBean> countryBeans = geoLocationManager.fetchCountry();

                    for (TagFlightCountryModel tagCountry : tagFlightCountryModelList) {
                        CountryBean counBean = new CountryBean();
                        counBean.setCountryId(tagCountry.getCountryId());
                        counBean.setSearchCountryCode("No");
                        tagCountry.setCountryName(CommonUtil.getCountryNameById(countryBeans,counBean));
                        tagCountry.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans,
                                tagCountry.getCountryId()));
                    }
                }

                List<TagFlightCityModel> flightTagCityList = flightTagModel.getFlightCityList();
                if ((!(flightTagCityList == null)) && (!flightTagCityList.isEmpty()))
                {
                    List<CityBean> cityBeans = geoLocationManager.fetchCity();
                    for(TagFlightCityModel tagCity:flightTagCityList)
                    {
                        CityBean cityBean = new CityBean();
                        // The airport id is looked up as a city id in the full city list, and the
                        // matching city name becomes the row's airport name.
                        cityBean.setCityId(tagCity.getAirportId());
                        cityBean.setSearchCityCode("No");
                        tagCity.setAirportName(CommonUtil.getCityNameById(cityBeans,cityBean));
                    }

                }
                List<TagFlightCountryPosModel> flightTagCountryPosList = flightTagModel.getTagCountryPosList();
                if ((!(flightTagCountryPosList == null)) && (!flightTagCountryPosList.isEmpty()))
                {
                    flightTagCountryPosList.isEmpty();
                }
                flightTagModel.getTagCountryPosList();
                resultBean.setIserror(false);
                resultBean.setResultObject(flightTagModel);
                return resultBean;
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1002";
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
            TTLog.printStackTrace(17, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Loads a tag through GeoLocationManager.fetchObjectById and fills airline, country and
     * airport display fields. A missing tag still returns iserror false with a null result object.
     */
    public ResultBean fetchFlightTagById(int flightTagId) {
        FlightTagModel flightTagModel = null;
        ResultBean resultBean = new ResultBean();
        try {
            flightTagModel = (FlightTagModel) geoLocationManager.fetchObjectById(flightTagId, FlightTagModel.class);
            // The country and airport lists are fetched before the null check, so they are loaded
            // even when the tag does not exist.
            List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
            List<AirportModal> airportModals = airportManager.searchAirport(null,null);
            if (flightTagModel != null) {
                flightTagModel.setAirlineName(CommonUtil.fetchAirlineName(((List) airlineService.getAirlinesNew(null).getResultList()), flightTagModel.getAirLineId()));
                List<TagFlightCountryModel> flightTagCountryMapping = flightTagModel.getFlightCountryList();
                // The validity dates are copied into the search date strings, in the format of
                // convertDatetoString, so the edit form can show them.
                flightTagModel.setSearchFromDate(CommonUtil.convertDatetoString(flightTagModel.getValidFrom()));
                flightTagModel.setSearchToDate(CommonUtil.convertDatetoString(flightTagModel.getValidTo()));
                // Each country child gets a name and a code from the full list. A null country
                // list throws here and ends in TSFLTN1001.
                for (TagFlightCountryModel bcm : flightTagCountryMapping) {
                    CountryBean counBean = new CountryBean();
                    counBean.setCountryId(bcm.getCountryId());
                    counBean.setSearchCountryCode("No");
                    bcm.setCountryName(CommonUtil.getCountryNameById(countryBeans,counBean));
                    bcm.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans,
                            bcm.getCountryId()));

                    }
                flightTagModel.setFlightCountryList(flightTagCountryMapping);

               if (flightTagModel.getFlightCityList()!= null && !flightTagModel.getFlightCityList().isEmpty()){
                    for (TagFlightCityModel tagFlightCityModel:flightTagModel.getFlightCityList()){
                        String airportName = CommonUtil.fetchAirportName(airportModals,tagFlightCityModel.getAirportId());
                        // Double quotes in the airport name become single quotes; for example, a
                        // name Main "North" becomes Main 'North'.
                        airportName = airportName.replaceAll("\"", "'");
                        // The display value is the name followed directly by the airport code in
                        // parentheses, with no space, so "Central" with code CTR becomes
                        // "Central(CTR)".
                        tagFlightCityModel.setAirportName(airportName+"("+CommonUtil.fetchAirportCode(airportModals,Integer.valueOf(tagFlightCityModel.getAirportId()))+")");
                    }
                }
            }
            resultBean.setIserror(false);
            resultBean.setResultObject(flightTagModel);
            return resultBean;
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(17, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Passes the model straight to FlightTagManager.updateflightTag, with none of the child
     * filtering, trimming or approval rules of updateflightTag. The caller must have prepared the
     * model.
     */
    public ResultBean updateFlightTagBean(FlightTagModel flightTagModel) {
        ResultBean resultBean = new ResultBean();
        try {
            flightTagManager.updateflightTag(flightTagModel);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(17, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Approves or rejects a stored tag: dataFor equal to "approveRemarks", in any case, gives
     * approval status 1, and anything else, including null, gives 2.
     */
    public ResultBean approvalStatusUpdate(Integer tagId, String dataFor, String remarkVal,UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {
            // A missing tag makes setContentId throw on null, and the catch reports TSFLTN1002; a
            // null session fails the same way at getUserId.
            FlightTagModel flightTagModal = (FlightTagModel) geoLocationManager.fetchObjectById(tagId, FlightTagModel.class);
            flightTagModal.setContentId(tagId);
            flightTagModal.setAction("Approval");
            if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
                flightTagModal.setApprovalStatus(1);
            }else{
                flightTagModal.setApprovalStatus(2);
            }
            // Remarks are trimmed; null or empty remarks are stored as an empty string.
            flightTagModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
            flightTagModal.setApprovalDate(new Date());
            flightTagModal.setApprovalBy(userSessionBean.getUserId());
            // An approved tag gets status 1; a rejected tag gets status 0.
            flightTagModal.setStatus(flightTagModal.getApprovalStatus() != null && flightTagModal.getApprovalStatus() == 1 ? flightTagModal.getApprovalStatus() : 0);
            flightTagManager.deleteAndUpdateChildFlightTag(flightTagModal);
            // The message reads "Flight Tag Approved Successfully!!" for status 1 and "Flight Tag
            // Rejected Successfully!!" otherwise. It is built after the save, so it is set only
            // when deleteAndUpdateChildFlightTag did not throw.
            resultBean.setResultString("Flight Tag " + (flightTagModal.getApprovalStatus() != null && flightTagModal.getApprovalStatus() == 1 ? "Approved" : "Rejected") +" Successfully!!");
            resultBean.setIserror(false);
        }catch (Exception e){
            resultBean.setIserror(true);
            String errorCode = "TSFLTN1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(15, errorCode, e);
        }
        return resultBean;
    }
    /**
     * Returns the number of tags matching the search model, or 0 on any exception.
     */
    public int getFlightTagSearchCount(FlightTagModel flightTagModel){
        Integer totalCount = 0;
        try{
             long count = flightTagManager.getFlightTagSearchCount(flightTagModel);
            // The long is converted through its decimal string. A count above Integer.MAX_VALUE,
            // such as 3000000000, throws NumberFormatException, which is logged, and 0 is
            // returned.
            totalCount = Integer.valueOf(count +"");
        }catch (Exception e){
            String errorCode = "TSOFLTN1000";
            TTLog.printStackTrace(15, errorCode, e);
        }
        return totalCount;
    }

}
