/*
 * Integration tests that seed rows with JDBC, free a scheduler process lock, call one
 * SpringScheduling cron method directly and then count the unsent rows it queued in
 * TT_TS_EMAIL_NOTIFICATION. Each test tags its rows with a prefix plus System.nanoTime(), so rows
 * left by earlier runs or other tests in the same database never match the LIKE counts. Before
 * each test the injected web context is put into ContextLoader's per-thread map under the thread's
 * context class loader, and it is removed after the test, so code that looks up the current web
 * application context finds this one. zeroNumbers must run after the inserts, which name only a
 * few columns, and turns NULL numeric columns into 0.
 */
package com.tt.ts.scheduler.service;

import static org.junit.Assert.assertEquals;

import com.tt.JobTestBase;
import com.tt.ts.jms.model.SchedulerProcessBean;
import com.tt.ts.organization.service.OrganizationService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

/** The payment-due and ticketing-due schedulers queue one mail per due order / per agent. */
public class DueMailSchedulerJobTest extends JobTestBase {

	/**
	 * Runs the cron methods under test and supplies the machine address that freeLock records as
	 * the lock's owner.
	 */
	@Autowired
	private SpringScheduling springScheduling;

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private DataSource dataSource;

	/**
	 * Stored into ContextLoader's per-thread map for the length of each test.
	 */
	@Autowired
	private WebApplicationContext context;

	private JdbcTemplate db;

	/** In the started app ContextLoaderListener registers the root context that the mail builders look up. */
	@SuppressWarnings("unchecked")
	private Map<ClassLoader, WebApplicationContext> contexts() throws Exception {
		// Reads ContextLoader's non-public static map by reflection; f.get(null) works only
		// because the field is static, and getDeclaredField throws NoSuchFieldException if the
		// field is not there.
		Field f = ContextLoader.class.getDeclaredField("currentContextPerThread");
		f.setAccessible(true);
		return (Map<ClassLoader, WebApplicationContext>) f.get(null);
	}

	@Before
	public void registerRootContext() throws Exception {
		// The key must be the same class loader used in remove below, or the entry would stay in
		// the static map after the test.
		contexts().put(Thread.currentThread().getContextClassLoader(), context);
		db = new JdbcTemplate(dataSource);
	}

	@After
	public void unregisterRootContext() throws Exception {
		// Runs even when the test fails, so a later test never sees this test's context.
		contexts().remove(Thread.currentThread().getContextClassLoader());
	}

	/**
	 * Expects exactly one seeded row for the process name, then stores it as free (status 0),
	 * owned by this machine, with a fresh time, so the cron method called next runs instead of
	 * skipping.
	 */
	private void freeLock(String name) {
		List<SchedulerProcessBean> rows = orgService.getSchedulerProcessList(name);
		assertEquals("seeded row for " + name, 1, rows.size());
		SchedulerProcessBean row = rows.get(0);
		row.setProcessStatus(0);
		row.setProcessLastExecutedFrom(springScheduling.getMachineAddressWithPort());
		row.setProcessLastModTime(new Date());
		orgService.updateSchedulerProcess(row);
	}

	/** The entities map these numeric columns to primitives: rows made here hold 0 in them. */
	private void zeroNumbers(String table, String run) {
		// Matches each row whose ORDER_ID starts with the run prefix, e.g. PD123A, PD123B and
		// PD123C for run PD123.
		zeroNumbers(table, "ORDER_ID LIKE ?", run + "%");
	}

	/**
	 * where must hold exactly one ? placeholder, because arg is its only bound value; only the
	 * rows it matches are changed.
	 */
	private void zeroNumbers(String table, String where, String arg) {
		StringBuilder set = new StringBuilder();
		// Reads from information_schema the integer, floating and bit columns of the table in the
		// current schema, leaving out ID.
		for (String c : db.queryForList("SELECT COLUMN_NAME FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME = ? AND COLUMN_NAME <> 'ID' AND DATA_TYPE IN ('int', 'bigint', 'double', 'float', 'bit', 'tinyint', 'smallint')", String.class, table)) {
			// Builds e.g. "A = COALESCE(A, 0), B = COALESCE(B, 0)"; the comma goes in only once
			// set already holds a column, and values that are not NULL are kept.
			set.append(set.length() == 0 ? "" : ", ").append(c).append(" = COALESCE(").append(c).append(", 0)");
		}
		db.update("UPDATE " + table + " SET " + set + " WHERE " + where, arg);
	}

	/**
	 * Counts only mails with status 0 whose text contains the given text anywhere; a % or _ in the
	 * text would act as a wildcard.
	 */
	private int mailsMentioning(String text) {
		return db.queryForObject("SELECT COUNT(*) FROM TT_TS_EMAIL_NOTIFICATION WHERE MAIL_STATUS = 0 AND MAIL_TEXT LIKE ?",
				Integer.class, "%" + text + "%");
	}

	@Test
	public void paymentDueQueuesAMailForEachOrderDueTomorrowOnly() throws Exception {
		String run = "PD" + System.nanoTime();
		// Orders A and B fall due tomorrow and C in three days; the day offset is bound as the
		// second parameter.
		String order = "INSERT INTO TT_TS_AGENT_ORDER (ORDER_ID, AGENT_OR_MANAGER_ID, PAYMENT_DUE_DATE, CREATION_TIME) VALUES (?, 1, CURDATE() + INTERVAL ? DAY, NOW())";
		// Every order gets one booking with status 3 and creator 1, so the due date is the only
		// thing that differs between A, B and C.
		String book = "INSERT INTO TT_TS_FLIGHT_BOOK (ORDER_ID, BOOKING_STATUS, CREATED_BY) VALUES (?, 3, 1)";
		db.update(order, run + "A", 1);
		db.update(book, run + "A");
		db.update(order, run + "B", 1);
		db.update(book, run + "B");
		db.update(order, run + "C", 3);
		db.update(book, run + "C");
		// Without this the rows keep NULL in the numeric columns the inserts left out.
		zeroNumbers("TT_TS_AGENT_ORDER", run);
		zeroNumbers("TT_TS_FLIGHT_BOOK", run);
		freeLock("PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS");

		// Called directly, not through its cron trigger, so it runs once and at once.
		springScheduling.cronJobForPaymentDueEmailNotification();

		// A and B, both due in one day, get one mail each; C, due in three days, gets none.
		assertEquals(1, mailsMentioning(run + "A"));
		assertEquals(1, mailsMentioning(run + "B"));
		assertEquals(0, mailsMentioning(run + "C"));
		// The job hands the lock back as free when it ends.
		assertEquals(Integer.valueOf(0),
				orgService.getSchedulerProcessList("PAYMENT_DUE_EMAIL_SCHEDULER_PROCESS").get(0).getProcessStatus());
	}

	@Test
	public void ticketingDueQueuesOneMailPerAgent() throws Exception {
		String run = "TD" + System.nanoTime();
		// All three bookings have status 3 and a last ticketing date of tomorrow; only the creator
		// differs.
		String book = "INSERT INTO TT_TS_FLIGHT_BOOK (ORDER_ID, FB_BOOKING_REF_NO, BOOKING_STATUS, CREATED_BY, CREATION_TIME, LAST_TICKETING_DATE) VALUES (?, ?, 3, ?, NOW(), CURDATE() + INTERVAL 1 DAY)";
		// The segment copies the ID of its booking through INSERT ... SELECT, so the booking must
		// already exist when it runs.
		String segment = "INSERT INTO TT_TS_FB_SEGMENT_DETAIL (ID, SEGMENT_NO, AIRLINE_PNR, VENDOR_TYPE) SELECT ID, 1, ?, 0 FROM TT_TS_FLIGHT_BOOK WHERE ORDER_ID = ?";
		// A and B belong to user 1; C belongs to user 999999, which the test expects to have no
		// agent to mail.
		for (String[] b : new String[][] { { "A", "1" }, { "B", "1" }, { "C", "999999" } }) {
			db.update(book, run + b[0], "BK" + run + b[0], Integer.valueOf(b[1]));
			db.update(segment, "PNR" + b[0], run + b[0]);
		}
		zeroNumbers("TT_TS_FLIGHT_BOOK", run);
		// Segment rows have no ORDER_ID, so they are found through the IDs of this run's bookings.
		zeroNumbers("TT_TS_FB_SEGMENT_DETAIL", "ID IN (SELECT ID FROM TT_TS_FLIGHT_BOOK WHERE ORDER_ID LIKE ?)", run + "%");
		freeLock("TICKETING_DUE_EMAIL_SCHEDULER_PROCESS");

		springScheduling.cronJobForTicketingDueEmailNotification();

		// both bookings of user 1 in one mail; the booking of an unknown user gets none
		assertEquals(1, mailsMentioning("BK" + run + "A"));
		assertEquals(1, mailsMentioning("BK" + run + "B"));
		// Equal highest IDs show that the references of A and B sit in the same notification row,
		// that is one mail for user 1.
		assertEquals(db.queryForObject("SELECT MAX(ID) FROM TT_TS_EMAIL_NOTIFICATION WHERE MAIL_TEXT LIKE ?", Integer.class, "%BK" + run + "A%"),
				db.queryForObject("SELECT MAX(ID) FROM TT_TS_EMAIL_NOTIFICATION WHERE MAIL_TEXT LIKE ?", Integer.class, "%BK" + run + "B%"));
		assertEquals(0, mailsMentioning("BK" + run + "C"));
	}

	@Test
	public void documentExpiryQueuesOneMailPerAgencyWithAContractEndingWithinSevenDays() throws Exception {
		String run = "DX" + System.nanoTime();
		// A's contract ends in 3 days and B's in 10, so only A lies within the seven-day window.
		for (String[] org : new String[][] { { "A", "3" }, { "B", "10" } }) {
			String orgId = run + org[0];
			db.update("INSERT INTO TT_USER_GROUP (GROUP_NAME, PARENT_GROUP, SITE_ID, STATUS) VALUES (?, 0, 1, 1)", orgId);
			// The group is read back by its unique run name to get its generated GROUP_ID for the
			// organization row.
			int groupId = db.queryForObject("SELECT GROUP_ID FROM TT_USER_GROUP WHERE GROUP_NAME = ?", Integer.class, orgId);
			db.update("INSERT INTO TT_ORGANIZATION (ORGANIZATION_ID, GROUP_ID, ORGANIZATION_TYPE, STATUS, APPROVAL_STATUS) VALUES (?, ?, 3, 1, 1)", orgId, groupId);
			zeroNumbers("TT_ORGANIZATION", "ORGANIZATION_ID = ?", orgId);
			db.update("INSERT INTO TT_ORG_DOCUMENT (SEQUENCE, ORGANIZATION_ID, NAME, DOC_TYPE, CONTRACT_START_DATE, CONTRACT_END_DATE) VALUES (1, ?, 'contract', 0, CURDATE() - INTERVAL 1 YEAR, CURDATE() + INTERVAL ? DAY)", orgId, Integer.valueOf(org[1]));
			// The owner contact (IS_AGENCY_OWNER 1) has the address the count below expects the
			// mail to go to.
			db.update("INSERT INTO TT_ORG_CONTACT (SEQUENCE, ORGANIZATION_ID, NAME, EMAIL, PHONE, DESIGNATION, IS_AGENCY_OWNER) VALUES (1, ?, 'Owner', ?, '1', 0, 1)", orgId, orgId + "@localhost");
		}
		String queued = "SELECT COUNT(*) FROM TT_TS_EMAIL_NOTIFICATION WHERE ORGANIZATION_ID = ? AND EMAIL_OPERATION_TYPE = 3 AND MAIL_TO_ADDRESS = ?";

		// Freed once only; the first run frees the lock again for the second.
		freeLock("DOC_EXPIRY_EMAIL_SCHEDULER_PROCESS");
		springScheduling.cronJobForDocumentExpiryEmailNotification();
		// a second run the same day queues no duplicate
		springScheduling.cronJobForDocumentExpiryEmailNotification();

		// Exactly one mail for A even after two runs; none for B.
		assertEquals(Integer.valueOf(1), db.queryForObject(queued, Integer.class, run + "A", run + "A@localhost"));
		assertEquals(Integer.valueOf(0), db.queryForObject(queued, Integer.class, run + "B", run + "B@localhost"));
	}
}
