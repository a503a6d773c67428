/*
 * Declares the repository operations that search workflow approval records by keyword code and
 * count the matching rows.
 */
package com.tt.ts.workFlow.dao;

import com.tt.ts.workFlow.modal.WorkflowModal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface WorkFlowDao {

	public List<WorkflowModal> searchWorkflowByKeywords(WorkflowModal workFlowModal) throws Exception;
	public long getTotalWorkFlowCount(WorkflowModal workFlowModal) throws Exception;

}
