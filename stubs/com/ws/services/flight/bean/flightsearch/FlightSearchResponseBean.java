/* Stand-in for the supplier web-services library's FlightSearchResponseBean, a flight search answer (outside code, not in this project). */
package com.ws.services.flight.bean.flightsearch;

import java.io.Serializable;
import java.util.Map;

public class FlightSearchResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean airArabiaCurrConversionFound;
	private boolean amadeusCurrConversionFound;
	private boolean flyDubaiCurrConversionFound;
	private boolean indigoCurrConversionFound;
	private boolean spiceCurrConversionFound;
	private Map<String, String> suppSearchResultCurrencyMap;

	public boolean isAirArabiaCurrConversionFound() {
		return airArabiaCurrConversionFound;
	}

	public void setAirArabiaCurrConversionFound(boolean airArabiaCurrConversionFound) {
		this.airArabiaCurrConversionFound = airArabiaCurrConversionFound;
	}

	public boolean isAmadeusCurrConversionFound() {
		return amadeusCurrConversionFound;
	}

	public void setAmadeusCurrConversionFound(boolean amadeusCurrConversionFound) {
		this.amadeusCurrConversionFound = amadeusCurrConversionFound;
	}

	public boolean isFlyDubaiCurrConversionFound() {
		return flyDubaiCurrConversionFound;
	}

	public void setFlyDubaiCurrConversionFound(boolean flyDubaiCurrConversionFound) {
		this.flyDubaiCurrConversionFound = flyDubaiCurrConversionFound;
	}

	public boolean isIndigoCurrConversionFound() {
		return indigoCurrConversionFound;
	}

	public void setIndigoCurrConversionFound(boolean indigoCurrConversionFound) {
		this.indigoCurrConversionFound = indigoCurrConversionFound;
	}

	public boolean isSpiceCurrConversionFound() {
		return spiceCurrConversionFound;
	}

	public void setSpiceCurrConversionFound(boolean spiceCurrConversionFound) {
		this.spiceCurrConversionFound = spiceCurrConversionFound;
	}

	public Map<String, String> getSuppSearchResultCurrencyMap() {
		return suppSearchResultCurrencyMap;
	}

	public void setSuppSearchResultCurrencyMap(Map<String, String> suppSearchResultCurrencyMap) {
		this.suppSearchResultCurrencyMap = suppSearchResultCurrencyMap;
	}
}
