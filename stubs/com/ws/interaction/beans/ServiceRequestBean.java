/* Stand-in for the supplier web-services library's ServiceRequestBean, a request handed to ServiceResolverFactory (outside code, not in this project). */
package com.ws.interaction.beans;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;

public class ServiceRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productType;
	private String serviceName;
	private ServiceConfigModel serviceConfigModel;
	private Object requestBean;

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}

	public Object getRequestBean() {
		return requestBean;
	}

	public void setRequestBean(Object requestBean) {
		this.requestBean = requestBean;
	}
}
