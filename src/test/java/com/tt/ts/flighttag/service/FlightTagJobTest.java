/*
 * Runs FlightTagService against the database in one ordered test: it seeds an airline row, saves
 * two tags, then searches, checks duplicates, fetches, updates and approves the first tag. Each
 * step reads rows the earlier steps wrote, so the order matters. Tag names and flight ids share a
 * nanoTime prefix, so searches by that prefix count only this run's rows. admin() supplies the
 * session bean for every save, update and approval, and tag() builds each model that is saved or
 * sent as an update.
 */
package com.tt.ts.flighttag.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.flighttag.model.FlightTagModel;
import com.tt.ts.flighttag.model.TagFlightCountryModel;
import com.tt.ts.flighttag.model.TagFlightCountryPosModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Flight tags saved with countries and POS, searched, duplicate-checked, fetched, updated and approved. */
public class FlightTagJobTest extends JobTestBase {

	@Autowired
	private FlightTagService service;
	@Autowired
	private DataSource dataSource;

	/**
	 * Each call builds a new bean with user id 1, approval id 1 and a loopback client IP.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	/**
	 * Airline 990001 is the row the test seeds. The country list holds country 11 plus an empty
	 * model, and the POS list holds exactly one entry with the given id.
	 */
	public static FlightTagModel tag(String name, String flightId, String pos) {
		FlightTagModel m = new FlightTagModel();
		m.setTagName(name);
		m.setTagDesc("desc");
		m.setFlightId(flightId);
		m.setAirLineId(990001);
		m.setValidFrom(new Date());
		m.setValidTo(new Date());
		m.setIsCountrySelected(1);
		TagFlightCountryModel c = new TagFlightCountryModel();
		c.setCountryId(11);
		// After saving, the fetch expects one country, so the blank second entry is not stored.
		m.setFlightCountryList(new ArrayList<>(Arrays.asList(c, new TagFlightCountryModel())));
		TagFlightCountryPosModel p = new TagFlightCountryPosModel();
		p.setPosId(pos);
		m.setTagCountryPosList(new ArrayList<>(Arrays.asList(p)));
		return m;
	}

	@Test
	public void saveSearchDuplicateFetchUpdateApprove() {
		// INSERT IGNORE lets a repeat run keep the existing 990001 row instead of failing, and the
		// fetch below expects its name "Job Test Air".
		new JdbcTemplate(dataSource).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				990001, "ZZ", "Job Test Air", 1, 1, 1, 1);
		String n = "Tag" + System.nanoTime();
		ResultBean ra = service.saveFlightTag(tag(n + "A", n + "F1", "7"), admin());
		assertFalse(ra.isError());
		// The flight id n+"F12" begins with n+"F1", which separates exact matches from prefix
		// matches further down.
		assertFalse(service.saveFlightTag(tag(n + "B", n + "F12", "8"), admin()).isError());

		FlightTagModel search = new FlightTagModel();
		search.setTagName(n);
		// With status -1 both new tags are found. After one is approved, status 1 finds only that
		// one.
		search.setStatus(-1);
		assertEquals(2, service.searchFlightTag(search).getResultList().size());
		assertEquals(2, service.getFlightTagSearchCount(search));
		FlightTagModel dup = new FlightTagModel();
		dup.setFlightId(n + "F1");
		dup.setAction("duplicacyFlightId");
		// The duplicacyFlightId action matches n+"F1" exactly and returns 1 row. Without the
		// action the count is 2, because n+"F12" also matches.
		assertEquals(1, service.searchFlightTag(dup).getResultList().size());
		dup.setAction(null);
		assertEquals(2, service.getFlightTagSearchCount(dup));
		assertFalse(service.fetchFlightTag().getResultList().isEmpty());

		// The save result's integer is the new tag's id.
		FlightTagModel stored = (FlightTagModel) service.fetchFlightTagById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "A", stored.getTagName());
		assertEquals("Job Test Air", stored.getAirlineName());
		assertEquals(1, stored.getFlightCountryList().size());

		// The edit keeps flight n+"F1" but changes POS 7 to 9. The fetch then shows a single POS,
		// 9, so the update replaces the POS list rather than adding to it.
		FlightTagModel edit = tag(n + "C", n + "F1", "9");
		edit.setContentId(ra.getResultInteger());
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(service.updateflightTag(edit, admin()).isError());
		stored = (FlightTagModel) service.fetchFlightTagById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "C", stored.getTagName());
		assertEquals("9", stored.getTagCountryPosList().get(0).getPosId());
		assertEquals(1, stored.getTagCountryPosList().size());
		// updating a tag that is not stored is reported as failed
		FlightTagModel unstored = tag(n + "D", n + "F3", "9");
		unstored.setContentId(Integer.MAX_VALUE);
		assertTrue(service.updateFlightTagBean(unstored).isError());

		assertEquals("Flight Tag Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", "ok", admin()).getResultString());
		search.setStatus(1);
		assertEquals(1, service.searchFlightTag(search).getResultList().size());

		search.setTagName(n + "none");
		// A search with no match returns null rather than an empty result, while fetching id -1
		// returns a non-error bean with a null object.
		assertNull(service.searchFlightTag(search));
		ResultBean missing = service.fetchFlightTagById(-1);
		assertFalse(missing.isError());
		assertNull(missing.getResultObject());
	}
}
