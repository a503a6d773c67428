/* Stand-in for the supplier web-services library's HotelChargeConditionResponseBean, a hotel charge-condition answer (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelChargeConditionResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fromDate;
	private String toDate;
	private String fromDay;
	private String toDay;
	private String chargeAmount;
	private List<HotelChargeConditionResponseBean> hotelChargeConditionBeanList;

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getFromDay() {
		return fromDay;
	}

	public void setFromDay(String fromDay) {
		this.fromDay = fromDay;
	}

	public String getToDay() {
		return toDay;
	}

	public void setToDay(String toDay) {
		this.toDay = toDay;
	}

	public String getChargeAmount() {
		return chargeAmount;
	}

	public void setChargeAmount(String chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public List<HotelChargeConditionResponseBean> getHotelChargeConditionBeanList() {
		return hotelChargeConditionBeanList;
	}

	public void setHotelChargeConditionBeanList(List<HotelChargeConditionResponseBean> hotelChargeConditionBeanList) {
		this.hotelChargeConditionBeanList = hotelChargeConditionBeanList;
	}
}
