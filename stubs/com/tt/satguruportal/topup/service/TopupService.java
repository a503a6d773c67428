/*
 * Stand-in for the customer portal's top-up service (outside code, not in this project). It sends
 * a top-up receipt to the FACTS accounting API (fact.ws.* settings, method setReceipt), records the
 * outcome in TT_TS_TOPUP.FACT_WS_COMM_FLAG (1 sent, 3 failed) and keeps the agency's mail in
 * TT_TS_EMAIL_NOTIFICATION, which this project's mail job sends.
 */
package com.tt.satguruportal.topup.service;

import com.tt.nc.core.config.ApplicationContextProvider;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.common.modal.ResultBean;
import com.tt.satguruportal.insurance.model.EmailNotificationEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.topup.model.TopupRequestBean;
import com.tt.satguruportal.util.common.TTPortalLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service("portalTopupService")
public class TopupService {

	/** Log file of the FACTS calls. */
	private static final int LOG_NO = 29;
	/** Operation type of the top-up mails. */
	private static final int TOPUP_MAIL = 22;

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	/** Sends the receipt of the top-up; resultString holds the FACTS answer and resultString2 the request sent. */
	public ResultBean processFactTopUp(TopupRequestBean topupRequestBean, UserSessionBean userSessionBean) {
		ResultBean resultBean = new ResultBean();
		try {
			JSONObject fields = new JSONObject();
			fields.put("DMLFlag", "I");
			fields.put("pos_object_id", String.valueOf(topupRequestBean.getTopupId()));
			fields.put("booking_ref_no", topupRequestBean.getBookingRef());
			fields.put("receipt_number", topupRequestBean.getRecieptNumber());
			fields.put("account_id", topupRequestBean.getAgencyId());
			fields.put("agent_id", topupRequestBean.getAgentId());
			fields.put("branch_id", topupRequestBean.getBranchId());
			fields.put("amount", String.valueOf(topupRequestBean.getAmount()));
			fields.put("transaction_ref", topupRequestBean.getTransactionRef());
			fields.put("fop_customer", topupRequestBean.getFopCustomer());
			fields.put("remarks", topupRequestBean.getRemarks());
			fields.put("created_by", userSessionBean != null ? userSessionBean.getUserId() : null);
			JSONObject master = new JSONObject().put("ServiceType", "RECEIPT").put("MASTER_FIELDS", fields);
			String request = new JSONObject().put("DataSet", new JSONObject().put("TransactionId", topupRequestBean.getBookingRef())
					.put("MASTER", new JSONArray().put(master))).toString();
			resultBean.setResultString2(request);
			resultBean.setResultString(postToFacts("setReceipt", request));
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTPortalLog.printStackTrace(LOG_NO, e);
		}
		return resultBean;
	}

	/** Marks the top-up sent when FACTS answered 200, failed otherwise; iserror is set unless it was sent. */
	public ResultBean updateTopupStatusBookingDB(TopupRequestBean topupRequestBean, String responseJson, String requestJson) {
		ResultBean resultBean = new ResultBean();
		boolean sent = false;
		try {
			sent = responseJson != null
					&& "200".equals(new JSONObject(responseJson).getJSONObject("Response").optString("ResponseCode"));
		} catch (Exception e) {
			TTPortalLog.printStackTrace(LOG_NO, e);
		}
		try {
			List<Object> parameters = new ArrayList<Object>();
			parameters.add(sent ? 1 : 3);
			parameters.add(topupRequestBean.getTopupId());
			dao.executeSQLQuery("UPDATE TT_TS_TOPUP SET FACT_WS_COMM_FLAG = ? WHERE ID = ?", parameters);
			resultBean.setIserror(!sent);
		} catch (Exception e) {
			resultBean.setIserror(true);
			TTPortalLog.printStackTrace(LOG_NO, e);
		}
		return resultBean;
	}

	/** Keeps a mail for the agency of the top-up telling its status. */
	public void sendTopupCreationEmail(HttpServletRequest request, TopupRequestBean topupRequestBean, String status) {
		try {
			List<Object> parameters = new ArrayList<Object>();
			parameters.add(topupRequestBean.getTopupId());
			List<?> contacts = dao.fetchWithSQL("SELECT c.EMAIL, t.AGENCY_ID, t.CURRENCY_CODE FROM TT_TS_TOPUP t"
					+ " JOIN TT_ORG_CONTACT c ON c.ORGANIZATION_ID = t.AGENCY_ID WHERE t.ID = ? ORDER BY c.SEQUENCE", parameters);
			if (contacts == null || contacts.isEmpty()) {
				return;
			}
			Object[] contact = (Object[]) contacts.get(0);
			MessageSource messageSource = (MessageSource) ApplicationContextProvider.getApplicationContext().getBean("messageSource");
			EmailNotificationEntity mail = new EmailNotificationEntity();
			mail.setMailSubject("Top-up " + topupRequestBean.getBookingRef() + " " + status);
			mail.setMailToAddress(contact[0] != null ? contact[0].toString() : null);
			mail.setMailFromAddress(messageSource.getMessage("smtp.userName", null, null, null));
			mail.setMailText("Dear Partner,<br/><br/>Top-up " + topupRequestBean.getBookingRef() + " of "
					+ (contact[2] != null ? contact[2] : "") + " " + topupRequestBean.getAmount() + " (receipt "
					+ topupRequestBean.getRecieptNumber() + "): " + status + ".<br/><br/>Regards");
			mail.setOrganztionId(contact[1] != null ? contact[1].toString() : null);
			mail.setEmailOperationType(TOPUP_MAIL);
			mail.setMailStatus(0);
			mail.setMailInsertDate(new Date());
			dao.makePersistent(mail);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(LOG_NO, e);
		}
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
