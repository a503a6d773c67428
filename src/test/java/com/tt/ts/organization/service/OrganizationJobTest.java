/*
 * Runs organization creation, search, update and approval through the service, and checks that new
 * organizations are linked to airline rules. createOrganization builds a GroupModal around an
 * OrganizationModel form that holds one filled contact and one blank contact, plus one supplier
 * mapping with a description and one without. It passes the form through makeOrganizationModal and
 * then createOrganization as the admin user with the current request, and fails the test on an
 * error result. The tests then check the outcome through service queries, raw SQL counts and the
 * unsent mail list. Names carry System.nanoTime values so that rows left in the shared database by
 * earlier runs do not match.
 */
package com.tt.ts.organization.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.service.AirlineService;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.jms.model.EmailNotificationBean;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** Branches created (with their login mail queued), searched, approved and sent to FACTS. */
public class OrganizationJobTest extends JobTestBase {

	@Autowired
	private OrganizationService service;
	@Autowired
	private AirlineService airlineService;

	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}

	/**
	 * Each call returns a new session bean with user, user type and site id all set to 1, and
	 * every service call in these tests passes it as the acting user.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(1);
		u.setSiteId(1);
		return u;
	}

	/**
	 * currentRequestAttributes throws IllegalStateException when no request is bound to the
	 * thread, so a request must already be bound on the test thread before this is called.
	 */
	static HttpServletRequest request() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
	}

	/** Creates a branch through the service as the branch screen does, returns its group. */
	static GroupModal createBranch(OrganizationService service, String name, String email) throws Exception {
		// A branch is type 2 under parent group 0, so with the mapping below it gets group level
		// 1.
		return createOrganization(service, 2, 0, name, email);
	}

	/** Creates an organization of the type (1 company, 2 branch, 3 agency) under the parent group, returns its group. */
	static GroupModal createOrganization(OrganizationService service, int type, int parentGroup, String name, String email) throws Exception {
		GroupModal g = new GroupModal();
		g.setGroupName(name);
		// The group level is the type minus one: a company gets 0, a branch 1 and an agency 2.
		g.setGroupLevel(type - 1);
		g.setParentGroupId(parentGroup);
		OrganizationModel form = new OrganizationModel();
		form.setOrganizationType(type);
		// Country 1 is the same country id that the airline rule in the first test maps, which is
		// what links new organizations to that airline.
		form.setCountry(1);
		form.setCity(1);
		form.setState(1);
		form.setAddress("Street 1");
		OrganizationContactModel c = new OrganizationContactModel();
		c.setName("Bob " + name);
		c.setEmail(email);
		c.setPhone("555");
		OrganizationContactModel blank = new OrganizationContactModel();
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to let the
		// service add or remove entries. The blank contact goes in next to the real one, and
		// updateBranch later finds only one contact stored.
		form.setOrganizationContactModel(new ArrayList<>(Arrays.asList(c, blank)));
		OrganizationProductSupplierModel supplier = new OrganizationProductSupplierModel();
		supplier.setProductId(1);
		supplier.setSupplierId(7);
		supplier.setCredentialId(9);
		supplier.setDescription("GDS");
		// This mapping has no description or credential, and createSearchApproveBranch expects
		// only supplier 7 in the product supplier JSON.
		OrganizationProductSupplierModel noDescription = new OrganizationProductSupplierModel();
		noDescription.setProductId(1);
		noDescription.setSupplierId(8);
		form.setOrganizationProductSupplierModel(new ArrayList<>(Arrays.asList(supplier, noDescription)));
		g.setOrgModal(form);
		// makeOrganizationModal with true prepares a new organization, and createOrganization gets
		// the same group g. Callers read the generated organization id afterwards from
		// g.getOrgModal().
		OrganizationModel org = service.makeOrganizationModal(g, true, admin());
		ResultBean r = service.createOrganization(g, org, admin(), request());
		// The service's error message becomes the failure text when the result is an error.
		assertFalse(r.getErrorMessage(), r.isError());
		return g;
	}

	@Test
	public void newOrganizationsJoinTheAirlineRulesOfTheirCountryAndBranch() throws Exception {
		// The tag is nanoTime in base 36, upper-cased, and the airline code is its last four
		// characters. For example, the tag "ABC123XYZ" gives the code "3XYZ".
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		AirlineModel airline = new AirlineModel();
		airline.setAirlineCode(tag.substring(tag.length() - 4));
		airline.setAirlineName("Airline " + tag);
		airline.setAirlineType(1);
		airline.setNetworkType(1);
		AirlineRuleMapModel rule = new AirlineRuleMapModel();
		rule.setRuleType(1);
		// One domestic rule of type 1 for country 1 is enough for both the branch and the agency
		// to be linked.
		rule.setIsDomestic(true);
		AirlineCountryModel country = new AirlineCountryModel();
		country.setCountryId(1);
		rule.getAirlineCountryList().add(country);
		airline.getAirlineRuleList().add(rule);
		ResultBean saved = airlineService.saveAirline(airline, admin());
		assertFalse(saved.getErrorMessage(), saved.isError());
		// The saved airline's content id is the key that the two link tables are counted by below.
		int contentId = saved.getResultInteger();

		// a company maps no airline of its own and is saved without error
		createOrganization(service, 1, 0, "Company" + tag, tag + "c@example.com");
		GroupModal branch = createBranch(service, "Branch" + tag, tag + "b@example.com");
		// The agency is created under the branch's group id, so it sits below that branch.
		GroupModal agency = createOrganization(service, 3, branch.getGroupId(), "Agency" + tag, tag + "a@example.com");
		GenericDAOImpl<Object, Long> dao = new GenericDAOImpl<>();
		// Exactly one row each in the branch and agency link tables means that each was linked
		// once, with no duplicate row.
		assertEquals(1, dao.fetchSQLCount("SELECT count(*) FROM TT_TS_AIRLINE_BRANCH WHERE CONTENT_ID=? AND BRANCH_ID=?", Arrays.asList(contentId, branch.getGroupId())).longValue());
		assertEquals(1, dao.fetchSQLCount("SELECT count(*) FROM TT_TS_AIRLINE_AGENCY WHERE CONTENT_ID=? AND AGENCY_ID=?", Arrays.asList(contentId, agency.getGroupId())).longValue());
	}

	@Test
	public void createSearchApproveBranch() throws Exception {
		String name = "Branch" + System.nanoTime();
		GroupModal g = createBranch(service, name, name + "@example.com");
		String orgId = g.getOrgModal().getOrganizationId();
		// The id is "BRN" followed by a positive number with no leading zero.
		assertTrue(orgId, orgId.matches("BRN[1-9][0-9]*"));
		assertEquals(orgId, service.getOrganizationIdFromGroupId(g.getGroupId()).getResultString());

		// a second branch gets the next number
		GroupModal g2 = createBranch(service, name + "B", name + "b@example.com");
		// substring(3) drops "BRN", so branches created one after the other get numbers such as 41
		// and then 42.
		assertEquals(Integer.parseInt(orgId.substring(3)) + 1, Integer.parseInt(g2.getOrgModal().getOrganizationId().substring(3)));

		// its supplier mapping, grouped by product
		assertEquals("{\"1\":[\"7@@GDS@@0@@9\"]}", service.getProductSupplersByOrgId(orgId).getResultString());
		// An unknown organization id gives an error result, not empty JSON.
		assertTrue(service.getProductSupplersByOrgId("BRN-unknown").isError());

		// the creation mail is queued with the template filled in
		List<EmailNotificationBean> queued = service.getUnSentEmailsList().stream()
				.filter(m -> orgId.equals(m.getOrgId())).collect(Collectors.toList());
		// Only the creation mail exists for this id so far, with operation type 0, sent to the
		// first contact's address.
		assertEquals(1, queued.size());
		assertEquals(0, queued.get(0).getEmailOprnType());
		assertEquals(name + "@example.com", queued.get(0).getMailToAddress());
		assertTrue(queued.get(0).getMailText().contains("Dear Bob " + name));
		assertTrue(queued.get(0).getMailText().contains("Branch Name:" + name));

		// duplicate name of the same type under the same parent
		assertTrue(service.checkUniqueColumn("groupName", name, "2", 0).getResultBoolean());
		assertFalse(service.checkUniqueColumn("groupName", name + "X", "2", 0).getResultBoolean());

		GroupModal q = new GroupModal();
		q.setGroupName(name);
		// With status -1 the search returns both branches. The second branch's name starts with
		// the first one's name, so the name filter also matches it.
		q.setStatus(-1);
		OrganizationModel qo = new OrganizationModel();
		qo.setOrganizationType(2);
		qo.setCountry(0);
		q.setOrgModal(qo);
		List<OrganizationModel> found = (List<OrganizationModel>) service.searchCompany(q).getResultList();
		assertEquals(2, found.size());
		assertEquals(2, service.getCompanySearchCount(q));

		// Approving sets the status to 1, so the status-1 search below returns only this branch
		// and not the unapproved second one. The failure message lists id:status:name of each hit
		// for diagnosis.
		ResultBean ok = service.approvalStatusUpdate(orgId, "approveRemarks", "fine", admin(), request());
		assertEquals("Branch Approved Successfully!!", ok.getResultString());
		q.setStatus(1);
		found = (List<OrganizationModel>) service.searchCompany(q).getResultList();
		assertEquals(found.stream().map(o -> o.getOrganizationId() + ":" + o.getStatus() + ":" + o.getGroupName()).collect(Collectors.toList()).toString(), 1, found.size());
		assertEquals(orgId, found.get(0).getOrganizationId());
		// FACTS (the stand-in) accepted the branch
		assertEquals(Integer.valueOf(1), found.get(0).getFactCommFlg());

		// An unknown id is reported with error code TSORGN1000 and no exception.
		ResultBean unknown = service.approvalStatusUpdate("BRN-unknown", "approveRemarks", "", admin(), request());
		assertTrue(unknown.isError());
		assertEquals("TSORGN1000", unknown.getErrorCode());
	}

	@Test
	public void updateBranch() throws Exception {
		String name = "UpdBranch" + System.nanoTime();
		GroupModal g = createBranch(service, name, name + "@example.com");
		String orgId = g.getOrgModal().getOrganizationId();
		g.getOrgModal().setAddress("Street 2");
		g.setGroupName(name + "New");
		// With false, makeOrganizationModal keeps the existing organization id, which the next
		// line checks.
		OrganizationModel org = service.makeOrganizationModal(g, false, admin());
		assertEquals(orgId, org.getOrganizationId());
		org.setStatus(0);
		assertFalse(service.updateOrganization(g, org, admin(), request()).isError());

		GroupModal q = new GroupModal();
		q.setGroupName(name + "New");
		q.setStatus(-1);
		OrganizationModel qo = new OrganizationModel();
		qo.setOrganizationType(2);
		qo.setCountry(0);
		// The id is searched in lower case and still finds the branch, so this filter ignores
		// case.
		qo.setOrganizationId(orgId.toLowerCase());
		q.setOrgModal(qo);
		List<OrganizationModel> found = (List<OrganizationModel>) service.searchCompany(q).getResultList();
		assertEquals(1, found.size());
		assertEquals("Street 2", found.get(0).getAddress());
		// After an update the flag is 3, while after approval it is 1.
		assertEquals(Integer.valueOf(3), found.get(0).getFactCommFlg());
		// Only the filled contact is stored; the blank one from createOrganization is not.
		assertEquals(1, found.get(0).getOrganizationContactModel().size());
	}
}
