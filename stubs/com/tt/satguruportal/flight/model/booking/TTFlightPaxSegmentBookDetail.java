/* Stand-in for the customer portal's per passenger and segment ticket entity (outside code, not in this project); maps TT_TS_FB_PAX_SEG_BOOK_DETAIL, joined to the booking on ID. */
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
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightPaxSegmentBookDetail")
@Table(name = "TT_TS_FB_PAX_SEG_BOOK_DETAIL")
public class TTFlightPaxSegmentBookDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "SEGMENT_REF_NO")
	private int segmentRefNo;

	@Id
	@Column(name = "PASSENGER_NO")
	private int passengerNo;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "TICKET_NO")
	private String ticketNo;

	@Transient
	private int passengerType;

	@Column(name = "TICKET_BOOKING_STATUS")
	private int ticketBookingStatus;

	@Column(name = "PREFERED_MEAL")
	private String preferedMeal;

	@Column(name = "PREFERED_SEAT")
	private String preferedSeat;

	@Column(name = "FREQUENT_FLYER_NO")
	private String frequentFlyerNo;

	@Column(name = "PAX_BASE_FARE")
	private double paxBaseFare;

	@Column(name = "PAX_FEE_N_TAXES")
	private double paxFeeNTaxes;

	@Column(name = "PAX_FLIGHT_FARE")
	private double paxFlightFare;

	@Column(name = "PAX_T3_MARKUP")
	private double paxTThreeSatguruMarkup;

	@Column(name = "PAX_T3_DISCOUNT")
	private double paxTThreeDiscount;

	@Column(name = "PAX_T3_SERVICE_CHARGE")
	private double paxTThreeServiceCharge;

	@Column(name = "PAX_T3_FARE")
	private double paxTThreeFare;

	@Column(name = "PAX_BRANCH_MARKUP")
	private Double paxBranchMarkup;

	@Column(name = "UPDATED_PAX_BASE_FARE")
	private double updatedPaxBaseFare;

	@Column(name = "UPDATED_PAX_FEE_N_TAXES")
	private double updatedPaxFeeNTaxes;

	@Column(name = "UPDATED_PAX_FLIGHT_FARE")
	private double updatedPaxFlightFare;

	@Column(name = "UPDATED_PAX_T3_FARE")
	private double updatedPaxTThreeFare;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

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

	public int getPassengerNo() {
		return passengerNo;
	}

	public void setPassengerNo(int passengerNo) {
		this.passengerNo = passengerNo;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public int getTicketBookingStatus() {
		return ticketBookingStatus;
	}

	public void setTicketBookingStatus(int ticketBookingStatus) {
		this.ticketBookingStatus = ticketBookingStatus;
	}

	public String getPreferedMeal() {
		return preferedMeal;
	}

	public void setPreferedMeal(String preferedMeal) {
		this.preferedMeal = preferedMeal;
	}

	public String getPreferedSeat() {
		return preferedSeat;
	}

	public void setPreferedSeat(String preferedSeat) {
		this.preferedSeat = preferedSeat;
	}

	public String getFrequentFlyerNo() {
		return frequentFlyerNo;
	}

	public void setFrequentFlyerNo(String frequentFlyerNo) {
		this.frequentFlyerNo = frequentFlyerNo;
	}

	public double getPaxBaseFare() {
		return paxBaseFare;
	}

	public void setPaxBaseFare(double paxBaseFare) {
		this.paxBaseFare = paxBaseFare;
	}

	public double getPaxFeeNTaxes() {
		return paxFeeNTaxes;
	}

	public void setPaxFeeNTaxes(double paxFeeNTaxes) {
		this.paxFeeNTaxes = paxFeeNTaxes;
	}

	public double getPaxFlightFare() {
		return paxFlightFare;
	}

	public void setPaxFlightFare(double paxFlightFare) {
		this.paxFlightFare = paxFlightFare;
	}

	public double getPaxTThreeSatguruMarkup() {
		return paxTThreeSatguruMarkup;
	}

	public void setPaxTThreeSatguruMarkup(double paxTThreeSatguruMarkup) {
		this.paxTThreeSatguruMarkup = paxTThreeSatguruMarkup;
	}

	public double getPaxTThreeDiscount() {
		return paxTThreeDiscount;
	}

	public void setPaxTThreeDiscount(double paxTThreeDiscount) {
		this.paxTThreeDiscount = paxTThreeDiscount;
	}

	public double getPaxTThreeServiceCharge() {
		return paxTThreeServiceCharge;
	}

	public void setPaxTThreeServiceCharge(double paxTThreeServiceCharge) {
		this.paxTThreeServiceCharge = paxTThreeServiceCharge;
	}

	public double getPaxTThreeFare() {
		return paxTThreeFare;
	}

	public void setPaxTThreeFare(double paxTThreeFare) {
		this.paxTThreeFare = paxTThreeFare;
	}

	public Double getPaxBranchMarkup() {
		return paxBranchMarkup;
	}

	public void setPaxBranchMarkup(Double paxBranchMarkup) {
		this.paxBranchMarkup = paxBranchMarkup;
	}

	public double getUpdatedPaxBaseFare() {
		return updatedPaxBaseFare;
	}

	public void setUpdatedPaxBaseFare(double updatedPaxBaseFare) {
		this.updatedPaxBaseFare = updatedPaxBaseFare;
	}

	public double getUpdatedPaxFeeNTaxes() {
		return updatedPaxFeeNTaxes;
	}

	public void setUpdatedPaxFeeNTaxes(double updatedPaxFeeNTaxes) {
		this.updatedPaxFeeNTaxes = updatedPaxFeeNTaxes;
	}

	public double getUpdatedPaxFlightFare() {
		return updatedPaxFlightFare;
	}

	public void setUpdatedPaxFlightFare(double updatedPaxFlightFare) {
		this.updatedPaxFlightFare = updatedPaxFlightFare;
	}

	public double getUpdatedPaxTThreeFare() {
		return updatedPaxTThreeFare;
	}

	public void setUpdatedPaxTThreeFare(double updatedPaxTThreeFare) {
		this.updatedPaxTThreeFare = updatedPaxTThreeFare;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
}
