/*
 * Tests fare rules through the master service. A rule is saved for a run-unique supplier with one
 * source country and airlines 901 and 902. It is then searched by supplier and airline, fetched,
 * checked against overlapping rules, approved, and updated to airline 903. A second test calls the
 * overlap check directly on built rules, and a third reads the answers for unknown ids. Airlines
 * are passed as a string array beside the model, and the request carries a session user under
 * LOGGEDIN_USER.
 */
package com.tt.ts.ruleengine.fareRuleMaster.service;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.model.farerule.FareRuleAirlineModal;
import com.tt.ts.ruleengine.model.farerule.FareRuleCountryModel;
import com.tt.ts.ruleengine.model.farerule.FareRuleMasterModel;

/** Fare rules through FareRuleMasterService. */
public class FareRuleMasterJobTest extends JobTestBase {

	@Autowired
	FareRuleMasterService fareRuleMasterService;

	/**
	 * User 1 on site 1 with user type 1 and a local client IP; tests use it directly and through
	 * request().
	 */
	static UserSessionBean user() {
		UserSessionBean s = new UserSessionBean();
		s.setUserId(1);
		s.setSiteId(1);
		s.setUserType(1);
		s.setClientIp("127.0.0.1");
		return s;
	}

	static MockHttpServletRequest request() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", user());
		return request;
	}

	/**
	 * A search model for one supplier with a single airline entry; a null airline id does not
	 * narrow the result, as the first search below shows.
	 */
	static FareRuleMasterModel searchModel(int supplierId, Integer airlineId) {
		FareRuleMasterModel m = new FareRuleMasterModel();
		m.setSupplierID(supplierId);
		FareRuleAirlineModal a = new FareRuleAirlineModal();
		a.setAirlineId(airlineId);
		m.getFareRuleAirlineModal().add(a);
		return m;
	}

	@Test
	public void saveSearchFetchApproveUpdate() {
		// The supplier id is nanoTime mod 100000000, so the one rule found by supplier is this
		// run's.
		int supplierId = (int) (System.nanoTime() % 100000000L);
		FareRuleMasterModel m = new FareRuleMasterModel();
		m.setSupplierID(supplierId);
		m.setChargeName("Change fee");
		m.setChargeDesc("per sector");
		m.setValidFrom(new Date());
		m.setValidTo(new Date(System.currentTimeMillis() + 5 * 86400000L));
		FareRuleCountryModel c = new FareRuleCountryModel();
		c.setCountryId(5);
		c.setIsSource(1);
		m.getFareRuleCountryModal().add(c);
		// Airlines are passed as strings, and the fetch reads them back joined as "901,902".
		ResultBean saved = fareRuleMasterService.saveFareRule(m, new String[] { "901", "902" }, request());
		assertFalse(saved.isError());
		int id = saved.getResultInteger();
		assertTrue(id > 0);

		assertEquals(1, fareRuleMasterService.searchFareRuleMaster(searchModel(supplierId, null)).getResultList().size());
		assertEquals(1, fareRuleMasterService.searchFareRuleMaster(searchModel(supplierId, 902)).getResultList().size());
		// An airline not on the rule gives a null result list, not an empty one.
		assertNull(fareRuleMasterService.searchFareRuleMaster(searchModel(supplierId, 903)).getResultList());
		assertEquals(1, fareRuleMasterService.getFareRuleMasterSearchCount(searchModel(supplierId, 901)));

		FareRuleMasterModel db = (FareRuleMasterModel) fareRuleMasterService.fetchFareMasterById(id).getResultObject();
		assertEquals("901,902", db.getAirlineEdit());
		assertEquals(1, db.getFareRuleCountryModal().size());

		// The plain list returned here is what validateRulseEngine takes as its stored rules.
		List<FareRuleMasterModel> bySupplier = fareRuleMasterService.getRulesBySupplierId(String.valueOf(supplierId));
		assertEquals(1, bySupplier.size());
		// a second rule for the same airline and overlapping dates is refused
		assertFalse(fareRuleMasterService.validateRulseEngine(bySupplier, new Date(), new Date(), 0, "901"));

		assertEquals("Fare Rule Master Approved Successfully!!",
				fareRuleMasterService.approvalupdateFareRuleStatus(id, "approveRemarks", "ok", user()).getResultString());
		db = (FareRuleMasterModel) fareRuleMasterService.fetchFareMasterById(id).getResultObject();
		assertEquals(Integer.valueOf(1), db.getStatus());
		// Approval leaves the airline list unchanged.
		assertEquals("901,902", db.getAirlineEdit());

		FareRuleMasterModel upd = new FareRuleMasterModel();
		upd.setFareRuleId(id);
		upd.setSupplierID(supplierId);
		upd.setAction("Update");
		// The update supplies only airline 903, which replaces 901 and 902, as read back below.
		upd.setApprovalStatus(1);
		upd.setChargeName("Cancel fee");
		upd.setValidFrom(new Date());
		upd.setValidTo(new Date(System.currentTimeMillis() + 86400000L));
		assertFalse(fareRuleMasterService.updateFareRule(upd, new String[] { "903" }, request()).isError());
		db = (FareRuleMasterModel) fareRuleMasterService.fetchFareMasterById(id).getResultObject();
		assertEquals("Cancel fee", db.getChargeName());
		assertEquals("903", db.getAirlineEdit());
	}

	/**
	 * Builds a rule valid from fromDay to toDay of January 2030 (month 0 in GregorianCalendar) for
	 * the given airlines; validateRulseEngine returns false on a clash with such rules.
	 */
	static FareRuleMasterModel stored(int id, int fromDay, int toDay, int... airlineIds) {
		FareRuleMasterModel m = new FareRuleMasterModel();
		m.setFareRuleId(id);
		m.setValidFrom(new GregorianCalendar(2030, 0, fromDay).getTime());
		m.setValidTo(new GregorianCalendar(2030, 0, toDay).getTime());
		for (int airlineId : airlineIds) {
			FareRuleAirlineModal a = new FareRuleAirlineModal();
			a.setAirlineId(airlineId);
			m.getFareRuleAirlineModal().add(a);
		}
		return m;
	}

	@Test
	public void overlapIsCheckedPerRuleOnEveryAirline() {
		List<FareRuleMasterModel> rules = Arrays.asList(stored(1, 1, 5, 901, 902), stored(2, 10, 20, 903));
		Date from = new GregorianCalendar(2030, 0, 12).getTime();
		Date to = new GregorianCalendar(2030, 0, 14).getTime();
		// the second airline of a rule counts; an enclosing range overlaps
		assertFalse(fareRuleMasterService.validateRulseEngine(rules, new GregorianCalendar(2030, 0, 3).getTime(), to, 0, "902"));
		// 8 to 25 January encloses rule 2 (10 to 20) for airline 903, so it clashes.
		assertFalse(fareRuleMasterService.validateRulseEngine(rules, new GregorianCalendar(2030, 0, 8).getTime(), new GregorianCalendar(2030, 0, 25).getTime(), 0, "903"));
		// dates of one rule and the airline of another do not make a clash, nor does airline 9010 match 901
		assertTrue(fareRuleMasterService.validateRulseEngine(rules, from, to, 0, "901"));
		// 2 to 14 January overlaps rule 1's dates, so only the airline comparison keeps this from
		// clashing.
		assertTrue(fareRuleMasterService.validateRulseEngine(rules, new GregorianCalendar(2030, 0, 2).getTime(), to, 0, "9010"));
	}

	@Test
	public void unknownIdsFail() {
		// Integer.MAX_VALUE serves as an id no rule has, and the fetch fails with TSRULE1007.
		ResultBean r = fareRuleMasterService.fetchFareMasterById(Integer.MAX_VALUE);
		assertTrue(r.isError());
		assertEquals("TSRULE1007", r.getErrorCode());
		assertTrue(fareRuleMasterService.approvalupdateFareRuleStatus(Integer.MAX_VALUE, "approveRemarks", "x", user()).isError());
		// An unknown supplier gives an empty list, not null.
		assertTrue(fareRuleMasterService.getRulesBySupplierId("-1").isEmpty());
	}
}
