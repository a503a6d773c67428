package com.tt.ts.scheduler.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tt.JobTestBase;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.organization.model.OrganizationContactModel;
import com.tt.ts.organization.model.OrganizationFinancialModel;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.service.OrganizationService;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.service.SupplierService;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ts.suppliercredential.service.SupplierCredentialService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.json.JSONObject;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import stubs.server.StandInServer;

/** The FACTS push schedulers are beans of the started context; each run claims and frees its process lock. */
public class FactsSchedulerJobTest extends JobTestBase {

	@Autowired
	private FACTScheduler factScheduler;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private DataSource dataSource;

	@Autowired
	private SupplierService supplierService;

	@Autowired
	private SupplierCredentialService credentialService;

	/**
	 * Expects exactly one seeded row for the name and stores the given status and owner with the
	 * current time; status 0 frees the lock and status 1 marks it as taken.
	 */
	private SchedulerProcessBean lock(String name, int status, String owner) {
		List<SchedulerProcessBean> rows = orgService.getSchedulerProcessList(name);
		assertEquals("seeded row for " + name, 1, rows.size());
		SchedulerProcessBean row = rows.get(0);
		row.setProcessStatus(status);
		row.setProcessLastExecutedFrom(owner);
		row.setProcessLastModTime(new Date());
		orgService.updateSchedulerProcess(row);
		return row;
	}

	/**
	 * Reads the row again from the service, so assertions see what the job stored, not the bean
	 * that lock returned.
	 */
	private SchedulerProcessBean row(String name) {
		return orgService.getSchedulerProcessList(name).get(0);
	}

	@Test
	public void eachPushRunsAndFreesItsLock() throws Exception {
		startStandIns();
		// This instance's address, used both to own the locks and to check the owner after the
		// runs.
		String me = factScheduler.getMachineAddressWithPort();
		String[] names = { "FACT_BRANCH_AGENCY_SCHEDULER_PROCESS", "FACT_SUPPLIER_SCHEDULER_PROCESS",
				"FACT_INVOICE_SCHEDULER_PROCESS", "FACT_TOPUP_SCHEDULER_PROCESS" };
		Date before = new Date(System.currentTimeMillis() - 1000);
		for (String name : names) {
			// Each of the four locks is freed and owned by this instance, so none of the pushes
			// below skips.
			lock(name, 0, me);
		}
		factScheduler.pushingBranchAgencyToFactProcess();
		factScheduler.pushingSupplierToFactProcess();
		factScheduler.pushingInvoiceToFactProcess();
		factScheduler.pushingTopupToFactProcess();
		// After its run every lock is back at 0 with this instance as its last executor.
		for (String name : names) {
			assertEquals(name, Integer.valueOf(0), row(name).getProcessStatus());
			assertEquals(name, me, row(name).getProcessLastExecutedFrom());
		}
	}

	@Test
	public void aFreshLockHeldByAnotherInstanceIsLeftAlone() throws Exception {
		String name = "FACT_TOPUP_SCHEDULER_PROCESS";
		// Status 1 with a fresh time and another owner describes a lock another instance is still
		// holding.
		lock(name, 1, "other-instance");
		try {
			// The push must leave the row alone: status still 1 and owner still the other
			// instance.
			factScheduler.pushingTopupToFactProcess();
			assertEquals(Integer.valueOf(1), row(name).getProcessStatus());
			assertEquals("other-instance", row(name).getProcessLastExecutedFrom());
		} finally {
			// In finally, so the lock is freed for later tests even when an assertion fails.
			lock(name, 0, factScheduler.getMachineAddressWithPort());
		}
	}

	@Test
	public void branchAgencyPushSendsTheUnsentAgenciesToFacts() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "FA" + System.nanoTime();
		// Two agencies A and B, each with its own group and an owner contact.
		for (String name : new String[] { run + "A", run + "B" }) {
			db.update("INSERT INTO TT_USER_GROUP (GROUP_NAME, PARENT_GROUP, SITE_ID, STATUS) VALUES (?, 0, 1, 1)", name);
			int groupId = db.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, name);
			// FACT_COMM_FLG starts at 2 and FACT_APPROVAL_STATUS at 0; the remaining columns are
			// filled so no value is NULL.
			db.update("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_COMM_FLG, FACT_APPROVAL_STATUS, STATE_ID, CITY_ID, COUNTRY_ID, CURRENCY_ID, ADDRESS, PHONE, ZIPCODE, CREATION_TIME, CREATED_BY, LAST_UPDATED_BY, LAST_MOD_TIME) VALUES (?, ?, 3, 1, 1, 2, 0, 0, 0, 0, 0, 'Street 1', '123', '1000', NOW(), 1, 1, NOW())", name, groupId);
			db.update("INSERT INTO TT_ORG_CONTACT (SEQUENCE, ORGANIZATION_ID, NAME, EMAIL, PHONE, DESIGNATION, IS_AGENCY_OWNER) VALUES (1, ?, 'Owner', ?, '1', 0, 1)", name, name + "@localhost");
		}
		lock("FACT_BRANCH_AGENCY_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingBranchAgencyToFactProcess();

		for (String name : new String[] { run + "A", run + "B" }) {
			// Each agency is expected to change from 2 to 1 once the push has sent it.
			assertEquals(name, Integer.valueOf(1), db.queryForObject("SELECT FACT_COMM_FLG FROM TT_ORGANIZATION WHERE ORGANIZATION_ID = ?", Integer.class, name));
		}
	}

	@Test
	public void topupPushSendsTheFailedTopupsOlderThanThreeMinutes() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "TP" + System.nanoTime();
		// The creation time is set in the past by a bound number of minutes, the last parameter.
		String topup = "INSERT INTO TT_TS_TOPUP (TP_REF_NO, RECIEPT_NUMBER, AMOUNT, CURRENCY_CODE, CREATED_BY, FACT_APPROVAL_STATUS, FACT_WS_COMM_FLAG, FACT_TRANSACTION_ID, CREATION_TIME) VALUES (?, ?, ?, 'INR', 1, 0, ?, ?, NOW() - INTERVAL ? MINUTE)";
		// A (flag 2) and B (flag 3) were created ten minutes ago and C (flag 2) just now; after
		// the run A and B hold 1 and C still holds 2.
		db.update(topup, run + "A", "R" + run + "A", 100.0, 2, "T" + run + "A", 10);
		db.update(topup, run + "B", "R" + run + "B", 50.0, 3, "T" + run + "B", 10);
		db.update(topup, run + "C", "R" + run + "C", 70.0, 2, "T" + run + "C", 0);
		lock("FACT_TOPUP_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingTopupToFactProcess();

		String flag = "SELECT FACT_WS_COMM_FLAG FROM TT_TS_TOPUP WHERE TP_REF_NO = ?";
		assertEquals(Integer.valueOf(1), db.queryForObject(flag, Integer.class, run + "A"));
		assertEquals(Integer.valueOf(1), db.queryForObject(flag, Integer.class, run + "B"));
		// created less than three minutes ago: left for a later run
		assertEquals(Integer.valueOf(2), db.queryForObject(flag, Integer.class, run + "C"));
	}

	@Test
	public void invoicePushInvoicesTheFailedFlightAndHotelBookings() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "IV" + System.nanoTime();
		// One order holding the invoiced bookings; its generated ID links the product reference
		// rows below.
		db.update("INSERT INTO TT_TS_AGENT_ORDER (ORDER_ID, ORDER_TOTAL, ORDER_CURRENCY, CREATION_TIME, AGENT_BOOKING_STATUS, AGENT_OR_MANAGER_ID, CREATED_BY, LAST_LOCK_ACQUIRED_BY, LAST_UPDATED_BY, LOCKED_STATUS, ORDER_STATUS, ORDER_TYPE, PLACED_IN_QUEUE, TTHREE_BOOKING_STATUS) VALUES (?, 250.0, 'INR', NOW(), 0, 1, 1, 0, 1, 0, 0, 0, 0, 0)", run);
		int id = db.queryForObject("SELECT ID FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", Integer.class, run);
		// A flight booking with status 2, total 150.0 and 0 in every other numeric column it
		// names.
		db.update("INSERT INTO TT_TS_FLIGHT_BOOK (ORDER_ID, FB_BOOKING_REF_NO, BOOKING_STATUS, TOTAL_AMOUNT, CURRENCY, "
				+ "BOOKING_TYPE, BSP_COMMISION, BSP_COMMISION_ON, BSP_COMMISION_PER, FARE_MISMATCH, IMPORT_PNR_CASE, MULTI_CARRIER, NO_OF_PASSENGER, NO_OF_SEGMENTS, SUPPLIER_PAYMENT_MODE, SYNC_PNR_MOD, T3_AMOUNT, T3_DISCOUNT, T3_SERVICE_CHARGE, TOTAL_AGENCY_INVOICE_AMT, TOTAL_AMOUNT_TO_RECEIVE, TOTAL_BASE_FARE, TOTAL_FEE_TAXES, TOTAL_SUPPLIER_AMT_TO_PAY, TOTAL_T3_AGENCY_MARKUP, TOTAL_T3_AGENT_MARKUP, TOTAL_T3_SATGURU_MARKUP, TOTAL_T3_STAFF_MARKDOWN, TRANSACTION_STATUS, TRIP_TYPE, UCCF_TRANSACTION_CHARGE, UCCF_TRANSACTION_ON, UPGRADE_BOOKING) "
				+ "VALUES (?, ?, 2, 150.0, 'INR', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)", run, "FB" + run);
		// Both reference rows start with FACT_WS_COMM_FLAG 2; each call sets ID, sequence, product
		// type, booking reference and POS object id.
		String ref = "INSERT INTO TT_TS_AGENT_ORDER_PRODUCT_REF (ID, SEQUENCE, PRODUCT_TYPE, BOOKING_REF_NO, POS_OBJECT_ID, FACT_WS_COMM_FLAG, BOOKED_FROM, CREATED_BY, ORDER_TYPE) VALUES (?, ?, ?, ?, ?, 2, 0, 1, 0)";
		// Sequence 1 is the flight booking FB..., product type 0; sequence 2 is the hotel booking
		// HB..., product type 1.
		db.update(ref, id, 1, 0, "FB" + run, "P" + run + "F");
		db.update(ref, id, 2, 1, "HB" + run, "P" + run + "H");
		lock("FACT_INVOICE_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingInvoiceToFactProcess();

		// A row counts as sent only if its flag is 1 and FACT_INVOICE_NO is not empty;
		// queryForObject throws when no row matches, so a missing invoice number fails the test.
		String sent = "SELECT FACT_WS_COMM_FLAG FROM TT_TS_AGENT_ORDER_PRODUCT_REF WHERE ID = ? AND BOOKING_REF_NO = ? AND LENGTH(FACT_INVOICE_NO) > 0";
		assertEquals(Integer.valueOf(1), db.queryForObject(sent, Integer.class, id, "FB" + run));
		assertEquals(Integer.valueOf(1), db.queryForObject(sent, Integer.class, id, "HB" + run));
	}

	private static HttpServletRequest request() {
		// currentRequestAttributes throws IllegalStateException when no request is bound to the
		// thread, so these helpers need one bound when they run.
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
	}

	private int credential(int supplierId, String name) {
		// The admin session is stored in the HTTP session as LOGGEDIN_USER before the credential
		// is saved.
		request().getSession().setAttribute("LOGGEDIN_USER", adminSession());
		SupplierCredentialModal c = new SupplierCredentialModal();
		c.setCredentialName(name);
		c.setSupplierId(supplierId);
		c.setProductId(1);
		ResultBean r = credentialService.saveSupplierCredential(c);
		// Fails with the service's own error message if the save reports an error.
		assertFalse(r.getErrorMessage(), r.isError());
		// The id of the new credential, read from the result.
		return r.getResultInteger();
	}

	private OrganizationProductSupplierModel mapping(int productId, int supplierId, int credentialId) {
		// One product, supplier and credential row for the branch form; the tests use product ids
		// 1 and 2.
		OrganizationProductSupplierModel m = new OrganizationProductSupplierModel();
		m.setProductId(productId);
		m.setSupplierId(supplierId);
		m.setCredentialId(credentialId);
		m.setDescription("GDS");
		return m;
	}

	/** A branch mapped to the given suppliers, made and approved through the organization service, then approved by FACTS. */
	private String approvedBranch(String name, OrganizationProductSupplierModel... mappings) throws Exception {
		GroupModal g = new GroupModal();
		g.setGroupName(name);
		g.setGroupLevel(1);
		OrganizationModel form = new OrganizationModel();
		form.setOrganizationType(2);
		form.setCountry(1);
		form.setCity(1);
		form.setState(1);
		form.setAddress("Street 1");
		OrganizationContactModel c = new OrganizationContactModel();
		c.setName("Bob " + name);
		c.setEmail(name.toLowerCase() + "@example.com");
		c.setPhone("555");
		// Lists are wrapped in ArrayList because Arrays.asList gives a fixed-size list.
		form.setOrganizationContactModel(new ArrayList<>(Arrays.asList(c)));
		form.setOrganizationProductSupplierModel(new ArrayList<>(Arrays.asList(mappings)));
		g.setOrgModal(form);
		// makeOrganizationModal builds the entity from the group form and createOrganization saves
		// it; the new organization id is then read from g's form.
		ResultBean r = orgService.createOrganization(g, orgService.makeOrganizationModal(g, true, adminSession()), adminSession(), request());
		assertFalse(r.getErrorMessage(), r.isError());
		String orgId = g.getOrgModal().getOrganizationId();
		// The local approval has to happen before FACTS approves the branch below.
		assertFalse(orgService.approvalStatusUpdate(orgId, "approveRemarks", "ok", adminSession(), request()).isError());
		// FACTS approves the branch (its UpdateBranch_FACTS call), without the supplier mappings
		OrganizationModel facts = new OrganizationModel();
		facts.setOrganizationId(orgId);
		facts.setPosObjectId(orgId);
		// The FACTS object id is F plus the organization id; the supplier push is expected to send
		// it as branch_id.
		facts.setFactObjectId("F" + orgId);
		facts.setFactApprovalStatus(1);
		facts.setFactApprovalUserId(0);
		facts.setOrganizationType(2);
		facts.setWalkInClientFactId(1);
		// A single financial row with a credit limit of 0.0.
		OrganizationFinancialModel credit = new OrganizationFinancialModel();
		credit.setCreditLimit(0.0);
		facts.setOrganizationFinancialModel(new ArrayList<>(Arrays.asList(credit)));
		r = orgService.updateOrganizationPos(facts);
		assertFalse(r.getErrorMessage(), r.isError());
		return orgId;
	}

	/** A new supplier with two credentials, made through the supplier screens' services. */
	private int[] supplierWithTwoCredentials(String run) {
		SupplierModal s = new SupplierModal();
		s.setSupplierName(run);
		s.setEmail("s@example.com");
		s.setCountryId(1);
		s.setCityId(1);
		// The supplier is saved as the admin user; its generated id comes from the result.
		int supplierId = supplierService.saveSupplier(s, adminSession()).getResultInteger();
		// Element 0 is the supplier id, elements 1 and 2 the ids of credentials run+A and run+B.
		return new int[] { supplierId, credential(supplierId, run + "A"), credential(supplierId, run + "B") };
	}

	/** The SUPPLIER setAccount requests the FACTS stand-in answered for this POS object id. */
	private static List<JSONObject> supplierRequests(String posObjectId) {
		return StandInServer.factsRequests.stream().filter(m -> "setAccount".equals(m.getString("Method"))
				&& "SUPPLIER".equals(m.getString("ServiceType"))
				&& posObjectId.equals(m.getJSONObject("MASTER_FIELDS").getString("pos_object_id"))).collect(Collectors.toList());
	}

	/**
	 * One string per mapping in SEQUENCE order, joining approval status, comm flag, FACTS object
	 * id and POS object id with '|', e.g. 1|1|<FactsId>|<orgId>S1.
	 */
	private static final String MAPPINGS = "SELECT CONCAT_WS('|', FACT_APPROVAL_STATUS, FACT_COMM_FLG, FACT_OBJECT_ID, POS_OBJECT_ID) FROM TT_ORG_PRODUCTS_SUPPLIER_MAP WHERE ORGANIZATION_ID = ? ORDER BY SEQUENCE";

	@Test
	public void supplierPushSendsTheUnsentMappingsOfBranchesApprovedByFacts() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "SP" + System.nanoTime();
		int[] ids = supplierWithTwoCredentials(run);
		// Mapping 1 pairs product 1 with credential A, mapping 2 pairs product 2 with credential
		// B.
		String orgId = approvedBranch(run, mapping(1, ids[0], ids[1]), mapping(2, ids[0], ids[2]));
		lock("FACT_SUPPLIER_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingSupplierToFactProcess();

		String[] credentialNames = { run + "A", run + "B" };
		List<String> expected = new ArrayList<>();
		for (int seq = 1; seq <= 2; seq++) {
			// Each mapping's POS object id is the organization id plus S and its sequence, e.g.
			// XS1 and XS2 for organization X.
			List<JSONObject> sent = supplierRequests(orgId + "S" + seq);
			// Each mapping is sent exactly once, as an insert (DMLFlag I) naming its credential as
			// account_name.
			assertEquals(1, sent.size());
			JSONObject fields = sent.get(0).getJSONObject("MASTER_FIELDS");
			assertEquals(credentialNames[seq - 1], fields.getString("account_name"));
			assertEquals("F" + orgId, fields.getString("branch_id"));
			assertEquals("I", fields.getString("DMLFlag"));
			expected.add("1|1|" + sent.get(0).getString("FactsId") + "|" + orgId + "S" + seq);
		}
		assertEquals(expected, db.queryForList(MAPPINGS, String.class, orgId));
		// One history row per credential in insert order, each with approval status 1, e.g.
		// "17:1".
		assertEquals(Arrays.asList(ids[1] + ":1", ids[2] + ":1"), db.queryForList(
				"SELECT CONCAT(SUPPLIER_CREDENTIAL_ID, ':', FACT_APPROVAL_STATUS) FROM TT_ORG_SUPPLIER_PCC_MAP_HIST WHERE ORGANIZATION_ID = ? ORDER BY ID", String.class, orgId));
		// The supplier lock is free again after the run.
		assertEquals(Integer.valueOf(0), row("FACT_SUPPLIER_SCHEDULER_PROCESS").getProcessStatus());
		// the branch is told, once per mapping
		List<String> mails = db.queryForList("SELECT MAIL_TEXT FROM TT_TS_EMAIL_NOTIFICATION WHERE ORGANIZATION_ID = ? AND MAIL_SUBJECT LIKE '%Supplier Mapping Approved'", String.class, orgId);
		// Two mappings give two mails.
		assertEquals(2, mails.size());
		assertTrue(mails.get(0), mails.get(0).contains("Congratulations , Supplier (" + run + ") is successfully mapped with branch (" + run + ")"));
	}

	@Test
	public void aCredentialFactsAlreadyKnowsIsCopiedWithoutAnotherCall() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "SD" + System.nanoTime();
		int[] ids = supplierWithTwoCredentials(run);
		// The first branch, X, maps product 1 to credential A.
		String first = approvedBranch(run + "X", mapping(1, ids[0], ids[1]));
		lock("FACT_SUPPLIER_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());
		// After this push the first branch's mapping holds the id FACTS gave it.
		factScheduler.pushingSupplierToFactProcess();
		String known = db.queryForObject(MAPPINGS, String.class, first);
		// a second branch mapped to the same product, supplier and credential
		String second = approvedBranch(run + "Y", mapping(1, ids[0], ids[1]));

		factScheduler.pushingSupplierToFactProcess();

		// The push sends no setAccount request for the second branch's mapping.
		assertEquals(0, supplierRequests(second + "S1").size());
		// The second branch's row is expected to hold exactly the first one's string, POS object
		// id included.
		assertEquals(known, db.queryForObject(MAPPINGS, String.class, second));
	}
}
