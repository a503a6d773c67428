/* Stand-in for the REST services module's CorporateService (outside code, not in this project). It works on the same database. */
package com.tt.ts.rest.corporate.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rest.corporate.model.CorporateModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CorporateService {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	public ResultBean saveUpdateCorporate(CorporateModel corporateModel) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultObject(dao.saveorupdate(corporateModel));
		} catch (Exception e) {
			TTLog.printStackTrace(29, e);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}

	/** resultString is the id of the currency with that code, or null when there is none. */
	public ResultBean getCurrencyId(String currencyCode) {
		ResultBean resultBean = new ResultBean();
		try {
			List<?> ids = dao.fetchWithHQL("select cb.currencyId from CurrencyBean cb where cb.currencyCode = ?",
					Arrays.asList((Object) currencyCode));
			resultBean.setResultString(ids.isEmpty() ? null : String.valueOf(ids.get(0)));
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * resultString is the latest active rate of exchange from one currency id to the other, as
	 * uploaded by FACTS; "1" for the same currency, null when no rate is known.
	 */
	public ResultBean getCurrencyRate(String fromCurrencyId, String toCurrencyId) {
		ResultBean resultBean = new ResultBean();
		try {
			if (fromCurrencyId != null && fromCurrencyId.equals(toCurrencyId)) {
				resultBean.setResultString("1");
				return resultBean;
			}
			List<?> rates = dao.fetchWithHQL(
					"select r.roeRate from CurrencyRateXchange r where r.fromCurrId = ? and r.toCurrId = ? and r.status = 1 order by r.roeDate desc",
					Arrays.asList((Object) Integer.valueOf(fromCurrencyId), Integer.valueOf(toCurrencyId)));
			resultBean.setResultString(rates.isEmpty() ? null : String.valueOf(rates.get(0)));
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}
}
