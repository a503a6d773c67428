/*
 * Carries the inputs of a booking cancellation request: parsed objects for the agent order, flight
 * and insurance booking, alongside raw string forms of the same data. It has no persistence
 * annotations, so JPA never stores it, and its getters and setters only hold values for whichever
 * code fills and reads it.
 */
package com.tt.ts.mybooking.model;

import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;

public class CancelBookingModal {
	
   
	/**
	 * Typed forms of the order and products; agentOrder, productJson and productJson2 carry the
	 * same kinds of data as strings.
	 */
	private AgentOrderModal agentOrderObject;
	private TTFlightBook flightObject;
	private InsuranceBookEntity insuranceObject;
	/**
	 * Kept as text, so whoever reads it has to parse it and cannot assume agentOrderObject was
	 * filled from it.
	 */
	private String agentOrder;
	private String productJson;
	private String productJson2;
	private String userAgentData;
	/**
	 * This flag, cancelCharges and isCheckStatus are Strings, not booleans or numbers, so callers
	 * compare or parse text and must allow for null.
	 */
	private String isChargeReq;
	private String cancelCharges;
	private String isCheckStatus;
	/**
	 * Like the other fields, stays null unless a setter is called.
	 */
	private String reasonCar;
	
	
	

	public String getReasonCar() {
		return reasonCar;
	}
	public void setReasonCar(String reasonCar) {
		this.reasonCar = reasonCar;
	}
	public AgentOrderModal getAgentOrderObject() {
		return agentOrderObject;
	}
	public void setAgentOrderObject(AgentOrderModal agentOrderObject) {
		this.agentOrderObject = agentOrderObject;
	}
	public TTFlightBook getFlightObject() {
		return flightObject;
	}
	public void setFlightObject(TTFlightBook flightObject) {
		this.flightObject = flightObject;
	}
	public InsuranceBookEntity getInsuranceObject() {
		return insuranceObject;
	}
	public void setInsuranceObject(InsuranceBookEntity insuranceObject) {
		this.insuranceObject = insuranceObject;
	}
	public String getAgentOrder() {
		return agentOrder;
	}
	public void setAgentOrder(String agentOrder) {
		this.agentOrder = agentOrder;
	}
	public String getProductJson() {
		return productJson;
	}
	public void setProductJson(String productJson) {
		this.productJson = productJson;
	}
	public String getProductJson2() {
		return productJson2;
	}
	public void setProductJson2(String productJson2) {
		this.productJson2 = productJson2;
	}
	public String getUserAgentData() {
		return userAgentData;
	}
	public void setUserAgentData(String userAgentData) {
		this.userAgentData = userAgentData;
	}
	public String getIsChargeReq() {
		return isChargeReq;
	}
	public void setIsChargeReq(String isChargeReq) {
		this.isChargeReq = isChargeReq;
	}
	public String getCancelCharges() {
		return cancelCharges;
	}
	public void setCancelCharges(String cancelCharges) {
		this.cancelCharges = cancelCharges;
	}
	public String getIsCheckStatus() {
		return isCheckStatus;
	}
	public void setIsCheckStatus(String isCheckStatus) {
		this.isCheckStatus = isCheckStatus;
	}
	
	
	
	
}
