/* Stand-in for the customer portal's hotel search result holder (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import com.tt.ws.rest.hotel.bean.HotelSearchRespDataBean;
import com.tt.ws.rest.hotel.model.HotelSatguruModel;

import java.io.Serializable;
import java.util.List;

public class ResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HotelSatguruModel> staticResultList;

	private HotelSearchRespDataBean priceRespBean;

	public List<HotelSatguruModel> getStaticResultList() {
		return staticResultList;
	}

	public void setStaticResultList(List<HotelSatguruModel> staticResultList) {
		this.staticResultList = staticResultList;
	}

	public HotelSearchRespDataBean getPriceRespBean() {
		return priceRespBean;
	}

	public void setPriceRespBean(HotelSearchRespDataBean priceRespBean) {
		this.priceRespBean = priceRespBean;
	}
}
