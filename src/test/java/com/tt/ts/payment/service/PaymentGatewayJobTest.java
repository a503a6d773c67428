/*
 * Exercises the payment gateway service against the wired database. A payment mode is added and
 * found by name, and two gateways are added, the first mapped to that mode. That gateway is then
 * fetched, duplicate-checked by name, searched with its own id excluded, enabled, and updated with
 * its modes cleared. A second test saves a fraudulent card, checks it for duplicates, searches it
 * before and after approval, and reads the error answer for an unknown id. Names and card numbers
 * take a System.nanoTime() suffix, so the exact counts asserted only cover rows this run created.
 */
package com.tt.ts.payment.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.payment.model.FraudulentModel;
import com.tt.ts.payment.model.PaymentGatewayModel;
import com.tt.ts.payment.model.PaymentMode;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Payment gateways with their modes, and fraudulent cards. */
public class PaymentGatewayJobTest extends JobTestBase {

	@Autowired
	private PaymentGatewayService service;


	@Test
	public void gatewaysWithModesSearchDuplicateAndEnable() {
		String n = "PG" + System.nanoTime();
		PaymentMode mode = new PaymentMode();
		mode.setPaymentModeName(n + "mode");
		mode.setThroughPg(1);
		Integer modeId = service.addPaymentMode(mode, adminSession()).getResultInteger();
		assertNotNull(modeId);
		PaymentMode byName = new PaymentMode();
		byName.setPaymentModeName(n + "mode");
		assertEquals(1, service.searchPaymentMode(byName).getResultList().size());

		PaymentGatewayModel pg = new PaymentGatewayModel();
		pg.setPaymentGatewayName(n);
		// The list holds a null next to the mode id, and the fetch below reads back one mapping,
		// so the null is not stored as a mapping.
		pg.setPgIds(Arrays.asList(modeId, null));
		ResultBean added = service.addPaymentGateway(pg, adminSession());
		assertFalse(added.isError());
		Integer pgId = added.getResultInteger();
		// This second gateway, whose name also starts with n, is what the like search below
		// returns once the first gateway's own id is excluded.
		PaymentGatewayModel other = new PaymentGatewayModel();
		other.setPaymentGatewayName(n + "B");
		assertFalse(service.addPaymentGateway(other, adminSession()).isError());

		PaymentGatewayModel stored = (PaymentGatewayModel) service.fetchObjById(pgId, PaymentGatewayModel.class).getResultObject();
		assertEquals(1, stored.getPaymentModeMappings().size());
		assertEquals(modeId, stored.getPaymentModeMappings().iterator().next().getPaymentModeId());

		// duplicate name check
		assertTrue(service.checkDuplicate(n).getResultBoolean());
		// n+"X" starts with n yet is reported as free, so the check is not a prefix match.
		assertFalse(service.checkDuplicate(n + "X").getResultBoolean());

		// name search ("Search" action: like), excluding the record's own id
		PaymentGatewayModel q = new PaymentGatewayModel();
		q.setPaymentGatewayName(n);
		q.setAction("Search");
		// The own id drops the first gateway from the result, so of the two names starting with n
		// only n+"B" remains.
		q.setPaymentGatewayId(pgId);
		List<PaymentGatewayModel> names = (List<PaymentGatewayModel>) service.searchPaymentNmae(q).getResultList();
		assertEquals(1, names.size());
		assertEquals(n + "B", names.get(0).getPaymentGatewayName());

		// enable and update with no modes
		PaymentGatewayModel en = new PaymentGatewayModel();
		en.setPaymentGatewayId(pgId);
		en.setEnableStatus(1);
		service.updatePaymentGatewayEnable(en);
		// With pgIds null, the update leaves the gateway with no mode mappings, as the size 0 read
		// back below shows.
		stored.setPgIds(null);
		stored.setPaymentGatewayDescription("desc");
		assertFalse(service.updatePaymentGateway(stored, adminSession()).isError());
		PaymentGatewayModel again = (PaymentGatewayModel) service.fetchObjById(pgId, PaymentGatewayModel.class).getResultObject();
		assertEquals("desc", again.getPaymentGatewayDescription());
		assertEquals(0, again.getPaymentModeMappings().size());
		PaymentGatewayModel s = new PaymentGatewayModel();
		s.setPaymentGatewayName(n);
		// With no action set, this name query returns one row, so unlike the Search action above
		// it does not also match n+"B".
		assertEquals(1, service.searchPaymentGateway(s).getResultList().size());
	}

	@Test
	public void fraudulentCardsSaveSearchApprove() {
		// A leading 4 plus nanoTime digits gives a run-unique number; findCardType derives the
		// type from it, and the fetch after approval expects type 1.
		String num = "4" + System.nanoTime();
		FraudulentModel f = new FraudulentModel();
		f.setCardNumber(num);
		f.setCardType(service.findCardType(num));
		f.setNameOnCard("John SMITH");
		Integer id = service.saveFraudulent(f, adminSession()).getResultInteger();
		assertNotNull(id);
		assertTrue(service.checkDuplicateFraudulent(num).getResultBoolean());
		assertFalse(service.checkDuplicateFraudulent(num + "9").getResultBoolean());

		FraudulentModel q = new FraudulentModel();
		q.setCardNumber(num);
		// The fragment "smi" still matches "John SMITH"; status 0 is the state of the card before
		// approval.
		q.setNameOnCard("smi");
		q.setStatus(0);
		assertEquals(1, service.searchFraudulent(q).getResultList().size());
		assertEquals(1, service.getFraudulentSearchCount(q));

		assertEquals("Fraudulent Card Details Approved Successfully!!",
				service.approvalStatusUpdate(id, "approveRemarks", "ok", adminSession()).getResultString());
		// After approval the same query finds the card only under status 1, so approval moves it
		// from 0 to 1.
		q.setStatus(1);
		assertEquals(1, service.getFraudulentSearchCount(q));
		assertEquals(Integer.valueOf(1), ((FraudulentModel) service.fetchFraudulentById(id).getResultObject()).getCardType());

		// Id -3 names no saved card, so the update returns an error result with code TSDPTN1003
		// instead of a message.
		ResultBean unknown = service.approvalStatusUpdate(-3, "approveRemarks", "", adminSession());
		assertTrue(unknown.isError());
		assertEquals("TSDPTN1003", unknown.getErrorCode());
	}
}
