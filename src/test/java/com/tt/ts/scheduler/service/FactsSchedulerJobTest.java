package com.tt.ts.scheduler.service;

import static org.junit.Assert.assertEquals;

import com.tt.JobTestBase;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.organization.service.OrganizationService;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** J76: the FACTS push schedulers are beans of the started context; each run claims and frees its process lock. */
public class FactsSchedulerJobTest extends JobTestBase {

	@Autowired
	private FACTScheduler factScheduler;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private DataSource dataSource;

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

	private SchedulerProcessBean row(String name) {
		return orgService.getSchedulerProcessList(name).get(0);
	}

	@Test
	public void eachPushRunsAndFreesItsLock() throws Exception {
		startStandIns();
		String me = factScheduler.getMachineAddressWithPort();
		String[] names = { "FACT_BRANCH_AGENCY_SCHEDULER_PROCESS", "FACT_SUPPLIER_SCHEDULER_PROCESS",
				"FACT_INVOICE_SCHEDULER_PROCESS", "FACT_TOPUP_SCHEDULER_PROCESS" };
		Date before = new Date(System.currentTimeMillis() - 1000);
		for (String name : names) {
			lock(name, 0, me);
		}
		factScheduler.pushingBranchAgencyToFactProcess();
		factScheduler.pushingSupplierToFactProcess();
		factScheduler.pushingInvoiceToFactProcess();
		factScheduler.pushingTopupToFactProcess();
		for (String name : names) {
			assertEquals(name, Integer.valueOf(0), row(name).getProcessStatus());
			assertEquals(name, me, row(name).getProcessLastExecutedFrom());
		}
	}

	@Test
	public void aFreshLockHeldByAnotherInstanceIsLeftAlone() throws Exception {
		String name = "FACT_TOPUP_SCHEDULER_PROCESS";
		lock(name, 1, "other-instance");
		try {
			factScheduler.pushingTopupToFactProcess();
			assertEquals(Integer.valueOf(1), row(name).getProcessStatus());
			assertEquals("other-instance", row(name).getProcessLastExecutedFrom());
		} finally {
			lock(name, 0, factScheduler.getMachineAddressWithPort());
		}
	}

	@Test
	public void branchAgencyPushSendsTheUnsentAgenciesToFacts() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "FA" + System.nanoTime();
		for (String name : new String[] { run + "A", run + "B" }) {
			db.update("INSERT INTO TT_USER_GROUP (GROUP_NAME, PARENT_GROUP, SITE_ID, STATUS) VALUES (?, 0, 1, 1)", name);
			int groupId = db.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, name);
			db.update("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS, FACT_COMM_FLG, FACT_APPROVAL_STATUS, STATE_ID, CITY_ID, COUNTRY_ID, CURRENCY_ID, ADDRESS, PHONE, ZIPCODE, CREATION_TIME, CREATED_BY, LAST_UPDATED_BY, LAST_MOD_TIME) VALUES (?, ?, 3, 1, 1, 2, 0, 0, 0, 0, 0, 'Street 1', '123', '1000', NOW(), 1, 1, NOW())", name, groupId);
			db.update("INSERT INTO TT_ORG_CONTACT (SEQUENCE, ORGANIZATION_ID, NAME, EMAIL, PHONE, DESIGNATION, IS_AGENCY_OWNER) VALUES (1, ?, 'Owner', ?, '1', 0, 1)", name, name + "@localhost");
		}
		lock("FACT_BRANCH_AGENCY_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingBranchAgencyToFactProcess();

		for (String name : new String[] { run + "A", run + "B" }) {
			assertEquals(name, Integer.valueOf(1), db.queryForObject("SELECT FACT_COMM_FLG FROM TT_ORGANIZATION WHERE ORGANIZATION_ID = ?", Integer.class, name));
		}
	}

	@Test
	public void topupPushSendsTheFailedTopupsOlderThanThreeMinutes() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "TP" + System.nanoTime();
		String topup = "INSERT INTO TT_TS_TOPUP (TP_REF_NO, RECIEPT_NUMBER, AMOUNT, CURRENCY_CODE, CREATED_BY, FACT_APPROVAL_STATUS, FACT_WS_COMM_FLAG, FACT_TRANSACTION_ID, CREATION_TIME) VALUES (?, ?, ?, 'INR', 1, 0, ?, ?, NOW() - INTERVAL ? MINUTE)";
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
		db.update("INSERT INTO TT_TS_AGENT_ORDER (ORDER_ID, ORDER_TOTAL, ORDER_CURRENCY, CREATION_TIME) VALUES (?, 250.0, 'INR', NOW())", run);
		int id = db.queryForObject("SELECT ID FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", Integer.class, run);
		db.update("INSERT INTO TT_TS_FLIGHT_BOOK (ORDER_ID, FB_BOOKING_REF_NO, BOOKING_STATUS, TOTAL_AMOUNT, CURRENCY) VALUES (?, ?, 2, 150.0, 'INR')", run, "FB" + run);
		String ref = "INSERT INTO TT_TS_AGENT_ORDER_PRODUCT_REF (ID, SEQUENCE, PRODUCT_TYPE, BOOKING_REF_NO, POS_OBJECT_ID, FACT_WS_COMM_FLAG) VALUES (?, ?, ?, ?, ?, 2)";
		db.update(ref, id, 1, 0, "FB" + run, "P" + run + "F");
		db.update(ref, id, 2, 1, "HB" + run, "P" + run + "H");
		lock("FACT_INVOICE_SCHEDULER_PROCESS", 0, factScheduler.getMachineAddressWithPort());

		factScheduler.pushingInvoiceToFactProcess();

		String sent = "SELECT FACT_WS_COMM_FLAG FROM TT_TS_AGENT_ORDER_PRODUCT_REF WHERE ID = ? AND BOOKING_REF_NO = ? AND LENGTH(FACT_INVOICE_NO) > 0";
		assertEquals(Integer.valueOf(1), db.queryForObject(sent, Integer.class, id, "FB" + run));
		assertEquals(Integer.valueOf(1), db.queryForObject(sent, Integer.class, id, "HB" + run));
	}
}
