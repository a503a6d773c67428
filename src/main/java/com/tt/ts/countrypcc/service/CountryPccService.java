/*
 * Spring service that saves, updates, approves, lists, searches and counts country-PCC records,
 * returning each outcome in a ResultBean. Persistence goes through CountryPccManager, single
 * records are loaded by id through GeoLocationManager, and search results also get supplier names
 * and country names and codes. Every method that returns a ResultBean catches any exception, marks
 * the bean as an error, fills an error code plus a message from the ApplicationResources bundle
 * for the current locale, and logs through TTLog. Save and update rebuild the parent's list of
 * CoutryPccMapModel children, each pointing back to that parent, before handing it to the manager.
 * Status follows approvalStatus: 1 when approved, otherwise 0.
 */
package com.tt.ts.countrypcc.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.countrypcc.manager.CountryPccManager;
import com.tt.ts.countrypcc.model.CountryPccModel;
import com.tt.ts.countrypcc.model.CoutryPccMapModel;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state beyond the injected managers; all data moves through parameters and
 * the returned ResultBean.
 */
@Service
public class CountryPccService {
	
	@Autowired
	CountryPccManager countryPccManager;

	/**
	 * Used for the generic load-by-id of CountryPccModel and for the full country list used to
	 * resolve names and codes.
	 */
	@Autowired
	private GeoLocationManager geoLocationManager;

	/**
	 * Supplies the credential list from which search results get their supplier name.
	 */
	@Autowired
	private SupplierCredentialManager supplierCredentialManager;

	/**
	 * Base name of the bundle that maps error codes such as TSCOPN1000 to localized messages.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	/**
	 * On success the returned ResultBean is left as constructed, with no error flag or result set
	 * here.
	 */
	public ResultBean saveCountryPcc(CountryPccModel countryPccModel,
			UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			// With a null session, creator, site and approval fields keep whatever the caller set,
			// but timestamps, status and children are still set below.
			if (sessionBean != null) {
				countryPccModel.setCreatedBy(sessionBean.getUserId());
				countryPccModel.setLastUpdatedBy(sessionBean.getUserId().intValue());
				countryPccModel.setSiteId(sessionBean.getSiteId());
				countryPccModel.setApprovalStatus(0);
				// User type 1 gets approval user 0; any other type gets the session's approvalId,
				// e.g. type 2 with approvalId 15 stores 15.
				countryPccModel.setApprovalUserId(sessionBean.getUserType().intValue() != 1 ? sessionBean.getApprovalId()
								.intValue() : 0);
			}
			countryPccModel.setCreationTime(new Date());
			countryPccModel.setLastModTime(new Date());
			// New records start with status 0, and approvalStatus 0 when a session is present.
			countryPccModel.setStatus(0);
			List<CoutryPccMapModel> coutryPccMapModelList = new ArrayList<>();
			if (countryPccModel.getCountryPccModelList() != null
					&& !countryPccModel.getCountryPccModelList().isEmpty()) {
				for (CoutryPccMapModel coMapModel : countryPccModel
						.getCountryPccModelList()) {
					// Each child is a fresh object carrying only countryId and the parent link; a
					// null or non-positive countryId leaves the country unset, but the child is
					// still added.
					CoutryPccMapModel coutryPccMapModel = new CoutryPccMapModel();
					if (coMapModel.getCountryId() != null && coMapModel.getCountryId().intValue() > 0) {
						coutryPccMapModel.setCountryId(coMapModel.getCountryId());
					}
					coutryPccMapModel.setCountryPccModel(countryPccModel);
					coutryPccMapModelList.add(coutryPccMapModel);
				}
			}
			// Replaces the caller's list, so a null or empty input list is saved as an empty list.
			countryPccModel.setCountryPccModelList(coutryPccMapModelList);
			countryPccManager.saveCountryPcc(countryPccModel);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1000";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Loads the stored record (id 0 when the bean's id is null) and copies editable fields onto
	 * it; if nothing is found, the ResultBean comes back with nothing set.
	 */
	public ResultBean updateCountryPcc(CountryPccModel countryPccBean,
			UserSessionBean sessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			CountryPccModel countryPccModel = (CountryPccModel) 
					geoLocationManager.fetchObjectById(countryPccBean.getCountryPccId() != null ?
									countryPccBean.getCountryPccId().intValue() : 0,
									CountryPccModel.class);
			if (countryPccModel != null) {
				countryPccModel.setLastModTime(new Date());
				countryPccModel.setCountryPccName(countryPccBean.getCountryPccName());
				countryPccModel.setCredentialId(countryPccBean.getCredentialId());
				countryPccModel.setSupplierId(countryPccBean.getSupplierId());
				countryPccModel.setStatus(countryPccBean.getStatus());
				// Branches by user type and by the '#'-separated displayRights. Type 2 always
				// records approval. Other types approve when approvalStatus > 0 and segment 2 is
				// "true", or else reset approval data when segment 1 is "true". With
				// "a#false#true" and approvalStatus 1, the second branch runs and status becomes
				// 1.
				if (sessionBean.getUserType().intValue() == 2) {
					countryPccModel.setApprovalRemarks(countryPccBean.getApprovalRemarks());
					countryPccModel.setApprovalStatus(countryPccBean.getApprovalStatus());
					countryPccModel.setApprovalDate(new Date());
					countryPccModel.setApprovalBy(sessionBean.getUserId().intValue());
					// Overrides the status copied above: 1 only when approvalStatus is 1,
					// otherwise 0.
					countryPccModel.setStatus(countryPccBean.getApprovalStatus() != null 
							&& countryPccBean.getApprovalStatus().intValue()
									== 1 ? countryPccBean.getApprovalStatus().intValue()
											: 0);
				} else if (sessionBean.getUserType().intValue() != 2
						&& countryPccBean.getApprovalStatus() != null
						&& countryPccBean.getApprovalStatus().intValue() > 0
						&& countryPccBean.getDisplayRights() != null
						&& !countryPccBean.getDisplayRights().isEmpty() 
						&& "true".equals(countryPccBean
								.getDisplayRights().split("#")[2])) {
					countryPccModel.setApprovalRemarks(countryPccBean.getApprovalRemarks());
					countryPccModel.setApprovalStatus(countryPccBean.getApprovalStatus());
					countryPccModel.setApprovalDate(new Date());
					countryPccModel.setApprovalBy(sessionBean.getUserId().intValue());
					countryPccModel.setStatus(countryPccBean.getApprovalStatus() != null 
							&& countryPccBean.getApprovalStatus().intValue()
									== 1 ?
											countryPccBean.getApprovalStatus().intValue() : 0);

				} else if (sessionBean.getUserType().intValue() != 2
						&& countryPccBean.getDisplayRights() != null
						&& !countryPccBean.getDisplayRights().isEmpty()
						&& "true".equals(countryPccBean
								.getDisplayRights().split("#")[1])) {
					// Unlike the approving branches, this one copies approvalUserId, clears
					// approvalDate and leaves approvalBy untouched.
					countryPccModel.setApprovalRemarks(countryPccBean.getApprovalRemarks());
					countryPccModel.setApprovalStatus(countryPccBean.getApprovalStatus());
					countryPccModel.setApprovalUserId(countryPccBean.getApprovalUserId());
					countryPccModel.setApprovalDate(null);
					countryPccModel.setStatus(countryPccBean.getApprovalStatus() != null
							&& countryPccBean.getApprovalStatus().intValue() == 1
								? countryPccBean.getApprovalStatus().intValue() : 0);
				}
				// The action is copied whatever branch ran, including when none did.
				countryPccModel.setAction(countryPccBean.getAction());
				List<CoutryPccMapModel> coutryPccMapModelList = new ArrayList<>();
				// Incoming children are reused rather than copied; those with a null countryId are
				// dropped, and the rest are repointed to the loaded parent.
				if (countryPccBean != null && countryPccBean.getCountryPccModelList() != null
						&& !countryPccBean.getCountryPccModelList().isEmpty()) {
					for (CoutryPccMapModel coutryPcc : countryPccBean
							.getCountryPccModelList()) {
						if (coutryPcc.getCountryId() != null) {
						   coutryPcc.setCountryPccModel(countryPccModel);
						   coutryPccMapModelList.add(coutryPcc);
						}
					}
				}
				countryPccModel.setCountryPccModelList(coutryPccMapModelList);
				countryPccManager.updateCountryPcc(countryPccModel);
				resultBean.setIserror(false);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1001";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * The result list is set only when the manager returns a non-empty list; otherwise the bean
	 * carries no list and no error.
	 */
	public ResultBean fetchCountryPcc() {
		ResultBean resultBean = new ResultBean();
		try {
			List<CountryPccModel> countryPccModel = countryPccManager.fetchCountryPcc();
			if (countryPccModel != null && !countryPccModel.isEmpty()) {
				resultBean.setIserror(false);
				resultBean.setResultList(countryPccModel);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1003";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}

	/**
	 * Supplier credentials and the country list are each loaded once, but countries are queried
	 * once per matching record.
	 */
	public ResultBean searchCountryPcc(CountryPccModel countryPccModel) {
		ResultBean resultBean = new ResultBean();
		try {
			List<CountryPccModel> countryPccList = countryPccManager
					.searchCountryPcc(countryPccModel);
			List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
			// An empty or null search result leaves the bean without a result list; the country
			// list has still been fetched.
			if (countryPccList != null && !countryPccList.isEmpty()) {
				/* Fetch Supplier Credential */
				List<SupplierCredentialModal> supplierCredentialModals = supplierCredentialManager.
						fetchSupplierCredential(null);
				for (CountryPccModel cPccModel : countryPccList) {
					// The supplier name is resolved from the record's credentialId and stays unset
					// when no credentials exist.
					if (supplierCredentialModals != null && !supplierCredentialModals.isEmpty()) {
						cPccModel.setSupplierName(CommonUtil.fetchSupplierCredential(
										supplierCredentialModals, cPccModel.getCredentialId()));
					}
					List<CoutryPccMapModel> cPccCountryModels = countryPccManager
							.getCountryPccCountries(cPccModel.getCountryPccId());
					if (cPccCountryModels != null && !cPccCountryModels.isEmpty()) {
						for (CoutryPccMapModel cPccCountryModel : cPccCountryModels) {
							if (cPccCountryModel.getCountryId() != null && countryBeans != null) {
								// The CountryBean serves only as the lookup key for
								// CommonUtil.getCountryNameById, carrying the countryId and the
								// "No" flag.
								CountryBean counBean = new CountryBean();
								counBean.setCountryId(cPccCountryModel.getCountryId());
								counBean.setSearchCountryCode("No");
								cPccCountryModel.setCountryName(CommonUtil.
										getCountryNameById(countryBeans, counBean));
								cPccCountryModel.setCountryCode(CommonUtil.
										fetchCountryCodebyId(countryBeans, cPccCountryModel.getCountryId()));
							}
						}
					}
					// Set even when the query returned null, so the record's child list can become
					// null.
					cPccModel.setCountryPccModelList(cPccCountryModels);
				}
				resultBean.setIserror(false);
				resultBean.setResultList(countryPccList);
			}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1002";
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * Gives one record the same country enrichment as search, without a supplier name, and returns
	 * it in resultObject; an unknown id leaves the bean with nothing set.
	 */
	public ResultBean getCountryPccById(Integer countryPccId) {
		ResultBean resultBean = new ResultBean();
		try {
				CountryPccModel cPccModel = (CountryPccModel) 
					  geoLocationManager.fetchObjectById(countryPccId, CountryPccModel.class);
				if (cPccModel != null) {
					List<CoutryPccMapModel> cPccCountryModels = countryPccManager.
							getCountryPccCountries(cPccModel.getCountryPccId());
					// The country list is fetched whenever the record exists, even if it has no
					// countries.
					List<CountryBean> cb = geoLocationManager.fetchCountry();
					if(cPccCountryModels != null && !cPccCountryModels.isEmpty()){
						for (CoutryPccMapModel cPccCountry : cPccCountryModels) {
							if(cPccCountry.getCountryId()!=null && cb!=null){
								CountryBean counBean = new CountryBean();
								counBean.setCountryId(cPccCountry.getCountryId());
				    			counBean.setSearchCountryCode("No");
				    			cPccCountry.setCountryName(CommonUtil.getCountryNameById(cb,counBean));
				    			cPccCountry.setCountryCode(CommonUtil.fetchCountryCodebyId(cb, cPccCountry.getCountryId()));
							}
						}
					}
					cPccModel.setCountryPccModelList(cPccCountryModels);	
					resultBean.setIserror(false);
					resultBean.setResultObject(cPccModel);
				}
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;
	}
	
	
	/**
	 * dataFor "approveRemarks", in any letter case, approves (1); any other value, null included,
	 * rejects (2). Approving gives status 1 and the message "Calendar Fare-PCC Approved
	 * Successfully!!"; rejecting gives status 0 and "Rejected".
	 */
	public ResultBean approvalStatusUpdate(Integer cPccId,String dataFor,String remarkVal,
		UserSessionBean userSessionBean) {
		ResultBean resultBean =new ResultBean();
		try {
			CountryPccModel cPccModal=(CountryPccModel)geoLocationManager
					.fetchObjectById(cPccId, CountryPccModel.class);
			// Passes the action "Approval" to the manager along with the record.
			cPccModal.setAction("Approval");
			if(dataFor!=null && !dataFor.isEmpty() && "approveRemarks".
				equalsIgnoreCase(dataFor)){
			 cPccModal.setApprovalStatus(1);
			}else{
			 cPccModal.setApprovalStatus(2);
			}
			cPccModal.setApprovalRemarks(remarkVal);
			cPccModal.setApprovalDate(new Date());
			cPccModal.setLastModTime(new Date());
			cPccModal.setApprovalBy(userSessionBean.getUserId().intValue());
			cPccModal.setStatus(cPccModal.getApprovalStatus()
					!= null && cPccModal.getApprovalStatus().intValue() == 1 ?
							cPccModal.getApprovalStatus().intValue() : 0);
			// The record is saved with its children as loaded; no child list is rebuilt here.
			countryPccManager.updateCountryPcc(cPccModal);
			resultBean.setResultString("Calendar Fare-PCC " + (cPccModal.getApprovalStatus() != null
					&& cPccModal.getApprovalStatus().intValue() == 1 ?
						"Approved" : "Rejected") + " Successfully!!");
			resultBean.setIserror(false);
			
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1001";
			String errorMessage =ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(17, errorCode, e);
		}
		return resultBean;	
	}
	
	/**
	 * Hands the model straight to the manager without stamping times or rebuilding children, so
	 * the caller must prepare it fully; this overload logs under category 12 rather than 17.
	 */
	public ResultBean updateCountryPcc(CountryPccModel countryPccModel){
		ResultBean resultBean = new ResultBean();
		try{
			countryPccManager.updateCountryPcc(countryPccModel);
			resultBean.setIserror(false); 
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSCOPN1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, errorCode, e);
		}
		return resultBean;	
	}
	/**
	 * Returns 0 on any exception, so a failure looks the same as no matches. The long goes through
	 * a string into Integer, so a count above Integer.MAX_VALUE throws NumberFormatException,
	 * which is caught, and 0 is returned.
	 */
	public int getCountryPccSearchCOunt(CountryPccModel countryPccModel){
		Integer totalCount = 0;
		try{
			long count = countryPccManager.getTotalSearchCount(countryPccModel);
			totalCount = Integer.valueOf(count+"");
		}catch (Exception e) {
			String errorCode = "TSCOPN1002";
			TTLog.printStackTrace(17, errorCode, e);
		}
		return totalCount;
	}

}
