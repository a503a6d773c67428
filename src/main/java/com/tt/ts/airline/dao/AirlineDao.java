/*
 * Declares the persistence operations for airlines and for their rule map, agency, branch, country
 * and image records. Every method declares throws Exception, so implementations may pass any
 * failure up to AirlineManager, which forwards most of them further.
 */
package com.tt.ts.airline.dao;

import com.tt.ts.airline.model.AirlineAgencyModel;
import com.tt.ts.airline.model.AirlineBranchModel;
import com.tt.ts.airline.model.AirlineCountryModel;
import com.tt.ts.airline.model.AirlineImagesModal;
import com.tt.ts.airline.model.AirlineModel;
import com.tt.ts.airline.model.AirlineRuleMapModel;
import com.tt.ts.airline.model.IataAirlineModel;

import java.util.List;

import org.springframework.stereotype.Repository;

// DAO interface for Airline.
@Repository
public interface AirlineDao {

	public List<AirlineModel> getAirlines(AirlineModel model) throws Exception;

	/**
	 * Rules are looked up by the int airline id, while the agency, branch and country lookups
	 * below take one AirlineRuleMapModel. Those child lists are therefore fetched per rule map
	 * entry.
	 */
	public List<AirlineRuleMapModel> fetchRuleList(int airlineId) throws Exception;

	public List<AirlineAgencyModel> fetchAgencyList(AirlineRuleMapModel airlineRuleMapModel) throws Exception;

	public List<AirlineBranchModel> fetchAirlineBranchList(AirlineRuleMapModel airlineRuleMapModel) throws Exception;

	public List<AirlineCountryModel> fetchCountryList(AirlineRuleMapModel airlineRuleMapModel) throws Exception;

	public boolean checkUniqueColumn(String coloumnName, String colValue) throws Exception;

	public List<AirlineImagesModal> fetchImageModelList(int airlineId)throws Exception;

	public void deleteAndUpdateAirline(AirlineModel airlineModel)throws Exception;
	
	public List<AirlineModel> fetchAirline() throws Exception;

	public void saveIataAirlineList(IataAirlineModel iataAirlineModel)throws Exception;

	public void updateAirLine(AirlineModel airlineModel) throws Exception;

	/**
	 * AirlineManager passes its own paramList into this first argument without changing it.
	 */
	public List<Object> getAirlinesBySql(List<Object> imageList, AirlineModel airlineModel) throws Exception;
	
	public Long getTotalResultOfSql(AirlineModel airlineModel) throws Exception;

	public List<Object> getCountAirlinesBySql(List<Object> imageList, AirlineModel airlineSearchObject) throws Exception;

	/**
	 * Declared void despite its get prefix. AirlineManager calls it with a content id and uses no
	 * result.
	 */
	public void getAirlineAuditProcedure(int contentId) throws Exception;
	
	public List<Object> getAirlinesListofLoggedinUser(
			List<Object> imageList, AirlineModel airlineSearchObject)throws Exception;
	
	public Long getAirlinesSearchCountByUserId(AirlineModel airlineModel)throws Exception;

	
}
