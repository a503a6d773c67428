/*
 * Runs the supplier credential service in one ordered scenario. A credential field is saved for a
 * supplier id drawn for this run. Two credentials using that field are then saved and searched,
 * both with and without a country filter, and the duplicate and uniqueness checks are tried.
 * Finally, one credential is updated and read back. Before the test, login puts a user under
 * LOGGEDIN_USER in the session of the current request, so anything that reads that attribute
 * during the calls finds a user. The credential helper always adds one filled value row, one value
 * row with no text, and a single country.
 */
package com.tt.ts.suppliercredential.service;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.suppliercredential.modal.SupplierCredentialCountryModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialFieldModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialValueModal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** Credential fields and supplier credentials with their values and countries. */
public class SupplierCredentialJobTest extends JobTestBase {

	@Autowired
	private SupplierCredentialService service;

	/**
	 * A per-instance supplier id equal to nanoTime modulo 1000000 plus 1000, so a remainder of 42
	 * gives 1042. This keeps the field and credential counts limited to this run's rows.
	 */
	private final int supplierId = (int) (System.nanoTime() % 1000000) + 1000;

	/**
	 * Runs before each test, so the session user is present before the first service call.
	 */
	@Before
	public void login() {
		// The session user is id 1 with user type 2; it is stored on the request bound to the
		// current thread, not on a request built here.
		UserSessionBean u = new UserSessionBean();
		u.setUserId(1);
		u.setUserType(2);
		((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getSession()
				.setAttribute("LOGGEDIN_USER", u);
	}

	/**
	 * Builds an unsaved credential for this run's supplier and product 1. Both value rows point at
	 * the same field id, but only the first has a value. The single country row holds the given
	 * id.
	 */
	private SupplierCredentialModal credential(String name, Integer fieldId, String value, Integer countryId) {
		SupplierCredentialModal c = new SupplierCredentialModal();
		c.setCredentialName(name);
		c.setSupplierId(supplierId);
		c.setProductId(1);
		SupplierCredentialValueModal v = new SupplierCredentialValueModal();
		v.setCredentialName(fieldId);
		v.setValue(value);
		SupplierCredentialValueModal empty = new SupplierCredentialValueModal();
		empty.setCredentialName(fieldId);
		c.setSupplierCredentialValueModals(new ArrayList<>(Arrays.asList(v, empty)));
		SupplierCredentialCountryModal cc = new SupplierCredentialCountryModal();
		cc.setCountryId(countryId);
		c.setSupplierCredentialCountryModals(new ArrayList<>(Arrays.asList(cc)));
		return c;
	}

	@Test
	public void fieldsAndCredentialsSaveSearchUpdate() {
		SupplierCredentialFieldModal f = new SupplierCredentialFieldModal();
		f.setSupplierId(supplierId);
		f.setProductId(1);
		f.setCredentialFieldName("UserName");
		// The generated field id is reused as the field reference in every credential value below.
		Integer fieldId = service.saveSupplierCredentialField(f).getResultInteger();
		assertNotNull(fieldId);
		// The result depends on case: the exact spelling reports the name as present (true), while
		// the all-lower-case spelling reports false.
		assertTrue(service.checkUniqueCredentialField(supplierId, 1, "UserName").getResultBoolean());
		assertFalse(service.checkUniqueCredentialField(supplierId, 1, "username").getResultBoolean());
		SupplierCredentialFieldModal fq = new SupplierCredentialFieldModal();
		fq.setSupplierId(supplierId);
		fq.setProductId(1);
		// The field list and the count are both keyed by supplier and product, so the one saved
		// field gives 1. Here the count method is passed a field form, and later a credential
		// form.
		assertEquals(1, service.fetchSupplierCredentialFieldBySupplierId(fq).getResultList().size());
		assertEquals(1, service.getSupplierCredentialsSearchCount(fq));

		String n = "CRED" + System.nanoTime();
		ResultBean saved = service.saveSupplierCredential(credential(n + "A", fieldId, "u1", 10));
		assertFalse(saved.isError());
		// A's id is kept for the by-id fetch and the update; B is only needed for the country
		// filter.
		int idA = saved.getResultInteger();
		assertFalse(service.saveSupplierCredential(credential(n + "B", fieldId, "u2", 20)).isError());

		SupplierCredentialModal q = new SupplierCredentialModal();
		q.setSupplierId(supplierId);
		q.setProductId(1);
		assertEquals(2, service.searchSupplierCredential(q).getResultList().size());
		assertEquals(2, service.getSupplierCredentialsSearchCount(q));
		SupplierCredentialCountryModal c20 = new SupplierCredentialCountryModal();
		c20.setCountryId(20);
		// With a country list, the search narrows to credentials mapped to one of those countries,
		// so country 20 yields only B.
		q.setSupplierCredentialCountryModals(new ArrayList<>(Arrays.asList(c20)));
		List<SupplierCredentialModal> byCountry = (List<SupplierCredentialModal>) service.searchSupplierCredential(q).getResultList();
		assertEquals(1, byCountry.size());
		assertEquals(n + "B", byCountry.get(0).getCredentialName());

		// The duplicate check is true for the name A already uses and false for a name never
		// saved.
		assertTrue(service.checkDuplicateGdsCredential(supplierId, 1, n + "A").getResultBoolean());
		assertFalse(service.checkDuplicateGdsCredential(supplierId, 1, n + "C").getResultBoolean());
		// With id 0 and the lower-cased name, this check still reports A's name as present, so its
		// name comparison ignores case.
		assertTrue(service.checkUniqueColumn(0, (n + "a").toLowerCase(), 1, supplierId).getResultBoolean());

		// update replaces the value and country rows
		SupplierCredentialModal upd = credential(n + "A", fieldId, "u9", 30);
		// The update reuses A's id with the new value u9 and country 30, and sets status 1.
		upd.setCredentialId(idA);
		upd.setStatus(1);
		assertFalse(service.updateSupplierCredentialFlight(upd).isError());
		SupplierCredentialModal fetch = new SupplierCredentialModal();
		fetch.setCredentialId(idA);
		// The search form serves as a lookup by credential id, with status -1, and the single
		// result is read.
		fetch.setStatus(-1);
		SupplierCredentialModal after = ((List<SupplierCredentialModal>) service.searchSupplierCredential(fetch).getResultList()).get(0);
		assertEquals(Integer.valueOf(1), after.getStatus());
		// One value row remains: u1 was replaced by u9, and the empty value row was not stored.
		assertEquals(1, after.getSupplierCredentialValueModals().size());
		assertEquals("u9", after.getSupplierCredentialValueModals().get(0).getValue());
		assertEquals(Integer.valueOf(30), after.getSupplierCredentialCountryModals().get(0).getCountryId());
	}
}
