/*
 * Checks RuleTermConditionMasterService end to end. T&C records tied to countries and events are
 * saved, searched with paging, fetched, approved, updated and then looked up as text by supplier,
 * country and event. The HttpSession and each mock request carry the shared session bean under
 * LOGGEDIN_USER: save and update take a request, while approval takes the session bean directly.
 * The supplier and country ids are derived from System.nanoTime(), so searches by country hit only
 * this test's rows.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionCountryModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionEventModel;
import com.tt.ts.ruleengine.model.termCondition.RuleTermConditionMasterModel;

/** Terms and conditions through RuleTermConditionMasterService. */
public class RuleTermConditionJobTest extends JobTestBase {

	@Autowired
	RuleTermConditionMasterService service;

	@Autowired
	HttpSession httpSession;

	@Before
	public void login() {
		httpSession.setAttribute("LOGGEDIN_USER", AttributeJobTest.session());
	}

	/**
	 * Builds a fresh mock request each time, with the logged-in session bean already in its
	 * session.
	 */
	static MockHttpServletRequest request() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", AttributeJobTest.session());
		return request;
	}

	/**
	 * Builds an unsaved T&C with product 0, one country and one event. Called with supplier 0,
	 * event 0 and null text, it is used only to borrow a country model for search models.
	 */
	static RuleTermConditionMasterModel tnc(int supplierId, int country, int event, String text) {
		RuleTermConditionMasterModel m = new RuleTermConditionMasterModel();
		m.setProductId(0);
		m.setSupplierId(supplierId);
		m.setTncDesc(text);
		RuleTermConditionCountryModel c = new RuleTermConditionCountryModel();
		c.setCountryId(country);
		m.getConditionCountryModels().add(c);
		RuleTermConditionEventModel e = new RuleTermConditionEventModel();
		e.setEventId(event);
		m.getConditionEventModels().add(e);
		return m;
	}

	@Test
	public void saveSearchApproveUpdateAndLookUp() {
		// Worked example: a nanoTime of 123456789012345 % 100000000 gives supplier 89012345, which
		// fits in an int. Then 89012345 % 1000000 + 1000 gives country 13345, so country through
		// country + 3 are four distinct ids for this run.
		int supplierId = (int) (System.nanoTime() % 100000000L);
		int country = supplierId % 1000000 + 1000;
		ResultBean saved = service.saveRuleTermCondtionMaster(tnc(supplierId, country, 1, "No refunds"), request());
		assertFalse(saved.isError());
		int id = saved.getResultInteger();
		// The second record is on the next country, so searching by the first country still
		// returns a single row.
		assertFalse(service.saveRuleTermCondtionMaster(tnc(supplierId, country + 1, 1, "Other"), request()).isError());

		RuleTermConditionMasterModel search = new RuleTermConditionMasterModel();
		// The search model's only filter is the one country, plus the page size.
		search.getConditionCountryModels().add(tnc(0, country, 0, null).getConditionCountryModels().get(0));
		search.setMaxRecordPerPage(10);
		List<?> found = service.searchRuleTermConditionMaster(search).getResultList();
		assertEquals(1, found.size());
		assertEquals(id, ((RuleTermConditionMasterModel) found.get(0)).getTncID());
		assertEquals(1, service.getRuleTermConditionMasterSearchCount(search));
		// a T&C of two countries, searched by both, is listed and counted once
		RuleTermConditionMasterModel two = tnc(supplierId, country + 2, 1, "Two");
		// The third record has two countries, country + 2 and country + 3.
		two.getConditionCountryModels().add(tnc(0, country + 3, 0, null).getConditionCountryModels().get(0));
		assertFalse(service.saveRuleTermCondtionMaster(two, request()).isError());
		RuleTermConditionMasterModel both = tnc(0, country + 2, 0, null);
		both.getConditionCountryModels().add(tnc(0, country + 3, 0, null).getConditionCountryModels().get(0));
		// The product id is set back to null, leaving the two countries and the page size as the
		// search criteria.
		both.setProductId(null);
		both.setMaxRecordPerPage(10);
		assertEquals(1, service.searchRuleTermConditionMaster(both).getResultList().size());
		assertEquals(1, service.getRuleTermConditionMasterSearchCount(both));
		// one per page: that T&C fills page 1 alone, and page 2 is empty
		both.setMaxRecordPerPage(1);
		both.setPageNumber(2);
		// A page past the last result comes back as a null list, not an empty one.
		assertNull(service.searchRuleTermConditionMaster(both).getResultList());

		RuleTermConditionMasterModel db = (RuleTermConditionMasterModel) service.fetchRuleTermConditonByid(id).getResultObject();
		assertEquals(1, db.getConditionCountryModels().size());
		assertEquals(country, db.getConditionCountryModels().get(0).getCountryId());
		// The stored event ids are also exposed as strings through getEvents.
		assertArrayEquals(new String[] { "1" }, db.getEvents());

		// not approved yet: no text for the country
		assertNull(service.getTermAndConditionByCountry(supplierId, country, 1));
		// Approval is what makes the text available by country, as the null lookup just before
		// this shows.
		assertEquals("Term and Condition Approved Successfully!!",
				service.approvalupdateRuleTermConditonStatus(id, "approveRemarks", "ok", AttributeJobTest.session()).getResultString());
		assertEquals("No refunds", service.getTermAndConditionByCountry(supplierId, country, 1));
		// After approval, the text is returned only for the event it was saved with; event 2 still
		// gives null.
		assertNull(service.getTermAndConditionByCountry(supplierId, country, 2));

		// update: new text and event 2
		RuleTermConditionMasterModel upd = tnc(supplierId, country, 2, "Refund within 24h");
		upd.setTncID(id);
		// The update is sent with action "Update" and approval status 1. The event list is
		// replaced by event 2, and the new text is returned for event 2 right away.
		upd.setAction("Update");
		upd.setApprovalStatus(1);
		assertFalse(service.updateRuleTermConditionMaster(upd, request()).isError());
		db = (RuleTermConditionMasterModel) service.fetchRuleTermConditonByid(id).getResultObject();
		assertEquals("Refund within 24h", db.getTncDesc());
		assertEquals(1, db.getConditionEventModels().size());
		assertEquals(2, db.getConditionEventModels().get(0).getEventId());
		assertEquals("Refund within 24h", service.getTermAndConditionByCountry(supplierId, country, 2));
	}

	@Test
	public void unknownIdsFail() {
		// Fetching and approving an unknown id fail with different codes: TSRULETERM1001 for the
		// fetch and TSRULETERM1000 for the approval.
		ResultBean r = service.fetchRuleTermConditonByid(Integer.MAX_VALUE);
		assertTrue(r.isError());
		assertEquals("TSRULETERM1001", r.getErrorCode());
		r = service.approvalupdateRuleTermConditonStatus(Integer.MAX_VALUE, "approveRemarks", "x", AttributeJobTest.session());
		assertTrue(r.isError());
		assertEquals("TSRULETERM1000", r.getErrorCode());
	}
}
