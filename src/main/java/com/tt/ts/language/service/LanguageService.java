/*
 * Exposes language save, search, list and update as calls that do not throw their exceptions: each
 * runs the manager calls in a try block and returns a ResultBean with iserror false and any
 * results, or, on an exception, iserror true, a per-operation error code, that code's message from
 * the ApplicationResources bundle for the current locale, and a logged stack trace. Saving and
 * updating also link the language to the single country named by its countryId.
 */
package com.tt.ts.language.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.language.manager.LanguageManager;
import com.tt.ts.language.model.LanguageCountryCompoundId;
import com.tt.ts.language.model.LanguageCountryMapping;
import com.tt.ts.language.model.LanguageModal;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

@Service
public class LanguageService {

	/**
	 * Base name of the resource bundle that holds the TSLANG error messages.
	 */
	private static final String APPLICATION_RESOURCES = "ApplicationResources";

	@Autowired
	private LanguageManager languageManager;

	@Autowired
	GeoLocationManager geoLocationManager;

	
	/**
	 * @Description:To save the language details
	 * @param: LanguageModal
	 * @return:ResultBean
	 */
	public ResultBean saveLanguage(LanguageModal languageModal) {
		ResultBean resultBean = new ResultBean();
		try {
			// The id returned by the save is what links the new language to its country in the
			// next call; an exception from either call yields TSLANG1001.
			int result = languageManager.saveLanguage(languageModal);
			languageManager.mapLanguageCountry(result,languageModal.getCountryId());
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSLANG1001";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
	

	/**
	 * @Description: To search the language details
	 * @param: searchParam
	 * @return:ResultBean
	 */
	public ResultBean searchLanguage(String searchParam) {
		ResultBean resultBean = new ResultBean();
		try {
			
			// The flag is set before the call and switched to true in the catch block, so it stays
			// false only if the search completes.
			resultBean.setIserror(false);
			List<LanguageModal> searchCurrency = languageManager.searchLanguage(searchParam);
			resultBean.setResultList(searchCurrency);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSLANG1002";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}

	/**
	 * @Description: To fetch the language details
	 * @return:ResultBean
	 */
	public ResultBean fetchLanguage() {
		ResultBean resultBean = new ResultBean();
		List<LanguageModal> fetchLanguageModals = null;
		try {
			resultBean.setIserror(false);
			fetchLanguageModals = languageManager.fetchLanguage();
			resultBean.setResultList(fetchLanguageModals);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSLANG1003";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	   }

	/**
	 * @Description: To updated the language details
	 * @param: languageModal
	 * @return:ResultBean
	 */
	public ResultBean updateLanguage(LanguageModal languageModal) {
		ResultBean resultBean = new ResultBean();
		try {
			
			resultBean.setIserror(false);
			// Clearing the current links and setting a fresh one-element list means the object
			// passed to the DAO is linked to exactly one country, the one named by countryId.
			languageModal.getLanguageCountryMapping().clear();
			LanguageCountryCompoundId compoundId = new LanguageCountryCompoundId();
			compoundId.setLanguageModal(languageModal);
			// The country is loaded as an entity through GeoLocationManager and cast to
			// CountryBean so the key refers to it.
			compoundId.setCountryBean((CountryBean) geoLocationManager.fetchObjectById(languageModal.getCountryId(), CountryBean.class));
			LanguageCountryMapping languageCountryMapping = new LanguageCountryMapping();
			languageCountryMapping.setLangPk(compoundId);
			List<LanguageCountryMapping> set=new ArrayList<>();
			set.add(languageCountryMapping);
			languageModal.setLanguageCountryMapping(set);
			// The DAO deletes the stored link rows for this language before updating it.
			languageManager.updateLanguage(languageModal);	
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSLANG1004";
			String errorMessage = ResourceBundle.getBundle(APPLICATION_RESOURCES, LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(12, e);
		}
		return resultBean;
	}
}
