/*
 * Drives one cross-selling record through CrossSellingService: save, search and count, an edit
 * that fills a second slot and approves the record, and a switch-off. The records rest on fresh
 * products from ProductService. The static product helper saves an active product with a
 * nanoTime-based code and returns its generated id, and OfferPricingJobTest reuses it. Searches
 * are keyed on the new flight product, so the saved record is the only match.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.tt.JobTestBase;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.ruleengine.model.crossSelling.CrossSellingModel;

/** Cross selling through CrossSellingService. */
public class CrossSellingJobTest extends JobTestBase {

	@Autowired
	CrossSellingService crossSellingService;

	@Autowired
	ProductService productService;

	static int product(ProductService productService, String name) {
		ProductModel p = new ProductModel();
		p.setProductCode("P" + System.nanoTime());
		p.setProductName(name);
		p.setStatus(1);
		// The result integer is taken as the new product id. If a save returned no integer,
		// unboxing it to int would throw a NullPointerException.
		return productService.saveProduct(p, AttributeJobTest.session()).getResultInteger();
	}

	@Test
	public void saveSearchEditApprove() {
		int flight = product(productService, "Flight");
		int hotel = product(productService, "Hotel");
		int insurance = product(productService, "Insurance");
		// Only slot 1 is filled: a hotel product valid for today, with amount type "P" and value
		// "5". Both status and approval start at 0.
		CrossSellingModel m = new CrossSellingModel();
		m.setProductId(flight);
		m.setCrossSellingProductId1(hotel);
		m.setCrossSellingValidFrom1(new Date());
		m.setCrossSellingValidTo1(new Date());
		m.setAmountType1("P");
		m.setAmountTypeValue1("5");
		m.setStatus(0);
		m.setApprovalStatus(0);
		ResultBean saved = crossSellingService.saveCrossSellingProduct(m);
		assertFalse(saved.isError());
		int id = ((CrossSellingModel) saved.getResultObject()).getCrossSellingId();

		CrossSellingModel search = new CrossSellingModel();
		search.setProductId(flight);
		// A page size is given because the search lists rows page by page, and the same model is
		// reused for the count.
		search.setMaxRecordPerPage(10);
		List<?> found = crossSellingService.getCrossSellingProduct(search).getResultList();
		assertEquals(1, found.size());
		CrossSellingModel db = (CrossSellingModel) found.get(0);
		// The found record has its slot-1 product resolved to a full product, so its name can be
		// compared.
		assertEquals("Hotel", db.getCrossSellingProduct1().getProductName());
		assertEquals(1, crossSellingService.getCrossSellingSearchCount(search));

		// The edit model is built from scratch with the id, both slots and the approval fields.
		// Approval status 1 with remarks is what the later non-null approval date check relies on.
		CrossSellingModel edit = new CrossSellingModel();
		edit.setCrossSellingId(id);
		edit.setProductId(flight);
		edit.setCrossSellingProductId1(hotel);
		edit.setCrossSellingProductId2(insurance);
		edit.setAmountType2("F");
		edit.setAmountTypeValue2("100");
		edit.setApprovalRemarks("ok");
		edit.setApprovalStatus(1);
		edit.setStatus(1);
		assertFalse(crossSellingService.editCrossSellingProduct(edit).isError());
		// From here the search also filters on status 1, which the edit set, so switching the
		// record off shows up as a count of 0.
		search.setStatus(1);
		db = (CrossSellingModel) crossSellingService.getCrossSellingProduct(search).getResultList().get(0);
		assertEquals("Insurance", db.getCrossSellingProduct2().getProductName());
		assertEquals(Integer.valueOf(1), db.getApprovalStatus());
		assertNotNull(db.getApprovalDate());

		CrossSellingModel off = new CrossSellingModel();
		off.setCrossSellingId(id);
		off.setStatus(0);
		// Only the id and the new status are sent. Status 0 drops the record out of the status-1
		// search.
		assertFalse(crossSellingService.updateCrossSellingStatus(off).isError());
		assertEquals(0, crossSellingService.getCrossSellingSearchCount(search));
	}

	@Test
	public void unknownIdFails() {
		CrossSellingModel m = new CrossSellingModel();
		// Integer.MAX_VALUE serves as an id that no saved record has, and updating its status
		// gives TSRULE1000.
		m.setCrossSellingId(Integer.MAX_VALUE);
		m.setStatus(1);
		ResultBean r = crossSellingService.updateCrossSellingStatus(m);
		assertTrue(r.isError());
		assertEquals("TSRULE1000", r.getErrorCode());
	}
}
