/*
 * Declares two quotation searches, both limited to a JSON list of branch groups: one returns the
 * matching QuotationModel records and the other counts them.
 */
package com.tt.ts.mybooking.controller.quotation.dao;

import com.tt.satguruportal.quotation.model.QuotationModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface MidOfficeQuotationDao {
	public List<QuotationModel> searchQuotationList(QuotationModel quotationDetails,String branchlist) throws Exception;

	public Long getSearchQuotationResultCount(QuotationModel quotationDetails, String branchlist) throws Exception;

}
