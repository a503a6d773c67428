/*
 * Builds HQL queries over DesignationModel and runs them through the inherited GenericDAOImpl
 * helpers. Search and count share one filter scheme. Each filter appends a clause and its
 * positional parameter together, so the nth '?' binds the nth list entry. A null filter model
 * falls back to active, approved rows only. Search adds ordering, and it pages only when both the
 * page number and the page size are positive.
 */
package com.tt.ts.designation.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.designation.model.DesignationModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DesignationDaoImpl extends GenericDAOImpl<Object, Long> implements DesignationDao {

	public DesignationDaoImpl() {
		super();
	}

	@Override
	public List<DesignationModel> searchDesignation(DesignationModel designationModel) throws Exception {
		List<Object> paramList = new ArrayList<Object>();
		List<DesignationModel> resultList = null;
		// The 'where 1=1' base lets each optional filter start with 'and', whatever comes before
		// it.
		StringBuilder query = new StringBuilder( "from DesignationModel dm where 1=1" );

		if(designationModel!=null){
		// Emptiness is tested before trimming. A blank name such as "  " becomes "%%" and matches
		// every designation, while "eng " becomes "%eng%".
		if( designationModel.getDesignation()!=null && !designationModel.getDesignation().isEmpty() ) {
			query.append(" and dm.designation LIKE ?");
			paramList.add("%" + designationModel.getDesignation().trim() + "%");
		}
		if (designationModel.getDashboard() != null && designationModel.getDashboard()>-1) {
			query.append(" and dm.dashboard = ?");
			paramList.add(designationModel.getDashboard());
		}
		
		// User type 2 limits results to rows whose approval user id equals the model's
		// approvalUserId.
		if (designationModel.getUserType()!=null && designationModel.getUserType() == 2) {
			query.append(" AND dm.approvalUserId=?");
			paramList.add(designationModel.getApprovalUserId());
		}
		if (designationModel.getStatus()!=null && designationModel.getStatus() >-1) {
			 query.append(" AND dm.status=?");
			 paramList.add(designationModel.getStatus());
		 }
		// A status of -1 becomes 'status != -1', so rows with any other status match. A null
		// status adds no status filter at all.
		if (designationModel.getStatus()!=null && designationModel.getStatus() == -1) {
			 query.append(" AND dm.status!=?");
			 paramList.add(designationModel.getStatus());
		 }
		} else {
			query.append(" and dm.status=1 and dm.approvalStatus=1");
		}
		query.append(" order by dm.designation,dm.lastModTime desc" );
		// Example: page 2 with 10 per page goes to getPaginatedDataWithHQL, while page 0 or a null
		// model returns every matching row.
		if(designationModel!=null && designationModel.getPageNumber() > 0 && designationModel.getMaxRecordPerPage()>0)
			resultList = this.getPaginatedDataWithHQL(designationModel.getPageNumber(), designationModel.getMaxRecordPerPage(), query.toString(), paramList);
		else
			resultList = this.fetchWithHQL(query.toString(), paramList);
		return resultList;
	}
	
	@Override
	public List<DesignationModel> fetchDesignation() throws Exception {
		StringBuilder query = new StringBuilder( "from DesignationModel dm where 1=1" );
		query.append(" and dm.status=1 and dm.approvalStatus=1");
		query.append(" order by dm.designation,dm.lastModTime desc" );
		return this.fetchWithHQL(query.toString(), new ArrayList<Object>());
	}
	
	@Override
	public boolean checkDuplicate(String colvalue) throws Exception{
		boolean status = false;
		// This is an exact name match with no status or approval filter, so inactive or rejected
		// rows also count as duplicates.
		String query = "FROM DesignationModel des WHERE des.designation = ?";
		List<String> parameterList = new ArrayList<>();
		parameterList.add(colvalue);
		List<DesignationModel> designationModels = this.fetchWithHQL(query, parameterList);
		if (designationModels != null && !designationModels.isEmpty()){
			status = true;
		}
		return status;
		
	}

	@Override
	public long getTotalDesignationCount(DesignationModel designationModel) throws Exception {
		List<Object> paramList = new ArrayList<Object>();
		// This query mirrors searchDesignation's filters without ordering or paging. A filter
		// changed in one method must change in the other, or the totals will not match the listed
		// rows.
		StringBuilder query = new StringBuilder( " SELECT count(dm) from DesignationModel dm where 1=1" );

		if(designationModel!=null){
		if( designationModel.getDesignation()!=null && !designationModel.getDesignation().isEmpty() ) {
			query.append(" and dm.designation LIKE ?");
			paramList.add("%" + designationModel.getDesignation().trim() + "%");
		}
		if (designationModel.getDashboard() != null && designationModel.getDashboard()>-1) {
			query.append(" and dm.dashboard = ?");
			paramList.add(designationModel.getDashboard());
		}
		
		if (designationModel.getUserType()!=null && designationModel.getUserType() == 2) {
			query.append(" AND dm.approvalUserId=?");
			paramList.add(designationModel.getApprovalUserId());
		}
		if (designationModel.getStatus()!=null && designationModel.getStatus() >-1) {
			 query.append(" AND dm.status=?");
			 paramList.add(designationModel.getStatus());
		 }
		if (designationModel.getStatus()!=null && designationModel.getStatus() == -1) {
			 query.append(" AND dm.status!=?");
			 paramList.add(designationModel.getStatus());
		 }
		} else {
			query.append(" and dm.status=1 and dm.approvalStatus=1");
		}
		return this.fetchHQLCount(query.toString(), paramList);
	}
}
