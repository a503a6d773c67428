/*
 * Implements the airline history lookups by building HQL strings with positional placeholders.
 * Each query string goes, with a matching parameter list, to the inherited fetchWithHQL. The two
 * name lookups share bindInList, which turns a comma-separated id string into one placeholder per
 * id.
 */
package com.tt.ts.excel.history.airline.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.excel.history.airline.model.AirlineSubHistoryModel;
import com.tt.ts.geolocations.model.CountryBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AirlineHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements AirlineHistoryDao {

	@Override
	public List<AirlineSubHistoryModel> getAirlineSubHistory(int contentId) throws Exception {
		String searchQuery = "from AirlineSubHistoryModel am where 1=1";
		List<Object> parameterList = new ArrayList<>();
		// A contentId of 0 adds no condition, so the query selects every airline sub-history row.
		if (contentId != 0) {
			searchQuery += "and am.contentId = ?";
			parameterList.add(contentId);
		}
		return fetchWithHQL(searchQuery, parameterList);
	}

	@Override
	public List<GroupModal> getGroupNames(String groupId) throws Exception {
		String searchQuery = "SELECT new GroupModal(gm.groupId,gm.groupName) from GroupModal gm ";
		List<Object> parameterList = new ArrayList<>();
		// The in-list is built from placeholders, so the ids go into parameterList and not into
		// the query text; for "4, 7" the clause reads in (?,?) with parameters "4" and "7".
		searchQuery += " where gm.groupId in (" + bindInList(groupId, parameterList) + ")";
		return fetchWithHQL(searchQuery, parameterList);
	}

	@Override
	public List<CountryBean> getCountryNames(String countryIds)throws Exception {
		String searchQuery = "SELECT new CountryBean(gm.countryId,gm.countryName) from CountryBean gm ";
		List<Object> parameterList = new ArrayList<>();
		searchQuery += " where gm.countryId in (" + bindInList(countryIds, parameterList) + ")";
		return fetchWithHQL(searchQuery, parameterList);
	}

	/**
	 * Ids are added as trimmed strings, in the same order as their placeholders, so the parameters
	 * stay aligned with the query. A null list yields in (null) and adds no parameters.
	 */
	private static String bindInList(String values, List<Object> parameterList) {
		if (values == null) {
			return "null";
		}
		StringBuilder placeholders = new StringBuilder();
		for (String value : values.split(",")) {
			if (placeholders.length() > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
			parameterList.add(value.trim());
		}
		return placeholders.toString();
	}
	
}
