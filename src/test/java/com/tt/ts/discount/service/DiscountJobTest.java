/*
 * Runs DiscountService through one discount's life. Two discounts sharing a unique prefix are
 * saved and found together by that prefix. One is then looked up by exact code and by the id the
 * save returned, and finally deactivated. The save receives the user through a request's session,
 * while the update takes a UserSessionBean directly.
 */
package com.tt.ts.discount.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.common.modal.ResultBean;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** Discounts saved, searched, counted, fetched by id and type, updated. */
public class DiscountJobTest extends JobTestBase {

	@Autowired
	private DiscountService service;

	/**
	 * Builds a request whose session holds user 1 under "LOGGEDIN_USER"; saveDiscount gets the
	 * user only through this request.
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
		String n = "Dsc" + System.nanoTime();
		DiscountMasterModel a = new DiscountMasterModel();
		// Name and code get the same value, so the search by name and the fetch by code can both
		// find it.
		a.setDiscountName(n + "A"); a.setDiscountCode(n + "A");
		ResultBean ra = service.saveDiscount(a, loggedIn());
		assertFalse(ra.isError());
		DiscountMasterModel b = new DiscountMasterModel();
		b.setDiscountName(n + "B"); b.setDiscountCode(n + "B");
		assertFalse(service.saveDiscount(b, loggedIn()).isError());

		DiscountMasterModel search = new DiscountMasterModel();
		search.setDiscountName(n);
		List<?> found = service.searchDiscount(search).getResultList();
		assertEquals(2, found.size());
		// The search by name prefix must match both discounts, and the count must agree with it.
		assertEquals(Integer.valueOf(2), service.getSearchCount(search));

		DiscountMasterModel byType = new DiscountMasterModel();
		byType.setDiscountCode(n + "A");
		// The code lookup must match "…A" alone and find nothing for the unsaved "…C".
		assertEquals(1, service.fetchDiscountType(byType).getResultList().size());
		byType.setDiscountCode(n + "C");
		assertTrue(service.fetchDiscountType(byType).getResultList().isEmpty());

		DiscountMasterModel id = new DiscountMasterModel();
		id.setDiscountId(ra.getResultInteger());
		DiscountMasterModel stored = service.getDiscountById(id);
		assertEquals(n + "A", stored.getDiscountName());
		// A freshly saved discount is expected to be active, with status 1.
		assertEquals(Integer.valueOf(1), stored.getStatus());

		stored.setStatus(0);
		assertFalse(service.updateDiscountMaster(stored, new UserSessionBean()).isError());
		// With status 0 in the filter, only the deactivated "…A" still matches.
		search.setStatus(0);
		assertEquals(1, service.searchDiscount(search).getResultList().size());
		id.setDiscountId(-5);
		// A negative id matches no discount, and the lookup returns null.
		assertNull(service.getDiscountById(id));
	}
}
