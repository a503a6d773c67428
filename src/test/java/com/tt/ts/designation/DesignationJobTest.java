/*
 * Runs DesignationService through save, search by a unique tag, duplicate check, update, rejection
 * and reactivation, all under the admin session from JobTestBase. After each change the
 * designation is fetched again and its stored fields are compared.
 */
package com.tt.ts.designation;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.user.model.session.UserSessionBean;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.designation.model.DesignationModel;
import com.tt.ts.designation.services.DesignationService;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Designations saved, searched, checked for duplicates, updated, approved and deactivated. */
public class DesignationJobTest extends JobTestBase {

	@Autowired
	DesignationService designationService;


	@Test
	public void saveSearchUpdateApprove() {
		// nanoTime makes the tag unique, so the search below counts exactly the two designations
		// saved here.
		String tag = "Desg" + System.nanoTime();
		int first = 0;
		for (String n : new String[] { "A", "B" }) {
			DesignationModel d = new DesignationModel();
			d.setDesignation(tag + n);
			ResultBean r = designationService.saveDesignation(d, adminSession());
			assertFalse(r.getErrorMessage(), r.isError());
			assertTrue(r.getResultInteger() > 0);
			if (first == 0) first = r.getResultInteger();
		}
		DesignationModel search = new DesignationModel();
		search.setDesignation(tag);
		assertEquals(2, designationService.searchDesignation(search).getResultList().size());
		assertEquals(2, designationService.getDesignationSearchCount(search));
		// checkDuplicateDesignation is expected to return true for a stored name and false for one
		// never saved.
		assertTrue(designationService.checkDuplicateDesignation(tag + "A").getResultBoolean());
		assertFalse(designationService.checkDuplicateDesignation(tag + "Z").getResultBoolean());

		DesignationModel d = (DesignationModel) designationService.fetchDesignationById(first).getResultObject();
		d.setDesignation(tag + "A2");
		// The edit carries approval status 1; after the update the designation must keep status 1.
		d.setApprovalStatus(1);
		assertFalse(designationService.updateDesignation(d, adminSession()).isError());
		d = (DesignationModel) designationService.fetchDesignationById(first).getResultObject();
		assertEquals(tag + "A2", d.getDesignation());
		assertEquals(Integer.valueOf(1), d.getStatus());

		// A rejection passes "rejectRemarks". The remarks " no " must be stored trimmed as "no",
		// with approval status 2 and status 0.
		ResultBean rejected = designationService.approvalStatusUpdate(first, "rejectRemarks", " no ", adminSession());
		assertEquals("Designation Rejected Successfully!!", rejected.getResultString());
		d = (DesignationModel) designationService.fetchDesignationById(first).getResultObject();
		assertEquals(Integer.valueOf(2), d.getApprovalStatus());
		assertEquals("no", d.getApprovalRemarks());
		assertEquals(Integer.valueOf(0), d.getStatus());

		// The status change targets the designation by contentId, moving it from 0 back to 1;
		// currentSearchStatus 0 goes along.
		DesignationModel status = new DesignationModel();
		status.setContentId(first);
		status.setStatus(1);
		status.setCurrentSearchStatus(0);
		assertFalse(designationService.updateDesignationStatus(adminSession(), status).isError());
		assertEquals(Integer.valueOf(1), ((DesignationModel) designationService.fetchDesignationById(first).getResultObject()).getStatus());
	}
}
