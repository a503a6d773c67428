/*
 * Creates, updates, approves, searches and loads knowledge-center records, each with child lists
 * of countries, branches, agencies and destination cities. On save and update, each child list is
 * cut down to entries with a positive id, and each kept entry is linked back to a parent model.
 * The record is then persisted through ContentManager or KnowledgeCenterManager. The read paths
 * load the child rows by content id and fill in display names from three sources: the country list
 * of GeoLocationManager, the group rows of OrganizationManager, and city lookups. Each ResultBean
 * method catches any exception and reports a fixed error code with its message from the
 * ApplicationResources bundle, while the count methods return 0 on failure.
 */
package com.tt.ts.knowledgecenter.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.knowledgecenter.manager.KnowledgeCenterManager;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterAgencyModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterBranchModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterCountryModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterDestinationCityModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterModel;
import com.tt.ts.organization.manager.OrganizationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * Exposed as the Spring bean "kcService"; apart from the injected managers it keeps no state
 * between calls.
 */
@Service
@Component(value = "kcService")
public class KnowledgeCenterService {

    /**
     * Runs searches and counts, reads the child lists by content id, and replaces child rows
     * during update and approval.
     */
    @Autowired
    private KnowledgeCenterManager kcManager;

    /**
     * Creates new records and loads or updates existing ones by content id.
     */
    @Autowired
    private ContentManager contentManager;

    /**
     * Supplies the full country list and fetch-by-id lookups; approvalStatusUpdate also uses it to
     * load the record itself.
     */
    @Autowired
    private GeoLocationManager geoLocationManager;

    /**
     * Returns group rows for branches and agencies, and city rows for a comma-separated id list.
     */
    @Autowired
    private OrganizationManager organizationManager;

	@Autowired
	private GeoLocationManager geolocationManager;

    /**
     * Base name of the resource bundle that maps error codes such as TSKC1000 to localized
     * messages for the current request locale.
     */
    private static final String APPLICATION_RESOURCES = "ApplicationResources";

    /**
     * Stamps audit and approval fields from the session, converts both validity dates, filters the
     * child lists and hands the model to ContentManager. The new id comes back in resultInteger;
     * any failure yields isError true with code TSKC1000.
     */
    public ResultBean saveKnowledgeCenter(KnowledgeCenterModel kcCenterModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        String errorCode = "";
        String errorMessage = "";
        try {
            // With no session, the creator, site, approver, approval status and status stay as the
            // caller set them.
            if (userSessionBean != null) {
                kcCenterModel.setLastUpdatedBy(userSessionBean.getUserId());
                kcCenterModel.setCreatedBy(userSessionBean.getUserId());
                kcCenterModel.setSiteId(userSessionBean.getSiteId());

                // User type 1 always gets approver 0; any other type takes the session's approval
                // id, falling back to 0 when that id is null.
                kcCenterModel.setApprovalUserId(userSessionBean.getUserType() != 1 ? (userSessionBean.getApprovalId() != null ? userSessionBean.getApprovalId() : 0) : 0);
                kcCenterModel.setApprovalStatus(0);
                // Approval status always starts at 0. Status is 1 only for user type 2, so type 1
                // or 3 saves with status 0.
                kcCenterModel.setStatus(userSessionBean.getUserType() == 2 ? 1 : 0);
            }
            // Both bounds pass through the same conversion with flags false,false;
            // updateKnowledgeCenter applies the identical call, so created and edited records
            // store dates the same way.
            kcCenterModel.setValidFromDate(CommonUtil.getDateWithTimeStamp(kcCenterModel.getValidFromDate(), false,false));
            kcCenterModel.setValidToDate(CommonUtil.getDateWithTimeStamp(kcCenterModel.getValidToDate(), false,false));
            // Creation and modification times come from two separate Date instances, so they can
            // differ by a few milliseconds.
            kcCenterModel.setCreationTime(new Date());
            kcCenterModel.setLastModTime(new Date());
            // Keeps only countries whose id is non-null and above zero. For ids 5, 0 and null,
            // only 5 survives. Each kept entry gets a back-reference to the model being saved.
            List<KnowledgeCenterCountryModel> kcCountryList = new ArrayList<KnowledgeCenterCountryModel>();
            if (kcCenterModel.getKcCountryList() != null && !kcCenterModel.getKcCountryList().isEmpty()) {
                for (KnowledgeCenterCountryModel kcCountry : kcCenterModel.getKcCountryList()) {
                    if (kcCountry.getCountryId() != null && kcCountry.getCountryId() > 0) {
                        kcCountry.setKnowledgeCenterModel(kcCenterModel);
                        kcCountryList.add(kcCountry);
                    }
                }
            }
            // Same filter for branches: a null or non-positive branch id drops the entry, and each
            // kept one is linked to the parent.
            List<KnowledgeCenterBranchModel> kcBranchList = new ArrayList<KnowledgeCenterBranchModel>();
            if (kcCenterModel.getKcBranchList() != null && !kcCenterModel.getKcBranchList().isEmpty()) {
                for (KnowledgeCenterBranchModel kcBranch : kcCenterModel.getKcBranchList()) {
                    if (kcBranch.getBranchId() != null && kcBranch.getBranchId() > 0) {
                        kcBranch.setKnowledgeCenterModel(kcCenterModel);
                        kcBranchList.add(kcBranch);
                    }
                }
            }

            // Same filter for agencies, keyed on agency id.
            List<KnowledgeCenterAgencyModel> kcAgencyList = new ArrayList<KnowledgeCenterAgencyModel>();
            if (kcCenterModel.getKcAgencyList() != null && !kcCenterModel.getKcAgencyList().isEmpty()) {
                for (KnowledgeCenterAgencyModel kcAgency : kcCenterModel.getKcAgencyList()) {
                    if (kcAgency.getAgencyId() != null && kcAgency.getAgencyId() > 0) {
                        kcAgency.setKnowledgeCenterModel(kcCenterModel);
                        kcAgencyList.add(kcAgency);
                    }
                }
            }

            // Same filter for destination cities, keyed on getDestinatonCityId.
            List<KnowledgeCenterDestinationCityModel> kcCityList = new ArrayList<KnowledgeCenterDestinationCityModel>();
            if (kcCenterModel.getDestinationCity() != null && !kcCenterModel.getDestinationCity().isEmpty()) {
                for (KnowledgeCenterDestinationCityModel kcCity: kcCenterModel.getDestinationCity()) {
                    if (kcCity.getDestinatonCityId() != null && kcCity.getDestinatonCityId() > 0) {
                        kcCity.setKnowledgeCenterModel(kcCenterModel);
                        kcCityList.add(kcCity);
                    }
                }
            }
            // The filtered lists replace the caller's lists. A null or empty input list therefore
            // becomes an empty list rather than null before persisting.
            kcCenterModel.setKcCountryList(kcCountryList);
            kcCenterModel.setKcBranchList(kcBranchList);
            kcCenterModel.setKcAgencyList(kcAgencyList);
            kcCenterModel.setDestinationCity(kcCityList);

            // The id produced by ContentManager is the only success payload; if createContent
            // throws, the catch below reports TSKC1000 instead.
            int id= contentManager.createContent(kcCenterModel);

            resultBean.setIserror(false);
            resultBean.setResultInteger(id);
        } catch (Exception e) {
            // A null model also ends here, through a NullPointerException at its first use.
            resultBean.setIserror(true);
            errorCode = "TSKC1000";
            errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(22, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Turns the text date range into validity bounds on the criteria object, runs the search, then
     * loads and labels four child lists for every hit. isError is set false up front and flips
     * only in the catch.
     */
    public ResultBean searchKnowledgeCentersData(KnowledgeCenterModel kcModel) {
        ResultBean resultBean = new ResultBean();
        try {
            resultBean.setIserror(false);

            // Only a non-empty MM/dd/yyyy string replaces the lower bound; otherwise any bound
            // already on kcModel is searched as is. The caller's object is changed in place.
            if (kcModel.getSearchFrmDate() != null && !kcModel.getSearchFrmDate().isEmpty()) {
                kcModel.setValidFromDate(CommonUtil.getDateWithTimeStamp(
                        CommonUtil.convertStringToDateIndianFormat(kcModel.getSearchFrmDate(), "MM/dd/yyyy"), true, false));
            }

            // The upper bound uses the same parse but passes true as the last flag, unlike the
            // lower bound.
            if (kcModel.getSearchToDate() != null && !kcModel.getSearchToDate().isEmpty()) {
                kcModel.setValidToDate(CommonUtil.getDateWithTimeStamp(
                        CommonUtil.convertStringToDateIndianFormat(kcModel.getSearchToDate(), "MM/dd/yyyy"), true, true));
            }
            List<KnowledgeCenterModel> kcCenterModels = kcManager.searchKnowledgeCenters(kcModel);
            // The country list is loaded once per search and shared by the country rows of every
            // hit.
            List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
            if (kcCenterModels != null && !kcCenterModels.isEmpty()) {
                for (KnowledgeCenterModel kModel : kcCenterModels) {

                	// Each destination city is looked up one id at a time. A city that is not
                	// found keeps its name unset, and the row stays in the list.
                	List<KnowledgeCenterDestinationCityModel> kcCities = kcManager.getKcCity(kModel.getContentId());
	                if (kcCities != null && !kcCities.isEmpty()) {
		                for (KnowledgeCenterDestinationCityModel c : kcCities) {
			                CityBean city = (CityBean) geoLocationManager.fetchObjectById(c.getDestinatonCityId(), CityBean.class);
			                if (city != null && c != null)
				                c.setDestCityName(city.getCityName());
		                }
	                }
	                kModel.setDestinationCity(kcCities);

                    List<KnowledgeCenterCountryModel> kcCountryModels = kcManager.getKcCountryList(kModel.getContentId());
                    if (kcCountryModels != null && !kcCountryModels.isEmpty()) {
                        for (KnowledgeCenterCountryModel kcCModel : kcCountryModels) {
                            // When the country list is null, rows keep no name or code. The probe
                            // CountryBean carries only the id and the "No" flag for the name
                            // lookup.
                            if (kcCModel.getCountryId() != null && countryBeans != null) {                                
                                CountryBean counBean = new CountryBean();
                                counBean.setCountryId(kcCModel.getCountryId());
                                counBean.setSearchCountryCode("No");
                                // The name is resolved through the probe bean, and the code is
                                // resolved separately by id from the same list.
                                kcCModel.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));                                
                                kcCModel.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, kcCModel.getCountryId()));                               
                            }
                        }
                    }
                    kModel.setKcCountryList(kcCountryModels);
                    List<KnowledgeCenterBranchModel> kcBranchModels = kcManager.getKcBranchList(kModel.getContentId());
                    if (kcBranchModels != null && !kcBranchModels.isEmpty()) {
                        for (KnowledgeCenterBranchModel kcBModel : kcBranchModels) {
                            if (kcBModel.getBranchId() != null) {                            	
                                // Group argument 2 is used for branches and 3 for agencies. Only
                                // the first returned row is read: index 0 holds the name and index
                                // 1 a country id.
                                List<Object> grpList = organizationManager.fetchParentWithGroup(2, kcBModel.getBranchId());
                                if (grpList != null && !grpList.isEmpty()) {
                                    Object[] obj = (Object[]) grpList.get(0);                                    
                                    // Apostrophes in the name become '*', so O'Neil is shown as
                                    // O*Neil. The country id is stored as the text form of the row
                                    // value.
                                    kcBModel.setBranchName(((String)obj[0]).replaceAll("'", "*"));
                                    kcBModel.setCountryId(obj[1].toString());
                                }
                            }
                        }
                    }
                    kModel.setKcBranchList(kcBranchModels);

                    List<KnowledgeCenterAgencyModel> kcAgencyModels = kcManager.getKcAgencyList(kModel.getContentId());
                    if (kcAgencyModels != null && !kcAgencyModels.isEmpty()) {
                        for (KnowledgeCenterAgencyModel kcAModel : kcAgencyModels) {
                            if (kcAModel.getAgencyId() != null) {
                                // For agencies, index 2 is cast to Integer as the parent group id.
                                // A row holding another type throws ClassCastException, and the
                                // whole search then reports TSKC1002.
                                List<Object> grpList = organizationManager.fetchParentWithGroup(3, kcAModel.getAgencyId());
                                if (grpList != null && !grpList.isEmpty()) {
                                    Object[] obj = (Object[]) grpList.get(0); 
                                    kcAModel.setAgencyName(((String)obj[0]).replaceAll("'", "*"));
                                    kcAModel.setParentGroupId((Integer) obj[2]);
                                }
                            }
                        }
                    }
                    kModel.setKcAgencyList(kcAgencyModels);
                }
            }
            // The list holds the hits with all four child lists attached. It may be null or empty
            // without counting as an error.
            resultBean.setResultList(kcCenterModels);
        } catch (Exception e) {
            // Any failure in the search or the enrichment discards all results, not just the
            // failing record.
            resultBean.setIserror(true);
            String errorCode = "TSKC1002";
            String errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(22, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Fills display names into the child lists already present on the given model, without
     * reloading them, and returns the same instance. An exception is only logged, so the model may
     * come back partly labelled.
     */
    public KnowledgeCenterModel updatedKcBeanForSearch(KnowledgeCenterModel knowledgeCenterModel) {
        try {
            // Country names and codes come from one list fetch, as in the search methods; a null
            // list leaves every country row unlabelled.
            List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
            List<KnowledgeCenterCountryModel> kcCountries = knowledgeCenterModel.getKcCountryList();
            if (kcCountries != null && !kcCountries.isEmpty()) {
                for (KnowledgeCenterCountryModel kc : kcCountries) {
                    if (kc.getCountryId() != null && countryBeans != null) {            
                    	CountryBean counBean = new CountryBean();
                        counBean.setCountryId(kc.getCountryId());
                        counBean.setSearchCountryCode("No");
                        kc.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));  
                        kc.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, kc.getCountryId()));                       
                    }
                }
                knowledgeCenterModel.setKcCountryList(kcCountries);
            }
            List<KnowledgeCenterBranchModel> kcBranches = knowledgeCenterModel.getKcBranchList();
            if (kcBranches != null && !kcBranches.isEmpty()) {
                for (KnowledgeCenterBranchModel kb : kcBranches) {
                    if (kb.getBranchId() != null) {                    	
                        // Branch rows use group argument 2 and the first row only. Index 0 gives
                        // the name with apostrophes turned into '*', and index 1 gives the country
                        // id text.
                        List<Object> grpList = organizationManager.fetchParentWithGroup(2, kb.getBranchId());
                        if (grpList != null && !grpList.isEmpty()) {
                            Object[] obj = (Object[]) grpList.get(0);                            
                            kb.setBranchName(((String)obj[0]).replaceAll("'", "*"));
                            kb.setCountryId(obj[1].toString());                          
                        }
                    }
                }
                knowledgeCenterModel.setKcBranchList(kcBranches);
            }

            List<KnowledgeCenterAgencyModel> kcAgencies = knowledgeCenterModel.getKcAgencyList();
            if (kcAgencies != null && !kcAgencies.isEmpty()) {
                for (KnowledgeCenterAgencyModel ka : kcAgencies) {
                    if (ka.getAgencyId() != null) {
                        // Agency rows use group argument 3; index 2 of the first row becomes the
                        // parent group id.
                        List<Object> grpList = organizationManager.fetchParentWithGroup(3, ka.getAgencyId());
                        if (grpList != null && !grpList.isEmpty()) {
                            Object[] obj = (Object[]) grpList.get(0);                            
                            ka.setAgencyName(((String)obj[0]).replaceAll("'", "*"));
                            ka.setParentGroupId((Integer) obj[2]);                            
                        }
                    }
                }
                knowledgeCenterModel.setKcAgencyList(kcAgencies);
            }

            // Each city is fetched by id, and only cities that are found get a name.
            List<KnowledgeCenterDestinationCityModel> kcCities = knowledgeCenterModel.getDestinationCity();
            if (kcCities != null && !kcCities.isEmpty()) {
                for (KnowledgeCenterDestinationCityModel c : kcCities) {
                    CityBean city = (CityBean) geoLocationManager.fetchObjectById(c.getDestinatonCityId(), CityBean.class);
                    if (city != null && c != null)
                        c.setDestCityName(city.getCityName());
                }
            }
            knowledgeCenterModel.setDestinationCity(kcCities);

        } catch (Exception e) {
            // Swallowed here, so a caller cannot tell whether labelling finished.
            TTLog.printStackTrace(22, e);
        }
        return knowledgeCenterModel;
    }

    /**
     * Loads the stored record by contentId and copies the editable fields onto it. It picks one of
     * three approval paths from the user type and display rights, replaces all four child lists
     * with the filtered request lists, and saves through deleteAndupdateChildKnowledgeCenter.
     * Failures report TSKC1001.
     */
    public ResultBean updateKnowledgeCenter(KnowledgeCenterModel kcCenterModel, UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();

        try {
            // A null model or an unknown content id returns the bean with no error code and no
            // message.
            if (kcCenterModel != null) {
                KnowledgeCenterModel kcModel = (KnowledgeCenterModel) contentManager.getContentById(kcCenterModel.getContentId());
                if (kcModel != null) {
                    if (userSessionBean != null) kcModel.setLastUpdatedBy(userSessionBean.getUserId());
                    kcModel.setLastModTime(new Date());
                    // A null description throws NullPointerException here, and the catch reports
                    // TSKC1001.
                    kcModel.setDescription(kcCenterModel.getDescription().trim());
                    kcModel.setValidFromDate(CommonUtil.getDateWithTimeStamp(kcCenterModel.getValidFromDate(), false, false));
                    kcModel.setValidToDate(CommonUtil.getDateWithTimeStamp(kcCenterModel.getValidToDate(), false, false));

                    // User type 2 takes the approval status and remarks from the request and
                    // becomes the approver. Status becomes 1 only when the approval status is 1;
                    // for example, approval status 2 gives status 0.
                    if (userSessionBean != null && userSessionBean.getUserType() == 2) {
                        kcModel.setApprovalRemarks(kcCenterModel.getApprovalRemarks());
                        kcModel.setApprovalStatus(kcCenterModel.getApprovalStatus());
                        kcModel.setApprovalDate(new Date());
                        kcModel.setApprovalBy(userSessionBean.getUserId());
                        kcModel.setStatus(kcModel.getApprovalStatus() != null && kcModel.getApprovalStatus() == 1 ? kcModel.getApprovalStatus() : 0);
                    } else if (userSessionBean != null && userSessionBean.getUserType() != 2 && kcCenterModel.getApprovalStatus() != null && kcCenterModel.getApprovalStatus() > 0 && kcCenterModel.getDisplayRights() != null && !kcCenterModel.getDisplayRights().isEmpty()
                            && "true".equals(kcCenterModel.getDisplayRights().split("#")[2])) {
                        kcModel.setApprovalDate(new Date());
                        kcModel.setApprovalBy(userSessionBean.getUserId());
                        kcModel.setStatus(kcCenterModel.getApprovalStatus() != null && kcCenterModel.getApprovalStatus() == 1 ? kcCenterModel.getApprovalStatus() : 0);
                        kcModel.setApprovalStatus(kcCenterModel.getApprovalStatus() != null ? kcCenterModel.getApprovalStatus() : 0);
                        kcModel.setApprovalRemarks(kcCenterModel.getApprovalRemarks());
                    } else if (userSessionBean != null && userSessionBean.getUserType() != 2 && kcCenterModel.getDisplayRights() != null && !kcCenterModel.getDisplayRights().isEmpty()
                            && "true".equals(kcCenterModel.getDisplayRights().split("#")[1])) {
                        kcModel.setApprovalUserId(kcCenterModel.getApprovalUserId());
                        kcModel.setApprovalRemarks("");
                        kcModel.setApprovalStatus(0);
                        kcModel.setApprovalDate(null);
                        kcModel.setApprovalBy(0);
                        kcModel.setStatus(kcModel.getApprovalStatus() != null && kcModel.getApprovalStatus() == 1 ? kcModel.getApprovalStatus() : 0);
                    }

                    // The stored record's child lists become exactly these filtered request lists.
                    // A child left out of the request is therefore not carried over.
                    List<KnowledgeCenterCountryModel> kcCountryList = new ArrayList<KnowledgeCenterCountryModel>();
                    if (kcCenterModel.getKcCountryList() != null && !kcCenterModel.getKcCountryList().isEmpty()) {
                        for (KnowledgeCenterCountryModel kcCountry : kcCenterModel.getKcCountryList()) {
                            if (kcCountry.getCountryId() != null && kcCountry.getCountryId() > 0) {
                                kcCountry.setKnowledgeCenterModel(kcCenterModel);
                                kcCountryList.add(kcCountry);
                            }
                        }
                    }
                    List<KnowledgeCenterBranchModel> kcBranchList = new ArrayList<KnowledgeCenterBranchModel>();
                    if (kcCenterModel.getKcBranchList() != null && !kcCenterModel.getKcBranchList().isEmpty()) {
                        for (KnowledgeCenterBranchModel kcBranch : kcCenterModel.getKcBranchList()) {
                            if (kcBranch.getBranchId() != null && kcBranch.getBranchId() > 0) {
                                kcBranch.setKnowledgeCenterModel(kcCenterModel);
                                kcBranchList.add(kcBranch);
                            }
                        }
                    }
                    List<KnowledgeCenterAgencyModel> kcAgencyList = new ArrayList<KnowledgeCenterAgencyModel>();
                    if (kcCenterModel.getKcAgencyList() != null && !kcCenterModel.getKcAgencyList().isEmpty()) {
                        for (KnowledgeCenterAgencyModel kcAgency : kcCenterModel.getKcAgencyList()) {
                            if (kcAgency.getAgencyId() != null && kcAgency.getAgencyId() > 0) {
                                kcAgency.setKnowledgeCenterModel(kcCenterModel);
                                kcAgencyList.add(kcAgency);
                            }
                        }
                    }

                    List<KnowledgeCenterDestinationCityModel> destinationCity = new ArrayList<KnowledgeCenterDestinationCityModel>();
                    if (kcCenterModel.getDestinationCity() != null && !kcCenterModel.getDestinationCity().isEmpty()) {
                        for (KnowledgeCenterDestinationCityModel kcCity: kcCenterModel.getDestinationCity()) {
                            if (kcCity.getDestinatonCityId() != null && kcCity.getDestinatonCityId() > 0) {
	                            kcCity.setKnowledgeCenterModel(kcCenterModel);
	                            destinationCity.add(kcCity);
                            }
                        }
                    }

                    kcModel.setKcCountryList(kcCountryList);
                    kcModel.setKcBranchList(kcBranchList);
                    kcModel.setKcAgencyList(kcAgencyList);
                    kcModel.setDestinationCity(destinationCity);

                    // The manager receives the loaded record with its new children attached, not
                    // the request object.
                    kcManager.deleteAndupdateChildKnowledgeCenter(kcModel);

                    // Success is flagged only when the record existed and the save returned
                    // normally.
                    resultBean.setIserror(false);
                }
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSKC1001";
            String errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(22, errorCode, e);
        }

        return resultBean;
    }

    /**
     * Loads one record with its four child lists labelled for display. The result object is set
     * only when the record exists; failures report TSKC1002.
     */
    public ResultBean getKcByContentId(int contentId) {
        ResultBean resultBean = new ResultBean();
        try {
            // This may be null; the child lists are still loaded and labelled, but they are
            // discarded at the end.
            KnowledgeCenterModel kcModel = (KnowledgeCenterModel) contentManager.getContentById(contentId);
            List<KnowledgeCenterAgencyModel> kcAgencies = kcManager.getKcAgencyList(contentId);
            List<KnowledgeCenterCountryModel> kcCountries = kcManager.getKcCountryList(contentId);
            List<CountryBean> cb = geoLocationManager.fetchCountry();
            if (kcCountries != null && !kcCountries.isEmpty()) {
                for (KnowledgeCenterCountryModel kcCountryModel : kcCountries) {
                    if (kcCountryModel.getCountryId() != null && cb != null) {                        
                    	CountryBean counBean = new CountryBean();
                        counBean.setCountryId(kcCountryModel.getCountryId());
                        counBean.setSearchCountryCode("No");
                        kcCountryModel.setCountryName(CommonUtil.getCountryNameById(cb, counBean));                       
                        kcCountryModel.setCountryCode(CommonUtil.fetchCountryCodebyId(cb, kcCountryModel.getCountryId()));
                    }
                }
            }
            List<KnowledgeCenterBranchModel> kcBranches = kcManager.getKcBranchList(contentId);
            if (kcBranches != null && !kcBranches.isEmpty()) {
                for (KnowledgeCenterBranchModel kcBranchModel : kcBranches) {
                    if (kcBranchModel.getBranchId() != null) {                        
                        // Branch labelling matches the search methods: group argument 2, first row
                        // only, name with apostrophes turned into '*', and country id from index
                        // 1.
                        List<Object> grpList = organizationManager.fetchParentWithGroup(2, kcBranchModel.getBranchId());
                        if (grpList != null && !grpList.isEmpty()) {
                            Object[] obj = (Object[]) grpList.get(0);                            
                            kcBranchModel.setBranchName(((String)obj[0]).replaceAll("'", "*"));
                            kcBranchModel.setCountryId(obj[1].toString());                                                        
                        }
                    }
                }
            }
            if (kcAgencies != null && !kcAgencies.isEmpty()) {
                for (KnowledgeCenterAgencyModel kcAgencyModel : kcAgencies) {
                    if (kcAgencyModel.getAgencyId() != null) {                        
                        // Agency labelling uses group argument 3 and takes the parent group id
                        // from index 2 of the first row.
                        List<Object> grpList = organizationManager.fetchParentWithGroup(3, kcAgencyModel.getAgencyId());
                        if (grpList != null && !grpList.isEmpty()) {
                            Object[] obj = (Object[]) grpList.get(0);                            
                            kcAgencyModel.setAgencyName(((String)obj[0]).replaceAll("'", "*"));
                            kcAgencyModel.setParentGroupId((Integer) obj[2]);                                                        
                        }
                    }
                }
            }

	        // Unlike the other lists, the returned destination cities are rebuilt from the city
	        // rows, not from the stored child rows. Each entry holds only name, code and id, and
	        // an id with no matching city row drops out.
	        List<KnowledgeCenterDestinationCityModel> destinationCity = kcManager.getKcCity(contentId);
	        // comma-separated list of destination city ids for the name lookup
	        StringBuilder destCityBuilder = new StringBuilder("");
	        List<KnowledgeCenterDestinationCityModel> destinationCityList = new ArrayList<>();
	        if (destinationCity != null && !destinationCity.isEmpty()) {
	        	for (KnowledgeCenterDestinationCityModel kcCityModel: destinationCity) {
	        		if (kcCityModel.getDestinatonCityId() != null) {
				        // Null ids are skipped and a comma goes before every id after the first.
				        // Stored ids 12, null and 7 give "12,7".
				        int a = kcCityModel.getDestinatonCityId();
				        if (destCityBuilder.length() > 0)
					        destCityBuilder.append(",");
				        destCityBuilder.append(a);
			        }
		        }

		        // Runs only when stored city rows exist; with none, the record gets an empty city
		        // list.
		        List<CityBean> cityBeans = organizationManager.fetchCityName(destCityBuilder.toString());
		        if (cityBeans != null && !cityBeans.isEmpty()) {
		        	for (CityBean cityBeanObj : cityBeans) {
		        		KnowledgeCenterDestinationCityModel destinationCityModel = new KnowledgeCenterDestinationCityModel();
				        destinationCityModel.setDestCityName(cityBeanObj.getCityName());
				        destinationCityModel.setDestcityCode(cityBeanObj.getCityCode());
				        destinationCityModel.setDestinatonCityId(cityBeanObj.getCityId());

				        destinationCityList.add(destinationCityModel);
			        }
		        }
	        }


            // With no record, neither the result object nor any error field is set.
            if (kcModel != null) {
                kcModel.setKcCountryList(kcCountries);
                kcModel.setKcBranchList(kcBranches);
                kcModel.setDestinationCity(destinationCityList);
                kcModel.setKcAgencyList(kcAgencies);
                resultBean.setIserror(false);
                resultBean.setResultObject(kcModel);
            }
        } catch (Exception e) {
            resultBean.setIserror(true);
            String errorCode = "TSKC1002";
            String errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(22, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Hands the bean straight to updateContent. Failures are only logged, so the caller gets no
     * signal.
     */
    public void changeKcStatus(KnowledgeCenterModel bean) {
        try {
            contentManager.updateContent(bean);
        } catch (Exception e) {
            TTLog.printStackTrace(22, e);
        }
    }


    /**
     * Approves or rejects one record and rebuilds its status from the outcome. Only a dataFor of
     * "approveRemarks" approves, in any letter case; anything else, including null, rejects.
     * Failures report TSKC1001.
     */
    public ResultBean approvalStatusUpdate(Integer knwcenterId, String dataFor, String remarkVal,
                                           UserSessionBean userSessionBean) {
        ResultBean resultBean = new ResultBean();
        String errorCode = "";
        String errorMessage = "";
        try {
            // The record is loaded through the geo-location manager's generic fetch by class. If
            // nothing is found, the next line throws NullPointerException, and the catch reports
            // TSKC1001.
            KnowledgeCenterModel knwCenterModel = (KnowledgeCenterModel) geoLocationManager
                    .fetchObjectById(knwcenterId, KnowledgeCenterModel.class);
            // Content id and action are set explicitly before saving through the same manager call
            // used by updateKnowledgeCenter.
            knwCenterModel.setContentId(knwcenterId);
            knwCenterModel.setAction("Approval");
            // For example, "APPROVEREMARKS" gives approval status 1, while "rejectRemarks" or an
            // empty string gives 2.
            if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
                knwCenterModel.setApprovalStatus(1);
            } else {
                knwCenterModel.setApprovalStatus(2);
            }
            // Remarks are trimmed; null or empty input is stored as an empty string.
            knwCenterModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
            knwCenterModel.setApprovalDate(new Date());
            // A null session throws here and is reported as an error.
            knwCenterModel.setApprovalBy(userSessionBean.getUserId());
            // Status becomes 1 only on approval; a rejection (approval status 2) gives status 0.
            knwCenterModel
                    .setStatus(knwCenterModel.getApprovalStatus() != null
                            && knwCenterModel.getApprovalStatus() == 1
                            ? knwCenterModel.getApprovalStatus()
                            : 0);
            knwCenterModel.setLastModTime(new Date());

            kcManager.deleteAndupdateChildKnowledgeCenter(knwCenterModel);
            // The message follows the stored approval status, for example "KnowledgeCenter
            // Rejected Successfully!!" after a rejection.
            resultBean
                    .setResultString("KnowledgeCenter " + (knwCenterModel.getApprovalStatus() != null
                            && knwCenterModel.getApprovalStatus() == 1
                            ? "Approved" : "Rejected") + " Successfully!!");
            resultBean.setIserror(false);
        } catch (Exception e) {
            resultBean.setIserror(true);
            errorCode = "TSKC1001";
            errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(12, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Returns the number of records matching the search criteria. The manager's long is converted
     * through its text form. A value beyond the int range makes Integer.valueOf throw
     * NumberFormatException, and the method then returns 0, the same as for any other failure or
     * an empty result.
     */
    public int getKCSearchCount(
            KnowledgeCenterModel knowledgeCenterModel) {
        Integer totalCount = 0;
        try {
            long count = kcManager.getTotalKCSearchCount(knowledgeCenterModel);
            totalCount = Integer.valueOf((count) + "");

        } catch (Exception e) {
            String errorCode = "TSKC1002";
            TTLog.printStackTrace(12, errorCode, e);
        }
        return totalCount;
    }

    /**
     * Same date handling, enrichment and error handling as searchKnowledgeCentersData, but the
     * hits come from searchKnowledgeCentersByUserId. Which criteria fields that search filters on
     * is decided by the manager.
     */
    public ResultBean searchKnowledgeCentersByUserId(KnowledgeCenterModel kcModel) {
        ResultBean resultBean = new ResultBean();
        try {
            resultBean.setIserror(false);

            // As in the general search, only non-empty MM/dd/yyyy strings replace the bounds, and
            // kcModel is changed in place.
            if (kcModel.getSearchFrmDate() != null && !kcModel.getSearchFrmDate().isEmpty()) {
                kcModel.setValidFromDate(CommonUtil.getDateWithTimeStamp(
                        CommonUtil.convertStringToDateIndianFormat(kcModel.getSearchFrmDate(), "MM/dd/yyyy"), true, false));
            }

            if (kcModel.getSearchToDate() != null && !kcModel.getSearchToDate().isEmpty()) {
                kcModel.setValidToDate(CommonUtil.getDateWithTimeStamp(
                        CommonUtil.convertStringToDateIndianFormat(kcModel.getSearchToDate(), "MM/dd/yyyy"), true, true));
            }
            List<KnowledgeCenterModel> kcCenterModels = kcManager.searchKnowledgeCentersByUserId(kcModel);
            // One country fetch per search is shared by every hit's country rows.
            List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
            if (kcCenterModels != null && !kcCenterModels.isEmpty()) {
                for (KnowledgeCenterModel kModel : kcCenterModels) {

	                // Cities are labelled one id at a time, and unmatched cities keep no name.
	                List<KnowledgeCenterDestinationCityModel> kcCities = kcManager.getKcCity(kModel.getContentId());
	                if (kcCities != null && !kcCities.isEmpty()) {
		                for (KnowledgeCenterDestinationCityModel c : kcCities) {
			                CityBean city = (CityBean) geoLocationManager.fetchObjectById(c.getDestinatonCityId(), CityBean.class);
			                if (city != null && c != null)
				                c.setDestCityName(city.getCityName());
		                }
	                }
	                kModel.setDestinationCity(kcCities);
                    
                    List<KnowledgeCenterCountryModel> kcCountryModels = kcManager.getKcCountryList(kModel.getContentId());
                    if (kcCountryModels != null && !kcCountryModels.isEmpty()) {
                        for (KnowledgeCenterCountryModel kcCModel : kcCountryModels) {
                            if (kcCModel.getCountryId() != null && countryBeans != null) {                                
                                CountryBean counBean = new CountryBean();
                                counBean.setCountryId(kcCModel.getCountryId());
                                counBean.setSearchCountryCode("No");
                                kcCModel.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));                               
                                kcCModel.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, kcCModel.getCountryId()));
                            }
                        }
                    }
                    kModel.setKcCountryList(kcCountryModels);
                    List<KnowledgeCenterBranchModel> kcBranchModels = kcManager.getKcBranchList(kModel.getContentId());
                    if (kcBranchModels != null && !kcBranchModels.isEmpty()) {
                        for (KnowledgeCenterBranchModel kcBModel : kcBranchModels) {
                            if (kcBModel.getBranchId() != null) {                                
                                // Branch rows use group argument 2 and read the name and country
                                // id from the first returned row only.
                                List<Object> grpList = organizationManager.fetchParentWithGroup(2, kcBModel.getBranchId());
                                if (grpList != null && !grpList.isEmpty()) {
                                    Object[] obj = (Object[]) grpList.get(0);                                                                       
                                    
                                    kcBModel.setBranchName(((String)obj[0]).replaceAll("'", "*"));
                                    kcBModel.setCountryId(obj[1].toString());                                                                       
                                }
                            }
                        }
                    }
                    kModel.setKcBranchList(kcBranchModels);

                    List<KnowledgeCenterAgencyModel> kcAgencyModels = kcManager.getKcAgencyList(kModel.getContentId());
                    if (kcAgencyModels != null && !kcAgencyModels.isEmpty()) {
                        for (KnowledgeCenterAgencyModel kcAModel : kcAgencyModels) {
                            if (kcAModel.getAgencyId() != null) {
                                // Agency rows use group argument 3; index 2 of the first row must
                                // be an Integer.
                                List<Object> grpList = organizationManager.fetchParentWithGroup(3, kcAModel.getAgencyId());
                                if (grpList != null && !grpList.isEmpty()) {
                                    Object[] obj = (Object[]) grpList.get(0);                                                                       
                                    kcAModel.setAgencyName(((String)obj[0]).replaceAll("'", "*"));                                    
                                    kcAModel.setParentGroupId((Integer) obj[2]);                                                                   
                                }
                            }
                        }
                    }
                    kModel.setKcAgencyList(kcAgencyModels);
                }
            }
            // Hits come back with all four child lists attached; a null or empty list is not an
            // error.
            resultBean.setResultList(kcCenterModels);
        } catch (Exception e) {
            // The exception is printed to standard output as well as logged with TSKC1002.
            resultBean.setIserror(true);
            System.out.println(e);
            String errorCode = "TSKC1002";
            String errorMessage = ResourceBundle
                    .getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
                    .getString(errorCode);
            resultBean.setErrorCode(errorCode);
            resultBean.setErrorMessage(errorMessage);
            TTLog.printStackTrace(22, errorCode, e);
        }
        return resultBean;
    }

    /**
     * Count for the user-scoped search, converted like getKCSearchCount. It returns 0 both on
     * failure and when the long count does not fit in an int.
     */
    public int getTotalSearchCountByuserId(KnowledgeCenterModel knowledgeCenterModel) {
        Integer totalCount = 0;
        try {
            long count = kcManager.getTotalSearchCountByuserId(knowledgeCenterModel);
            totalCount = Integer.valueOf((count) + "");

        } catch (Exception e) {
            String errorCode = "TSKC1002";
            TTLog.printStackTrace(12, errorCode, e);
        }
        return totalCount;
    }

}
