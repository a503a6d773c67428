/* Stand-in for the customer portal's flight segment entity (outside code, not in this project); maps TT_TS_FB_SEGMENT_DETAIL, joined to the booking on ID. */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightSegmentDetail")
@Table(name = "TT_TS_FB_SEGMENT_DETAIL")
public class TTFlightSegmentDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "SEGMENT_NO")
	private int segmentNo;

	@Column(name = "FB_BOOKING_REF")
	private String fbBookingRef;

	@Column(name = "ORIGIN")
	private String origin;

	@Column(name = "DESTINATION")
	private String destination;

	@Column(name = "AIRLINE_PNR")
	private String airlinePNR;

	@Column(name = "SP_PNR")
	private String spPNR;

	@Column(name = "TRAVEL_DATE")
	private Date travelDate;

	@Column(name = "SEGMENT_TRIP_TYPE")
	private int segmentTripType;

	@Column(name = "BOOKING_STATUS")
	private int bookingStatus;

	@Column(name = "VENDOR_TYPE")
	private int vendorType;

	@Column(name = "CABIN_CLASS")
	private Integer cabinClass;

	@Column(name = "BOOKING_CLASS")
	private String bookingClass;

	@Column(name = "PLATING_CARRIER")
	private String platingCarrier;

	@Column(name = "MARKET_CARRIER")
	private String marketingCarrier;

	@Column(name = "OPERATING_CARRIER")
	private String operatingCarrier;

	@Column(name = "BOOKER_CITY")
	private String bookerCity;

	@Column(name = "BOOKING_COUNTRY")
	private String bookingCountry;

	@Column(name = "BOOKER_ID")
	private Integer bookerId;

	@Column(name = "BOOKING_DATE")
	private Date bookingDate;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "ADULT_BASE_FARE")
	private double adultBaseFare;

	@Column(name = "ADULT_FEE_N_TAXES")
	private double adultFeeNTaxes;

	@Column(name = "CHILD_BASE_FARE")
	private double childBaseFare;

	@Column(name = "CHILD_FEE_N_TAXES")
	private double childFeeNTaxes;

	@Column(name = "INFANT_BASE_FARE")
	private double infantBaseFare;

	@Column(name = "INFANT_FEE_N_TAXES")
	private double infantFeeNTaxes;

	@Column(name = "TOTAL_AMOUNT")
	private double totalAmount;

	@Column(name = "TOTAL_BASE_FARE")
	private double totalBaseFare;

	@Column(name = "TOTAL_FEE_N_TAXES")
	private double totalFeeNTaxes;

	@Column(name = "INCL_CHECKIN_BAGG_ALLOWANCE")
	private String inclCheckInBaggAllowance;

	@Column(name = "CHILD_INCL_CHKIN_BAG_ALLOWANCE")
	private String childInclChkInBagAllowance;

	@Column(name = "INFANT_INCL_CHKIN_BAG_ALLOWANCE")
	private String infantInclChkInBagAllowance;

	@Column(name = "SSR_TOTAL_AMOUNT")
	private double ssrTotalAmount;

	@Column(name = "QUEUE_REF")
	private String queueRef;

	@Column(name = "QUEUE_PCC")
	private String queuePcc;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@JsonIgnore
	public TTFlightBook getTtFlightBook() {
		return ttFlightBook;
	}

	public void setTtFlightBook(TTFlightBook ttFlightBook) {
		this.ttFlightBook = ttFlightBook;
	}

	public int getSegmentNo() {
		return segmentNo;
	}

	public void setSegmentNo(int segmentNo) {
		this.segmentNo = segmentNo;
	}

	public String getFbBookingRef() {
		return fbBookingRef;
	}

	public void setFbBookingRef(String fbBookingRef) {
		this.fbBookingRef = fbBookingRef;
	}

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

	public String getSpPNR() {
		return spPNR;
	}

	public void setSpPNR(String spPNR) {
		this.spPNR = spPNR;
	}

	public Date getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(Date travelDate) {
		this.travelDate = travelDate;
	}

	public int getSegmentTripType() {
		return segmentTripType;
	}

	public void setSegmentTripType(int segmentTripType) {
		this.segmentTripType = segmentTripType;
	}

	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public int getVendorType() {
		return vendorType;
	}

	public void setVendorType(int vendorType) {
		this.vendorType = vendorType;
	}

	public Integer getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(Integer cabinClass) {
		this.cabinClass = cabinClass;
	}

	public String getBookingClass() {
		return bookingClass;
	}

	public void setBookingClass(String bookingClass) {
		this.bookingClass = bookingClass;
	}

	public String getPlatingCarrier() {
		return platingCarrier;
	}

	public void setPlatingCarrier(String platingCarrier) {
		this.platingCarrier = platingCarrier;
	}

	public String getMarketingCarrier() {
		return marketingCarrier;
	}

	public void setMarketingCarrier(String marketingCarrier) {
		this.marketingCarrier = marketingCarrier;
	}

	public String getOperatingCarrier() {
		return operatingCarrier;
	}

	public void setOperatingCarrier(String operatingCarrier) {
		this.operatingCarrier = operatingCarrier;
	}

	public String getBookerCity() {
		return bookerCity;
	}

	public void setBookerCity(String bookerCity) {
		this.bookerCity = bookerCity;
	}

	public String getBookingCountry() {
		return bookingCountry;
	}

	public void setBookingCountry(String bookingCountry) {
		this.bookingCountry = bookingCountry;
	}

	public Integer getBookerId() {
		return bookerId;
	}

	public void setBookerId(Integer bookerId) {
		this.bookerId = bookerId;
	}

	public Date getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(Date bookingDate) {
		this.bookingDate = bookingDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getAdultBaseFare() {
		return adultBaseFare;
	}

	public void setAdultBaseFare(double adultBaseFare) {
		this.adultBaseFare = adultBaseFare;
	}

	public double getAdultFeeNTaxes() {
		return adultFeeNTaxes;
	}

	public void setAdultFeeNTaxes(double adultFeeNTaxes) {
		this.adultFeeNTaxes = adultFeeNTaxes;
	}

	public double getChildBaseFare() {
		return childBaseFare;
	}

	public void setChildBaseFare(double childBaseFare) {
		this.childBaseFare = childBaseFare;
	}

	public double getChildFeeNTaxes() {
		return childFeeNTaxes;
	}

	public void setChildFeeNTaxes(double childFeeNTaxes) {
		this.childFeeNTaxes = childFeeNTaxes;
	}

	public double getInfantBaseFare() {
		return infantBaseFare;
	}

	public void setInfantBaseFare(double infantBaseFare) {
		this.infantBaseFare = infantBaseFare;
	}

	public double getInfantFeeNTaxes() {
		return infantFeeNTaxes;
	}

	public void setInfantFeeNTaxes(double infantFeeNTaxes) {
		this.infantFeeNTaxes = infantFeeNTaxes;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getTotalBaseFare() {
		return totalBaseFare;
	}

	public void setTotalBaseFare(double totalBaseFare) {
		this.totalBaseFare = totalBaseFare;
	}

	public double getTotalFeeNTaxes() {
		return totalFeeNTaxes;
	}

	public void setTotalFeeNTaxes(double totalFeeNTaxes) {
		this.totalFeeNTaxes = totalFeeNTaxes;
	}

	public String getInclCheckInBaggAllowance() {
		return inclCheckInBaggAllowance;
	}

	public void setInclCheckInBaggAllowance(String inclCheckInBaggAllowance) {
		this.inclCheckInBaggAllowance = inclCheckInBaggAllowance;
	}

	public String getChildInclChkInBagAllowance() {
		return childInclChkInBagAllowance;
	}

	public void setChildInclChkInBagAllowance(String childInclChkInBagAllowance) {
		this.childInclChkInBagAllowance = childInclChkInBagAllowance;
	}

	public String getInfantInclChkInBagAllowance() {
		return infantInclChkInBagAllowance;
	}

	public void setInfantInclChkInBagAllowance(String infantInclChkInBagAllowance) {
		this.infantInclChkInBagAllowance = infantInclChkInBagAllowance;
	}

	public double getSsrTotalAmount() {
		return ssrTotalAmount;
	}

	public void setSsrTotalAmount(double ssrTotalAmount) {
		this.ssrTotalAmount = ssrTotalAmount;
	}

	public String getQueueRef() {
		return queueRef;
	}

	public void setQueueRef(String queueRef) {
		this.queueRef = queueRef;
	}

	public String getQueuePcc() {
		return queuePcc;
	}

	public void setQueuePcc(String queuePcc) {
		this.queuePcc = queuePcc;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
}
