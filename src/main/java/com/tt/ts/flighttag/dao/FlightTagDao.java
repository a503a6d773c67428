/*
 * Declares the persistence operations for flight tags: saving and updating a tag, filtered and
 * paged searching with a matching total count, listing all tags, and reading or deleting the
 * country mappings tied to a tag's id.
 */
package com.tt.ts.flighttag.dao;

import com.tt.ts.flighttag.model.FlightTagCountryMapping;
import com.tt.ts.flighttag.model.FlightTagModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface FlightTagDao {

	public int saveFlightTag(FlightTagModel flightTag)
			throws Exception;

	public void updateflightTag(FlightTagModel flightTag)
			throws Exception;

	public List<FlightTagModel> searchFlightTag(FlightTagModel flightTag)
			throws Exception;
	
	public List<FlightTagModel> fetchFlightTag()throws Exception;
	
	public void deleteChildTableData(int contentId) throws Exception;
	
	public List<FlightTagCountryMapping> fetchCountryMapData(int flightTagId)throws Exception;
	
	public void deleteAndUpdateChildFlightTag(FlightTagModel flightModel)throws Exception;
	
	public long getTotalSearchCount(FlightTagModel flightTag)throws Exception;

}
