/* Stand-in for the customer portal's common conversions (outside code, not in this project). Codes follow this project's use: cabin 1 economy, 2 premium economy, 3 business, 4 first; title 0 Mr, 1 Ms, 2 Mrs, 3 Miss, 4 Mstr, 5 infant; passenger type 0 adult, 1 child, 2 infant; gender 0 male, 1 female. */
package com.tt.satguruportal.common.util;

import com.tt.satguruportal.util.common.TTPortalLog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;

public class CommonPortalUtil {

	private CommonPortalUtil() {
	}

	/** Completed years from the given birth date to today, as text; "0" for an impossible date. */
	public static String calAgeByDOB(int year, int month, int day) {
		try {
			return String.valueOf(ChronoUnit.YEARS.between(LocalDate.of(year, month, day), LocalDate.now()));
		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
			return "0";
		}
	}

	/** Cabin code of a cabin name or booking cabin letter; 0 when unknown. */
	public static Integer calCabinType(String cabin) {
		String c = cabin == null ? "" : cabin.trim().toUpperCase().replaceAll("[ _-]", "");
		if (c.equals("ECONOMY") || c.equals("Y")) {
			return 1;
		}
		if (c.equals("PREMIUMECONOMY") || c.equals("W")) {
			return 2;
		}
		if (c.equals("BUSINESS") || c.equals("C") || c.equals("J")) {
			return 3;
		}
		if (c.equals("FIRST") || c.equals("FIRSTCLASS") || c.equals("F")) {
			return 4;
		}
		return 0;
	}

	/** Gender code of M/MALE (0) or F/FEMALE (1); 0 when unknown. */
	public static int calGender(String gender) {
		String g = gender == null ? "" : gender.trim().toUpperCase();
		return g.equals("F") || g.equals("FEMALE") ? 1 : 0;
	}

	/** Title code of a title text; 0 (Mr) when unknown. */
	public static int calTitleEnum(String title) {
		String t = title == null ? "" : title.trim().toUpperCase().replace(".", "");
		if (t.equals("MS")) {
			return 1;
		}
		if (t.equals("MRS")) {
			return 2;
		}
		if (t.equals("MISS")) {
			return 3;
		}
		if (t.equals("MSTR") || t.equals("MASTER")) {
			return 4;
		}
		if (t.equals("INF") || t.equals("INFANT")) {
			return 5;
		}
		return 0;
	}

	/** Passenger type code of ADT (0), CHD/CNN (1) or INF (2); 0 when unknown. */
	public static int setPassengerTypeInToBean(String paxType) {
		String p = paxType == null ? "" : paxType.trim().toUpperCase();
		if (p.equals("CHD") || p.equals("CNN") || p.equals("CHILD")) {
			return 1;
		}
		if (p.equals("INF") || p.equals("INFANT")) {
			return 2;
		}
		return 0;
	}

	/** The same day at midnight. */
	public static Date removeTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** The date as dd/MM/yyyy text. */
	public static String convertDateToString(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/** Whether both dd/MM/yyyy texts name the same day. */
	public static boolean compareDates(String first, String second) {
		return first != null && first.equals(second);
	}

	/** JSON text of the object; null when it cannot be written. */
	public static String convertObjectIntoJson(Object object) {
		try {
			return new ObjectMapper().writeValueAsString(object);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(0, e);
			return null;
		}
	}
}
