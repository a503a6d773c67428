package com.tt.nc.travisca.util;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.mybooking.manager.MyBookingManager;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.MyBookingModal;

import java.net.InetAddress;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Helpers for hotel bookings: cancellation policies and refunds, dates and the client address.
 * A booking keeps its cancellation policy (and its additional info) as entries separated by
 * "####". An entry "key::::value" is a named item such as checkInInstructions or cancelPolicy.
 * An entry "hours__charge" is a charge rule: cancelling at most that many hours before check-in
 * costs the charge, an amount in the supplier currency or, ending in "%", a share of the supplier
 * amount. Any other entry is policy text.
 */
public class HotelHelperUtil<T> {

	static String logStr = "[HotelHelperUtil]";

	private static final String ENTRY_SEPARATOR = "####";
	private static final String KEY_SEPARATOR = "::::";
	private static final String RULE_SEPARATOR = "__";
	private static final String CANCEL_POLICY_KEY = "cancelPolicy";

	/**
	 * Address of the client, taken from X-Forwarded-For when a proxy set it.
	 */
	public static String getClientIp(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null && !forwarded.trim().isEmpty()) {
			return forwarded.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}

	/**
	 * Address of this host; null when it cannot be resolved.
	 */
	public static String getIpAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			return null;
		}
	}

	/**
	 * New id for a supplier search session.
	 */
	public static String getSessionId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Reads the JSON into the given class, skipping properties the class does not have; null when
	 * the JSON cannot be read.
	 */
	@SuppressWarnings("unchecked")
	public T convertJSONWithUnknownIntoObject(String json, Class<?> type) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			return (T) mapper.readValue(json, type);
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			return null;
		}
	}

	/**
	 * Whole hours from now until the check-in date; negative once check-in has passed.
	 */
	public static long calHoursBetweenTwoDates(Date checkInDate) {
		if (checkInDate == null) {
			return 0;
		}
		return (checkInDate.getTime() - System.currentTimeMillis()) / (60 * 60 * 1000L);
	}

	/**
	 * Refund of an Expedia (HCM/EXP) booking cancelled totalHours before check-in, in the agency
	 * currency.
	 */
	public static double getRefundAmount(HotelBookModel hotelModel, long totalHours) {
		return refundAmount(hotelModel, totalHours, hotelModel.getAdditional_info(), hotelModel.getCancelPolicy());
	}

	/**
	 * Refund of a LotsOfHotels booking cancelled totalHours before check-in, in the agency
	 * currency.
	 */
	public static double getLohRefundAmount(HotelBookModel hotelModel, long totalHours) {
		return refundAmount(hotelModel, totalHours, hotelModel.getCancelPolicy(), hotelModel.getAdditional_info());
	}

	/**
	 * Refund of a TBO booking cancelled now, in the agency currency.
	 */
	public static double getRefundAmountForTBO(HotelBookModel hotelModel) {
		long totalHours = calHoursBetweenTwoDates(hotelModel.getCheckInDate());
		return refundAmount(hotelModel, totalHours, hotelModel.getAdditional_info(), hotelModel.getCancelPolicy());
	}

	/**
	 * The rules come from the first policy text that has any. The rule with the smallest number
	 * of hours not below totalHours applies; with none, the whole amount is refunded.
	 */
	private static double refundAmount(HotelBookModel hotelModel, long totalHours, String policy, String otherPolicy) {
		double rate = hotelModel.getCurrConvertRate() != null && hotelModel.getCurrConvertRate() > 0 ? hotelModel.getCurrConvertRate() : 1.0;
		double amount = hotelModel.getTotalSupplierAmtToPay() != null ? hotelModel.getTotalSupplierAmtToPay() * rate : 0.0;
		List<String[]> rules = chargeRules(policy);
		if (rules.isEmpty()) {
			rules = chargeRules(otherPolicy);
		}
		String[] applied = null;
		for (String[] rule : rules) {
			long hours = Long.parseLong(rule[0]);
			if (totalHours <= hours && (applied == null || hours < Long.parseLong(applied[0]))) {
				applied = rule;
			}
		}
		double charge = 0.0;
		if (applied != null) {
			String value = applied[1];
			if (value.endsWith("%")) {
				charge = amount * Double.parseDouble(value.substring(0, value.length() - 1)) / 100;
			} else {
				charge = Double.parseDouble(value) * rate;
			}
		}
		TTLog.info(30, logStr + " hours to check-in " + totalHours + ", amount " + amount + ", charge " + charge);
		return Math.max(amount - charge, 0.0);
	}

	private static List<String[]> chargeRules(String policy) {
		List<String[]> rules = new ArrayList<String[]>();
		for (String entry : entries(policy)) {
			String[] rule = chargeRule(entry);
			if (rule != null) {
				rules.add(rule);
			}
		}
		return rules;
	}

	/**
	 * {hours, charge} when the entry is a charge rule such as "24__100%" or "72__35.50", else null.
	 */
	private static String[] chargeRule(String entry) {
		String[] parts = entry.split(RULE_SEPARATOR);
		if (parts.length == 2 && parts[0].trim().matches("\\d+") && parts[1].trim().matches("\\d+(\\.\\d+)?%?")) {
			return new String[] { parts[0].trim(), parts[1].trim() };
		}
		return null;
	}

	private static List<String> entries(String text) {
		List<String> entries = new ArrayList<String>();
		if (text != null) {
			for (String entry : text.split(ENTRY_SEPARATOR)) {
				if (!entry.trim().isEmpty()) {
					entries.add(entry.trim());
				}
			}
		}
		return entries;
	}

	/**
	 * The policy as lines to show: policy text as is, charge rules in words, and of the named
	 * items only the cancelPolicy ones.
	 */
	public static List<String> parseCancellationPolicy(String cancelPolicy, String supplierId) {
		List<String> policies = new ArrayList<String>();
		for (String entry : entries(cancelPolicy)) {
			String[] rule = chargeRule(entry);
			if (rule != null) {
				String charge = rule[1].endsWith("%") ? rule[1] + " of the booking amount" : rule[1];
				policies.add("Cancellation within " + rule[0] + " hours of check-in: charge " + charge);
			} else if (entry.contains(KEY_SEPARATOR)) {
				String[] item = entry.split(KEY_SEPARATOR, 2);
				if (CANCEL_POLICY_KEY.equalsIgnoreCase(item[0].trim()) && !item[1].trim().isEmpty()) {
					policies.add(item[1].trim());
				}
			} else {
				policies.add(entry);
			}
		}
		TTLog.info(30, logStr + " " + supplierId + " cancellation policy lines: " + policies.size());
		return policies;
	}

	/**
	 * Value of the named item in the additional info, several values joined by a line break; ""
	 * when there is none.
	 */
	public static String parseAdditionalInfo(String additionalInfo, String key, String supplierId) {
		StringBuilder value = new StringBuilder();
		for (String entry : entries(additionalInfo)) {
			String[] item = entry.split(KEY_SEPARATOR, 2);
			if (item.length == 2 && key.equalsIgnoreCase(item[0].trim()) && !item[1].trim().isEmpty()) {
				if (value.length() > 0) {
					value.append("<br/>");
				}
				value.append(item[1].trim());
			}
		}
		return value.toString();
	}

	/**
	 * Days from fromDate to toDate, both dd/MM/yyyy; 0 when either does not parse.
	 */
	public static int getDuration(String fromDate, String toDate) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			long millis = format.parse(toDate).getTime() - format.parse(fromDate).getTime();
			return (int) (millis / (24 * 60 * 60 * 1000L));
		} catch (Exception e) {
			TTLog.printStackTrace(30, e);
			return 0;
		}
	}

	public static String getFormattedDate(Date date, String format, String timeZone) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
		return dateFormat.format(date);
	}

	/**
	 * Name of a Calendar.DAY_OF_WEEK value, such as "Monday" for 2.
	 */
	public static String getDay(int dayOfWeek) {
		String[] days = new DateFormatSymbols(Locale.ENGLISH).getWeekdays();
		return dayOfWeek > 0 && dayOfWeek < days.length ? days[dayOfWeek] : "";
	}

	/**
	 * Marks the order of a cancelled hotel booking as cancelled.
	 */
	public void updateAgentOrder(HotelBookModel hotelModel, MyBookingManager myBookingManager, MyBookingModal myBookingModal) throws Exception {
		List<AgentOrderModal> orders = myBookingManager.fetchAgentOrderByOrderId(myBookingModal);
		if (orders != null && !orders.isEmpty()) {
			AgentOrderModal agentOrderModal = orders.get(0);
			agentOrderModal.setOrderStatus(8);
			agentOrderModal.setAgentBookStatus(9);
			agentOrderModal.setLastModTime(new Date());
			myBookingManager.updateAgentOrder(agentOrderModal);
			TTLog.info(30, logStr + " order " + hotelModel.getOrderId() + " marked cancelled");
		}
	}
}
