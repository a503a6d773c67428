/*
 * Wraps charge master operations for callers. Before writes it stamps audit fields: user, client
 * IP, timestamps and a default status. Save, update, search and charge-type lookup catch every
 * exception. They set iserror, an error code and a message read from the ApplicationResources
 * bundle for the current locale, then log the stack trace. getChargeById and getSearchCount
 * instead log and return null or 0 on failure.
 */
package com.tt.ts.charge.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.charge.manager.ChargeManager;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;
import com.tt.ts.common.modal.ResultBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class ChargeService {
	@Autowired
	private ChargeManager chargeManager;
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	public ChargeService() {
	}
	
	public ResultBean saveCharge(ChargeMasterModel chargeMasterModel, HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		try {
			// The user comes from the LOGGEDIN_USER session attribute. Without one, the creator,
			// updater, IP and status stay as the caller set them, but both timestamps are still
			// set.
			UserSessionBean userSessionBean = (UserSessionBean)request.getSession().getAttribute("LOGGEDIN_USER");
			if (chargeMasterModel != null) {
				if (userSessionBean != null) {
					chargeMasterModel.setCreatedBy(userSessionBean.getUserId());
					chargeMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
					chargeMasterModel.setStatus(1);
					chargeMasterModel.setClientIpAddress(userSessionBean.getClientIp());
				}
				chargeMasterModel.setCreationTime(new Date());
				chargeMasterModel.setLastModTime(new Date());
			}
			// A null model is still passed on, and the generated id is returned through
			// resultInteger.
			int result = chargeManager.saveCharge(chargeMasterModel);
			resultBean.setResultInteger(result);
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSDEC1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}
	

	public ResultBean updateChargeMaster(ChargeMasterModel chargeMasterModel, UserSessionBean userSessionBean ) {
		ResultBean resultBean = new ResultBean();
		try {
			// Status defaults to 1 only when a session user is supplied and the model has none, so
			// an explicit 0 is kept.
			if (userSessionBean != null) {
				chargeMasterModel.setLastUpdatedBy(userSessionBean.getUserId());
				chargeMasterModel.setClientIpAddress(userSessionBean.getClientIp());
				if (chargeMasterModel.getStatus() == null) {
					chargeMasterModel.setStatus(1);
				}

			}
			
			// This runs even without a session user, so a null model ends in the catch block with
			// TSDEC1003.
			chargeMasterModel.setLastModTime(new Date());
			chargeManager.updateChargeMaster(chargeMasterModel);
			resultBean.setIserror(false);

		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSDEC1003";
			
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode));
			TTLog.printStackTrace(28, errorCode, e);
		}
		return resultBean;
	}
	
	public ResultBean searchCharge(ChargeMasterModel chargeMasterModel) {
		ResultBean resultBean = new ResultBean();
        try {
            List<ChargeMasterModel> chargeMasterModelList = chargeManager.searchChargeMasterModelList(chargeMasterModel);
            // A null or empty result leaves iserror and resultList at whatever ResultBean starts
            // with.
            if (chargeMasterModelList != null && !chargeMasterModelList.isEmpty()) {
                resultBean.setIserror(false);
                resultBean.setResultList(chargeMasterModelList);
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
	
	public ChargeMasterModel getChargeById (ChargeMasterModel chargeMasterModel){
		ChargeMasterModel chargeMaster = null;
		try {
			// The lookup runs only for a non-null chargeId, which is narrowed to int. A failure is
			// logged and returns null, the same as a missing id.
			if (chargeMasterModel != null  && (chargeMasterModel.getChargeId() != null)) {
				Object chargeObj = chargeManager.fetchObjectById(chargeMasterModel.getChargeId().intValue(), ChargeMasterModel.class);
				chargeMaster = (ChargeMasterModel)chargeObj;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(28, e);
		}
		return chargeMaster;
	}
	

	@SuppressWarnings("unchecked")
	public ResultBean fetchChargeType(ChargeMasterModel chargeMasterModel){
	   ResultBean resultBean = new ResultBean();
	      // The empty list is replaced by the manager's result; on failure resultList is never
	      // set.
	      List<ChargeMasterModel> ruleAttrCatList = new ArrayList<>();
	      try {
	         ruleAttrCatList = chargeManager.fetchChargeType(chargeMasterModel);
	         resultBean.setResultList(ruleAttrCatList);
	         resultBean.setIserror(false);
	      } catch (Exception ex) {
	    	 resultBean.setIserror(true);   
	         String errorCode = "TSRULE1004";
	         String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale()).getString(errorCode);
	         resultBean.setErrorCode(errorCode);
	         resultBean.setErrorMessage(errorMessage);
	         TTLog.printStackTrace(19, errorCode, ex);
	      }
	    return resultBean;
	} 
	
	public Integer getSearchCount(ChargeMasterModel modelObj) {
		Integer totalCount = 0;
		try{
			Long count = chargeManager.getSearchCount(modelObj);
			
			// The Long is converted through its string form. A null count becomes "null", which
			// throws NumberFormatException and leaves 0, and so does a count above
			// Integer.MAX_VALUE.
			totalCount = Integer.valueOf(""+count);
		}catch (Exception e) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, e);
		}
		
		return totalCount;
	}
	
	
}
