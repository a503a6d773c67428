/*
 * Runs products through the product service. Two products with run-unique codes are saved, then
 * searched and counted by code prefix, checked for unique columns, updated, approved and listed
 * through the web-service lookups. The first saved id is kept for the fetches, the approval and
 * the final lookup by id.
 */
package com.tt.ts.product;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.product.service.ProductService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Products saved, searched, checked for duplicates, updated, approved and listed for the web services. */
public class ProductJobTest extends JobTestBase {

	@Autowired
	ProductService productService;


	@Test
	public void saveSearchUpdateApprove() {
		String tag = "P" + System.nanoTime();
		// Zero means no id has been stored yet, so the loop keeps only the id of the "A" product.
		int first = 0;
		for (String n : new String[] { "A", "B" }) {
			ProductModel p = new ProductModel();
			p.setProductCode(tag + n);
			p.setProductName("Prod " + tag + n);
			ResultBean r = productService.saveProduct(p, adminSession());
			// The error message is passed as the assertion message, so a failed save reports its
			// cause.
			assertFalse(r.getErrorMessage(), r.isError());
			if (first == 0) first = r.getResultInteger();
		}
		ProductModel search = new ProductModel();
		search.setProductCode(tag);
		assertEquals(2, productService.getProducts(search).getResultList().size());
		assertEquals(2, productService.getProductSearchCount(search));
		// True means the value is already taken: code tag+"A" exists, while name "none"+tag does
		// not.
		assertTrue(productService.checkUniqueColumn("productCode", tag + "A").getResultBoolean());
		assertFalse(productService.checkUniqueColumn("productName", "none" + tag).getResultBoolean());
		search.setProductCode("none" + tag);
		// A search that matches no product returns error code TSPROD1002 rather than an empty
		// list.
		assertEquals("TSPROD1002", productService.getProducts(search).getErrorCode());

		ProductModel p = (ProductModel) productService.fetchProductById(first).getResultObject();
		p.setProductDesc("desc");
		p.setApprovalStatus(0);
		assertFalse(productService.updateProduct(p, adminSession()).isError());
		assertEquals("desc", ((ProductModel) productService.fetchProductById(first).getResultObject()).getProductDesc());

		assertEquals("Product Approved Successfully!!", productService.approvalStatusUpdate(first, "approveRemarks", "ok", adminSession()).getResultString());
		p = (ProductModel) productService.fetchProductById(first).getResultObject();
		assertEquals(Integer.valueOf(1), p.getStatus());
		// Listing the pm.productCode column returns only active products: the approved tag+"A" is
		// present and the unapproved tag+"B" is not.
		List<?> active = productService.getProductByList(Arrays.asList((Object) "pm.productCode")).getResultList();
		assertTrue(active.contains(tag + "A"));
		assertFalse(active.contains(tag + "B"));
		ProductModel byId = new ProductModel();
		byId.setProductId(first);
		// The lookup by id returns ProductBean items from the web-service model.
		assertEquals(tag + "A", ((com.tt.ws.rest.facts.modal.ProductBean) productService.getProductsNew(byId).getResultList().get(0)).getProductCode());
	}
}
