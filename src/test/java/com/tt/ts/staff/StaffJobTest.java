/*
 * Runs the staff service against the database as one ordered scenario. It persists a branch group
 * with its organization and creates two staff users in that branch. It then checks the queued
 * login mail, the search and its count, an edit of one user, that user's approval, and whether the
 * approver listing picks the user up. Every later step works on the first search hit, so the steps
 * must run in this order. A nanoTime tag goes into every name, so the counts only see rows made by
 * this run.
 */
package com.tt.ts.staff;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.nc.user.model.User;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.staff.model.Staff;
import com.tt.ts.staff.service.StaffService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

/** Staff created in a branch (login mail queued), searched, updated, approved; approvers listed. */
public class StaffJobTest extends JobTestBase {

	@Autowired
	StaffService staffService;
	@Autowired
	MockHttpServletRequest request;


	/**
	 * Builds an unsaved staff form whose user has the given alias, a first name and mail derived
	 * from it, and approval id 1. The branch number is put, as a one-element string array, into
	 * both the branch list and the operating-country list.
	 */
	private Staff staff(String alias, int branch) {
		User u = new User();
		u.setUserAlias(alias);
		u.setFirstName("First " + alias);
		u.setEmail(alias + "@example.com");
		u.setApprovalId(1);
		Staff s = new Staff();
		s.setUserModal(u);
		s.setBranchIds(new String[] { String.valueOf(branch) });
		s.setOperatingCountry(new String[] { String.valueOf(branch) });
		s.setDepartment(1);
		s.setDesignation(1);
		return s;
	}

	@Test
	public void createSearchUpdateApprove() throws Exception {
		GenericDAOImpl<Object, Long> dao = new GenericDAOImpl<>();
		// The tag keeps names unique between runs, so the search on it is expected to find exactly
		// the two users created below.
		String tag = "stf" + System.nanoTime();
		GroupModal g = new GroupModal();
		g.setGroupName("Branch " + tag);
		g.setSiteId(1);
		// The group is persisted before the organization because the organization, and every staff
		// form, refers to the generated group id.
		dao.makePersistent(g);
		OrganizationModel org = new OrganizationModel();
		org.setOrganizationId("BRN" + tag);
		org.setGroupId(g.getGroupId());
		org.setOrganizationType(2);
		dao.makePersistent(org);

		for (String n : new String[] { "a", "b" }) {
			// Both users are created with the same admin session and the injected mock request;
			// any error result fails the loop with its message.
			ResultBean r = staffService.createStaff(staff(tag + n, g.getGroupId()), adminSession(), request);
			assertFalse(r.getErrorMessage(), r.isError());
		}
		// Only the first user's mail is checked: exactly one queued notification to that address
		// whose text contains Password.
		assertEquals(1L, (long) dao.fetchSQLCount("SELECT count(*) FROM TT_TS_EMAIL_NOTIFICATION WHERE MAIL_TO_ADDRESS=? AND MAIL_TEXT LIKE '%Password%'", Collections.singletonList(tag + "a@example.com")));

		Staff search = new Staff();
		search.setFirstName(tag);
		List<?> found = staffService.searchStaff(search).getResultList();
		assertEquals(2, found.size());
		assertEquals(2, staffService.getStaffSearchCount(search));
		// The first hit is reused for the edit and the approval; its branch name comes from the
		// group, and its staff code is EMP followed by its id, e.g. id 57 gives EMP57.
		Staff a = (Staff) found.get(0);
		assertEquals("Branch " + tag, a.getBranchName());
		assertEquals("EMP" + a.getId(), a.getStaffCode());

		// The helper is reused with the same alias and branch, and the first hit's id is set, so
		// the update edits that user rather than adding one.
		Staff form = staff(tag + "a", g.getGroupId());
		form.setId(a.getId());
		form.getUserModal().setFirstName("First2 " + tag);
		form.setApprovalStatus(0);
		form.setAction("Update");
		ResultBean updated = staffService.updateStaff(form, adminSession());
		assertFalse(updated.isError());
		assertEquals("First2 " + tag, ((User) staffService.getUserById(a.getId()).getResultObject()).getFirstName());
		// The selected branches come back as a comma-terminated list, so group 12 would give
		// "12,".
		assertEquals(String.valueOf(g.getGroupId()) + ",", staffService.getSelectedBranch(a.getId()));

		// The approval is expected to set the staff's approval status and status, and the user's
		// status, all to 1, as the reads below check.
		assertEquals("Staff Approved Successfully!!", staffService.approvalStatusUpdate(a.getId(), "approveRemarks", "ok").getResultString());
		Staff detail = new Staff();
		detail.setId(a.getId());
		Staff approved = (Staff) staffService.getStaffDetailByUserId(detail).getResultObject();
		assertEquals(Integer.valueOf(1), approved.getApprovalStatus());
		assertEquals(Integer.valueOf(1), approved.getStatus());
		User user = (User) staffService.getUserById(a.getId()).getResultObject();
		assertEquals(1, user.getUserStatus());

		// Plain SQL gives the user type 2, status 1 and sign-in disabled flag 1; with these values
		// the approver listing is expected to include the user.
		dao.executeSQLQuery("UPDATE TT_USER SET USER_TYPE=2, USER_STATUS=1, DISABLE_SIGN_IN=1 WHERE USER_ID=?", Collections.singletonList(a.getId()));
		boolean listed = false;
		// The |= keeps listed true once any returned user has the first hit's id.
		for (Object o : staffService.fetchApproverUserType().getResultList()) listed |= ((User) o).getUserId() == a.getId();
		assertTrue(listed);
	}
}
