/*
 * Checks the hotel warm-up's thread service against the live database in one test. It first reads
 * the REDIS settings, showing that a duplicated key causes no reseeding and that a deleted key is
 * written back. It then opens and closes scheduler run records. Last, it inserts tagged bookings,
 * pax rows, a country and search rows, and expects them back as destinations, future check-ins,
 * pax shapes, nationalities and the top user agent. Every row carries a nanoTime suffix so it can
 * be told apart from data already stored. BOOKING_NUMBERS and ZEROS are also used by
 * HotelRedisWarmUpJobTest to build its booking rows.
 */
package com.tt.ts.hotel.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.satguruportal.hotel.model.HotelLastFiveSearchModel;
import com.tt.ts.mybooking.model.HotelBookModel;
import com.tt.ts.mybooking.model.HotelBookPaxModel;
import com.tt.ts.mybooking.model.HotelPaxCombinationModel;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The hotel warm-up's service: its settings seeded from the settings file, the running-run record, and the booking
 * combinations the warm-up searches: destinations, check-in dates, pax shapes, nationalities, user agents.
 */
public class HotelRedisThreadJobTest extends JobTestBase {

	@Autowired
	private HotelRedisThreadService service;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private DataSource dataSource;

	/** The booking's columns that its entity maps to primitives, filled with 0 in the rows made here so that they load. */
	public static final String BOOKING_NUMBERS = "AGENT_COMMISSION, BOOKING_STATUS, CANCELLATION_CHARGES, CLARIFI_ID, HOTEL_STAR_RATING, NO_OF_NIGHTS, TOTAL_ADDED_PRICE, TOTAL_AMTOUNT_TO_PAY, TOTAL_BOOKING_AMOUNT, TOTAL_FEE_N_TAXES, TOTAL_GUEST, TOTAL_SELECTED_ROOMS, TOTAL_SUPPLIER_BASE_PRICE, TOTAL_T_THREE_AGENCY_MARKUP, TOTAL_T_THREE_AGENT_ONFLY_MARKUP, TOTAL_T_THREE_DISCOUNT, TOTAL_T_THREE_PRICE, TOTAL_T_THREE_SATGURU_MARKUP, TOTAL_T_THREE_SERVICE_CHARGE, TRANSACTION_STATUS, TT_BRANCH_ONFLY_MARKDOWN";
	/**
	 * One zero for each column named in BOOKING_NUMBERS, in the same order. The two strings must
	 * keep the same count or every INSERT built from them fails.
	 */
	public static final String ZEROS = "0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0";

	@Test
	public void settingsRunRecordAndDestinations() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Nine settings are expected whether the database starts with or without the REDIS keys,
		// since the read writes back any that are missing.
		HashMap<String, String> settings = service.getKeyValues(messageSource, "127.0.0.1");
		assertEquals(9, settings.size());
		assertEquals("1", settings.get("REDIS_HOTEL_NEW_POOL_SIZE"));
		// a setting stored twice is read as it is: no key is seeded again
		jdbc.update("INSERT INTO TT_TS_KEY_VALUE (KEY_STRING, VALUE, STATUS, SITE_ID) VALUES ('REDIS_HOTEL_NEW_POOL_SIZE', '1', 1, 1)");
		// The duplicate is the newest row, so MAX(ID) gives its id for the cleanup below.
		int twice = jdbc.queryForObject("SELECT MAX(ID) FROM TT_TS_KEY_VALUE", Integer.class);
		String keyRows = "SELECT COUNT(*) FROM TT_TS_KEY_VALUE WHERE KEY_STRING LIKE 'REDIS%'";
		// The REDIS row count is taken after the duplicate insert. The second read must leave it
		// unchanged, which shows that nothing is written when every key is present.
		int rows = jdbc.queryForObject(keyRows, Integer.class);
		assertEquals(9, service.getKeyValues(messageSource, "127.0.0.1").size());
		assertEquals(rows, (int) jdbc.queryForObject(keyRows, Integer.class));
		// Removing the duplicate leaves one row per key for later reads and other tests.
		jdbc.update("DELETE FROM TT_TS_KEY_VALUE WHERE ID = ?", twice);
		// a missing key is seeded again from the settings, with its description
		jdbc.update("DELETE FROM TT_TS_KEY_VALUE WHERE KEY_STRING = 'REDIS_TIME_INTERVAL'");
		// The read after the delete returns the interval's value of 60. The next line checks that
		// the restored row also carries its description.
		assertEquals("60", service.getKeyValues(messageSource, "127.0.0.1").get("REDIS_TIME_INTERVAL"));
		assertEquals("Minutes, Restart required", jdbc.queryForObject("SELECT DESCRIPTION FROM TT_TS_KEY_VALUE WHERE KEY_STRING = 'REDIS_TIME_INTERVAL'", String.class));

		// a run left running (status 0) is closed by the reset done at start
		service.insertRunningRedisThread("127.0.0.1");
		// An open run makes the running check true, and updateAllHotelThreads closes it without
		// needing the run's model.
		assertTrue(service.getThreadRunningStatus());
		service.updateAllHotelThreads();
		assertFalse(service.getThreadRunningStatus());
		// The second run is closed through its own model, and that call also stamps the end time
		// on the model object.
		RedisSchedulerModel run = service.insertRunningRedisThread("127.0.0.1");
		assertTrue(service.getThreadRunningStatus());
		service.updateRunningRedisThreadStatus(run);
		assertFalse(service.getThreadRunningStatus());
		assertNotNull(run.getEndTime());

		String n = "" + System.nanoTime();
		// Three bookings to city C and one to city D. The destination list is expected to rank the
		// more booked city first.
		for (int i = 0; i < 3; i++)
			jdbc.update("INSERT INTO TT_HOTELS_BOOK (HOTEL_CITY_CODE, HOTEL_COUNTRY_CODE, " + BOOKING_NUMBERS + ") VALUES (?, 'ZZ', " + ZEROS + ")", "C" + n);
		jdbc.update("INSERT INTO TT_HOTELS_BOOK (HOTEL_CITY_CODE, HOTEL_COUNTRY_CODE, " + BOOKING_NUMBERS + ") VALUES (?, 'ZZ', " + ZEROS + ")", "D" + n);
		List<HotelBookModel> dests = service.getBookingDestinationList(1000);
		int c = -1, d = -1;
		for (int i = 0; i < dests.size(); i++) {
			if (("C" + n).equals(dests.get(i).getHotelCityCode()))
				c = i;
			if (("D" + n).equals(dests.get(i).getHotelCityCode()))
				d = i;
		}
		// c >= 0 shows that C is listed, and d > c holds only when D is also found after it.
		assertTrue(c >= 0 && d > c);
	
		// A 2099 check-in is in the future, so the check-in list must hold at least one booking
		// whose date is later than now.
		jdbc.update("INSERT INTO TT_HOTELS_BOOK (HOTEL_CITY_CODE, CHECK_IN_DATE, CHECK_OUT_DATE, " + BOOKING_NUMBERS + ") VALUES (?, '2099-03-01', '2099-03-05', " + ZEROS + ")", "E" + n);
		boolean future = false;
		// The |= keeps any match found over the whole list, so one future booking is enough to
		// pass.
		for (HotelBookModel b : service.getCheckedInList(1000))
			future |= b.getCheckInDate() != null && b.getCheckInDate().getTime() > System.currentTimeMillis();
		assertTrue(future);

		// a booking of 2 rooms: 3 adults and 1 child of nationality Natland
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_NAME, COUNTRY_CODE) VALUES (?, 'NT')", "Natland" + n);
		// Each row is {room, pax id, type}. Rooms 1 and 2 give ROOM_COUNT 2, and three Adult rows
		// and one Child row give counts of 3 and 1, with TOTAL_PAX 4.
		Object[][] pax = { { 1, 1, "Adult" }, { 1, 2, "Adult" }, { 2, 3, "Adult" }, { 2, 4, "Child" } };
		for (Object[] p : pax)
			jdbc.update("INSERT INTO TT_HOTEL_PAX_DETAILS (ID, BOOKING_REF_NO, ROOM_SEQ_NO, PAX_ID, PASSENGER_TYPE, NATIONALITY) VALUES (1, ?, ?, ?, ?, ?)", "B" + n, p[0], p[1], p[2], "Natland" + n);
		boolean shape = false;
		for (HotelPaxCombinationModel m : service.getPaxCombinationList(1000))
			shape |= m.getROOM_COUNT() == 2 && m.getADULT_COUNT() == 3 && m.getCHILD_COUNT() == 1 && m.getTOTAL_PAX() == 4;
		assertTrue(shape);
		boolean nat = false;
		// The nationality is matched by the country name inserted above, and that country's code
		// NT must come back with it.
		for (HotelBookPaxModel m : service.bookingNationalitiyList(1000))
			nat |= ("Natland" + n).equals(m.getNationality()) && "NT".equals(m.getNationalityCode());
		assertTrue(nat);

		// only the most used user agent is searched with
		int top = jdbc.queryForObject("SELECT COALESCE(MAX(c), 0) FROM (SELECT COUNT(*) c FROM TT_TS_HOTEL_LAST_FIVE_SEARCH GROUP BY USER_AGENT) t", Integer.class);
		// Inserting top + 1 rows makes the new agent strictly the most used. For example, if the
		// busiest agent has 4 rows, 5 are added.
		for (int i = 0; i <= top; i++)
			jdbc.update("INSERT INTO TT_TS_HOTEL_LAST_FIVE_SEARCH (USER_AGENT) VALUES (?)", "UA" + n);
		List<HotelLastFiveSearchModel> agents = service.bookingUserAgentList();
		assertEquals(1, agents.size());
		assertEquals("UA" + n, agents.get(0).getUserAgent());
	}
}
