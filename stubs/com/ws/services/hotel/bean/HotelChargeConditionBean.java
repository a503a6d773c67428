/* Stand-in for the supplier web-services library's HotelChargeConditionBean, one cancellation charge (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class HotelChargeConditionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String charge;

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}
}
