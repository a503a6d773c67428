/*
 * Exercises the blacklisted flight service against the database. A fixed airline row is inserted
 * first, and every flight built here refers to its id. Two flights are then saved, searched by
 * flight number and by POS, fetched, updated to a city-based rule and approved. The flight builder
 * also adds a blank country entry, and the fetch shows that it is not stored.
 */
package com.tt.ts.blacklist.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.blacklist.model.BlackListFlightCityModel;
import com.tt.ts.blacklist.model.BlackListFlightCountryPosModel;
import com.tt.ts.blacklist.model.BlackOutFlightCountryModel;
import com.tt.ts.blacklist.model.BlackOutFlightModel;
import com.tt.ts.common.modal.ResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/** Blacklisted flights saved with countries, cities and POS, searched, fetched, updated and approved. */
public class BlackOutFlightJobTest extends JobTestBase {

	@Autowired
	private BlackOutFlightService service;
	@Autowired
	private DataSource dataSource;

	/** The search and fetch name each flight's airline from the airline master, so one airline must exist. */
	static void anAirline(DataSource ds) {
		// INSERT IGNORE with the fixed CONTENT_ID 990001 keeps a single row however often it runs.
		new JdbcTemplate(ds).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				990001, "ZZ", "Job Test Air", 1, 1, 1, 1);
	}

	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	/**
	 * Builds a country-selected flight for airline 990001, valid for today. It has one source
	 * country with id 11, one blank country entry and a single POS.
	 */
	public static BlackOutFlightModel flight(String no, String pos) {
		BlackOutFlightModel m = new BlackOutFlightModel();
		m.setAirlineId(990001);
		m.setFlightNo(no);
		m.setValidFrom(new Date());
		m.setValidTo(new Date());
		m.setIsCountrySelected(1);
		BlackOutFlightCountryModel c = new BlackOutFlightCountryModel();
		c.setCountryId(11);
		c.setIsSource(1);
		// A blank entry; the fetched flight holds only the country 11 row.
		BlackOutFlightCountryModel skipped = new BlackOutFlightCountryModel();
		m.setBlackOutFlightList(new ArrayList<>(Arrays.asList(c, skipped)));
		BlackListFlightCountryPosModel p = new BlackListFlightCountryPosModel();
		p.setPosId(pos);
		m.setBlackCountryPosList(new ArrayList<>(Arrays.asList(p)));
		return m;
	}

	@Test
	public void saveSearchFetchUpdateApprove() {
		anAirline(dataSource);
		String n = "BO" + System.nanoTime();
		// A POS id taken from nanoTime modulo 1,000,000, so that only flight A has it; flight B
		// uses "1".
		String pos = String.valueOf(System.nanoTime() % 1000000);
		ResultBean ra = service.saveBlackOutFlight(flight(n + "A", pos), admin());
		assertFalse(ra.isError());
		assertFalse(service.saveBlackOutFlight(flight(n + "B", "1"), admin()).isError());

		BlackOutFlightModel search = new BlackOutFlightModel();
		search.setFlightNo(n);
		search.setStatus(-1);
		// The flight number search matches both flights through the shared prefix n.
		assertEquals(2, service.searchBlackOutFlight(search).getResultList().size());
		assertEquals(2, service.getBlackOutFlightSearchCount(search));
		BlackListFlightCountryPosModel p = new BlackListFlightCountryPosModel();
		p.setPosId(pos);
		// Adding the POS filter narrows both the list and the count to flight A.
		search.setBlackCountryPosList(new ArrayList<>(Arrays.asList(p)));
		List<?> byPos = service.searchBlackOutFlight(search).getResultList();
		assertEquals(1, byPos.size());
		assertEquals(1, service.getBlackOutFlightSearchCount(search));

		ResultBean byId = service.getBlackOutFlightById(ra.getResultInteger());
		assertFalse(byId.isError());
		BlackOutFlightModel stored = (BlackOutFlightModel) byId.getResultObject();
		assertEquals(n + "A", stored.getFlightNo());
		assertEquals("Job Test Air", stored.getAirlineName());
		assertEquals(1, stored.getBlackOutFlightList().size());
		assertEquals(11, stored.getBlackOutFlightList().get(0).getCountryId());
		assertEquals(1, stored.getBlackCountryPosList().size());

		// The edit renames the flight and switches from countries to one city (airport 21). After
		// the update, the country list is empty and the city list holds one entry.
		BlackOutFlightModel edit = flight(n + "C", pos);
		edit.setBlackOutFlightId(ra.getResultInteger());
		edit.setIsCountrySelected(0);
		BlackListFlightCityModel city = new BlackListFlightCityModel();
		city.setAirportId(21);
		edit.setBlackCityList(new ArrayList<>(Arrays.asList(city)));
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(service.updateBlackOutFlight(edit, admin()).isError());
		stored = (BlackOutFlightModel) service.getBlackOutFlightById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "C", stored.getFlightNo());
		assertEquals(0, stored.getBlackOutFlightList().size());
		assertEquals(1, stored.getBlackCityList().size());

		// The remarks " ok " are expected to be stored trimmed as "ok", with the flight active.
		assertEquals("Black List Flight Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", " ok ", admin()).getResultString());
		stored = (BlackOutFlightModel) service.getBlackOutFlightById(ra.getResultInteger()).getResultObject();
		assertEquals(1, stored.getStatus());
		assertEquals("ok", stored.getApprovalRemarks());

		// An unknown id is an error with code TSBOFN1003.
		ResultBean unknown = service.getBlackOutFlightById(-1);
		assertTrue(unknown.isError());
		assertEquals("TSBOFN1003", unknown.getErrorCode());
	}
}
