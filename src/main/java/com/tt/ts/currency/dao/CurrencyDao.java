/*
 * Declares the persistence operations for currency records and their country links, which
 * CurrencyManager calls and CurrencyDaoImpl carries out through Hibernate: saving, filtered and
 * paged searching with a matching count, uniqueness checks and updates that can also replace child
 * rows.
 */
package com.tt.ts.currency.dao;

import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.model.CurrencyCountryMapping;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface CurrencyDao {

	public int saveCurrency(CurrencyBean currencyBean)throws Exception;

	public List<CurrencyBean> searchCurrency(CurrencyBean currencyBean) throws Exception;

	public List<CurrencyBean> fetchCurrency() throws Exception;

	public void updateCurrency(CurrencyBean currencyBean)throws Exception;

	public List<CurrencyCountryMapping> fetchCurrencyCountry(int currencyId) throws Exception;

	/**
	 * Returns true when a currency already holds fieldVal in the column that fieldName selects.
	 */
	public boolean checkUniqueColumn(String fieldName, String fieldVal)throws Exception;

	public boolean checkBothUniqueColumn(String currencyCode, String currencyName)throws Exception;

	public void updateCurrencywithChildTable(CurrencyBean currencyBean)throws Exception;

	public long getTotalCurrencyCount(CurrencyBean currencyBeanDummy)throws Exception;
	

}
