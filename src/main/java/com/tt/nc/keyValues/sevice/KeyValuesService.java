/*
 * Wraps key/value manager calls in ResultBean responses, turning exceptions into error codes whose
 * messages come from the ApplicationResources bundle for the current locale. Save and update stamp
 * audit fields (timestamps, user id, site id, client IP) taken from the session bean and the
 * request. An update first loads the stored record through GeoLocationManager.fetchObjectById and
 * copies only the editable fields onto it before handing it to the DAO. The count and
 * status-update methods rethrow failures as IllegalStateException instead of reporting them in a
 * ResultBean.
 */
package com.tt.nc.keyValues.sevice;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.keyValues.manager.KeyValuesManager;
import com.tt.nc.keyValues.model.AdminKeyValuesModel;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class KeyValuesService {

	private static final String APPLICATION_RESOURCES = "ApplicationResources";
	@Autowired
	KeyValuesManager keyValuesManager;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	public ResultBean getKeyValues(AdminKeyValuesModel keyValuesModel) {
		
		ResultBean resultBean = new ResultBean();
		
		List<AdminKeyValuesModel> keyValuesList = null;
		
		try {
			// After this call the keyValuesModel parameter is reused as the loop's copy variable,
			// so the caller's search model is left unchanged.
			List<AdminKeyValuesModel> result = keyValuesManager.getKeyValues(keyValuesModel);
			if (result != null && !result.isEmpty()) {
				keyValuesList = new ArrayList<>();
				// Each row is copied field by field into a fresh model; fields not listed here,
				// such as ip, stay unset in the returned list.
				for (AdminKeyValuesModel akvm : result) {
					keyValuesModel = new AdminKeyValuesModel();
					keyValuesModel.setId(akvm.getId());
					keyValuesModel.setKey(akvm.getKey());
					keyValuesModel.setValue(akvm.getValue());
					keyValuesModel.setDescription(akvm.getDescription());
					keyValuesModel.setStatus(akvm.getStatus());
					keyValuesModel.setCreationTime(akvm.getCreationTime());
					keyValuesModel.setLastModTime(akvm.getLastModTime());
					keyValuesModel.setCreatedBy(akvm.getCreatedBy());
					keyValuesModel.setLastUpdatedBy(akvm.getLastUpdatedBy());
					keyValuesModel.setSiteId(akvm.getSiteId());
					keyValuesList.add(keyValuesModel);
					// These flags are set again on every row, with the same effect as setting them
					// once after the loop.
					resultBean.setIserror(false);
					resultBean.setResultList(keyValuesList);
				}
			}else {
				String errorCode = "TSPROD1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
						LocaleContextHolder.getLocale()).getString(errorCode);
				
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
			}	
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSPROD1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES,
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, e);
		}
		return resultBean;
	}
	
	public int getKeyValuesSearchCount(AdminKeyValuesModel keyValuesModel){

		Integer totalCount = 0;

		try {
			long count = keyValuesManager.getTotalKeyValuesSearchCount(keyValuesModel);
			// The count is converted through its string form; a count above Integer.MAX_VALUE
			// makes Integer.valueOf throw NumberFormatException, which is rethrown as
			// IllegalStateException.
			totalCount = Integer.valueOf(count + "");
			
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw new IllegalStateException(e);
		}
		return totalCount;
	}
	
	public ResultBean saveKeyValues(AdminKeyValuesModel keyValuesModel, UserSessionBean userSessionBean,HttpServletRequest request) {
		ResultBean resultBean = new ResultBean();
		
		try {
			
			  String ipAddr =HotelHelperUtil.getClientIp(request);
			  
				// Audit fields are stamped only when both the model and the session are present;
				// if either is null, the model is passed on without them.
				if (keyValuesModel != null && userSessionBean != null) {

					keyValuesModel.setIp(ipAddr);
					keyValuesModel.setCreationTime(new Date());
					keyValuesModel.setLastModTime(new Date());
					keyValuesModel.setSiteId(userSessionBean.getSiteId());
					keyValuesModel.setCreatedBy(userSessionBean.getUserId());
					keyValuesModel.setLastUpdatedBy(userSessionBean.getUserId());
				}
				
			int id = keyValuesManager.saveKeyValues(keyValuesModel);
		
			// A non-positive id leaves iserror at its default; only an exception sets it to true.
			if (id > 0) {
				resultBean.setIserror(false);
			} 
		} catch (Exception exp1) {
			resultBean.setIserror(true);
			TTLog.printStackTrace(27, exp1);
		}
		return resultBean;
	}
	
    public ResultBean checkUniqueColumn(String key, String value) {
		
		ResultBean resultBean = new ResultBean();
		
		try {
			boolean status = keyValuesManager.checkUniqueColumn(key,value);
			resultBean.setIserror(false);
			// A true resultBoolean means a record with that key already exists.
			resultBean.setResultBoolean(status);
		} catch (Exception e) {
			resultBean.setIserror(true);

			String errorCode = "TSRBDN1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, errorCode, e);
		}
		
		return resultBean;
	}
    
    public ResultBean updateKeyValues(AdminKeyValuesModel keyValuesModel,UserSessionBean userSessionBean,HttpServletRequest request) {
    	
    	ResultBean resultBean = new ResultBean();
    	
       try {
			String ipAddr = HotelHelperUtil.getClientIp(request);
			// The stored record is loaded so that its status, creation time and creator are kept.
			// If no record has this id, the setters below throw, and the catch reports TSBSPC1001.
			AdminKeyValuesModel keyValuesModelOld = (AdminKeyValuesModel) geoLocationManager.fetchObjectById(keyValuesModel.getId(), AdminKeyValuesModel.class);
			  if (keyValuesModel != null) {
				  keyValuesModelOld.setKey(keyValuesModel.getKey());
				  keyValuesModelOld.setValue(keyValuesModel.getValue());
				  keyValuesModelOld.setDescription(keyValuesModel.getDescription());
				  keyValuesModelOld.setLastModTime(new Date());
				  keyValuesModelOld.setLastUpdatedBy(userSessionBean.getUserId());
				  keyValuesModelOld.setIp(ipAddr);
				  keyValuesModelOld.setSiteId(userSessionBean.getSiteId());
			  }
			  
			  keyValuesManager.updateKeyValues(keyValuesModelOld);
			  resultBean.setIserror(false);
		} catch (Exception e) {
				resultBean.setIserror(true);

				String errorCode = "TSBSPC1001";
				String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(18, errorCode, e);
		   }
		
		return resultBean;
	}
    
    /**
     * Persists the bean exactly as passed, so the caller must supply every column, including
     * status and creation data; only lastModTime and lastUpdatedBy are refreshed. A null bean is
     * ignored.
     */
    public void updateKeyValuesStatus(AdminKeyValuesModel bean,UserSessionBean userSessionBean) {
		
		try {
			if (bean != null) {
				bean.setLastModTime(new Date());
				bean.setLastUpdatedBy(userSessionBean.getUserId());
				
				keyValuesManager.updateKeyValues(bean);
			}
		} catch (Exception e) {
			TTLog.printStackTrace(27, e);
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * A missing record and a failed lookup both report TSBSPC1002, but only the failure sets
	 * iserror to true.
	 */
	public ResultBean fetchKeyValuesId(int keyValuesId) {

		ResultBean resultBean = new ResultBean();
		try {
			AdminKeyValuesModel keyValuesModel = (AdminKeyValuesModel) geoLocationManager.fetchObjectById(keyValuesId,AdminKeyValuesModel.class);
			if (keyValuesModel != null) {
				resultBean.setIserror(false);
				resultBean.setResultObject(keyValuesModel);
			}else {
				String errorCode = "TSBSPC1002";
				String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
						.getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				
			}
		} catch (Exception exception) {
			resultBean.setIserror(true);
			String errorCode = "TSBSPC1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(27, exception);
		}
		
		return resultBean;
	}

	
}
