package com.tt.ts.ruleengine.model.airline;

import java.util.ArrayList;
import java.util.List;

import com.tt.ts.ruleengine.service.RuleInterface;

/**
 * Fact a flight rule is evaluated against; RulesCommonBean carries it. Its fields are the
 * attributes the DRL built by SimulationRuleService refers to: rbd, flightNo, airlineType and
 * journeyType (searched with contains), excludeMultiCarrier, and the blackout date lists (days as
 * yyyy-MM-dd) that the blackoutInboundDate and blackoutOutboundDate criteria test.
 */
public class RulesFlightBean implements RuleInterface {

	private String rbd;
	private String flightNo;
	private String airlineType;
	private String journeyType;
	private String excludeMultiCarrier;
	private List<String> blackoutInboundDateList = new ArrayList<String>();
	private List<String> blackoutOutboundDateList = new ArrayList<String>();

	public String getRbd() {
		return rbd;
	}

	public void setRbd(String rbd) {
		this.rbd = rbd;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getAirlineType() {
		return airlineType;
	}

	public void setAirlineType(String airlineType) {
		this.airlineType = airlineType;
	}

	public String getJourneyType() {
		return journeyType;
	}

	public void setJourneyType(String journeyType) {
		this.journeyType = journeyType;
	}

	public String getExcludeMultiCarrier() {
		return excludeMultiCarrier;
	}

	public void setExcludeMultiCarrier(String excludeMultiCarrier) {
		this.excludeMultiCarrier = excludeMultiCarrier;
	}

	public List<String> getBlackoutInboundDateList() {
		return blackoutInboundDateList;
	}

	public void setBlackoutInboundDateList(List<String> blackoutInboundDateList) {
		this.blackoutInboundDateList = blackoutInboundDateList;
	}

	public List<String> getBlackoutOutboundDateList() {
		return blackoutOutboundDateList;
	}

	public void setBlackoutOutboundDateList(List<String> blackoutOutboundDateList) {
		this.blackoutOutboundDateList = blackoutOutboundDateList;
	}
}
