/*
 * Checks ActivitiesService against the shared test database in three steps. First, supplier
 * countries are collected from city rows without duplicates on a repeat run. Second, an activity
 * supplier's credentials are assembled into a service config. Third, destinations are saved. The
 * single test seeds its own rows and tags every name with a time-based suffix so that runs against
 * the same database do not collide.
 */
package com.tt.nc.activities.services;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.travisca.model.ActivitiesDestinationModel;
import com.tt.ts.rest.common.util.ServiceConfigModel;
import com.tt.ts.rest.common.util.SupplierConfigModal;

import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Supplier countries gathered once per country and supplier; activity supplier credentials; destinations saved. */
public class ActivitiesJobTest extends JobTestBase {

	@Autowired
	private ActivitiesService service;
	@Autowired
	private DataSource dataSource;

	@Test
	public void countriesCredentialsDestinations() {
		// The nanoTime suffix makes each seeded name unique, so this run's queries do not pick up
		// rows left by earlier runs.
		String n = "" + System.nanoTime();
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String supp = "S" + n;
		// Three cities for one supplier code, two in country AA and one in BB, so two distinct
		// countries are expected.
		for (String[] c : new String[][] { { "C1" + n, "AA" }, { "C2" + n, "AA" }, { "C3" + n, "BB" } })
			jdbc.update("INSERT INTO TT_HTL_CITIES (CITY_NAME, CITY_CODE, COUNTRY_CODE, COUNTRY_NAME, SUPPLIER_CODE, SUPPLIER_NAME) VALUES (?, ?, ?, ?, ?, 'Supp')", c[0], c[0], c[1], "Land " + c[1], supp);
		// The result only needs to be at least two, because other rows already in the database may
		// also be counted.
		assertTrue(service.saveSupplierCountries() >= 2);
		// A second run must not add rows. The query below expects exactly one AA row and one BB
		// row for this supplier.
		service.saveSupplierCountries();
		assertEquals(Arrays.asList("AA", "BB"), jdbc.queryForList("SELECT COUNTRY_CODE FROM TT_HTL_COUNTRIES WHERE SUPPLIER_CODE = ? ORDER BY COUNTRY_CODE", String.class, supp));

		jdbc.update("INSERT INTO TT_TS_SUPPLIER (SUPPLIER_NAME, STATUS) VALUES (?, 1)", "Act" + n);
		int sid = jdbc.queryForObject("SELECT SUPPLIER_ID FROM TT_TS_SUPPLIER WHERE SUPPLIER_NAME = ?", Integer.class, "Act" + n);
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_PRODUCT (SUPPLIER_ID, PRODUCT_ID, STATUS) VALUES (?, 6, 1)", sid);
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_CREDENTIAL_FIELDS (SUPPLIER_ID, PRODUCT_ID, CREDENTIAL_FIELD_NAME) VALUES (?, 6, ?)", sid, "apiKey" + n);
		int fid = jdbc.queryForObject("SELECT FIELD_ID FROM TT_TS_SUPPLIER_CREDENTIAL_FIELDS WHERE CREDENTIAL_FIELD_NAME = ?", Integer.class, "apiKey" + n);
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_CREDENTIAL (CREDENTIAL_NAME, PRODUCT_ID, SUPPLIER_ID, STATUS, CREATED_BY, LAST_UPDATED_BY) VALUES (?, 6, ?, 1, 1, 1)", "Live" + n, sid);
		int cid = jdbc.queryForObject("SELECT CREDENTIAL_ID FROM TT_TS_SUPPLIER_CREDENTIAL WHERE CREDENTIAL_NAME = ?", Integer.class, "Live" + n);
		jdbc.update("INSERT INTO TT_TS_SUPPLIER_CREDENTIAL_VALUES (CREDENTIAL_ID, SEQUENCE, CREDENTIAL_FIELD_ID, VALUE) VALUES (?, 1, ?, 'k1')", cid, fid);

		// The credential name selects which credential values are filled in, and the first config
		// in the result is used.
		ServiceConfigModel conf = (ServiceConfigModel) service.getServiceConfigCredential("Live" + n).getResultList().get(0);
		assertEquals("Activities", conf.getProductName());
		SupplierConfigModal mine = null;
		// Keeps the entry whose supplier id matches the one seeded above.
		for (SupplierConfigModal s : conf.getSupplier())
			if (s.getSupplierId() == sid)
				mine = s;
		assertEquals("apiKey" + n, mine.getCredential().get(0).getCredentialName());
		assertEquals("k1", mine.getCredential().get(0).getCredentialValue());
		// The config reports the credential's id as the supplier's PCC id.
		assertEquals(Integer.valueOf(cid), mine.getPccId());

		// An unknown credential name still yields a config, but every supplier in it has an empty
		// credential list.
		conf = (ServiceConfigModel) service.getServiceConfigCredential("none" + n).getResultList().get(0);
		for (SupplierConfigModal s : conf.getSupplier())
			assertTrue(s.getCredential().isEmpty());

		// Saves two blank destination models and expects the returned count to equal the number of
		// models passed.
		assertEquals(2, service.saveData(Arrays.asList(new ActivitiesDestinationModel(), new ActivitiesDestinationModel())));
	}
}
