/*
 * Runs GDSDealCodeService against the database in one ordered test that saves two deal codes, then
 * searches, fetches, updates and approves the first. Deal codes share a nanoTime prefix, and
 * agency ids derive from nanoTime, so the filters count only this run's rows. Saving takes an HTTP
 * request whose session holds the admin bean, while update and approval take the bean directly.
 * deal() builds each saved and edited model, and each later step reads what earlier steps stored.
 */
package com.tt.ts.gdsdealcode.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.gdsdealcode.model.GDSDealCodeAgencyModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeCountryModel;
import com.tt.ts.gdsdealcode.model.GDSDealCodeModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

/** GDS deal codes saved with agencies and countries, searched, fetched, updated and approved. */
public class GDSDealCodeJobTest extends JobTestBase {

	@Autowired
	private GDSDealCodeService service;
	@Autowired
	private DataSource dataSource;

	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	/**
	 * The agency list holds the given agency plus an empty model, and the country list holds
	 * country 11 marked as source. After saving, the fetch expects one agency and one country.
	 */
	public static GDSDealCodeModel deal(String code, int agency) {
		GDSDealCodeModel m = new GDSDealCodeModel();
		m.setDealCode(code);
		m.setSupplierId(1);
		m.setCredentialId(1);
		m.setAirlineId(990001);
		GDSDealCodeAgencyModel a = new GDSDealCodeAgencyModel();
		a.setAgencyId(agency);
		m.setGdsDealAgencyList(new ArrayList<>(Arrays.asList(a, new GDSDealCodeAgencyModel())));
		GDSDealCodeCountryModel c = new GDSDealCodeCountryModel();
		c.setCountryId(11);
		c.setIsSource(1);
		m.setGdsDealCountryList(new ArrayList<>(Arrays.asList(c)));
		return m;
	}

	@Test
	public void saveSearchFetchUpdateApprove() {
		new JdbcTemplate(dataSource).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				990001, "ZZ", "Job Test Air", 1, 1, 1, 1);
		MockHttpServletRequest req = new MockHttpServletRequest();
		// Save calls take no user argument, so admin is placed in the request session under
		// LOGGEDIN_USER.
		req.getSession().setAttribute("LOGGEDIN_USER", admin());
		String n = "Dc" + System.nanoTime();
		// The agency id is nanoTime mod 1,000,000 plus 5,000,000. For example, a nanoTime ending
		// in 123456 gives 5,123,456. The second deal and the edit use agency+1 and agency+2, so
		// each row has its own agency.
		int agency = (int) (System.nanoTime() % 1000000) + 5000000;
		ResultBean ra = service.saveGDSDealCode(deal(n + "A", agency), req);
		assertFalse(ra.isError());
		assertFalse(service.saveGDSDealCode(deal(n + "B", agency + 1), req).isError());

		GDSDealCodeModel search = new GDSDealCodeModel();
		search.setDealCode(n);
		search.setStatus(-1);
		assertEquals(2, service.searchDealCodes(search).getResultList().size());
		assertEquals(Integer.valueOf(2), service.getSearchCount(search));
		GDSDealCodeAgencyModel ag = new GDSDealCodeAgencyModel();
		ag.setAgencyId(agency);
		// Adding the first deal's agency to the filter narrows both the list and the count from 2
		// to 1.
		search.setGdsDealAgencyList(new ArrayList<>(Arrays.asList(ag)));
		assertEquals(1, service.searchDealCodes(search).getResultList().size());
		assertEquals(Integer.valueOf(1), service.getSearchCount(search));

		GDSDealCodeModel id = new GDSDealCodeModel();
		id.setDealId(ra.getResultInteger());
		GDSDealCodeModel stored = service.getDealCodeById(id);
		assertEquals(n + "A", stored.getDealCode());
		assertEquals("Job Test Air", stored.getAirlineName());
		assertEquals(1, stored.getGdsDealAgencyList().size());
		assertEquals(1, stored.getGdsDealCountryList().size());

		// After the update, the one stored agency is agency+2, so the update replaces the agency
		// list.
		GDSDealCodeModel edit = deal(n + "C", agency + 2);
		edit.setDealId(ra.getResultInteger());
		edit.setApprovalStatus(0);
		edit.setStatus(0);
		edit.setCreatedBy(1);
		edit.setAction("Update");
		assertFalse(service.updateDealCodeMaster(edit, admin()).isError());
		stored = service.getDealCodeById(id);
		assertEquals(n + "C", stored.getDealCode());
		assertEquals(Integer.valueOf(agency + 2), stored.getGdsDealAgencyList().get(0).getAgencyId());
		assertEquals(1, stored.getGdsDealAgencyList().size());

		assertEquals("Deal Code Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", "ok", admin()).getResultString());
		// The agency filter is cleared and status 1 is set, so only the approved deal is found.
		search.setGdsDealAgencyList(null);
		search.setStatus(1);
		assertEquals(1, service.searchDealCodes(search).getResultList().size());
		// Approving id -1, which no row has, is reported as an error.
		assertTrue(service.approvalStatusUpdate(-1, "approveRemarks", "ok", admin()).isError());
	}
}
