/*
 * Checks that the car-location job reads locations from the supplier set up by a credential set,
 * stores them and fills the cache. It also checks that a set with an empty password is refused
 * without touching stored rows, and that saveData writes admin-entered locations. credentialSet
 * writes the credential rows straight into the tables with JdbcTemplate. thread wraps a credential
 * name in a SupplierAdminRentalCarsThread, whose run() is called directly and whose returned
 * message is checked. nanoTime suffixes keep names unique across runs on a shared database.
 */
package com.tt.nc.adminRentalCars;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.adminRentalCars.model.CarbookingLocationModelAdmin;
import com.tt.nc.adminRentalCars.services.AdminRentalCarsService;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.mybooking.controller.car.XMLConverter;
import com.tt.ts.rest.common.RedisService;
import com.tt.ts.rest.common.util.CredentialConfigModel;
import com.tt.ts.rest.common.util.ServiceConfigModel;
import com.tt.ts.rest.common.util.SupplierConfigModal;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

/** Rental-car locations fetched from the car supplier with a credential set, stored and cached; bad credentials keep the old rows. */
public class AdminRentalCarsJobTest extends JobTestBase {

	@Autowired
	private AdminRentalCarsService service;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private RedisService redisService;
	@Autowired
	private DataSource dataSource;

	/** A credential set of the seeded RentalCars supplier, pointing at the configured stand-in. */
	private String credentialSet(JdbcTemplate jdbc, String name, String password) throws Exception {
		// The port comes from the fact.ws.end.point.url entry of ApplicationResources, so the
		// request URL stored below uses the same local port; getPort gives -1 when that URL has no
		// explicit port.
		int port = new URL(ResourceBundle.getBundle("ApplicationResources").getString("fact.ws.end.point.url")).getPort();
		// Creates the credential header for product 3 under the supplier row named in the WHERE
		// clause; if no such supplier exists, the SELECT yields nothing and no row is inserted.
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_CREDENTIAL (CREDENTIAL_NAME, PRODUCT_ID, SUPPLIER_ID, STATUS, CREATED_BY, LAST_UPDATED_BY) SELECT ?, 3, SUPPLIER_ID, 1, 1, 1 FROM TT_TS_SUPPLIER WHERE SUPPLIER_NAME = 'RentalCars'", name);
		// Inserts one value row per field defined for that supplier and product 3: username gets a
		// fixed name, password gets the argument, and every other field gets the supplier URL.
		// SEQUENCE and field id both take FIELD_ID, and the parameters bind in order: password,
		// URL, name.
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_CREDENTIAL_VALUES (CREDENTIAL_ID, SEQUENCE, CREDENTIAL_FIELD_ID, VALUE) SELECT c.CREDENTIAL_ID, f.FIELD_ID, f.FIELD_ID,"
				+ " CASE f.CREDENTIAL_FIELD_NAME WHEN 'username' THEN 'agent' WHEN 'password' THEN ? ELSE ? END FROM TT_TS_SUPPLIER_CREDENTIAL c, TT_TS_SUPPLIER_CREDENTIAL_FIELDS f"
				+ " WHERE c.CREDENTIAL_NAME = ? AND f.SUPPLIER_ID = c.SUPPLIER_ID AND f.PRODUCT_ID = 3", password, "http://localhost:" + port + "/supplier/car/xml", name);
		// Returns the given name unchanged so the call can be passed straight into thread().
		return name;
	}

	/**
	 * Builds a job for one credential name, with user id 1 in the session bean; the other
	 * arguments are passed as given.
	 */
	private SupplierAdminRentalCarsThread thread(String credentialName) {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		return new SupplierAdminRentalCarsThread(service, "cars", "RentalCars", "RentalCars", "RC", "", credentialName, messageSource,
				new XMLConverter(), "Test", u, redisService);
	}

	@Test
	public void locationsFetchedStoredCachedAndBadCredentials() throws Exception {
		// Called before any supplier request the jobs make.
		startStandIns();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);

		// The seeded Default configuration is checked first: its first product is Car and its
		// first supplier has exactly three credential fields, one of them the request URL.
		ServiceConfigModel seeded = (ServiceConfigModel) service.getServiceConfigCredential("Default").getResultList().get(0);
		assertEquals("Car", seeded.getProductName());
		SupplierConfigModal rc = seeded.getSupplier().get(0);
		assertEquals("RentalCars", rc.getSupplierName());
		assertEquals(3, rc.getCredential().size());
		// The flag is OR-ed over all credentials, so one field with the right name and path suffix
		// is enough.
		boolean url = false;
		for (CredentialConfigModel c : rc.getCredential())
			url |= "CarBookingRequestUrl".equals(c.getCredentialName()) && c.getCredentialValue().endsWith("/supplier/car/xml");
		assertTrue(url);

		// One nanoTime suffix serves both credential names, prefixed T for the good set and B for
		// the bad one.
		String n = "" + System.nanoTime();
		// A non-empty password yields success, exactly one stored row for location GB101 in city
		// GB1, and the active-location search key in Redis.
		assertEquals("success", thread(credentialSet(jdbc, "T" + n, "secret")).run());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM TT_CARBOOKING_LOCATIONS WHERE LOCATION_ID = 'GB101' AND SUPPLIER_NAME = 'RentalCars' AND CITY_ID = 'GB1'", Integer.class));
		assertTrue(redisService.exists("Active_Location_Search_Key"));

		// An empty password yields Invalid credentials, and GB101 still counts one row across all
		// suppliers, so a refused run deletes nothing already stored.
		assertEquals("Invalid credentials", thread(credentialSet(jdbc, "B" + n, "")).run());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM TT_CARBOOKING_LOCATIONS WHERE LOCATION_ID = 'GB101'", Integer.class));

		// Two locations in one new city are saved directly through saveData, without the supplier.
		CarbookingLocationModelAdmin a = new CarbookingLocationModelAdmin();
		a.setCountryName("Land");
		a.setCityName("City" + n);
		a.setLocName("Airport");
		a.setLocId("A" + n);
		CarbookingLocationModelAdmin b = new CarbookingLocationModelAdmin();
		b.setCountryName("Land");
		b.setCityName("City" + n);
		b.setLocName("Station");
		b.setLocId("S" + n);
		service.saveData(Arrays.asList(a, b), messageSource);
		// Reading back by the unique city name, ordered by location name, must give exactly the
		// two saved names.
		List<String> saved = jdbc.queryForList("SELECT LOCATION_NAME FROM TT_CARBOOKING_LOCATIONS WHERE CITY_NAME = ? ORDER BY LOCATION_NAME", String.class, "City" + n);
		assertEquals(Arrays.asList("Airport", "Station"), saved);
	}
}
