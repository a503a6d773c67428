/* Stand-in for the customer portal's car helper (outside code, not in this project). */
package com.tt.satguruportal.car.util;

import com.tt.satguruportal.car.model.CarWidget;
import com.tt.satguruportal.util.common.TTPortalLog;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;

public class CarUtil {

	/** The client address: the first X-Forwarded-For entry, else the remote address; this host without a request. */
	public static String getClientIp(HttpServletRequest request, MessageSource messageSource) {
		try {
			if (request == null) {
				return InetAddress.getLocalHost().getHostAddress();
			}
			return com.tt.nc.travisca.util.HotelHelperUtil.getClientIp(request);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
			return "";
		}
	}

	/**
	 * Rental length from pick-up to drop-off (dates dd/MM/yyyy, times HH:mm): total hours, whole
	 * days, remaining hours, and the charged days as text, where a started day counts; empty when
	 * the dates cannot be read.
	 */
	public List<String> calculateDuration(CarWidget carWidget) {
		List<String> duration = new ArrayList<String>();
		try {
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			long from = format.parse(carWidget.getPickUpDate() + " " + carWidget.getPickUpTime()).getTime();
			long to = format.parse(carWidget.getDropOffDate() + " " + carWidget.getDropOffTime()).getTime();
			long hours = (to - from) / (60L * 60L * 1000L);
			long days = (hours + 23) / 24;
			duration.add(String.valueOf(hours));
			duration.add(String.valueOf(hours / 24));
			duration.add(String.valueOf(hours % 24));
			duration.add(days + (days == 1 ? " Day" : " Days"));
		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
		}
		return duration;
	}
}
