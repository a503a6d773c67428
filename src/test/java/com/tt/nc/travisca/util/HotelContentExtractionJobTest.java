/*
 * Drives the hotel content pipeline end to end against the database. It seeds the staging tables
 * PRIMARYDATA, AMENITIES, MASTERAMENITIES, IMAGES and UPLOADDATASUMMARY with rows keyed by a
 * per-run number. It then runs the two runnables on the test thread and calls the scheduler
 * utility's hotel import on one connection. Every seeded value carries that number, so the
 * assertions find only this run's rows among leftovers from earlier runs. Checks follow each step
 * in order: the summary row and city table after the first runnable, the lookup masters after the
 * second, and finally the hotel rows' references to those masters. A second test checks that an
 * image with a NULL enabled flag still imports.
 */
package com.tt.nc.travisca.util;

import static org.junit.Assert.*;

import com.tt.JobTestBase;

import java.sql.Connection;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Uploaded hotel content extracted into the hotel content masters and copied into the hotel master tables. */
public class HotelContentExtractionJobTest extends JobTestBase {

	/**
	 * Used both to build the JdbcTemplate for seeding and to open the raw connection that the
	 * scheduler utility's methods take.
	 */
	@Autowired
	private DataSource dataSource;

	@Test
	public void extractUploadedHotelsIntoMasters() throws Exception {
		// A per-run number added to every seeded key and name; the modulo keeps it under
		// 100,000,000 in magnitude so the int cast cannot overflow, e.g. a nanoTime of
		// 123456789012 gives 56789012.
		int n = (int) (System.nanoTime() % 100000000L);
		String name = "Extract Inn " + n, country = "X" + n;
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// An active country whose name the city check below expects to see copied, as "Xland <n>",
		// into TT_HOTEL_CITY_TS for this hotel's city and country code.
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_CODE, COUNTRY_NAME, STATUS) VALUES (?, ?, 1)", country, "Xland " + n);
		// rows as processDumpData leaves them: hotel, amenity, master amenity and image at STATUS 0, a finished summary row at 1
		jdbc.update("INSERT INTO PRIMARYDATA (CLARIFIID, SUPPLIERID, HOTELNAME, ADDRESS1, CITYNAME, STATECODE, COUNTRYCODE, ZIPCODE, LATITUDE, LONGITUDE, STARRATING,"
				+ " PHONENUMBER, MONDAYCHECKIN, MONDAYCHECKOUT, LANGUAGECODE, DESTINATIONCODE, STATUS) VALUES (?, ?, ?, '1 Road', ?, ?, ?, ?, '15.5', '73.8', 3.5, '111', '14:00', '12:00', ?, 'D1', '0')",
				n, "S" + n, name, "Town" + n, "ST" + n, country, "Z" + n, "l" + n);
		// The amenity id and name are both tied to n, so the master amenity and
		// TT_HOTEL_AMNETIES_TS lookups below match only this run's sauna.
		jdbc.update("INSERT INTO AMENITIES (CLARIFIID, SUPPLIERID, HOTELNAME, AMENITYID, AMENITYNAME, STATUS) VALUES (?, ?, ?, ?, ?, 0)", n, "S" + n, name, n, "Sauna " + n);
		jdbc.update("INSERT INTO MASTERAMENITIES (AMENITYID, AMENITYNAME, STATUS) VALUES (?, ?, 0)", n, "Sauna " + n);
		// ISENABLED is 'TRUE' here; the image assertion further down expects it stored as
		// IS_ENABLED '1'.
		jdbc.update("INSERT INTO IMAGES (CLARIFIID, SUPPLIERID, HOTELNAME, SOURCESUPPLIER, SUPPLIERCODE, IMAGENAME, WIDTHPX, HEIGHTPX, SUPPLIERURL, ISENABLED, STATUS)"
				+ " VALUES (?, ?, ?, 'Src', ?, 'a.jpg', 10, 20, 'http://i/a.jpg', 'TRUE', 0)", n, "S" + n, name, "SC" + n);
		// FILENAME is the same on every run, so the summary row is found again by its unique
		// UPLOADSUCCESSFILEPATH.
		jdbc.update("INSERT INTO UPLOADDATASUMMARY (FILENAME, STATUS, UPLOADSUCCESSFILEPATH) VALUES ('PrimaryData.csv', 1, ?)", "/dump/" + n);

		// what their start() runs on a new thread
		new TaviscaRunnableDep("extract-dep-" + n).run();
		// After the dependent runnable, the summary row is expected to have moved from STATUS 1 to
		// 3.
		assertEquals(3, (int) jdbc.queryForObject("SELECT STATUS FROM UPLOADDATASUMMARY WHERE UPLOADSUCCESSFILEPATH = ?", Integer.class, "/dump/" + n));
		assertEquals("Xland " + n, jdbc.queryForObject("SELECT COUNTRY_NAME FROM TT_HOTEL_CITY_TS WHERE HOTEL_CITY_NAME = ? AND HOTEL_COUNTRY_CODE = ?", String.class, "Town" + n, country));
		// Calling run() directly keeps the work on the test thread, so the assertions only start
		// once the extraction has finished.
		new TaviscaRunnable("extract-" + n).run();
		assertEquals(1, count(jdbc, "TT_HOTEL_LANGUAGE_TS WHERE HOTEL_LANGUAGE_CODE = ?", "l" + n));
		// The seeded STARRATING is 3.5 and the master is expected to hold the name '3', with
		// exactly one such row across all runs.
		assertEquals(1, count(jdbc, "TT_HOTEL_STAR_RATING_TS WHERE HOTEL_STAR_RATING_NAME = '3'"));
		assertEquals(1, count(jdbc, "TT_HOTEL_MASTER_AMENITIES_TS WHERE REF_AMENITY_ID = ? AND HOTEL_AMENITIES_NAME = ? AND STATUS = 1", n, "Sauna " + n));
		// HOTEL_CLARIFYID is compared as a string here, while TT_SATGURU_HOTEL below is queried
		// with the int n.
		assertEquals("Src", jdbc.queryForObject("SELECT HOTEL_SOURCE_PROVIDER FROM TT_HOTEL_SUPPLIER_TS WHERE HOTEL_CLARIFYID = ? AND HOTEL_SUPPLIER_CODE = ?", String.class, "" + n, "SC" + n));
		// A second extraction must not add another country row: the count for this country code
		// stays at 1.
		new TaviscaRunnable("extract-again-" + n).run();
		assertEquals(1, count(jdbc, "TT_HOTEL_COUNTRY_TS WHERE HOTEL_COUNTRY_CODE = ?", country));

		// the hotel master rows point at the extracted values
		TaviscaSchedulerUtil util = new TaviscaSchedulerUtil();
		// Both calls share this one connection and run in this order; try-with-resources closes it
		// afterwards.
		try (Connection con = dataSource.getConnection()) {
			util.insertTtncHotelInfo(con);
			util.updateStatus("PRIMARYDATA", "CLARIFIID", "" + n, con);
		}
		// Name and CLARIFIID together pick out this run's hotel; its id is the key for every child
		// table checked below.
		int hotelId = jdbc.queryForObject("SELECT HOTEL_ID FROM TT_SATGURU_HOTEL WHERE HOTEL_NAME = ? AND HOTEL_CLARIFYID = ?", Integer.class, name, n);
		// Each foreign key on the hotel row must equal the id of the matching master row, so both
		// sides are looked up and compared.
		assertEquals(jdbc.queryForObject("SELECT HOTEL_COUNTRY_ID FROM TT_HOTEL_COUNTRY_TS WHERE HOTEL_COUNTRY_CODE = ?", Integer.class, country),
				jdbc.queryForObject("SELECT HOTEL_COUNTRY_TS_HOTEL_COUNTRY_ID FROM TT_SATGURU_HOTEL WHERE HOTEL_ID = ?", Integer.class, hotelId));
		assertEquals(jdbc.queryForObject("SELECT HOTEL_LANGUAGE_ID FROM TT_HOTEL_LANGUAGE_TS WHERE HOTEL_LANGUAGE_CODE = ?", Integer.class, "l" + n),
				jdbc.queryForObject("SELECT HOTEL_LANGUAGE_TS_HOTEL_LANGUAGE_ID FROM TT_SATGURU_HOTEL WHERE HOTEL_ID = ?", Integer.class, hotelId));
		// The same 3.5 to '3' expectation as for the star rating master, now on the hotel row
		// itself.
		assertEquals("3", jdbc.queryForObject("SELECT HOTEL_STAR_RATING FROM TT_SATGURU_HOTEL WHERE HOTEL_ID = ?", String.class, hotelId));
		assertEquals(jdbc.queryForObject("SELECT HOTEL_ZIP_ID FROM TT_HOTEL_ZIP_TS WHERE HOTEL_ZIP_CODE = ?", Integer.class, "Z" + n),
				jdbc.queryForObject("SELECT HOTEL_ZIP_TS_HOTEL_ZIP_ID FROM TT_SATGURU_HOTEL_ADDRESS WHERE SATGURU_HOTEL_HOTEL_ID = ?", Integer.class, hotelId));
		assertEquals(jdbc.queryForObject("SELECT HOTEL_AMNETIES_ID FROM TT_HOTEL_AMNETIES_TS WHERE HOTEL_AMNETIES_NAME = ?", Integer.class, "Sauna " + n),
				jdbc.queryForObject("SELECT HOTEL_AMNETIES_HOTEL_AMNETIES_ID FROM TT_SATGURU_HOTEL_AMNETIES WHERE SATGURU_HOTEL_HOTEL_ID = ?", Integer.class, hotelId));
		// The 'TRUE' flag from IMAGES is expected as '1', and the URL is carried over unchanged.
		assertEquals("http://i/a.jpg", jdbc.queryForObject("SELECT HOTEL_IMAGE_SUPPLIER_URL FROM TT_SATGURU_HOTEL_IMAGES WHERE SATGURU_HOTEL_HOTEL_ID = ? AND IS_ENABLED = '1'", String.class, hotelId));
		// The Monday check-in '14:00' is expected back as '14:00:00'; CHECK_TYPE 'CHECK-IN'
		// separates it from the check-out row.
		assertEquals("14:00:00", jdbc.queryForObject("SELECT MON_TIME FROM TT_SATGURU_HOTEL_CHECKINOUT WHERE SATGURU_HOTEL_HOTEL_ID = ? AND CHECK_TYPE = 'CHECK-IN'", String.class, hotelId));
		assertEquals(1, count(jdbc, "TT_SATGURU_HOTEL_CONTACTS WHERE SATGURU_HOTEL_HOTEL_ID = ? AND PHONE_NUMBER = '111'", hotelId));
		// updateStatus is expected to flip this hotel's PRIMARYDATA.STATUS from '0' to '1'.
		assertEquals("1", jdbc.queryForObject("SELECT STATUS FROM PRIMARYDATA WHERE CLARIFIID = ?", String.class, n));
	}

	@Test
	public void imageWithoutEnabledFlagDoesNotStopHotelImport() throws Exception {
		int n = (int) (System.nanoTime() % 100000000L);
		String name = "Quiet Inn " + n;
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// A sparse hotel row: address, rating and language are left NULL, and only the Monday
		// check-in is set.
		jdbc.update("INSERT INTO PRIMARYDATA (CLARIFIID, SUPPLIERID, HOTELNAME, CITYNAME, COUNTRYCODE, MONDAYCHECKIN, STATUS) VALUES (?, ?, ?, ?, ?, '15:00', '0')",
				n, "S" + n, name, "Town" + n, "X" + n);
		// a short Images.csv row: the load leaves IsEnabled empty (NULL)
		jdbc.update("INSERT INTO IMAGES (CLARIFIID, SUPPLIERID, HOTELNAME, IMAGENAME, SUPPLIERURL, STATUS) VALUES (?, ?, ?, 'b.jpg', 'http://i/b.jpg', 0)", n, "S" + n, name);

		// No runnables run in this test; the hotel import is called straight after seeding.
		TaviscaSchedulerUtil util = new TaviscaSchedulerUtil();
		try (Connection con = dataSource.getConnection()) {
			util.insertTtncHotelInfo(con);
			util.updateStatus("PRIMARYDATA", "CLARIFIID", "" + n, con);
		}
		int hotelId = jdbc.queryForObject("SELECT HOTEL_ID FROM TT_SATGURU_HOTEL WHERE HOTEL_NAME = ? AND HOTEL_CLARIFYID = ?", Integer.class, name, n);
		// A NULL enabled flag is expected to become '0' rather than abort the import, and the
		// check-in row is still written as '15:00:00'.
		assertEquals("0", jdbc.queryForObject("SELECT IS_ENABLED FROM TT_SATGURU_HOTEL_IMAGES WHERE SATGURU_HOTEL_HOTEL_ID = ? AND HOTEL_IMAGE_SUPPLIER_URL = 'http://i/b.jpg'", String.class, hotelId));
		assertEquals("15:00:00", jdbc.queryForObject("SELECT MON_TIME FROM TT_SATGURU_HOTEL_CHECKINOUT WHERE SATGURU_HOTEL_HOTEL_ID = ? AND CHECK_TYPE = 'CHECK-IN'", String.class, hotelId));
	}

	/**
	 * Wraps a count query: from holds the table and WHERE clause, and args fill its placeholders
	 * in order. Because from is concatenated into the SQL, only fixed test strings go in it.
	 */
	private static int count(JdbcTemplate jdbc, String from, Object... args) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + from, Integer.class, args);
	}
}
