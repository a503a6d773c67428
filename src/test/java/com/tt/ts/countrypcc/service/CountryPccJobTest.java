/*
 * Exercises CountryPccService. Two PCCs carrying country mapping rows are saved, found by a unique
 * name prefix, edited twice and then approved. The edits show that an update replaces the stored
 * country rows with the list it is sent, and that rows sent back with their ids are kept. After
 * approval, a status-1 search counts only the approved PCC; an unknown id gives a null object and
 * an approval error.
 */
package com.tt.ts.countrypcc.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.countrypcc.model.CountryPccModel;
import com.tt.ts.countrypcc.model.CoutryPccMapModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Country PCCs saved with countries, searched, fetched, updated and approved. */
public class CountryPccJobTest extends JobTestBase {

	@Autowired
	private CountryPccService service;

	/**
	 * Approver session: user 1, type 2, approval id 1, sent with every save, update and approval
	 * below.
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
	 * Supplier and credential are fixed at 1. Each country id given becomes one mapping row, so
	 * pcc(name) with no ids carries an empty list.
	 */
	private static CountryPccModel pcc(String name, int... countries) {
		CountryPccModel m = new CountryPccModel();
		m.setCountryPccName(name);
		m.setSupplierId(1);
		m.setCredentialId(1);
		List<CoutryPccMapModel> l = new ArrayList<>();
		for (int c : countries) {
			CoutryPccMapModel cm = new CoutryPccMapModel();
			cm.setCountryId(c);
			l.add(cm);
		}
		m.setCountryPccModelList(l);
		return m;
	}

	@Test
	public void saveSearchFetchUpdateApprove() {
		String n = "Pcc" + System.nanoTime();
		assertFalse(service.saveCountryPcc(pcc(n + "A", 11, 12), admin()).isError());
		assertFalse(service.saveCountryPcc(pcc(n + "B", 13), admin()).isError());

		CountryPccModel search = new CountryPccModel();
		search.setCountryPccName(n);
		// Status -1 lets the search count both new PCCs whatever their status; at the end, status
		// 1 narrows the count to the approved one.
		search.setStatus(-1);
		List<?> found = service.searchCountryPcc(search).getResultList();
		assertEquals(2, found.size());
		assertEquals(2, service.getCountryPccSearchCOunt(search));
		// The result order is not fixed, so the "A" entry is picked by its name suffix.
		CountryPccModel a = (CountryPccModel) found.get(((CountryPccModel) found.get(0)).getCountryPccName().endsWith("A") ? 0 : 1);
		assertEquals(n + "A", a.getCountryPccName());
		assertEquals(2, a.getCountryPccModelList().size());
		assertFalse(service.fetchCountryPcc().getResultList().isEmpty());

		// This edit sends a single new country (14) in place of 11 and 12, so the stored list must
		// shrink to that one row.
		CountryPccModel edit = pcc(n + "C", 14);
		edit.setCountryPccId(a.getCountryPccId());
		edit.setApprovalStatus(0);
		edit.setAction("Update");
		assertFalse(service.updateCountryPcc(edit, admin()).isError());
		CountryPccModel stored = (CountryPccModel) service.getCountryPccById(a.getCountryPccId()).getResultObject();
		assertEquals(n + "C", stored.getCountryPccName());
		assertEquals(1, stored.getCountryPccModelList().size());
		assertEquals(Integer.valueOf(14), stored.getCountryPccModelList().get(0).getCountryId());
		// an edit that sends the stored country rows back, with their ids, keeps them
		CountryPccModel again = pcc(n + "D");
		again.setCountryPccId(a.getCountryPccId());
		again.setApprovalStatus(0);
		again.setAction("Update");
		// Sends back the rows just read, ids included, so the update sees existing mappings rather
		// than new ones.
		again.setCountryPccModelList(stored.getCountryPccModelList());
		assertFalse(service.updateCountryPcc(again, admin()).isError());
		stored = (CountryPccModel) service.getCountryPccById(a.getCountryPccId()).getResultObject();
		assertEquals(n + "D", stored.getCountryPccName());
		assertEquals(Integer.valueOf(14), stored.getCountryPccModelList().get(0).getCountryId());

		// The approval's result string is compared word for word.
		assertEquals("Calendar Fare-PCC Approved Successfully!!", service.approvalStatusUpdate(a.getCountryPccId(), "approveRemarks", "ok", admin()).getResultString());
		search.setStatus(1);
		assertEquals(1, service.getCountryPccSearchCOunt(search));
		assertNull(service.getCountryPccById(-1).getResultObject());
		// An approval aimed at id -1 must come back flagged as an error rather than throw.
		assertTrue(service.approvalStatusUpdate(-1, "approveRemarks", "ok", admin()).isError());
	}
}
