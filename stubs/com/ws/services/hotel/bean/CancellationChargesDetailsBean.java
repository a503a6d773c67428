/* Stand-in for the supplier web-services library's CancellationChargesDetailsBean, one cancellation-charge rule (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;

public class CancellationChargesDetailsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lastCancellationDate;
	private String timeAfter;
	private String fullCancellationPolicy;

	public String getLastCancellationDate() {
		return lastCancellationDate;
	}

	public void setLastCancellationDate(String lastCancellationDate) {
		this.lastCancellationDate = lastCancellationDate;
	}

	public String getTimeAfter() {
		return timeAfter;
	}

	public void setTimeAfter(String timeAfter) {
		this.timeAfter = timeAfter;
	}

	public String getFullCancellationPolicy() {
		return fullCancellationPolicy;
	}

	public void setFullCancellationPolicy(String fullCancellationPolicy) {
		this.fullCancellationPolicy = fullCancellationPolicy;
	}
}
