/*
 * Builds query strings for hotel group masters from model fields and logs each result.
 * preparedSearchQuery appends one "AND"-terminated condition per filled filter, then cuts off the
 * final "AND" and adds the FROM/WHERE head. preparedChangeStatusQuery builds an update that flips
 * a group's status. Both return an empty string when no condition applies, so callers must check
 * for "" before running the query.
 */
package com.tt.ts.hotel.util;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.hotel.model.HotelGroupMasterModel;

public class HotelGroupMasterUtil {
	public static String preparedSearchQuery(HotelGroupMasterModel hotelGroupMasters) {
		String query = "";
		int LOG_LEVEL = 5;

		if (hotelGroupMasters.getHotelGroupName() != null
				&& !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupName())) {
			// Single quotes are doubled so a value stays inside its literal, so "O'Hara" becomes
			// '%o''hara%', matched against the lowercased column.
			query += "LOWER(groupMaster.hotelGroupName) like '%"
					+ hotelGroupMasters.getHotelGroupName().toLowerCase().replace("'", "''") + "%' AND ";
		}

		if (hotelGroupMasters.getHotelGroupCode() != null
				&& !"".equalsIgnoreCase(hotelGroupMasters.getHotelGroupCode())) {
			query += "groupMaster.hotelGroupCode like '%" + hotelGroupMasters.getHotelGroupCode().replace("'", "''")
					+ "%' AND ";
		}

		// Only group types 0, 1 and 2 add a condition; any other value leaves the type unfiltered.
		if (hotelGroupMasters.getGroupType().intValue() == 0
				|| hotelGroupMasters.getGroupType().intValue() == 1
				|| hotelGroupMasters.getGroupType().intValue() == 2) {
			query += "groupMaster.groupType='" + hotelGroupMasters.getGroupType() + "' AND ";
		}

		if (hotelGroupMasters.getStatus() == 0
				|| hotelGroupMasters.getStatus() == 1) {
			query += "groupMaster.status='" + hotelGroupMasters.getStatus() + "' AND ";
		}

		/** if no optional condition is present then don't build the query */
		if (!"".equalsIgnoreCase(query)) {
			query = "From HotelGroupMasterModel groupMaster WHERE 1=1 AND " + query.substring(0, query.lastIndexOf("AND"));
		}
		TTLog.info(LOG_LEVEL,
				"HotelGroupMasterUtil.java preparedSearchQuery ## HQL ::" + query);
		return query;
	}
	
	public static String preparedChangeStatusQuery(String hotelGroupId, int status) {
		String query = "";
		int LOG_LEVEL = 5;

		// The id must be all digits after trimming and the status must be 0 or 1, otherwise "" is
		// returned.
		if (hotelGroupId != null
				&& !"".equalsIgnoreCase(hotelGroupId)
				&& hotelGroupId.trim().matches("\\d+")
				&& (status == 0 || 1 == status)) {
			// The new status is the opposite of the given one: id "42" with status 0 gives "UPDATE
			// TT_HOTEL_GROUP_TS hg SET  hg.STATUS = 1 WHERE hg.HOTEL_GROUP_ID = 42".
			if(status == 0){
				query += "1 WHERE hg.HOTEL_GROUP_ID = "	+ hotelGroupId ;
			}
			else if(status == 1){
				query += "0 WHERE hg.HOTEL_GROUP_ID = "	+ hotelGroupId ;
			}
		}

		/** if no optional condition is present then don't build the query */
		if (!"".equalsIgnoreCase(query)) {
			query = "UPDATE TT_HOTEL_GROUP_TS hg SET  hg.STATUS = " + query;
		}
		TTLog.info(LOG_LEVEL,
				"HotelGroupMasterUtil.java preparedChangeStatusQuery ## HQL ::" + query);
		return query;
	}
}
