/*
 * Manages fare rule master records, each with child airline and country mappings, on behalf of web
 * requests: it creates, searches, counts, loads for editing, updates, and approves or rejects
 * them, and it checks new date ranges for overlaps. Write paths attach every kept child mapping to
 * its parent record before handing the record to RuleManager for persistence. Generic lookups by
 * id go through GeoLocationManager. Most methods catch every exception and turn it into a
 * ResultBean error, with a code and a localized message read from the ApplicationResources bundle.
 */
package com.tt.ts.ruleengine.fareRuleMaster.service;

import com.tt.nc.cm.manager.content.ContentManager;
import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.ruleengine.manager.RuleManager;
import com.tt.ts.ruleengine.model.farerule.FareRuleAirlineModal;
import com.tt.ts.ruleengine.model.farerule.FareRuleCountryModel;
import com.tt.ts.ruleengine.model.farerule.FareRuleMasterModel;
import com.tt.ts.supplier.service.SupplierService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("FareRuleMasterService")
public class FareRuleMasterService {


	/**
	 * Persistence entry point for fare rules: save, search, count, loading child mappings, and the
	 * replace-children update used by every update path here.
	 */
	@Autowired
	RuleManager ruleManager;
	
	/**
	 * Used here for the generic load by id of fare rule records and for the full country list that
	 * resolves country names and codes.
	 */
	@Autowired
	private GeoLocationManager				geoLocationManager;
	
	@Autowired
	private AirlineService					airlineService;
	
	@Autowired
	private ContentManager	contentManager;
	
	@Autowired
	private SupplierService	supplierService;
	

	/**
	 * Base name of the resource bundle from which error messages are read, in the current request
	 * locale, on every error path.
	 */
	private static final String	APPLICATION_RESOURCES			= "ApplicationResources";
	
	/**
	 * Returns resultInteger from the save on success; any exception, including a non-numeric
	 * airline id, yields error code TSRULE1006.
	 */
	public ResultBean saveFareRule(FareRuleMasterModel fareRuleMasterModel, String[] airlineIds, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			
			// The session user may be absent; the model is still saved, but without creator,
			// status or IP.
			UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
					
			if (fareRuleMasterModel != null) {
				fareRuleMasterModel.setCreationTime(new Date());
				fareRuleMasterModel.setLastModTime(new Date());
				if(userSessionBean != null) {
					fareRuleMasterModel.setCreatedBy(userSessionBean.getUserId());
					// New rules start with status 0 and approval status 0 when a session user is
					// present.
					fareRuleMasterModel.setStatus(0);
					fareRuleMasterModel.setApprovalStatus(0);
					fareRuleMasterModel.setClientIpAddress(userSessionBean.getClientIp());
				}
				// Both validity dates are passed through CommonUtil.getDateWithTimeStamp with the
				// same flags on save and on update.
				fareRuleMasterModel.setValidFrom(CommonUtil.getDateWithTimeStamp(fareRuleMasterModel.getValidFrom(), false, false));
				fareRuleMasterModel.setValidTo(CommonUtil.getDateWithTimeStamp(fareRuleMasterModel.getValidTo(), false, false));
			}
			// Airline mappings are built only from the airlineIds request array, so any airline
			// list already on the model is replaced; for example, ["5","9"] yields two mappings
			// pointing back to this model.
			if (fareRuleMasterModel != null && (airlineIds != null && airlineIds.length > 0)) {
				List<FareRuleAirlineModal> fareRuleAirlineMappingNew = new ArrayList<FareRuleAirlineModal>();
				for (int i = 0; i < airlineIds.length; i++) {
					FareRuleAirlineModal fareRuleAirlineModel = new FareRuleAirlineModal();
					Integer airlineId = Integer.parseInt(airlineIds[i]);
					fareRuleAirlineModel.setAirlineId(airlineId);
					fareRuleAirlineModel.setFareRuleMasterModal(fareRuleMasterModel);
					fareRuleAirlineMappingNew.add(fareRuleAirlineModel);
				}
				fareRuleMasterModel.setFareRuleAirlineModal(fareRuleAirlineMappingNew);
			}
			
			// Country rows whose id is 0 are dropped, and each kept row is linked to the parent so
			// it is saved as its child.
			if (fareRuleMasterModel != null && fareRuleMasterModel.getFareRuleCountryModal() != null && !fareRuleMasterModel.getFareRuleCountryModal().isEmpty()) {
				List<FareRuleCountryModel> fareRuleCountryMapping = fareRuleMasterModel.getFareRuleCountryModal();
				List<FareRuleCountryModel>	fareRuleCountryMappingNew = new ArrayList<FareRuleCountryModel>();
				for (FareRuleCountryModel fareCountryMap : fareRuleCountryMapping) {
					if(fareCountryMap.getCountryId()!=0){
						fareCountryMap.setFareRuleMasterModal(fareRuleMasterModel);
						fareRuleCountryMappingNew.add(fareCountryMap);
					}
				}
				fareRuleMasterModel.setFareRuleCountryModal(fareRuleCountryMappingNew);
			}
			int result = ruleManager.savefareRuleMaster(fareRuleMasterModel);
			resultBean.setResultInteger(result);
			resultBean.setIserror(false);
		}catch(Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * The result list is set only when the search returns rows; an empty result, or a null model,
	 * leaves a fresh ResultBean whose error flag is never set here.
	 */
	public ResultBean searchFareRuleMaster(FareRuleMasterModel fareRuleMasterModal) {
		ResultBean resultBean = new ResultBean();
		try {
			if (fareRuleMasterModal != null) {
				if (fareRuleMasterModal.getFareRuleAirlineModal() != null	&& !fareRuleMasterModal.getFareRuleAirlineModal().isEmpty()) {
					for (FareRuleAirlineModal airlineId : fareRuleMasterModal.getFareRuleAirlineModal()) {
						if(airlineId.getAirlineId()!=null) {
							airlineId.setAirlineId(airlineId.getAirlineId());
						}
					}
					if(fareRuleMasterModal.getSupplierID()!=null) {
						fareRuleMasterModal.setSupplierID(fareRuleMasterModal.getSupplierID());
					}
				}
				
				// Search criteria come entirely from the fields already on the passed model.
				List<FareRuleMasterModel> fareRuleModelList =	ruleManager.searchFareRuleMaster(fareRuleMasterModal);
				if (fareRuleModelList!=null && !fareRuleModelList.isEmpty()) {
					resultBean.setIserror(false);
					resultBean.setResultList(fareRuleModelList);
				}
			}
			
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1009";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}	
		return resultBean;
	}
	
	/**
	 * Returns the count as an int, or 0 when the call fails.
	 */
	public int getFareRuleMasterSearchCount(FareRuleMasterModel fareRuleMasterModel) {
			Integer	totalCount	= 0;
		try {
			Long count = ruleManager.getFareRuleMasterSearchCount(fareRuleMasterModel);
				// Goes through string form, so a null count ("null") or a value beyond int range
				// throws, and the method returns 0.
				totalCount = Integer.valueOf(""+count);
		} catch (Exception e) {
			String errorCode = "TSRULE1008";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
	
	/**
	 * Loads a rule with its country and airline mappings filled with display names, plus a comma
	 * list of airline ids for the edit screen.
	 */
	public ResultBean fetchFareMasterById(int fareRuleId) {
		ResultBean resultBean = new ResultBean();
		StringBuilder airlineIds = new StringBuilder();
		FareRuleMasterModel fareRuleMasterModel = null;
		try {
			fareRuleMasterModel = (FareRuleMasterModel) geoLocationManager.fetchObjectById(fareRuleId, FareRuleMasterModel.class);
			
			// Country names and codes are resolved against the full country list fetched once, not
			// queried one by one.
			List<FareRuleCountryModel> fareCountryMapping = ruleManager.fetchFareRuleCountry(fareRuleId);
			if(fareCountryMapping!=null && !fareCountryMapping.isEmpty()){
				List<CountryBean> countryBeans     = geoLocationManager.fetchCountry();
				for(FareRuleCountryModel cc : fareCountryMapping) {
				        CountryBean counBean = new CountryBean();
				        counBean.setCountryId(cc.getCountryId());
				        counBean.setSearchCountryCode("NO");
						cc.setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean));
						cc.setCountryCode(CommonUtil.fetchCountryCodebyId(countryBeans, cc.getCountryId()));
				}
			}
			// Builds the id list without a trailing comma, for example airline ids 5 and 9 give
			// "5,9".
			String airIds ="";
			List<FareRuleAirlineModal> fareAirlineMapping = ruleManager.fetchFareRuleAirlie(fareRuleId);
			for(FareRuleAirlineModal cc : fareAirlineMapping) {
				if(airIds.equals("")){
					airIds =""+cc.getAirlineId();
				}else{
					airIds +=","+cc.getAirlineId();
				}
			}
			List<AirlineModel> airlineModal		= ruleManager.fetchAirlineByairId(airIds);
			// Names are copied by position: the i-th airline returned is written onto the i-th
			// mapping.
			for(int i=0;i<airlineModal.size();i++){
				AirlineModel am= airlineModal.get(i);
				fareAirlineMapping.get(i).setAirlineName(am.getAirlineName());
			}
			fareRuleMasterModel.setFareRuleCountryModal(fareCountryMapping);
			fareRuleMasterModel.setFareRuleAirlineModal(fareAirlineMapping);
			/**
			 * LOGIC FOR GET AIRLINE ID COMMA SEPERATED FOR EDIT SCREEN.
			 */
			List<FareRuleAirlineModal> fareRuleAirlineMapping = fareRuleMasterModel.getFareRuleAirlineModal();
			if(!fareRuleAirlineMapping.isEmpty()) {
				for (FareRuleAirlineModal fareRuleAirlineModalNew : fareRuleAirlineMapping) {
					airlineIds.append(fareRuleAirlineModalNew.getAirlineId()).append(",");
				}
			}
			// Drops the trailing comma appended by the loop above, so "5,9," becomes "5,9"; with
			// no airlines the empty string is stored as is.
			if (!airlineIds.toString().trim().isEmpty()) {
				fareRuleMasterModel.setAirlineEdit(airlineIds.toString().substring(0,airlineIds.toString().length() - 1));
			} else {
				fareRuleMasterModel.setAirlineEdit(airlineIds.toString());
			}
			if (fareRuleMasterModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(fareRuleMasterModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1007";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(16, errorCode, e);
		}
		return resultBean;
	}
	
	/**
	 * Edits the stored record rather than the submitted one, so fields not copied below keep their
	 * saved values.
	 */
	public ResultBean updateFareRule(FareRuleMasterModel fareRuleMasterModel,String[] airlineIds,HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			// The stored record is loaded first; its id comes from the submitted model.
			FareRuleMasterModel fareRuleMasterModelOld	=	(FareRuleMasterModel) geoLocationManager.fetchObjectById(fareRuleMasterModel.getFareRuleId(), FareRuleMasterModel.class);
			UserSessionBean userSessionBean = (UserSessionBean) request.getSession().getAttribute("LOGGEDIN_USER");
			if (fareRuleMasterModel != null) {
				if (fareRuleMasterModelOld.getCreationTime() == null)
					fareRuleMasterModelOld.setCreationTime(new Date());
				fareRuleMasterModelOld.setLastModTime(new Date());
				fareRuleMasterModelOld.setLastModBy(userSessionBean.getUserId());
				fareRuleMasterModelOld.setAction(fareRuleMasterModel.getAction());
				// User type 2 writes the submitted approval status directly, stamping approver and
				// date, but leaves status unchanged.
				if(userSessionBean.getUserType() == 2) {
					fareRuleMasterModelOld.setApprovalStatus(fareRuleMasterModel.getApprovalStatus());
					fareRuleMasterModelOld.setApprovalDate(new Date());
					fareRuleMasterModelOld.setApprovedBy(userSessionBean.getUserId());
				}else if(userSessionBean.getUserType() !=2 && fareRuleMasterModel.getApprovalStatus() >0 && fareRuleMasterModel.getDisplayRights() != null && !fareRuleMasterModel.getDisplayRights().isEmpty() &&"true".equals(fareRuleMasterModel.getDisplayRights().split("#")[2])){
					fareRuleMasterModelOld.setApprovalRemarks(fareRuleMasterModel.getApprovalRemarks());
					fareRuleMasterModelOld.setApprovalStatus(fareRuleMasterModel.getApprovalStatus());
					fareRuleMasterModelOld.setApprovalDate(new Date());
					fareRuleMasterModelOld.setApprovedBy(userSessionBean.getUserId());
					fareRuleMasterModelOld.setStatus((fareRuleMasterModel.getApprovalStatus() != null && fareRuleMasterModel.getApprovalStatus() == 1 ? fareRuleMasterModel.getApprovalStatus() : 0));
				}else if(userSessionBean.getUserType() !=2 && fareRuleMasterModel.getDisplayRights() != null && !fareRuleMasterModel.getDisplayRights().isEmpty() && "true".equals(fareRuleMasterModel.getDisplayRights().split("#")[1])) {
					fareRuleMasterModelOld.setApprovalRemarks("");
					fareRuleMasterModelOld.setApprovalStatus(fareRuleMasterModel.getApprovalStatus());
					fareRuleMasterModelOld.setApprovalDate(null);
					fareRuleMasterModelOld.setStatus((fareRuleMasterModel.getApprovalStatus() != null && fareRuleMasterModel.getApprovalStatus() == 1 ? fareRuleMasterModel.getApprovalStatus() : 0));
				}
				fareRuleMasterModelOld.setSupplierID(fareRuleMasterModel.getSupplierID());
				fareRuleMasterModelOld.setChargeName(fareRuleMasterModel.getChargeName());
				fareRuleMasterModelOld.setChargeDesc(fareRuleMasterModel.getChargeDesc());
				fareRuleMasterModelOld.setValidFrom(CommonUtil.getDateWithTimeStamp(fareRuleMasterModel.getValidFrom(), false, false));
				fareRuleMasterModelOld.setValidTo(CommonUtil.getDateWithTimeStamp(fareRuleMasterModel.getValidTo(), false, false));
			}
			if (fareRuleMasterModel != null && fareRuleMasterModel.getFareRuleAirlineModal() != null	&& !fareRuleMasterModel.getFareRuleAirlineModal().isEmpty()) {
				List<FareRuleAirlineModal> fareRuleAirineMapping = fareRuleMasterModel.getFareRuleAirlineModal();
				List<FareRuleAirlineModal> fareRuleAirlineMappingNew = new ArrayList<FareRuleAirlineModal>();
				for (FareRuleAirlineModal fareMapping : fareRuleAirineMapping) {
					// Airline mappings with a null or 0 id are skipped; the kept ones are linked
					// to the stored record.
					if (fareMapping.getAirlineId() != null && fareMapping.getAirlineId()!= 0) {
						fareMapping.setFareRuleMasterModal(fareRuleMasterModelOld);
						fareRuleAirlineMappingNew.add(fareMapping);
					}
				}
				fareRuleMasterModelOld.setFareRuleAirlineModal(fareRuleAirlineMappingNew);
			}
			
			if (fareRuleMasterModel != null && fareRuleMasterModel.getFareRuleCountryModal() != null && !fareRuleMasterModel.getFareRuleCountryModal().isEmpty()) {
				List<FareRuleCountryModel> fareRuleCountryMapping = fareRuleMasterModel.getFareRuleCountryModal();
				List<FareRuleCountryModel>	fareRuleCountryMappingNew = new ArrayList<FareRuleCountryModel>();
				for (FareRuleCountryModel fareCountryMap : fareRuleCountryMapping) {
					if(fareCountryMap.getCountryId()!=0){
						fareCountryMap.setFareRuleMasterModal(fareRuleMasterModelOld);
						fareRuleCountryMappingNew.add(fareCountryMap);
					}
				}
				fareRuleMasterModelOld.setFareRuleCountryModal(fareRuleCountryMappingNew);
			}
			// When the request carries an airlineIds array it runs last, so it replaces the
			// airline list set just above.
			if (fareRuleMasterModel != null && (airlineIds != null && airlineIds.length > 0)) {
				List<FareRuleAirlineModal> fareRuleAirlineMappingNew = new ArrayList<FareRuleAirlineModal>();
				for (int i = 0; i < airlineIds.length; i++) {
					Integer airlineId = Integer.parseInt(airlineIds[i]);
					FareRuleAirlineModal fareRuleAirlineModel = new FareRuleAirlineModal();
					fareRuleAirlineModel.setAirlineId(airlineId);
					fareRuleAirlineModel.setFareRuleMasterModal(fareRuleMasterModel);
					fareRuleAirlineMappingNew.add(fareRuleAirlineModel);
				}
				fareRuleMasterModelOld.setFareRuleAirlineModal(fareRuleAirlineMappingNew);
			}
			// Saves the stored record, handing its new child lists to the manager's
			// replace-children update.
			ruleManager.deleteAndUpdateChildFareRule(fareRuleMasterModelOld);
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSRULE1006";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Approves when dataFor equals "approveRemarks" ignoring case; any other value, including
	 * null, rejects.
	 */
	public ResultBean approvalupdateFareRuleStatus(int fareId,String dataFor,String remarkVal, UserSessionBean userSessionBean) {
		FareRuleMasterModel fareRuleMasterModal = null; 
		ResultBean				statusVal			= new	ResultBean();
		try {
			fareRuleMasterModal = (FareRuleMasterModel) geoLocationManager.fetchObjectById(fareId, FareRuleMasterModel.class);
			fareRuleMasterModal.setFareRuleId(fareId);
			fareRuleMasterModal.setAction("Update");
			if (dataFor != null && !dataFor.isEmpty() && "approveRemarks".equalsIgnoreCase(dataFor)) {
				fareRuleMasterModal.setApprovalStatus(1);
			} else {
				fareRuleMasterModal.setApprovalStatus(2);
			}
			fareRuleMasterModal.setApprovalRemarks((remarkVal != null && !remarkVal.isEmpty()) ? remarkVal.trim() : "");
			fareRuleMasterModal.setApprovalDate(new Date());
			fareRuleMasterModal.setLastModTime(new Date());
			fareRuleMasterModal.setApprovedBy(userSessionBean.getUserId());
			// Status follows approval: 1 when approved (approval status 1), 0 when rejected
			// (approval status 2).
			fareRuleMasterModal.setStatus((fareRuleMasterModal.getApprovalStatus() != null && fareRuleMasterModal.getApprovalStatus() == 1 ? fareRuleMasterModal.getApprovalStatus() : 0));
			ruleManager.deleteAndUpdateChildFareRule(fareRuleMasterModal);
				// Message reads "Fare Rule Master Approved Successfully!!" or the same with
				// "Rejected".
				statusVal.setResultString(
					"Fare Rule Master "
						+ (fareRuleMasterModal.getApprovalStatus() != null && fareRuleMasterModal.getApprovalStatus() == 1 ? "Approved"
								: "Rejected") + " Successfully!!");
				statusVal.setIserror(false);
		} catch (Exception e) {
			statusVal.setIserror(true);
			String errorCode = "TSRULE1006";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			statusVal.setErrorCode(errorCode);
			statusVal.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return statusVal;
	}
	
	/**
	 * Saves the model as given, stamping only the modification time and user; failures are logged
	 * and not reported to the caller.
	 */
	public void updateFareRuleStatus(FareRuleMasterModel fareRuleMasterModel,UserSessionBean userSessionBean) {
		try {
			if (fareRuleMasterModel != null) {
				fareRuleMasterModel.setLastModTime(new Date());
				fareRuleMasterModel.setLastModBy(userSessionBean.getUserId());
				ruleManager.deleteAndUpdateChildFareRule(fareRuleMasterModel);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
		}
	}
	
	
	/**
	 * Returns null when the query fails; the supplier id is bound as the single positional
	 * parameter.
	 */
	public List<FareRuleMasterModel> getRulesBySupplierId(String supplierId) {
		List<FareRuleMasterModel> ruleList = null;
		List<Object> paramList = new ArrayList<Object>();
		try {
			paramList.add(supplierId);
			String hql = "from FareRuleMasterModel r where r.supplierID = ?";
			ruleList = ruleManager.getRulseBySupplierId(hql, paramList);
		} catch (Exception ex1) {
			String errorCode = "TSRULE1002";
			ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			TTLog.printStackTrace(20, errorCode, ex1);
		}
		return ruleList;
	}

	/**
	 * Returns false only when another rule sharing at least one airline has a date range that
	 * overlaps the one given; otherwise it returns true.
	 */
	public boolean validateRulseEngine(List<FareRuleMasterModel> rulseList, Date validFrom, Date validTo, int fareRuleId, String airlineIds) {
		boolean status = false;
		boolean isFormDateValid = true;
		boolean isToDateValid = true;
		try {
			// airlineIds is a comma list, for example "5, 9"; each part is trimmed before
			// comparison.
			String[] airlineIdArr = airlineIds.split(",");
			Date dbFromDate;
			Date dbToDate;
			for (int i = 0; i < rulseList.size(); i++) {
				// Skips the rule being edited, so it is never compared with its own saved dates.
				if (fareRuleId != rulseList.get(i).getFareRuleId()) {
					dbFromDate = rulseList.get(i).getValidFrom();
					dbToDate = rulseList.get(i).getValidTo();
					// Stored dates are cut to the start of their day, while the given dates are
					// compared as passed.
					dbFromDate = DateUtils.truncate(dbFromDate, Calendar.DAY_OF_MONTH);
					dbToDate = DateUtils.truncate(dbToDate, Calendar.DAY_OF_MONTH);
					boolean airlineMatch = false;
					// every mapped airline of each rule is compared
					for (FareRuleAirlineModal am : rulseList.get(i).getFareRuleAirlineModal()) {
						for (String id : airlineIdArr) {
							if (id.trim().equals(String.valueOf(am.getAirlineId())))
								airlineMatch = true;
						}
					}
					if (airlineMatch) {
						status = true;
						// Ranges overlap when neither lies wholly after the other; for example a
						// new range from the 10th to the 20th against a stored range from the 15th
						// to the 25th gives false for both tests, so the range is marked invalid.
						if (!validFrom.after(dbToDate) && !validTo.before(dbFromDate)) {
							isFormDateValid = false;
							isToDateValid = false;
						}
					}
				}
			}
			// Once any overlap has cleared both flags, later rules cannot set them back, so a
			// single overlap yields false.
			if (status) {
				if (isFormDateValid && isToDateValid)// both dates are valid
					return true;
				else
					return false;
			}

		} catch (Exception ex) {
			TTLog.printStackTrace(20,ex);
			// On failure this returns whether an airline match had already been seen, not the
			// result of the overlap check.
			return status;
		}
		return true;
	}

}
