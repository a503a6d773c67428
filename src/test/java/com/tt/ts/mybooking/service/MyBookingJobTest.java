/*
 * Drives MyBookingService against the database from end to end. Each test commits its own orders,
 * bookings, agencies, groups or users through Hibernate sessions or JDBC, then calls the service
 * and checks both its ResultBean and the rows it leaves behind. Keys carry a tag() suffix, so one
 * test's filters and counts do not pick up another test's rows, and a fixed logged-in user with id
 * 1 sits in a mock session. flightOrder, agency, agent, hotel, car and cancelRequest build the
 * data, row reads a single row back, and mail checks scan the messages received by
 * StandInServer.mail.
 */
package com.tt.ts.mybooking.service;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.flight.model.booking.TTFlightPassengerDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightPaxSegmentBookDetail;
import com.tt.satguruportal.flight.model.booking.TTFlightSegmentDetail;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.model.AgentCustomerOrderModel;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.MyBookingModal;
import com.tt.satguruportal.flight.model.booking.TTFlightLegDetail;
import com.tt.ts.airline.service.AirlineService;
import org.springframework.mock.web.MockHttpServletResponse;
import com.tt.ts.agent.model.PaxModel;
import com.tt.ts.mybooking.entity.AgentOrderPaymentLinkEntity;
import com.tt.ts.mybooking.model.CostingBean;
import com.tt.ts.payment.model.PaymentMode;
import com.tt.satguruportal.flight.model.booking.TTFlightInvoiceDetail;
import com.tt.ts.mybooking.entity.AgentOrderChargeEntity;
import com.tt.ts.mybooking.entity.AgentOrderDiscountEntity;
import com.tt.ts.mybooking.model.AgentOrderDispatchModel;
import com.tt.ts.mybooking.model.AgentOrderNotesModel;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import org.springframework.mock.web.MockHttpServletRequest;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** Bookings searched, shown, locked and followed up. */
@SuppressWarnings("unchecked")
public class MyBookingJobTest extends JobTestBase {

	@Autowired
	MyBookingService myBookingService;
	@Autowired
	SessionFactory sessionFactory;
	@Autowired
	javax.servlet.ServletContext servletContext;

	/**
	 * Calls the base class's startStandIns once, before the first test of this class runs.
	 */
	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}

	/**
	 * The service finds the user under the attribute LOGGEDIN_USER. User id 1 matters below: the
	 * lock test locks for user 1, and the payment-link test makes user 1 the order's manager.
	 */
	static MockHttpSession session() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setSiteId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		MockHttpSession s = new MockHttpSession();
		s.setAttribute("LOGGEDIN_USER", u);
		return s;
	}

	/** Saves a flight order with one customer and one booked passenger/segment; returns the order. */
	AgentOrderModal flightOrder(String orderId, String agencyId, String paxName) {
		// The order is saved before the flight booking, and both commit in one transaction. The
		// booking is tied to the order only by its order id. The returned order carries the
		// content id that Hibernate generated on save, which later tests pass to the service.
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			AgentOrderModal order = new AgentOrderModal();
			order.setOrderId(orderId);
			order.setAgencyId(agencyId);
			order.setBranchId("1");
			order.setOrderType(1);
			order.setOrderTotal(100);
			order.setPlacedInQ(1);
			order.setOrderCurrency("INR");
			order.setCreationTime(new Date());
			AgentCustomerOrderModel c = new AgentCustomerOrderModel();
			c.setAgentModal(order);
			c.setCustomerSeq(1);
			c.setFirstName("Client" + paxName);
			c.setLastName("Last");
			c.setEmailId(paxName + "@example.com");
			order.getAgentCustomerOrderModals().add(c);
			s.save(order);
			// Booking ref, airline PNR and ticket number are derived from the order id. For
			// example, order OS1X gives BROS1X, POS1X and TOS1X, which later searches and
			// assertions rely on.
			TTFlightBook fb = new TTFlightBook();
			fb.setOrderId(orderId);
			fb.setAgencyId(agencyId);
			fb.setBookingRefNo("BR" + orderId);
			fb.setCreationTime(new Date());
			TTFlightPassengerDetail p = new TTFlightPassengerDetail();
			p.setTtFlightBook(fb);
			p.setPassengerNo(1);
			p.setFirstName(paxName);
			p.setLastName("Pax");
			fb.getTtFlightPassengerDetails().add(p);
			TTFlightSegmentDetail seg = new TTFlightSegmentDetail();
			seg.setTtFlightBook(fb);
			seg.setSegmentNo(1);
			seg.setAirlinePNR("P" + orderId);
			fb.getTtFlightSegmentDetails().add(seg);
			// Links passenger 1 to segment 1. These pax-segment rows are what the added-passenger
			// check counts.
			TTFlightPaxSegmentBookDetail psb = new TTFlightPaxSegmentBookDetail();
			psb.setTtFlightBook(fb);
			psb.setSegmentRefNo(1);
			psb.setPassengerNo(1);
			psb.setTicketNo("T" + orderId);
			fb.getTtFlightPaxSegmentBookDetails().add(psb);
			s.save(fb);
			s.getTransaction().commit();
			return order;
		} finally {
			s.close();
		}
	}

	/**
	 * Base-36 uppercase form of the nano time, used as a suffix so that the data of each test and
	 * each run stays apart.
	 */
	static String tag() {
		return Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	@Test
	public void searchDetailsCountLock() throws Exception {
		String t = tag();
		String agency = "AG" + t;
		flightOrder("O1" + t, agency, "Ann" + t);
		flightOrder("O2" + t, agency, "Bob" + t);
		MockHttpSession session = session();

		MyBookingModal q = new MyBookingModal();
		q.setAgencyId(agency);
		// Product type -1, page 0 and 0 rows per page are expected to return every order of the
		// agency without paging.
		q.setProductType(-1);
		q.setPageNumber(0);
		q.setMaxRecordPerPage(0);
		ResultBean r = myBookingService.fetchAgentOrder(session, q);
		assertFalse(r.isError());
		assertEquals(2, r.getResultList().size());
		assertEquals(2, myBookingService.getAgentOrderSearchCount(q, session));

		q.setPaxFirstName("Bob" + t);
		r = myBookingService.fetchAgentOrder(session, q);
		assertEquals(1, r.getResultList().size());
		assertEquals("O2" + t, ((MyBookingModal) r.getResultList().get(0)).getOrderId());
		// The client name is the customer's first and last name joined by one space, e.g.
		// ClientBob<t> Last.
		assertEquals("ClientBob" + t + " Last", ((MyBookingModal) r.getResultList().get(0)).getClientName());

		q.setPaxFirstName("Nobody" + t);
		assertTrue(myBookingService.fetchAgentOrder(session, q).getResultList().isEmpty());

		MyBookingModal d = new MyBookingModal();
		d.setOrderId("O1" + t);
		r = myBookingService.fetchOrderFlightBookDetail(d, session);
		assertFalse(r.isError());
		AgentOrderModal order = (AgentOrderModal) r.getResultObject();
		assertEquals(1, order.getFlightBookList().size());
		assertEquals("BRO1" + t, order.getFlightBookList().get(0).getBookingRefNo());
		// A freshly fetched, unlocked order is reported as not editable; after the session user
		// locks it, the same flag reads Yes.
		assertEquals("No", d.getIsContentEditable());

		// lock: status 0 seen by the caller locks the order for user 1
		d.setLockedStatus(0);
		assertTrue(myBookingService.lockUnlockOrder(d, session));
		MyBookingModal d2 = new MyBookingModal();
		d2.setOrderId("O1" + t);
		order = (AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(d2, session).getResultObject();
		assertEquals(1, order.getLockedStatus());
		assertEquals("Yes", d2.getIsContentEditable());
		// With status 1 the call is expected to succeed again, the reverse of the lock above; an
		// order id with no order makes lockUnlockOrder return false.
		d.setLockedStatus(1);
		assertTrue(myBookingService.lockUnlockOrder(d, session));
		MyBookingModal unknown = new MyBookingModal();
		unknown.setOrderId("NONE" + t);
		assertFalse(myBookingService.lockUnlockOrder(unknown, session));
	}

	/** An active agency whose wallet and credit balance are both 1000. */
	void agency(String id) {
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			OrganizationModel o = new OrganizationModel();
			o.setOrganizationId(id);
			o.setOrganizationType(3);
			o.setStatus(1);
			o.setApprovalStatus(1);
			// The financial row is added to the organization's list so that it is saved with it;
			// tests read it back as element 0.
			OrganizationFinancialModel f = new OrganizationFinancialModel();
			f.setOrganizationModel(o);
			f.setWalletAmount(1000d);
			f.setCreditLimit(1000d);
			f.setCreditLimitBalance(1000d);
			f.setTopupBalance(0d);
			o.getOrganizationFinancialModel().add(f);
			s.save(o);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
	}

	@Test
	public void followUp() throws Exception {
		String t = tag();
		String agency = "AG" + t;
		agency(agency);
		String orderId = "O3" + t;
		AgentOrderModal order = flightOrder(orderId, agency, "Cid" + t);
		MockHttpSession session = session();
		// The same bean stored in the mock session is passed straight to the save methods.
		UserSessionBean user = (UserSessionBean) session.getAttribute("LOGGEDIN_USER");

		// notes and dispatch
		for (int i = 1; i <= 2; i++) {
			AgentOrderNotesModel note = new AgentOrderNotesModel();
			note.setAgentModal(order);
			note.setLogSeq(i);
			note.setNoteText("note " + i);
			// Each saved note reports the order's generated content id as its integer result.
			assertEquals(order.getContentId(), myBookingService.saveAgentNotes(note, user).getResultInteger());
		}
		AgentOrderDispatchModel dispatch = new AgentOrderDispatchModel();
		dispatch.setAgentModal(order);
		dispatch.setDispatchSeq(1);
		dispatch.setDeliveryMode(1);
		dispatch.setRecepientName("Rec" + t);
		dispatch.setCountry("Somewhere");
		assertFalse(myBookingService.saveAgentDispatch(dispatch, user).isError());

		// charges and discounts get distinct generated ids
		for (int i = 0; i < 2; i++) {
			AgentOrderChargeEntity charge = new AgentOrderChargeEntity();
			charge.setOrderId(orderId);
			charge.setChargeAmount(10d + i);
			ResultBean r = myBookingService.saveAgentCharge(charge, user);
			assertFalse(r.isError());
			// Each charge also returns the order's content id as its integer result.
			assertEquals(order.getContentId(), r.getResultInteger());
		}
		AgentOrderChargeEntity stray = new AgentOrderChargeEntity();
		stray.setOrderId("NONE" + t);
		// A charge for an order id that has no order fails.
		assertTrue(myBookingService.saveAgentCharge(stray, user).isError());
		List<AgentOrderChargeEntity> charges = (List<AgentOrderChargeEntity>) myBookingService.getAgentCharges(user, orderId, null).getResultList();
		assertEquals(2, charges.size());
		assertNotEquals(charges.get(0).getChargeTxnId(), charges.get(1).getChargeTxnId());
		// A transaction id is CHG- followed by a positive integer with no leading zero, e.g.
		// CHG-17.
		assertTrue(charges.get(0).getChargeTxnId().matches("CHG-[1-9][0-9]*"));
		AgentOrderDiscountEntity discount = new AgentOrderDiscountEntity();
		discount.setOrderId(orderId);
		assertFalse(myBookingService.saveAgentDiscount(discount, user).isError());
		List<AgentOrderDiscountEntity> discounts = (List<AgentOrderDiscountEntity>) myBookingService.getAgentDiscount(user, orderId, null).getResultList();
		assertEquals(1, discounts.size());
		assertTrue(discounts.get(0).getDiscountTxnId().startsWith("DIS-"));

		MyBookingModal d = new MyBookingModal();
		d.setOrderId(orderId);
		// The detail view is expected to fill in names: the creator name on each note, and on the
		// dispatch the country name and the text Courier for delivery mode 1.
		AgentOrderModal shown = (AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(d, session).getResultObject();
		assertEquals(2, shown.getAgentOrderNotesModel().size());
		assertNotNull(shown.getAgentOrderNotesModel().get(0).getCreatedByName());
		assertEquals(1, shown.getAgentOrderDispatchModel().size());
		assertEquals("Somewhere", shown.getAgentOrderDispatchModel().get(0).getCountryName());
		assertEquals("Courier", shown.getAgentOrderDispatchModel().get(0).getDeliveryModeVal());

		// a receipt takes 300 from the agency's wallet, a refund gives 100 back
		PGTransactionModal receipt = new PGTransactionModal();
		receipt.setOrderId(orderId);
		receipt.setAgencyCode(agency);
		receipt.setBookingAmount(300);
		receipt.setPaymentCurrency("INR");
		ResultBean r = myBookingService.saveAgentPaymentReceipt(receipt, user);
		assertFalse(r.getResultString(), r.isError());
		PGTransactionModal refund = new PGTransactionModal();
		refund.setOrderId(orderId);
		refund.setAgencyCode(agency);
		refund.setBookingAmount(100);
		refund.setPaymentCurrency("INR");
		assertFalse(myBookingService.saveRefund(refund, user).isError());
		// With argument 29, getAgentPayment returns the 300 received, not reduced by the refund.
		// The order then holds two transactions: the receipt and the refund.
		assertEquals(300d, (Double) myBookingService.getAgentPayment(orderId, 29).getResultObject(), 0.001);
		assertEquals(2, myBookingService.getOrderTransactionDetails(orderId).getResultList().size());
		// Worked numbers: the wallet of 1000 minus the 300 receipt plus the 100 refund gives 800.
		// A new session reads the committed row.
		Session s = sessionFactory.openSession();
		try {
			OrganizationModel o = (OrganizationModel) s.get(OrganizationModel.class, agency);
			assertEquals(800d, o.getOrganizationFinancialModel().get(0).getWalletAmount(), 0.001);
		} finally {
			s.close();
		}

		// a passenger added from the back office joins the flight booking as passenger 2
		Integer bookId;
		s = sessionFactory.openSession();
		try {
			// Positional HQL parameter 0 binds the order id, and uniqueResult expects exactly one
			// booking for the order.
			bookId = ((TTFlightBook) s.createQuery("from TTFlightBook where orderId = ?").setString(0, orderId).uniqueResult()).getContentId();
		} finally {
			s.close();
		}
		PaxModel pax = new PaxModel();
		pax.setOrderType(0);
		// Order type 0 together with the booking's generated id puts the new passenger on this
		// flight booking.
		pax.setFlightBookId(String.valueOf(bookId));
		pax.setFirstName("Eve" + t);
		pax.setLastName("Added");
		pax.setEmail("eve" + t + "@example.com");
		pax.setdOB("05-03-1990");
		pax.setPassPortExpDate("01-01-2035");
		pax.setGender(1);
		pax.setTitle(0);
		pax.setBookingRefNo("BR" + orderId);
		assertFalse(myBookingService.saveOrUpdatePaxModel(pax, user).isError());
		// saveOrUpdatePaxModel sets the new id on the passed model, and the lookup then uses that
		// id.
		assertTrue(myBookingService.getPaxDetailsByPaxId(pax.getId()).getResultString().contains("Eve" + t));
		s = sessionFactory.openSession();
		try {
			TTFlightBook fb = (TTFlightBook) s.get(TTFlightBook.class, bookId);
			// The booking now counts two passengers and has a pax-segment row for each of them.
			assertEquals(2, fb.getNoOfPassenger());
			assertEquals(2, fb.getTtFlightPassengerDetails().size());
			assertEquals(2, fb.getTtFlightPaxSegmentBookDetails().size());
		} finally {
			s.close();
		}

		// a payment link for the order goes to its manager (user 1) and is marked as notified
		s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			// Makes the session user, id 1, the order's manager; the HQL targets the entity named
			// adminAgentOrderModal.
			s.createQuery("update adminAgentOrderModal set agentManagerId = 1 where orderId = ?").setString(0, orderId).executeUpdate();
			s.getTransaction().commit();
		} finally {
			s.close();
		}
		PGTransactionModal link = new PGTransactionModal();
		link.setOrderId(orderId);
		link.setBookingAmount(50);
		link.setPaymentCurrency("INR");
		// The link is built with a request on the servlet context. Its URL carries oId=<order
		// content id>, and it is mailed.
		assertFalse(myBookingService.saveAgentPaymentReceiptLink(link, user, new MockHttpServletRequest(servletContext)).isError());
		s = sessionFactory.openSession();
		try {
			AgentOrderPaymentLinkEntity l = (AgentOrderPaymentLinkEntity) s.createQuery("from " + AgentOrderPaymentLinkEntity.class.getName() + " where orderId = ?").setString(0, orderId).uniqueResult();
			assertEquals(1, (int) l.getLinkSeq());
			assertEquals(1, (int) l.getNotificationSent());
			assertTrue(l.getLinkUrl().contains("oId=" + order.getContentId()));
			// The notification mail is found by a subject ending in the order id, and it must
			// contain the link URL.
			String mail = (String) s.createQuery("select mailText from EmailNotificationBean where mailSubject like ?").setString(0, "%" + orderId).uniqueResult();
			assertTrue(mail, mail.contains(l.getLinkUrl()));
		} finally {
			s.close();
		}
		link.setOrderId("NONE" + t);
		// Unknown order ids fail both for the link and for the reconciliation refund, while the
		// known order with booking ref BR<order> succeeds.
		assertTrue(myBookingService.saveAgentPaymentReceiptLink(link, user, new MockHttpServletRequest()).isError());
		assertFalse(myBookingService.saveRefundInRecon(refund, user, new MockHttpServletRequest(), "BR" + orderId).isError());
		refund.setOrderId("NONE" + t);
		assertTrue(myBookingService.saveRefundInRecon(refund, user, new MockHttpServletRequest(), "X").isError());
	}

	@Test
	public void costingAndTransactions() throws Exception {
		String t = tag();
		String agency = "AG" + t;
		agency(agency);
		String orderId = "O4" + t;
		flightOrder(orderId, agency, "Dan" + t);
		Session s = sessionFactory.openSession();
		Integer walletMode;
		try {
			s.beginTransaction();
			// Turns the booking into a round trip AAA-BBB-AAA with a supplier rate of exchange of
			// 1.5. The loaded booking is persistent, so its changes flush on commit, while the new
			// segment and invoice are saved explicitly.
			TTFlightBook fb = (TTFlightBook) s.createQuery("from TTFlightBook where orderId = ?").setString(0, orderId).uniqueResult();
			fb.setTripType(2);
			fb.setAgencyToSupplierRoe(1.5);
			fb.setCurrency("INR");
			TTFlightSegmentDetail back = new TTFlightSegmentDetail();
			back.setTtFlightBook(fb);
			back.setSegmentNo(2);
			back.setOrigin("BBB");
			back.setDestination("AAA");
			fb.getTtFlightSegmentDetails().get(0).setOrigin("AAA");
			fb.getTtFlightSegmentDetails().get(0).setDestination("BBB");
			fb.getTtFlightSegmentDetails().add(back);
			// Invoice with base fare 100, fees and taxes 20 and markup 5. With rate 1.5, the
			// costing tab is asserted below to give 150, 130 and 180.
			TTFlightInvoiceDetail inv = new TTFlightInvoiceDetail();
			inv.setTtFlightBook(fb);
			inv.setVendorSeq(1);
			inv.setBaseFare(100);
			inv.setFeeNTaxes(20);
			inv.setTthreeSatguruMarkup(5);
			fb.getTtFlightInvoiceDetails().add(inv);
			s.save(back);
			s.save(inv);
			PaymentMode wallet = new PaymentMode();
			wallet.setPaymentModeName("Wallet");
			wallet.setStatus(1);
			// The generated id of the new Wallet payment mode is kept for the payment row below.
			walletMode = (Integer) s.save(wallet);
			OrganizationFinancialModel f = ((OrganizationModel) s.get(OrganizationModel.class, agency)).getOrganizationFinancialModel().get(0);
			// Invoice frequency 0 on the agency leads to the 7-day due date checked below.
			f.setInvoiceGenFrequency(0);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
		// a flight payment made through the wallet 
		PGTransactionModal pay = new PGTransactionModal();
		pay.setOrderId(orderId);
		pay.setProductType(0);
		pay.setPaymentMode(walletMode);
		// The payment is dated one day back, so the expected due date is 6 days from now.
		Date created = new Date(System.currentTimeMillis() - 86400000L);
		pay.setCreationTime(created);
		s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			s.save(pay);
			s.getTransaction().commit();
		} finally {
			s.close();
		}

		MyBookingModal m = new MyBookingModal();
		m.setOrderId(orderId);
		m.setProductType(0);
		ResultBean in = new ResultBean();
		// The costing tab takes the flight bookings of the fetched order as its input list.
		in.setResultList(((AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(m, session()).getResultObject()).getFlightBookList());
		CostingBean c = (CostingBean) myBookingService.getCostingTabDetails(m, in).getResultObject();
		assertEquals("AAA - BBB - AAA", c.getDescription());
		assertEquals(150, c.getNetSupplierAmt(), 0.001);
		assertEquals(130, c.getTotalAmtInAgencyCurrency(), 0.001);
		assertEquals(180, c.getTotalNetAmt(), 0.001);
		// weekly invoicing puts the balance due 7 days after the wallet payment
		assertEquals(created.getTime() / 86400000L + 7, c.getBalanceDueDate().getTime() / 86400000L);

		// An unknown order gives no error and a null result object.
		ResultBean tx = myBookingService.getTransactionDetails("NONE" + t, 0, agency);
		assertFalse(tx.isError());
		assertNull(tx.getResultObject());
	}

	@Test
	public void receiptBeyondTheCreditBalanceIsTakenFromTheTopup() throws Exception {
		String agency = "AG" + tag();
		agency(agency);
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			// Credit balance 300 plus topup 1000 make up the wallet of 1300.
			OrganizationFinancialModel f = ((OrganizationModel) s.get(OrganizationModel.class, agency)).getOrganizationFinancialModel().get(0);
			f.setCreditLimitBalance(300d);
			f.setTopupBalance(1000d);
			f.setWalletAmount(1300d);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
		PGTransactionModal receipt = new PGTransactionModal();
		receipt.setOrderId("O7" + agency);
		receipt.setAgencyCode(agency);
		receipt.setBookingAmount(500);
		receipt.setPaymentCurrency("INR");
		UserSessionBean user = (UserSessionBean) session().getAttribute("LOGGEDIN_USER");
		// Receipt of 500: the wallet goes from 1300 to 800, the credit balance covers 300 and
		// falls to 0, and the other 200 comes from topup, 1000 - 200 = 800.
		assertFalse(myBookingService.saveAgentPaymentReceipt(receipt, user).isError());
		s = sessionFactory.openSession();
		try {
			OrganizationFinancialModel f = ((OrganizationModel) s.get(OrganizationModel.class, agency)).getOrganizationFinancialModel().get(0);
			assertEquals(800d, f.getWalletAmount(), 0.001);
			assertEquals(800d, f.getTopupBalance(), 0.001);
			assertEquals(0d, f.getCreditLimitBalance(), 0.001);
		} finally {
			s.close();
		}
	}

	@Test
	public void hotelGuestDetailsAreUpdated() throws Exception {
		String t = tag();
		// clarifyId is still 0 here, because JUnit 4 builds a new test instance for each test
		// method.
		com.tt.ts.mybooking.model.HotelBookModel hb = hotel(t, "HBP" + t, "OP" + t, 1, "SP" + t);
		com.tt.ts.mybooking.model.HotelBookPaxModel guest = new com.tt.ts.mybooking.model.HotelBookPaxModel();
		guest.setHotelBookPaxModel(hb);
		guest.setBookingRef("HBP" + t);
		guest.setPaxId(1);
		guest.setRoomSeqNo(1);
		guest.setfName("Old" + t);
		hb.getHotelBookPaxModel().add(guest);
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			s.save(hb);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
		UserSessionBean user = (UserSessionBean) session().getAttribute("LOGGEDIN_USER");
		PaxModel pax = new PaxModel();
		pax.setOrderType(1);
		pax.setFirstName("New" + t);
		pax.setLastName("Guest");
		pax.setEmail("new" + t + "@example.com");
		pax.setdOB("05-03-1990");
		// A first call with order type 1 and no action or booking ref is also expected to succeed.
		assertFalse(myBookingService.saveOrUpdatePaxModel(pax, user).isError());
		// Update finds the guest by booking ref, passenger 1 and room 1, and overwrites the stored
		// first name and date of birth.
		pax.setAction("Update");
		pax.setBookingRefNo("HBP" + t);
		pax.setPassengerNo(1);
		pax.setRoomSeqNo(1);
		assertFalse(myBookingService.saveOrUpdatePaxModel(pax, user).isError());
		Object[] stored = row("SELECT FIRST_NAME, DOB FROM TT_HOTEL_PAX_DETAILS WHERE BOOKING_REF_NO = ?", "HBP" + t);
		assertEquals("New" + t, stored[0]);
		// The date of birth is stored as the same text it was sent in.
		assertEquals("05-03-1990", stored[1]);
	}

	@Autowired
	AirlineService airlineService;

	@Test
	public void quotePdf() throws Exception {
		String t = tag();
		flightOrder("O5" + t, "AG" + t, "Fay" + t);
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			TTFlightBook fb = (TTFlightBook) s.createQuery("from TTFlightBook where orderId = ?").setString(0, "O5" + t).uniqueResult();
			// Booking status 2, trip type 1 and one DEL-BOM segment with a single leg; the airline
			// record for code AI is saved in the same transaction.
			fb.setBookingStatus(2);
			fb.setTripType(1);
			TTFlightSegmentDetail seg = fb.getTtFlightSegmentDetails().get(0);
			seg.setOrigin("DEL");
			seg.setDestination("BOM");
			seg.setTravelDate(new Date());
			seg.setCabinClass(1);
			seg.setBookingClass("Y");
			seg.setSpPNR("SP" + t);
			TTFlightPassengerDetail p = fb.getTtFlightPassengerDetails().get(0);
			p.setLeadPassenger(1);
			p.setEmailId("fay@example.com");
			p.setMobileNo("12345");
			TTFlightLegDetail leg = new TTFlightLegDetail();
			leg.setTtFlightBook(fb);
			leg.setSegmentRefNo(1);
			leg.setLegOrder(1);
			leg.setOrigin("DEL");
			leg.setDestination("BOM");
			leg.setAirlineCode("AI");
			leg.setFlightNo("101");
			leg.setDeptDate("2027-01-10");
			leg.setDeptTime("10:00");
			leg.setArrDate("2027-01-10");
			leg.setArrTime("12:00");
			leg.setFlightDuration("02:00");
			s.save(leg);
			com.tt.ts.airline.model.AirlineModel airline = new com.tt.ts.airline.model.AirlineModel();
			airline.setAirlineCode("AI");
			airline.setAirlineName("Air Example");
			airline.setNetworkType(1);
			airline.setAirlineType(1);
			airline.setStatus(1);
			airline.setApprovalStatus(1);
			s.save(airline);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
		MyBookingModal m = new MyBookingModal();
		m.setOrderId("O5" + t);
		AgentOrderModal order = (AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(m, session()).getResultObject();
		// The PDF is built for the booking whose generated id is passed as the flight id.
		m.setFlightId(order.getFlightBookList().get(0).getContentId());
		MockHttpServletResponse response = new MockHttpServletResponse();
		ResultBean r = myBookingService.downloadQuotePdf(m, response, airlineService, new MockHttpServletRequest(servletContext));
		assertFalse(r.isError());
		assertEquals("application/pdf", response.getContentType());
		// the whole ticket, from its header to the closing rules, under the logo that the build ships
		PdfReader pdf = new PdfReader(response.getContentAsByteArray());
		String text = new PdfTextExtractor(pdf).getTextFromPage(1);
		// The page 1 text must hold the title, the order id, the route, the passenger name and the
		// closing sections.
		for (String part : new String[] { "Air Ticket", "O5" + t, "DEL - BOM", "Fay" + t, "Rules and Conditions", "Helpline Number" }) {
			assertTrue(part + " in " + text, text.contains(part));
		}
		PdfDictionary xobjects = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The first XObject on page 1 must be an image.
		assertEquals(PdfName.IMAGE, xobjects.getAsStream((PdfName) xobjects.getKeys().iterator().next()).get(PdfName.SUBTYPE));
	}

	@Test
	public void cancelFlightPassenger() throws Exception {
		String t = tag();
		String orderId = "O6" + t;
		flightOrder(orderId, "AG" + t, "Gus" + t);
		MyBookingModal m = new MyBookingModal();
		m.setOrderId(orderId);
		AgentOrderModal order = (AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(m, session()).getResultObject();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session());
		m.setProductType(0);
		m.setFlightId(order.getFlightBookList().get(0).getContentId());
		// Passenger ids are passenger numbers given as strings; 1 is the booking's only passenger.
		m.setPassengerIds(new String[] { "1" });
		ResultBean r = myBookingService.cancelTicketForPassenger(m, request);
		assertFalse(r.getResultString(), r.isError());
		assertTrue(r.getResultBoolean());
		order = (AgentOrderModal) myBookingService.fetchOrderFlightBookDetail(m, session()).getResultObject();
		// After the cancellation the booking, the ticket and the order are expected to read status
		// 8, and the agent booking status 9.
		assertEquals(8, order.getFlightBookList().get(0).getBookingStatus());
		assertEquals(8, order.getFlightBookList().get(0).getTtFlightPaxSegmentBookDetails().get(0).getTicketBookingStatus());
		assertEquals(8, order.getOrderStatus());
		assertEquals(9, order.getAgentBookStatus());

		MyBookingModal unknown = new MyBookingModal();
		unknown.setProductType(0);
		// Flight id -1 matches no booking, so the result is false with the fixed error message.
		unknown.setFlightId(-1);
		unknown.setPassengerIds(new String[] { "1" });
		r = myBookingService.cancelTicketForPassenger(unknown, request);
		assertFalse(r.getResultBoolean());
		assertEquals("There is some error while cancellation!!", r.getResultString());
	}

	@Test
	public void hotelSearchAndCount() throws Exception {
		String t = tag();
		String agency = "AH" + t;
		// Two hotel orders under one agency, each committed in its own session, each with one
		// customer, one hotel booking and one guest.
		for (int i = 1; i <= 2; i++) {
			Session s = sessionFactory.openSession();
			try {
				s.beginTransaction();
				AgentOrderModal order = new AgentOrderModal();
				order.setOrderId("H" + i + t);
				order.setAgencyId(agency);
				order.setOrderType(1);
				order.setCreationTime(new Date());
				AgentCustomerOrderModel c = new AgentCustomerOrderModel();
				c.setAgentModal(order);
				c.setCustomerSeq(1);
				c.setFirstName("Guest" + i + t);
				c.setLastName("Last");
				order.getAgentCustomerOrderModals().add(c);
				s.save(order);
				com.tt.ts.mybooking.model.HotelBookModel hb = new com.tt.ts.mybooking.model.HotelBookModel();
				hb.setOrderId("H" + i + t);
				hb.setAgencyId(agency);
				hb.setBookingRef("HB" + i + t);
				hb.setCreationTime(new Date());
				com.tt.ts.mybooking.model.HotelBookPaxModel pax = new com.tt.ts.mybooking.model.HotelBookPaxModel();
				pax.setHotelBookPaxModel(hb);
				pax.setBookingRef("HB" + i + t);
				pax.setPaxId(1);
				pax.setRoomSeqNo(1);
				pax.setfName("Guest" + i + t);
				hb.getHotelBookPaxModel().add(pax);
				s.save(hb);
				s.getTransaction().commit();
			} finally {
				s.close();
			}
		}
		MockHttpSession session = session();
		MyBookingModal q = new MyBookingModal();
		q.setAgencyId(agency);
		q.setProductType(1);
		q.setPageNumber(0);
		// Page 0 with 0 rows per page is expected to return both orders without paging.
		q.setMaxRecordPerPage(0);
		ResultBean r = myBookingService.fetchAgentOrderHotel(session, q);
		assertFalse(r.isError());
		assertEquals(2, r.getResultList().size());
		assertEquals(2, myBookingService.getAgentOrderHotelSearchCount(q, session));
		// Filtering by order id narrows the list and the count to that one order; an unknown id
		// gives an empty list.
		q.setOrderId("H2" + t);
		r = myBookingService.fetchAgentOrderHotel(session, q);
		assertEquals(1, r.getResultList().size());
		assertEquals(1, myBookingService.getAgentOrderHotelSearchCount(q, session));
		q.setOrderId("NONE" + t);
		assertEquals(0, myBookingService.fetchAgentOrderHotel(session, q).getResultList().size());
	}

	@Test
	public void voucherMail() throws Exception {
		String t = tag();
		// Voucher files are read from fstore/HotelETicket under the jboss.home.dir system
		// property, named by booking ref plus .pdf.
		java.io.File pdf = new java.io.File(System.getProperty("jboss.home.dir") + "/fstore/HotelETicket/HB" + t + ".pdf");
		pdf.getParentFile().mkdirs();
		java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 voucher".getBytes("ISO-8859-1"));
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		// The document name H_HB<t> must resolve to the file HB<t>.pdf written above; the
		// recipients go as one comma-separated string.
		ResultBean r = myBookingService.sendEmailWithAttachmentForVouchers(java.util.Collections.singletonList("H_HB" + t), request,
				"O7" + t, "a" + t + "@example.com,b" + t + "@example.com", "");
		assertFalse(r.isError());
		assertTrue(r.getResultBoolean());
		javax.mail.internet.MimeMessage sent = null;
		// Scans every received message and keeps the last one with the voucher subject.
		for (javax.mail.internet.MimeMessage m : stubs.server.StandInServer.mail.getReceivedMessages()) {
			if (m.getSubject().equals("Issued Voucher for order #O7" + t)) {
				sent = m;
			}
		}
		assertNotNull(sent);
		String raw = com.icegreen.greenmail.util.GreenMailUtil.getWholeMessage(sent);
		assertTrue(raw.contains("HB" + t + ".pdf"));
		assertTrue(raw.contains("Please find attached issued vouchers for order #O7" + t));
		// a document name that leaves the voucher folder is refused
		r = myBookingService.sendEmailWithAttachmentForVouchers(java.util.Collections.singletonList("H_../../x" + t), request,
				"O8" + t, "a" + t + "@example.com", "");
		assertTrue(r.isError());
	}

	@Autowired
	com.tt.nc.group.services.GroupService groupService;
	@Autowired
	com.tt.nc.user.services.UserService userService;
	@Autowired
	javax.sql.DataSource dataSource;
	@Autowired
	com.tt.satguruportal.car.service.CarService carService;

	/** An agent user (type 3) in an agency (code "AGN" + t) under a branch; returns the agent's user id. */
	int agent(String t, MockHttpServletRequest request) throws Exception {
		// Three groups chained from parent to child: G0 at the root, G1 under G0 and G2 under G1.
		// createNewGroup returns each new group's id, which the next group uses as its parent.
		int[] groups = new int[3];
		for (int i = 0; i < 3; i++) {
			com.tt.nc.group.model.GroupModal g = new com.tt.nc.group.model.GroupModal();
			g.setGroupName("G" + i + t);
			g.setParentGroupId(i == 0 ? 0 : groups[i - 1]);
			g.setGroupLevel(0);
			g.setStatus(1);
			groups[i] = groupService.createNewGroup(g, request);
		}
		org.springframework.jdbc.core.JdbcTemplate jdbc = new org.springframework.jdbc.core.JdbcTemplate(dataSource);
		String insert = "INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_APPROVAL_STATUS, COUNTRY_ID) VALUES (?, ?, ?, 1, 1, 1, 1)";
		// the agency's session lists the active countries: one at least
		jdbc.update("INSERT INTO TT_COUNTRY (COUNTRY_CODE, COUNTRY_NAME, STATUS, APPROVAL_STATUS, FACT_OBJ_ID) VALUES (?, ?, 1, 1, 1)", "C" + t, "Country" + t);
		// Branch BRN<t> of type 2 sits in G1 and agency AGN<t> of type 3 in G2, so the agency name
		// shown in the booking search is G2<t>.
		jdbc.update(insert, "BRN" + t, groups[1], 2);
		jdbc.update(insert, "AGN" + t, groups[2], 3);
		// the agency books cars with the seeded RentalCars supplier
		jdbc.update("INSERT INTO TT_ORG_PRODUCTS_SUPPLIER_MAP (ORGANIZATION_ID, SEQUENCE, PRODUCT_ID, SUPPLIER_ID, CREDENTIAL_ID) SELECT ?, 1, 3, c.SUPPLIER_ID, c.CREDENTIAL_ID FROM TT_TS_SUPPLIER_CREDENTIAL c JOIN TT_TS_SUPPLIER s ON s.SUPPLIER_ID = c.SUPPLIER_ID WHERE s.SUPPLIER_NAME = 'RentalCars' AND c.PRODUCT_ID = 3 AND c.CREDENTIAL_NAME = 'Default'", "AGN" + t);
		com.tt.nc.user.model.User u = new com.tt.nc.user.model.User();
		u.setUserAlias("agent" + t);
		// The password is stored in the form UserUtil.encodeString gives it.
		u.setPassword(new String(com.tt.nc.user.util.UserUtil.encodeString("pw")));
		u.setFirstName("Agent");
		u.setLastName(t);
		u.setEmail("agent" + t + "@example.com");
		u.setUserType(3);
		u.setUserStatus(1);
		int id = userService.createUser(u);
		// The agent joins G2, the agency's group, by its new user id given as a string.
		groupService.addGroupMembers(groups[2], new String[] { "" + id });
		return id;
	}

	/**
	 * Serialises with the Jackson 1 ObjectMapper, giving the JSON that the cancel page posts.
	 */
	static String json(Object o) throws Exception {
		return new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(o);
	}

	/** Saves the order and its booking; returns the cancel request for them as the page posts it (both as JSON). */
	com.tt.ts.mybooking.model.CancelBookingModal cancelRequest(String orderId, Object booking) throws Exception {
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			AgentOrderModal order = new AgentOrderModal();
			order.setOrderId(orderId);
			order.setOrderType(1);
			order.setCreationTime(new Date());
			s.save(order);
			s.save(booking);
			s.getTransaction().commit();
			com.tt.ts.mybooking.model.CancelBookingModal c = new com.tt.ts.mybooking.model.CancelBookingModal();
			AgentOrderModal posted = new AgentOrderModal();
			posted.setOrderId(orderId);
			// The posted order carries only the order id and the id that was generated when it was
			// saved.
			posted.setContentId(order.getContentId());
			c.setAgentOrder(json(posted));
			// The booking is serialised after the commit, so its generated ids are part of the
			// JSON.
			c.setProductJson(json(booking));
			return c;
		} finally {
			s.close();
		}
	}

	/**
	 * Returns the first row as an array in column order; when no row matches, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	Object[] row(String sql, Object... args) {
		return new org.springframework.jdbc.core.JdbcTemplate(dataSource).query(sql, args, (rs, n) -> {
			Object[] r = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < r.length; i++) r[i] = rs.getObject(i + 1);
			return r;
		}).get(0);
	}

	/**
	 * Hotel id used by hotel(). It is set only in cancelHotelWithCharges, to match the hotel
	 * master row that test inserts, and stays 0 in every other test.
	 */
	int clarifyId;

	/**
	 * Hotel booking from 10 to 12 days ahead, worth 250 INR, from supplier MIK with status 2, for
	 * agency AGN<t>. Callers change the check-in date or the supplier where a case needs it.
	 */
	com.tt.ts.mybooking.model.HotelBookModel hotel(String t, String ref, String orderId, int agentId, String suppConf) {
		com.tt.ts.mybooking.model.HotelBookModel hb = new com.tt.ts.mybooking.model.HotelBookModel();
		hb.setOrderId(orderId);
		hb.setBookingRef(ref);
		hb.setUserId("" + agentId);
		hb.setAgencyId("AGN" + t);
		hb.setSupplierId("MIK");
		hb.setSuppConfNumber(suppConf);
		hb.setCurrencyCode("INR");
		hb.setTotalSupplierAmtToPay(250f);
		hb.setBookingStatus(2);
		hb.setCheckInDate(new Date(System.currentTimeMillis() + 10 * 86400000L));
		hb.setCheckOutDate(new Date(System.currentTimeMillis() + 12 * 86400000L));
		hb.setClarifiId(clarifyId);
		hb.setHotelName("Hotel" + t);
		hb.setLeadPaxName("Guest" + t);
		hb.setPaxEmail("guest" + ref + "@example.com");
		hb.setCreationTime(new Date());
		return hb;
	}

	@Test
	public void cancelHotelWithCharges() throws Exception {
		String t = tag();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session());
		int agentId = agent(t, request);
		// the agency's contact and the hotel in the hotel master, as the cancellation mail names them
		org.springframework.jdbc.core.JdbcTemplate jdbc = new org.springframework.jdbc.core.JdbcTemplate(dataSource);
		jdbc.update("INSERT INTO TT_ORG_CONTACT (ORGANIZATION_ID, SEQUENCE, NAME, EMAIL, PHONE) VALUES (?, 1, ?, ?, '123')", "AGN" + t, "Agency" + t, "agency" + t + "@example.com");
		// The id stays below 1,000,000,000 and fits an int; it links the bookings to the hotel
		// master row inserted next.
		clarifyId = (int) (System.nanoTime() % 1000000000L);
		jdbc.update("INSERT INTO TT_SATGURU_HOTEL (HOTEL_CLARIFYID, HOTEL_NAME, STATUS, CREATED_BY, LAST_UPDATED_BY) VALUES (?, ?, 1, 1, 1)", clarifyId, "Hotel" + t);
		// the supplier charges nothing 10 days before check-in, half of the 250 two days before
		com.tt.ts.mybooking.model.HotelBookModel near = hotel(t, "HBN" + t, "ON" + t, agentId, "MN" + t);
		// Check-in in 2 days: the charge is half of 250, i.e. 125, and the refund is the other
		// 125.
		near.setCheckInDate(new Date(System.currentTimeMillis() + 2 * 86400000L));
		com.tt.ts.mybooking.model.CancelBookingModal c = cancelRequest("ON" + t, near);
		// With isChargeReq "true" the service only quotes the charge; set back to null, the same
		// request performs the cancellation.
		c.setIsChargeReq("true");
		ResultBean r = myBookingService.cancelHotelTicket(c, request, request.getSession());
		assertEquals("125", r.getCancellationCharge());
		c.setIsChargeReq(null);
		assertFalse(myBookingService.cancelHotelTicket(c, request, request.getSession()).isError());
		Object[] nearCancel = row("SELECT CANCEL_CHARGE, REFUND_AMOUNT FROM TT_TS_HOTEL_CANCEL WHERE BOOKING_REF_NO = ?", "HBN" + t);
		assertEquals(125d, ((Number) nearCancel[0]).doubleValue(), 0.001);
		assertEquals(125d, ((Number) nearCancel[1]).doubleValue(), 0.001);

		// Default check-in 10 days out: the charge is 0 and the estimated refund is the full 250.
		c = cancelRequest("O9" + t, hotel(t, "HB9" + t, "O9" + t, agentId, "MK" + t));
		c.setIsChargeReq("true");
		r = myBookingService.cancelHotelTicket(c, request, request.getSession());
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals("0", r.getCancellationCharge());
		assertTrue(r.getResultString(), r.getResultString().startsWith("Your refund amount is INR 250. It is an estimate"));

		c.setIsChargeReq(null);
		r = myBookingService.cancelHotelTicket(c, request, request.getSession());
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals(8, r.getCancellationStatus());
		// The booking turns to status 8 and its cancellation code is the result string, which is
		// also saved as the cancel ref with supplier MIK and refund 250.
		Object[] book = row("SELECT BOOKING_STATUS, CANCELLATION_CODE FROM TT_HOTELS_BOOK WHERE BOOKING_REF_NO = ?", "HB9" + t);
		assertEquals(8, ((Number) book[0]).intValue());
		assertEquals(r.getResultString(), book[1]);
		Object[] cancel = row("SELECT SUPP_CODE, CANCEL_REF_NO, REFUND_AMOUNT FROM TT_TS_HOTEL_CANCEL WHERE BOOKING_REF_NO = ?", "HB9" + t);
		assertEquals("MIK", cancel[0]);
		assertEquals(r.getResultString(), cancel[1]);
		assertEquals(250d, ((Number) cancel[2]).doubleValue(), 0.001);
		// The order row is read here and checked after the mail scan: order status 8 and agent
		// status 9.
		Object[] order = row("SELECT ORDER_STATUS, AGENT_BOOKING_STATUS FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", "O9" + t);
		// the guest is told, the agent and the agency get a blind copy
		javax.mail.internet.MimeMessage sent = null;
		for (javax.mail.internet.MimeMessage m : stubs.server.StandInServer.mail.getReceivedMessages()) {
			if (m.getSubject().endsWith("Hotel Cancellation with conf no. " + r.getResultString())) {
				sent = m;
			}
		}
		assertNotNull(sent);
		assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getBody(sent).contains("order O9" + t + " has been cancelled"));
		assertEquals(8, ((Number) order[0]).intValue());
		assertEquals(9, ((Number) order[1]).intValue());

		// the supplier refuses a booking without its confirmation number; the booking is left pending (15)
		c = cancelRequest("OA" + t, hotel(t, "HBA" + t, "OA" + t, agentId, ""));
		r = myBookingService.cancelHotelTicket(c, request, request.getSession());
		assertTrue(r.isError());
		assertEquals("Booking reference is missing", r.getErrorMessage());
		assertEquals(15, ((Number) row("SELECT BOOKING_STATUS FROM TT_HOTELS_BOOK WHERE BOOKING_REF_NO = ?", "HBA" + t)[0]).intValue());

		// the own inventory (TTSATG) is cancelled here, 30% charged, and the room its booking sold is given back
		com.tt.ts.mybooking.model.HotelBookModel own = hotel(t, "HBS" + t, "OS" + t, agentId, "SC" + t);
		own.setSupplierId("TTSATG");
		own.setTotalRooms(1);
		com.tt.ts.mybooking.model.HotelBookRoomDetail room = new com.tt.ts.mybooking.model.HotelBookRoomDetail();
		room.setHotelBookRoomModel(own);
		room.setBookingRef("HBS" + t);
		room.setRoomSeqNo(1);
		room.setRoomCode("R" + t);
		own.getHotelBookRoomDetailsModel().add(room);
		// One room sold under code R<t> for this booking; cancelling must bring NET_ROOMS_SOLD
		// back to 0.
		jdbc.update("INSERT INTO TT_SATGURU_HOTEL_ROOM_AVAILABILITY (BOOKING_REF_NO, SATGURU_HOTEL_ROOM_ID, NET_ROOMS_SOLD, STATUS, CREATED_BY, LAST_UPDATED_BY) VALUES (?, ?, 1, 1, 1, 1)", "HBS" + t, "R" + t);
		r = myBookingService.cancelHotelTicket(cancelRequest("OS" + t, own), request, request.getSession());
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals(8, ((Number) row("SELECT BOOKING_STATUS FROM TT_HOTELS_BOOK WHERE BOOKING_REF_NO = ?", "HBS" + t)[0]).intValue());
		// 30% of 250 is 75.
		assertEquals(75d, ((Number) row("SELECT CANCEL_CHARGE FROM TT_TS_HOTEL_CANCEL WHERE BOOKING_REF_NO = ?", "HBS" + t)[0]).doubleValue(), 0.001);
		assertEquals(0, ((Number) row("SELECT NET_ROOMS_SOLD FROM TT_SATGURU_HOTEL_ROOM_AVAILABILITY WHERE BOOKING_REF_NO = ?", "HBS" + t)[0]).intValue());
	}

	/**
	 * Car booking with pick-up pickUpInDays days ahead, a supplier base price of 120 INR at rate
	 * 1, status 2 and one driver.
	 */
	com.tt.ts.mybooking.model.CarBookModel car(String ref, String orderId, int agentId, String suppConf, int pickUpInDays) {
		com.tt.ts.mybooking.model.CarBookModel cb = new com.tt.ts.mybooking.model.CarBookModel();
		cb.setPickUpDate(new Date(System.currentTimeMillis() + pickUpInDays * 86400000L));
		cb.setOrderId(orderId);
		cb.setBookingRef(ref);
		cb.setUserId("" + agentId);
		cb.setSupplierId("CAR");
		cb.setSuppConfNumber(suppConf);
		cb.setAgencyCurrency("INR");
		cb.setCurrConvertRate(1f);
		cb.setTotalSuppBasePrice(120f);
		cb.setBookingStatus(2);
		com.tt.ts.mybooking.model.CarBookPaxModel pax = new com.tt.ts.mybooking.model.CarBookPaxModel();
		pax.setCarBookPaxModel(cb);
		pax.setBookingRef(ref);
		pax.setPaxId(1);
		pax.setPaxType("driver");
		pax.setfName("Dri");
		pax.setlName("Ver");
		pax.setEmailId("driver" + ref + "@example.com");
		cb.getCarBookPaxModel().add(pax);
		return cb;
	}

	@Test
	public void cancelCarWithCharges() throws Exception {
		String t = tag();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session());
		int agentId = agent(t, request);
		// the supplier refunds all of the 120 paid 10 days before pick-up, half two days before
		com.tt.ts.mybooking.model.CancelBookingModal c = cancelRequest("OF" + t, car("CF" + t, "OF" + t, agentId, "CSF" + t, 10));
		c.setIsChargeReq("true");
		ResultBean r = myBookingService.cancelCarTicket(c, request, carService);
		// 10 days out: refund 120.0 and charge 0.0, both printed as doubles.
		assertTrue(r.getResultString(), r.getResultString().startsWith("Your refund amount is INR 120.0."));
		assertEquals("0.0", r.getCancellationCharge());
		c = cancelRequest("OC" + t, car("CB" + t, "OC" + t, agentId, "CS" + t, 2));
		c.setIsChargeReq("true");
		r = myBookingService.cancelCarTicket(c, request, carService);
		assertFalse(r.getErrorMessage(), r.isError());
		// 2 days out: half of 120, so a refund of 60.0 and a charge of 60.0.
		assertTrue(r.getResultString(), r.getResultString().startsWith("Your refund amount is INR 60.0."));
		String charge = r.getCancellationCharge();
		assertEquals("60.0", charge);

		c.setIsChargeReq(null);
		// The quoted charge is sent back with a reason to confirm the cancellation. The cancel row
		// then stores the charge of 60, a refund of 120 - 60 = 60, and the reason.
		c.setCancelCharges(charge);
		c.setReasonCar("plans changed");
		r = myBookingService.cancelCarTicket(c, request, carService);
		assertFalse(r.getErrorMessage(), r.isError());
		assertEquals(8, r.getCancellationStatus());
		assertEquals(8, ((Number) row("SELECT BOOKING_STATUS FROM TT_CARS_BOOKING WHERE BOOKING_REF_NO = ?", "CB" + t)[0]).intValue());
		Object[] cancel = row("SELECT CANCELLATION_CHARGE, REFUND_AMOUNT, REASON FROM TT_TS_CAR_CANCEL WHERE BOOKING_REF_NO = ?", "CB" + t);
		assertEquals(Double.parseDouble(charge), ((Number) cancel[0]).doubleValue(), 0.001);
		assertEquals(120 - Double.parseDouble(charge), ((Number) cancel[1]).doubleValue(), 0.001);
		assertEquals("plans changed", cancel[2]);
		assertEquals(9, ((Number) row("SELECT AGENT_BOOKING_STATUS FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", "OC" + t)[0]).intValue());

		// without the supplier's booking id the charges are refused
		c = cancelRequest("OD" + t, car("CD" + t, "OD" + t, agentId, "", 10));
		c.setIsChargeReq("true");
		r = myBookingService.cancelCarTicket(c, request, carService);
		assertTrue(r.isError());
		assertEquals("Booking id is missing", r.getErrorMessage());
	}

	@Test
	public void bookingSearchProcedure() throws Exception {
		String t = tag();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session());
		agent(t, request);
		flightOrder("OS1" + t, "AGN" + t, "Ann" + t);
		flightOrder("OS2" + t, "AGN" + t, "Bob" + t);
		MyBookingModal q = new MyBookingModal();
		q.setAgencyId("AGN" + t);
		// This search pages from 1, unlike the 0-based calls above; 10 rows per page hold both
		// orders.
		q.setPageNumber(1);
		q.setMaxRecordPerPage(10);
		assertEquals(2, myBookingService.getBookingSearchCount(q, request.getSession()));
		ResultBean r = myBookingService.fetchBookingSearchResult(request.getSession(), q);
		assertFalse(r.isError());
		assertEquals(2, r.getResultList().size());
		MyBookingModal newest = (MyBookingModal) r.getResultList().get(0);
		// Newest first: OS2 was created after OS1.
		assertEquals("OS2" + t, newest.getOrderId());
		// Agency name G2<t> comes from the group that agent() put the agency in.
		assertEquals("G2" + t, newest.getAgencyName());
		assertEquals("ClientBob" + t + " Last", newest.getClientName());
		assertNotNull(newest.getBookingDate());

		// a product's number finds its order; the second page of one row holds the older order
		q.setAirlinePNR("POS1" + t);
		assertEquals("OS1" + t, ((MyBookingModal) myBookingService.fetchBookingSearchResult(request.getSession(), q).getResultList().get(0)).getOrderId());
		q.setAirlinePNR(null);
		q.setPaxFirstName("Nobody" + t);
		assertEquals(0, myBookingService.getBookingSearchCount(q, request.getSession()));
		q.setPaxFirstName(null);
		// Page 2 at 1 row per page holds the second newest order, OS1.
		q.setPageNumber(2);
		q.setMaxRecordPerPage(1);
		r = myBookingService.fetchBookingSearchResult(request.getSession(), q);
		assertEquals(1, r.getResultList().size());
		assertEquals("OS1" + t, ((MyBookingModal) r.getResultList().get(0)).getOrderId());
	}

	@Test
	public void uploadedDocumentsMailedAsAttachments() throws Exception {
		String t = tag();
		int contentId = flightOrder("OD" + t, "AG" + t, "Doc" + t).getContentId();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		request.setSession(session());
		MyBookingModal upload = new MyBookingModal();
		// The upload is keyed by the order's generated content id, given as a string in the order
		// id field.
		upload.setOrderId("" + contentId);
		upload.setDocList(java.util.Arrays.asList(
				new org.springframework.mock.web.MockMultipartFile("doc", "ticket" + t + ".pdf", "application/pdf", "pdf".getBytes()),
				new org.springframework.mock.web.MockMultipartFile("doc", "note" + t + ".txt", "text/plain", "note".getBytes())));
		assertFalse(myBookingService.uploadDocuments(upload, request).isError());

		// Document ids 1 and 2 pick both uploaded files, which are attached to a mail whose
		// subject carries the order id.
		ResultBean r = myBookingService.sendEmailWithAttachment(java.util.Arrays.asList("1", "2"), contentId, "OD" + t, request, "to" + t + "@example.com", "");
		assertFalse(r.isError());
		assertTrue(r.getResultBoolean());
		javax.mail.internet.MimeMessage sent = null;
		for (javax.mail.internet.MimeMessage m : stubs.server.StandInServer.mail.getReceivedMessages()) {
			if (m.getSubject().equals("Uploaded Document for Order #OD" + t)) {
				sent = m;
			}
		}
		assertNotNull(sent);
		String raw = com.icegreen.greenmail.util.GreenMailUtil.getWholeMessage(sent);
		assertTrue(raw.contains("ticket" + t + ".pdf"));
		assertTrue(raw.contains("note" + t + ".txt"));
		assertTrue(raw.contains("Please find attachment uploaded documents  for order # OD" + t));

		// a file type outside the list is refused and nothing more is stored
		upload.setOrderId("" + contentId);
		upload.setDocList(java.util.Arrays.asList(new org.springframework.mock.web.MockMultipartFile("doc", "run" + t + ".exe", "application/octet-stream", "x".getBytes())));
		assertEquals("inValid File Type", myBookingService.uploadDocuments(upload, request).getResultString());
		// Still two rows under the content id, so the refused file was not stored.
		assertEquals(2, ((Number) row("SELECT COUNT(*) FROM TT_TS_AGENT_ORDER_DOCUMENTS WHERE ID = ?", contentId)[0]).intValue());
	}
}
