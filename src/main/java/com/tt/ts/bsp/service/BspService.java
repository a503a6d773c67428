/*
 * Prepares, stores, lists, loads, approves and counts BSP commission records, passing writes and
 * searches to BspManager and returning each outcome in a ResultBean. Save and update prepare a
 * record the same way. Margin rows and their RBD rows, and fare-basis rows, are filtered, numbered
 * from 1 and linked back to their parent. A comma list of journey names is then sorted and turned
 * into an integer code through the BSP_JOURNEY_TYPE enum, using getEnumKeyValueMap and
 * getKeyFromValue. Loading by id goes the other way: it turns the stored journey code back into
 * text and marks the country, city and airport master lists with the record's selections through
 * the private getCountryData, getCityData and getAirportData helpers. Each public method catches
 * its own failures and reports an error code whose message is looked up in the
 * ApplicationResources bundle for the current locale.
 */
package com.tt.ts.bsp.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.bsp.manager.BspManager;
import com.tt.ts.bsp.model.BspAirportModel;
import com.tt.ts.bsp.model.BspCityModel;
import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.bsp.model.BspCountryModel;
import com.tt.ts.bsp.model.BspFareBasisModel;
import com.tt.ts.bsp.model.BspMarginModel;
import com.tt.ts.bsp.model.BspMarginRbdModal;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.enums.service.EnumService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under the name bspService; all collaborators are field-injected, and
 * apart from them the class holds only a constant, so it keeps no per-call state.
 */
@Service
@Component("bspService")
public class BspService
{

    @Autowired
    private BspManager        bspManager;

    /**
     * Used here only to fetch single records by id and to load the country and city master lists,
     * never for writes.
     */
    @Autowired
    private GeoLocationManager geoLocationManager;

    @Autowired
    private AirlineManager    airlineManager;

    /**
     * Supplies the full airline list, requested with a null filter, from which airline names are
     * resolved by id.
     */
    @Autowired
    private AirlineService    airlineService;

    /**
     * Provides the airport list sorted by name, used to fill airport names and codes and as the
     * returned airport list.
     */
    @Autowired
    private AirportManager    airportManager;
    
    /**
     * Source of the BSP_JOURNEY_TYPE enum that pairs journey type codes with their text values.
     */
    @Autowired
    private  EnumService enumService;

    /**
     * Base name of the resource bundle holding the localized messages for the TSBSPC error codes.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";
    
    /**
     * Builds an int-code to value map from the enum rows; a null or empty list yields an empty
     * map, never null. With duplicate codes the last row wins, since HashMap.put overwrites.
     */
    public Map<Integer, String> getEnumKeyValueMap(List<EnumModel> enumTypeList) {
    	Map<Integer, String> enumKeyValueMap = new HashMap<Integer, String>();
        if(enumTypeList != null && !enumTypeList.isEmpty()) {
        	for(EnumModel enumModel: enumTypeList) {
        		enumKeyValueMap.put(enumModel.getIntCode(), enumModel.getValue());
        	}
        	return enumKeyValueMap;
        }
		return enumKeyValueMap;
    }
    
    /**
     * Reverse lookup that returns the first key whose value equals the text ignoring case, or 0
     * when none matches. The containsValue pre-check is case-sensitive, so a text that differs
     * from every value only in case also returns 0. HashMap iteration order is unspecified, so
     * when values repeat, any of their keys may be returned.
     */
    public int getKeyFromValue(Map<Integer, String> hm, String value) {
        if (hm.containsValue(value)) {
            for (Iterator<Map.Entry<Integer, String>> iterator = hm.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<Integer, String> e = iterator.next();
                Integer key = e.getKey();
                Object v = e.getValue();

                if (((v.toString()).equalsIgnoreCase(value))) {
                    return key;
                }
            }
        }
        // 0 serves as the not-found result, so a caller cannot tell a missing value from a real
        // key of 0.
        return 0;
    }

    /**
     * Prepares a new commission and its child rows, inserts it and returns the new id in
     * resultInteger. Any exception, including a failed enum lookup or a null element in the
     * incoming margin list, is caught and reported as TSBSPC1000.
     */
    public ResultBean saveBspCommission(BspCommissionModel bspCommissionModel, UserSessionBean userSessionBean)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
        	// Unchecked cast: the enum service's result list is taken to hold EnumModel rows.
        	List<EnumModel> journeyTypeList = (List<EnumModel>) enumService.getEnumList("BSP_JOURNEY_TYPE").getResultList();
			Map<Integer, String> journeyTypeEnumKeyValueMap = getEnumKeyValueMap(journeyTypeList);
			List<BspMarginModel> bspMarginList = new ArrayList<BspMarginModel>();
            List<BspFareBasisModel> bspFareList = new ArrayList<BspFareBasisModel>();
            List<BspMarginRbdModal> bspMarginRbdModalList = new ArrayList<BspMarginRbdModal>();
            List<BspMarginModel> bspMarginModels = bspCommissionModel.getBspMarginList();

            // A null margin list leaves bspMarginList empty, so the commission is saved with no
            // margin rows.
            if(bspMarginModels != null)
            {
                for(BspMarginModel mm: bspMarginModels)
                {
                    // Only margin rows with both a fare type and an amount type are kept; the
                    // others are left out of the saved commission.
                    if(mm.getFareType() != null && mm.getAmountType() != null)
                    {
                        // A fresh list for each margin row, so each margin carries only its own
                        // RBD rows.
                        bspMarginRbdModalList = new ArrayList<BspMarginRbdModal>();
                        List<BspMarginRbdModal> bspMarginRbdModals = mm.getBspMarginRbdModalList();

                        if(bspMarginRbdModals != null)
                        {
                            // Sequence numbers count only the kept RBD rows: for RBD classes [A,
                            // null, C] the kept rows get sequences 1 and 2.
                            int index = 1;
                            for(BspMarginRbdModal rn: bspMarginRbdModals)
                            {
                                if(rn.getRbdClass() != null)
                                {
                                    rn.setSequence(index);
                                    // Links each child to its parent margin, so the object graph
                                    // can be walked in both directions before it reaches the
                                    // manager.
                                    rn.setBspMarginModel(mm);
                                    bspMarginRbdModalList.add(rn);

                                    index++;
                                }
                            }
                        }

                        // The margin points to the commission here, and the commission receives
                        // the filtered margin list below, so the link is set in both directions.
                        mm.setBspCommissionModel(bspCommissionModel);
                        mm.setBspMarginRbdModalList(bspMarginRbdModalList);
                        bspMarginList.add(mm);
                    }
                }
            }

            List<BspFareBasisModel> bspFareBasisModel = bspCommissionModel.getBspFareList();

            if(bspFareBasisModel != null && !bspFareBasisModel.isEmpty())
            {
                // Fare-basis rows without a code are skipped and the rest are numbered from 1 in
                // input order; codes [Y1, null, M2] get sequences 1 and 2.
                int i = 1;

                for(BspFareBasisModel fm: bspFareBasisModel)
                {
                    if(fm.getFareBasisCode() != null)
                    {
                        fm.setSequence(i);
                        fm.setBspCommissionModel(bspCommissionModel);
                        bspFareList.add(fm);

                        i++;
                    }
                }
            }

            // The filtered lists replace the incoming ones, so dropped rows never reach the
            // manager.
            bspCommissionModel.setBspFareList(bspFareList);
            bspCommissionModel.setBspMarginList(bspMarginList);
            
            // Audit and approval fields are set only when a session is given; without one, the
            // creator, approval and IP fields keep whatever the incoming model carried.
            if(userSessionBean != null)
            {
                bspCommissionModel.setCreatedBy(userSessionBean.getUserId());
                bspCommissionModel.setLastUpdatedBy(userSessionBean.getUserId());
                // New records start with status 0 and approval status 0.
                bspCommissionModel.setStatus(0);
                bspCommissionModel.setApprovalStatus(0);
                // User type 1 gets approval user 0; every other user type gets the session's
                // approval id.
                bspCommissionModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? userSessionBean.getApprovalId() : 0);
                bspCommissionModel.setClientIpAddress(userSessionBean.getClientIp());
            }

            // Both timestamps are set whether or not a session was given.
            bspCommissionModel.setCreationTime(new Date());
            bspCommissionModel.setLastModTime(new Date());
            //Setting Journey Type
            if (journeyTypeList != null && !journeyTypeList.isEmpty() && bspCommissionModel.getJourneyList() != null && !bspCommissionModel.getJourneyList().isEmpty()) {
        	// Journey names are sorted before the lookup, so the order the user picked does not
        	// matter: "RT,OW" becomes "OW,RT", and an enum value must be stored in sorted order to
        	// match. Sorting is plain String order, so a space after a comma stays in the text and
        	// affects matching.
        	String selectedJourneyType = "";
        	if(bspCommissionModel.getJourneyList().contains(",")) {
        		String[] journeyArr = bspCommissionModel.getJourneyList().split(",");
        		Arrays.sort(journeyArr);
        		selectedJourneyType = String.join(",", journeyArr);
        	}else {
        		selectedJourneyType = bspCommissionModel.getJourneyList();
        	}
            // Journey text with no matching enum value gives journey type 0 through
            // getKeyFromValue.
            bspCommissionModel.setJourneyType(getKeyFromValue(journeyTypeEnumKeyValueMap, selectedJourneyType));
            }
            // The id returned by the manager is handed back through resultInteger.
            int id = bspManager.saveBspCommission(bspCommissionModel);
            resultBean.setIserror(false);
            resultBean.setResultInteger(id);
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1000";
            // The message comes from the bundle for the current request locale; if the key were
            // missing, getString would throw MissingResourceException out of this catch block.
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Stores the country, city and airport selections of a commission under the given commission
     * id. A false result from the manager and a thrown exception both end as error TSBSPC1000, but
     * only the exception is logged.
     */
    public ResultBean saveBspCommissionCountryCityAirport(BspCommissionModel bspCommissionModel, int bspCommId)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
            boolean result = bspManager.saveBspCommissionCountryCityAirport(bspCommissionModel, bspCommId);
            if(result)
            {
                resultBean.setIserror(false);
            }
            else
            {
                resultBean.setIserror(true);
                String errorCode = "TSBSPC1000";
                String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
                resultBean.setErrorCode(errorCode);
                resultBean.setErrorMessage(errorMessage);
            }

        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1000";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Rebuilds the child rows as saveBspCommission does, applies the approval rules for the
     * editing user and updates the record; no id is returned. Failures are reported as TSBSPC1001.
     */
    public ResultBean updateBspCommission(BspCommissionModel bspCommissionModel, UserSessionBean userSessionBean)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
        	// Status is reset to 0 first, so an edit leaves the record at status 0 unless an
        	// approver branch below sets it to 1.
        	bspCommissionModel.setStatus(0);
        	//Adding journey list and setting journey type
        	List<EnumModel> journeyTypeList = (List<EnumModel>) enumService.getEnumList("BSP_JOURNEY_TYPE").getResultList();
			Map<Integer, String> journeyTypeEnumKeyValueMap = getEnumKeyValueMap(journeyTypeList);
            if(bspCommissionModel != null)
            {
                bspCommissionModel.setLastModTime(new Date());
                // The approval date is stamped on every update, not only when the record is
                // approved below.
                bspCommissionModel.setApprovalDate(new Date());
                // A session is required: a null session throws NullPointerException here, which is
                // reported as TSBSPC1001.
                bspCommissionModel.setLastUpdatedBy(userSessionBean.getUserId());
                bspCommissionModel.setClientIpAddress(userSessionBean.getClientIp());
                List<BspMarginModel> bspMarginList = new ArrayList<BspMarginModel>();
                List<BspFareBasisModel> bspFareList = new ArrayList<BspFareBasisModel>();
                List<BspMarginRbdModal> bspMarginRbdModalList = new ArrayList<BspMarginRbdModal>();
                List<BspMarginModel> bspMarginModels = bspCommissionModel.getBspMarginList();

                if(bspMarginModels != null)
                {
                    for(BspMarginModel mm: bspMarginModels)
                    {
                        // Same filtering and numbering as in saveBspCommission: margins need a
                        // fare type and an amount type, and RBD rows need a class.
                        if(mm.getFareType() != null && mm.getAmountType() != null)
                        {
                            bspMarginRbdModalList = new ArrayList<BspMarginRbdModal>();
                            List<BspMarginRbdModal> bspMarginRbdModals = mm.getBspMarginRbdModalList();

                            if(bspMarginRbdModals != null)
                            {
                                int index = 1;
                                for(BspMarginRbdModal rn: bspMarginRbdModals)
                                {
                                    if(rn.getRbdClass() != null)
                                    {
                                        rn.setSequence(index);
                                        rn.setBspMarginModel(mm);
                                        bspMarginRbdModalList.add(rn);

                                        index++;
                                    }
                                }
                            }

                            mm.setBspCommissionModel(bspCommissionModel);
                            mm.setBspMarginRbdModalList(bspMarginRbdModalList);
                            bspMarginList.add(mm);
                        }
                    }
                }

                List<BspFareBasisModel> bspFareBasisModel = bspCommissionModel.getBspFareList();

                if(bspFareBasisModel != null && !bspFareBasisModel.isEmpty())
                {
                    int i = 1;

                    for(BspFareBasisModel fm: bspFareBasisModel)
                    {
                        if(fm.getFareBasisCode() != null)
                        {
                            fm.setSequence(i);
                            fm.setBspCommissionModel(bspCommissionModel);
                            bspFareList.add(fm);

                            i++;
                        }
                    }
                }

                // As in saveBspCommission, the filtered and renumbered lists replace the incoming
                // ones.
                bspCommissionModel.setBspFareList(bspFareList);
                bspCommissionModel.setBspMarginList(bspMarginList);
                
                // Same sort-then-lookup as in saveBspCommission; when no journeys are given, the
                // journey type stays as the model carries it.
                if (journeyTypeList != null && !journeyTypeList.isEmpty() && bspCommissionModel.getJourneyList() != null && !bspCommissionModel.getJourneyList().isEmpty()) {
                	String selectedJourneyType = "";
                	if(bspCommissionModel.getJourneyList().contains(",")) {
                		String[] journeyArr = bspCommissionModel.getJourneyList().split(",");
                		Arrays.sort(journeyArr);
                		selectedJourneyType = String.join(",", journeyArr);
                	}else {
                		selectedJourneyType = bspCommissionModel.getJourneyList();
                	}
                bspCommissionModel.setJourneyType(getKeyFromValue(journeyTypeEnumKeyValueMap, selectedJourneyType));
                }

                // User type 2 always acts as approver: status becomes 1 only when the submitted
                // approval status is 1, and 0 otherwise.
                if(userSessionBean.getUserType() == 2)
                {
                    bspCommissionModel.setApprovalDate(new Date());
                    bspCommissionModel.setApprovalBy(userSessionBean.getUserId());
                    bspCommissionModel.setStatus(bspCommissionModel.getApprovalStatus() != null && bspCommissionModel.getApprovalStatus() == 1 ? bspCommissionModel.getApprovalStatus() : 0);
                }
                else if(userSessionBean.getUserType() != 2 && bspCommissionModel.getApprovalStatus() != null && bspCommissionModel.getApprovalStatus() > 0 && bspCommissionModel.getDisplayRights() != null && !bspCommissionModel.getDisplayRights().isEmpty() && "true".equals(bspCommissionModel.getDisplayRights().split("#")[2]))
                {
                    // Reached for other user types when an approval status above 0 was submitted
                    // and the third '#' field of displayRights is "true"; "x#false#true" splits to
                    // [x, false, true] and qualifies. If displayRights has fewer than three
                    // fields, the split throws ArrayIndexOutOfBoundsException, which is reported
                    // as TSBSPC1001.
                    bspCommissionModel.setApprovalDate(new Date());
                    bspCommissionModel.setApprovalBy(userSessionBean.getUserId());
                    bspCommissionModel.setStatus(bspCommissionModel.getApprovalStatus() != null && bspCommissionModel.getApprovalStatus() == 1 ? bspCommissionModel.getApprovalStatus() : 0);
                }
                else if(userSessionBean.getUserType() != 2 && bspCommissionModel.getDisplayRights() != null && !bspCommissionModel.getDisplayRights().isEmpty() && "true".equals(bspCommissionModel.getDisplayRights().split("#")[1]))
                {
                    // Reached when the branch above did not apply and the second '#' field is
                    // "true": the record is only assigned to the session's approval id, and status
                    // stays 0.
                    bspCommissionModel.setApprovalUserId(userSessionBean.getApprovalId());
                }

                // The same manager call serves full edits, approvalStatusUpdate and updateBsp.
                bspManager.updateBspCommission(bspCommissionModel);
                resultBean.setIserror(false);
            }
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Lists the commissions matching the filter and fills each airline name from the full airline
     * list. An empty or null result sets error code TSBSPC1002 and its message, but setIserror is
     * not called on that path; exceptions set the flag as well.
     */
    public ResultBean getBspList(BspCommissionModel bspCommissionModel)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
            List<BspCommissionModel> bspModelList = bspManager.getBspCommissionList(bspCommissionModel);
            if(bspModelList != null && !bspModelList.isEmpty())
            {
                resultBean.setIserror(false);
                resultBean.setResultList(bspModelList);
            }
            else
            {
                String errorCode = "TSBSPC1002";
                String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
                resultBean.setErrorCode(errorCode);
                resultBean.setErrorMessage(errorMessage);
            }
			// The airline list is fetched even when no commissions were found.
			List<AirlineModel> airlineModels = (List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList();

			if (bspModelList != null && !bspModelList.isEmpty()) {
				for (BspCommissionModel bspFlight : bspModelList) {
					// Each row's name is resolved against the full airline list with
					// CommonUtil.fetchAirlineName, matching on the row's airline id.
					bspFlight.setAirlineName(CommonUtil.fetchAirlineName(airlineModels, bspFlight.getAirlineId()));

					resultBean.setIserror(false);
					resultBean.setResultList(bspModelList);
				}
			}
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Loads one commission for display: its airline name, named country, city and airport
     * selections, master lists with those selections marked, a JSON copy of the city list, and the
     * journey text. When the record is null, error code TSBSPC1002 is set without the iserror
     * flag; exceptions set both.
     */
    public ResultBean fetchBspById(int commissionId)
    {

        ResultBean resultBean = new ResultBean();
        try
        {
        	 List<EnumModel> journeyTypeList = (List<EnumModel>) enumService.getEnumList("BSP_JOURNEY_TYPE").getResultList();
			 Map<Integer, String> journeyTypeEnumKeyValueMap = getEnumKeyValueMap(journeyTypeList);
            // A single commission record, fetched through the generic by-id lookup on
            // GeoLocationManager; the else branch below handles a null result.
            BspCommissionModel bspModelList = (BspCommissionModel) geoLocationManager.fetchObjectById(commissionId, BspCommissionModel.class);
            if(bspModelList != null)
            {
                List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
                List<AirlineModel> airlineModels = (List<AirlineModel>) airlineService.getAirlinesNew(null).getResultList();
                bspModelList.setAirlineName(CommonUtil.fetchAirlineName(airlineModels, bspModelList.getAirlineId()));
                List<BspCountryModel> bspCountryList = bspModelList.getBspCountryList();

                // Country names and codes are filled in only for commission level 1; at other
                // levels the country rows keep their stored fields.
                if(bspCountryList != null && !bspCountryList.isEmpty() && bspModelList.getCommLevel() != null && bspModelList.getCommLevel() == 1)
                {
                    for(BspCountryModel bspCountry: bspCountryList)
                    {
                        CountryBean counBean = new CountryBean();
                        counBean.setCountryId(bspCountry.getCountryId());
                        counBean.setSearchCountryCode("No");

                        String countryName = CommonUtil.getCountryNameById(countryBeans, counBean);
                        
                        // Double quotes are replaced with single quotes, so the names carry no
                        // double-quote characters; city and airport names get the same
                        // replacement.
                        countryName = countryName.replaceAll("\"", "'");
                        bspCountry.setCountryName(countryName);
                        bspCountry.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, bspCountry.getCountryId()));
                    }
                }
                
                List<CountryBean> countryData = null;
                // Selections are marked on the master country list at every commission level,
                // using whatever country rows are stored.
                countryData = getCountryData(countryBeans, bspCountryList);
                bspModelList.setCountryList(countryData);
                //City
                List<BspCityModel> bspCityList = bspModelList.getBspCityList();
                // Loaded at every level, since getCityData returns it as the city list even when
                // no city rows exist.
                List<CityBean> cityBeans = geoLocationManager.fetchCity();
                // City names are filled in only for commission level 2.
                if(bspCityList != null && !bspCityList.isEmpty() && bspModelList.getCommLevel() != null && bspModelList.getCommLevel() == 2)
                {
                    for(BspCityModel bspCity: bspCityList)
                    {
                        CityBean cityBean = new CityBean();
                        cityBean.setCityId(bspCity.getCityId());
                        cityBean.setSearchCityCode("No");

                        String cityName = CommonUtil.getCityNameById(cityBeans, cityBean);
                        cityName = cityName.replaceAll("\"", "'");
                        bspCity.setCityName(cityName);
                    }
                }
                
                List<CityBean> cityData = null;
                // getCityData marks the cityBeans list in place and returns it, so cityJson and
                // cityList describe the same marked cities.
                cityData = getCityData(bspCityList, cityBeans);
                ObjectMapper objMapper = new ObjectMapper();
                // Jackson serializes the marked list; a serialization failure is caught below and
                // reported as TSBSPC1002.
                bspModelList.setCityJson(objMapper.writeValueAsString(cityData));
                bspModelList.setCityList(cityData);
                
                //Airport
                List<BspAirportModel> bspAirportList = bspModelList.getBspAirportList();
                // The airport master list is loaded at every level and, after marking, becomes the
                // airport list.
                List<AirportModal> airportModels = airportManager.getAirportSortByName();
                // Quotes are replaced on every master airport before the list is used for names,
                // codes and the returned airport list.
                airportModels.forEach(airport->{
                	airport.setAirportName(airport.getAirportName().replaceAll("\"", "'"));
                });
                // Airport rows are named only for commission level 3, in the form name(code); name
                // X with code ABC becomes "X(ABC)".
                if(bspAirportList != null && !bspAirportList.isEmpty() && bspModelList.getCommLevel() != null && bspModelList.getCommLevel() == 3)
                {
                    for(BspAirportModel bspAirport: bspAirportList)
                    {
                    	String airportName = CommonUtil.fetchAirportName(airportModels, bspAirport.getAirportId()); 
                    	airportName = airportName.replaceAll("\"", "'"); 
                        bspAirport.setAirportName(airportName + "(" + CommonUtil.fetchAirportCode(airportModels, bspAirport.getAirportId()) + ")");
                    }
                }
                
                List<AirportModal> airportData = null;
                airportData = getAirportData(airportModels, bspAirportList);
                bspModelList.setAirportList(airportData);
                //Setting Journey List From Menu Enum
                if(bspModelList.getJourneyType() != null)
                	bspModelList.setJourneyList(journeyTypeEnumKeyValueMap.get(bspModelList.getJourneyType()));
                // By this point journeyList holds the enum text for the stored journey type, or
                // null when that code has no enum entry.
                resultBean.setIserror(false);
                resultBean.setResultObject(bspModelList);
            }
            else
            {
                String errorCode = "TSBSPC1002";
                String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
                resultBean.setErrorCode(errorCode);
                resultBean.setErrorMessage(errorMessage);
            }
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Approves or rejects one commission. dataFor equal to approveRemarks, in any case, approves;
     * every other value, including null or empty, rejects. Approval sets approval status and
     * status to 1, while rejection sets approval status 2 and status 0. A null record from the
     * lookup raises NullPointerException, which is reported as TSBSPC1002.
     */
    public ResultBean approvalStatusUpdate(Integer commID, String dataFor, String remarkVal, UserSessionBean userSessionBean)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
            BspCommissionModel bspComm = (BspCommissionModel) geoLocationManager.fetchObjectById(commID, BspCommissionModel.class);

            // The id is set again from the argument, and the action "Approval" travels with the
            // model to the manager.
            bspComm.setCommissionId(commID);
            bspComm.setAction("Approval");

            if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor))
            {
                bspComm.setApprovalStatus(1);
            }
            else
            {
                bspComm.setApprovalStatus(2);
            }

            // Remarks are trimmed; null or empty remarks are stored as an empty string.
            bspComm.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
            bspComm.setApprovalDate(new Date());
            bspComm.setApprovalBy(userSessionBean.getUserId());
            bspComm.setStatus(bspComm.getApprovalStatus() != null && bspComm.getApprovalStatus() == 1 ? bspComm.getApprovalStatus() : 0);

            bspComm.setLastModTime(new Date());

            bspManager.updateBspCommission(bspComm);
            // The success text follows the approval status just set; approval status 2 yields "BSP
            // Commission Rejected Successfully!!".
            resultBean.setResultString("BSP Commission " + (bspComm.getApprovalStatus() != null && bspComm.getApprovalStatus() == 1 ? "Approved" : "Rejected") + " Successfully!!");
            resultBean.setIserror(false);
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(15, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Passes the model straight to the manager, without filtering child rows or applying audit
     * fields or approval rules; failures are reported as TSBSPC1001.
     */
    public ResultBean updateBsp(BspCommissionModel bean)
    {
        ResultBean resultBean = new ResultBean();
        try
        {
            bspManager.updateBspCommission(bean);
            resultBean.setIserror(false);
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Returns the manager's uniqueness verdict in resultBoolean. All five values, the dates
     * included, are passed as strings, and BspManager decides how to read them.
     */
    public ResultBean checkUniqueColumn(String airlineId, String commissionName, String gdsType, String tktFrmDate, String tktToDate)
    {

        ResultBean resultBean = new ResultBean();
        try
        {
            boolean status = bspManager.checkUniqueColumn(airlineId, commissionName, gdsType, tktFrmDate, tktToDate);
            resultBean.setResultBoolean(status);
            resultBean.setIserror(false);
        }
        catch(Exception e)
        {
            resultBean.setIserror(true);
            String errorCode = "TSBSPC1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(18, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Returns the number of matches for the filter, or 0 when counting fails; errors are only
     * logged.
     */
    public Integer getSearchCount(BspCommissionModel modelObj)
    {
        Integer totalCount = 0;

        try
        {
            Long count = bspManager.getSearchCount(modelObj);
            // The Long is converted through its decimal string. A count above Integer.MAX_VALUE
            // makes Integer.valueOf throw NumberFormatException, and a null count becomes the
            // string "null" and throws the same way; the catch turns both into 0.
            totalCount = Integer.valueOf("" + count);
        }
        catch(Exception e)
        {
            String errorCode = "TSBSPC1002";
            TTLog.printStackTrace(18, errorCode, e);
        }

        return totalCount;
    }

    /**
     * Marks the master cities that appear in the commission's city rows, changing the CityBean
     * objects in place and returning the same list. For each row, the first master city with the
     * same id is flagged as checked. A row with isSource true sets isDestination to true on that
     * city; a row with isSource false sets isSource to true. Flags are only set here, never
     * cleared, so a city stored twice with both values ends with both flags. A null isSource or
     * cityId throws on unboxing.
     */
    private List<CityBean> getCityData(List<BspCityModel> bspData, List<CityBean> cityBeans) throws Exception
    {
        if(bspData != null && bspData.size() > 0)
        {
            for(int i = 0; i < bspData.size(); i++)
            {
                for(int j = 0; j < cityBeans.size(); j++)
                {
                    if(bspData.get(i).getCityId().intValue() == cityBeans.get(j).getCityId())
                    {
                        if(bspData.get(i).getIsSource())
                        {
                            cityBeans.get(j).setIsDestination(bspData.get(i).getIsSource());
                        }
                        else
                        {
                            cityBeans.get(j).setIsSource(true);
                        }
                        cityBeans.get(j).setCityCheckStatus(true);
                        // Stops at the first master entry with that id, so duplicate ids in the
                        // master list are marked only once.
                        break;
                    }
                }
            }
            return cityBeans;
        }
        return cityBeans;
    }

    /**
     * Same in-place marking as getCityData, applied to the airport master list by airport id.
     */
    private List<AirportModal> getAirportData(List<AirportModal> airportData, List<BspAirportModel> bspAirportList) throws Exception
    {

        if(bspAirportList != null && bspAirportList.size() > 0)
        {
            for(int i = 0; i < bspAirportList.size(); i++)
            {
                for(int j = 0; j < airportData.size(); j++)
                {
                    // For each stored airport, the first master airport with the same id is
                    // marked, with the same isSource handling as for cities.
                    if(bspAirportList.get(i).getAirportId().intValue() == airportData.get(j).getAirportId())
                    {
                        if(bspAirportList.get(i).getIsSource())
                        {
                            airportData.get(j).setIsDestination(bspAirportList.get(i).getIsSource());
                        }
                        else
                        {
                            airportData.get(j).setIsSource(true);
                        }
                        airportData.get(j).setAirportCheckStatus(true);
                        break;
                    }
                }
            }
            return airportData;
        }
        return airportData;
    }

    /**
     * Same in-place marking as getCityData, for countries; here the master list is the first
     * argument, the reverse of getCityData's order.
     */
    private List<CountryBean> getCountryData(List<CountryBean> countryData, List<BspCountryModel> bspCountryData) throws Exception
    {
        if(bspCountryData != null && bspCountryData.size() > 0)
        {
            for(int i = 0; i < bspCountryData.size(); i++)
            {
                for(int j = 0; j < countryData.size(); j++)
                {
                    if(bspCountryData.get(i).getCountryId().intValue() == countryData.get(j).getCountryId())
                    {
                        if(bspCountryData.get(i).getIsSource())
                        {
                            countryData.get(j).setIsDestination(bspCountryData.get(i).getIsSource());
                        }
                        else
                        {
                            countryData.get(j).setIsSource(true);
                        }

                        countryData.get(j).setCountryCheckStatus(true);
                        break;
                    }
                }
            }
            return countryData;
        }
        return countryData;
    }

}
