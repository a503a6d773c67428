/*
 * One test seeds an agent order with four pending refund rows for gateway 2 and checks each row's
 * REFUND_STATUS around cronJobForRefundPayment, run first while the
 * REFUND_PAYMENT_SCHEDULER_PROCESS lock was touched by another instance a minute ago, then after
 * that lock has aged 25 hours. Rows start at status 0 and are expected to end at 2 when refunded,
 * 3 when refused and 0 when skipped for having no request id.
 */
package com.tt.ts.scheduler.service;

import static org.junit.Assert.assertEquals;

import com.tt.JobTestBase;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The refund scheduler refunds the pending gateway-2 refunds through the payment stand-in, on the instance that holds its lock. */
public class RefundSchedulerJobTest extends JobTestBase {

	@Autowired
	private SpringScheduling springScheduling;

	@Autowired
	private DataSource dataSource;

	@Test
	public void pendingRefundsAreRefundedRefusedOnesFailedAndThoseWithoutRequestIdSkipped() throws Exception {
		startStandIns();
		JdbcTemplate db = new JdbcTemplate(dataSource);
		String run = "R" + System.nanoTime();
		// The order row sets every numeric column it names to 0 or 1, so none is left NULL.
		db.update("INSERT INTO TT_TS_AGENT_ORDER (ORDER_ID, CREATION_TIME, AGENT_BOOKING_STATUS, AGENT_OR_MANAGER_ID, CREATED_BY, LAST_LOCK_ACQUIRED_BY, LAST_UPDATED_BY, LOCKED_STATUS, ORDER_STATUS, ORDER_TOTAL, ORDER_TYPE, PLACED_IN_QUEUE, TTHREE_BOOKING_STATUS) VALUES (?, NOW(), 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0)", run);
		int orderId = db.queryForObject("SELECT ID FROM TT_TS_AGENT_ORDER WHERE ORDER_ID = ?", Integer.class, run);
		// Each refund is pending (REFUND_STATUS 0), created a minute ago, and bound by order ID,
		// sequence, transaction id, TRANS_TOKEN, amount and booking reference.
		String insert = "INSERT INTO TT_TS_AGENT_ORDER_REFUND_RECON (ID, REFUND_SEQ, PAYMENT_MODE, PAYMENT_GATEWAY_ID, TRANSACTION_ID, TRANS_TOKEN, REFUND_AMOUNT, CURRENCY, REFUND_STATUS, RECON_STATUS, BOOKING_REF_NO, CREATED_BY, CREATION_TIME) VALUES (?, ?, 3, 2, ?, ?, ?, 'INR', 0, 4, ?, 1, NOW() - INTERVAL 1 MINUTE)";
		// Sequences 1 and 2 have a request id and a positive amount.
		db.update(insert, orderId, 1, run + "-1", "REQ" + run + "1", 100.5, "BK" + run);
		db.update(insert, orderId, 2, run + "-2", "REQ" + run + "2", 20.0, "BK" + run);
		// Sequence 3 has an empty TRANS_TOKEN; sequence 4 has a request id but a zero amount.
		db.update(insert, orderId, 3, run + "-3", "", 5.0, "BK" + run);
		db.update(insert, orderId, 4, run + "-4", "REQ" + run + "4", 0.0, "BK" + run);

		String status = "SELECT REFUND_STATUS FROM TT_TS_AGENT_ORDER_REFUND_RECON WHERE ID = ? AND REFUND_SEQ = ?";
		// another instance took the refund lock a minute ago: this one refunds nothing
		db.update("DELETE FROM TT_TS_SCHEDULER_PROCESS WHERE PROCESS_NAME = 'REFUND_PAYMENT_SCHEDULER_PROCESS'");
		db.update("INSERT INTO TT_TS_SCHEDULER_PROCESS (PROCESS_NAME, PROCESS_STATUS, PROCESS_INITIATED_FROM, PROCESS_INITIATED_DATE, PROCESS_LAST_EXECUTED_FROM, PROCESS_LAST_MOD_TIME)"
				+ " VALUES ('REFUND_PAYMENT_SCHEDULER_PROCESS', 0, 'other', NOW(), 'other', NOW() - INTERVAL 1 MINUTE)");
		springScheduling.cronJobForRefundPayment();
		// Sequence 1 is still pending after the first run.
		assertEquals(Integer.valueOf(0), db.queryForObject(status, Integer.class, orderId, 1));
		// a lock left for a day goes to any instance
		db.update("UPDATE TT_TS_SCHEDULER_PROCESS SET PROCESS_LAST_MOD_TIME = NOW() - INTERVAL 25 HOUR WHERE PROCESS_NAME = 'REFUND_PAYMENT_SCHEDULER_PROCESS'");
		// With the lock 25 hours old this instance takes it and runs the refunds.
		springScheduling.cronJobForRefundPayment();

		// Sequences 1 and 2 were refunded.
		assertEquals(Integer.valueOf(2), db.queryForObject(status, Integer.class, orderId, 1));
		assertEquals(Integer.valueOf(2), db.queryForObject(status, Integer.class, orderId, 2));
		// no capture request id: left pending
		assertEquals(Integer.valueOf(0), db.queryForObject(status, Integer.class, orderId, 3));
		// a zero amount is refused by the gateway: marked failed
		assertEquals(Integer.valueOf(3), db.queryForObject(status, Integer.class, orderId, 4));
		// Three TT_TS_TRANSACTION rows are expected for the order on gateway 2, the same number as
		// the rows that had a request id.
		assertEquals(Integer.valueOf(3), db.queryForObject(
				"SELECT COUNT(*) FROM TT_TS_TRANSACTION WHERE ORDER_ID = ? AND PAYMENT_GATEWAY_ID = 2", Integer.class, run));
	}
}
