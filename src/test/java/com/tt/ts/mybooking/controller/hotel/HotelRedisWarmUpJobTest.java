/*
 * Builds an agency chain, hotels, bookings, pax rows and a search row, all tagged with nanoTime,
 * and makes each booking feature the most frequent of its kind. It then runs one scheduled warm-up
 * with every REDIS_HOTEL_*_LIMIT setting set to 1. It waits for that run's scheduler record to
 * reach status 1 and reads the cached hotel list back from Redis. The limit values are saved first
 * and restored in a finally block. Only the two hotels of city C are expected in the cache, in
 * name order and each at the same price.
 */
package com.tt.ts.mybooking.controller.hotel;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.hotel.service.HotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.hotel.service.HotelMasterJobTest;
import com.tt.ts.hotel.service.HotelRedisThreadJobTest;
import com.tt.ts.hotel.service.HotelRedisThreadService;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.services.HotelServices;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

import redis.clients.jedis.Jedis;

/**
 * A scheduled warm-up run searches the most booked agency, destination, dates and pax shape, leaves the priced
 * hotels of that city in Redis, and closes its scheduler record when its searches are done.
 */
public class HotelRedisWarmUpJobTest extends JobTestBase {

	@Autowired
	private AgencyDetailService agencyDetailService;
	@Autowired
	private HotelBookService hotelBookService;
	@Autowired
	private HotelHelperUtil hotelutil;
	@Autowired
	private RedisService redisService;
	@Autowired
	private RuleSimulationService ruleSimulationService;
	@Autowired
	private AgentService agentService;
	@Autowired
	private HotelService hotelService;
	@Autowired
	private HotelServices hotelServices;
	@Autowired
	private HotelRedisThreadService threadService;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private DataSource dataSource;

	/** The largest number of rows that share the grouped values, of the rows the query gives. */
	private static String most(String rows, String groupBy) {
		// Groups the given rows and returns the size of the largest group. For example, group
		// counts of 3, 7 and 2 give 7, and an empty table gives 0 through COALESCE.
		return "(SELECT COALESCE(MAX(c), 0) FROM (SELECT COUNT(*) c FROM (" + rows + ") r GROUP BY " + groupBy + ") t)";
	}

	@Test
	public void scheduledRunCachesPricedHotelsAndClosesItsRecord() throws Exception {
		startStandIns();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String n = "" + System.nanoTime();
		// a company, its branch and its agency, with an agent of the agency
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_NAME, COUNTRY_CODE) VALUES (?, 'WU')", "Warmland" + n);
		int country = jdbc.queryForObject("SELECT MAX(COUNTRY_ID) FROM TT_COUNTRY", Integer.class);
		int parent = 0;
		// Three groups are created, each under the one before it, starting from parent 0. Each
		// gets an organization of type 1, 2 or 3. After the loop, parent holds the group of
		// organization O3, the agency.
		for (int type = 1; type <= 3; type++) {
			jdbc.update("INSERT INTO TT_USER_GROUP (GROUP_NAME, PARENT_GROUP, SITE_ID, STATUS) VALUES (?, ?, 1, 1)", "G" + type + n, parent);
			// The new group's id is read back by its unique name, since the update call does not
			// return it.
			parent = jdbc.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, "G" + type + n);
			jdbc.update("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, COUNTRY_ID, STATUS, APPROVAL_STATUS) VALUES (?, ?, ?, ?, 1, 1)", "O" + type + n, parent, type, country);
		}
		jdbc.update("INSERT INTO TT_USER (USER_ALIAS, PASSWORD, TITLE, FIRST_NAME, LAST_NAME, GENDER, EMAIL, USER_TYPE, USER_STATUS, DISABLE_SIGN_IN, CREATION_TIME, LAST_MODIFIED_DATE)"
				+ " VALUES (?, 'cHc=', 0, 'Warm', 'Agent', 0, 'agent@localhost', 3, 1, 0, NOW(), NOW())", "U" + n);
		// The user is mapped to the type 3 group, which makes it an agent of that agency.
		jdbc.update("INSERT INTO TT_GROUP_USER_MAPPING (GROUP_ID, USER_ID) SELECT ?, USER_ID FROM TT_USER WHERE USER_ALIAS = ?", parent, "U" + n);
		// two hotels of the city and one of another city
		for (String[] h : new String[][] { { "B", "C" + n }, { "A", "C" + n }, { "X", "X" + n } })
			jdbc.update("INSERT INTO TT_SATGURU_HOTEL (HOTEL_NAME, HOTEL_SATGURU_ID, HOTEL_DESTINATION_CODE, STATUS, CREATED_BY, LAST_UPDATED_BY) VALUES (?, ?, ?, 1, 0, 0)",
					h[0] + " Hotel " + n, "HC" + h[0] + n, h[1]);

		// the agency's bookings to the city, Thursday for two nights, outnumber any other agency, destination and dates
		LocalDate in = LocalDate.of(2090, 1, 5).plusWeeks(System.nanoTime() % 5000);
		String bookings = "SELECT * FROM TT_HOTELS_BOOK";
		// One more than the largest group by agency, by city and country, or by date pair. For
		// example, if the busiest of these has 9 bookings, 10 are inserted, so the new agency,
		// city and dates each outnumber all others.
		int count = 1 + jdbc.queryForObject("SELECT GREATEST(" + most(bookings, "AGENCY_ID") + ", " + most(bookings, "HOTEL_CITY_CODE, HOTEL_COUNTRY_CODE")
				+ ", " + most(bookings, "CHECK_IN_DATE, CHECK_OUT_DATE") + ")", Integer.class);
		for (int i = 0; i < count; i++)
			jdbc.update("INSERT INTO TT_HOTELS_BOOK (AGENCY_ID, HOTEL_CITY_CODE, HOTEL_COUNTRY_CODE, CHECK_IN_DATE, CHECK_OUT_DATE, " + HotelRedisThreadJobTest.BOOKING_NUMBERS
					+ ") VALUES (?, ?, 'WU', ?, ?, " + HotelRedisThreadJobTest.ZEROS + ")", "O3" + n, "C" + n, in.toString(), in.plusDays(2).toString());
		// and a room of one adult and a room of another the most booked pax shape (searched as two rooms of two adults)
		count = 1 + jdbc.queryForObject(most("SELECT MAX(ROOM_SEQ_NO) R, SUM(IF(PASSENGER_TYPE = 'Adult', 1, 0)) A, SUM(IF(PASSENGER_TYPE = 'Child', 1, 0)) K, COUNT(*) T"
				+ " FROM TT_HOTEL_PAX_DETAILS GROUP BY BOOKING_REF_NO", "R, A, K, T"), Integer.class);
		// Each new booking has two rooms of one adult, so its shape is R 2, A 2, K 0, T 2. It is
		// inserted one more time than the current largest shape.
		for (int i = 0; i < count; i++)
			for (int room = 1; room <= 2; room++)
				jdbc.update("INSERT INTO TT_HOTEL_PAX_DETAILS (ID, BOOKING_REF_NO, ROOM_SEQ_NO, PAX_ID, PASSENGER_TYPE, NATIONALITY) VALUES (1, ?, ?, ?, 'Adult', ?)", "W" + i + "_" + n, room, room, "Warmland" + n);
		jdbc.update("INSERT INTO TT_TS_HOTEL_LAST_FIVE_SEARCH (USER_AGENT) VALUES (?)", "UA" + n);

		// The current limit values are kept so the finally block can put them back.
		List<Map<String, Object>> limits = jdbc.queryForList("SELECT KEY_STRING, VALUE FROM TT_TS_KEY_VALUE WHERE KEY_STRING LIKE 'REDIS_HOTEL_%_LIMIT'");
		jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = '1' WHERE KEY_STRING LIKE 'REDIS_HOTEL_%_LIMIT'");
		try {
			// Closes any run left open, as the thread-service test shows, so the check of the
			// running status after this run sees only this run.
			threadService.updateAllHotelThreads();
			// The highest scheduler id before this run. The poll below looks only at records above
			// it.
			int before = jdbc.queryForObject("SELECT COALESCE(MAX(ID), 0) FROM REDIS_CACHE_SCHEDULER", Integer.class);
			HashMap<String, String> settings = threadService.getKeyValues(messageSource, "127.0.0.1");
			settings.put("REDIS_INITIAL_DELAY_TIME", "0");
			new ScheduledHotelSearchExecution().beepForAnHour(agencyDetailService, hotelBookService, hotelutil, redisService,
					ruleSimulationService, agentService, hotelService, hotelServices, threadService, messageSource, settings);
			// up to a minute: the run takes longer as the database holds more bookings
			Integer status = null;
			// Up to 240 polls, 250 ms apart, stopping once the record reads status 1.
			for (int i = 0; i < 240 && (status == null || status != 1); i++) {
				Thread.sleep(250);
				// The lowest Hotel record above before is the one this run created.
				status = jdbc.query("SELECT STATUS FROM REDIS_CACHE_SCHEDULER WHERE ID > ? AND PRODUCT = 'Hotel' ORDER BY ID LIMIT 1",
						rs -> rs.next() ? rs.getInt(1) : null, before);
			}
			assertEquals(Integer.valueOf(1), status);
			assertFalse(threadService.getThreadRunningStatus());
		} finally {
			for (Map<String, Object> limit : limits)
				jdbc.update("UPDATE TT_TS_KEY_VALUE SET VALUE = ? WHERE KEY_STRING = ?", limit.get("VALUE"), limit.get("KEY_STRING"));
		}

		// the city's hotels in name order, each at 2 rooms x 125.00 x (Thursday 1 + Friday 1.5) = 625.00
		String cached = null;
		try (Jedis redis = HotelMasterJobTest.redis()) {
			// Scans every filter key and keeps the value that contains hotel A's code, which is
			// the list for this run's city.
			for (String key : redis.keys("HOTEL_FILTER_allRec_*")) {
				String value = redis.get(key);
				cached = value != null && value.contains("HCA" + n) ? value : cached;
			}
		}
		assertNotNull(cached);
		JsonNode hotels = new ObjectMapper().readTree(cached);
		// Hotel X belongs to another city, so only two entries are expected. Name order puts A
		// before B, even though B was inserted first.
		assertEquals(2, hotels.size());
		assertEquals("HCA" + n, hotels.get(0).get("hotelCode").getTextValue());
		assertEquals("HCB" + n, hotels.get(1).get("hotelCode").getTextValue());
		for (JsonNode hotel : hotels)
			assertEquals(625.0, hotel.get("totalPrice").getDoubleValue(), 0.001);
	}
}
