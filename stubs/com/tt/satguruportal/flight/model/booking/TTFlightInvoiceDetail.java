/* Stand-in for the customer portal's flight invoice entity (outside code, not in this project); maps TT_TS_FB_INVOICE_DETAIL, joined to the booking on ID. */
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

@Entity(name = "TTFlightInvoiceDetail")
@Table(name = "TT_TS_FB_INVOICE_DETAIL")
public class TTFlightInvoiceDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "VENDOR_SEQ")
	private int vendorSeq;

	@Column(name = "FB_BOOKING_REF")
	private String fbBookingRef;

	@Column(name = "VENDOR_TYPE")
	private int vendorType;

	@Column(name = "INVOICE_TYPE")
	private int invoiceType;

	@Column(name = "AIRLINE_CODE")
	private String airlineCode;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "BASE_FARE")
	private double baseFare;

	@Column(name = "FEE_N_TAXES")
	private double feeNTaxes;

	@Column(name = "FLIGHT_FARE")
	private double flightFare;

	@Column(name = "TTHREE_SATGURU_MARKUP")
	private double tthreeSatguruMarkup;

	@Column(name = "TTHREE_SERVICE_CHARGE")
	private double tthreeServiceCharge;

	@Column(name = "TTHREE_FARE")
	private double tthreeFare;

	@Column(name = "TTHREE_DISCOUNT")
	private double tthreeDiscount;

	@Column(name = "TTHREE_BSP_COMMISION")
	private double tthreeBspCommision;

	@Column(name = "TTHREE_BSP_COMMISION_PER")
	private double tthreeBspCommisionPer;

	@Column(name = "TTHREE_BSP_COMMISION_ON")
	private int tthreeBspCommisionOn;

	@Column(name = "TTHREE_AGENCY_MARKUP")
	private double tthreeAgencyMarkup;

	@Column(name = "TTHREE_AGENCY_ONFLY")
	private double tthreeAgencyOnflyMarkup;

	@Column(name = "TTHREE_STAFF_MARKDOWN")
	private double tthreeStaffMarkDown;

	@Column(name = "AGENT_AMT_TO_RECEIVE")
	private double agentAmtToReceive;

	@Column(name = "SUPPLIER_AMT_TO_PAY")
	private double supplierAmtToPay;

	@Column(name = "AGENCY_INVOICE_AMOUNT")
	private double agencyInvoiceAmt;

	@Column(name = "UCCF_TRANSACTION_CHARGE")
	private double uccfTransactionCharge;

	@Column(name = "UCCF_TRANSACTION_ON")
	private int uccfTransactionOn;

	@Column(name = "BRANCH_MARKDOWN_FLAG")
	private int branchMarkDownFlag;

	@Column(name = "SEARCH_PCC_ID")
	private int searchPccID;

	@Column(name = "TICKETING_PCC_ID")
	private int ticketingPccId;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_MODIFIED_TIME")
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

	public int getVendorSeq() {
		return vendorSeq;
	}

	public void setVendorSeq(int vendorSeq) {
		this.vendorSeq = vendorSeq;
	}

	public String getFbBookingRef() {
		return fbBookingRef;
	}

	public void setFbBookingRef(String fbBookingRef) {
		this.fbBookingRef = fbBookingRef;
	}

	public int getVendorType() {
		return vendorType;
	}

	public void setVendorType(int vendorType) {
		this.vendorType = vendorType;
	}

	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getBaseFare() {
		return baseFare;
	}

	public void setBaseFare(double baseFare) {
		this.baseFare = baseFare;
	}

	public double getFeeNTaxes() {
		return feeNTaxes;
	}

	public void setFeeNTaxes(double feeNTaxes) {
		this.feeNTaxes = feeNTaxes;
	}

	public double getFlightFare() {
		return flightFare;
	}

	public void setFlightFare(double flightFare) {
		this.flightFare = flightFare;
	}

	public double getTthreeSatguruMarkup() {
		return tthreeSatguruMarkup;
	}

	public void setTthreeSatguruMarkup(double tthreeSatguruMarkup) {
		this.tthreeSatguruMarkup = tthreeSatguruMarkup;
	}

	public double getTthreeServiceCharge() {
		return tthreeServiceCharge;
	}

	public void setTthreeServiceCharge(double tthreeServiceCharge) {
		this.tthreeServiceCharge = tthreeServiceCharge;
	}

	public double getTthreeFare() {
		return tthreeFare;
	}

	public void setTthreeFare(double tthreeFare) {
		this.tthreeFare = tthreeFare;
	}

	public double getTthreeDiscount() {
		return tthreeDiscount;
	}

	public void setTthreeDiscount(double tthreeDiscount) {
		this.tthreeDiscount = tthreeDiscount;
	}

	public double getTthreeBspCommision() {
		return tthreeBspCommision;
	}

	public void setTthreeBspCommision(double tthreeBspCommision) {
		this.tthreeBspCommision = tthreeBspCommision;
	}

	public double getTthreeBspCommisionPer() {
		return tthreeBspCommisionPer;
	}

	public void setTthreeBspCommisionPer(double tthreeBspCommisionPer) {
		this.tthreeBspCommisionPer = tthreeBspCommisionPer;
	}

	public int getTthreeBspCommisionOn() {
		return tthreeBspCommisionOn;
	}

	public void setTthreeBspCommisionOn(int tthreeBspCommisionOn) {
		this.tthreeBspCommisionOn = tthreeBspCommisionOn;
	}

	public double getTthreeAgencyMarkup() {
		return tthreeAgencyMarkup;
	}

	public void setTthreeAgencyMarkup(double tthreeAgencyMarkup) {
		this.tthreeAgencyMarkup = tthreeAgencyMarkup;
	}

	public double getTthreeAgencyOnflyMarkup() {
		return tthreeAgencyOnflyMarkup;
	}

	public void setTthreeAgencyOnflyMarkup(double tthreeAgencyOnflyMarkup) {
		this.tthreeAgencyOnflyMarkup = tthreeAgencyOnflyMarkup;
	}

	public double getTthreeStaffMarkDown() {
		return tthreeStaffMarkDown;
	}

	public void setTthreeStaffMarkDown(double tthreeStaffMarkDown) {
		this.tthreeStaffMarkDown = tthreeStaffMarkDown;
	}

	public double getAgentAmtToReceive() {
		return agentAmtToReceive;
	}

	public void setAgentAmtToReceive(double agentAmtToReceive) {
		this.agentAmtToReceive = agentAmtToReceive;
	}

	public double getSupplierAmtToPay() {
		return supplierAmtToPay;
	}

	public void setSupplierAmtToPay(double supplierAmtToPay) {
		this.supplierAmtToPay = supplierAmtToPay;
	}

	public double getAgencyInvoiceAmt() {
		return agencyInvoiceAmt;
	}

	public void setAgencyInvoiceAmt(double agencyInvoiceAmt) {
		this.agencyInvoiceAmt = agencyInvoiceAmt;
	}

	public double getUccfTransactionCharge() {
		return uccfTransactionCharge;
	}

	public void setUccfTransactionCharge(double uccfTransactionCharge) {
		this.uccfTransactionCharge = uccfTransactionCharge;
	}

	public int getUccfTransactionOn() {
		return uccfTransactionOn;
	}

	public void setUccfTransactionOn(int uccfTransactionOn) {
		this.uccfTransactionOn = uccfTransactionOn;
	}

	public int getBranchMarkDownFlag() {
		return branchMarkDownFlag;
	}

	public void setBranchMarkDownFlag(int branchMarkDownFlag) {
		this.branchMarkDownFlag = branchMarkDownFlag;
	}

	public int getSearchPccID() {
		return searchPccID;
	}

	public void setSearchPccID(int searchPccID) {
		this.searchPccID = searchPccID;
	}

	public int getTicketingPccId() {
		return ticketingPccId;
	}

	public void setTicketingPccId(int ticketingPccId) {
		this.ticketingPccId = ticketingPccId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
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
