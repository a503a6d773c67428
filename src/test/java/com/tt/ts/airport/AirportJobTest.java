/*
 * Exercises the airport service against the database. Two countries are saved first, so each
 * airport can sit in one and carry a restricted-country mapping to the other. The airports are
 * then searched, checked for taken values, re-read with country names resolved, updated with a new
 * mapping list, approved and looked up by code. A per-run base-36 tag keeps codes and names
 * unique. Blank IATA rows check that the bulk save assigns ids.
 */
package com.tt.ts.airport;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airport.model.AirportCountryMapping;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.model.IataAirportModel;
import com.tt.ts.airport.model.IataAirportWrapper;
import com.tt.ts.airport.service.AirportService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.service.GeoLocationService;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Airports saved with restricted countries, searched, checked for duplicates, updated, approved; IATA rows imported. */
public class AirportJobTest extends JobTestBase {

	@Autowired
	AirportService airportService;
	@Autowired
	GeoLocationService geoLocationService;


	/**
	 * Saves an active, approved country with a fact id derived from its code, and returns the id
	 * set on the bean.
	 */
	private int country(String code) {
		CountryBean c = new CountryBean();
		c.setCountryCode(code);
		c.setCountryName("Country " + code);
		c.setStatus(1);
		c.setApprovalStatus(1);
		c.setFactObjId("F" + code);
		assertFalse(geoLocationService.saveCountry(c).isError());
		return c.getCountryId();
	}

	private static AirportCountryMapping restricted(int countryId) {
		AirportCountryMapping m = new AirportCountryMapping();
		m.setCountryId(countryId);
		return m;
	}

	@Test
	public void saveSearchUpdateApprove() {
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		int c1 = country("A1" + tag), c2 = country("A2" + tag);
		int first = 0;
		// Saves two airports in c1, each restricted to c2; first keeps the X airport's id.
		for (String n : new String[] { "X", "Y" }) {
			AirportModal a = new AirportModal();
			a.setAirportCode(n + tag);
			a.setAirportName("Airport " + n + tag);
			a.setCountryID(c1);
			a.getAirportCountryMappings().add(restricted(c2));
			ResultBean r = airportService.saveAirport(a, adminSession());
			assertFalse(r.isError());
			if (first == 0) first = r.getResultInteger();
		}
		AirportModal search = new AirportModal();
		search.setAirportName(tag);
		// With status -1 on the search, both new airports are expected in the list and in the
		// count.
		search.setStatus(-1);
		assertEquals(2, airportService.searchAirport(search).getResultList().size());
		assertEquals(Integer.valueOf(2), airportService.getAirportSearchCount(search));
		assertTrue(airportService.checkUniqueColumn("AirportCode", "X" + tag).getResultBoolean());
		assertFalse(airportService.checkUniqueColumn("AirportName", "none" + tag).getResultBoolean());

		// Fetching by id resolves the airport's country name and each mapping's country name.
		AirportModal a = airportService.getAirportById(first);
		assertEquals("Country A1" + tag, a.getCountryName());
		assertEquals(1, a.getAirportCountryMappings().size());
		assertEquals("Country A2" + tag, a.getAirportCountryMappings().get(0).getCountryName());
		a.setAirportName("Airport X2" + tag);
		a.setAction("Update");
		a.setApprovalStatus(0);
		// The update replaces the single c2 mapping with mappings to both countries.
		a.setAirportCountryMappings(Arrays.asList(restricted(c1), restricted(c2)));
		assertFalse(airportService.updateAirport(a, adminSession()).isError());
		a = airportService.getAirportById(first);
		assertEquals("Airport X2" + tag, a.getAirportName());
		assertEquals(2, a.getAirportCountryMappings().size());

		assertEquals("Airport Approved Successfully!!", airportService.approvalStatusUpdate(first, "approveRemarks", "ok", adminSession()).getResultString());
		AirportModal byCode = (AirportModal) airportService.getAirportByAirportCode("X" + tag).getResultObject();
		assertEquals(1, byCode.getStatus());
		// Approval keeps the two mappings and makes the airport active when found by its code.
		assertEquals(2, airportService.getAirportById(first).getAirportCountryMappings().size());

		IataAirportWrapper iata = new IataAirportWrapper();
		iata.setIataAirportList(Arrays.asList(new IataAirportModel(), new IataAirportModel()));
		assertFalse(airportService.saveIataAirportList(iata).isError());
		assertNotNull(iata.getIataAirportList().get(1).getIataAirportId());
	}
}
