/* Stand-in for the customer portal's hotel results request (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import com.tt.satguruportal.agent.model.AgencyMarkup;
import com.tt.ws.rest.hotel.bean.HotelSearchReqDataBean;

import java.io.Serializable;

public class HotelResultsRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private com.ws.services.hotel.bean.HotelSearchRequestBean searchPriceRequestBean;

	private HotelSearchReqDataBean searchStaticReqBean;

	private AgencyMarkup agencyMarkup;

	private String suppPriceResultCacheKey;

	public com.ws.services.hotel.bean.HotelSearchRequestBean getSearchPriceRequestBean() {
		return searchPriceRequestBean;
	}

	public void setSearchPriceRequestBean(com.ws.services.hotel.bean.HotelSearchRequestBean searchPriceRequestBean) {
		this.searchPriceRequestBean = searchPriceRequestBean;
	}

	public HotelSearchReqDataBean getSearchStaticReqBean() {
		return searchStaticReqBean;
	}

	public void setSearchStaticReqBean(HotelSearchReqDataBean searchStaticReqBean) {
		this.searchStaticReqBean = searchStaticReqBean;
	}

	public void setAgencyMarkup(AgencyMarkup agencyMarkup) {
		this.agencyMarkup = agencyMarkup;
	}

	public void setSuppPriceResultCacheKey(String suppPriceResultCacheKey) {
		this.suppPriceResultCacheKey = suppPriceResultCacheKey;
	}
}
