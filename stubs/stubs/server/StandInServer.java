/*
 * Stand-in servers for the outside systems this project calls over HTTP (outside code, not in this
 * project): the FACTS accounting API and its file service, the geocoding API, the flight, hotel and
 * car suppliers and the payment gateway. Every answer is worked out from the request.
 * Cancellation charges (hotel and car suppliers): the supplier's own record of a booking is its row in the project's
 * database (TT_HOTELS_BOOK, TT_CARS_BOOKING), found by the supplier's reference sent. One rule gives the charge from
 * the booking's price and its check-in or pick-up date: cancelled more than 7 days before that date nothing is
 * charged, 1 to 7 days before half the price, on or after the date the whole price. A refund is the price less the charge.
 * Start: java -cp <project classpath> stubs.server.StandInServer [port]   (or -Dstandin.port; default 8090)
 */
package stubs.server;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class StandInServer {

	private static File store;

	/** The SMTP server, whose received messages tests may read. */
	public static GreenMail mail;

	/** The MASTER of each FACTS API request answered, with "Method" and the "FactsId" given, which tests may read. */
	public static final List<JSONObject> factsRequests = new java.util.concurrent.CopyOnWriteArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8090"));
		store = new File(System.getProperty("standin.store", System.getProperty("java.io.tmpdir") + "/standin-files"));
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/facts/api", ex -> handle(ex, StandInServer::facts));
		server.createContext("/facts/file", ex -> handle(ex, StandInServer::files));
		server.createContext("/maps/api/geocode/json", ex -> handle(ex, StandInServer::geocode));
		server.createContext("/supplier", ex -> handle(ex, StandInServer::supplier));
		server.createContext("/payment/refund", ex -> handle(ex, StandInServer::refund));
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		mail = new GreenMail(new ServerSetup(Integer.getInteger("standin.smtp.port", 3025), "localhost", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		System.out.println("Stand-in servers listening on port " + port + ", files in " + store + "; SMTP (GreenMail) on 3025");
	}

	interface Handler {
		Object answer(HttpExchange ex, byte[] body) throws Exception;
	}

	/** Answers with the handler's String, JSONObject or byte[]; 400 with the reason when it throws. */
	private static void handle(HttpExchange ex, Handler handler) {
		try {
			byte[] body = read(ex.getRequestBody());
			Object answer;
			int code = 200;
			try {
				answer = handler.answer(ex, body);
			} catch (Exception e) {
				code = e instanceof java.io.FileNotFoundException ? 404 : 400;
				answer = new JSONObject().put("error", String.valueOf(e.getMessage()));
			}
			byte[] out = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			String type = answer instanceof byte[] ? "application/octet-stream"
					: answer instanceof String && answer.toString().startsWith("<") ? "text/xml; charset=utf-8"
							: "application/json; charset=utf-8";
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static JSONObject json(byte[] body) {
		return new JSONObject(new String(body, StandardCharsets.UTF_8));
	}

	/** A positive number made from the text, the same for the same text. */
	private static long digest(String text) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		long v = 0;
		for (int i = 0; i < 7; i++) {
			v = (v << 8) | (d[i] & 0xff);
		}
		return v;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String money(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	// ---------------------------------------------------------------- FACTS accounting API

	/**
	 * setBranch, setAccount, setInvoice and setReceipt (method in X-FactsAPI-Session-Method): the FACTS id of the master
	 * sent, the one it already has for an update ("U") or a new one made from its POS id.
	 */
	private static Object facts(HttpExchange ex, byte[] body) throws Exception {
		String user = ex.getRequestHeaders().getFirst("X-FactsAPI-Session-Username");
		String password = ex.getRequestHeaders().getFirst("X-FactsAPI-Session-Password");
		String method = ex.getRequestHeaders().getFirst("X-FactsAPI-Session-Method");
		JSONObject response = new JSONObject();
		JSONObject wrapper = new JSONObject().put("Response", response);
		if (blank(user) || blank(password)) {
			response.put("ResponseCode", "401").put("ResponseMessage", "Authentication failed");
			return wrapper;
		}
		if (!java.util.Arrays.asList("setBranch", "setAccount", "setInvoice", "setReceipt").contains(method)) {
			response.put("ResponseCode", "404").put("ResponseMessage", "Unknown method " + method);
			return wrapper;
		}
		JSONObject dataSet = json(body).getJSONObject("DataSet");
		JSONObject master = dataSet.getJSONArray("MASTER").getJSONObject(0);
		JSONObject fields = master.getJSONObject("MASTER_FIELDS");
		String posId = fields.optString("pos_object_id", "");
		if (blank(posId)) {
			response.put("ResponseCode", "400").put("ResponseMessage", "pos_object_id is missing");
			return wrapper;
		}
		String ownId = "BRANCH".equals(master.optString("ServiceType")) ? fields.optString("branch_id", "")
				: fields.optString("account_id", "");
		String factsId = "U".equals(fields.optString("DMLFlag")) && !blank(ownId) && !"NULL".equals(ownId) ? ownId
				: String.valueOf(100000 + digest(method + "|" + master.optString("ServiceType") + "|" + posId) % 900000);
		factsRequests.add(new JSONObject(master.toString()).put("Method", method).put("FactsId", factsId));
		response.put("ResponseCode", "200").put("ResponseMessage", "Success").put("FactsId", factsId)
				.put("TransactionId", dataSet.opt("TransactionId"));
		return wrapper;
	}

	// ---------------------------------------------------------------- FACTS file service

	/**
	 * POST (any path under /facts/file): stores each uploaded file under the id sent with it
	 * (branch_id, account_id or pos_transaction_id) and answers where to get it. GET
	 * /facts/file/{id}/{name}: gives a stored file back.
	 */
	private static Object files(HttpExchange ex, byte[] body) throws Exception {
		if ("GET".equals(ex.getRequestMethod())) {
			String[] parts = ex.getRequestURI().getPath().split("/");
			File file = new File(new File(store, URLDecoder.decode(parts[parts.length - 2], "UTF-8")),
					URLDecoder.decode(parts[parts.length - 1], "UTF-8"));
			if (parts.length < 5 || !file.getCanonicalPath().startsWith(store.getCanonicalPath()) || !file.isFile()) {
				throw new java.io.FileNotFoundException("no such file");
			}
			return Files.readAllBytes(file.toPath());
		}
		List<FileItem> items = new FileUpload(new DiskFileItemFactory()).parseRequest(new RequestContext() {
			public String getCharacterEncoding() {
				return "UTF-8";
			}

			public String getContentType() {
				return ex.getRequestHeaders().getFirst("Content-Type");
			}

			public int getContentLength() {
				return body.length;
			}

			public InputStream getInputStream() {
				return new ByteArrayInputStream(body);
			}
		});
		String owner = null;
		for (FileItem item : items) {
			if (item.isFormField() && owner == null && ("branch_id".equals(item.getFieldName())
					|| "account_id".equals(item.getFieldName()) || "pos_transaction_id".equals(item.getFieldName()))) {
				owner = item.getString("UTF-8").trim();
			}
		}
		if (blank(owner) || owner.contains("/") || owner.contains("..")) {
			throw new IllegalArgumentException("branch_id, account_id or pos_transaction_id is missing");
		}
		File dir = new File(store, owner);
		dir.mkdirs();
		JSONArray stored = new JSONArray();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/facts/file/" + owner + "/";
		for (FileItem item : items) {
			if (!item.isFormField()) {
				String name = item.getFieldName() + "_" + new File(item.getName()).getName();
				item.write(new File(dir, name));
				stored.put(new JSONObject().put("field", item.getFieldName()).put("name", name)
						.put("size", item.getSize()).put("url", base + name));
			}
		}
		return new JSONObject().put("Response", new JSONObject().put("ResponseCode", "200")
				.put("ResponseMessage", "Success").put("Files", stored));
	}

	// ---------------------------------------------------------------- geocoding

	/** A position made from the address text: the same address always gets the same point. */
	private static Object geocode(HttpExchange ex, byte[] body) throws Exception {
		String address = "";
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query != null ? query.split("&") : new String[0]) {
			if (pair.startsWith("address=")) {
				address = URLDecoder.decode(pair.substring(8), "UTF-8");
			}
		}
		String normal = address.replaceAll("[\\s,]+", " ").trim().toLowerCase(Locale.ROOT);
		JSONArray results = new JSONArray();
		if (!normal.isEmpty()) {
			long v = digest(normal);
			double lat = Math.round(((v % 1400000) / 10000.0 - 60) * 1e6) / 1e6;
			double lng = Math.round((((v / 1400000) % 3600000) / 10000.0 - 180) * 1e6) / 1e6;
			results.put(new JSONObject().put("formatted_address", address.trim()).put("geometry",
					new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng))));
		}
		return new JSONObject().put("results", results).put("status", normal.isEmpty() ? "ZERO_RESULTS" : "OK");
	}

	// ---------------------------------------------------------------- payment gateway

	/** Refunds the amount of a captured payment: it needs the transaction, the capture request id and a positive amount. */
	private static Object refund(HttpExchange ex, byte[] body) throws Exception {
		JSONObject req = json(body);
		String transactionId = req.optString("transactionId", "");
		String capture = req.optString("captureReplyRequestID", "");
		double amount = req.optDouble("pgPaymentAmount", 0);
		String problem = blank(transactionId) ? "transaction id missing"
				: blank(capture) ? "capture request id missing" : amount <= 0 ? "amount must be positive" : null;
		boolean success = problem == null;
		String requestId = String.valueOf(digest("refund|" + transactionId + "|" + capture + "|" + money(amount)));
		String explanation = success ? "Refunded " + money(amount) + " " + req.optString("currency", "") : problem;
		return new JSONObject().put("success", success).put("transactionID", transactionId)
				.put("transactionStatus", success ? "REFUNDED" : "FAILED").put("result", success ? "100" : "102")
				.put("resultExplanation", explanation).put("requestID", requestId)
				.put("transactionToken", success ? Long.toHexString(digest("token|" + requestId)) : JSONObject.NULL)
				.put("pgResponseList", new JSONArray().put(new JSONObject().put("hitCount", 1)
						.put("requestName", "refund").put("response", explanation)
						.put("responseDateTime", System.currentTimeMillis())));
	}

	// ---------------------------------------------------------------- suppliers

	private static Object supplier(HttpExchange ex, byte[] body) throws Exception {
		String[] p = ex.getRequestURI().getPath().split("/");
		String product = p.length > 2 ? p[2] : "";
		if ("car".equals(product) && p.length > 3 && "xml".equals(p[3])) {
			return carLocations(new String(body, StandardCharsets.UTF_8));
		}
		JSONObject req = json(body);
		if ("hotel".equals(product) && p.length == 4 && "search".equals(p[3])) {
			return hotelSearch(req);
		}
		if ("hotel".equals(product) && p.length == 5) {
			return hotel(p[3], p[4], req);
		}
		if ("car".equals(product) && p.length == 4) {
			return car(p[3], req);
		}
		if ("flight".equals(product) && p.length == 4) {
			return flight(p[3], req);
		}
		throw new IllegalArgumentException("unknown service " + ex.getRequestURI().getPath());
	}

	private static String ref(String prefix, String... parts) throws Exception {
		return prefix + (digest(String.join("|", parts)) % 100000000L);
	}

	/**
	 * A cancellation costs what the rule at the top gives for the booking held under the reference
	 * sent; DOTW's costs the penalty that the request names.
	 */
	private static JSONObject hotel(String supplier, String op, JSONObject req) throws Exception {
		JSONObject res = new JSONObject();
		switch (op) {
		case "hotelcountry":
			return countries(req, "TRAVCO".equalsIgnoreCase(supplier));
		case "hotelcity":
			return cities(req);
		case "searchHotelCancellation":
			if ("HCM".equals(supplier)) {
				String room = req.optString("exConfirmRoom", "");
				return blank(room) ? res.put("errorMsg", "Room confirmation number is missing")
						: res.put("cancellationNumber", ref("CXL", req.optString("itenaryNumber"), room));
			}
			if ("GDI".equals(supplier)) {
				String booking = req.optString("hotelReferenceID", "");
				double[] held = blank(booking) ? null : cancelCharge(HOTEL_BOOKING, booking);
				if (held == null) {
					return res.put("success", false).put("errorMsg", blank(booking) ? "Booking reference is missing" : "No booking " + booking);
				}
				return res.put("success", true).put("hotelBookingBean", new JSONObject()
						.put("productBookingConfirmationNo", booking).put("bookingNettAmt", money(held[1]))
						.put("bookingStatusName", "Cancelled").put("bookingStatusCode", "CXL"));
			}
			String booking = req.optString("bookingReference", "");
			if (blank(booking)) {
				return res.put("errorMsg", "Booking reference is missing");
			}
			double[] held = cancelCharge(HOTEL_BOOKING, booking);
			if (held == null) {
				return res.put("errorMsg", "No booking " + booking);
			}
			if ("HOTELBEDS".equals(supplier)) {
				return res.put("clientReference", booking).put("status", "CANCELLED")
						.put("bookingCancelCost", money(held[1])).put("cancellationReference", ref("HB", booking));
			}
			return res.put("cancellationReference", ref("MK", booking, req.optString("requestID"))).put("status", "Cancelled")
					.put("tourCancellationChargeAmount", money(held[1]));
		case "searchHotelCostCancellation":
			String costRef = req.optString("bookingReference", "");
			double[] cost = blank(costRef) ? null : cancelCharge(HOTEL_BOOKING, costRef);
			return cost == null ? res.put("errorCode", "E01").put("errorMsg", blank(costRef) ? "Booking reference is missing" : "No booking " + costRef)
					: res.put("tourCancellationChargeAmount", money(cost[1]));
		case "hotelCancel":
			if ("LOH".equals(supplier)) {
				String locator = req.optString("reservationLocator", "");
				double[] located = blank(locator) ? null : cancelCharge(HOTEL_BOOKING, locator);
				return located == null ? res.put("errorMsg", blank(locator) ? "Reservation locator is missing" : "No booking " + locator)
						: res.put("externalBookingReference", locator).put("bookingCodeState", "CaC")
								.put("bookingCancelCost", money(located[1]))
								.put("hotelBookingBean", new JSONObject().put("bookingStatusCode", ref("LOH", locator)));
			}
			String code = req.optString("bookingCode", "");
			if (blank(code)) {
				return res.put("success", false).put("errorMsg", "Booking code is missing");
			}
			double penalty = req.optDouble("penality", 0);
			res.put("success", true).put("hotelChargeConditionBean",
					new JSONArray().put(new JSONObject().put("charge", money(Double.isNaN(penalty) ? 0 : penalty))));
			return "yes".equalsIgnoreCase(req.optString("isConfirm")) ? res.put("tranId", ref("DW", code)) : res;
		case "hotelCancelConfirm":
			String bookRef = req.optString("hotelBookRefId", "");
			double[] confirmed = blank(bookRef) ? null : cancelCharge(HOTEL_BOOKING, bookRef);
			if (confirmed == null) {
				return res.put("errorCode", "02").put("errorMsg", blank(bookRef) ? "Booking id is missing" : "No booking " + bookRef);
			}
			return res.put("bookingId", bookRef).put("errorCode", "01")
					.put("errorMsg", "HotelCancel".equals(req.optString("requestType")) ? "Cancellation accepted" : "Status")
					.put("cancelReqStatus", "Processed").put("refundAmount", money(confirmed[0] - confirmed[1])).put("cancellationCharges", money(confirmed[1]));
		case "getHotelCancelConfirm":
			JSONArray rooms = req.optJSONArray("hotelRoomDetails");
			boolean refs = rooms != null && rooms.length() > 0;
			for (int i = 0; refs && i < rooms.length(); i++) {
				refs = !blank(rooms.getJSONObject(i).optString("BOOKING_REF_NO", ""));
			}
			return refs && !blank(req.optString("hotelCode", "")) ? res.put("errorCode", "S10").put("errorMsg", "Cancelled")
					: res.put("errorCode", "E10").put("errorMsg", "Hotel code or booking reference is missing");
		case "hotelCancelDetails":
			return cancellationRules(req);
		case "chargeCondition":
			// Free until three days before check-in, then the first night; the stand-in has no rates.
			return res.put("hotelChargeConditionBeanList", new JSONArray()
					.put(new JSONObject().put("fromDay", "3").put("toDay", "9999").put("chargeAmount", money(0)))
					.put(new JSONObject().put("fromDay", "0").put("toDay", "2").put("chargeAmount", money(0))));
		case "hotelBookingDetails":
			String bookingId = req.optString("bookingId", "");
			double[] booked = blank(bookingId) ? null : cancelCharge(HOTEL_BOOKING, bookingId);
			if (booked == null) {
				return res.put("errorCode", "E01").put("errorMsg", blank(bookingId) ? "Booking id is missing" : "No booking " + bookingId);
			}
			// the one policy that applies today
			return res.put("clientReference", bookingId).put("hotel", new JSONObject().put("hotelRooms",
					new JSONArray().put(new JSONObject().put("roomRatesInfo", new JSONArray().put(new JSONObject()
							.put("net", money(booked[0])).put("cancelPolicyInfoList", new JSONArray()
									.put(new JSONObject().put("from", "Today").put("amount", money(booked[1])))))))));
		default:
			throw new IllegalArgumentException("unknown hotel service " + op);
		}
	}

	/**
	 * One rule per room: free until two days before check-in, then after noon the percentage in
	 * the room's charges code (its digits, at most 100; 100 without digits).
	 */
	private static JSONObject cancellationRules(JSONObject req) throws Exception {
		String checkIn = req.optString("checkInDate", "");
		if (blank(checkIn) || blank(req.optString("hotelCode", ""))) {
			return new JSONObject().put("errorCode", "E01").put("errorMsg", "Hotel code or check-in date is missing");
		}
		Calendar last = Calendar.getInstance();
		last.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(checkIn));
		last.add(Calendar.DATE, -2);
		JSONArray rules = new JSONArray();
		JSONArray rooms = req.optJSONArray("roomBean");
		for (int i = 0; rooms != null && i < rooms.length(); i++) {
			String digits = rooms.getJSONObject(i).optString("cChargesCode", "").replaceAll("\\D", "");
			int percent = digits.isEmpty() ? 100 : (int) Math.min(100, Long.parseLong(digits.substring(0, Math.min(3, digits.length()))));
			rules.put(new JSONObject().put("lastCancellationDate", new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(last.getTime()))
					.put("timeAfter", "12:00").put("fullCancellationPolicy", "after deadline x 1 night x " + percent + "%"));
		}
		return new JSONObject().put("cancellationChargesDetailsList", rules);
	}

	/** The countries of the ISO 3166 list; for a supplier that sends cities with them, their cities too. */
	private static JSONObject countries(JSONObject req, boolean withCities) {
		JSONArray list = new JSONArray();
		for (String code : Locale.getISOCountries()) {
			JSONObject country = new JSONObject().put("countryCode", code).put("countryName", countryName(code));
			if (withCities) {
				country.put("cityDetailsList", new JSONArray().put(city(code)));
			}
			list.put(country);
		}
		return new JSONObject().put("countryDetailsList", list);
	}

	private static String countryName(String code) {
		return new Locale("", code).getDisplayCountry(Locale.ENGLISH);
	}

	/** The supplier's city for a country: one per ISO country, named after it. */
	private static JSONObject city(String countryCode) {
		return new JSONObject().put("cityId", countryCode + "1").put("cityCode", countryCode + "C1")
				.put("cityName", countryName(countryCode) + " City").put("countryId", countryCode)
				.put("countryName", countryName(countryCode)).put("regionName", "");
	}

	/**
	 * The cities of the requested country, or of all countries; with the HotelBedsFrom and
	 * HotelBedsTo credentials only that 1-based range of them.
	 */
	private static JSONObject cities(JSONObject req) {
		JSONObject request = req.optJSONObject("requestBean");
		String country = request != null ? request.optString("countryCode", "") : "";
		int from = 1, to = Integer.MAX_VALUE;
		JSONObject config = req.optJSONObject("serviceConfigModel");
		JSONArray suppliers = config != null ? config.optJSONArray("supplier") : null;
		JSONArray creds = suppliers != null && suppliers.length() > 0 ? suppliers.getJSONObject(0).optJSONArray("credential") : null;
		for (int i = 0; creds != null && i < creds.length(); i++) {
			JSONObject c = creds.getJSONObject(i);
			if ("HotelBedsFrom".equals(c.optString("credentialName"))) {
				from = Integer.parseInt(c.optString("credentialValue"));
			} else if ("HotelBedsTo".equals(c.optString("credentialName"))) {
				to = Integer.parseInt(c.optString("credentialValue"));
			}
		}
		JSONArray list = new JSONArray();
		int n = 0;
		for (String code : Locale.getISOCountries()) {
			if (blank(country) || country.equalsIgnoreCase(code)) {
				n++;
				if (n >= from && n <= to) {
					list.put(city(code));
				}
			}
		}
		return new JSONObject().put("cityDetailsList", list);
	}

	/**
	 * The hotels of the requested city, priced: the supplier's own hotels are the active hotels of
	 * the hotel master in the database (those whose destination code or city name is the requested
	 * city), only those named in hotelCodes when the request names some. The rule: a room costs
	 * 100.00 a night for one guest and 25.00 more for each further adult or child, a Friday or
	 * Saturday night half as much again; the price sums the rooms over noOfNights nights from the
	 * check-in date (dd/MM/yyyy).
	 */
	private static JSONObject hotelSearch(JSONObject req) throws Exception {
		Calendar night = Calendar.getInstance();
		night.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(req.getString("checkInDate")));
		double nights = 0;
		for (int i = 0; i < req.optInt("noOfNights"); i++, night.add(Calendar.DATE, 1)) {
			int day = night.get(Calendar.DAY_OF_WEEK);
			nights += day == Calendar.FRIDAY || day == Calendar.SATURDAY ? 1.5 : 1;
		}
		double nightlyPrice = 0;
		JSONArray roomList = req.optJSONArray("rooms");
		for (int i = 0; roomList != null && i < roomList.length(); i++) {
			JSONObject room = roomList.getJSONObject(i);
			JSONArray children = room.optJSONArray("childAges");
			nightlyPrice += 100 + 25 * (room.optInt("noOfAdults") - 1 + (children != null ? children.length() : 0));
		}
		JSONArray codes = req.optJSONArray("hotelCodes");
		JSONArray hotels = new JSONArray();
		try (Connection db = database(); PreparedStatement query = db.prepareStatement("SELECT h.HOTEL_ID, h.HOTEL_SATGURU_ID FROM TT_SATGURU_HOTEL h"
						+ " LEFT JOIN TT_HOTEL_CITY_TS c ON c.HOTEL_CITY_ID = h.HOTEL_CITY_TS_HOTEL_CITY_ID WHERE h.STATUS = 1"
						+ " AND (LOWER(h.HOTEL_DESTINATION_CODE) = LOWER(?) OR LOWER(c.HOTEL_CITY_NAME) = LOWER(?)) ORDER BY h.HOTEL_ID")) {
			query.setString(1, req.optString("cityName"));
			query.setString(2, req.optString("cityName"));
			ResultSet rs = query.executeQuery();
			while (rs.next()) {
				if (codes == null || codes.length() == 0 || codes.toList().contains(rs.getString(2))) {
					hotels.put(new JSONObject().put("hotelId", rs.getInt(1)).put("hotelCode", rs.getString(2))
							.put("totalPrice", Double.valueOf(money(nightlyPrice * nights))));
				}
			}
		}
		return new JSONObject().put("hotelModel", hotels);
	}

	/** Active car rental locations: the airport of the country of residence sent (cor), for valid credentials. */
	private static String carLocations(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		Element credentials = (Element) root.getElementsByTagName("Credentials").item(0);
		String cor = root.getAttribute("cor").toUpperCase(Locale.ROOT);
		if (credentials == null || blank(credentials.getAttribute("username")) || blank(credentials.getAttribute("password"))) {
			return "<DefaultRS><Error><Message>Invalid credentials</Message></Error></DefaultRS>";
		}
		if (!root.getTagName().equals("ActiveLocationsRQ") || countryName(cor).equals(cor)) {
			return "<DefaultRS><Error><Message>Unknown request or country</Message></Error></DefaultRS>";
		}
		String name = countryName(cor).replace("&", "&amp;");
		return "<ActiveLocationsRS><ActiveLocation><Country id=\"" + cor + "\" name=\"" + name + "\"><City id=\"" + cor
				+ "1\" name=\"" + name + " City\"><Location id=\"" + cor + "101\" name=\"" + name
				+ " City Airport\" type=\"airport\"/></City></Country></ActiveLocation></ActiveLocationsRS>";
	}

	/** The project's database, where the supplier stand-ins keep their own records (the settings of the program). */
	private static Connection database() throws Exception {
		ResourceBundle settings = ResourceBundle.getBundle("ApplicationResources");
		return DriverManager.getConnection(settings.getString("dbURL"), settings.getString("dbUsername"), settings.getString("dbPassword"));
	}

	private static final String HOTEL_BOOKING = "SELECT TOTAL_SUPPLIER_AMT_TO_PAY, CHECK_IN_DATE FROM TT_HOTELS_BOOK WHERE SUPP_CONFIRMATION_NO = ?";
	private static final String CAR_BOOKING = "SELECT TOTAL_SUPP_BASE_PRICE, PICKUP_DATE FROM TT_CARS_BOOKING WHERE SUPP_CONF_NUMBER = ?";

	/**
	 * {price, charge} of the booking held under the reference (query: its price and date), charged by the rule at the
	 * top; a booking without a date counts as on it. Null when the supplier holds no such booking.
	 */
	private static double[] cancelCharge(String query, String reference) throws Exception {
		try (Connection db = database(); PreparedStatement ps = db.prepareStatement(query)) {
			ps.setString(1, reference);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				return null;
			}
			double price = rs.getDouble(1);
			java.sql.Date date = rs.getDate(2);
			long days = date == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), date.toLocalDate());
			double charge = days > 7 ? 0 : days > 0 ? price / 2 : price;
			return new double[] { price, Math.round(charge * 100) / 100.0 };
		}
	}

	/** Car cancellation of the booking held under the booking id sent: its price and refund by the rule at the top. */
	private static JSONObject car(String op, JSONObject req) throws Exception {
		JSONObject res = new JSONObject();
		String bookingId = req.optString("bookingId", "");
		double[] held = blank(bookingId) ? null : cancelCharge(CAR_BOOKING, bookingId);
		if (held == null) {
			return res.put("errorMsg", blank(bookingId) ? "Booking id is missing" : "No booking " + bookingId);
		}
		if ("cancelFees".equals(op)) {
			return res.put("totalAmount", money(held[0])).put("refundAmount", money(held[0] - held[1]));
		}
		if ("cancelBooking".equals(op)) {
			return res.put("cancStatus", "OK").put("refundAmount", money(held[0] - held[1]));
		}
		throw new IllegalArgumentException("unknown car service " + op);
	}

	private static JSONObject flight(String op, JSONObject req) throws Exception {
		if ("cancelTicket".equals(op)) {
			// Every ticket number sent is voided.
			JSONArray voided = new JSONArray();
			JSONArray tickets = req.optJSONArray("ticketNumberList");
			for (int i = 0; tickets != null && i < tickets.length(); i++) {
				if (!blank(tickets.optString(i, ""))) {
					voided.put(tickets.getString(i));
				}
			}
			JSONObject res = new JSONObject().put("ticketNumberList", voided);
			return voided.length() > 0 ? res.put("errorDesc", "Tickets voided") : res.put("errorDesc", "No ticket number to void");
		}
		if ("importPnr".equals(op)) {
			return importPnr(req);
		}
		throw new IllegalArgumentException("unknown flight service " + op);
	}

	/** The PNR as the supplier holds it: one unticketed segment between the points sent, in the currency sent. */
	private static JSONObject importPnr(JSONObject req) throws Exception {
		String pnr = req.optString("spPNR", "");
		if (blank(pnr)) {
			throw new IllegalArgumentException("PNR is missing");
		}
		String currency = req.optString("currency", "");
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L * (1 + digest(pnr) % 60)));
		JSONObject leg = new JSONObject().put("origin", req.optString("segmentOrigin")).put("destination", req.optString("segmentDestination"))
				.put("carrier", "").put("flightNumber", "").put("bookingClass", "Y").put("depDate", date).put("arrDate", date);
		JSONObject segment = new JSONObject().put("origin", req.optString("segmentOrigin"))
				.put("destination", req.optString("segmentDestination")).put("airlinePNR", pnr).put("segmentTicketed", false)
				.put("flightlegs", new JSONArray().put(leg)).put("passengerSegmentTicketList", new JSONArray());
		return new JSONObject().put("serviceProviderPNR", pnr).put("currency", currency).put("supplierCurrency", currency)
				.put("optionSegmentBean", new JSONArray().put(segment)).put("passengerList", new JSONArray())
				.put("paxAdtTaxBreakup", new JSONArray()).put("paxChdTaxBreakup", new JSONArray()).put("paxInfTaxBreakup", new JSONArray());
	}
}
