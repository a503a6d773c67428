/*
 * Saves supplier orders per content type through HotelDeDupeService and reads them back through
 * getDeDupeDetails. A second save of one type must update that type and leave the other alone, and
 * a bean with no content types must be refused.
 */
package com.tt.nc.dedupe.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.dedupe.bean.HotelDedupeBean;
import com.tt.nc.dedupe.model.HotelDeDupeModel;
import com.tt.nc.user.model.session.UserSessionBean;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Supplier order per content type saved, then re-saved as an update; empty request refused. */
public class HotelDeDupeJobTest extends JobTestBase {

	@Autowired
	private HotelDeDupeService service;

	private static String[] s(String... v) {
		return v;
	}

	/**
	 * Every supplier column gets one entry per content type: slot one holds the argument, and
	 * slots two to eight share one array filled with the same fixed code.
	 */
	private static HotelDedupeBean bean(String[] types, String first) {
		HotelDedupeBean b = new HotelDedupeBean();
		b.setContentType(types);
		String[] firstSuppliers = new String[types.length];
		java.util.Arrays.fill(firstSuppliers, first);
		b.setSuppOne(firstSuppliers);
		String[] otherSuppliers = new String[types.length];
		java.util.Arrays.fill(otherSuppliers, "TTSATG");
		b.setSuppTwo(otherSuppliers);
		b.setSuppThree(otherSuppliers);
		b.setSuppFour(otherSuppliers);
		b.setSuppFive(otherSuppliers);
		b.setSuppSix(otherSuppliers);
		b.setSuppSeven(otherSuppliers);
		b.setSuppEight(otherSuppliers);
		return b;
	}

	/**
	 * Scans the saved rows and returns the first whose content type matches, or null when none
	 * does.
	 */
	private HotelDeDupeModel find(String type) throws Exception {
		for (HotelDeDupeModel m : service.getDeDupeDetails())
			if (type.equals(m.getContentType()))
				return m;
		return null;
	}

	@Test
	public void saveUpdateAndEmpty() throws Exception {
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		String n = "T" + System.nanoTime();
		assertTrue(service.saveContent(bean(s(n + "desc", n + "img"), "HB"), u));
		assertEquals("HB", find(n + "desc").getSuppOne());
		assertEquals("HB", find(n + "img").getSuppOne());
		assertTrue(service.saveContent(bean(s(n + "desc"), "DOTW"), u));
		assertEquals("DOTW", find(n + "desc").getSuppOne());
		assertEquals("HB", find(n + "img").getSuppOne());
		// An empty type array makes saveContent return false.
		assertFalse(service.saveContent(bean(s(), "X"), u));
	}
}
