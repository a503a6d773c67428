/*
 * Checks city mapping for hotel search: linking a country's supplier cities to one common city
 * name, unmapping them again, and searching mapped cities by name. Rows are seeded directly with
 * JdbcTemplate under a country name unique to each run, and the results are read back both through
 * the service and with SQL.
 */
package com.tt.nc.travisca.services;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Supplier cities of a country mapped to one common city name, then unmapped. */
public class CitiesMappingJobTest extends JobTestBase {

	@Autowired
	private CitiesMappingService service;
	@Autowired
	private DataSource dataSource;

	@Test
	public void mapAndUnmap() {
		// Every name and country carries this suffix, so only rows made in this run match the
		// searches.
		String n = "" + System.nanoTime();
		String country = "Land" + n;
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Two of the three cities contain "port" and one does not, all unmapped (CITY_MAPPING 0).
		for (String c : new String[] { "Port " + n, "Port-" + n + " (Old)", "Other" + n })
			jdbc.update("INSERT INTO TT_HOTEL_CITY_TS (HOTEL_CITY_NAME, COUNTRY_NAME, CITY_MAPPING) VALUES (?, ?, 0)", c, country);
		// A supplier city named like the first one, which should take the common name once it is
		// mapped.
		jdbc.update("INSERT INTO TT_HTL_CITIES (CITY_NAME, COUNTRY_NAME, CITY_CODE, SUPPLIER_CODE, CITY_MAPPING) VALUES (?, ?, ?, 'HB', 0)", "Port " + n, country, "P" + n);

		// The search term is lower case while the names start with "Port", so the match ignores
		// case; "Other"+n is left out.
		List<HotelPopularDestinationModel> free = service.fetchUnMappedCity(country, "port");
		assertEquals(2, free.size());

		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		// The names to map are passed as quoted values, each followed by "##", and the result
		// object counts the cities that changed.
		ResultBean r = service.updateCityMapping(null, "'Port " + n + "'##,'Port-" + n + " (Old)'##", "Port" + n, "Port " + n, null, null, u, country, "LD", "Port" + n);
		assertFalse(r.isError());
		assertEquals(2, r.getResultObject());
		assertEquals(2, service.fetchMappedCity(country, "", "Port" + n).size());
		assertEquals(0, service.fetchUnMappedCity(country, "port").size());
		assertEquals("Port" + n, jdbc.queryForObject("SELECT COMMON_CITY_NAME FROM TT_HTL_CITIES WHERE CITY_CODE = ?", String.class, "P" + n));
		// The common name is found even with its name and country code given in lower case.
		assertTrue(service.chkCommonCityName("port" + n, "ld"));

		// the same common city of another site keeps its mapping row when this site unmaps
		jdbc.update("INSERT INTO HOTEL_CITY_MAPPINGS (COMMON_CITY_NAME, COUNTRY_CODE, COUNTRY_NAME, SITE_ID, STATUS) VALUES (?, 'LD', ?, 2, 1)", "Port" + n, country);
		// The names to unmap go in the sixth argument, in the same quoted "##" form; one city
		// changes.
		r = service.updateCityMapping(null, null, "Port" + n, "Port " + n, null, "'Port-" + n + " (Old)'##", u, country, "LD", "Port" + n);
		assertEquals(1, r.getResultObject());
		assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM HOTEL_CITY_MAPPINGS WHERE COMMON_CITY_NAME = ? AND SITE_ID = 2", Integer.class, "Port" + n));
		assertEquals(1, service.fetchUnMappedCity(country, "port").size());

		// nothing matches: no rows changed
		r = service.updateCityMapping(null, "'Nowhere" + n + "'##", "X" + n, "X", null, null, u, country, "LD", "X" + n);
		// A name that matches no row leaves nothing changed, and the service reports it with an
		// error code instead of a count.
		assertEquals("TSBSPC1002", r.getErrorCode());
	}

	@Test
	public void searchCityAsWholeWordWithCommonName() {
		String n = "" + System.nanoTime();
		String country = "Shore" + n;
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// "North Bayside" contains "Bay" only as part of a longer word, so the search below must
		// leave it out.
		for (String c : new String[] { "Bay", "North Bay", "North Bayside" })
			jdbc.update("INSERT INTO TT_HOTEL_CITY_TS (HOTEL_CITY_NAME, COUNTRY_NAME, CITY_MAPPING, COMMON_CITY_NAME) VALUES (?, ?, 1, ?)", c, country, "Bay" + n);

		// both the city and the common city name of the search are filled in
		HotelPopularDestinationModel search = new HotelPopularDestinationModel();
		// setCommonCityName carries the city search term and setCommCityName the common name to
		// filter on.
		search.setCountryName(country);
		search.setCommonCityName("bay");
		search.setCommCityName("Bay" + n);
		List<HotelPopularDestinationModel> found = service.fetchcityCountry(search);
		// The results carry each city's own name in commonCityName, with "Bay" before "North Bay".
		assertEquals(2, found.size());
		assertEquals("Bay", found.get(0).getCommonCityName());
		assertEquals("North Bay", found.get(1).getCommonCityName());
		// The count query applies the same whole-word filter as the search, giving 2.
		assertEquals(2, service.getCitiesSearchCount(search));
	}
}
