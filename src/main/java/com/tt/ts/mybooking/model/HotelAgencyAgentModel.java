package com.tt.ts.mybooking.model;

import java.io.Serializable;

/**
 * An agency (group id and code) and one of its users, read by native SQL for the hotel cache job.
 */
public class HotelAgencyAgentModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyId;

	private String agencyCode;

	private String userId;

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
