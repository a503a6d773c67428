/*
 * Covers the payment gateway records kept by the organization service. setPaymentRequestData fills
 * a PaymentRequest from a positional Object array, and savePGTransactionRequest stores it as a
 * PGTransactionModal with a generated transaction id. A response, its per-hit response list and a
 * failed refund then update that record, which is read back each time by HQL on the entity names.
 * The second test stores an order with one refund row, finds it in the pending-refund query, and
 * updates its refund status until it leaves that query.
 */
package com.tt.ts.organization.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.entity.AgentOrderRefundReconEntity;
import com.tt.ts.mybooking.model.AgentOrderModal;
import com.tt.ts.mybooking.model.PGTransactionModal;
import com.tt.ts.mybooking.model.PGTransactionResponsesModal;

import com.ws.payment.bean.PGResponse;
import com.ws.payment.bean.PaymentRequest;
import com.ws.payment.bean.PaymentResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Gateway transaction records (request, response, responses list, refund) and the refund status of order refunds. */
public class PaymentTransactionJobTest extends JobTestBase {

	@Autowired
	private OrganizationService service;

	/**
	 * The DAO is built with new, not injected, and is used here only for HQL reads that check what
	 * the service stored.
	 */
	private final GenericDAOImpl<Object, Long> db = new GenericDAOImpl<Object, Long>();

	/**
	 * Each hit carries its count, request name, the response text "ok " plus the count, and the
	 * current time.
	 */
	private static PGResponse hit(int n, String name) {
		PGResponse r = new PGResponse();
		r.setHitCount(n);
		r.setRequestName(name);
		r.setResponse("ok " + n);
		r.setResponseDateTime(new Date());
		return r;
	}

	@Test
	public void transactionRequestResponseAndRefund() throws Exception {
		PaymentRequest req = new PaymentRequest();
		String booking = "BK" + System.nanoTime();
		// The string "150.5" at index 4 comes back as the amount 150.5. The value at index 8 is
		// the booking reference that appears later on the detail row.
		service.setPaymentRequestData(req, new Object[] { 3, 2, "old", "cap", "150.5", "USD", null, null, booking, null, "ORD1" });
		assertEquals(150.5, req.getPgPaymentAmount(), 0.001);
		ResultBean saved = service.savePGTransactionRequest(req, "1");
		assertFalse(saved.isError());
		PGTransactionModal t = (PGTransactionModal) saved.getResultObject();
		// The transaction id is "T3TRAN" followed by exactly six digits.
		assertTrue(t.getTransactionId(), t.getTransactionId().matches("T3TRAN\\d{6}"));
		// a second request gets a new transaction id
		PaymentRequest req2 = new PaymentRequest();
		// Most fields may be null, and a different booking still gets its own transaction id.
		service.setPaymentRequestData(req2, new Object[] { 3, 2, null, null, null, null, null, null, booking + "B", null, null });
		PGTransactionModal t2 = (PGTransactionModal) service.savePGTransactionRequest(req2, "1").getResultObject();
		assertNotEquals(t.getTransactionId(), t2.getTransactionId());

		PaymentResponse ok = new PaymentResponse();
		ok.setSuccess(true);
		ok.setResult("100");
		ok.setRequestID("REQ9");
		ok.setTransactionID(t.getTransactionId());
		ok.setPgResponseList(Arrays.asList(hit(1, "auth"), hit(2, "capture")));
		// The response update writes the status and settlement id on the transaction.
		// savePGTransactionResponses then stores one row per entry of the response list, two here.
		assertFalse(service.updatePGTransactionResponse(t, ok).isError());
		assertFalse(service.savePGTransactionResponses(ok).isError());

		PGTransactionModal stored = (PGTransactionModal) db.fetchWithHQL("from adminPGTransactionModal t where t.transactionId = ?",
				Collections.singletonList(t.getTransactionId())).get(0);
		// A successful response gives payment status 5, the request id is stored as the settlement
		// id, and the total comes from the original request amount.
		assertEquals(5, stored.getCurrentPaymentStatus());
		assertEquals("REQ9", stored.getSettlementId());
		assertEquals(150.5, stored.getTotalAmount(), 0.001);
		assertEquals(1, stored.getPgTransactionDetailsModalList().size());
		assertEquals(booking, stored.getPgTransactionDetailsModalList().get(0).getProductBookingRef());
		List<PGTransactionResponsesModal> hits = db.fetchWithHQL("from adminPGTransactionResponsesModal r where r.transactionId = ?",
				Collections.singletonList(t.getTransactionId()));
		assertEquals(2, hits.size());

		PaymentResponse failed = new PaymentResponse();
		failed.setSuccess(false);
		// A failed refund response sets the single detail row's refund status to 3, which is
		// checked after a fresh read.
		assertFalse(service.updateTransactionRefundDetail(stored, failed).isError());
		stored = (PGTransactionModal) db.fetchWithHQL("from adminPGTransactionModal t where t.transactionId = ?",
				Collections.singletonList(t.getTransactionId())).get(0);
		assertEquals(3, stored.getPgTransactionDetailsModalList().get(0).getCurrentRefundStatus());
	}

	@Test
	public void refundsWaitingForTheGatewayAndTheirStatus() throws Exception {
		AgentOrderModal order = new AgentOrderModal();
		order.setOrderId("ORD" + System.nanoTime());
		AgentOrderRefundReconEntity refund = new AgentOrderRefundReconEntity();
		refund.setAgentModal(order);
		// nanoTime modulo 1,000,000 gives a sequence from 0 to 999,999 for this run.
		int seq = (int) (System.nanoTime() % 1000000);
		String txn = "TXN" + System.nanoTime();
		refund.setRefundSeq(seq);
		refund.setTransactionId(txn);
		refund.setPaymentMode(3);
		refund.setPaymentGatewayId(2);
		// Refund status 0, recon status 4 and a creation time one minute in the past put the row
		// among those getForRefundData returns.
		refund.setRefundStatus(0);
		refund.setReconStatus(4);
		refund.setRefundAmount(20.0);
		refund.setCreationTime(new Date(System.currentTimeMillis() - 60000));
		service.saveObjects(Arrays.<Object> asList(order, refund));

		List<Object> waiting = service.getForRefundData();
		// Each row is an Object array in which index 2 holds the transaction id and index 10 the
		// order id.
		Object[] row = (Object[]) waiting.stream().filter(r -> txn.equals(((Object[]) r)[2])).findFirst().get();
		assertEquals(order.getOrderId(), row[10]);

		// With true the refund status becomes 2, and the row then drops out of getForRefundData.
		ResultBean r = service.updateOrderRefundStatus(seq, txn, true);
		assertFalse(r.isError());
		assertEquals(Integer.valueOf(2), ((AgentOrderRefundReconEntity) r.getResultObject()).getRefundStatus());
		assertFalse(service.getForRefundData().stream().anyMatch(x -> txn.equals(((Object[]) x)[2])));
		// refund sequence 0: nothing is updated
		assertNull(service.updateOrderRefundStatus(0, txn, false).getResultObject());
	}
}
