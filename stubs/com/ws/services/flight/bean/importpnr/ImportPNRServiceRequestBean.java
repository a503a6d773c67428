/* Stand-in for the supplier web-services library's ImportPNRServiceRequestBean, an import-PNR request (outside code, not in this project). */
package com.ws.services.flight.bean.importpnr;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class ImportPNRServiceRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String spPNR;
	private String serviceProvider;
	private String segmentOrigin;
	private String segmentDestination;
	private String tripType;
	private String currency;
	private String fbBookingRefId;
	private ServiceConfigModel serviceConfigModel;

	public String getSpPNR() {
		return spPNR;
	}

	public void setSpPNR(String spPNR) {
		this.spPNR = spPNR;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getSegmentOrigin() {
		return segmentOrigin;
	}

	public void setSegmentOrigin(String segmentOrigin) {
		this.segmentOrigin = segmentOrigin;
	}

	public String getSegmentDestination() {
		return segmentDestination;
	}

	public void setSegmentDestination(String segmentDestination) {
		this.segmentDestination = segmentDestination;
	}

	public String getTripType() {
		return tripType;
	}

	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getFbBookingRefId() {
		return fbBookingRefId;
	}

	public void setFbBookingRefId(String fbBookingRefId) {
		this.fbBookingRefId = fbBookingRefId;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
