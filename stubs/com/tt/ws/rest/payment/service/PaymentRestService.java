/* Stand-in for the supplier REST module's PaymentRestService, the payment gateway (outside code, not in this project). */
package com.tt.ws.rest.payment.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.ws.client.StandInClient;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;

import org.springframework.stereotype.Service;

@Service
public class PaymentRestService {

	/** Asks the gateway to refund the request's amount; the gateway's answer is the result object. */
	public ResultBean processDoRefund(PaymentRequest paymentRequest) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultObject(
					StandInClient.postJson("payment.ws.url", "/refund", paymentRequest, PaymentResponse.class));
		} catch (Exception e) {
			TTLog.printStackTrace(33, e);
			// An unreachable gateway counts as a failed refund.
			PaymentResponse failed = new PaymentResponse();
			failed.setTransactionStatus("FAILED");
			failed.setResultExplanation(String.valueOf(e.getMessage()));
			resultBean.setResultObject(failed);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}
}
