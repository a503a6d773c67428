/*
 * Stand-in for the customer portal's booking service (outside code, not in this project). It
 * sends a booking's invoice to the FACTS accounting API (fact.ws.* settings, method setInvoice)
 * and stores the invoice number on the booking's TT_TS_AGENT_ORDER_PRODUCT_REF row.
 */
package com.tt.satguruportal.mybooking.service;

import com.tt.nc.core.config.ApplicationContextProvider;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.util.common.TTPortalLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service("portalMyBookingService")
public class MyBookingService {

	/** Log file of the FACTS calls. */
	private static final int LOG_NO = 29;

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** Invoices the flight booking; resultBoolean tells whether FACTS accepted it. */
	public ResultBean fetchFlightFactInvoice(String orderId, String bookingRefNo, HttpServletRequest request) {
		return pushInvoice(orderId, bookingRefNo, "FLIGHT",
				"SELECT TOTAL_AMOUNT, CURRENCY, AGENCY_ID FROM TT_TS_FLIGHT_BOOK WHERE ORDER_ID = ? AND FB_BOOKING_REF_NO = ?", true);
	}

	/** Invoices the hotel booking for the total of its order; resultBoolean tells whether FACTS accepted it. */
	public ResultBean fetchHotelFactInvoice(String orderId, String bookingRefNo) {
		return pushInvoice(orderId, bookingRefNo, "HOTEL",
				"SELECT ORDER_TOTAL, ORDER_CURRENCY, AGENCY_ID FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", false);
	}

	/** Invoices the insurance booking; resultBoolean tells whether FACTS accepted it. */
	public ResultBean fetchInsuranceFactInvoice(String orderId, String bookingRefNo) {
		return pushInvoice(orderId, bookingRefNo, "INSURANCE",
				"SELECT TOTAL_AMOUNT, CURRENCY_ID, AGENCY_ID FROM TT_TS_INSURANCE_BOOKING WHERE ORDER_ID = ? AND IN_BOOKING_REF_NO = ?", true);
	}

	private ResultBean pushInvoice(String orderId, String bookingRefNo, String product, String amountQuery, boolean byBookingRef) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResultBoolean(false);
		try {
			List<Object> parameters = new ArrayList<Object>();
			parameters.add(orderId);
			if (byBookingRef) {
				parameters.add(bookingRefNo);
			}
			List<?> amounts = dao.fetchWithSQL(amountQuery, parameters);
			List<Object> refParameters = new ArrayList<Object>();
			refParameters.add(orderId);
			refParameters.add(bookingRefNo);
			List<?> refs = dao.fetchWithSQL("SELECT r.POS_OBJECT_ID, r.PRODUCT_TYPE, o.AGENCY_ID FROM TT_TS_AGENT_ORDER_PRODUCT_REF r"
					+ " JOIN TT_TS_AGENT_ORDER o ON r.ID = o.ID WHERE o.ORDER_ID = ? AND r.BOOKING_REF_NO = ?", refParameters);
			if (amounts == null || amounts.isEmpty() || refs == null || refs.isEmpty()) {
				resultBean.setIserror(true);
				return resultBean;
			}
			Object[] amount = (Object[]) amounts.get(0);
			Object[] ref = (Object[]) refs.get(0);
			String agencyId = amount[2] != null ? amount[2].toString() : (ref[2] != null ? ref[2].toString() : null);
			List<Object> orgParameters = new ArrayList<Object>();
			orgParameters.add(agencyId);
			List<?> accounts = dao.fetchWithSQL("SELECT FACT_OBJECT_ID FROM TT_ORGANIZATION WHERE ORGANIZATION_ID = ?", orgParameters);

			JSONObject fields = new JSONObject();
			fields.put("DMLFlag", "I");
			fields.put("pos_object_id", ref[0] != null ? ref[0].toString() : "");
			fields.put("product_type", ref[1] != null ? ref[1].toString() : "");
			fields.put("product", product);
			fields.put("order_id", orderId);
			fields.put("booking_ref_no", bookingRefNo);
			fields.put("account_id", accounts != null && !accounts.isEmpty() && accounts.get(0) != null ? accounts.get(0).toString() : "");
			fields.put("amount", amount[0] != null ? amount[0].toString() : "0");
			fields.put("currency", amount[1] != null ? amount[1].toString() : "");
			JSONObject master = new JSONObject().put("ServiceType", "INVOICE").put("MASTER_FIELDS", fields);
			JSONObject request = new JSONObject().put("DataSet",
					new JSONObject().put("TransactionId", orderId + "-" + bookingRefNo).put("MASTER", new JSONArray().put(master)));

			JSONObject response = new JSONObject(postToFacts("setInvoice", request.toString())).getJSONObject("Response");
			resultBean.setResultString(response.toString());
			if ("200".equals(response.optString("ResponseCode"))) {
				List<Object> update = new ArrayList<Object>();
				update.add(response.optString("FactsId"));
				update.add(response.optString("InvoiceLink", null));
				update.add(orderId);
				update.add(bookingRefNo);
				dao.executeSQLQuery("UPDATE TT_TS_AGENT_ORDER_PRODUCT_REF r JOIN TT_TS_AGENT_ORDER o ON r.ID = o.ID"
						+ " SET r.FACT_INVOICE_NO = ?, r.FACT_INVOICE_LINK = ?, r.FACT_WS_COMM_FLAG = 1 WHERE o.ORDER_ID = ? AND r.BOOKING_REF_NO = ?",
						update);
				resultBean.setResultBoolean(true);
			}
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTPortalLog.printStackTrace(LOG_NO, e);
		}
		return resultBean;
	}

	/** Posts the request to the FACTS API; the method goes in the X-FactsAPI-Session-Method header. */
	private static String postToFacts(String method, String requestJson) throws Exception {
		MessageSource messageSource = (MessageSource) ApplicationContextProvider.getApplicationContext().getBean("messageSource");
		HttpURLConnection connection = (HttpURLConnection) new URL(messageSource.getMessage("fact.ws.end.point.url", null, null, null))
				.openConnection();
		connection.setRequestMethod("POST");
		connection.addRequestProperty("Content-type", "application/json; charset=utf-8");
		connection.addRequestProperty("X-FactsAPI-Session-Username", messageSource.getMessage("fact.ws.user.name", null, null, null));
		connection.addRequestProperty("X-FactsAPI-Session-Password", messageSource.getMessage("fact.ws.password", null, null, null));
		connection.addRequestProperty("X-FactsAPI-Session-Method", method);
		connection.setConnectTimeout(20000);
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(requestJson.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getResponseCode() >= 300 ? connection.getErrorStream() : connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		TTPortalLog.info(LOG_NO, "[FACTS][" + method + "] request=" + requestJson + " response=" + body.toString("UTF-8"));
		return body.toString("UTF-8");
	}
}
