/*
 * Passes workflow keyword searches and their total-count queries straight to the injected DAO
 * without adding logic of its own, so any exception the DAO throws reaches the caller unchanged.
 */
package com.tt.ts.workFlow.manager;

import com.tt.ts.workFlow.dao.WorkFlowDao;
import com.tt.ts.workFlow.modal.WorkflowModal;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkFlowManager {

	@Autowired
	private WorkFlowDao workFlowDao;

	public List<WorkflowModal> searchWorkflowByKeywords(WorkflowModal workFlowModal) throws Exception {
		return workFlowDao.searchWorkflowByKeywords(workFlowModal);
	}

	public long getWorkFlowSearchCount(WorkflowModal workFlowModal) throws Exception {
		return workFlowDao.getTotalWorkFlowCount(workFlowModal);
	}

}
