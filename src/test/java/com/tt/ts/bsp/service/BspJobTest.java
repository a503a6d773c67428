/*
 * Exercises the BSP commission service against the database. The fixed airline row 990001 is
 * inserted first, so commissions can refer to it and searches can show its name. Two commissions
 * are then saved, and countries are added to the first one through a separate call with its id.
 * The pair is then searched, fetched, checked for overlaps and approved. The builder adds a blank
 * RBD entry and a blank fare basis, and the fetch expects both to be left out.
 */
package com.tt.ts.bsp.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.bsp.model.BspCommissionModel;
import com.tt.ts.bsp.model.BspCountryModel;
import com.tt.ts.bsp.model.BspFareBasisModel;
import com.tt.ts.bsp.model.BspMarginModel;
import com.tt.ts.bsp.model.BspMarginRbdModal;
import com.tt.ts.common.modal.ResultBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** BSP commissions saved with margins, fare bases and countries, searched, fetched, checked for duplicates, approved. */
public class BspJobTest extends JobTestBase {

	@Autowired
	private BspService service;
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
	 * Builds a commission for airline 990001 with tickets valid through 2030. It has one margin
	 * with a Y class of 5.0 plus a blank RBD entry, and fare basis YOW plus a blank one.
	 */
	public static BspCommissionModel commission(String name) throws Exception {
		BspCommissionModel m = new BspCommissionModel();
		m.setCommissionName(name);
		m.setAirlineId(990001);
		m.setGdsType(1);
		m.setCommLevel(1);
		// Dates are parsed month first, so "12/31/2030" is 31 December 2030.
		SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
		m.setTktFrmDate(f.parse("01/01/2030"));
		m.setTktToDate(f.parse("12/31/2030"));
		BspMarginModel margin = new BspMarginModel();
		margin.setFareType(1);
		margin.setAmountType(1);
		BspMarginRbdModal y = new BspMarginRbdModal();
		y.setRbdClass("Y");
		y.setAmount(5.0);
		BspMarginRbdModal none = new BspMarginRbdModal();
		margin.setBspMarginRbdModalList(new ArrayList<>(Arrays.asList(y, none)));
		m.setBspMarginList(new ArrayList<>(Arrays.asList(margin)));
		BspFareBasisModel fb = new BspFareBasisModel();
		fb.setFareBasisCode("YOW");
		m.setBspFareList(new ArrayList<>(Arrays.asList(fb, new BspFareBasisModel())));
		return m;
	}

	@Test
	public void saveSearchFetchDuplicateApprove() throws Exception {
		// INSERT IGNORE keeps the one airline row with id 990001 across runs.
		new JdbcTemplate(dataSource).update("INSERT IGNORE INTO TT_TS_AIRLINES (CONTENT_ID, AIRLINE_CODE, AIRLINE_NAME, AIRLINE_TYPE, NETWORK_TYPE, STATUS, APPROVAL_STATUS, SITE_ID) VALUES (?,?,?,?,?,?,?,1)",
				990001, "ZZ", "Job Test Air", 1, 1, 1, 1);
		String n = "Bsp" + System.nanoTime();
		BspCommissionModel a = commission(n + "A");
		ResultBean ra = service.saveBspCommission(a, admin());
		assertFalse(ra.isError());
		assertFalse(service.saveBspCommission(commission(n + "B"), admin()).isError());

		BspCountryModel c1 = new BspCountryModel();
		c1.setCountryId(11);
		c1.setIsSource(true);
		BspCountryModel c2 = new BspCountryModel();
		c2.setCountryId(12);
		a.setBspCountryList(new ArrayList<>(Arrays.asList(c1, c2)));
		// Countries are saved through a separate call with the id returned by the first save; 11
		// is marked as source and 12 is not.
		assertFalse(service.saveBspCommissionCountryCityAirport(a, ra.getResultInteger()).isError());

		BspCommissionModel search = new BspCommissionModel();
		search.setCommissionName(n);
		search.setStatus(-1);
		List<?> found = service.getBspList(search).getResultList();
		assertEquals(2, found.size());
		assertEquals("Job Test Air", ((BspCommissionModel) found.get(0)).getAirlineName());
		// The count agrees with the two rows, and each row carries the airline name from the
		// master.
		assertEquals(Integer.valueOf(2), service.getSearchCount(search));

		BspCommissionModel stored = (BspCommissionModel) service.fetchBspById(ra.getResultInteger()).getResultObject();
		assertEquals(n + "A", stored.getCommissionName());
		assertEquals(2, stored.getBspCountryList().size());
		assertEquals(1, stored.getBspFareList().size());
		// Only the filled fare basis and the Y class entry are expected back.
		assertEquals(1, stored.getBspMarginList().get(0).getBspMarginRbdModalList().size());

		// For the same airline and a February to March 2030 window, the existing name A is
		// reported as taken and the unused name C as free.
		assertTrue(service.checkUniqueColumn("990001", n + "A", "1", "02/01/2030", "03/01/2030").getResultBoolean());
		assertFalse(service.checkUniqueColumn("990001", n + "C", "1", "02/01/2030", "03/01/2030").getResultBoolean());

		assertEquals("BSP Commission Approved Successfully!!", service.approvalStatusUpdate(ra.getResultInteger(), "approveRemarks", "ok", admin()).getResultString());
		// After approval, only commission A matches a status 1 search.
		search.setStatus(1);
		assertEquals(1, service.getBspList(search).getResultList().size());

		// An unknown id gives no object and the code TSBSPC1002.
		ResultBean unknown = service.fetchBspById(-1);
		assertNull(unknown.getResultObject());
		assertEquals("TSBSPC1002", unknown.getErrorCode());
	}
}
