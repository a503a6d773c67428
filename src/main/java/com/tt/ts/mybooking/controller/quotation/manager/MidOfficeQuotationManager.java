/*
 * Passes quotation searches straight to MidOfficeQuotationDao with the filter model and branch
 * list unchanged; one call returns the match count, the other the matching rows, and any exception
 * propagates to the caller.
 */
package com.tt.ts.mybooking.controller.quotation.manager;

import com.tt.satguruportal.quotation.model.QuotationModel;
import com.tt.ts.mybooking.controller.quotation.dao.MidOfficeQuotationDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MidOfficeQuotationManager {

	@Autowired
	private MidOfficeQuotationDao quotationDao;
	
	
	/**
	 * Returns the DAO's Long as is; MidOfficeQuotationService narrows it to int and turns failures
	 * into 0.
	 */
	public Long getQuotationSearchResultCount(QuotationModel quotationModel, String branchlist) throws Exception {
			return  quotationDao.getSearchQuotationResultCount(quotationModel,branchlist);
	}
	
	
	public List<QuotationModel> searchQuotationList(QuotationModel quotationmodel,
			String branchlist) throws Exception  {
		
		return quotationDao.searchQuotationList(quotationmodel,branchlist);
	}
}
