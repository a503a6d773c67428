/* Stand-in for the supplier web-services library's OptionSegmentBean, one flight segment (outside code, not in this project). */
package com.ws.services.flight.bean.flightsearch;

import java.io.Serializable;
import java.util.List;

public class OptionSegmentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String origin;
	private String destination;
	private String airlinePNR;
	private String cabinClass;
	private String marketingCarrier;
	private String platingCarrier;
	private String adultCheckinBaggage;
	private String childCheckinBaggage;
	private String infantCheckinBaggage;
	private boolean segmentTicketed;
	private List<FlightLegs> flightlegs;
	private List<PassengerSegmentTicketBean> passengerSegmentTicketList;

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getAirlinePNR() {
		return airlinePNR;
	}

	public void setAirlinePNR(String airlinePNR) {
		this.airlinePNR = airlinePNR;
	}

	public String getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(String cabinClass) {
		this.cabinClass = cabinClass;
	}

	public String getMarketingCarrier() {
		return marketingCarrier;
	}

	public void setMarketingCarrier(String marketingCarrier) {
		this.marketingCarrier = marketingCarrier;
	}

	public String getPlatingCarrier() {
		return platingCarrier;
	}

	public void setPlatingCarrier(String platingCarrier) {
		this.platingCarrier = platingCarrier;
	}

	public String getAdultCheckinBaggage() {
		return adultCheckinBaggage;
	}

	public void setAdultCheckinBaggage(String adultCheckinBaggage) {
		this.adultCheckinBaggage = adultCheckinBaggage;
	}

	public String getChildCheckinBaggage() {
		return childCheckinBaggage;
	}

	public void setChildCheckinBaggage(String childCheckinBaggage) {
		this.childCheckinBaggage = childCheckinBaggage;
	}

	public String getInfantCheckinBaggage() {
		return infantCheckinBaggage;
	}

	public void setInfantCheckinBaggage(String infantCheckinBaggage) {
		this.infantCheckinBaggage = infantCheckinBaggage;
	}

	public boolean isSegmentTicketed() {
		return segmentTicketed;
	}

	public void setSegmentTicketed(boolean segmentTicketed) {
		this.segmentTicketed = segmentTicketed;
	}

	public List<FlightLegs> getFlightlegs() {
		return flightlegs;
	}

	public void setFlightlegs(List<FlightLegs> flightlegs) {
		this.flightlegs = flightlegs;
	}

	public List<PassengerSegmentTicketBean> getPassengerSegmentTicketList() {
		return passengerSegmentTicketList;
	}

	public void setPassengerSegmentTicketList(List<PassengerSegmentTicketBean> passengerSegmentTicketList) {
		this.passengerSegmentTicketList = passengerSegmentTicketList;
	}
}
