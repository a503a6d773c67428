/*
 * Exercises the airline service and its country rules against the database. Countries are saved
 * first through GeoLocationService, so that rules can point at their ids. Airlines are then saved,
 * searched, checked for taken values, updated with a changed rule set and approved. Raw row counts
 * on TT_TS_AIRLINE_COUNTRY and the audit history table confirm what was written. A per-run base-36
 * tag makes every name unique, and airline codes use only its last three characters. The second
 * test checks that an update drops a rule whose domestic flag is cleared, and that a refused
 * update leaves the stored row unchanged.
 */
package com.tt.ts.airline;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.model.IataAirlineModel;
import com.tt.ts.airline.model.IataAirlineWrapper;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.service.GeoLocationService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Airlines saved with country rules, searched, checked for duplicates, updated (with audit history), approved; IATA rows imported. */
public class AirlineJobTest extends JobTestBase {

	@Autowired
	AirlineService airlineService;
	@Autowired
	GeoLocationService geoLocationService;

	/**
	 * The session for the service calls: user 1 on site 1, type 2, approval id 1, with a local
	 * client address.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setSiteId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	/**
	 * Saves an active country and returns the id that saveCountry sets on the bean; the save must
	 * not report an error.
	 */
	private int country(String code) {
		CountryBean c = new CountryBean();
		c.setCountryCode(code);
		c.setCountryName("Country " + code);
		c.setStatus(1);
		assertFalse(geoLocationService.saveCountry(c).isError());
		return c.getCountryId();
	}

	/**
	 * One rule of type 1, marked domestic, covering the single given country.
	 */
	private static AirlineRuleMapModel domesticRule(int countryId) {
		AirlineRuleMapModel rule = new AirlineRuleMapModel();
		rule.setRuleType(1);
		rule.setIsDomestic(true);
		AirlineCountryModel c = new AirlineCountryModel();
		c.setCountryId(countryId);
		rule.getAirlineCountryList().add(c);
		return rule;
	}

	/**
	 * Runs a count query with one bound parameter through a fresh GenericDAOImpl, to reach tables
	 * the services do not expose.
	 */
	private long rows(String sql, Object id) throws Exception {
		return new GenericDAOImpl<Object, Long>().fetchSQLCount(sql, Collections.singletonList(id));
	}

	@Test
	public void saveSearchUpdateApprove() throws Exception {
		// The upper-case base-36 form of nanoTime, e.g. 1000 gives "RS"; it differs from run to
		// run.
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		int c1 = country("L1" + tag), c2 = country("L2" + tag);
		// The tag's last three characters, so "Q"+code and "R"+code are four characters long.
		String code = tag.substring(tag.length() - 3);
		AirlineModel tooLong = new AirlineModel();
		// "Q" plus the whole tag is longer than the codes that save, and the save is expected to
		// fail with TSAIRL1000.
		tooLong.setAirlineCode("Q" + tag);
		tooLong.setAirlineName("Too long " + tag);
		assertEquals("TSAIRL1000", airlineService.saveAirline(tooLong, admin()).getErrorCode());
		int first = 0;
		// Saves two airlines with the same rule; first keeps the id of the Q airline for the later
		// checks.
		for (String n : new String[] { "Q", "R" }) {
			AirlineModel a = new AirlineModel();
			a.setAirlineCode(n + code);
			a.setAirlineName("Airline " + n + tag);
			a.setAirlineType(1);
			a.setNetworkType(1);
			a.getAirlineRuleList().add(domesticRule(c1));
			ResultBean r = airlineService.saveAirline(a, admin());
			assertFalse(r.isError());
			if (first == 0) first = r.getResultInteger();
		}
		// One rule with one country gives one country row for the airline.
		assertEquals(1, rows("SELECT count(*) FROM TT_TS_AIRLINE_COUNTRY WHERE CONTENT_ID=?", first));
		AirlineModel search = new AirlineModel();
		search.setAirlineName(tag);
		assertEquals(2, airlineService.getAirlines(search).getResultList().size());
		// The name search matches both airlines through the shared tag, and the count agrees with
		// the list.
		assertEquals(Integer.valueOf(2), airlineService.getAirlinesSearchCount(search));
		// checkUniqueColumn returns true when the value is already taken and false when it is
		// free.
		assertTrue(airlineService.checkUniqueColumn("AirlineCode", "Q" + code).getResultBoolean());
		assertFalse(airlineService.checkUniqueColumn("AirlineName", "none" + tag).getResultBoolean());
		search.setAirlineName("none" + tag);
		// A search with no match is reported as TSAIRL1006, not as an empty list.
		assertEquals("TSAIRL1006", airlineService.getAirlines(search).getErrorCode());

		// An update form for the Q airline with a new name, pending approval, and a rule on c2 in
		// place of c1.
		AirlineModel form = new AirlineModel();
		form.setContentId(first);
		form.setAirlineCode("Q" + code);
		form.setAirlineName("Airline Q2" + tag);
		form.setAirlineType(1);
		form.setNetworkType(1);
		form.setSiteId(1);
		form.setCreationTime(new java.util.Date());
		form.setApprovalStatus(0);
		form.setAction("Update");
		form.getAirlineRuleList().add(domesticRule(c2));
		long historyBefore = rows("SELECT count(*) FROM ttsatdbhistory.TT_TS_AIRLINES_AUDIT_HISTORY WHERE CONTENT_ID=?", first);
		ResultBean updated = airlineService.updateAirline(form, admin());
		assertFalse(updated.getErrorMessage(), updated.isError());
		// The update replaces the old rule: there is still one country row for the airline, now on
		// c2, and one more audit history row.
		assertEquals(1, rows("SELECT count(*) FROM TT_TS_AIRLINE_COUNTRY WHERE CONTENT_ID=?", first));
		assertEquals(1, rows("SELECT count(*) FROM TT_TS_AIRLINE_COUNTRY WHERE COUNTRY_ID=?", c2));
		assertEquals(historyBefore + 1, rows("SELECT count(*) FROM ttsatdbhistory.TT_TS_AIRLINES_AUDIT_HISTORY WHERE CONTENT_ID=?", first));

		// Approval returns the success text and leaves the stored airline active with the updated
		// name.
		assertEquals("Airline Approved Successfully!!", airlineService.approvalStatusUpdate(first, "approveRemarks", "ok", admin()).getResultString());
		AirlineModel stored = (AirlineModel) geoLocationService.fetchObjectById(first, AirlineModel.class).getResultObject();
		assertEquals("Airline Q2" + tag, stored.getAirlineName());
		assertEquals(Integer.valueOf(1), stored.getStatus());
		assertTrue(airlineService.getAirlinesJson().contains("Airline Q2" + tag));

		// Two blank IATA rows; after the save, the second is expected to carry a generated id.
		IataAirlineWrapper iata = new IataAirlineWrapper();
		iata.setIataAirlineList(Arrays.asList(new IataAirlineModel(), new IataAirlineModel()));
		assertFalse(airlineService.saveIataAirlineList(iata).isError());
		assertNotNull(iata.getIataAirlineList().get(1).getIataAirlineId());
	}

	/** An update keeps only the rules that pass the checks; an update the database refuses is reported. */
	@Test
	public void updateKeepsValidRulesAndReportsFailure() throws Exception {
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		int c1 = country("L3" + tag), c2 = country("L4" + tag);
		AirlineModel form = new AirlineModel();
		form.setAirlineCode("S" + tag.substring(tag.length() - 3));
		form.setAirlineName("Airline S" + tag);
		form.setAirlineType(1);
		form.setNetworkType(1);
		form.getAirlineRuleList().add(domesticRule(c1));
		int id = airlineService.saveAirline(form, admin()).getResultInteger();
		form.setContentId(id);
		form.setSiteId(1);
		form.setApprovalStatus(0);
		form.setAction("Update");
		// The rule list is rebuilt with a valid domestic rule on c1 and a rule on c2 whose
		// domestic flag is cleared.
		form.getAirlineRuleList().clear();
		form.getAirlineRuleList().add(domesticRule(c1));
		AirlineRuleMapModel noFlag = domesticRule(c2);
		noFlag.setIsDomestic(false);
		form.getAirlineRuleList().add(noFlag);
		assertFalse(airlineService.updateAirline(form, admin()).isError());
		// Only the c1 rule is stored and c2 gets no rows, yet the update as a whole is not an
		// error.
		assertEquals(1, rows("SELECT count(*) FROM TT_TS_AIRLINE_COUNTRY WHERE CONTENT_ID=?", id));
		assertEquals(0, rows("SELECT count(*) FROM TT_TS_AIRLINE_COUNTRY WHERE COUNTRY_ID=?", c2));

		AirlineModel stored = (AirlineModel) geoLocationService.fetchObjectById(id, AirlineModel.class).getResultObject();
		stored.setAirlineName("Airline S2" + tag);
		// The one-argument update saves the renamed entity directly.
		assertFalse(airlineService.updateAirline(stored).isError());
		stored.setAirlineCode("S" + tag);
		// With the full tag as its code the update is refused, and the re-read row still has the
		// name from the previous update.
		assertTrue(airlineService.updateAirline(stored).isError());
		stored = (AirlineModel) geoLocationService.fetchObjectById(id, AirlineModel.class).getResultObject();
		assertEquals("Airline S2" + tag, stored.getAirlineName());
	}
}
