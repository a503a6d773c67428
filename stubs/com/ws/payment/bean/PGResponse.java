/* Stand-in for the supplier web-services library's PGResponse, one gateway call of a payment (outside code, not in this project). */
package com.ws.payment.bean;

import java.io.Serializable;
import java.util.Date;

public class PGResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int hitCount;
	private String requestName;
	private String response;
	private Date responseDateTime;

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	public String getRequestName() {
		return requestName;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public Date getResponseDateTime() {
		return responseDateTime;
	}

	public void setResponseDateTime(Date responseDateTime) {
		this.responseDateTime = responseDateTime;
	}
}
