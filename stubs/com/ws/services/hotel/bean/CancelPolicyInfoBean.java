/* Stand-in for the supplier web-services library's CancelPolicyInfoBean, one cancellation-policy step (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class CancelPolicyInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String from;
	private String amount;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
