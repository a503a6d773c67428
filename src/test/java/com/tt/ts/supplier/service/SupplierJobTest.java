/*
 * Runs the supplier service against the database in one ordered scenario. Two suppliers are saved
 * and one is read back, then both are searched and counted, and the name uniqueness check is
 * tried. Next, one supplier is approved and the other rejected, the flight listing is checked, and
 * the approved one is updated. The builder always adds one complete contact, one contact with only
 * a name, and one product. The read-back sizes of 1 show that the name-only contact is not stored.
 * Both names share a nanoTime prefix, so a search on that prefix sees only these two suppliers.
 */
package com.tt.ts.supplier.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.supplier.modal.SupplierContactModal;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Suppliers saved with contacts and products, searched, approved, listed by product. */
public class SupplierJobTest extends JobTestBase {

	@Autowired
	private SupplierService service;


	/**
	 * Static builder for an unsaved supplier. It adds one contact with name, mail and phone, a
	 * second contact with just a name, and one product of type 1 with the given id.
	 */
	private static SupplierModal supplier(String name, int productId) {
		SupplierModal s = new SupplierModal();
		s.setSupplierName(name);
		s.setEmail("s@example.com");
		s.setCountryId(1);
		s.setCityId(1);
		SupplierContactModal c = new SupplierContactModal();
		c.setName("Ann");
		c.setEmail("ann@example.com");
		c.setPhone("123");
		SupplierContactModal incomplete = new SupplierContactModal();
		incomplete.setName("No mail");
		s.setSupplierContactModalList(new ArrayList<>(Arrays.asList(c, incomplete)));
		SupplierProductModal p = new SupplierProductModal();
		p.setProductId(productId);
		p.setProductType(1);
		s.setSupplierProductModalList(new ArrayList<>(Arrays.asList(p)));
		return s;
	}

	@Test
	public void saveSearchApproveAndListByProduct() {
		String n = "SUP" + System.nanoTime();
		ResultBean saved = service.saveSupplier(supplier(n + "A", 1), adminSession());
		assertFalse(saved.isError());
		// The new supplier's id is returned as the result integer and keys every later fetch,
		// approval and update.
		int idA = saved.getResultInteger();
		int idB = service.saveSupplier(supplier(n + "B", 2), adminSession()).getResultInteger();

		SupplierModal a = (SupplierModal) service.fetchSupplierById(idA).getResultObject();
		assertEquals(1, a.getSupplierContactModalList().size());
		assertEquals(1, a.getSupplierProductModalList().size());

		SupplierModal q = new SupplierModal();
		q.setSupplierName(n);
		assertEquals(2, service.searchSupplierModal(q).getResultList().size());
		assertEquals(2, service.getSupplierSearchCount(q));

		// True means the name is already taken: A was saved, while the Z name never was.
		assertTrue(service.checkUniqueColumn(n + "A").getResultBoolean());
		assertFalse(service.checkUniqueColumn(n + "Z").getResultBoolean());

		assertEquals("Supplier Approved Successfully!!", service.approvalStatusUpdate(idA, "approveRemarks", "ok", adminSession()).getResultString());
		// A rejection with an empty remark still succeeds and returns its own message.
		assertEquals("Supplier Rejected Successfully!!", service.approvalStatusUpdate(idB, "rejectRemarks", "", adminSession()).getResultString());
		// An id that matches no supplier, here -1, gives an error result instead of a message.
		assertTrue(service.approvalStatusUpdate(-1, "approveRemarks", "", adminSession()).isError());

		// active and approved suppliers of product 1
		List<SupplierModal> flight = (List<SupplierModal>) service.fetchSupplierForFlight().getResultList();
		// A is expected because it is approved and carries product 1; B was rejected and carries
		// product 2.
		assertTrue(flight.stream().anyMatch(s -> s.getSupplierId() == idA));
		assertFalse(flight.stream().anyMatch(s -> s.getSupplierId() == idB));

		// update with the "Update" action replaces the child rows
		SupplierModal upd = supplier(n + "A", 2);
		// The builder is reused with product 2 and A's id. The approval status, the Update action
		// and the creator id are set because the update path reads them.
		upd.setSupplierId(idA);
		upd.setApprovalStatus(1);
		upd.setAction("Update");
		upd.setCreatedBy(1);
		assertFalse(service.updateSupplier(upd, adminSession()).isError());
		SupplierModal after = (SupplierModal) service.fetchSupplierById(idA).getResultObject();
		// Product 2 is now the first product row, and the supplier's status is expected to be 1
		// after the update.
		assertEquals(Integer.valueOf(2), after.getSupplierProductModalList().get(0).getProductId());
		assertEquals(Integer.valueOf(1), after.getStatus());
	}
}
