/*
 * Spring component between AirportService and AirportDao. Each method hands its arguments to one
 * DAO call and returns that result unchanged, adding no checks, state or exception handling, so
 * every DAO exception reaches the caller.
 */
package com.tt.ts.airport.manager;

import com.tt.ts.airport.dao.AirportDao;
import com.tt.ts.airport.model.AirportModal;
import com.tt.ts.airport.model.IataAirportModel;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AirportManager {

	/**
	 * Injected by Spring and the only collaborator; every method depends on it.
	 */
	@Autowired
	private AirportDao airportDao;

	public List<AirportModal> fetchAirport() throws Exception {
		return airportDao.fetchAirport();
	}

	public void updateAirport(AirportModal airportModal) throws Exception {
		airportDao.updateAirport(airportModal);

	}

	public int saveAirport(AirportModal airportModal) throws Exception {
		return airportDao.saveAirport(airportModal);
	}

	public AirportModal getAirportById(int id) throws Exception {
		return airportDao.getAirportById(id);
	}

	/**
	 * Returns the country ids mapped to the given airport id; AirportService turns each one into
	 * an AirportCountryMapping with a country name.
	 */
	public List<Integer> getAirportCountryMapping(int id) throws Exception {
		return airportDao.fetchAirportCountryMapping(id);
	}

	public List<AirportModal> searchAirport(AirportModal airportModal, List<String> colList) throws Exception {
		return airportDao.searchAirport(airportModal, colList);
	}

	/**
	 * The parameter holds airport search filters despite its name; the DAO's total-result query
	 * returns a Long that AirportService narrows to Integer.
	 */
	public Long getAirportSearchCount(AirportModal airlineModel) throws Exception {
		return airportDao.getTotalResultOfSql(airlineModel);
	}

	public void deleteChildMapping(int airportId) throws Exception {
		airportDao.deleteChildMapping(airportId);

	}

	public boolean checkUniqueColumn(String columnName, String columnValue) throws Exception {
		return airportDao.checkUniqueColumn(columnName, columnValue);
	}

	public void saveIataAirportList(IataAirportModel iataAirportModel) throws Exception {
		airportDao.saveIataAirportList(iataAirportModel);
	}

	public AirportModal getAirportByAirportCode(String airportCode) throws Exception {
		return airportDao.getAirportModalViaAirportCode(airportCode);
	}

	public List<AirportModal> fetchAirportConstructorWise() throws Exception {
		return airportDao.fetchAirportConstructorWise();
	}

	/**
	 * pageNo is passed through untouched; AirportService calls this with a null filter and null
	 * columns when a request has no search string.
	 */
	public List<AirportModal> searchAirportWithPageNo(AirportModal airportModal, List<String> colList, int pageNo)
			throws Exception {
		return airportDao.searchAirportWithPageNo(airportModal, colList, pageNo);
	}

	/**
	 * Same as the paged search plus a search string; AirportService picks it when the request's
	 * search string is non-empty.
	 */
	public List<AirportModal> searchAirportWithPageNoWithSearchStr(AirportModal airportModal, List<String> colList,
			int pageNo, String searchStr) throws Exception {
		return airportDao.searchAirportWithPageNoWithSearchStr(airportModal, colList, pageNo, searchStr);
	}

	public List<AirportModal> getAirportSortByName() throws Exception {
		return airportDao.getAirportSortByName();
	}

}
