/*
 * Builds and runs HQL queries that list or count approval records, choosing the entity from a
 * keyword code held in the WorkflowModal. Both methods pick a base query with the same keyword
 * chain. They then append the same optional filters in the same order, adding each bind value to a
 * positional parameter list. searchWorkflowByKeywords returns the raw rows wrapped back into the
 * caller's modal, optionally one page at a time. getTotalWorkFlowCount counts the rows those
 * filters match, so a caller can pair a page with its total.
 */
package com.tt.ts.workFlow.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.util.DateUtil;
import com.tt.ts.workFlow.modal.WorkflowModal;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Extends GenericDAOImpl, whose fetchWithHQL, getPaginatedDataWithHQL and fetchHQLCount helpers
 * execute the HQL assembled here.
 */
@Repository
public class WorkFlowDaoImpl extends GenericDAOImpl<Object, Long> implements WorkFlowDao {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tt.ts.workFlow.dao.WorkFlowDao#searchWorkflowByKeywords(com.tt.ts.workFlow.modal.WorkflowModal)
	 */
	@Override
	public List<WorkflowModal> searchWorkflowByKeywords(WorkflowModal workFlowModal) throws Exception {
		// The result list holds at most one element: the modal passed in, now carrying the fetched
		// rows. It stays empty when the input is null or no row matches.
		List<WorkflowModal> workFlow = new ArrayList<>();
		List<Object> objectList = new ArrayList<>();
		// Bind values for the positional ? placeholders; they must be added in exactly the order
		// their clauses are appended below, or values bind to the wrong conditions.
		List<Object> paramList = new ArrayList<>();
		if (workFlowModal != null) {
			String hql = null;
			// Keyword codes are matched case-insensitively, and each selects one entity joined to
			// User on approvalUserId so the approver's first name comes back. Rows are Object
			// arrays of name, approver first name, approval status, last modification time and id,
			// in that order, except for 9_1.
			if (workFlowModal.getKeyWords() != null && "2_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.airlineName,u.firstName,a.approvalStatus,a.lastModTime,a.contentId FROM AirlineModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.airportName,u.firstName,a.approvalStatus,a.lastModTime,a.airportId FROM AirportModal a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.uccfName,u.firstName,a.approvalStatus,a.lastModTime,a.uccfId FROM UCCFModal a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_4".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.rbdType,u.firstName,a.approvalStatus,a.lastModTime,a.contentId FROM RbdModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_5".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.tagName,u.firstName,a.approvalStatus,a.lastModTime,a.flightId FROM FlightTagModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_6".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.flightNo,u.firstName,a.approvalStatus,a.lastModTime,a.blackOutFlightId FROM BlackOutFlightModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_7".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.commissionName,u.firstName,a.approvalStatus,a.lastModTime,a.commissionId FROM BspCommissionModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_8".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.countryPccName,u.firstName,a.approvalStatus,a.lastModTime,a.countryPccId FROM CountryPccModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "5_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.regionName,u.firstName,a.approvalStatus,a.lastModTime,a.regionId FROM RegionBean a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "5_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.description,u.firstName,a.approvalStatus,a.lastModTime,a.contentId FROM KnowledgeCenterModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "5_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.currencyName,u.firstName,a.approvalStatus,a.lastModTime,a.currencyId FROM CurrencyBean a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "6_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				// Codes 6_1, 7_1 and 8_1 all read OrganizationModel and differ only in
				// organizationType 1, 2 and 3. The displayed name comes from the GroupModal joined
				// on groupId.
				hql = "SELECT gm.groupName,u.firstName,a.approvalStatus,a.lastModTime,a.groupId FROM GroupModal gm,User u,OrganizationModel a   where u.userId = a.approvalUserId  and gm.groupId = a.groupId  and a.organizationType=1";
			} else if (workFlowModal.getKeyWords() != null && "6_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.roleName,u.firstName,a.approvalStatus,a.lastModTime,a.roleId FROM RoleModal a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "6_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.department,u.firstName,a.approvalStatus,a.lastModTime,a.contentId FROM DepartmentModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "6_4".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.designation,u.firstName,a.approvalStatus,a.lastModTime,a.contentId FROM DesignationModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "6_5".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT a.productName,u.firstName,a.approvalStatus,a.lastModTime,a.productId FROM ProductModel a,User u  where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "7_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT gm.groupName,u.firstName,a.approvalStatus,a.lastModTime,a.groupId FROM GroupModal gm,User u,OrganizationModel a   where u.userId = a.approvalUserId  and gm.groupId = a.groupId  and a.organizationType=2";
			} else if (workFlowModal.getKeyWords() != null && "8_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT gm.groupName,u.firstName,a.approvalStatus,a.lastModTime,a.groupId FROM GroupModal gm,User u,OrganizationModel a   where u.userId = a.approvalUserId  and gm.groupId = a.groupId  and a.organizationType=3";
			} else if (workFlowModal.getKeyWords() != null && "9_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				// Staff rows have four columns and no last modification time, so the id sits at
				// index 3 instead of 4.
				hql = "SELECT a.staffCode,u.firstName,a.approvalStatus,a.id FROM Staff a,User u  where u.userId = a.approvalUserId   ";
			}

			// Filters are appended with AND because every base query already ends inside a WHERE
			// clause. A null or zero assignedTo adds no approver filter.
			if (workFlowModal.getAssignedTo() != null && workFlowModal.getAssignedTo() != 0) {
				hql = hql + " AND a.approvalUserId = ?";
				paramList.add(workFlowModal.getAssignedTo());
			}
			// searchPeriod is a day count. With 7, rows match when creationTime lies between
			// DateUtil.getPreviousDays(7) and the current date. The start value is added before
			// the end value so each fills the right placeholder.
			if (workFlowModal.getSearchPeriod() != null && workFlowModal.getSearchPeriod() != 0) {
				hql = hql + " AND a.creationTime BETWEEN ? and ? ";
				paramList.add(DateUtil.getPreviousDays(workFlowModal.getSearchPeriod()));
				paramList.add(DateUtil.getCurrentDateUSFormat());
			}
			// Only an openTask of exactly 0 adds this filter, so it binds 0 and keeps rows with
			// approvalStatus 0; any other value is ignored.
			if (workFlowModal.getOpenTask() != null && workFlowModal.getOpenTask() == 0) {
				hql = hql + " AND a.approvalStatus = ?";
				paramList.add(workFlowModal.getOpenTask());
			}
			// A resolveTask of 1 keeps statuses 1 and 2 through inline literals, so nothing is
			// added to paramList. This filter and the open-task filter are independent, and both
			// apply when both are set.
			if (workFlowModal.getResolveTask() != null && workFlowModal.getResolveTask() == 1) {
				hql = hql + " AND a.approvalStatus IN (1,2)";
			}
			// Paging applies only when the page number and page size are both positive; otherwise
			// every matching row is fetched. Example: assignedTo 5, searchPeriod 7 and openTask 0
			// give the parameters [5, start date, current date, 0] for the four placeholders.
			if (workFlowModal != null && workFlowModal.getPageNumber() > 0 && workFlowModal.getMaxRecordPerPage() > 0) {
				objectList = getPaginatedDataWithHQL(workFlowModal.getPageNumber(), workFlowModal.getMaxRecordPerPage(), hql, paramList);
			} else {

				objectList = fetchWithHQL(hql, paramList);
			}
		}
		// The rows are stored on the caller's modal, so the returned element is that same object
		// rather than a new one.
		if (objectList != null && !objectList.isEmpty()) {
			workFlowModal.setListObject(objectList);
			workFlow.add(workFlowModal);

		}
		return workFlow;
	}

	
	/**
	 * Counts the rows matched by the same keyword and filters as searchWorkflowByKeywords, without
	 * paging. The total agrees with the pages only while both keyword chains and both filter
	 * blocks stay identical.
	 */
	@Override
	public long getTotalWorkFlowCount(WorkflowModal workFlowModal) throws Exception {
		List<Object> paramList = new ArrayList<>();
		String hql = null;
		if (workFlowModal != null) {
			// The count queries use the same joins as the search queries, so approval rows whose
			// approvalUserId matches no User are left out of the total too.
			if (workFlowModal.getKeyWords() != null && "2_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM AirlineModel a,User u" + " where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM AirportModal a,User u where u.userId = a.approvalUserId   ";
			} else if (workFlowModal.getKeyWords() != null && "2_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM UCCFModal a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_4".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM RbdModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_5".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM FlightTagModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_6".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM BlackOutFlightModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_7".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM BspCommissionModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "2_8".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM CountryPccModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "5_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM RegionBean a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "5_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM KnowledgeCenterModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "5_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM CurrencyBean a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "6_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM GroupModal gm,User u," + "OrganizationModel a where u.userId = a.approvalUserId " + "and gm.groupId = a.groupId  and a.organizationType=1";
			} else if (workFlowModal.getKeyWords() != null && "6_2".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM RoleModal a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "6_3".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM DepartmentModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "6_4".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM DesignationModel a,User u where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "6_5".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM ProductModel a,User u  where u.userId = a.approvalUserId";
			} else if (workFlowModal.getKeyWords() != null && "7_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM GroupModal gm,User u,OrganizationModel" + " a where u.userId = a.approvalUserId and gm.groupId = a.groupId and a.organizationType=2";
			} else if (workFlowModal.getKeyWords() != null && "8_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = "SELECT count(*) FROM GroupModal gm,User u,OrganizationModel" + " a where u.userId = a.approvalUserId and gm.groupId = a.groupId  and a.organizationType=3";
			} else if (workFlowModal.getKeyWords() != null && "9_1".equalsIgnoreCase(workFlowModal.getKeyWords())) {
				hql = " SELECT count(*) FROM Staff a,User u  where u.userId = a.approvalUserId ";
			}

			// The filters and their parameter order mirror the search method: approver, then
			// period start and end, then open status.
			if (workFlowModal.getAssignedTo() != null && workFlowModal.getAssignedTo() != 0) {
				hql = hql + " AND a.approvalUserId = ?";
				paramList.add(workFlowModal.getAssignedTo());
			}
			if (workFlowModal.getSearchPeriod() != null && workFlowModal.getSearchPeriod() != 0) {
				hql = hql + " AND a.creationTime BETWEEN ? and ? ";
				paramList.add(DateUtil.getPreviousDays(workFlowModal.getSearchPeriod()));
				paramList.add(DateUtil.getCurrentDateUSFormat());
			}
			if (workFlowModal.getOpenTask() != null && workFlowModal.getOpenTask() == 0) {
				hql = hql + " AND a.approvalStatus = ?";
				paramList.add(workFlowModal.getOpenTask());
			}
			if (workFlowModal.getResolveTask() != null && workFlowModal.getResolveTask() == 1) {
				hql = hql + " AND a.approvalStatus IN (1,2)";
			}
		}
		// The inherited fetchHQLCount runs the query with paramList, and its result is returned as
		// a long.
		return fetchHQLCount(hql, paramList);
	}

}
