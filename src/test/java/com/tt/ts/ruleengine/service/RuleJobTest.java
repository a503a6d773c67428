/*
 * Covers RuleService for creating, editing, copying, approving and rejecting rules, searching with
 * filters, and checking for duplicates. Before each test the autowired HttpSession gets the shared
 * session bean under LOGGEDIN_USER, and the methods that take a session are also handed one
 * directly. The public rule factory builds an active rule valid from yesterday to ten days ahead
 * with one criterion. SimulationRuleJobTest builds its rules from this factory, so its defaults
 * matter there too. Each test uses a nanoTime-based group, so searches and counts see only that
 * test's rules.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.model.RuleCriteriaElements;
import com.tt.ts.ruleengine.model.Rules;

/** Rules (create, edit, copy, approve, search, duplicates) through RuleService. */
public class RuleJobTest extends JobTestBase {

	@Autowired
	RuleService ruleService;

	@Autowired
	HttpSession httpSession;

	@Before
	public void login() {
		// Runs before every test so the injected session holds the logged-in user whenever a
		// service call is made.
		httpSession.setAttribute("LOGGEDIN_USER", AttributeJobTest.session());
	}

	/**
	 * The criteria level value and the country are both "91". checkUniqueColumn later treats 91 as
	 * already mapped in the group because of these defaults. The single criterion has attribute
	 * uid -1 and value "Y".
	 */
	public static Rules rule(String name, String group) {
		Rules r = new Rules();
		r.setRuleName(name);
		r.setRuleGroupId(group);
		r.setRuleType(0);
		r.setRuleOrder(1);
		r.setCriteriaLevel(1);
		r.setCriteriaLevelValue("91");
		r.setCountry("91");
		// 86400000 ms is one day, so the rule starts yesterday and ends in ten days. That makes it
		// current on the day the test runs, and it starts after the two-days-ago search date used
		// below.
		r.setRuleStartDate(new Date(System.currentTimeMillis() - 86400000L));
		r.setRuleEndDate(new Date(System.currentTimeMillis() + 10 * 86400000L));
		r.setMarkupType(1);
		r.setFareType(0);
		r.setMarkupValue(25d);
		r.setStatus(1);
		RuleCriteriaElements c = new RuleCriteriaElements();
		c.setRulesAttrUid(-1);
		c.setCriteriaValue("Y");
		r.getRuleCriteriaElementList().add(c);
		return r;
	}

	@Test
	public void createEditCopyApproveSearch() {
		String group = "RG" + System.nanoTime();
		Rules created = (Rules) ruleService.createRule(rule("R1-" + group, group), AttributeJobTest.session()).getResultObject();
		assertNotNull(created.getRulesUid());
		// A newly created rule comes back with approval status 0, which is why the later approval
		// call changes what getRulesByRuleGroup returns.
		assertEquals(Integer.valueOf(0), created.getApprovalStatus());
		ResultBean second = ruleService.createRule(rule("R2-" + group, group), AttributeJobTest.session());
		assertFalse(second.isError());

		Rules search = new Rules();
		search.setRuleGroupId(group);
		assertEquals(2, ruleService.searchRuleList(search).getResultList().size());
		// The list and the count share one search model and agree on the group's two rules.
		assertEquals(2, ruleService.getRuleSearchCount(search));

		// edit: new name, one criterion
		Rules edit = (Rules) ruleService.fetchRuleByid(created.getRulesUid()).getResultObject();
		assertEquals(1, edit.getRuleCriteriaElementList().size());
		edit.setRuleName("R1e-" + group);
		// The edited rule is sent a new list with one criterion holding only the value "B".
		// Reading back exactly one criterion with "B" shows that editRules replaces the list
		// rather than appending to it.
		List<RuleCriteriaElements> crit = new ArrayList<RuleCriteriaElements>();
		RuleCriteriaElements c = new RuleCriteriaElements();
		c.setCriteriaValue("B");
		crit.add(c);
		edit.setRuleCriteriaElementList(crit);
		assertFalse(ruleService.editRules(edit, AttributeJobTest.session()).isError());
		Rules edited = (Rules) ruleService.fetchRuleByid(created.getRulesUid()).getResultObject();
		assertEquals("R1e-" + group, edited.getRuleName());
		assertEquals(1, edited.getRuleCriteriaElementList().size());
		assertEquals("B", edited.getRuleCriteriaElementList().get(0).getCriteriaValue());

		// copy
		Rules copy = new Rules();
		// The source rule is named through rulesUidHidden, and the copy's new id comes back as the
		// result integer.
		copy.setRulesUidHidden(created.getRulesUid());
		copy.setRuleName("R3-" + group);
		ResultBean copied = ruleService.copyRules(copy, AttributeJobTest.session());
		assertFalse(copied.isError());
		Rules copyDb = (Rules) ruleService.fetchRuleByid(copied.getResultInteger()).getResultObject();
		assertEquals("R3-" + group, copyDb.getRuleName());
		assertEquals(1, copyDb.getRuleCriteriaElementList().size());
		// The source still has its one criterion after the copy.
		assertEquals(1, ((Rules) ruleService.fetchRuleByid(created.getRulesUid()).getResultObject()).getRuleCriteriaElementList().size());

		// approve one, reject another: only the approved one is active for its group
		ResultBean ok = ruleService.approvalStatusUpdate(created.getRulesUid(), "approveRemarks", " fine ", AttributeJobTest.session());
		// The second argument selects approval or rejection by its remarks key. The remarks " fine
		// " are stored trimmed to "fine", as the last check of this test shows.
		assertEquals("Rule Approved Successfully!!", ok.getResultString());
		ResultBean no = ruleService.approvalStatusUpdate(copied.getResultInteger(), "rejectRemarks", "no", AttributeJobTest.session());
		assertEquals("Rule Rejected Successfully!!", no.getResultString());
		// Only approved rules are returned: R2 was never approved and the copy was rejected, so
		// the single row is the approved one.
		List<?> active = ruleService.getRulesByRuleGroup(group).getResultList();
		assertEquals(1, active.size());
		assertEquals(created.getRulesUid(), ((Rules) active.get(0)).getRulesUid());
		assertEquals("fine", ((Rules) active.get(0)).getApprovalRemarks());
	}

	@Test
	public void searchByOneDateAndCountOfApproved() {
		String group = "RG" + System.nanoTime();
		Rules created = (Rules) ruleService.createRule(rule("A-" + group, group), AttributeJobTest.session()).getResultObject();
		assertFalse(ruleService.createRule(rule("B-" + group, group), AttributeJobTest.session()).isError());
		// a start date alone finds the rules that start on or after it
		Rules search = new Rules();
		search.setRuleGroupId(group);
		search.setRuleStartDate(new Date(System.currentTimeMillis() - 2 * 86400000L));
		// Both rules start yesterday, which is after the start date searched for, so both are
		// listed.
		assertEquals(2, ruleService.searchRuleList(search).getResultList().size());
		// the count takes the same approval filter as the listed rows
		ruleService.approvalStatusUpdate(created.getRulesUid(), "approveRemarks", "ok", AttributeJobTest.session());
		search.setApprovalStatus(1);
		assertEquals(1, ruleService.searchRuleList(search).getResultList().size());
		// With approval status 1 set on the search, only the one approved rule is both listed and
		// counted.
		assertEquals(1, ruleService.getRuleSearchCount(search));
	}

	@Test
	public void duplicatesAndUnknownIds() {
		String group = "RG" + System.nanoTime();
		Rules first = (Rules) ruleService.createRule(rule("D-" + group, group), AttributeJobTest.session()).getResultObject();
		// the same rule searched for duplicates leaves itself out
		Rules self = new Rules();
		self.setRuleGroupId(group);
		// With action "searchForDuplicacy" and the rule's own uid set, that uid is excluded, and a
		// group holding only that rule gives 0 rows.
		self.setRulesUid(first.getRulesUid());
		self.setAction("searchForDuplicacy");
		assertEquals(0, ruleService.searchRuleList(self).getResultList().size());
		// country 91 is already mapped in this group, 92 is not
		Rules unique = new Rules();
		unique.setRuleGroupId(group);
		// The value is a comma-separated list. 91 is already mapped through the factory defaults,
		// so the whole check fails with "AlreadyMapped", while "92" alone passes.
		unique.setCriteriaLevelValue("92,91");
		ResultBean mapped = ruleService.checkUniqueColumn(unique);
		assertTrue(mapped.isError());
		assertEquals("AlreadyMapped", mapped.getErrorCode());
		unique.setCriteriaLevelValue("92");
		assertFalse(ruleService.checkUniqueColumn(unique).isError());
		Rules dup = new Rules();
		dup.setRuleName("D-" + group);
		dup.setRuleGroupId(group);
		// The exact existing name finds its one rule, and a different name in the same group finds
		// none.
		assertEquals(1, ruleService.searchRuleListForDuplicate(dup).getResultList().size());
		dup.setRuleName("D-" + group + "x");
		assertEquals(0, ruleService.searchRuleListForDuplicate(dup).getResultList().size());

		// An unknown negative id gives a null object; no error flag is asserted.
		assertNull(ruleService.fetchRuleByid(-5).getResultObject());
		// Approving an id that does not exist gives TSRULE1001.
		ResultBean r = ruleService.approvalStatusUpdate(Integer.MAX_VALUE, "approveRemarks", "x", AttributeJobTest.session());
		assertTrue(r.isError());
		assertEquals("TSRULE1001", r.getErrorCode());
		Rules copy = new Rules();
		copy.setRulesUidHidden(Integer.MAX_VALUE);
		copy.setRuleName("none");
		// Copying from an id that does not exist yields no new id.
		assertNull(ruleService.copyRules(copy, AttributeJobTest.session()).getResultInteger());
	}
}
