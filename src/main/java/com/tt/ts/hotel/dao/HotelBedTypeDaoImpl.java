/*
 * Reads and writes HotelBedTypeModel entities with HQL through the generic DAO's helpers. The list
 * and count queries filter on status and approval status. The name lookup and uniqueness check
 * match on the bed type name. Results are ordered by last modification time, and paging applies
 * only when both page number and page size are positive.
 */
package com.tt.ts.hotel.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.hotel.model.HotelBedTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class HotelBedTypeDaoImpl extends GenericDAOImpl<Object, Long> implements HotelBedTypeDao {

	@SuppressWarnings("finally")
	@Override
	public int saveHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		// The saved key is cast to Integer; null or another type fails at runtime.
		return (Integer) makePersistent(bedTypeModel);
	}

	@SuppressWarnings({ "unchecked", "finally" })
	@Override
	public List<HotelBedTypeModel> getHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		String searchHotelBedTypeQuery = "from HotelBedTypeModel pm where 1=1";

		// The model must be non-null, since getStatus is called before any null check. Status 1
		// adds the literal '1' and approval 1, and status 0 allows approval 0, 1 or 2. Other
		// values add no filter.
		if (bedTypeModel.getStatus() == 1) {
			searchHotelBedTypeQuery += " AND pm.status='" + bedTypeModel.getStatus()
					+ "' AND pm.approvalStatus=1";
		}

			if (bedTypeModel.getStatus() == 0) {
				searchHotelBedTypeQuery +=" AND pm.status=0 AND pm.approvalStatus IN (0,1,2)";

			}

		searchHotelBedTypeQuery += " ORDER BY lastModTime DESC ";

		List<HotelBedTypeModel> list = null;
		// No query parameters are passed, as the status values are already written into the HQL
		// text.
		if (bedTypeModel != null && (bedTypeModel.getPageNumber() > 0) && (bedTypeModel.getMaxRecordPerPage() > 0)) {
			list = (List<HotelBedTypeModel>) getPaginatedDataWithHQL(bedTypeModel.getPageNumber(),
					bedTypeModel.getMaxRecordPerPage(), searchHotelBedTypeQuery, null);
			return list;
		}

		list = (List<HotelBedTypeModel>) fetchWithHQL(searchHotelBedTypeQuery, null);
		return list;
	}

	@Override
	public void updateHotelBedType(HotelBedTypeModel bedTypeModel) throws Exception {
		update(bedTypeModel);
	}

	@SuppressWarnings({ "unchecked", "finally" })
	@Override
	public List<HotelBedTypeModel> fetchBedTypeByName(HotelBedTypeModel bedTypeModel) throws Exception {
		String searchHotelBedTypeQuery;
		List<Object> parameterList = new ArrayList<>();
		// The name is bound first and the status second, matching the order of the ? marks. Status
		// 2 means any status; for example, name "King" with status 0 matches only inactive "King"
		// rows.
		parameterList.add(bedTypeModel.getBedTypeName());
		if (bedTypeModel.getStatus() == 2) {
			searchHotelBedTypeQuery = " FROM HotelBedTypeModel hrt WHERE hrt.bedTypeName = ?";
		} else {
			searchHotelBedTypeQuery = " FROM HotelBedTypeModel hrt WHERE hrt.bedTypeName = ? AND hrt.status=?";
			parameterList.add(bedTypeModel.getStatus());
		}
		
		searchHotelBedTypeQuery += " ORDER BY lastModTime DESC ";
		List<HotelBedTypeModel> list = null;
		if (bedTypeModel != null && (bedTypeModel.getPageNumber() > 0) && (bedTypeModel.getMaxRecordPerPage() > 0)) {
			list = (List<HotelBedTypeModel>) getPaginatedDataWithHQL(bedTypeModel.getPageNumber(),
					bedTypeModel.getMaxRecordPerPage(), searchHotelBedTypeQuery, parameterList);
		} else {
			list = (List<HotelBedTypeModel>) fetchWithHQL(searchHotelBedTypeQuery, parameterList);
		}
		return list;

	}

	@SuppressWarnings({ "finally", "unchecked" })
	@Override
	public boolean checkUniqueColumn(int hotelId, String columnName) throws Exception {
		boolean status = false;

		// The name is compared in upper case on both sides, so "king" finds a stored "KING". A
		// null name throws at toUpperCase.
		String query = " FROM HotelBedTypeModel hrt WHERE upper(hrt.bedTypeName)=? ";

		List<Object> paramList = new ArrayList<>();
		paramList.add(columnName.toUpperCase());

		List<HotelBedTypeModel> hotelBedTypeModel = (List<HotelBedTypeModel>) fetchWithHQL(query, paramList);

		if (hotelBedTypeModel != null && !hotelBedTypeModel.isEmpty())
			status = true;

		return status;
	}

	@SuppressWarnings("finally")
	@Override
	public HotelBedTypeModel getHotelBedTypeDetailsById(HotelBedTypeModel model) throws Exception {
		// Looks the entity up by its bedTypeId.
		return fetchById(model.getBedTypeId(), HotelBedTypeModel.class);

	}

	@SuppressWarnings("finally")
	@Override
	public HotelBedTypeModel updateHotelBedTypeById(HotelBedTypeModel model) throws Exception {
		// Returns whatever the generic update returns for the model.
		return update(model);
	}

	@SuppressWarnings({ "finally", "unchecked" })
	@Override
	public long getTotalBedtTypeCount(HotelBedTypeModel bedTypeModel) throws Exception {

		// Applies the same status filters as getHotelBedType, plus an exact name filter when a
		// name is given.
		String searchHotelBedTypeQuery = "SELECT count(pm) from HotelBedTypeModel pm where 1=1";
		List<Object> paramList = new ArrayList<>();

		if (bedTypeModel.getStatus() == 1) {
			searchHotelBedTypeQuery += " AND pm.status='" + bedTypeModel.getStatus()
					+ "' AND pm.approvalStatus=1";
		}

			if (bedTypeModel.getStatus() == 0) {
				searchHotelBedTypeQuery +=" AND pm.status=0 AND pm.approvalStatus IN (0,1,2)";
			}

			if (bedTypeModel.getBedTypeName() != null && !bedTypeModel.getBedTypeName().equals("")) {
				searchHotelBedTypeQuery += " AND pm.bedTypeName = ?";
				paramList.add(bedTypeModel.getBedTypeName());
			}

		return fetchHQLCount(searchHotelBedTypeQuery, paramList);
	}
}
