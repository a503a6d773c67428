/* Stand-in for the customer portal's flight leg entity (outside code, not in this project); maps TT_TS_FB_LEG_DETAIL, joined to the booking on ID. */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightLegDetail")
@Table(name = "TT_TS_FB_LEG_DETAIL")
public class TTFlightLegDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "SEGMENT_REF_NO")
	private int segmentRefNo;

	@Id
	@Column(name = "LEG_ORDER")
	private int legOrder;

	@Column(name = "FB_BOOKING_REF")
	private String fbBookingRef;

	@Column(name = "AIRLINE_CODE")
	private String airlineCode;

	@Column(name = "FLIGHT_NO")
	private String flightNo;

	@Column(name = "ORIGIN_AIRPORTS")
	private String origin;

	@Transient
	private String originCityName;

	@Column(name = "DESTINATION")
	private String destination;

	@Transient
	private String destinationCityName;

	@Transient
	private String originName;

	@Transient
	private String destinationName;

	@Transient
	private String airlineName;

	@Column(name = "DEPT_DATE")
	private String deptDate;

	@Column(name = "DEPT_TIME")
	private String deptTime;

	@Column(name = "DEPT_TERMINAL")
	private String deptTerminal;

	@Column(name = "ARR_DATE")
	private String arrDate;

	@Column(name = "ARR_TIME")
	private String arrTime;

	@Column(name = "ARR_TERMINAL")
	private String arrTerminal;

	@Column(name = "EQUIPMENT_TYPE")
	private String equipmentType;

	@Column(name = "FLIGHT_DURATION")
	private String flightDuration;

	@Column(name = "NO_OF_STOPS")
	private int noOfStops;

	@Column(name = "BOOKING_CLASS")
	private String bookingClass;

	@Column(name = "FARE_BASIS_CODE")
	private String fareBasisCode;

	@JsonIgnore
	public TTFlightBook getTtFlightBook() {
		return ttFlightBook;
	}

	public void setTtFlightBook(TTFlightBook ttFlightBook) {
		this.ttFlightBook = ttFlightBook;
	}

	public int getSegmentRefNo() {
		return segmentRefNo;
	}

	public void setSegmentRefNo(int segmentRefNo) {
		this.segmentRefNo = segmentRefNo;
	}

	public int getLegOrder() {
		return legOrder;
	}

	public void setLegOrder(int legOrder) {
		this.legOrder = legOrder;
	}

	public String getFbBookingRef() {
		return fbBookingRef;
	}

	public void setFbBookingRef(String fbBookingRef) {
		this.fbBookingRef = fbBookingRef;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getOriginCityName() {
		return originCityName;
	}

	public void setOriginCityName(String originCityName) {
		this.originCityName = originCityName;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public void setDestinationCityName(String destinationCityName) {
		this.destinationCityName = destinationCityName;
	}

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public String getDeptTerminal() {
		return deptTerminal;
	}

	public void setDeptTerminal(String deptTerminal) {
		this.deptTerminal = deptTerminal;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public String getFlightDuration() {
		return flightDuration;
	}

	public void setFlightDuration(String flightDuration) {
		this.flightDuration = flightDuration;
	}

	public int getNoOfStops() {
		return noOfStops;
	}

	public void setNoOfStops(int noOfStops) {
		this.noOfStops = noOfStops;
	}

	public String getBookingClass() {
		return bookingClass;
	}

	public void setBookingClass(String bookingClass) {
		this.bookingClass = bookingClass;
	}

	public String getFareBasisCode() {
		return fareBasisCode;
	}

	public void setFareBasisCode(String fareBasisCode) {
		this.fareBasisCode = fareBasisCode;
	}
}
