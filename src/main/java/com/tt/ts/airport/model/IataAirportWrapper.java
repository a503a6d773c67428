/*
 * Carries IATA airport records for AirportService.saveIataAirportList; @JsonIgnore on the getter
 * keeps the list out of Jackson output.
 */
package com.tt.ts.airport.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class IataAirportWrapper {

	private List<IataAirportModel> iataAirportList;

	@JsonIgnore
	public List<IataAirportModel> getIataAirportList() {
		return iataAirportList;
	}

	public void setIataAirportList(List<IataAirportModel> iataAirportList) {
		this.iataAirportList = iataAirportList;
	}
}
