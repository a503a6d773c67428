/*
 * Declares the persistence operations for blackout flight records: saving and updating a record,
 * listing all of them, searching them by filters with optional paging, counting the filter
 * matches, reading a record's country rows by its id, and a search that returns untyped rows.
 */
package com.tt.ts.blacklist.dao;

import com.tt.ts.blacklist.model.BlackOutFlightCountryModel;
import com.tt.ts.blacklist.model.BlackOutFlightModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface BlackOutFlightDao {

	public int saveBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception;
	
	public void updateBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception;
   
	public List<BlackOutFlightModel> fetchBlackOutFlight() throws Exception;
    
	public List<BlackOutFlightModel> searchBlackOutFlight(BlackOutFlightModel blackOutFlightModel) throws Exception;

    public Long getTotalResult(BlackOutFlightModel blackOutFlightModel)throws Exception ;
    
   
    public List<BlackOutFlightCountryModel> fetchBlackOutFlightCountryModels(int contentId) throws Exception;
    
    public List<Object[]> searchBlackOutFlightList(BlackOutFlightModel blackOutFlightModel) throws Exception;
    
}
