/*
 * Puts two offer pricing records for one product through OfferPricingService: save, search and
 * count, lookup by id with the discount resolved, approval, edit and delete. Products come from
 * CrossSellingJobTest.product, and discounts come from DiscountService through a mock request
 * whose session holds the shared session bean under LOGGEDIN_USER. updateOfferPricing takes a
 * second int, passed as 0 for the approval, 2 for the content edit and 1 in the failing enable
 * case. The assertions check what each of these calls changes.
 */
package com.tt.ts.ruleengine.service;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.discount.service.DiscountService;
import com.tt.ts.discountmaster.model.DiscountMasterModel;
import com.tt.ts.product.service.ProductService;
import com.tt.ts.ruleengine.model.offer.OfferPricingModel;

/** Offer pricing through OfferPricingService, on products and discounts made by their services. */
public class OfferPricingJobTest extends JobTestBase {

	@Autowired
	OfferPricingService offerPricingService;

	@Autowired
	ProductService productService;

	@Autowired
	DiscountService discountService;

	/**
	 * Each discount is saved through a fresh mock request carrying the logged-in session bean. Its
	 * returned integer is used as the discount id.
	 */
	private int discount(String name) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", AttributeJobTest.session());
		DiscountMasterModel d = new DiscountMasterModel();
		d.setDiscountCode("D" + System.nanoTime());
		d.setDiscountName(name);
		return discountService.saveDiscount(d, request).getResultInteger();
	}

	/**
	 * Builds an unsaved, inactive and unapproved offer valid only today. The desc text is what
	 * later assertions compare.
	 */
	private OfferPricingModel offer(int product, int discount, String desc) {
		OfferPricingModel m = new OfferPricingModel();
		m.setProductId(product);
		m.setDiscountId(discount);
		m.setDesc(desc);
		m.setValidFrom(new Date());
		m.setValidTo(new Date());
		m.setStatus(0);
		m.setApprovalStatus(0);
		m.setLastModTime(new Date());
		return m;
	}

	@Test
	public void saveSearchApproveEditDelete() {
		int product = CrossSellingJobTest.product(productService, "Flight");
		int festive = discount("Festive");
		int summer = discount("Summer");
		ResultBean saved = offerPricingService.saveOfferPricing(offer(product, festive, "10% off"));
		assertFalse(saved.isError());
		int id = ((OfferPricingModel) saved.getResultObject()).getOfferId();
		// The second offer is on the same product with another discount, so the product search
		// below finds two rows.
		assertFalse(offerPricingService.saveOfferPricing(offer(product, summer, "5% off")).isError());

		OfferPricingModel search = new OfferPricingModel();
		search.setProductId(product);
		search.setMaxRecordPerPage(10);
		assertEquals(2, offerPricingService.searchRuleList(search).getResultList().size());
		// The count comes back boxed, so it is compared with Integer.valueOf(2).
		assertEquals(Integer.valueOf(2), offerPricingService.getRuleSearchCount(search));
		OfferPricingModel db = (OfferPricingModel) offerPricingService.getOfferById(id).getResultObject();
		assertEquals("Festive", db.getDiscount().getDiscountName());

		// approve: only the approved, active offer is listed as active
		OfferPricingModel approve = new OfferPricingModel();
		approve.setOfferId(id);
		approve.setApprovalStatus(1);
		approve.setStatus(1);
		approve.setApprovalRemarks("ok");
		assertFalse(offerPricingService.updateOfferPricing(approve, 0).isError());
		OfferPricingModel active = new OfferPricingModel();
		active.setProductId(product);
		active.setStatus(1);
		active.setApprovalStatus(1);
		// The filter is on product, status 1 and approval 1. The second offer is still status 0
		// and unapproved, so only the approved one is returned.
		List<?> offers = offerPricingService.fetchAllActiveOffers(active).getResultList();
		assertEquals(1, offers.size());
		assertEquals(id, ((OfferPricingModel) offers.get(0)).getOfferId());

		OfferPricingModel edit = new OfferPricingModel();
		edit.setOfferId(id);
		edit.setProductId(product);
		edit.setDiscountId(summer);
		edit.setDesc("15% off");
		// With 2 as the second argument the edit changes both the description and the discount,
		// and both are read back below.
		assertFalse(offerPricingService.updateOfferPricing(edit, 2).isError());
		db = (OfferPricingModel) offerPricingService.getOfferById(id).getResultObject();
		assertEquals("15% off", db.getDesc());
		assertEquals("Summer", db.getDiscount().getDiscountName());

		// After the delete, the lookup by id gives a null object, and the product count falls from
		// 2 to the one remaining offer.
		offerPricingService.deleteOfferPricing(id);
		assertNull(offerPricingService.getOfferById(id).getResultObject());
		assertEquals(Integer.valueOf(1), offerPricingService.getRuleSearchCount(search));
	}

	@Test
	public void unknownOfferFails() {
		// Looking up an id that was never saved is an error, not just a null object.
		assertTrue(offerPricingService.getOfferById(Integer.MAX_VALUE).isError());
		OfferPricingModel m = new OfferPricingModel();
		m.setOfferId(Integer.MAX_VALUE);
		m.setStatus(1);
		// Enabling an id that does not exist fails with this exact message, so the message text is
		// part of the checked behaviour.
		ResultBean r = offerPricingService.updateOfferPricing(m, 1);
		assertTrue(r.isError());
		assertEquals("Unable to enable the Offer Pricing", r.getErrorMessage());
	}
}
