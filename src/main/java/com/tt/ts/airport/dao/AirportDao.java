/*
 * Declares the airport persistence operations: listing, lookups by id or code, filtered and paged
 * search with a matching total count, saving and updating airports, reading and deleting country
 * mappings, and a uniqueness check on code or name.
 */
package com.tt.ts.airport.dao;

import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.model.IataAirportModel;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AirportDao {
	public List<AirportModal> fetchAirport() throws Exception;

	public void updateAirport(AirportModal airportModal) throws Exception;

	public List<AirportModal> searchAirport(AirportModal airportModal, List<String> colList) throws Exception;

	public int saveAirport(AirportModal airportModal) throws Exception;

	public AirportModal getAirportById(int airportId) throws Exception;

	public List<Integer> fetchAirportCountryMapping(int airportId) throws Exception;
	
	public void deleteChildMapping(int airportId) throws Exception;

	/**
	 * Returns true when an airport already holds the given value in the named column, so true
	 * means the value is taken.
	 */
	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception;
	void saveIataAirportList(IataAirportModel iataAirportModel) throws Exception;

	public AirportModal getAirportModalViaAirportCode(String airportCode) throws Exception;

	/**
	 * Counts the rows that searchAirport would return for the same filter, for use alongside a
	 * paged search.
	 */
	public Long getTotalResultOfSql(AirportModal airportModal) throws Exception;

	public List<AirportModal> fetchAirportConstructorWise() throws Exception;

	public List<AirportModal> searchAirportWithPageNo(AirportModal airportModal, List<String> colList, int pageNo)
			throws Exception;

	public List<AirportModal> searchAirportWithPageNoWithSearchStr(AirportModal airportModal, List<String> colList,
			int pageNo, String searchStr) throws Exception;

	public List<AirportModal> getAirportSortByName() throws Exception;

}
