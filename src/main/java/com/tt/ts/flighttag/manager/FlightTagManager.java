/*
 * Spring component that passes flight tag save, update, search, fetch, delete and count requests
 * to the injected FlightTagDao, one DAO call per method. It holds no state beyond that DAO
 * reference. Save, search and fetch log any exception and return 0 or null instead, so callers
 * must check for those values. Update logs and rethrows, and the remaining methods let DAO
 * exceptions reach the caller unlogged.
 */
package com.tt.ts.flighttag.manager;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.flighttag.dao.FlightTagDao;
import com.tt.ts.flighttag.model.FlightTagCountryMapping;
import com.tt.ts.flighttag.model.FlightTagModel;

import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class FlightTagManager {

	@Autowired
    FlightTagDao flightTagDao;
	
	/**
	 * Returns the DAO's int result, or 0 when the DAO throws, because result keeps its initial
	 * value.
	 */
	public int saveFlightTag(FlightTagModel flightTagModel) {
		int result =0;
		try {
			 result = flightTagDao.saveFlightTag(flightTagModel);
			
		} catch (Exception e) {
			TTLog.printStackTrace(17, e);
		}
		return result;
	}

	/**
	 * Failures are logged and passed on, so the caller can report that the update did not happen.
	 */
	public void updateflightTag(FlightTagModel flightTagModel) throws Exception {
		try {
			
			flightTagDao.updateflightTag(flightTagModel);
			
		} catch (Exception e) {
			TTLog.printStackTrace(17, e);
			throw e;
		}
		
	}

	/**
	 * Returns null, not an empty list, when the search fails, so callers must null-check.
	 */
	public List<FlightTagModel> searchFlightTag(FlightTagModel flightTagModel) {
		
		List<FlightTagModel> flightTagModels =null;
		try {
			flightTagModels = flightTagDao.searchFlightTag(flightTagModel);
			
		} catch (Exception e) {
			TTLog.printStackTrace(17, e);
		}
		return flightTagModels;
	}

	public List<FlightTagModel> fetchFlightTag() {
		
		ResultBean resultBean = new ResultBean();
		List<FlightTagModel>  flightTagModel =null;
		try {
			resultBean.setIserror(false);
			flightTagModel = flightTagDao.fetchFlightTag() ;
			resultBean.setResultObject(flightTagModel);
		}catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode ="TSOFLTN1000";
			// The message comes from the ApplicationResources bundle for the locale that
			// LocaleContextHolder holds for the current thread.
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(17, e);
			
		}
		return flightTagModel;
	}

	public List<FlightTagCountryMapping> fetchCountryMapData(int flightTagId) throws Exception {
		return flightTagDao.fetchCountryMapData(flightTagId);
	}

	public void deleteChildTableData(int contentId) throws Exception {
		flightTagDao.deleteChildTableData(contentId);
	}

	public void deleteAndUpdateChildFlightTag(FlightTagModel flightTagModel) throws Exception {
		flightTagDao.deleteAndUpdateChildFlightTag(flightTagModel);
		
	}

	public long getFlightTagSearchCount(FlightTagModel searchFlightTagForm) throws Exception {
		
		return flightTagDao.getTotalSearchCount(searchFlightTagForm);
	}

}
