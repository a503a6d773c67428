/*
 * Wraps MidOfficeQuotationManager so that callers never receive its exceptions. The count method
 * narrows the Long total to int and falls back to 0. The list method fills in each quotation's
 * type description from an enum lookup and reports failure through the ResultBean error flag
 * instead of throwing. Both methods log failures through TTLog.
 */
package com.tt.ts.mybooking.controller.quotation.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.manager.GroupManager;
import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.quotation.manager.QuotationManager;
import com.tt.satguruportal.quotation.model.QuotationModel;
import com.tt.satguruportal.util.common.HelperUtil;
import com.tt.ts.common.enums.service.EnumService;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.mybooking.controller.quotation.manager.MidOfficeQuotationManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class MidOfficeQuotationService {

	@Autowired
	MidOfficeQuotationManager midOfficeQuotationManager;
	
	@Autowired
	QuotationManager quotationManager;
	
	@Autowired
	GroupManager groupManager;

	@Autowired
	EnumService enumService;
	
	@Autowired
	MessageSource messageSource;
	
	@Autowired
	private GeoLocationManager geoLocationManager;
	
	private static final String SATGURU_REST="satgururestIP";
	private static final String HTTP="http://";
	private static final String PAX_ACTION_URL="/satgururest/pax/paxAction";
	private static final String PAX_VALDATE_URL="/satgururest/pax/paxValidation";
	private static final String PAX_UPDATE_ACTION_URL="/satgururest/pax/paxUpdateAction";
	private static final String PAX_SEARCH_RESULT_URL="/satgururest/pax/paxSearchResult";
	
	

	
	public int getQuotationSearchResultCount(QuotationModel quotationModel, String branchlist) {
		Integer totalCount = 0;
		try {
			Long count = midOfficeQuotationManager.getQuotationSearchResultCount(quotationModel,branchlist);
			// The Long is turned into text and parsed back, so 42L gives 42. A null count (text
			// "null") or one outside int range, such as 3000000000L, throws NumberFormatException;
			// the catch logs it and the result stays 0.
			totalCount = Integer.valueOf(count + "");
			
		}catch (Exception e) {
			String errorCode = "TSAIRL1006";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return totalCount;
	}
	
	
	public ResultBean searchQuotationList(QuotationModel quotationModel, String branchlist) {
		
		ResultBean resultBean = new ResultBean();
		
		try {
			
			List<QuotationModel> quotationList = midOfficeQuotationManager.searchQuotationList(quotationModel,branchlist);
			
			if (quotationList != null && !quotationList.isEmpty()) {
				for (QuotationModel qm : quotationList) {
					
					// Element 1 of the looked-up array is used as the description. A null or empty
					// array leaves it blank, while a one-element array throws and sends control to
					// the catch, so no row of the search is returned.
					String[] quotationTypeCodeDesc = new HelperUtil().fetchProductTypeDescEnum(enumService, qm.getQuotationType());
					String quotationTypeDesc = "";
					if (quotationTypeCodeDesc != null && quotationTypeCodeDesc.length > 0) {
						quotationTypeDesc = quotationTypeCodeDesc[1];
					}
					qm.setQuotationTypeDesc(quotationTypeDesc);
				}
			}
			
			// A null list from the manager is stored as is and still counts as success, so callers
			// must allow for a null result list.
			resultBean.setResultList(quotationList);
			resultBean.setIserror(false);
			
		} catch (Exception e) {
			// The result list is never set on this path, so callers should check the error flag
			// before reading rows.
			resultBean.setIserror(true);
			TTLog.error(11, e);
		}
		
		return resultBean;
	}
}
