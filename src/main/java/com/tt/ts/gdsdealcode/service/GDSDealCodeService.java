/*
 * Prepares GDS deal code records for saving, updating, approval and display, and passes
 * persistence to GDSCodeManager. Save and update stamp audit fields from the session user. They
 * also drop agency, country and airport child rows with non-positive ids and point each kept child
 * back at its parent before the manager call. Search and single-record fetch add names looked up
 * from supplier, credential, country, airport and airline lists, which are loaded on every call.
 * getDealCodeById also flags the full country and airport lists so a form can show which entries
 * the deal uses.
 */
package com.tt.ts.gdsdealcode.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.manager.AirlineManager;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.airport.manager.AirportManager;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.gdsdealcode.manager.GDSCodeManager;
import com.tt.ts.gdsdealcode.model.GDSDealCodeAgencyModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeAirportModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeCountryModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ts.suppliercredential.service.SupplierCredentialService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class GDSDealCodeService {
	/**
	 * Base name of the resource bundle from which each error message is read by its error code,
	 * using the current request locale.
	 */
	private final static String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private GDSCodeManager gdsCodeManager;
	
	@Autowired
	SupplierService supplierService;
	
	@Autowired
	SupplierCredentialService supplierCreadentialService;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	@Autowired
	private AirportManager airportManager;
	
	@Autowired
	private AirlineManager airlineManager;
	
	@Autowired
	private AirlineService airlineService;
	
	
	/**
	 * Creates a deal code from the submitted model and the session user stored under
	 * "LOGGEDIN_USER". When a session user exists, the record starts with status 0 and approval
	 * status 0, so it stays inactive until approvalStatusUpdate or updateDealCodeMaster approves
	 * it. The manager's integer result goes back in resultInteger. Any exception gives error
	 * TSDEC1001.
	 */
	public ResultBean saveGDSDealCode(GDSDealCodeModel gdsDealCodeModel, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
			List<GDSDealCodeAgencyModel> agencyModels = new ArrayList<>();
			if (null != gdsDealCodeModel) {
				if (null != userSessionBean) {
					// Site, creator, updater, status and client IP are set only when a session
					// user exists; without one these fields keep whatever the caller supplied.
					gdsDealCodeModel.setSiteId(userSessionBean.getSiteId());
					gdsDealCodeModel.setCreatedBy(userSessionBean.getUserId());
					gdsDealCodeModel.setLastUpdatedBy(userSessionBean.getUserId());
					gdsDealCodeModel.setStatus(0);
					gdsDealCodeModel.setApprovalStatus(0);
					gdsDealCodeModel.setClientIpAddress(userSessionBean.getClientIp());
				}
				gdsDealCodeModel.setCreationTime(new Date());
				gdsDealCodeModel.setLastModTime(new Date());
				// Only agencies with a non-null, positive id are kept, so ids [5, 0, null] leave
				// just 5. Each kept agency gets a back-reference to the parent, so the relation is
				// set on both sides when saved.
				if (null != gdsDealCodeModel.getGdsDealAgencyList() && !gdsDealCodeModel.getGdsDealAgencyList().isEmpty()) {
					for (GDSDealCodeAgencyModel agencyModel : gdsDealCodeModel.getGdsDealAgencyList()) {
						if (null != agencyModel.getAgencyId() && agencyModel.getAgencyId() > 0) {
							agencyModel.setDealCodeModel(gdsDealCodeModel);
							agencyModels.add(agencyModel);
						}
					}
				}
			}
			// The filtered list replaces the submitted one, so an absent or empty agency list
			// becomes an empty list rather than null.
			gdsDealCodeModel.setGdsDealAgencyList(agencyModels);

			List<GDSDealCodeCountryModel> codeCountryModels = new ArrayList<>();
			if (null != gdsDealCodeModel.getGdsDealCountryList() && !gdsDealCodeModel.getGdsDealCountryList().isEmpty()) {
				for (GDSDealCodeCountryModel codeCountryModel : gdsDealCodeModel.getGdsDealCountryList()) {
					// Countries with id 0 or below are dropped, and airports below follow the same
					// rule. A null or empty input list again ends up as an empty list.
					if (codeCountryModel.getCountryId() > 0) {
						codeCountryModel.setGdsDealCodeModel(gdsDealCodeModel);
						codeCountryModels.add(codeCountryModel);
					}
				}
			}
			gdsDealCodeModel.setGdsDealCountryList(codeCountryModels);
			
			List<GDSDealCodeAirportModel> airportModels = new ArrayList<>();
			if (null != gdsDealCodeModel.getGdsDealAirporList() && !gdsDealCodeModel.getGdsDealAirporList().isEmpty()) {
				for (GDSDealCodeAirportModel codeAirportModel : gdsDealCodeModel.getGdsDealAirporList()) {
					if (codeAirportModel.getAirportId() > 0) {
						codeAirportModel.setGdsDealCodeModel(gdsDealCodeModel);
						airportModels.add(codeAirportModel);
					}
				}
			}
			gdsDealCodeModel.setGdsDealAirporList(airportModels);

			// The manager's return value is passed through unchanged, and iserror is cleared only
			// after the save call returns.
			int result = gdsCodeManager.saveDealCode(gdsDealCodeModel);
			resultBean.setResultInteger(result);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDEC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Runs the manager search, then fills supplier and credential names on each hit by looking up
	 * its ids in full lists fetched with a null filter. The result list and iserror=false are set
	 * only when the search returns rows. A null or empty search returns a fresh ResultBean with
	 * neither set. Failures give TSDEC1002.
	 */
	public ResultBean searchDealCodes(GDSDealCodeModel dealCodeModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<GDSDealCodeModel> deCodeModels = gdsCodeManager.searchDealCodeList(dealCodeModel);
			List<SupplierModal> supplierList = (List<SupplierModal>) supplierService.searchSupplierModal(null).getResultList();
			List<SupplierCredentialModal> supplierCredentialModals = (List<SupplierCredentialModal>) supplierCreadentialService .searchSupplierCredential(null).getResultList();
			if (deCodeModels != null && !deCodeModels.isEmpty()) {
				for (GDSDealCodeModel dealCode : deCodeModels) {
					dealCode.setSupplierName(CommonUtil.fetchSupplierNameById(supplierList,dealCode.getSupplierId()));
					// Credential names are filled only when the credential list is non-null; the
					// supplier name lookup has no such guard.
					if (supplierCredentialModals != null) {
						dealCode.setCredentialName(CommonUtil.fetchSupplierCredential(supplierCredentialModals, dealCode.getCredentialId()));
					}
				}
				List<GDSDealCodeAgencyModel> gdsAgencyModels = new ArrayList<>();
				List<CountryBean> countryBean = geoLocationManager.fetchCountry();
				// Rebuilds the agency list of the search criteria model, not of the returned rows.
				// Each agency id is looked up as a country id with search code "No", and the name
				// found becomes the agency name.
				if (null != dealCodeModel.getGdsDealAgencyList() && !dealCodeModel.getGdsDealAgencyList().isEmpty()) {
					for (GDSDealCodeAgencyModel dealAgency : dealCodeModel.getGdsDealAgencyList()) {
						if (null != dealAgency.getAgencyId()) {
							GDSDealCodeAgencyModel deaAgencyModel = new GDSDealCodeAgencyModel();
							deaAgencyModel.setAgencyId(dealAgency.getAgencyId());
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(dealAgency.getAgencyId() != null ? dealAgency.getAgencyId() : 0);
							counBean.setSearchCountryCode("No");
							deaAgencyModel.setAgencyName(CommonUtil.getCountryNameById(countryBean, counBean));
							gdsAgencyModels.add(deaAgencyModel);
						}
					}
					dealCodeModel.setGdsDealAgencyList(gdsAgencyModels);
				}
				resultBean.setIserror(false);
				resultBean.setResultList(deCodeModels);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDEC1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Updates an existing deal code using the same child-row filtering as save. It then sets the
	 * approval and status fields according to the session user's type. The manager is called only
	 * when userSessionBean is non-null; otherwise the returned ResultBean has no fields set.
	 * Failures give TSDPTN1003.
	 */
	public ResultBean updateDealCodeMaster(GDSDealCodeModel dealCodeModel,UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			dealCodeModel.setLastModTime(new Date());
			if (null != userSessionBean) {
				dealCodeModel.setLastUpdatedBy(userSessionBean.getUserId());
				dealCodeModel.setSiteId(userSessionBean.getSiteId());
				dealCodeModel.setClientIpAddress(userSessionBean.getClientIp());
			}
			// Agencies keep the non-null, positive id rule used by save. A null or empty agency
			// list is left as submitted, whereas countries and airports below are always replaced
			// by a new list.
			if(dealCodeModel != null && dealCodeModel.getGdsDealAgencyList() != null && !dealCodeModel.getGdsDealAgencyList().isEmpty()){
				List<GDSDealCodeAgencyModel> codeAgencyModels = dealCodeModel.getGdsDealAgencyList();
				List<GDSDealCodeAgencyModel> agnecyModelList = new ArrayList<>();
				for(GDSDealCodeAgencyModel gdsDealAgency : codeAgencyModels){
					if (null != gdsDealAgency.getAgencyId() && gdsDealAgency.getAgencyId() > 0) {
						gdsDealAgency.setDealCodeModel(dealCodeModel);
						agnecyModelList.add(gdsDealAgency);
					}
				}
				dealCodeModel.setGdsDealAgencyList(agnecyModelList);
			}
			List<GDSDealCodeCountryModel> codeCountryModels = new ArrayList<>();
			if (null != dealCodeModel.getGdsDealCountryList() && !dealCodeModel.getGdsDealCountryList().isEmpty()) {
				for (GDSDealCodeCountryModel codeCountryModel : dealCodeModel.getGdsDealCountryList()) {
					if (codeCountryModel.getCountryId() > 0) {
						codeCountryModel.setGdsDealCodeModel(dealCodeModel);
						codeCountryModels.add(codeCountryModel);
					}
				}
				
			}
			dealCodeModel.setGdsDealCountryList(codeCountryModels);
			
			List<GDSDealCodeAirportModel> airportModels = new ArrayList<>();
			if (null != dealCodeModel.getGdsDealAirporList() && !dealCodeModel.getGdsDealAirporList().isEmpty()) {
				for (GDSDealCodeAirportModel codeAirportModel : dealCodeModel.getGdsDealAirporList()) {
					if (codeAirportModel.getAirportId() > 0) {
						codeAirportModel.setGdsDealCodeModel(dealCodeModel);
						airportModels.add(codeAirportModel);
					}
				}
			}
			dealCodeModel.setGdsDealAirporList(airportModels);
			// Approval status 1 activates the deal code; anything else leaves it inactive
			if(userSessionBean!=null){
				dealCodeModel.setLastUpdatedBy(userSessionBean.getUserId());
				// User type 2 always records approver and approval date. Status becomes 1 only
				// when the approval status is 1; for example, approval status 2 yields status 0.
				if(userSessionBean.getUserType()==2){
					dealCodeModel.setApprovalDate(new Date());
					dealCodeModel.setApprovalBy(userSessionBean.getUserId());
					dealCodeModel.setStatus(dealCodeModel.getApprovalStatus()!=null&&dealCodeModel.getApprovalStatus()==1?dealCodeModel.getApprovalStatus():0);
				}else if(userSessionBean.getUserType()!=2 && dealCodeModel.getApprovalStatus()!=null && dealCodeModel.getApprovalStatus()>0){
					dealCodeModel.setApprovalDate(new Date());
					dealCodeModel.setApprovalBy(userSessionBean.getUserId());
					dealCodeModel.setStatus(dealCodeModel.getApprovalStatus()!=null && dealCodeModel.getApprovalStatus()==1?dealCodeModel.getApprovalStatus():0);
				}else if(userSessionBean.getUserType()!=2 && dealCodeModel.getDisplayRights()!=null && !dealCodeModel.getDisplayRights().isEmpty()  && "true".equals(dealCodeModel.getDisplayRights().split("#")[1])){
					dealCodeModel.setApprovalUserId(userSessionBean.getApprovalId());
					dealCodeModel.setStatus(0);
				}
				// The update runs for any session user, including when no branch matched; in that
				// case status and approval fields keep their submitted values.
				gdsCodeManager.updateDealCodeMaster(dealCodeModel);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDPTN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Loads the deal code named by dealId for display. If no id is given or nothing is found, it
	 * decorates the passed model instead. Returns null for a null argument or on any exception.
	 */
	public GDSDealCodeModel getDealCodeById(GDSDealCodeModel gdsDealCodeModel) {
		GDSDealCodeModel dealCodeModel = null;
		try {
			List<AirportModal> airportModals=airportManager.getAirportSortByName();
			// Double quotes in every airport name become single quotes, so Foo "Intl" reads Foo
			// 'Intl'. This same list is later flagged by getAirportData and attached as
			// airportList.
			airportModals.forEach(airport->airport.setAirportName(airport.getAirportName().replaceAll("\"", "'")));
			List<GDSDealCodeAgencyModel> gdsAgencyModels = new ArrayList<>();
			if(gdsDealCodeModel != null){
				List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
				if (gdsDealCodeModel.getDealId() != null) {
					// The record is fetched through geoLocationManager's generic fetchObjectById,
					// using the deal code class as the type.
					dealCodeModel = (GDSDealCodeModel) geoLocationManager.fetchObjectById(gdsDealCodeModel.getDealId(),GDSDealCodeModel.class);
				}
				List<GDSDealCodeAgencyModel> codeAgencyModels;
				if(dealCodeModel != null){
					codeAgencyModels = dealCodeModel.getGdsDealAgencyList();
				}else{
					dealCodeModel = gdsDealCodeModel;
					codeAgencyModels = gdsDealCodeModel.getGdsDealAgencyList();
				}
				// Agency names are resolved as country names keyed by agency id, the same lookup
				// searchDealCodes uses.
				if(codeAgencyModels != null && !codeAgencyModels.isEmpty()){
					for(GDSDealCodeAgencyModel dealAgency : codeAgencyModels){
						if(null != dealAgency.getAgencyId()){
							GDSDealCodeAgencyModel deaAgencyModel = new GDSDealCodeAgencyModel();
							deaAgencyModel.setAgencyId(dealAgency.getAgencyId());
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(dealAgency.getAgencyId() != null ? dealAgency.getAgencyId() : 0);
							counBean.setSearchCountryCode("No");
							deaAgencyModel.setAgencyName(CommonUtil.getCountryNameById(countryBeans,counBean));
							gdsAgencyModels.add(deaAgencyModel);
						}
					}
					// The agency list is replaced only when it had entries, so an empty list stays
					// as loaded.
					dealCodeModel.setGdsDealAgencyList(gdsAgencyModels);
				}
				// Secondary airport names and origin/destination country names are reset to empty
				// strings on every fetch.
				dealCodeModel.setSecAirportFrmName("");
				dealCodeModel.setSecAirportToName("");
				dealCodeModel.setOrgCountryName("");
				dealCodeModel.setDestCountryName("");
				// The airline name is found by airlineId in the full airline list, which is
				// fetched with a null filter.
				dealCodeModel.setAirlineName(CommonUtil.fetchAirlineName((List) airlineService.getAirlinesNew(null).getResultList(),dealCodeModel.getAirlineId()));
				List<GDSDealCodeCountryModel> dealCodeCountryList = dealCodeModel.getGdsDealCountryList();
				if (dealCodeCountryList != null && !dealCodeCountryList.isEmpty()) {
					for (GDSDealCodeCountryModel codeCountryModel : dealCodeCountryList) {
						CountryBean counBeans = new CountryBean();
						counBeans.setCountryId(codeCountryModel.getCountryId());
						counBeans.setSearchCountryCode("No");
						codeCountryModel.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBeans));
						// Each country row gets a name and code from the country list loaded
						// above. The rows themselves are not filtered.
						codeCountryModel.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, codeCountryModel.getCountryId()));
					}
				}
				// The full country list is flagged in place and attached, so every country appears
				// and the check status marks the ones this deal uses.
				List<CountryBean> countryData = getCountryData(countryBeans, dealCodeCountryList);
				dealCodeModel.setCountryList(countryData);	
				
				List<GDSDealCodeAirportModel> delaCodeAirportList = dealCodeModel.getGdsDealAirporList();
				if (delaCodeAirportList != null && !delaCodeAirportList.isEmpty()) {
					for(GDSDealCodeAirportModel codeAirportModel:delaCodeAirportList){
						String airportName=CommonUtil.fetchAirportName(airportModals, codeAirportModel.getAirportId());
						// The lookup result is assumed non-null here; a null airport name throws,
						// and the method then returns null.
						airportName=airportName.replaceAll("\"", "'");
						// The display label joins name and code, so name Foo and code ABC become
						// "Foo(ABC)".
						codeAirportModel.setAirportName(airportName+"("+CommonUtil.fetchAirportCode(airportModals, codeAirportModel.getAirportId())+")");
					}
				}

				// The quote-cleaned airport list is flagged in place, like the countries, and
				// attached to the model.
				List<AirportModal> airportData=getAirportData(airportModals,delaCodeAirportList);
				dealCodeModel.setAirportList(airportData);	
				
			}	
		} catch (Exception e) {
			dealCodeModel = null;
			TTLog.printStackTrace(28, e);
		}
		return dealCodeModel;
	}

	/**
	 * Converts the manager's Long count to Integer through its string form. A null count, or one
	 * above Integer.MAX_VALUE, throws NumberFormatException; that is caught and 0 is returned.
	 * Other failures also yield 0 and log TSAIRL1006.
	 */
	public Integer getSearchCount(GDSDealCodeModel modelObj) {
		Integer totalCount = 0;
		try {
			Long count = gdsCodeManager.getSearchCount(modelObj);
			totalCount = Integer.valueOf(count + "");

		} catch (Exception e) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
	
	
	/**
	 * Approves or rejects the deal code with id desgnId. A dataFor of "approveRemarks", in any
	 * case, gives approval status 1 and status 1. Any other value, including null, gives approval
	 * status 2 and status 0. Remarks are trimmed, and null or empty remarks are stored as "". A
	 * null session user or missing record throws and yields TSDEC1003, with the message also
	 * placed in resultString.
	 */
	public ResultBean approvalStatusUpdate(Integer desgnId, String dataFor, String remarkVal, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			GDSDealCodeModel dealCodeModel = (GDSDealCodeModel)gdsCodeManager.fetchObjectById(desgnId, GDSDealCodeModel.class);
			// The action is marked "Approval" on the loaded record before it is written back with
			// updateDealCode.
			dealCodeModel.setAction("Approval");
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				dealCodeModel.setApprovalStatus(1);
			}else {
				dealCodeModel.setApprovalStatus(2);
			}
			dealCodeModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			dealCodeModel.setApprovalDate(new Date());
			dealCodeModel.setLastModTime(new Date());
			dealCodeModel.setApprovalBy(userSessionBean.getUserId());
			dealCodeModel.setStatus(dealCodeModel.getApprovalStatus()!=null && dealCodeModel.getApprovalStatus() == 1 ? dealCodeModel.getApprovalStatus() : 0);
			gdsCodeManager.updateDealCode(dealCodeModel);
			// The message is chosen from the approval status set above, so it reads "Deal Code
			// Approved Successfully!!" or "Deal Code Rejected Successfully!!".
			resultBean.setResultString("Deal Code "+(dealCodeModel.getApprovalStatus() !=null && dealCodeModel.getApprovalStatus() == 1 ? "Approved" : "Rejected")+" Successfully!!");
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode="TSDEC1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			resultBean.setResultString(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}
	/**
	 * Passes the model straight to the manager's updateDealCodeBean without stamping audit fields
	 * or filtering children. Errors share code TSDEC1003 with approvalStatusUpdate.
	 */
	public ResultBean updateDealCodeBean(GDSDealCodeModel dealCodeModel) {
		
		ResultBean resultBean = new ResultBean();
		try {
			
			gdsCodeManager.updateDealCodeBean(dealCodeModel);
			resultBean.setIserror(false);

		} catch (Exception e) {
			
			resultBean.setIserror(true);
			String errorCode = "TSDEC1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);

		}
		return resultBean;
	}
	/**
	 * For each deal country, finds the first country with an equal id and sets its check status. A
	 * deal row with isSource 1 sets isDestination on that country, and any other value sets
	 * isSource. The country list is changed in place and the same list is returned. A null or
	 * empty deal list returns it untouched.
	 */
	private List<CountryBean> getCountryData(List<CountryBean> countryData,List<GDSDealCodeCountryModel> dealCodeCountryData) throws Exception{
		
		for(int i=0;null != dealCodeCountryData && dealCodeCountryData.size()>0 && i<dealCodeCountryData.size();i++){
			for(int j=0;j<countryData.size();j++){
				if(dealCodeCountryData.get(i).getCountryId() == countryData.get(j).getCountryId()) {
					if (dealCodeCountryData.get(i).getIsSource() == 1) {
						countryData.get(j).setIsDestination(true);
					} else {
						countryData.get(j).setIsSource(true);
					}
					countryData.get(j).setCountryCheckStatus(true);
					// Stops at the first match, so a repeated id later in the country list is
					// never flagged.
					break;
				}
			}
		}
		return countryData;
	}

	

	/**
	 * Applies the same marking to airports: isSource 1 on a deal airport sets isDestination, any
	 * other value sets isSource. The list is changed in place and returned.
	 */
	private List<AirportModal> getAirportData(List<AirportModal> airportData,
			List<GDSDealCodeAirportModel> delaCodeAirportList) throws Exception{
		
		for(int i=0;null != delaCodeAirportList && delaCodeAirportList.size()>0 && i<delaCodeAirportList.size();i++){
			for(int j=0;j<airportData.size();j++){
				if(delaCodeAirportList.get(i).getAirportId() == airportData.get(j).getAirportId()) {
					if (delaCodeAirportList.get(i).getIsSource() == 1) {
						airportData.get(j).setIsDestination(true);
					} else {
						airportData.get(j).setIsSource(true);
					}
					airportData.get(j).setAirportCheckStatus(true);
					// Only the first airport with a matching id is flagged, as with countries.
					break;
				}
			}
		}
		return airportData;
	}	
}
