/*
 * Declares the lookups the airline history screens need: sub-history rows for one content id, and
 * id-to-name pairs for groups and countries, each taken from a comma-separated id list.
 */
package com.tt.ts.excel.history.airline.dao;

import com.tt.nc.group.model.GroupModal;
import com.tt.ts.excel.history.airline.model.AirlineSubHistoryModel;
import com.tt.ts.geolocations.model.CountryBean;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AirlineHistoryDao {

	List<AirlineSubHistoryModel> getAirlineSubHistory(int contentId) throws Exception;

	List<GroupModal> getGroupNames(String groupId)throws Exception;

	List<CountryBean> getCountryNames(String countryIds)throws Exception;
}
