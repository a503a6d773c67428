/*
 * Runs the UCCF service through one ordered scenario. It inserts an airline row if one is absent,
 * saves two charges for different POS countries, and searches by name with and without a country
 * filter. It then checks name uniqueness, fetches one charge back, and updates it first as an
 * admin and then as a maker user. Finally it approves the charge and searches for approved rows.
 * The builder always adds an empty POS mapping next to the real one, and the fetched mapping size
 * of 1 shows the empty one is not stored. Country ids come from nanoTime, so the country filter
 * matches only this run's charge.
 */
package com.tt.ts.uccf.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.uccf.modal.UCCFCityMapping;
import com.tt.ts.uccf.modal.UCCFModal;
import com.tt.ts.uccf.modal.UCCFPosMapping;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** UCCF charges saved with POS countries and cities, searched, duplicate-checked, fetched, updated and approved. */
public class UCCFJobTest extends JobTestBase {

	@Autowired
	private UCCFService service;
	@Autowired
	private DataSource dataSource;

	/**
	 * Session user with id 1, user type 2 and approval id 1. The maker step starts from a fresh
	 * copy and then changes the type and approval id.
	 */
	static UserSessionBean admin() {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		u.setApprovalId(1);
		u.setClientIp("127.0.0.1");
		return u;
	}

	/**
	 * Public static builder. Every charge points at airline 990001, the row this test inserts,
	 * with a charge of 2.50. It has one source city and two POS entries, the second with no
	 * country.
	 */
	public static UCCFModal uccf(String name, int country, int city) {
		UCCFModal m = new UCCFModal();
		m.setUccfName(name);
		m.setAirlineId(990001);
		m.setUccfCharge(new BigDecimal("2.50"));
		UCCFPosMapping p = new UCCFPosMapping();
		p.setCountryId(country);
		m.setuCCFPosMapping(new ArrayList<>(Arrays.asList(p, new UCCFPosMapping())));
		UCCFCityMapping c = new UCCFCityMapping();
		c.setCityId(city);
		c.setIsSource(1);
		m.setuCCFCityMapping(new ArrayList<>(Arrays.asList(c)));
		return m;
	}

	@Test
	public void saveSearchDuplicateFetchUpdateApprove() {
		// INSERT IGNORE lets reruns pass when the fixed content id already exists. The fetch later
		// expects the airline name from this row.
		new JdbcTemplate(dataSource).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				990001, "ZZ", "Job Test Air", 1, 1, 1, 1);
		String n = "Uccf" + System.nanoTime();
		// The country id is nanoTime modulo 1000000 plus 7000000, so a remainder of 5 gives
		// 7000005. B uses the next id and the edit uses the one after, so the three ids never
		// coincide.
		int country = (int) (System.nanoTime() % 1000000) + 7000000;
		ResultBean ra = service.saveUccfData(uccf(n + "A", country, 31), admin());
		assertFalse(ra.isError());
		assertFalse(service.saveUccfData(uccf(n + "B", country + 1, 32), admin()).isError());

		UCCFModal search = new UCCFModal();
		search.setUccfName(n);
		// With status -1 and the shared name prefix, both unapproved charges are returned. After
		// approval, status 1 narrows the same search to the approved one.
		search.setStatus(-1);
		assertEquals(2, service.searchUccfData(search).getResultList().size());
		assertEquals(Integer.valueOf(2), service.getUCCFSearchCount(search));
		UCCFPosMapping p = new UCCFPosMapping();
		p.setCountryId(country);
		// Filtering on A's country leaves one row for both the list and the count.
		search.setuCCFPosMapping(new ArrayList<>(Arrays.asList(p)));
		assertEquals(1, service.searchUccfData(search).getResultList().size());
		assertEquals(Integer.valueOf(1), service.getUCCFSearchCount(search));

		// True means the name is taken: A exists, but the C name does not yet exist.
		assertTrue(service.checkUniqueColumn(n + "A").getResultBoolean());
		assertFalse(service.checkUniqueColumn(n + "C").getResultBoolean());

		UCCFModal stored = (UCCFModal) service.fetchUccfById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "A", stored.getUccfName());
		assertEquals("Job Test Air", stored.getAirlineName());
		assertEquals(1, stored.getuCCFPosMapping().size());
		assertEquals(1, stored.getuCCFCityMapping().size());

		// The edit renames A to C and moves its POS country to country + 2; approval status 0 and
		// the Update action are set for the update path.
		UCCFModal edit = uccf(n + "C", country + 2, 33);
		edit.setUccfId(ra.getResultInteger());
		edit.setCreatedBy(1);
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(service.updateUccfData(edit, admin()).isError());
		stored = (UCCFModal) service.fetchUccfById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "C", stored.getUccfName());
		assertEquals(1, stored.getuCCFPosMapping().size());
		// The old country mapping is gone, and only the edit's country is stored.
		assertEquals(country + 2, stored.getuCCFPosMapping().get(0).getCountryId());

		// a maker who may only send for approval sends no approval status; the approver comes from the session
		UserSessionBean maker = admin();
		maker.setUserType(3);
		maker.setApprovalId(7);
		// With no approval status in the form and display rights of true#true#false, the update
		// takes the approver from the session's approval id 7, which the fetch shows as the
		// approval user id.
		edit.setApprovalStatus(null);
		edit.setDisplayRights("true#true#false");
		assertFalse(service.updateUccfData(edit, maker).isError());
		assertEquals(Integer.valueOf(7), ((UCCFModal) service.fetchUccfById(ra.getResultInteger()).getResultObject()).getApprovalUserId());

		// Approval is done by the admin session rather than the maker.
		assertEquals("UCCF Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", "ok", admin()).getResultString());
		// Clearing the country filter and asking for status 1 leaves just the approved charge
		// among the two with this prefix.
		search.setuCCFPosMapping(null);
		search.setStatus(1);
		assertEquals(1, service.searchUccfData(search).getResultList().size());
		// An unknown id gives a null result object rather than an error.
		assertNull(service.fetchUccfById(-1).getResultObject());
	}
}
