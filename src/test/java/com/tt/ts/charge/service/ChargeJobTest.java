/*
 * Runs ChargeService through one charge's life. Two charges sharing a unique prefix are saved and
 * found together by that prefix. One is then looked up by its exact type and by the id the save
 * returned, and finally deactivated. The save receives the user through a request's session, while
 * the update takes a UserSessionBean directly.
 */
package com.tt.ts.charge.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.chargeMaster.model.ChargeMasterModel;
import com.tt.ts.common.modal.ResultBean;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** Charges saved, searched, counted, fetched by id and type, updated. */
public class ChargeJobTest extends JobTestBase {

	@Autowired
	private ChargeService service;

	/**
	 * Builds a request whose session holds user 1 under "LOGGEDIN_USER"; saveCharge gets the user
	 * only through this request.
	 */
	static MockHttpServletRequest loggedIn() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setClientIp("127.0.0.1");
		req.getSession().setAttribute("LOGGEDIN_USER", u);
		return req;
	}

	@Test
	public void saveSearchFetchUpdate() {
		String n = "Chg" + System.nanoTime();
		ChargeMasterModel a = new ChargeMasterModel();
		a.setChargeType(n + "A");
		ResultBean ra = service.saveCharge(a, loggedIn());
		assertFalse(ra.isError());
		ChargeMasterModel b = new ChargeMasterModel();
		b.setChargeType(n + "B");
		assertFalse(service.saveCharge(b, loggedIn()).isError());

		ChargeMasterModel search = new ChargeMasterModel();
		search.setChargeType(n);
		List<?> found = service.searchCharge(search).getResultList();
		// The prefix search must match both "…A" and "…B". By contrast, fetchChargeType below must
		// match "…A" alone and find nothing for the unsaved "…C".
		assertEquals(2, found.size());
		assertEquals(Integer.valueOf(2), service.getSearchCount(search));

		ChargeMasterModel byType = new ChargeMasterModel();
		byType.setChargeType(n + "A");
		assertEquals(1, service.fetchChargeType(byType).getResultList().size());
		byType.setChargeType(n + "C");
		assertTrue(service.fetchChargeType(byType).getResultList().isEmpty());

		ChargeMasterModel id = new ChargeMasterModel();
		// The save's result integer serves as the new charge's id.
		id.setChargeId(ra.getResultInteger());
		ChargeMasterModel stored = service.getChargeById(id);
		assertEquals(n + "A", stored.getChargeType());
		// A freshly saved charge is expected to be active, with status 1.
		assertEquals(Integer.valueOf(1), stored.getStatus());

		stored.setStatus(0);
		// An empty session bean is enough for this update to succeed.
		assertFalse(service.updateChargeMaster(stored, new UserSessionBean()).isError());
		// With status 0 in the filter, only the deactivated "…A" still matches.
		search.setStatus(0);
		assertEquals(1, service.searchCharge(search).getResultList().size());
		// A negative id matches no charge, and the lookup returns null instead of throwing.
		id.setChargeId(-5);
		assertNull(service.getChargeById(id));
	}
}
