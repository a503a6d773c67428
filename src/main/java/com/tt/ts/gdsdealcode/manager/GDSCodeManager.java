/*
 * Spring component that passes each deal code request unchanged to the injected GDSDealCodeDao and
 * returns its result, adding no checks or transaction handling of its own. Callers wanting a page
 * and its total call searchDealCodeList and getSearchCount with the same model, since both build
 * the same filters.
 */
package com.tt.ts.gdsdealcode.manager;

import com.tt.ts.gdsdealcode.dao.GDSDealCodeDao;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GDSCodeManager {

	@Autowired
	private GDSDealCodeDao gdsDealCodeDao;

	public int saveDealCode(final GDSDealCodeModel dealCodeModel) throws Exception {
		return gdsDealCodeDao.saveDealCode(dealCodeModel);
	}

	public List<GDSDealCodeModel> searchDealCodeList(GDSDealCodeModel dealCodeModel) throws Exception {
		return gdsDealCodeDao.searchDealCodes(dealCodeModel);
	}

	/**
	 * Routes to the update that, for action Update, deletes child rows first.
	 */
	public void updateDealCodeMaster(GDSDealCodeModel gdsDealCodeModel) throws Exception {
		gdsDealCodeDao.updateGDSDealCode(gdsDealCodeModel);
	}

	public Long getSearchCount(GDSDealCodeModel modelObj) throws Exception {
		return gdsDealCodeDao.getTotalResultCount(modelObj);
	}

	public Object fetchObjectById(int countryId, Class<?> entityClass) throws Exception {
		return gdsDealCodeDao.fetchObjectById(countryId, entityClass);

	}

	public void updateDealCode(GDSDealCodeModel dealCodeModel) throws Exception {
		gdsDealCodeDao.updateDealCode(dealCodeModel);
	}

	public void updateDealCodeBean(GDSDealCodeModel dealCodeModel) throws Exception {
		gdsDealCodeDao.updateDealCodeBean(dealCodeModel);
	}

}
