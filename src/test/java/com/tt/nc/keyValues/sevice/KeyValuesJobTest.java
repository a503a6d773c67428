/*
 * Walks KeyValuesService through saving two key values, then a paged and counted search, a
 * uniqueness check and an update. It then covers a status change, and lookups and updates of
 * missing ids with their error codes. Keys carry a nanoTime suffix, and the search filters on that
 * suffix, so only rows from this run match.
 */
package com.tt.nc.keyValues.sevice;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

import com.tt.JobTestBase;
import com.tt.nc.keyValues.model.AdminKeyValuesModel;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;

/** Key values (save, search, count, unique key, update, status, fetch). */
public class KeyValuesJobTest extends JobTestBase {

	@Autowired
	KeyValuesService service;

	AdminKeyValuesModel kv(String key, String value) {
		AdminKeyValuesModel m = new AdminKeyValuesModel();
		m.setKey(key);
		m.setValue(value);
		m.setDescription("d " + key);
		m.setStatus(1);
		return m;
	}

	@Test
	public void saveSearchUpdateKeyValues() {
		long n = System.nanoTime();
		UserSessionBean user = new UserSessionBean();
		user.setSiteId(1);
		user.setUserId(1);
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertFalse(service.saveKeyValues(kv("kvA" + n, "v1"), user, request).isError());
		assertFalse(service.saveKeyValues(kv("kvB" + n, "v2"), user, request).isError());

		AdminKeyValuesModel search = new AdminKeyValuesModel();
		// The first key filter is overwritten at once, so the search matches on the suffix alone;
		// with status 2 both saved active rows are found.
		search.setKey("kv");
		search.setValue("" );
		search.setStatus(2);
		search.setKey("" + n);
		ResultBean found = service.getKeyValues(search);
		List<AdminKeyValuesModel> list = (List<AdminKeyValuesModel>) found.getResultList();
		assertEquals(2, list.size());
		assertEquals(2, service.getKeyValuesSearchCount(search));
		// Page 1 with one record per page returns a single row, while the count stays 2.
		search.setPageNumber(1);
		search.setMaxRecordPerPage(1);
		assertEquals(1, service.getKeyValues(search).getResultList().size());

		// The key is checked in upper case against the saved lower-case key and is still reported
		// as present, so the check ignores case; a key never saved gives false.
		assertTrue(service.checkUniqueColumn("key", "KVA" + n).getResultBoolean());
		assertFalse(service.checkUniqueColumn("key", "none" + n).getResultBoolean());

		// The list order is not relied on; the kvA row is picked by its key.
		AdminKeyValuesModel a = list.get(0).getKey().equals("kvA" + n) ? list.get(0) : list.get(1);
		AdminKeyValuesModel edit = kv("kvA" + n, "v9");
		edit.setId(a.getId());
		assertFalse(service.updateKeyValues(edit, user, request).isError());
		AdminKeyValuesModel stored = (AdminKeyValuesModel) service.fetchKeyValuesId(a.getId()).getResultObject();
		assertEquals("v9", stored.getValue());
		// After the fetched row is set to status 0, a status-1 search from page 0 counts only kvB.
		stored.setStatus(0);
		service.updateKeyValuesStatus(stored, user);
		search.setStatus(1);
		search.setPageNumber(0);
		assertEquals(1, service.getKeyValuesSearchCount(search));

		// Id -1 gives a null object with TSBSPC1002, a search matching nothing gives TSPROD1002,
		// and updating id -1 reports an error.
		ResultBean missing = service.fetchKeyValuesId(-1);
		assertNull(missing.getResultObject());
		assertEquals("TSBSPC1002", missing.getErrorCode());
		search.setKey("none" + n);
		assertEquals("TSPROD1002", service.getKeyValues(search).getErrorCode());
		AdminKeyValuesModel unknown = kv("x", "y");
		unknown.setId(-1);
		assertTrue(service.updateKeyValues(unknown, user, request).isError());
	}
}
