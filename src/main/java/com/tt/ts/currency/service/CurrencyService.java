/*
 * Wraps currency persistence in ResultBean envelopes for callers. Most methods delegate to
 * CurrencyManager or GeoLocationManager and catch any exception. On failure they set the error
 * flag and store a TSCURR code with its message from the ApplicationResources bundle in the
 * current locale. Save and update stamp audit fields from the "LOGGEDIN_USER" session attribute.
 * They also give every country mapping a new compound key that points back at the currency being
 * written. When an update or approval leaves approval status 1, prepareCurrencyDetails builds a
 * web-service view of the currency, which orgRest turns into JSON and factRest sends on.
 */
package com.tt.ts.currency.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.currency.manager.CurrencyManager;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.model.CurrencyCountryCompoundId;
import com.tt.ts.currency.model.CurrencyCountryMapping;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ws.rest.facts.controller.FactRestController;
import com.tt.ws.rest.facts.controller.OrganizationRestController;
import com.tt.ws.rest.facts.modal.CurrencyRespBean;
import com.tt.ws.rest.facts.modal.WsCurrencyBean;
import com.tt.ws.rest.facts.modal.WsCurrencyCountryBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * The Class CurrencyService.
 */
@Service
public class CurrencyService {
	
	/** The Constant APPLICATION_RESOURCES. */
	private static final String	APPLICATION_RESOURCES= "ApplicationResources";
	
	/** The currency manager. */
	@Autowired
	private CurrencyManager currencyManager;
	
	/**
	 * Used both for generic fetch-by-id lookups and for the full country list that
	 * prepareCurrencyDetails resolves codes and names from.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	/**
	 * Receives the JSON built for a currency once it reaches approval status 1.
	 */
	@Autowired
	FactRestController factRest;
	
	/**
	 * Serialises the CurrencyRespBean into the JSON string handed to factRest.
	 */
	@Autowired
	OrganizationRestController orgRest;
		
	/**
	 * Save currency.
	 *
	 * @param currencyBean the currency bean
	 * @param request the request
	 * @return the ResultBean
	 */
	public ResultBean saveCurrency(CurrencyBean currencyBean,HttpServletRequest request) {
		
		 ResultBean resultBean = new ResultBean();
		try{
			// If the session has no logged-in user, the audit and approval fields below stay as
			// supplied, but the timestamps are still set.
			UserSessionBean userSessionBean =(UserSessionBean)request.getSession().getAttribute("LOGGEDIN_USER");
			if(currencyBean != null) {
				if(userSessionBean != null) {
					currencyBean.setSiteId(userSessionBean.getSiteId());
					currencyBean.setCreatedBy(userSessionBean.getUserId());
					currencyBean.setLastUpdatedBy(userSessionBean.getUserId());
					// A new record always starts unapproved and inactive. Users of type 1 get
					// approval user 0, and any other type gets the session's approval id; for
					// example, type 3 with approval id 7 gives 7.
					currencyBean.setApprovalStatus(0);
					currencyBean.setStatus(0);
					currencyBean.setApprovalUserId(userSessionBean.getUserType() !=1 ? userSessionBean.getApprovalId() : 0 );
				}
				currencyBean.setCreationTime(new Date());
				currencyBean.setLastModTime(new Date());
				// Each new compound key copies only the country from the incoming key and points
				// at currencyBean. A mapping with a null primary key throws here and the save
				// fails with TSCURR1001.
				if(currencyBean.getCurrencyCountryMapping() != null && !currencyBean.getCurrencyCountryMapping().isEmpty()) {
					List<CurrencyCountryMapping> currencyCountryMappings = currencyBean.getCurrencyCountryMapping();
					for (CurrencyCountryMapping cc : currencyCountryMappings) 
					{	
						CurrencyCountryCompoundId comp =new CurrencyCountryCompoundId();
						comp.setCountryBean(cc.getPrimaryKey().getCountryBean());
						comp.setCurrencyBean(currencyBean);
						cc.setPrimaryKey(comp);
					}
					currencyBean.setCurrencyCountryMapping(currencyCountryMappings);
				}
			}
			// Runs even when currencyBean is null; the returned integer is whatever the manager
			// reports.
			int result = currencyManager.saveCurrency(currencyBean);
			resultBean.setResultInteger(result);
			resultBean.setIserror(false);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
	
	/**
	 * Search currency.
	 *
	 * @param currencyBean the currency bean
	 * @return the ResultBean
	 */
	public ResultBean searchCurrency(CurrencyBean currencyBean) {
		ResultBean resultBean = new ResultBean();
		List<CurrencyBean> searchCurrency = null;
		try{
			// Search criteria are passed through unchanged; on failure the list stays unset and
			// TSCURR1004 is reported.
			searchCurrency = currencyManager.searchCurrency(currencyBean);
			resultBean.setIserror(false);
			resultBean.setResultList(searchCurrency);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
	
	/**
	 * Gets the currencys.
	 *
	 * @return the currencys
	 */
	public ResultBean fetchCurrency() {
		
		ResultBean resultBean = new ResultBean();
		List<CurrencyBean> fetchCurrency = null;
		try{
			// Loads every currency with no filter; failures report TSCURR1002.
			fetchCurrency = currencyManager.fetchCurrency();
			resultBean.setIserror(false);
			resultBean.setResultList(fetchCurrency);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
	
	/**
	 * Update currency.
	 *
	 * @param currencyBean the currency bean
	 * @param request the request
	 * @return the ResultBean
	 */
	public ResultBean updateCurrency(CurrencyBean currencyBean,HttpServletRequest request){
		
		ResultBean resultBean = new ResultBean();
		try {
			// Status is reset to 0 first, so only the two approving branches below can raise it
			// back to 1.
			currencyBean.setStatus(0);
			UserSessionBean userSessionBean =(UserSessionBean)request.getSession().getAttribute("LOGGEDIN_USER");
			if(userSessionBean != null){
				currencyBean.setSiteId(userSessionBean.getSiteId());
				currencyBean.setLastUpdatedBy(userSessionBean.getUserId());
			}
			currencyBean.setLastModTime(new Date());
			// Type-2 users approve directly. Other users approve only when approval status is
			// above 0 and the third '#'-separated part of displayRights is "true". Otherwise, a
			// "true" second part just records the approver. With "x#true#false", part 2 is "false"
			// and part 1 is "true", so only approvalUserId is set. A displayRights string with
			// fewer parts throws and is reported as TSCURR1003.
			if(userSessionBean != null && userSessionBean.getUserType() == 2 ){
				currencyBean.setApprovalDate(new Date());
				currencyBean.setApprovalBy(userSessionBean.getUserId());
				// Status becomes 1 only for approval status 1; any other value, such as 2, leaves
				// it at 0.
				currencyBean.setStatus(currencyBean.getApprovalStatus() != null && currencyBean.getApprovalStatus() == 1 ? currencyBean.getApprovalStatus() : 0);
			}else if(userSessionBean != null && userSessionBean.getUserType() !=2 
					&& currencyBean.getApprovalStatus() != null
					&& currencyBean.getApprovalStatus() > 0 	
					&& currencyBean.getDisplayRights()!= null 
					&& !currencyBean.getDisplayRights().isEmpty() 
					&& "true".equals(currencyBean.getDisplayRights().split("#")[2]) ){
				currencyBean.setApprovalDate(new Date());
				currencyBean.setApprovalBy(userSessionBean.getUserId());
				currencyBean.setStatus(currencyBean.getApprovalStatus() != null && currencyBean.getApprovalStatus() == 1 ? currencyBean.getApprovalStatus() : 0);
			}else if(userSessionBean != null && userSessionBean.getUserType() !=2 
					&& currencyBean.getDisplayRights()!= null 
					&& !currencyBean.getDisplayRights().isEmpty() 
					&& "true".equals(currencyBean.getDisplayRights().split("#")[1]) ){
				currencyBean.setApprovalUserId(userSessionBean.getApprovalId());
			}
			// Mappings without a country, or with a country id of 0 or less, are dropped from the
			// saved list. For example, incoming countries 5 and 0 leave only 5.
			if(currencyBean != null && currencyBean.getCurrencyCountryMapping() != null && !currencyBean.getCurrencyCountryMapping().isEmpty()) {
				List<CurrencyCountryMapping> currencyCountryMappings = currencyBean.getCurrencyCountryMapping();
				List<CurrencyCountryMapping> currencyCountryMapping = new ArrayList<>();
				for (CurrencyCountryMapping cc : currencyCountryMappings) 
				{
					CurrencyCountryCompoundId comp =new CurrencyCountryCompoundId();
					
					if(cc.getPrimaryKey().getCountryBean() != null && cc.getPrimaryKey().getCountryBean().getCountryId() > 0) {
						comp.setCountryBean(cc.getPrimaryKey().getCountryBean());
						comp.setCurrencyBean(currencyBean);
						cc.setPrimaryKey(comp);
						currencyCountryMapping.add(cc);
					}
				}
				currencyBean.setCurrencyCountryMapping(currencyCountryMapping);
			}
			
			// The currency and its filtered mapping list are written together before any fact is
			// sent.
			currencyManager.updateCurrencywithChildTable(currencyBean);
			
			    if(currencyBean != null && currencyBean.getApprovalStatus()!=null && currencyBean.getApprovalStatus()==1){
			    	
	                // The success code CUR004 or failure code CUR099 from prepareCurrencyDetails
	                // becomes the response code in the JSON.
	                ResultBean rBean = prepareCurrencyDetails(currencyBean);
	                
	                CurrencyRespBean currResponse = new CurrencyRespBean();
	                currResponse.setRESPONSECODE(rBean.getErrorCode());
	                currResponse.setRESPONSEMESSAGE(rBean.getErrorMessage());
	                currResponse.setCurrency((List<WsCurrencyBean>) rBean.getResultList());
	                
	                //Send fact JSON for the approved currency
	                factRest.UpdateAllMastersFact(orgRest.convertIntoJson(currResponse));
	                
	            }
			// Reached only if the fact push did not throw. A push failure reports TSCURR1003 even
			// though the update above has already run.
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Plain update: no session stamping, status rules or mapping rework, and no fact push.
	 */
	public ResultBean updateCurrencyBean(CurrencyBean currencyBean) {
		ResultBean resultBean = new ResultBean();
		try {
			currencyManager.updateCurrency(currencyBean);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);
		}
		return resultBean;
		
	}
	
	/**
	 * Fetch obj by id.
	 *
	 * @param id the id
	 * @param entityClass the entity class
	 * @return the result bean
	 */
	public ResultBean fetchObjById(int id, Class<?> entityClass) {
		// Generic lookup for any entity class; failures report TSCURR1003.
		ResultBean result = new ResultBean();
		try {
			Object obj =geoLocationManager.fetchObjectById(id,entityClass);
			result.setIserror(false);
			result.setResultObject(obj);
			
		} catch (Exception e) {
			result.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			result.setErrorCode(errorCode);
			result.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);
		}
		return result;
	}
	/**
	 * Fetch currency by id.
	 *
	 * @param currencyId the currency id
	 * @return the ResultBean
	 */
	public ResultBean fetchCurrencyById(int currencyId) {
		
		 ResultBean resultBean = new ResultBean();
		 CurrencyBean fetchCurrency = null;
		try{
			// The currency's own mapping list is replaced by the one built from the rows below.
			fetchCurrency =(CurrencyBean) geoLocationManager.fetchObjectById(currencyId,CurrencyBean.class);
			// the DAO's rows are [mapping, country] pairs
			List<CurrencyCountryMapping> currencyCountryMappings = new ArrayList<>();
			// Each row is an Object array whose first element is the mapping; any other elements
			// are ignored.
			for (Object row : (List<?>) currencyManager.fetchCurrencyCountry(currencyId)) {
				currencyCountryMappings.add((CurrencyCountryMapping) ((Object[]) row)[0]);
			}
			fetchCurrency.setCurrencyCountryMapping(currencyCountryMappings);
			resultBean.setIserror(false);
			resultBean.setResultObject(fetchCurrency);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
	
	/**
	 * Check unique column.
	 *
	 * @param columnName the column name
	 * @param columnValue the column value
	 * @return the result bean
	 */
	public ResultBean checkUniqueColumn(String columnName, String columnValue) {
		ResultBean resultBean = new ResultBean();
		try {
			// The meaning of true or false is decided by the manager; this method only passes it
			// on, or reports TSCURR1002.
			boolean status = currencyManager.checkUniqueColumn(columnName,columnValue);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		
		return resultBean;
	}
	
	/**
	 * Check both unique column.
	 *
	 * @param currencyCode the currency Code
	 * @param currencyName the currency Name
	 * @return the result bean
	 */
	public ResultBean checkBothUniqueColumn(String currencyCode, String currencyName) {
		ResultBean resultBean = new ResultBean();
		try {
			// Same envelope as checkUniqueColumn, checking code and name in one call.
			boolean status = currencyManager.checkBothUniqueColumn(currencyCode, currencyName);
			resultBean.setIserror(false);
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}
	/**
	 * update Approval Status 
	 * @param currencyId
	 * @param dataFor
	 * @param remarkVal
	 * @param userSessionBean
	 * @return
	 */
	public ResultBean approvalStatusUpdate(Integer currencyId,String dataFor,String remarkVal,UserSessionBean userSessionBean){
		// userSessionBean must be non-null, otherwise setting the approver throws and TSCURR1003
		// is returned.
		ResultBean resultBean = new ResultBean();
		try {
			CurrencyBean currencyModel = (CurrencyBean) geoLocationManager.fetchObjectById(currencyId, CurrencyBean.class);
			currencyModel.setCurrencyId(currencyId);
			currencyModel.setAction("Approval");
			// Only "approveRemarks", in any letter case, approves; any other value, including
			// null, sets approval status 2.
			if(dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)){
				currencyModel.setApprovalStatus(1);
			}else{
				currencyModel.setApprovalStatus(2);
			}
			// Remarks are trimmed, and null or empty remarks are stored as an empty string.
			currencyModel.setApprovalRemarks(remarkVal != null && !remarkVal.isEmpty() ? remarkVal.trim() : "");
			currencyModel.setApprovalDate(new Date());
			currencyModel.setApprovalBy(userSessionBean.getUserId());
			// Approved records become status 1, and rejected ones become 0.
			currencyModel.setStatus(currencyModel.getApprovalStatus() != null && currencyModel.getApprovalStatus() == 1 ? currencyModel.getApprovalStatus() : 0);
			currencyManager.updateCurrencywithChildTable(currencyModel);
			// The message is built from the status just set, so it reads "Currency Approved
			// Successfully!!" or "Currency Rejected Successfully!!".
			resultBean.setResultString("Currency "+(currencyModel.getApprovalStatus() != null &&currencyModel.getApprovalStatus()==1 ? "Approved" : "Rejected")+" Successfully!!");
			resultBean.setIserror(false);
			
			// Only approvals are sent as facts; rejections stop after the update.
			if(currencyModel != null && currencyModel.getApprovalStatus()!=null && currencyModel.getApprovalStatus()==1){

				ResultBean rBean = prepareCurrencyDetails(currencyModel);
				
				CurrencyRespBean currResponse = new CurrencyRespBean();
	            currResponse.setRESPONSECODE(rBean.getErrorCode());
	            currResponse.setRESPONSEMESSAGE(rBean.getErrorMessage());
	            currResponse.setCurrency((List<WsCurrencyBean>) rBean.getResultList());
				
				//Send fact JSON for the approved currency
				factRest.UpdateAllMastersFact(orgRest.convertIntoJson(currResponse));
			}
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCURR1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Prepare currency details.
	 *
	 * @param currencyBean the currency bean
	 * @return the ResultBean
	 */
	public ResultBean prepareCurrencyDetails(CurrencyBean currencyBean){
		
		// Every result holds at most one WsCurrencyBean, for the given currency.
		List<WsCurrencyBean> currency = new ArrayList<WsCurrencyBean>();
		List<WsCurrencyCountryBean> countries = new ArrayList<WsCurrencyCountryBean>();
		ResultBean resultBean = new ResultBean();
		
		try 
		{
			// The full country list is fetched once and reused for every code and name lookup in
			// the loop.
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			// With a null currency, the returned bean has no list, code or message set.
			if(currencyBean != null) 
			{ 
				WsCurrencyBean currBean = new WsCurrencyBean();
				
				currBean.setCurrencyCode(currencyBean.getCurrencyCode());
				currBean.setCurrencyId(String.valueOf(currencyBean.getCurrencyId()));
				currBean.setCurrencyName(currencyBean.getCurrencyName());
				currBean.setPosObjectId(String.valueOf(currencyBean.getCurrencyId()));
				
				// Despite the declared type, each element is an Object array that is cast below.
				List<CurrencyCountryMapping> currencyCountryMappings = currencyManager.fetchCurrencyCountry(currencyBean.getCurrencyId());
				
				if(currencyCountryMappings != null && !currencyCountryMappings.isEmpty()) 
				{
					for (Iterator iterator = currencyCountryMappings.iterator(); iterator.hasNext();) 
					{
						Object[] object = (Object[]) iterator.next();
						 
						// Rows whose first element is null are skipped and add no country.
						if(object[0] != null) 
						{
							CurrencyCountryMapping currencyCountry = (CurrencyCountryMapping) object[0];
							WsCurrencyCountryBean country = new WsCurrencyCountryBean();
							
							// One probe bean is used twice: the lookup with "Yes" supplies the
							// country code and the lookup with "No" supplies the country name.
							CountryBean counBean = new CountryBean();
							counBean.setCountryId(currencyCountry.getPrimaryKey().getCountryBean().getCountryId());
							counBean.setSearchCountryCode("Yes");
							country.setCountryCode(CommonUtil.getCountryNameById(countryBeans, counBean));
							
							counBean.setSearchCountryCode("No");
							country.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
							country.setCountryId(String.valueOf(currencyCountry.getPrimaryKey().getCountryBean().getCountryId()));
							countries.add(country);
						}
					}
					// Countries are attached only when the mapping list is non-empty; otherwise
					// currBean carries no country list.
					currBean.setCountries(countries);
				}
				
				currency.add(currBean);
				resultBean.setResultList(currency);
				resultBean.setIserror(false);
				// These values are read by the callers as the response code and message of the
				// fact JSON, for example "CURRENCY 12 DETAILS" for id 12.
				resultBean.setErrorCode("CUR004");
				resultBean.setErrorMessage("CURRENCY "+currencyBean.getCurrencyId()+" DETAILS");
			}
		} 
		catch (Exception e) 
		{
             // Unlike the other methods, failures here use a fixed code and message rather than
             // the resource bundle.
             resultBean.setIserror(true);
             resultBean.setErrorCode("CUR099");
 			 resultBean.setErrorMessage("FAIL-COMMUNICATION-ISSUE");	 
			 e.printStackTrace();
		}
		
		return resultBean;
		
	}

	/**
	 * Returns 0 on any failure, which a caller cannot tell apart from a search with no matches.
	 */
	public int getCurrencySearchCount(CurrencyBean currencyBean) {
		Integer totalCount = 0;
		try {
			long count = currencyManager.getTotalCurrencySearchCount(currencyBean);
			// The long goes through a string: 42 becomes "42" and then 42. A count beyond int
			// range throws NumberFormatException, which is logged, and 0 is returned.
			totalCount = Integer.valueOf(""+count);
		} catch (Exception e) {
			String errorCode = "TSCURR1000";
			TTLog.printStackTrace(12, errorCode, e);
		}
		
		return totalCount;
	}
	
}
