/* Stand-in for the supplier web-services library's ServiceResolverFactory, which sends a request to the supplier named in its configuration (outside code, not in this project). */
package com.ws.interaction.factory;

import com.tt.nc.common.util.TTLog;
import com.ws.client.StandInClient;
import com.ws.interaction.beans.ServiceRequestBean;
import com.ws.interaction.beans.ServiceResponseBean;
import com.ws.services.hotel.bean.HotelCityResponseBean;
import com.ws.services.hotel.bean.HotelCountryResponseBean;
import com.ws.services.util.ProductEnum;

public class ServiceResolverFactory {

	private final ServiceRequestBean serviceRequestBean;

	public ServiceResolverFactory(ServiceRequestBean serviceRequestBean) {
		this.serviceRequestBean = serviceRequestBean;
	}

	/** Sends the request to the first configured supplier; the answer bean is null when the call fails. */
	public ServiceResponseBean getServiceResponse() {
		ServiceResponseBean responseBean = new ServiceResponseBean();
		String serviceName = serviceRequestBean.getServiceName();
		Class<?> type = ProductEnum.Hotel.hotelcountry.toString().equals(serviceName) ? HotelCountryResponseBean.class
				: HotelCityResponseBean.class;
		try {
			String supplier = serviceRequestBean.getServiceConfigModel().getSupplier().get(0).getSupplierName();
			responseBean.setResponseBean(StandInClient.postJson("supplier.ws.url",
					"/hotel/" + supplier + "/" + serviceName, serviceRequestBean, type));
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
		}
		return responseBean;
	}
}
