/*
 * Tests the payment service charge service with charges that carry branch and agency child rows.
 * Two charges are saved that share a run-unique name prefix and one branch but have different
 * agencies. They are then counted, listed, and found by branch and agency alone. The duplicate
 * check is run for an agency already mapped under the same name and for an unused one, an "Update"
 * replaces the agencies, and approval is tried with a rejection and with an unknown id.
 */
package com.tt.ts.paymentservicecharge.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeAgencyModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeBranchModel;
import com.tt.ts.paymentservicecharge.model.PaymentServiceChargeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Payment service charges with their branches and agencies. */
public class PaymentServiceChargeJobTest extends JobTestBase {

	@Autowired
	private PaymentServiceChargeService service;

	private static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		return u;
	}

	/**
	 * Builds a charge on card 1, card type 1 and gateway 1 with a percent charge of 2.5. Its
	 * branch list holds the given branch plus one with id 0, and its agency list holds only the
	 * given agency.
	 */
	private static PaymentServiceChargeModel charge(String name, int branchId, int agencyId) {
		PaymentServiceChargeModel m = new PaymentServiceChargeModel();
		m.setServiceChargeName(name);
		m.setCardId(1);
		m.setCardType(1);
		m.setPgId(1);
		m.setIsPercent(1);
		m.setChargeAmt(2.5);
		PaymentServiceChargeBranchModel b = new PaymentServiceChargeBranchModel();
		b.setBranchId(branchId);
		PaymentServiceChargeBranchModel none = new PaymentServiceChargeBranchModel();
		none.setBranchId(0);
		// The branch with id 0 is not kept: the stored charge reads back with a single branch.
		m.setPaySerChrgBranch(new ArrayList<>(Arrays.asList(b, none)));
		PaymentServiceChargeAgencyModel a = new PaymentServiceChargeAgencyModel();
		a.setAgencyId(agencyId);
		m.setPaySerChrgAgency(new ArrayList<>(Arrays.asList(a)));
		return m;
	}

	@Test
	public void saveSearchDuplicateAgencyUpdateApprove() {
		String n = "PSC" + System.nanoTime();
		// For example, a nanoTime ending in 12345 gives branch 512345, and the two charges then
		// get agencies 512346 and 512347.
		int branch = (int) (System.nanoTime() % 100000) + 500000;
		assertFalse(service.savePaymentServiceChrg(charge(n + "A", branch, branch + 1), admin()).isError());
		assertFalse(service.savePaymentServiceChrg(charge(n + "B", branch, branch + 2), admin()).isError());

		PaymentServiceChargeModel q = new PaymentServiceChargeModel();
		q.setServiceChargeName(n);
		assertEquals(2, service.getTotalPscCount(q));
		List<PaymentServiceChargeModel> found = (List<PaymentServiceChargeModel>) service.getPaymentServiceChargeDetails(q).getResultList();
		assertEquals(2, found.size());
		PaymentServiceChargeModel a = found.get(0).getServiceChargeName().endsWith("A") ? found.get(0) : found.get(1);
		// With isPercent 1, the 2.5 comes back as the charge percent and the charge amount is
		// null.
		assertEquals(Double.valueOf(2.5), a.getChargePercent());
		assertNull(a.getChargeAmt());
		assertEquals(1, a.getPaySerChrgBranch().size());
		// Card type 1 reads back with the name "Credit Card".
		assertEquals("Credit Card", a.getCardTypeName());

		// by branch and agency
		PaymentServiceChargeModel byChild = charge(null, branch, branch + 2);
		byChild.setCardId(null);
		byChild.setCardType(null);
		byChild.setPgId(null);
		List<PaymentServiceChargeModel> b = (List<PaymentServiceChargeModel>) service.getPaymentServiceChargeDetails(byChild).getResultList();
		assertEquals(1, b.size());
		assertEquals(n + "B", b.get(0).getServiceChargeName());

		// another charge of the same name with agency branch+1 is reported as already mapped
		PaymentServiceChargeModel dup = charge(n + "A", branch, branch + 1);
		dup.setAction("DuplicacyCheck");
		// Charge id -1 names no saved charge.
		dup.setChargeId(-1);
		ResultBean d = service.duplicacyCheckForPySerChrgMaster(dup);
		assertTrue(d.isError());
		assertEquals("AlreadyMapped", d.getErrorCode());
		// The same name with agency branch+9, which no charge uses, passes the check.
		PaymentServiceChargeModel free = charge(n + "A", branch, branch + 9);
		free.setAction("DuplicacyCheck");
		free.setChargeId(-1);
		assertFalse(service.duplicacyCheckForPySerChrgMaster(free).isError());

		// update with the "Update" action replaces the agencies
		PaymentServiceChargeModel upd = charge(n + "A", branch, branch + 5);
		upd.setChargeId(a.getChargeId());
		upd.setAction("Update");
		// An update with approval status 1 by the type-2 session leaves the charge at status 1, as
		// asserted below.
		upd.setApprovalStatus(1);
		assertFalse(service.updatePaymentServiceChrg(upd, admin()).isError());
		PaymentServiceChargeModel after = (PaymentServiceChargeModel) service.getPaymentServiceChargeDetailsById(upd).getResultObject();
		assertEquals(1, after.getPaySerChrgAgency().size());
		// Agency branch+1 is gone and branch+5 is the only agency, so the update replaced the list
		// instead of adding to it.
		assertEquals(Integer.valueOf(branch + 5), after.getPaySerChrgAgency().get(0).getAgencyId());
		assertEquals(Integer.valueOf(1), after.getStatus());

		assertEquals("Payment Service Charge Rejected Successfully!!",
				service.approvalStatusUpdatePayServiceChrg(a.getChargeId(), "rejectRemarks", "no", admin()).getResultString());
		// Id -7 names no charge, so approval returns an error.
		assertTrue(service.approvalStatusUpdatePayServiceChrg(-7, "approveRemarks", "", admin()).isError());
	}
}
