/*
 * Spring service between callers and UCCFManager for UCCF records, each with an airline and lists
 * of city mappings and point-of-sale country mappings. Every public method except changeUccfStatus
 * and getUCCFSearchCount catches any exception and returns a ResultBean whose error code and
 * message come from the ApplicationResources bundle in the current locale. Save and update drop
 * mapping rows whose id is 0, point the remaining rows back at the parent modal, and stamp audit
 * and approval fields from the session before handing the modal to the manager. Read methods fill
 * mapping names and codes from geolocation master lists, which are fetched at most once per
 * record. The approval methods set approvalStatus, approver and approval date, and set status to 1
 * only when approvalStatus is 1.
 */
package com.tt.ts.uccf.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.modal.BranchjsonBean;
import com.tt.ts.common.modal.CountryjsonBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.uccf.manager.UCCFManager;
import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only fields are the injected collaborators and a constant, so nothing is
 * carried from one call to the next.
 */
@Service
public class UCCFService {

    @Autowired
    UCCFManager uccfManager;

    @Autowired
    EnumManager enumManager;

    /**
     * Supplies the full country and city lists for name and code lookups, and the generic load by
     * id used in approvalStatusUpdate.
     */
    @Autowired
    GeoLocationManager geoLocationManager;

    @Autowired
    AirlineManager airlineManager;

    @Autowired
    ContentManager contentManager;

    /**
     * Used here only by fetchUccfById, to turn the record's airline id into an airline name.
     */
    @Autowired
    private AirlineService airlineService;

    /**
     * Base name of the resource bundle that turns the TSUCCF and TSORGCOUN error codes into
     * messages.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";

    /**
     * Creates a record: filters the mapping rows, stamps creation and approval fields, saves
     * through the manager and returns the new id in resultInteger; a failure gives error code
     * TSUCCF1001.
     */
    public ResultBean saveUccfData(UCCFModal uccfModal, UserSessionBean sessionBean) {

        ResultBean resultBean = new ResultBean();
        try {
            // A cityId of 0 marks an empty row, so only rows with real ids are kept; for city ids
            // 5, 0, 9 the saved list holds 5 and 9. The back-reference set on each kept row links
            // the child to its parent for the save.
            List<UCCFCityMapping> uCCFCityMappingList = uccfModal.getuCCFCityMapping();
            List<UCCFCityMapping> uCCFCityMappingListNew = new ArrayList<UCCFCityMapping>();
            if (uCCFCityMappingList != null && !uCCFCityMappingList.isEmpty()) {
                for (UCCFCityMapping cc : uCCFCityMappingList) {
                    if (cc.getCityId() != 0) {
                        cc.setUccfModel(uccfModal);
                        uCCFCityMappingListNew.add(cc);
                    }
                }
            }

            // Country rows go through the same filter, keyed on countryId instead of cityId.
            List<UCCFPosMapping> uCCFposMappingList = uccfModal.getuCCFPosMapping();
            List<UCCFPosMapping> uCCFposMappingListNew = new ArrayList<UCCFPosMapping>();
            if (uCCFposMappingList != null && !uCCFposMappingList.isEmpty()) {
                for (UCCFPosMapping pos : uCCFposMappingList) {
                    if (pos.getCountryId() != 0) {
                        pos.setUccfModel(uccfModal);
                        uCCFposMappingListNew.add(pos);
                    }
                }
            }

            // With no session the creator, status, creation time, approval and IP fields are left
            // as the caller sent them; only lastModTime is still stamped.
            if (sessionBean != null) {
                uccfModal.setCreatedBy(sessionBean.getUserId());
                uccfModal.setStatus(0);
                uccfModal.setCreationTime(new Date());
                // Users of type 1 get approvalUserId 0; every other user type gets the approver id
                // held in the session.
                uccfModal.setApprovalUserId(sessionBean.getUserType() != 1 ? sessionBean.getApprovalId() : 0);
                uccfModal.setApprovalStatus(0);
                uccfModal.setClientIpAddress(sessionBean.getClientIp());
            }
            uccfModal.setLastModTime(new Date());

            // The filtered lists replace the incoming ones, so rows with id 0 are never passed to
            // the manager.
            uccfModal.setuCCFCityMapping(uCCFCityMappingListNew);
            uccfModal.setuCCFPosMapping(uCCFposMappingListNew);
            int uccfId = uccfManager.saveUccfData(uccfModal);
            resultBean.setResultInteger(uccfId);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1001";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(16, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Runs the manager search, then for each record found loads its country and city mappings and
     * fills display names; the lists are reloaded from the manager, not taken from the search
     * result.
     */
    public ResultBean searchUccfData(UCCFModal uccfModal) {
        ResultBean resultBean = new ResultBean();

        try {
            // Set to false up front; only the catch block turns it back to true.
            resultBean.setIserror(false);
            List<UCCFModal> uccfModals = uccfManager.searchUccf(uccfModal);
            if (uccfModals != null) {
                for (UCCFModal uccfModal2 : uccfModals) {

                    List<UCCFPosMapping> uccfPosMappings = uccfManager.fetchUCCFCountryMapping(uccfModal2.getUccfId());
                    List<UCCFCityMapping> uccfCityMappings = uccfManager.fetchUCCFCityMapping(uccfModal2.getUccfId());
                    if (uccfPosMappings != null && !uccfPosMappings.isEmpty()) {
                        // The country master list is fetched once per record that has country
                        // rows, then searched for each mapping; the probe bean carries the id and
                        // the search flag "No".
                        List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
                        for (UCCFPosMapping pos : uccfPosMappings) {
                            CountryBean counBean = new CountryBean();
                            counBean.setCountryId(pos.getCountryId());
                            counBean.setSearchCountryCode("No");
                            pos.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
                            pos.setCountryCode(
                                    CommonUtil.fetchCountryCodebyId(countryBeans, pos.getCountryId()));
                        }

                    }
                    if (uccfCityMappings != null && !uccfCityMappings.isEmpty()) {
                        List<CityBean> cityBeans = geoLocationManager.fetchCity();
                        for (UCCFCityMapping cc : uccfCityMappings) {
                            CityBean cityBean = new CityBean();
                            cityBean.setCityId(cc.getCityId());
                            cityBean.setSearchCityCode("No");
                            cc.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));

                        }
                    }
                    // The mappings are assigned even when they are null or empty, so the caller
                    // always sees what the manager returned for that id.
                    uccfModal2.setuCCFCityMapping(uccfCityMappings);
                    uccfModal2.setuCCFPosMapping(uccfPosMappings);
                }

            }
            // A null search result is passed on as a null resultList with iserror false.
            resultBean.setResultList(uccfModals);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1003";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(16, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Updates a record: resets status, filters the mappings the same way as saveUccfData, applies
     * the approval rules and saves; a null session throws when the IP is read, and that failure is
     * reported as TSUCCF1002.
     */
    public ResultBean updateUccfData(UCCFModal uccfModal, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {
            // Status starts at 0 so that only the approval branches below can raise it.
            uccfModal.setStatus(0);
            uccfModal.setLastModTime(new Date());
            uccfModal.setClientIpAddress(userSessionBean.getClientIp());
            List<UCCFCityMapping> uCCFCityMappingList = uccfModal.getuCCFCityMapping();
            List<UCCFCityMapping> uCCFCityMappingListNew = new ArrayList<UCCFCityMapping>();
            if (uCCFCityMappingList != null && !uCCFCityMappingList.isEmpty()) {
                for (UCCFCityMapping cc : uCCFCityMappingList) {
                    if (cc.getCityId() != 0) {
                        cc.setUccfModel(uccfModal);
                        uCCFCityMappingListNew.add(cc);
                    }
                }
            }

            List<UCCFPosMapping> uCCFposMappingList = uccfModal.getuCCFPosMapping();
            List<UCCFPosMapping> uCCFposMappingListNew = new ArrayList<UCCFPosMapping>();
            if (uCCFposMappingList != null && !uCCFposMappingList.isEmpty()) {
                for (UCCFPosMapping pos : uCCFposMappingList) {
                    if (pos.getCountryId() != 0) {
                        pos.setUccfModel(uccfModal);
                        uCCFposMappingListNew.add(pos);
                    }
                }
            }

            uccfModal.setLastModTime(new Date());
            uccfModal.setLastUpdateBy(userSessionBean.getUserId());

            // approval fields depend on the user type and the display rights
            if (userSessionBean.getUserType() == 2) {
                // A type 2 user approves on save: approver and date are stamped, and status is 1
                // only when the incoming approvalStatus is 1 (approvalStatus 2 gives status 0).
                uccfModal.setApprovalDate(new Date());
                uccfModal.setApprovalBy(userSessionBean.getUserId());
                uccfModal.setStatus(uccfModal.getApprovalStatus() != null
                        && uccfModal.getApprovalStatus().intValue() == 1
                                ? uccfModal.getApprovalStatus() : 0);
            } else {
                // displayRights is split on '#'; when its third token equals "true" ignoring case
                // (e.g. "x#y#TRUE") and approvalStatus is above 0, another user type applies the
                // approval the same way. With fewer than three tokens the index throws and the
                // update fails as TSUCCF1002.
                if (userSessionBean.getUserType() != 2
                        && uccfModal.getApprovalStatus() != null
                        && uccfModal.getApprovalStatus() > 0
                        && uccfModal.getDisplayRights() != null
                        && !uccfModal.getDisplayRights().isEmpty()
                        && "true"
                                .equalsIgnoreCase(uccfModal.getDisplayRights().split("#")[2])) {
                    uccfModal.setApprovalDate(new Date());
                    uccfModal.setApprovalBy(userSessionBean.getUserId());
                    uccfModal.setStatus(uccfModal.getApprovalStatus() != null
                            && uccfModal.getApprovalStatus().intValue() == 1
                                    ? uccfModal.getApprovalStatus() : 0);
                } else {
                    // Otherwise, when the second token is "true", the record is given the
                    // session's approver id instead of being approved; with "x#true#false" it is
                    // assigned but stays unapproved.
                    if (userSessionBean.getUserType() != 2
                            && uccfModal.getDisplayRights() != null
                            && !uccfModal.getDisplayRights().isEmpty()
                            && "true"
                                    .equalsIgnoreCase(uccfModal.getDisplayRights().split("#")[1])) {
                        uccfModal.setApprovalUserId(userSessionBean.getApprovalId());
                    }
                }
            }

            // The filtered mapping lists are set only after the approval logic, just before the
            // manager update.
            uccfModal.setuCCFCityMapping(uCCFCityMappingListNew);
            uccfModal.setuCCFPosMapping(uCCFposMappingListNew);
            uccfManager.updateUccfData(uccfModal);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(16, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Returns every record the manager lists, without mapping lookups; a failure gives TSUCCF1004.
     */
    public ResultBean fetchuccf() {
        ResultBean resultBean = new ResultBean();
        try {
            List<UCCFModal> uccfModals = uccfManager.fetchUccf();
            resultBean.setResultList(uccfModals);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1004";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(16, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Loads one record with its airline name and fully resolved mappings into resultObject; an id
     * with no record yields a null resultObject and iserror false.
     */
    public ResultBean fetchUccfById(int uccfId) {
        ResultBean resultBean = new ResultBean();
        try {
            UCCFModal uccfModals = uccfManager.fetchUccfById(uccfId);
            if (uccfModals != null) {
                // The whole airline list is fetched on each call and searched by airlineId; the
                // cast to List<AirlineModel> is unchecked.
                List<AirlineModel> airlineModels = (List<AirlineModel>) airlineService.getAirlinesNew(null)
                        .getResultList();
                uccfModals.setAirlineName(CommonUtil.fetchAirlineName(airlineModels, uccfModals.getAirlineId()));

                List<UCCFPosMapping> uccfPosMappings = uccfManager.fetchUCCFCountryMapping(uccfModals.getUccfId());
                List<UCCFCityMapping> uccfCityMappings = uccfManager.fetchUCCFCityMapping(uccfModals.getUccfId());

                if (uccfPosMappings != null && !uccfPosMappings.isEmpty()) {
                    List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
                    for (UCCFPosMapping pos : uccfPosMappings) {
                        CountryBean counBean = new CountryBean();
                        counBean.setCountryId(pos.getCountryId());
                        counBean.setSearchCountryCode("No");
                        // Double quotes in the looked-up name become single quotes and the result
                        // is trimmed, so ` Say "Hi" ` is stored as `Say 'Hi'`. If the lookup
                        // returns null, the replace throws and the call fails as TSUCCF1004.
                        String countryName = CommonUtil.getCountryNameById(countryBeans, counBean);
                        countryName = countryName.replaceAll("\"", "'");
                        pos.setCountryName(countryName.trim());
                        pos.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, pos.getCountryId()));
                    }
                }
                if (uccfCityMappings != null && !uccfCityMappings.isEmpty()) {
                    List<CityBean> cityBeans = geoLocationManager.fetchCity();
                    for (UCCFCityMapping cc : uccfCityMappings) {
                        CityBean cityBean = new CityBean();
                        cityBean.setCityId(cc.getCityId());
                        cityBean.setSearchCityCode("No");
                        String cityName = CommonUtil.getCityNameById(cityBeans, cityBean);
                        cityName = cityName.replaceAll("\"", "'");
                        cc.setCityName(cityName.trim());
                        // Unlike the search path, each city row also gets its country id, which is
                        // resolved from the same city list through
                        // CommonUtil.getCountryNameByCityId.
                        cc.setCountryId(CommonUtil.getCountryNameByCityId(cityBeans, cityBean));

                    }
                }
                uccfModals.setuCCFCityMapping(uccfCityMappings);
                uccfModals.setuCCFPosMapping(uccfPosMappings);
            }
            resultBean.setResultObject(uccfModals);
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1004";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(16, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Passes the manager's boolean through as resultBoolean; what true means is decided by
     * UCCFManager.checkUniqueColumn.
     */
    public ResultBean checkUniqueColumn(String columnValue) {
        ResultBean resultBean = new ResultBean();
        try {
            boolean status = uccfManager.checkUniqueColumn(columnValue);
            resultBean.setIserror(false);
            resultBean.setResultBoolean(status);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1004";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(15, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Prepares a modal in memory without saving it: rows with id 0 are dropped, names and country
     * codes are filled in, and the same modal is returned as resultObject. Unlike the other
     * methods it never sets iserror on success.
     */
    public ResultBean newUccfModal(UCCFModal uccfModal) {
        ResultBean resultBean = new ResultBean();
        try {
            List<UCCFPosMapping> uccfPosMappings = uccfModal.getuCCFPosMapping();
            List<UCCFCityMapping> uccfCityMappings = uccfModal.getuCCFCityMapping();

            List<UCCFPosMapping> uccfPosMappingsNew = new ArrayList<UCCFPosMapping>();
            List<UCCFCityMapping> uccfCityMappingsNew = new ArrayList<UCCFCityMapping>();

            // The country list is fetched only when there are country rows, and names are looked
            // up only for rows with a nonzero id.
            if (uccfPosMappings != null && !uccfPosMappings.isEmpty()) {
                List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
                for (UCCFPosMapping pos : uccfPosMappings) {
                    if (pos.getCountryId() != 0) {
                        CountryBean counBean = new CountryBean();
                        counBean.setCountryId(pos.getCountryId());
                        counBean.setSearchCountryCode("No");
                        pos.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
                        pos.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, pos.getCountryId()));
                        uccfPosMappingsNew.add(pos);
                    }
                }
            }
            if (uccfCityMappings != null && !uccfCityMappings.isEmpty()) {
                List<CityBean> cityBeans = geoLocationManager.fetchCity();
                for (UCCFCityMapping cc : uccfCityMappings) {
                    if (cc.getCityId() != 0) {
                        CityBean cityBean = new CityBean();
                        cityBean.setCityId(cc.getCityId());
                        cityBean.setSearchCityCode("No");
                        cc.setCityName(CommonUtil.getCityNameById(cityBeans, cityBean));
                        uccfCityMappingsNew.add(cc);
                    }
                }
            }
            uccfModal.setuCCFCityMapping(uccfCityMappingsNew);
            uccfModal.setuCCFPosMapping(uccfPosMappingsNew);
            resultBean.setResultObject(uccfModal);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1004";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(15, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Builds a JSON array of countries, each with its branches, from flat rows of [countryId
     * (Integer), countryName, branchCode, branchName]. For rows (1,A,10,X), (1,A,11,Y), (2,B,20,Z)
     * it gives country 1 with branches X and Y, and country 2 with branch Z.
     */
    public ResultBean fetchCountryCityDest() {
        ResultBean resultBean = new ResultBean();
        try {
            List<Object> countryCities = uccfManager.fetchCountryCityDest();
            // When the manager returns null or no rows, neither resultString nor iserror is set.
            if (countryCities != null && !countryCities.isEmpty()) {
                Object countryobj[];
                // for country json bean to add on list
                Set<Integer> cSet = new HashSet<Integer>();
                List<CountryjsonBean> countryList = new ArrayList<CountryjsonBean>();
                for (Iterator iterator = countryCities.iterator(); iterator.hasNext();) {
                    countryobj = (Object[]) iterator.next();
                    // HashSet.add returns false for an id already seen, so each country is added
                    // once, in the order it first appears.
                    if (cSet.add((Integer) countryobj[0])) {
                        CountryjsonBean countryjsonBean = new CountryjsonBean();
                        countryjsonBean.setCode(countryobj[0].toString());

                        countryjsonBean.setName(countryobj[1].toString());
                        countryList.add(countryjsonBean);
                    }

                }
                List<CountryjsonBean> cList = new ArrayList<CountryjsonBean>();
                // Every row is scanned again for each country, so the work grows with countries
                // times rows.
                for (CountryjsonBean countryjsonBean : countryList) {
                    Object branchobj[];
                    // for branch json bean to add on list
                    Set<BranchjsonBean> branchList = new HashSet<BranchjsonBean>();
                    for (Iterator iterator = countryCities.iterator(); iterator.hasNext();) {
                        branchobj = (Object[]) iterator.next();
                        // The Integer unboxes, so the ids are compared as int values, not as
                        // object references.
                        if (Integer.parseInt(countryjsonBean.getCode()) == (Integer) branchobj[0]) {
                            BranchjsonBean branchJson = new BranchjsonBean();
                            branchJson.setCode(branchobj[2].toString());
                            branchJson.setName(branchobj[3].toString());
                            branchList.add(branchJson);
                        }
                    }
                    countryjsonBean.setBranches(branchList);
                    cList.add(countryjsonBean);
                }
                // Jackson 1.x (org.codehaus) turns the country list, with its nested branch sets,
                // into the string returned in resultString.
                ObjectMapper mapper = new ObjectMapper();
                String jsonString = mapper.writeValueAsString(cList);
                resultBean.setResultString(jsonString);
                resultBean.setIserror(false);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            // Failures here use a country error code and log category 11, not the TSUCCF codes
            // used elsewhere in this class.
            String errorCode = "TSORGCOUN18002";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(11, errorCode, e);
        }

        return resultBean;
    }

    /**
     * Approves or rejects a stored record, sends it back through the manager update and returns a
     * message. A missing record makes the setters throw, and that failure is reported as
     * TSUCCF1004.
     */
    public ResultBean approvalStatusUpdate(Integer uccfId, String dataFor, String remarkVal,
            UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        try {
            UCCFModal uccfModal = (UCCFModal) geoLocationManager.fetchObjectById(uccfId, UCCFModal.class);
            uccfModal.setUccfId(uccfId);
            uccfModal.setAction("Approval");
            // Only dataFor equal to "approveRemarks" ignoring case approves (1); any other value,
            // null or empty, rejects (2).
            uccfModal.setApprovalStatus(dataFor != null && !dataFor.isEmpty()
                    && "approveRemarks".equalsIgnoreCase(dataFor)
                            ? 1
                            : 2);
            // A blank or null remark is stored as an empty string; otherwise the remark is
            // trimmed.
            uccfModal.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
            uccfModal.setApprovalDate(new Date());
            uccfModal.setApprovalBy(userSessionBean.getUserId());
            // Status mirrors the decision: 1 after approval, 0 after rejection.
            uccfModal.setStatus(uccfModal.getApprovalStatus() != null
                    && uccfModal.getApprovalStatus().intValue() == 1
                            ? uccfModal.getApprovalStatus() : 0);

            uccfManager.updateUccfData(uccfModal);
            // The message is "UCCF Approved Successfully!!" or "UCCF Rejected Successfully!!".
            resultBean.setResultString("UCCF "
                    + (uccfModal.getApprovalStatus() != null
                            && uccfModal.getApprovalStatus().intValue() == 1 ? "Approved"
                                    : "Rejected")
                    + " Successfully!!");
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSUCCF1004";
            String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
                    LocaleContextHolder.getLocale()).getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(15, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Saves the modal exactly as given, without stamping dates or users; a failure is only logged
     * and the caller is not told.
     */
    public void changeUccfStatus(UCCFModal uccfModal) {
        try {
            uccfManager.updateUccfData(uccfModal);
        } catch (Exception e) {
            TTLog.printStackTrace(15, e);
        }
    }

    /**
     * Returns the manager's match count as an Integer, or 0 on any failure, so a failure looks the
     * same as no matches.
     */
    public Integer getUCCFSearchCount(UCCFModal searchUCCFModel) {
        Integer totalCount = 0;
        try {
            Long count = uccfManager.getUCCFSearchCount(searchUCCFModel);
            // The Long goes through its string form: 42 becomes "42" and then 42. A null count
            // becomes "null", and a count beyond int range fails to parse; both throw and leave 0.
            totalCount = Integer.valueOf(count + "");
        } catch (Exception e) {
            String errorCode = "TSAIRL1006";
            TTLog.printStackTrace(15, errorCode, e);
        }
        return totalCount;
    }

}
