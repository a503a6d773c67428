/*
 * Runs the payment card service through one card lifecycle. Two cards are saved under a run-unique
 * prefix, then searched, counted and duplicate-checked, and one is approved while the other is
 * rejected. The approved card is found by status 1 and renamed through an update, and an unknown
 * id is shown to return an error code.
 */
package com.tt.ts.paymentcarddetails.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentcarddetails.model.PaymentCardModel;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Payment cards saved, searched, duplicate-checked, approved and rejected. */
public class PaymentCardJobTest extends JobTestBase {

	@Autowired
	private PaymentCardService service;

	/**
	 * A session for user 1 with user type 2 and approval id 1; the update below relies on this
	 * type keeping an edited card active.
	 */
	private static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		return u;
	}

	private static PaymentCardModel card(String name, String code) {
		PaymentCardModel m = new PaymentCardModel();
		m.setCardName(name);
		m.setCardCode(code);
		return m;
	}

	@Test
	public void saveSearchDuplicateApproveReject() {
		String n = "Card" + System.nanoTime();
		assertFalse(service.saveCardDetails(card(n + "A", "VA"), admin()).isError());
		assertFalse(service.saveCardDetails(card(n + "B", "MA"), admin()).isError());

		// With a null code, the bare prefix finds both saved cards, so this search matches names
		// partially.
		PaymentCardModel search = card(n, null);
		ResultBean r = service.getCardsDetails(search);
		List<PaymentCardModel> found = (List<PaymentCardModel>) r.getResultList();
		assertEquals(2, found.size());
		assertEquals(2, service.getTotalCardsList(search));

		PaymentCardModel dup = card(n + "A", null);
		// Under the DuplicacyCheck action the whole name must match: n+"A" counts one card, while
		// the prefix n counts none.
		dup.setAction("DuplicacyCheck");
		assertEquals(1, service.getTotalCardsList(dup));
		PaymentCardModel none = card(n, null);
		none.setAction("DuplicacyCheck");
		assertEquals(0, service.getTotalCardsList(none));

		// Search order is not relied on: the card whose name ends in A is picked by name, and the
		// other becomes b.
		PaymentCardModel a = found.get(0).getCardName().endsWith("A") ? found.get(0) : found.get(1);
		PaymentCardModel b = a == found.get(0) ? found.get(1) : found.get(0);
		// The remarks " fine " are read back as "fine" below, so they are stored trimmed.
		ResultBean ok = service.approvalStatusUpdateCardDetails(a.getCardId(), "approveRemarks", " fine ", admin());
		assertEquals("Card Details Approved Successfully!!", ok.getResultString());
		// A rejection accepts null remarks.
		ResultBean no = service.approvalStatusUpdateCardDetails(b.getCardId(), "rejectRemarks", null, admin());
		assertEquals("Card Details Rejected Successfully!!", no.getResultString());

		PaymentCardModel active = card(n, null);
		// Status 1 returns only the approved card and leaves the rejected one out.
		active.setStatus(1);
		List<PaymentCardModel> act = (List<PaymentCardModel>) service.getCardsDetails(active).getResultList();
		assertEquals(1, act.size());
		assertEquals("fine", act.get(0).getApprovalRemarks());

		// update by a type-2 user with approval status 1 keeps the card active, renamed
		PaymentCardModel upd = act.get(0);
		upd.setCardName(n + "C");
		assertFalse(service.updateCardDetails(upd, admin()).isError());
		// A count of 1 under the new name shows the update renamed the existing row rather than
		// adding one.
		assertEquals(1, service.getTotalCardsList(card(n + "C", null)));

		// unknown id: the error answer
		ResultBean unknown = service.approvalStatusUpdateCardDetails(-5, "approveRemarks", "", admin());
		assertTrue(unknown.isError());
		assertEquals("TSDPTN1003", unknown.getErrorCode());
	}
}
