/*
 * Carries booking search criteria and booking actions between web requests and the code that
 * handles them, with a getter and setter for every field. The fields fall into a few groups:
 * search filters such as date ranges, names, references and statuses; booking identifiers for
 * flight, hotel and car products; lock details; hotel and car booking inputs; and results sent
 * back, such as result strings and ResultBean lists. Uploaded documents arrive as Spring
 * MultipartFile objects. No method checks or converts a value, so validation, date parsing and any
 * defaults beyond the few field initializers are left to callers.
 */
package com.tt.ts.mybooking.model;

import com.tt.ts.common.modal.ResultBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Transient;

import org.springframework.web.multipart.MultipartFile;

/**
 * This is a mutable holder that is neither an entity nor Serializable. Each request should fill
 * its own instance rather than share one.
 */
public class MyBookingModal {

	private String branchId;
	private String orderId;
	private String bookingReference;
	private String airlinePNR;
	private String paxFirstName;
	private String paxLastName;
	private String spPNR;
	/**
	 * The booking date range is held as raw strings. Either end may be null, and the date format
	 * is set by whichever code parses them.
	 */
	private String bookingDateFrom;
	private String bookingDateTo;
	private String t3BookingStatus;
	private String recordQueueStatus;
	private String agencyId;
	private String invoiceNo;
	private String clientName;
	private String emailId;
	private String customerProfileId;
	private String bookingDetails;
	private String incPolicy;
	private String hotelBookingRef;
	/**
	 * This field name starts with a capital letter, and its setter assigns it without "this"
	 * because the parameter differs only in case.
	 */
	private String InbookingRefNo;
	/**
	 * This is a primitive int, so an unset product type reads as 0, and callers cannot tell "not
	 * given" from 0.
	 */
	private int productType;
	private String productId;
	private String bookingStatus;

	private String agencyStatus;

	/**
	 * This is the only java.util.Date field. Its getter returns the stored instance itself, so
	 * changing that Date also changes this model.
	 */
	private Date bookingDate;
	private String ticketNo;
	private String flightReturnDate;
	private String refundNo;
	private String voucherNo;

	private String searchType;
	/**
	 * The lock status and the last lock holder's id are primitives, so both read 0 until they are
	 * set.
	 */
	private int lockedStatus;
	
	private int lastLockAquiredBy;

	private String lockHolderName;
	private String policyNo;

	/**
	 * This starts as the string "No" and reads that way until it is set. Any check on it must
	 * match the exact spelling used by the code that sets it.
	 */
	private String isContentEditable = "No";

	private String updateBookingStatusFor;

	private String resultString;
	private String selectedDiv;

	private String supplierCode;
	private String hotelClarifyId;
	private String cancelPolicy;
	/**
	 * This is a boxed Integer, so it stays null unless the request or caller supplies it.
	 */
	private Integer operationType;
	private String userAgent;
	private String checkInDate;
	private String checkOutDate;
	private String bookingViaSearch;
	/**
	 * The Java transient keyword keeps uploaded files out of any Java serialization of this
	 * object. The list starts empty, so getDocList returns null only after setDocList(null).
	 */
	private transient List<MultipartFile> docList = new ArrayList<MultipartFile>();

	private int flightId;
	/**
	 * The array is stored and returned as is, with no copy, so callers share it with this model.
	 */
	private String[] passengerIds;
	private String selectedTab;
	/**
	 * The booking-model and selected-hotel details are plain strings, not objects. Any structure
	 * inside them is read by the callers.
	 */
	private String bookModelDetails;
	private String selectedHotelDetails;
	private String cancellationStatusMsg;
	/**
	 * Unlike docList, this list starts as null and stays null until a caller sets it.
	 */
	private List<ResultBean> resultBeanList;
	
	private String branchName;
	private String agencyName;
	
	private String fileError;
	
	private String carSuppConfNo;
	/**
	 * This is a primitive, so an unknown creator reads as 0; bookedBy is kept separately as text.
	 */
	private int createdBy;
	private String bookedBy;
	
	private String selectedCarDetails;
	private String carBookModelDetails;
	/**
	 * Car pick-up and drop-off dates, times and location ids are all strings, and nothing here
	 * parses or checks their order.
	 */
	private String pickUpDate;
	private String dropOffDate;
	private String pickUpTime;
	private String dropOffTime;
	private String pickUpLocId;
	private String dropOffLocId;
	private String driverAge;
	/**
	 * This holds the hotel booking model as a String, not as a HotelBookModel object.
	 */
	private String hotelBookModel;

	public String getCarSuppConfNo() {
		return carSuppConfNo;
	}

	public void setCarSuppConfNo(String carSuppConfNo) {
		this.carSuppConfNo = carSuppConfNo;
	}

	public int getLastLockAquiredBy() {
		return lastLockAquiredBy;
	}

	public void setLastLockAquiredBy(int lastLockAquiredBy) {
		this.lastLockAquiredBy = lastLockAquiredBy;
	}

	public int getLockedStatus() {
		return lockedStatus;
	}

	public void setLockedStatus(int lockedStatus) {
		this.lockedStatus = lockedStatus;
	}

	public String getInbookingRefNo() {
		return InbookingRefNo;
	}

	public void setInbookingRefNo(String inbookingRefNo) {
		InbookingRefNo = inbookingRefNo;
	}

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public String getHotelBookingRef() {
		return hotelBookingRef;
	}

	public void setHotelBookingRef(String hotelBookingRef) {
		this.hotelBookingRef = hotelBookingRef;
	}

	public String getIncPolicy() {
		return incPolicy;
	}

	public void setIncPolicy(String incPolicy) {
		this.incPolicy = incPolicy;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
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

	public String getPaxFirstName() {
		return paxFirstName;
	}

	public void setPaxFirstName(String paxFirstName) {
		this.paxFirstName = paxFirstName;
	}

	public String getPaxLastName() {
		return paxLastName;
	}

	public void setPaxLastName(String paxLastName) {
		this.paxLastName = paxLastName;
	}

	public String getBookingDateFrom() {
		return bookingDateFrom;
	}

	public void setBookingDateFrom(String bookingDateFrom) {
		this.bookingDateFrom = bookingDateFrom;
	}

	public String getBookingDateTo() {
		return bookingDateTo;
	}

	public void setBookingDateTo(String bookingDateTo) {
		this.bookingDateTo = bookingDateTo;
	}

	public String getT3BookingStatus() {
		return t3BookingStatus;
	}

	public void setT3BookingStatus(String t3BookingStatus) {
		this.t3BookingStatus = t3BookingStatus;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getCustomerProfileId() {
		return customerProfileId;
	}

	public void setCustomerProfileId(String customerProfileId) {
		this.customerProfileId = customerProfileId;
	}

	public String getBookingDetails() {
		return bookingDetails;
	}

	public void setBookingDetails(String bookingDetails) {
		this.bookingDetails = bookingDetails;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgencyStatus() {
		return agencyStatus;
	}

	public void setAgencyStatus(String agencyStatus) {
		this.agencyStatus = agencyStatus;
	}

	public Date getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(Date bookingDate) {
		this.bookingDate = bookingDate;
	}

	public String getFlightReturnDate() {
		return flightReturnDate;
	}

	public void setFlightReturnDate(String flightReturnDate) {
		this.flightReturnDate = flightReturnDate;
	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getLockHolderName() {
		return lockHolderName;
	}

	public void setLockHolderName(String lockHolderName) {
		this.lockHolderName = lockHolderName;
	}

	public String getIsContentEditable() {
		return isContentEditable;
	}

	public void setIsContentEditable(String isContentEditable) {
		this.isContentEditable = isContentEditable;
	}

	public String getUpdateBookingStatusFor() {
		return updateBookingStatusFor;
	}

	public void setUpdateBookingStatusFor(String updateBookingStatusFor) {
		this.updateBookingStatusFor = updateBookingStatusFor;
	}

	/**
	 * This returns the same array that was set, or null if none was set.
	 */
	public String[] getPassengerIds() {
		return passengerIds;
	}

	public void setPassengerIds(String[] passengerIds) {
		this.passengerIds = passengerIds;
	}

	public int getFlightId() {
		return flightId;
	}

	public void setFlightId(int flightId) {
		this.flightId = flightId;
	}

	public String getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}

	/**
	 * This returns the live list, so files added to it become part of this model.
	 */
	public List<MultipartFile> getDocList() {
		return docList;
	}

	public void setDocList(List<MultipartFile> docList) {
		this.docList = docList;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public String getSelectedDiv() {
		return selectedDiv;
	}

	public void setSelectedDiv(String selectedDiv) {
		this.selectedDiv = selectedDiv;
	}

	public String getRecordQueueStatus() {
		return recordQueueStatus;
	}

	public void setRecordQueueStatus(String recordQueueStatus) {
		this.recordQueueStatus = recordQueueStatus;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	/**
	 * Paging starts at page 1 with 0 records per page until set. Both are boxed, so a setter call
	 * can make either one null.
	 */
	@Transient
	private Integer pageNumber = 1;
	@Transient
	private Integer maxRecordPerPage = 0;

	/**
	 * This may return null after setPageNumber(null), despite the initial value of 1.
	 */
	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * This returns 0 unless set; how 0 is treated is decided by the code that pages results.
	 */
	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getBookModelDetails() {
		return bookModelDetails;
	}

	public void setBookModelDetails(String bookModelDetails) {
		this.bookModelDetails = bookModelDetails;
	}

	public String getSelectedHotelDetails() {
		return selectedHotelDetails;
	}

	public void setSelectedHotelDetails(String selectedHotelDetails) {
		this.selectedHotelDetails = selectedHotelDetails;
	}

	public String getHotelClarifyId() {
		return hotelClarifyId;
	}

	public void setHotelClarifyId(String hotelClarifyId) {
		this.hotelClarifyId = hotelClarifyId;
	}

	public String getCancelPolicy() {
		return cancelPolicy;
	}

	public void setCancelPolicy(String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}

	public String getCancellationStatusMsg() {
		return cancellationStatusMsg;
	}

	public void setCancellationStatusMsg(String cancellationStatusMsg) {
		this.cancellationStatusMsg = cancellationStatusMsg;
	}

	public String getBookingViaSearch() {
		return bookingViaSearch;
	}

	public void setBookingViaSearch(String bookingViaSearch) {
		this.bookingViaSearch = bookingViaSearch;
	}

	/**
	 * This returns null until setResultBeanList is called.
	 */
	public List<ResultBean> getResultBeanList() {
		return resultBeanList;
	}

	public void setResultBeanList(List<ResultBean> resultBeanList) {
		this.resultBeanList = resultBeanList;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getFileError() {
		return fileError;
	}

	public void setFileError(String fileError) {
		this.fileError = fileError;
	}

	/**
	 * This reads 0 when the creator was never set.
	 */
	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public String getBookedBy() {
		return bookedBy;
	}

	public void setBookedBy(String bookedBy) {
		this.bookedBy = bookedBy;
	}

	public String getSelectedCarDetails() {
		return selectedCarDetails;
	}

	public void setSelectedCarDetails(String selectedCarDetails) {
		this.selectedCarDetails = selectedCarDetails;
	}

	public String getCarBookModelDetails() {
		return carBookModelDetails;
	}

	public void setCarBookModelDetails(String carBookModelDetails) {
		this.carBookModelDetails = carBookModelDetails;
	}

	public String getPickUpDate() {
		return pickUpDate;
	}

	public void setPickUpDate(String pickUpDate) {
		this.pickUpDate = pickUpDate;
	}

	public String getDropOffDate() {
		return dropOffDate;
	}

	public void setDropOffDate(String dropOffDate) {
		this.dropOffDate = dropOffDate;
	}

	public String getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(String pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public String getDropOffTime() {
		return dropOffTime;
	}

	public void setDropOffTime(String dropOffTime) {
		this.dropOffTime = dropOffTime;
	}

	/**
	 * The pick-up location id is text, paired with dropOffLocId, and the two are not checked
	 * against each other.
	 */
	public String getPickUpLocId() {
		return pickUpLocId;
	}

	public void setPickUpLocId(String pickUpLocId) {
		this.pickUpLocId = pickUpLocId;
	}

	public String getDropOffLocId() {
		return dropOffLocId;
	}

	public void setDropOffLocId(String dropOffLocId) {
		this.dropOffLocId = dropOffLocId;
	}

	public String getDriverAge() {
		return driverAge;
	}

	public void setDriverAge(String driverAge) {
		this.driverAge = driverAge;
	}

	/**
	 * This returns the text set by setHotelBookModel, or null; converting it to a booking object
	 * is left to the caller.
	 */
	public String getHotelBookModel() {
		return hotelBookModel;
	}

	public void setHotelBookModel(String hotelBookModel) {
		this.hotelBookModel = hotelBookModel;
	}

}
