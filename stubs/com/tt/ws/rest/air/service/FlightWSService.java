/* Stand-in for the supplier REST module's FlightWSService, the flight supplier (outside code, not in this project). */
package com.tt.ws.rest.air.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.ws.client.StandInClient;
import com.ws.services.flight.bean.booking.FlightCancelRequestBean;
import com.ws.services.flight.bean.booking.FlightCancelResponseBean;

import org.springframework.stereotype.Service;

@Service
public class FlightWSService {

	/** Voids the tickets of the request at the supplier; the answer is the result object, or the bean is an error. */
	public ResultBean flightCancelTicket(FlightCancelRequestBean requestBean) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultObject(StandInClient.postJson("supplier.ws.url", "/flight/cancelTicket", requestBean,
					FlightCancelResponseBean.class));
		} catch (Exception e) {
			TTLog.printStackTrace(107, e);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}
}
