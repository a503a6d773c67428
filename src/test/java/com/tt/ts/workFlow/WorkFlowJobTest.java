/*
 * Checks the work-flow keyword search for one approver. It inserts a fresh user by SQL to act as
 * approver and saves two currencies as a maker whose approval id is that user. It then searches
 * the approver's open tasks, the approver's resolved tasks, and an unknown keyword. The maker is
 * stored under LOGGEDIN_USER in the session of a request created here, and that request is passed
 * to each currency save.
 */
package com.tt.ts.workFlow;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.currency.service.CurrencyService;
import com.tt.ts.workFlow.modal.WorkflowModal;
import com.tt.ts.workFlow.service.WorkFlowService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** The work-flow search lists the masters waiting for an approver, with their count. */
public class WorkFlowJobTest extends JobTestBase {

	@Autowired
	WorkFlowService workFlowService;
	@Autowired
	CurrencyService currencyService;

	@Test
	public void searchOpenTasksOfAnApprover() throws Exception {
		GenericDAOImpl<Object, Long> dao = new GenericDAOImpl<>();
		String alias = "wf" + System.nanoTime();
		// The new user's id is read back by the alias just inserted, which is unique per run.
		dao.executeSQLQuery("INSERT INTO TT_USER (USER_ALIAS, TITLE, GENDER, USER_STATUS, DISABLE_SIGN_IN, FIRST_NAME) VALUES (?,0,0,1,0,'Approver')", Collections.singletonList(alias));
		Integer approver = ((Number) dao.fetchWithSQL("SELECT USER_ID FROM TT_USER WHERE USER_ALIAS=?", Collections.singletonList(alias)).get(0)).intValue();
		UserSessionBean maker = new UserSessionBean();
		maker.setUserId(1);
		maker.setSiteId(1);
		// User type 3 with this approval id is the setup under which both currency saves are
		// expected to wait for this approver.
		maker.setUserType(3);
		maker.setApprovalId(approver);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("LOGGEDIN_USER", maker);
		for (String n : new String[] { "W1", "W2" }) {
			CurrencyBean c = new CurrencyBean();
			c.setCurrencyCode(n + alias);
			c.setCurrencyName(n + alias);
			assertFalse(currencyService.saveCurrency(c, request).isError());
		}
		WorkflowModal search = new WorkflowModal();
		// With this keyword, open task 0 and the approver's id, exactly the two currencies are
		// expected. Each row is an array whose first element ends with the alias and whose second
		// element is the approver's first name.
		search.setKeyWords("5_3");
		search.setAssignedTo(approver);
		search.setOpenTask(0);
		ResultBean r = workFlowService.searchWorkflowByKeywords(search);
		assertFalse(r.isError());
		List<?> rows = r.getResultList();
		assertEquals(2, rows.size());
		Object[] row = (Object[]) rows.get(0);
		assertTrue(String.valueOf(row[0]).endsWith(alias));
		assertEquals("Approver", row[1]);
		assertEquals(2, workFlowService.getTotalWorkFlowSearchCount(search));

		search.setOpenTask(null);
		search.setResolveTask(1);
		// Asking for resolved tasks instead gives a null list and a count of 0, since nothing has
		// been approved yet.
		assertNull(workFlowService.searchWorkflowByKeywords(search).getResultList());
		assertEquals(0, workFlowService.getTotalWorkFlowSearchCount(search));

		WorkflowModal unknown = new WorkflowModal();
		unknown.setKeyWords("0_0");
		// A keyword that matches nothing gives an error result carrying this code rather than
		// throwing.
		assertEquals("TSAIRL1006", workFlowService.searchWorkflowByKeywords(unknown).getErrorCode());
	}
}
