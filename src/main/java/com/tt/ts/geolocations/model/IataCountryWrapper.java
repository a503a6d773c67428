/*
 * Wraps a list of IataCountryBean objects. The getter is marked so that Jackson leaves the list
 * out of JSON output.
 */
package com.tt.ts.geolocations.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class IataCountryWrapper {

	private List<IataCountryBean> iataCountryList;

	@JsonIgnore
	public List<IataCountryBean> getIataCountryList() {
		return iataCountryList;
	}

	public void setIataCountryList(List<IataCountryBean> iataCountryList) {
		this.iataCountryList = iataCountryList;
	}
}
