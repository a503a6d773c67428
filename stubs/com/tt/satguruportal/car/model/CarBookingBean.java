/* Stand-in for the customer portal's car booking form bean (outside code, not in this project). */
package com.tt.satguruportal.car.model;

import java.io.Serializable;

public class CarBookingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String address;

	private String age;

	private String agencyCurrency;

	private String aircon;

	private String automatic;

	private String avgRating;

	private String baseCurrency;

	private String basePrice;

	private String bigSuitcase;

	private String bookFrom;

	private String carClass;

	private String city;

	private String country;

	private String currdate;

	private String damageExcessAmt;

	private String doDay;

	private String doHour;

	private String doMinute;

	private String doMonth;

	private String doYear;

	private String dob;

	private String dodate;

	private String doors;

	private String dropLocation;

	private String dropOffLoc;

	private String dropOffLocName;

	private String dropOffTime;

	private String dropupid;

	private String duration;

	private String emailid;

	private String fareWithExtras;

	private String flowName;

	private String fname;

	private String freeCancellation;

	private String fuelPolicyType;

	private String grossPrice;

	private String groupName;

	private String insurancePkg;

	private String largeImageUrl;

	private String lname;

	private String mobilenumber;

	private String name;

	private String pickUpLoc;

	private String pickUpTime;

	private String pickupLocName;

	private String pickupLocationId;

	private String pickupid;

	private String postalcode;

	private String puDay;

	private String puHour;

	private String puMinute;

	private String puMonth;

	private String puYear;

	private String pudate;

	private String satguruMarkup;

	private String seats;

	private String selectedExtraAmt;

	private String serviceChargePrice;

	private String smallSuitcase;

	private String theftAccessAmount;

	private String title;

	private String totalAmtToPay;

	private String travellerId;

	private String vehicleId;

	private String bookingViaSearch;

	private double convertedPrice;

	private double currConversionRate;

	private double discountPrice;

	private double extrasAmt;

	private float payDiscount;

	private float payT3Price;

	private float totalAgencyMarkupDouble;

	private int supplierId;

	private int searchPccID;

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public void setAircon(String aircon) {
		this.aircon = aircon;
	}

	public void setAutomatic(String automatic) {
		this.automatic = automatic;
	}

	public void setAvgRating(String avgRating) {
		this.avgRating = avgRating;
	}

	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	public void setBigSuitcase(String bigSuitcase) {
		this.bigSuitcase = bigSuitcase;
	}

	public void setBookFrom(String bookFrom) {
		this.bookFrom = bookFrom;
	}

	public void setCarClass(String carClass) {
		this.carClass = carClass;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCurrdate(String currdate) {
		this.currdate = currdate;
	}

	public void setDamageExcessAmt(String damageExcessAmt) {
		this.damageExcessAmt = damageExcessAmt;
	}

	public void setDoDay(String doDay) {
		this.doDay = doDay;
	}

	public void setDoHour(String doHour) {
		this.doHour = doHour;
	}

	public void setDoMinute(String doMinute) {
		this.doMinute = doMinute;
	}

	public void setDoMonth(String doMonth) {
		this.doMonth = doMonth;
	}

	public void setDoYear(String doYear) {
		this.doYear = doYear;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getDodate() {
		return dodate;
	}

	public void setDodate(String dodate) {
		this.dodate = dodate;
	}

	public void setDoors(String doors) {
		this.doors = doors;
	}

	public void setDropLocation(String dropLocation) {
		this.dropLocation = dropLocation;
	}

	public void setDropOffLoc(String dropOffLoc) {
		this.dropOffLoc = dropOffLoc;
	}

	public void setDropOffLocName(String dropOffLocName) {
		this.dropOffLocName = dropOffLocName;
	}

	public String getDropOffTime() {
		return dropOffTime;
	}

	public void setDropOffTime(String dropOffTime) {
		this.dropOffTime = dropOffTime;
	}

	public void setDropupid(String dropupid) {
		this.dropupid = dropupid;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public void setFareWithExtras(String fareWithExtras) {
		this.fareWithExtras = fareWithExtras;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFreeCancellation(String freeCancellation) {
		this.freeCancellation = freeCancellation;
	}

	public void setFuelPolicyType(String fuelPolicyType) {
		this.fuelPolicyType = fuelPolicyType;
	}

	public void setGrossPrice(String grossPrice) {
		this.grossPrice = grossPrice;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setInsurancePkg(String insurancePkg) {
		this.insurancePkg = insurancePkg;
	}

	public void setLargeImageUrl(String largeImageUrl) {
		this.largeImageUrl = largeImageUrl;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPickUpLoc(String pickUpLoc) {
		this.pickUpLoc = pickUpLoc;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public void setPickupLocName(String pickupLocName) {
		this.pickupLocName = pickupLocName;
	}

	public void setPickupLocationId(String pickupLocationId) {
		this.pickupLocationId = pickupLocationId;
	}

	public void setPickupid(String pickupid) {
		this.pickupid = pickupid;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public void setPuDay(String puDay) {
		this.puDay = puDay;
	}

	public void setPuHour(String puHour) {
		this.puHour = puHour;
	}

	public void setPuMinute(String puMinute) {
		this.puMinute = puMinute;
	}

	public void setPuMonth(String puMonth) {
		this.puMonth = puMonth;
	}

	public void setPuYear(String puYear) {
		this.puYear = puYear;
	}

	public String getPudate() {
		return pudate;
	}

	public void setPudate(String pudate) {
		this.pudate = pudate;
	}

	public void setSatguruMarkup(String satguruMarkup) {
		this.satguruMarkup = satguruMarkup;
	}

	public void setSeats(String seats) {
		this.seats = seats;
	}

	public void setSelectedExtraAmt(String selectedExtraAmt) {
		this.selectedExtraAmt = selectedExtraAmt;
	}

	public void setServiceChargePrice(String serviceChargePrice) {
		this.serviceChargePrice = serviceChargePrice;
	}

	public void setSmallSuitcase(String smallSuitcase) {
		this.smallSuitcase = smallSuitcase;
	}

	public void setTheftAccessAmount(String theftAccessAmount) {
		this.theftAccessAmount = theftAccessAmount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalAmtToPay(String totalAmtToPay) {
		this.totalAmtToPay = totalAmtToPay;
	}

	public void setTravellerId(String travellerId) {
		this.travellerId = travellerId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setBookingViaSearch(String bookingViaSearch) {
		this.bookingViaSearch = bookingViaSearch;
	}

	public void setConvertedPrice(double convertedPrice) {
		this.convertedPrice = convertedPrice;
	}

	public void setCurrConversionRate(double currConversionRate) {
		this.currConversionRate = currConversionRate;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setExtrasAmt(double extrasAmt) {
		this.extrasAmt = extrasAmt;
	}

	public void setPayDiscount(float payDiscount) {
		this.payDiscount = payDiscount;
	}

	public void setPayT3Price(float payT3Price) {
		this.payT3Price = payT3Price;
	}

	public void setTotalAgencyMarkupDouble(float totalAgencyMarkupDouble) {
		this.totalAgencyMarkupDouble = totalAgencyMarkupDouble;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}

	public void setSearchPccID(int searchPccID) {
		this.searchPccID = searchPccID;
	}
}
