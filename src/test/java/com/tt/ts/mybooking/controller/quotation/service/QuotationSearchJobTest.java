/*
 * Checks the mid-office quotation search against three committed quotations, two in one branch and
 * one in the next branch id. Every search gets a JSON branch list that names both branches. The
 * list size and the count are asserted together after each added filter: the id prefix alone, then
 * the branch, then the client name. A branch list that leaves out the quotations' branches finds
 * nothing, and one that fails to parse gives an error result and a count of 0.
 */
package com.tt.ts.mybooking.controller.quotation.service;

import static org.junit.Assert.*;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.tt.JobTestBase;
import com.tt.satguruportal.quotation.model.QuotationModel;
import com.tt.satguruportal.common.modal.ResultBean;

/** Quotations searched by branch list and filters, with their count and type text. */
public class QuotationSearchJobTest extends JobTestBase {

	@Autowired
	MidOfficeQuotationService midOfficeQuotationService;
	@Autowired
	SessionFactory sessionFactory;

	/**
	 * Commits one quotation of type 1 in a session of its own, so the service reads it as stored
	 * data; agency is always "0" and the e-mail is built from the client name.
	 */
	void quotation(String id, int branch, String client) {
		Session s = sessionFactory.openSession();
		try {
			s.beginTransaction();
			QuotationModel q = new QuotationModel();
			q.setQuotationId(id);
			q.setQuotationType(1);
			q.setAgencyId("0");
			q.setBranchId(String.valueOf(branch));
			q.setClientName(client);
			q.setClientEmailId(client + "@example.com");
			s.save(q);
			s.getTransaction().commit();
		} finally {
			s.close();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void searchAndCount() {
		// n is below 100,000,000, so branch ids run from 800,000,000 to 899,999,999 and b2 still
		// fits an int. For example, n = 1234 gives branches 800001234 and 800001235 and quotation
		// ids Q1234A, Q1234B and Q1234C.
		long n = System.nanoTime() % 100000000L;
		int b1 = (int) (800000000 + n), b2 = b1 + 1;
		String t = "Q" + n;
		quotation(t + "A", b1, "Alice" + n);
		quotation(t + "B", b1, "Bert" + n);
		quotation(t + "C", b2, "Carl" + n);
		// Branch list in the form the service parses: a JSON array of objects keyed groupId, here
		// naming both branches.
		String both = "[{\"groupId\":" + b1 + "},{\"groupId\":" + b2 + "}]";

		QuotationModel q = new QuotationModel();
		// The lowercased prefix, e.g. "q1234", must still find Q1234A to Q1234C, so the id filter
		// is expected to match by prefix and ignore case.
		q.setQuotationId(t.toLowerCase());
		ResultBean r = midOfficeQuotationService.searchQuotationList(q, both);
		assertFalse(r.isError());
		assertEquals(3, r.getResultList().size());
		assertEquals(3, midOfficeQuotationService.getQuotationSearchResultCount(q, both));

		// Narrowing to b1 leaves A and B, because C was saved in b2.
		q.setBranchId(String.valueOf(b1));
		assertEquals(2, midOfficeQuotationService.searchQuotationList(q, both).getResultList().size());
		assertEquals(2, midOfficeQuotationService.getQuotationSearchResultCount(q, both));

		// Lowercase "bert" must match the stored "Bert", leaving only quotation B of branch b1.
		q.setClientName("bert" + n);
		List<QuotationModel> list = (List<QuotationModel>) midOfficeQuotationService.searchQuotationList(q, both).getResultList();
		assertEquals(1, list.size());
		assertEquals(t + "B", list.get(0).getQuotationId());
		// Quotation type 1, set in quotation(), is expected to come back described as Hotel.
		assertEquals("Hotel", list.get(0).getQuotationTypeDesc());
		assertEquals(1, midOfficeQuotationService.getQuotationSearchResultCount(q, both));

		// a branch outside the user's branch list finds nothing; a broken branch list is an error / 0
		QuotationModel other = new QuotationModel();
		other.setQuotationId(t);
		assertEquals(0, midOfficeQuotationService.searchQuotationList(other, "[{\"groupId\":1}]").getResultList().size());
		assertTrue(midOfficeQuotationService.searchQuotationList(other, "not json").isError());
		assertEquals(0, midOfficeQuotationService.getQuotationSearchResultCount(other, "not json"));
	}
}
