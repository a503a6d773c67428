/*
 * Carries out quotation searches through the generic DAO. Both methods turn branchlist, a JSON
 * array of objects with an integer groupId, into a comma-separated IN list. They then add optional
 * filters from the model: nonzero agency and branch ids match exactly, and quotation id, client
 * name, company and email match as case-insensitive prefixes. The count uses native SQL on
 * TT_TS_QUOTATION through fetchSQLCount. The list uses HQL on QuotationModel and pages the result
 * when a page number and page size are given.
 */
package com.tt.ts.mybooking.controller.quotation.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.satguruportal.quotation.model.QuotationModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.stereotype.Repository;

@Repository
public class MidOfficeQuotationDaoImpl extends GenericDAOImpl<Object, Long> implements MidOfficeQuotationDao {


	public Long getSearchQuotationResultCount(QuotationModel quotationModel, String branchlist) throws Exception {
		// For example, [{"groupId":4},{"groupId":7}] becomes "4,7". The comma is skipped after the
		// last element.
		JSONArray branchArr=new JSONArray(branchlist);
		StringBuilder builder =new StringBuilder();
		for(int i=0; i<branchArr.length(); i++) {
			JSONObject branchObj =branchArr.getJSONObject(i);
		    builder.append(branchObj.getInt("groupId"));
		    if(i!=branchArr.length()-1) {
		    	builder.append(",");
		    }
		}

		StringBuilder query = new StringBuilder();
		List<Object> searchValueList = new ArrayList<Object>();
		query.append(" SELECT COUNT(*) ");
		query.append(" FROM TT_TS_QUOTATION qm WHERE 1=1 AND BRANCH_ID IN ("+builder+")");
		// With a null model, only the branch-group restriction applies.
		if(quotationModel!=null) {
			// Integer.parseInt throws a NumberFormatException for a non-numeric id, and it
			// propagates to the caller. This clause has no placeholder and adds no value, so later
			// values still line up with their ? marks.
			if(quotationModel.getAgencyId()!=null && !quotationModel.getAgencyId().isEmpty() && Integer.parseInt(quotationModel.getAgencyId())!=0) {
				query.append("AND qm.AGENCY_ID = "+quotationModel.getAgencyId()+" ");
			}
			if(quotationModel.getBranchId()!=null && !quotationModel.getBranchId().isEmpty() && Integer.parseInt(quotationModel.getBranchId())!=0) {
				query.append("AND qm.BRANCH_ID = ? ");
				searchValueList.add(quotationModel.getBranchId());
			}
			if(quotationModel.getQuotationId()!=null && !quotationModel.getQuotationId().isEmpty()) {
				// For example, " Q12 " is trimmed and becomes "Q12%", which matches ids that start
				// with q12 in any case.
				query.append("AND lower(qm.QUOTATION_ID) LIKE lower(?)");
				searchValueList.add(quotationModel.getQuotationId().trim()+"%");
			}
			if(quotationModel.getClientName()!=null && !quotationModel.getClientName().isEmpty()) {
				query.append("AND lower(qm.CLIENT_NAME) LIKE lower(?)");
				searchValueList.add(quotationModel.getClientName().trim()+"%");
			}
			if(quotationModel.getClientCompany()!=null && !quotationModel.getClientCompany().isEmpty()) {
				query.append("AND lower(qm.CLIENT_COMPANY) LIKE lower(?)");
				searchValueList.add(quotationModel.getClientCompany().trim()+"%");
			}
			if(quotationModel.getClientEmailId()!=null && !quotationModel.getClientEmailId().isEmpty()) {
				query.append("AND lower(qm.CLIENT_EMAIL_ID) LIKE lower(?) ");
				searchValueList.add(quotationModel.getClientEmailId().trim()+"%");
			}
		}
		return fetchSQLCount(query.toString(), searchValueList);
	}


	/**
	 * Requires a non-null quotationModel, because its getters are called before the paging check
	 * tests it for null.
	 */
	public List<QuotationModel> searchQuotationList(QuotationModel quotationModel, String branchlist) throws Exception {

		JSONArray branchArr=new JSONArray(branchlist);
		StringBuilder builder =new StringBuilder();
		for(int i=0; i<branchArr.length(); i++) {
			JSONObject branchObj =branchArr.getJSONObject(i);
		    builder.append(branchObj.getInt("groupId"));
		    if(i!=branchArr.length()-1) {
		    	builder.append(",");
		    }
		}

		List<Object> parameterList = new ArrayList<Object>();
		StringBuilder stringQuery = new StringBuilder("FROM QuotationModel qm where 1=1 ");
		stringQuery.append(" AND BRANCH_ID IN ("+builder+")");
		// Here the agency id is bound as a parameter, so parameterList keeps the same order as the
		// ? marks that follow.
		if(quotationModel.getAgencyId()!=null && !quotationModel.getAgencyId().isEmpty() && Integer.parseInt(quotationModel.getAgencyId())!=0) {
			stringQuery.append("AND qm.agencyId = ? ");
			parameterList.add(quotationModel.getAgencyId());
		}
		if(quotationModel.getBranchId()!=null && !quotationModel.getBranchId().isEmpty() && Integer.parseInt(quotationModel.getBranchId())!=0) {
			stringQuery.append("AND qm.branchId = ? ");
			parameterList.add(quotationModel.getBranchId());
		}
		if(quotationModel.getQuotationId()!=null && !quotationModel.getQuotationId().isEmpty()) {
			stringQuery.append("AND lower(qm.quotationId) LIKE lower(?)");
			parameterList.add(quotationModel.getQuotationId().trim()+"%");
		}
		if(quotationModel.getClientName()!=null && !quotationModel.getClientName().isEmpty()) {
			stringQuery.append("AND lower(qm.clientName) LIKE lower(?)");
			parameterList.add(quotationModel.getClientName().trim()+"%");
		}
		if(quotationModel.getClientCompany()!=null && !quotationModel.getClientCompany().isEmpty()) {
			stringQuery.append("AND lower(qm.clientCompany) LIKE lower(?)");
			parameterList.add(quotationModel.getClientCompany().trim()+"%");
		}
		if(quotationModel.getClientEmailId()!=null && !quotationModel.getClientEmailId().isEmpty()) {
			stringQuery.append("AND lower(qm.clientEmailId) LIKE lower(?) ");
			parameterList.add(quotationModel.getClientEmailId().trim()+"%");
		}
		List<QuotationModel> quotationList = null;
		// Paging is used only when both values are positive. For example, page 2 with 10 per page
		// goes to getPaginatedDataWithHQL, while a zero in either returns every match through
		// fetchWithHQL.
		if(quotationModel!=null && quotationModel.getPageNumber()>0 && quotationModel.getMaxRecordPerPage()>0) {
			quotationList = this.getPaginatedDataWithHQL(quotationModel.getPageNumber(),quotationModel.getMaxRecordPerPage(), stringQuery.toString(), parameterList);
		}
		else {
			quotationList = this.fetchWithHQL(stringQuery.toString(), parameterList);
		}
		return quotationList;
	}
}
