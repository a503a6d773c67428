/* Stand-in for the supplier web-services library's FlightSearchRequestBean, a flight search request (outside code, not in this project). */
package com.ws.services.flight.bean.flightsearch;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class FlightSearchRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyCurrency;
	private ServiceConfigModel serviceConfigModel;

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
