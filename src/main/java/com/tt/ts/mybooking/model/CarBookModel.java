/*
 * Maps a car booking row to a JPA entity registered as adminCarBookModel, with a generated int
 * key. It owns its pax rows through a one-to-many set mapped by the carBookPaxModel field of
 * CarBookPaxModel. The set is loaded eagerly and every operation cascades to it, so persisting,
 * merging or removing a booking does the same to each pax in the set. For JSON, unknown properties
 * are ignored on read, and the pax set is the managed side of a reference pair whose back side is
 * each pax's booking link.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonManagedReference;

/**
 * A car rental booking made through the portal, with its drivers and passengers.
 */
@Entity(name = "adminCarBookModel")
@Table(name = "TT_CARS_BOOKING")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarBookModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as int, not Integer, so a new booking reads 0 rather than null until the generated
	 * value is assigned. With GenerationType.AUTO the persistence provider picks the generation
	 * strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int bookingId;

	/**
	 * Each pax row also carries a booking reference as part of its own key. Nothing in either
	 * class keeps the two values in step.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "BOOKING_STATUS")
	private Integer bookingStatus;

	@Column(name = "SUPPLIER_ID")
	private String supplierId;

	@Column(name = "SUPP_CONF_NUMBER")
	private String suppConfNumber;

	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "VEHICLE_ID")
	private String vehicleId;

	@Column(name = "PICKUP_LOC")
	private String pickUpLoc;

	@Column(name = "PICKUP_LOC_ID")
	private String pickUpLocId;

	/**
	 * Pick-up and drop-off are each split into a Date and a separate time string. The time is
	 * plain text, so combining the two is up to the callers.
	 */
	@Column(name = "PICKUP_DATE")
	private Date pickUpDate;

	@Column(name = "PICKUP_TIME")
	private String pickUpTime;

	@Column(name = "DROPOFF_LOC")
	private String dropOffLoc;

	@Column(name = "DROPOFF_LOC_ID")
	private String dropOffLocId;

	@Column(name = "DROPOFF_DATE")
	private Date dropOffDate;

	@Column(name = "DROPOFF_TIME")
	private String dropOffTime;

	@Column(name = "AGENCY_CURRENCY")
	private String agencyCurrency;

	/**
	 * The rate and both amounts are Float, so they keep only single-precision accuracy. For
	 * example, 123456.789 is held as 123456.7890625 and prints as 123456.79.
	 */
	@Column(name = "CURR_CONVERT_RATE")
	private Float currConvertRate;

	@Column(name = "TOTAL_BOOKING_AMT")
	private Float totalBookingAmt;

	@Column(name = "TOTAL_SUPP_BASE_PRICE")
	private Float totalSuppBasePrice;

	/**
	 * EAGER loads the pax with every booking query. CascadeType.ALL passes persist, merge, remove,
	 * refresh and detach on to them. Because of mappedBy, the pax side owns the link, so a pax
	 * added to this set must also be given this booking through its own setter, or its ID column
	 * is not set from the booking.
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "carBookPaxModel", cascade = CascadeType.ALL)
	private Set<CarBookPaxModel> carBookPaxModel = new HashSet<CarBookPaxModel>();

	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Integer getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(Integer bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSuppConfNumber() {
		return suppConfNumber;
	}

	public void setSuppConfNumber(String suppConfNumber) {
		this.suppConfNumber = suppConfNumber;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getPickUpLoc() {
		return pickUpLoc;
	}

	public void setPickUpLoc(String pickUpLoc) {
		this.pickUpLoc = pickUpLoc;
	}

	public String getPickUpLocId() {
		return pickUpLocId;
	}

	public void setPickUpLocId(String pickUpLocId) {
		this.pickUpLocId = pickUpLocId;
	}

	public Date getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(Date pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public String getDropOffLoc() {
		return dropOffLoc;
	}

	public void setDropOffLoc(String dropOffLoc) {
		this.dropOffLoc = dropOffLoc;
	}

	public String getDropOffLocId() {
		return dropOffLocId;
	}

	public void setDropOffLocId(String dropOffLocId) {
		this.dropOffLocId = dropOffLocId;
	}

	public Date getDropOffDate() {
		return dropOffDate;
	}

	public void setDropOffDate(Date dropOffDate) {
		this.dropOffDate = dropOffDate;
	}

	public String getDropOffTime() {
		return dropOffTime;
	}

	public void setDropOffTime(String dropOffTime) {
		this.dropOffTime = dropOffTime;
	}

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public Float getCurrConvertRate() {
		return currConvertRate;
	}

	public void setCurrConvertRate(Float currConvertRate) {
		this.currConvertRate = currConvertRate;
	}

	public Float getTotalBookingAmt() {
		return totalBookingAmt;
	}

	public void setTotalBookingAmt(Float totalBookingAmt) {
		this.totalBookingAmt = totalBookingAmt;
	}

	public Float getTotalSuppBasePrice() {
		return totalSuppBasePrice;
	}

	public void setTotalSuppBasePrice(Float totalSuppBasePrice) {
		this.totalSuppBasePrice = totalSuppBasePrice;
	}

	/**
	 * Managed side of the JSON pair: pax are written inside the booking, while each pax's
	 * back-reference getter is skipped, so serialisation stops there.
	 */
	@JsonManagedReference
	public Set<CarBookPaxModel> getCarBookPaxModel() {
		return carBookPaxModel;
	}

	/**
	 * Swaps in the given set as is. Pax left out of the new set are not deleted by this alone;
	 * cascaded operations reach only the pax that are in the set.
	 */
	public void setCarBookPaxModel(Set<CarBookPaxModel> carBookPaxModel) {
		this.carBookPaxModel = carBookPaxModel;
	}
}
