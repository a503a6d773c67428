/*
 * Tests the RBD service against an airline row inserted through JDBC, whose name the search reads
 * back. Two RBDs with POS country lists are saved and then searched by airline, with wildcards for
 * cabin and status, and by type. They are also checked for countries already mapped, updated,
 * approved and set inactive. A second test saves with a blank POS row and updates as a maker.
 */
package com.tt.ts.rbd.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.rbd.model.RBDCountryPosMapping;
import com.tt.ts.rbd.model.RbdModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** RBDs saved with POS countries, searched, checked for mapped countries, fetched, updated, approved, status-changed. */
public class RbdJobTest extends JobTestBase {

	@Autowired
	private RbdService service;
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
	 * Builds an RBD with cabin type 1, the given comma-separated RBD type, and one POS mapping per
	 * country id in argument order.
	 */
	public static RbdModel rbd(int airline, String type, int... countries) {
		RbdModel m = new RbdModel();
		m.setAirlineId(airline);
		m.setCabinType(1);
		m.setRbdType(type);
		List<RBDCountryPosMapping> l = new ArrayList<>();
		for (int c : countries) {
			RBDCountryPosMapping p = new RBDCountryPosMapping();
			p.setCountryId(c);
			l.add(p);
		}
		m.setRbdCountryPosMapping(l);
		return m;
	}

	@Test
	public void saveSearchCheckFetchUpdateApprove() {
		// The airline content id is nanoTime mod 100000000 plus 100000000; for example, a nanoTime
		// ending in 00000042 gives 100000042.
		int airline = (int) (System.nanoTime() % 100000000) + 100000000;
		// INSERT IGNORE leaves any existing row with the same key as it is, so a repeated id does
		// not fail the test.
		new JdbcTemplate(dataSource).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				airline, "ZY", "Rbd Test Air", 1, 1, 1, 1);
		// Country 0 in this list is not stored: the search below reads back one POS mapping for
		// this RBD.
		assertFalse(service.saveRbd(rbd(airline, "Y,B,M", 11, 0), admin()).isError());
		assertFalse(service.saveRbd(rbd(airline, "Q,K", 12), admin()).isError());

		RbdModel search = new RbdModel();
		search.setAirlineId(airline);
		// A value of -1 for cabin type and status matches any value, so both saved RBDs are found.
		search.setCabinType(-1);
		search.setStatus(-1);
		List<?> found = service.searchRbd(search).getResultList();
		assertEquals(2, found.size());
		assertEquals(2, service.getRBDSearchCount(search));
		// The type filter M,B finds only the first RBD, whose types come back sorted as B,M,Y from
		// the input Y,B,M.
		search.setRbdType("M,B");
		found = service.searchRbd(search).getResultList();
		assertEquals(1, found.size());
		RbdModel first = (RbdModel) found.get(0);
		assertEquals("B,M,Y", first.getRbdType());
		assertEquals("Rbd Test Air", first.getAirlineName());
		assertEquals(1, first.getRbdCountryPosMapping().size());

		// Country 11 is already mapped for this airline and cabin, so "11,13" gives an error with
		// result true. "13" alone passes, and so does "11" when the RBD's own content id is
		// passed.
		ResultBean dup = service.checkUniqueColumn(airline, 1, "11,13", "");
		assertTrue(dup.isError());
		assertTrue(dup.getResultBoolean());
		assertFalse(service.checkUniqueColumn(airline, 1, "13", "").isError());
		assertFalse(service.checkUniqueColumn(airline, 1, "11", String.valueOf(first.getContentId())).isError());

		// The update replaces both types and countries, which read back as F,Y sorted and only
		// country 14.
		RbdModel edit = rbd(airline, "Y,F", 14);
		edit.setContentId(first.getContentId());
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(service.updateRbd(edit, admin()).isError());
		RbdModel stored = (RbdModel) service.fetchRbdById(first.getContentId()).getResultObject();
		assertEquals("F,Y", stored.getRbdType());
		assertEquals(1, stored.getRbdCountryPosMapping().size());
		assertEquals(Integer.valueOf(14), stored.getRbdCountryPosMapping().get(0).getCountryId());

		assertEquals("RBD Approved Successfully!!", service.approvalStatusUpdate(first.getContentId(), "approveRemarks", "ok", admin()).getResultString());
		search.setRbdType(null);
		search.setStatus(1);
		assertEquals(1, service.searchRbd(search).getResultList().size());

		// Status 0 with the Update action makes changeRBDStatus take the RBD out of the status-1
		// count, which drops to 0.
		stored.setStatus(0);
		stored.setAction("Update");
		service.changeRBDStatus(stored);
		assertEquals(0, service.getRBDSearchCount(search));
		// An unknown id is not an error; the result object is simply null.
		ResultBean missing = service.fetchRbdById(-1);
		assertFalse(missing.isError());
		assertNull(missing.getResultObject());
	}

	/** A blank POS row is skipped on save; a maker's edit without an approval status is saved. */
	@Test
	public void blankPosRowAndMakerEdit() {
		// A fixed airline 990001, for which this test inserts no airline row.
		RbdModel saved = rbd(990001, "Y", 11);
		// An empty mapping with no country id; the save must not fail on it.
		saved.getRbdCountryPosMapping().add(new RBDCountryPosMapping());
		assertFalse(service.saveRbd(saved, admin()).isError());
		RbdModel edit = rbd(990001, "F", 12);
		// saveRbd fills the content id into the model passed to it, and the edit reuses that id.
		edit.setContentId(saved.getContentId());
		edit.setAction("Update");
		UserSessionBean maker = admin();
		// User type 1 makes this session a maker; the edit carries no approval status, yet the
		// stored RBD shows type F and country 12.
		maker.setUserType(1);
		assertFalse(service.updateRbd(edit, maker).isError());
		RbdModel stored = (RbdModel) service.fetchRbdById(saved.getContentId()).getResultObject();
		assertEquals("F", stored.getRbdType());
		assertEquals(1, stored.getRbdCountryPosMapping().size());
		assertEquals(Integer.valueOf(12), stored.getRbdCountryPosMapping().get(0).getCountryId());
	}
}
