/*
 * Holds a list of IATA airline models, starting empty; the getter carries @JsonIgnore, so Jackson
 * leaves the list out of written JSON.
 */
package com.tt.ts.airline.model;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class IataAirlineWrapper {
	private List<IataAirlineModel> iataAirlineList = new ArrayList<>();

	@JsonIgnore
	public List<IataAirlineModel> getIataAirlineList() {
		return iataAirlineList;
	}

	public void setIataAirlineList(List<IataAirlineModel> iataAirlineList) {
		this.iataAirlineList = iataAirlineList;
	}
	
}
