/*
 * Stores and reads hotel group master records through the generic DAO's HQL helpers. The filtered
 * listing and the count build the same WHERE clause from the model's name, code, group type and
 * status. The count omits ordering and paging, so the two queries must change together for page
 * totals to stay consistent. The other methods fetch all groups, only active and approved groups,
 * or a single group by its numeric id, or save or update one.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelGroupMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class HotelGroupMastersDaoImpl extends GenericDAOImpl<Object, Long> implements HotelGroupMastersDao {

	@Override
	public int saveHotelMastersGrp(HotelGroupMasterModel model) {
		// If persisting throws, the exception is logged and swallowed, and -1 is returned so
		// callers can detect the failure.
		int persistedId = -1;
		try {
			TTLog.info(5,"Created By::::"+model.getCreatedBy());
			persistedId = (int) makePersistent(model);
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return persistedId;
	}

	@Override
	public List<HotelGroupMasterModel> getAllHotelGroupDetails(HotelGroupMasterModel hotelGroupMasters)throws Exception {
		
		String query = "From HotelGroupMasterModel groupMaster WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		
		// Name and code are substring matches. For example, "abc" is bound as "%abc%". Blank or
		// null values add no filter.
		if (hotelGroupMasters.getHotelGroupName() != null && !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupName())) {

			query += " AND groupMaster.hotelGroupName like ? ";
			parameterList.add("%" + hotelGroupMasters.getHotelGroupName() + "%");
		}
		if (hotelGroupMasters.getHotelGroupCode() != null && !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupCode())) {

			query += " AND groupMaster.hotelGroupCode like ? ";
			parameterList.add("%" + hotelGroupMasters.getHotelGroupCode() + "%");
		}
		// Group type filters only when it is 0, 1 or 2. A null or any other value leaves the type
		// unrestricted.
		if (hotelGroupMasters.getGroupType() != null && (hotelGroupMasters.getGroupType() == 0 || hotelGroupMasters.getGroupType() == 1 || hotelGroupMasters.getGroupType() == 2)) {

			query += " AND groupMaster.groupType='" + hotelGroupMasters.getGroupType()+"' ";
		}
		// Status 1 means active and approved. Status 0 selects the complement: any row that is not
		// both status 1 and approval 1. Other status values add no filter.
		if (hotelGroupMasters.getStatus() == 1) {
			query += " AND groupMaster.status='" + hotelGroupMasters.getStatus() +"' AND groupMaster.approvalStatus=1";
		}

		if (hotelGroupMasters.getStatus() == 0) {
			query += " AND (groupMaster.status<>1 OR groupMaster.approvalStatus<>1)";
		}
		
		query += " ORDER BY groupMaster.lastModifTime DESC";
		
		// For pagination
		if (hotelGroupMasters != null && hotelGroupMasters.getPageNumber() > 0 && hotelGroupMasters.getMaxRecordPerPage() > 0) {

			return getPaginatedDataWithHQL(hotelGroupMasters.getPageNumber(), hotelGroupMasters.getMaxRecordPerPage(), query, parameterList);
		}
		return fetchWithHQL(query, parameterList);
	}

	@Override
	public List<HotelGroupMasterModel> getAllHotelGroupDetailsJson()throws Exception {
		
		// Returns only groups that are both active and approved, with no paging.
		String query = "FROM HotelGroupMasterModel gm where gm.status = 1 and gm.approvalStatus = 1";
		
		return fetchWithHQL(query, null);
	}

	@Override
	public List<HotelGroupMasterModel> getAllHotelGroupDetails() throws Exception {
		
		String query = "FROM HotelGroupMasterModel";
		
		return fetchWithHQL(query, null);
	}
	
	@Override
	public HotelGroupMasterModel getHotelGroupStatusDetails(String sqlQuery,String hotelGroupId) throws Exception {

		// The caller's SQL runs unbound before the reload, so the returned entity reflects its
		// effect. parseInt throws NumberFormatException on a non-numeric id.
		executeSQLQuery(sqlQuery, null);

		HotelGroupMasterModel model = fetchById(Integer.parseInt(hotelGroupId), HotelGroupMasterModel.class);
		return model;
	}

	@Override
	public HotelGroupMasterModel getHotelGroupDetailsById(HotelGroupMasterModel model, String hotelGrpId) throws Exception {
		
		  return fetchById(Integer.parseInt(hotelGrpId), HotelGroupMasterModel.class);	
	}

	@Override
	public HotelGroupMasterModel updateHotelGroupDetailsById(HotelGroupMasterModel model) throws Exception {
		
		// Returns whatever the generic update yields for this model.
		return update(model);
		
	}

	@Override
	public long getTotalHotelMasterCount(HotelGroupMasterModel hotelGroupMasters) throws Exception {
		// These filters mirror getAllHotelGroupDetails exactly. If one method changes, the other
		// must change too, or page totals will not match the listed rows.
		String query = "SELECT count(groupMaster) From HotelGroupMasterModel groupMaster WHERE 1=1";
		List<Object> parameterList = new ArrayList<Object>();
		
		if (hotelGroupMasters.getHotelGroupName() != null && !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupName())) {

			query += " AND groupMaster.hotelGroupName like ? ";
			parameterList.add("%" + hotelGroupMasters.getHotelGroupName() + "%");
		}
		if (hotelGroupMasters.getHotelGroupCode() != null && !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupCode())) {

			query += " AND groupMaster.hotelGroupCode like ? ";
			parameterList.add("%" + hotelGroupMasters.getHotelGroupCode() + "%");
		}
		if (hotelGroupMasters.getGroupType() != null && (hotelGroupMasters.getGroupType() == 0 || hotelGroupMasters.getGroupType() == 1 || hotelGroupMasters.getGroupType() == 2)) {

			query += " AND groupMaster.groupType='" + hotelGroupMasters.getGroupType()+"' ";
		}
		if (hotelGroupMasters.getStatus() == 1) {
			query += " AND groupMaster.status='" + hotelGroupMasters.getStatus() +"' AND groupMaster.approvalStatus=1";
		}

		if (hotelGroupMasters.getStatus() == 0) {
			query += " AND (groupMaster.status<>1 OR groupMaster.approvalStatus<>1)";
		}
		return fetchHQLCount(query, parameterList);
	}

}
