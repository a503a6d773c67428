/*
 * Hands every currency request from the layers above to the injected CurrencyDao without changing
 * arguments or results. It adds no logic of its own, so filtering, paging, uniqueness rules and
 * transaction handling all live in the DAO.
 */
package com.tt.ts.currency.manager;

import com.tt.ts.currency.dao.CurrencyDao;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.model.CurrencyCountryMapping;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CurrencyManager {
	
	/**
	 * Spring injects the CurrencyDao implementation, which is CurrencyDaoImpl here.
	 */
	@Autowired
	private CurrencyDao currencyDao;

	public int saveCurrency(CurrencyBean currencyBean) throws Exception {
		int result=0;
		result = currencyDao.saveCurrency(currencyBean);
		return result;
	}

	public List<CurrencyBean> fetchCurrency() throws Exception {
		List<CurrencyBean> fetchCurrency=null;
		fetchCurrency = currencyDao.fetchCurrency();
		return fetchCurrency;
	}

	public List<CurrencyBean> searchCurrency(CurrencyBean currencyBean) throws Exception {
		List<CurrencyBean> searchCurrency=null;
		searchCurrency = currencyDao.searchCurrency(currencyBean);
		return searchCurrency;
	}

	public void updateCurrency(CurrencyBean currencyBean) throws Exception{
		currencyDao.updateCurrency(currencyBean);
		
	}

	public List<CurrencyCountryMapping> fetchCurrencyCountry(int currencyId) throws Exception{
		return currencyDao.fetchCurrencyCountry(currencyId);
	}

	public boolean checkUniqueColumn(String fieldName, String fieldVal) throws Exception{
		return currencyDao.checkUniqueColumn(fieldName,fieldVal);
	}

	public boolean checkBothUniqueColumn(String currencyCode, String currencyName)throws Exception {
		return currencyDao.checkBothUniqueColumn(currencyCode,currencyName);
	}

	/**
	 * When the bean's action is "Update", the DAO deletes the currency's country mappings and
	 * updates the currency in a single transaction.
	 */
	public void updateCurrencywithChildTable(CurrencyBean currencyBean) throws Exception{
		currencyDao.updateCurrencywithChildTable(currencyBean);
	}

	/**
	 * Pass the same filter bean used for the paged searchCurrency call so that the count and the
	 * page agree.
	 */
	public long getTotalCurrencySearchCount(CurrencyBean currencyBeanDummy)throws Exception {
		return currencyDao.getTotalCurrencyCount(currencyBeanDummy);
	}
	
	
}
