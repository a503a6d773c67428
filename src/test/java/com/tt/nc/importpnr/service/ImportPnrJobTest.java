/*
 * Covers ImportService: syncPnr asks the flight supplier for a stored booking's PNR and returns
 * its JSON, and updateSyncPnr writes that JSON back over the booking. Each test builds a fresh
 * agent with agent() and a committed booking with booking(). It then posts the booking, serialized
 * by Jackson, together with the PNR JSON to updateSyncPnr. Request fields carry other values than
 * their names suggest: the agency id in segmentOrigin and the charge in spPNR, for example. Codes
 * take a base-36 nanoTime suffix.
 */
package com.tt.nc.importpnr.service;

import static org.junit.Assert.*;

import java.util.Date;

import javax.sql.DataSource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.group.services.GroupService;
import com.tt.nc.user.model.User;
import com.tt.nc.user.services.UserService;
import com.tt.nc.user.util.UserUtil;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.ws.services.flight.bean.importpnr.ImportPNRServiceRequestBean;

/** A booking's PNR is read again from its supplier and replaces the booking's segments. */
public class ImportPnrJobTest extends JobTestBase {

	@Autowired
	ImportService importService;
	@Autowired
	GroupService groupService;
	@Autowired
	UserService userService;
	@Autowired
	DataSource dataSource;
	@Autowired
	SessionFactory sessionFactory;

	/**
	 * Runs startStandIns once for the class, before any supplier call is made.
	 */
	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}

	/** An agent in agency "AGN" + t (branch "BRN" + t) that books flights with supplier "FS" + t; returns the agent's id. */
	int agent(String t, MockHttpServletRequest request) throws Exception {
		// Builds three groups in a chain, each the child of the one before. Group 1 gets the
		// branch organization (type 2) and group 2 the agency (type 3), and the agent becomes a
		// member of group 2.
		int[] groups = new int[3];
		for (int i = 0; i < 3; i++) {
			GroupModal g = new GroupModal();
			g.setGroupName("G" + i + t);
			g.setParentGroupId(i == 0 ? 0 : groups[i - 1]);
			g.setGroupLevel(0);
			g.setStatus(1);
			groups[i] = groupService.createNewGroup(g, request);
		}
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_CODE, COUNTRY_NAME, STATUS, APPROVAL_STATUS, FACT_OBJ_ID) VALUES (?, ?, 1, 1, 1)", "C" + t, "Country" + t);
		// Both organizations are active and approved and take COUNTRY_ID 1.
		String insert = "INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_APPROVAL_STATUS, COUNTRY_ID) VALUES (?, ?, ?, 1, 1, 1, 1)";
		jdbc.update(insert, "BRN" + t, groups[1], 2);
		jdbc.update(insert, "AGN" + t, groups[2], 3);
		jdbc.update("INSERT INTO TT_TS_SUPPLIER (SUPPLIER_NAME, SUPPLIER_TYPE, SITE_ID, STATUS, APPROVAL_STATUS) VALUES (?, 1, 1, 1, 1)", "FS" + t);
		// The new supplier is mapped to the agency as its sequence-1 supplier for product 1; the
		// SELECT finds it by the name just inserted.
		jdbc.update("INSERT INTO TT_ORG_PRODUCTS_SUPPLIER_MAP (ORGANIZATION_ID, SEQUENCE, PRODUCT_ID, SUPPLIER_ID) SELECT ?, 1, 1, SUPPLIER_ID FROM TT_TS_SUPPLIER WHERE SUPPLIER_NAME = ?", "AGN" + t, "FS" + t);
		User u = new User();
		u.setUserAlias("agent" + t);
		// The password is stored through UserUtil.encodeString; user type 3 is used for the agent.
		u.setPassword(new String(UserUtil.encodeString("pw")));
		u.setFirstName("Agent");
		u.setLastName(t);
		u.setEmail("agent" + t + "@example.com");
		u.setUserType(3);
		u.setUserStatus(1);
		int id = userService.createUser(u);
		groupService.addGroupMembers(groups[2], new String[] { "" + id });
		return id;
	}

	/** A ticketed one-segment flight booking of the agent under supplier PNR "PNR" + t; returns it as saved. */
	TTFlightBook booking(String t, int agentId) {
		// Uses its own session and transaction, so the booking is committed before the service
		// reads it; the session is closed in finally even if a save fails.
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			// An order row with the same order id is saved before the booking. The booking holds
			// one passenger, one segment with the supplier PNR, one passenger-segment row and one
			// invoice line, each pointing back to the booking.
			AgentOrderModal order = new AgentOrderModal();
			order.setOrderId("O" + t);
			order.setAgencyId("AGN" + t);
			order.setOrderType(1);
			order.setCreationTime(new Date());
			s.save(order);
			TTFlightBook fb = new TTFlightBook();
			fb.setOrderId("O" + t);
			fb.setAgencyId("AGN" + t);
			fb.setBranchId("BRN" + t);
			fb.setCreatedBy(agentId);
			fb.setBookingRefNo("BR" + t);
			fb.setCurrency("INR");
			fb.setBookingStatus(2);
			fb.setCreationTime(new Date());
			TTFlightPassengerDetail p = new TTFlightPassengerDetail();
			p.setTtFlightBook(fb);
			p.setPassengerNo(1);
			p.setFirstName("Pax" + t);
			fb.getTtFlightPassengerDetails().add(p);
			TTFlightSegmentDetail seg = new TTFlightSegmentDetail();
			seg.setTtFlightBook(fb);
			seg.setSegmentNo(1);
			seg.setVendorType(1);
			seg.setSpPNR("PNR" + t);
			seg.setOrigin("DEL");
			seg.setDestination("BOM");
			seg.setBookingDate(new Date());
			fb.getTtFlightSegmentDetails().add(seg);
			TTFlightPaxSegmentBookDetail psb = new TTFlightPaxSegmentBookDetail();
			psb.setTtFlightBook(fb);
			psb.setSegmentRefNo(1);
			psb.setPassengerNo(1);
			fb.getTtFlightPaxSegmentBookDetails().add(psb);
			TTFlightInvoiceDetail inv = new TTFlightInvoiceDetail();
			inv.setTtFlightBook(fb);
			inv.setVendorSeq(1);
			inv.setTicketingPccId(7);
			fb.getTtFlightInvoiceDetails().add(inv);
			s.save(fb);
			s.getTransaction().commit();
			return fb;
		} finally {
			s.close();
		}
	}

	/** The page's request for the PNR, naming the booking's agency, branch and agent. */
	private ImportPNRServiceRequestBean pnrRequest(String t, int agentId) {
		// spPNR and serviceProvider name the PNR and the supplier; segmentOrigin carries the
		// agency id, segmentDestination the branch id and tripType the agent id.
		ImportPNRServiceRequestBean ask = new ImportPNRServiceRequestBean();
		ask.setSpPNR("PNR" + t);
		ask.setServiceProvider("FS" + t);
		ask.setSegmentOrigin("AGN" + t);
		ask.setSegmentDestination("BRN" + t);
		ask.setTripType("" + agentId);
		return ask;
	}

	@Test
	public void importPnr() throws Exception {
		// A base-36, upper-cased nanoTime gives short codes, so every name built from t is unique
		// to this run.
		String t = Long.toString(System.nanoTime(), 36).toUpperCase();
		MockHttpServletRequest request = new MockHttpServletRequest();
		// agent() and the service calls share this one request and its admin session.
		request.getSession().setAttribute("LOGGEDIN_USER", adminSession());
		int agentId = agent(t, request);
		TTFlightBook fb = booking(t, agentId);

		// the page asks the supplier for the PNR, naming the booking's agency, branch and agent
		ImportPNRServiceRequestBean ask = pnrRequest(t, agentId);
		String pnr = importService.syncPnr(ask, request);
		assertNotNull(pnr);
		// The returned JSON must name the same PNR as serviceProviderPNR; the JSON is included as
		// the failure message.
		assertTrue(pnr, pnr.contains("\"serviceProviderPNR\":\"PNR" + t + "\""));

		// then posts the booking and the PNR back, with a charge of 25 for the agency
		ImportPNRServiceRequestBean update = new ImportPNRServiceRequestBean();
		// fbBookingRefId holds the whole booking as JSON and tripType the PNR JSON from syncPnr.
		// serviceProvider and currency hold the strings true and false, and spPNR holds the
		// charge.
		update.setFbBookingRefId(new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(fb));
		update.setTripType(pnr);
		update.setServiceProvider("true");
		update.setCurrency("false");
		update.setSpPNR("25");
		ResultBean r = importService.updateSyncPnr(update, request);
		assertFalse(r.isError());
		// A second identical update must also succeed, and the checks below count it as a second
		// sync.
		assertFalse(importService.updateSyncPnr(update, request).isError());

		Session s = sessionFactory.openSession();
		try {
			TTFlightBook stored = (TTFlightBook) s.createQuery("from TTFlightBook where orderId = ?").setString(0, "O" + t).uniqueResult();
			// After the two syncs, sync mode is 1 and booking status is 4. There is still exactly
			// one segment, and it holds the PNR. There are two history rows, with a highest
			// syncCount of 2.
			assertEquals(1, stored.getSyncPnrMode());
			assertEquals(4, stored.getBookingStatus());
			assertEquals(1, stored.getTtFlightSegmentDetails().size());
			assertEquals("PNR" + t, stored.getTtFlightSegmentDetails().get(0).getSpPNR());
			assertEquals(Long.valueOf(2), s.createQuery("select count(*) from SyncPnrHisoryEntity where orderId = ?").setString(0, "O" + t).uniqueResult());
			assertEquals(2, s.createQuery("select max(syncCount) from SyncPnrHisoryEntity where orderId = ?").setString(0, "O" + t).uniqueResult());
			// The charge sum is halved because each of the two updates adds 25, giving 50 in
			// total.
			assertEquals(25d, (Double) s.createQuery("select sum(chargeAmount) from adminAgentOrderChargeEntity where agentModal.orderId = ?").setString(0, "O" + t).uniqueResult() / 2, 0.001);
		} finally {
			s.close();
		}

		// a PNR the supplier cannot read gives nothing back
		ask.setSpPNR("");
		assertNull(importService.syncPnr(ask, request));
	}

	/** Imported adults keep the titles the supplier gives, and each gets its share of the adult fare. */
	@Test
	public void importedAdultsKeepTitlesAndShareFare() throws Exception {
		String t = Long.toString(System.nanoTime(), 36).toUpperCase();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", adminSession());
		int agentId = agent(t, request);
		TTFlightBook fb = booking(t, agentId);
		ImportPNRServiceRequestBean ask = pnrRequest(t, agentId);
		// The supplier's JSON is edited before posting: two adults titled MRS and MS replace the
		// passenger list. The adult fares are set to 9000 base, 600 tax and 400 fees.
		JSONObject pnr = new JSONObject(importService.syncPnr(ask, request));
		pnr.put("passengerList", new JSONArray().put(new JSONObject().put("type", "ADT").put("title", "MRS").put("firstName", "Ann").put("lastName", t))
				.put(new JSONObject().put("type", "ADT").put("title", "MS").put("firstName", "Bea").put("lastName", t)));
		pnr.put("noOfAdult", 2).put("adultBaseFare", 9000).put("adultTax", 600).put("adultFees", 400);

		ImportPNRServiceRequestBean update = new ImportPNRServiceRequestBean();
		update.setFbBookingRefId(new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(fb));
		update.setTripType(pnr.toString());
		update.setServiceProvider("true");
		update.setCurrency("false");
		// A charge of 0 is posted with this import.
		update.setSpPNR("0");
		assertFalse(importService.updateSyncPnr(update, request).isError());
		// a gender that is not a number fails the next import, and the booking stays as stored
		pnr.getJSONArray("passengerList").getJSONObject(1).put("gender", "F");
		update.setTripType(pnr.toString());
		assertTrue(importService.updateSyncPnr(update, request).isError());

		Session s = sessionFactory.openSession();
		try {
			TTFlightBook stored = (TTFlightBook) s.createQuery("from TTFlightBook where orderId = ?").setString(0, "O" + t).uniqueResult();
			// The stored booking keeps the two adults from the first import, with title 2 for Ann
			// and title 1 for Bea.
			assertEquals(2, stored.getTtFlightPassengerDetails().size());
			for (TTFlightPassengerDetail p : stored.getTtFlightPassengerDetails())
				assertEquals(p.getFirstName(), "Ann".equals(p.getFirstName()) ? 2 : 1, p.getTitle());
			assertEquals(2, stored.getTtFlightPaxSegmentBookDetails().size());
			// Each passenger-segment fare is 5000: the adult total 9000 + 600 + 400 = 10000 split
			// over two adults.
			for (TTFlightPaxSegmentBookDetail d : stored.getTtFlightPaxSegmentBookDetails())
				assertEquals(5000d, d.getUpdatedPaxFlightFare(), 0.001);
		} finally {
			s.close();
		}
	}
}
