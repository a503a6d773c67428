/*
 * Runs a supplier city import synchronously and checks what it saved into TT_HTL_CITIES. The test
 * seeds a country with its name and one city already mapped to a common name, then feeds XML whose
 * country name is empty. Both cities must get the country name, the mapped one its common name,
 * and the unmapped one a common name derived from its own city name.
 */
package com.tt.nc.travisca.controller;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.travisca.services.TaviscaHotelService;

import java.util.ArrayList;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

/** A supplier's city list (Miki, read from its XML) saved as supplier cities, with country names and city mappings filled in. */
public class SupplierCitiesJobTest extends JobTestBase {

	@Autowired
	private TaviscaHotelService service;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private DataSource dataSource;

	@Test
	public void supplierCitiesTakeCountryNamesAndMappings() {
		// The remainder of 100000000 fits in an int and keeps the codes and names unique for each
		// run.
		int n = (int) (System.nanoTime() % 100000000L);
		String country = "Y" + n;
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_CODE, COUNTRY_NAME, STATUS) VALUES (?, ?, 1)", country, "Yland " + n);
		// CITY_MAPPING 1 marks the city "Bay"+n as mapped to the common name "Bay Common "+n.
		jdbc.update("INSERT INTO TT_HOTEL_CITY_TS (HOTEL_CITY_NAME, COUNTRY_NAME, HOTEL_COUNTRY_CODE, CITY_MAPPING, COMMON_CITY_NAME) VALUES (?, ?, ?, 1, ?)",
				"Bay" + n, "Yland " + n, country, "Bay Common " + n);
		// the supplier gives the country without its name
		String xml = "<root><countries><country><countryCode>" + country + "</countryCode><countryName></countryName><cities>"
				+ "<city><cityNumber>A" + n + "</cityNumber><cityName>Bay" + n + "</cityName></city>"
				+ "<city><cityNumber>B" + n + "</cityNumber><cityName>Cove-" + n + "</cityName></city></cities></country></countries></root>";

		// Calling run() rather than start() does the whole import on the test thread, so the rows
		// exist when the assertions run.
		new SupplierThread(service, "cities-" + n, "Miki", "Miki", "MIKI", xml, new ArrayList<Object>(Arrays.asList("MIKI")), "Default",
				messageSource, "Test").run();

		// The empty countryName in the XML is filled from TT_COUNTRY by the country code.
		assertEquals("Yland " + n, jdbc.queryForObject("SELECT COUNTRY_NAME FROM TT_HTL_CITIES WHERE CITY_CODE = ? AND SUPPLIER_CODE = 'MIKI'", String.class, "A" + n));
		assertEquals("Yland " + n, jdbc.queryForObject("SELECT COUNTRY_NAME FROM TT_HTL_CITIES WHERE CITY_CODE = ?", String.class, "B" + n));
		// A city already mapped in TT_HOTEL_CITY_TS takes that row's common name and keeps mapping
		// 1.
		assertEquals("Bay Common " + n, jdbc.queryForObject("SELECT COMMON_CITY_NAME FROM TT_HTL_CITIES WHERE CITY_CODE = ? AND CITY_MAPPING = 1", String.class, "A" + n));
		// An unmapped city gets its own name with the hyphen dropped as its common name and
		// mapping 0, e.g. n = 42 turns "Cove-42" into "Cove42".
		assertEquals("Cove" + n, jdbc.queryForObject("SELECT COMMON_CITY_NAME FROM TT_HTL_CITIES WHERE CITY_CODE = ? AND CITY_MAPPING = 0", String.class, "B" + n));
	}
}
