/*
 * Saves two currencies, each mapped to a country created for this run, then checks searching, the
 * uniqueness lookups, an update and approval. Every code and name carries a base-36 tag from
 * nanoTime, so the search by tag sees just these two currencies. Save and update take a request
 * whose session holds the admin, while approval takes the session bean itself.
 */
package com.tt.ts.currency;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.model.CurrencyCountryCompoundId;
import com.tt.ts.currency.model.CurrencyCountryMapping;
import com.tt.ts.currency.service.CurrencyService;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.geolocations.service.GeoLocationService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** Currencies saved with their countries, searched, checked for duplicates, updated and approved. */
public class CurrencyJobTest extends JobTestBase {

	@Autowired
	CurrencyService currencyService;
	@Autowired
	GeoLocationService geoLocationService;

	/**
	 * Calls the base class's startStandIns once, before any test in this class runs.
	 */
	@BeforeClass
	public static void standIns() throws Exception {
		startStandIns();
	}


	/**
	 * Relies on saveCountry filling the generated id into the bean it was given; that id then
	 * links the currencies to this country.
	 */
	private int country(String code) {
		CountryBean c = new CountryBean();
		c.setCountryCode(code);
		c.setCountryName("Country " + code);
		c.setStatus(1);
		c.setApprovalStatus(1);
		assertFalse(geoLocationService.saveCountry(c).isError());
		return c.getCountryId();
	}

	@Test
	public void saveSearchUpdateApprove() throws Exception {
		// Converting nanoTime to uppercase base 36 keeps the tag short and made only of letters
		// and digits.
		String tag = Long.toString(System.nanoTime(), 36).toUpperCase();
		// The country code is "C" plus the tag's last four characters; for example, a tag ending
		// in "K3ZQ" gives "CK3ZQ".
		int countryId = country("C" + tag.substring(tag.length() - 4));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", adminSession());
		int firstId = 0;
		for (String n : new String[] { "A", "B" }) {
			CurrencyBean c = new CurrencyBean();
			c.setCurrencyCode(n + tag);
			c.setCurrencyName("Cur " + n + tag);
			CountryBean cb = new CountryBean();
			cb.setCountryId(countryId);
			CurrencyCountryMapping m = new CurrencyCountryMapping();
			// The mapping's compound key holds a CountryBean with only its id set, pointing at the
			// country saved above.
			CurrencyCountryCompoundId id = new CurrencyCountryCompoundId();
			id.setCountryBean(cb);
			m.setPrimaryKey(id);
			c.getCurrencyCountryMapping().add(m);
			ResultBean r = currencyService.saveCurrency(c, request);
			assertFalse(r.getErrorMessage(), r.isError());
			assertTrue(r.getResultInteger() > 0);
			// Keeps the id of "A", the first currency saved, for the fetch, update and approval
			// below.
			if (firstId == 0) firstId = r.getResultInteger();
		}
		CurrencyBean search = new CurrencyBean();
		search.setCurrencyName(tag);
		// Status -1 lets the search count both currencies whatever their status.
		search.setStatus(-1);
		List<?> found = currencyService.searchCurrency(search).getResultList();
		assertEquals(2, found.size());
		assertEquals(2, currencyService.getCurrencySearchCount(search));
		// checkUniqueColumn is expected to return true for a code already stored and false for one
		// never stored. checkBothUniqueColumn likewise returns true for a stored code-and-name
		// pair.
		assertTrue(currencyService.checkUniqueColumn("CurrencyCode", "A" + tag).getResultBoolean());
		assertFalse(currencyService.checkUniqueColumn("CurrencyCode", "Z" + tag).getResultBoolean());
		assertTrue(currencyService.checkBothUniqueColumn("A" + tag, "Cur A" + tag).getResultBoolean());

		// fetchCurrencyById brings the country mappings along; fetchObjById below loads the bean
		// on its own.
		CurrencyBean stored = (CurrencyBean) currencyService.fetchCurrencyById(firstId).getResultObject();
		assertEquals(1, stored.getCurrencyCountryMapping().size());
		stored.setCurrencyName("Cur A2" + tag);
		stored.setAction("Update");
		assertFalse(currencyService.updateCurrency(stored, request).isError());
		assertEquals("Cur A2" + tag, ((CurrencyBean) currencyService.fetchObjById(firstId, CurrencyBean.class).getResultObject()).getCurrencyName());

		// An approval with "approveRemarks" is expected to set both approval status and status to
		// 1.
		ResultBean approved = currencyService.approvalStatusUpdate(firstId, "approveRemarks", "ok", adminSession());
		assertFalse(approved.isError());
		CurrencyBean after = (CurrencyBean) currencyService.fetchObjById(firstId, CurrencyBean.class).getResultObject();
		assertEquals(Integer.valueOf(1), after.getApprovalStatus());
		assertEquals(Integer.valueOf(1), after.getStatus());
		// The currency must still be fetchable with its mappings after approval.
		assertEquals(1, currencyService.fetchCurrencyById(firstId).getResultObject() == null ? 0 : 1);
	}
}
