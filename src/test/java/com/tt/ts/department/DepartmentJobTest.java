/*
 * Exercises DepartmentService through save, search by a unique tag, duplicate check, update,
 * rejection and reactivation, all under the admin session from JobTestBase. Each step is checked
 * by fetching the stored department again. A second test expects that an update made by a type-3
 * user with approval id 7 stores 7 as the department's approver.
 */
package com.tt.ts.department;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.department.model.DepartmentModel;
import com.tt.ts.department.service.DepartmentService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Departments saved, searched, checked for duplicates, updated, approved and deactivated. */
public class DepartmentJobTest extends JobTestBase {

	@Autowired
	DepartmentService departmentService;


	@Test
	public void saveSearchUpdateApprove() {
		// nanoTime makes the tag unique, so the search below sees only the two departments saved
		// here.
		String tag = "Dept" + System.nanoTime();
		int first = 0;
		for (String n : new String[] { "A", "B" }) {
			DepartmentModel d = new DepartmentModel();
			d.setDepartment(tag + n);
			ResultBean r = departmentService.saveDepartment(d, adminSession());
			assertFalse(r.getErrorMessage(), r.isError());
			assertTrue(r.getResultInteger() > 0);
			if (first == 0) first = r.getResultInteger();
		}
		DepartmentModel search = new DepartmentModel();
		search.setDepartment(tag);
		assertEquals(2, departmentService.searchDepartment(search).getResultList().size());
		assertEquals(2, departmentService.getDepartmentSearchCount(search));
		// checkDuplicate is expected to return true for a stored name and false for one never
		// saved.
		assertTrue(departmentService.checkDuplicate(tag + "A").getResultBoolean());
		assertFalse(departmentService.checkDuplicate(tag + "Z").getResultBoolean());

		DepartmentModel d = (DepartmentModel) departmentService.fetchDepartmentById(first).getResultObject();
		d.setDepartment(tag + "A2");
		// The edit carries approval status 1, and the stored department must keep status 1 after
		// the update.
		d.setApprovalStatus(1);
		assertFalse(departmentService.updateDepartment(d, adminSession()).isError());
		d = (DepartmentModel) departmentService.fetchDepartmentById(first).getResultObject();
		assertEquals(tag + "A2", d.getDepartment());
		assertEquals(Integer.valueOf(1), d.getStatus());

		// A rejection passes "rejectRemarks". The remarks " no " must be stored trimmed as "no",
		// with approval status 2 and status 0.
		ResultBean rejected = departmentService.approvalStatusUpdate(first, "rejectRemarks", " no ", adminSession());
		assertEquals("Department Rejected Successfully!!", rejected.getResultString());
		d = (DepartmentModel) departmentService.fetchDepartmentById(first).getResultObject();
		assertEquals(Integer.valueOf(2), d.getApprovalStatus());
		assertEquals("no", d.getApprovalRemarks());
		assertEquals(Integer.valueOf(0), d.getStatus());

		// The status change targets the department by contentId. It moves the rejected department
		// from 0 back to 1, with currentSearchStatus 0 passed along.
		DepartmentModel status = new DepartmentModel();
		status.setContentId(first);
		status.setStatus(1);
		status.setCurrentSearchStatus(0);
		assertFalse(departmentService.updateDepartmentStatus(adminSession(), status).isError());
		assertEquals(Integer.valueOf(1), ((DepartmentModel) departmentService.fetchDepartmentById(first).getResultObject()).getStatus());
	}

	/** A non-approving user who may send for approval records his session's approver on update. */
	@Test
	public void updateSentForApprovalRecordsApprover() {
		DepartmentModel d = new DepartmentModel();
		d.setDepartment("Dept" + System.nanoTime());
		int id = departmentService.saveDepartment(d, adminSession()).getResultInteger();
		UserSessionBean sender = adminSession();
		// Type 3 with approval id 7, together with the display rights string below, is the setup
		// under which the update must record 7 as approver.
		sender.setUserType(3);
		sender.setApprovalId(7);
		d = (DepartmentModel) departmentService.fetchDepartmentById(id).getResultObject();
		d.setDisplayRights("x#true#false");
		assertFalse(departmentService.updateDepartment(d, sender).isError());
		assertEquals(Integer.valueOf(7), ((DepartmentModel) departmentService.fetchDepartmentById(id).getResultObject()).getApprovalUserId());
	}
}
