/* Stand-in for the customer portal's flight booking entity (outside code, not in this project); maps TT_TS_FLIGHT_BOOK as this project's SQL and HQL read it. */
package com.tt.satguruportal.flight.model.booking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity(name = "TTFlightBook")
@Table(name = "TT_TS_FLIGHT_BOOK")
public class TTFlightBook implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer contentId;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "FB_BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "BOOKING_STATUS")
	private int bookingStatus;

	@Column(name = "BOOKING_TYPE")
	private int bookingType;

	@Column(name = "TRIP_TYPE")
	private int tripType;

	@Column(name = "ORIGIN")
	private String origin;

	@Column(name = "DESTINATION")
	private String destination;

	@Transient
	private String originName;

	@Transient
	private String destinationName;

	@Column(name = "NO_OF_SEGMENTS")
	private int noOfSegments;

	@Column(name = "NO_OF_PASSENGER")
	private int noOfPassenger;

	@Column(name = "SYNC_PNR_MOD")
	private int syncPnrMode;

	@Column(name = "BSP_COMMISION_PER")
	private double bspCommisionPer;

	@Column(name = "BSP_COMMISION")
	private double bspCommision;

	@Column(name = "BSP_COMMISION_ON")
	private double bspCommisionOn;

	@Column(name = "T3_AMOUNT")
	private double t3Amount;

	@Column(name = "T3_SERVICE_CHARGE")
	private double t3ServiceCharge;

	@Column(name = "T3_DISCOUNT")
	private double t3Discount;

	@Column(name = "TRANSACTION_STATUS")
	private int transactionStatus;

	@Column(name = "TOTAL_FEE_TAXES")
	private double totalFeeNTaxes;

	@Column(name = "TOTAL_AMOUNT")
	private double totalAmount;

	@Column(name = "TOTAL_BASE_FARE")
	private double totalBaseFare;

	@Column(name = "UPGRADE_BOOKING")
	private int upgradeBooking;

	@Column(name = "FARE_MISMATCH")
	private int fareMismatch;

	@Column(name = "TRAVEL_AGENT_NAME")
	private String travelAgentName;

	@Column(name = "AGENCY_CLIENT_NAME")
	private String agencyClientName;

	@Column(name = "TOTAL_T3_AGENCY_MARKUP")
	private double totalTthreeAgencyMarkup;

	@Column(name = "TOTAL_SUPPLIER_AMT_TO_PAY")
	private double totalSupplierAmtToPay;

	@Column(name = "TOTAL_T3_STAFF_MARKDOWN")
	private double totalTthreeStaffMarkdown;

	@Column(name = "TOTAL_T3_AGENT_MARKUP")
	private double totalTthreeAgentMarkup;

	@Column(name = "TOTAL_T3_SATGURU_MARKUP")
	private double totaltthreesatguruMarkup;

	@Column(name = "TOTAL_AMOUNT_TO_RECEIVE")
	private double totalAmtToReceive;

	@Column(name = "TOTAL_AGENCY_INVOICE_AMT")
	private double totalAgencyInvoiceAmt;

	@Column(name = "UCCF_TRANSACTION_CHARGE")
	private double uccfTransactionCharge;

	@Column(name = "UCCF_TRANSACTION_ON")
	private int uccfTransactionOn;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "SUPPLIER_CURRENCY")
	private String supplierCurrency;

	@Column(name = "CURRENCY_EXCHANGE_RATE")
	private Double currencyExchangeRate;

	@Column(name = "USD_XCHNGE_RATE")
	private Double usdXChngeRate;

	@Column(name = "AGENCY_TO_SUPPLIER_ROE")
	private Double agencyToSupplierRoe;

	@Column(name = "IMPORT_PNR_CASE")
	private int importPnrCase;

	@Column(name = "MULTI_CARRIER")
	private int multiCarrier;

	@Column(name = "SUPPLIER_PAYMENT_MODE")
	private int supplierPaymentMode;

	@Column(name = "LAST_TICKETING_DATE")
	private Date lastTicketingDate;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightSegmentDetail> ttFlightSegmentDetails = new ArrayList<TTFlightSegmentDetail>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightLegDetail> ttFlightLegDetails = new ArrayList<TTFlightLegDetail>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightPassengerDetail> ttFlightPassengerDetails = new ArrayList<TTFlightPassengerDetail>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightPaxSegmentBookDetail> ttFlightPaxSegmentBookDetails = new ArrayList<TTFlightPaxSegmentBookDetail>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightPassengerSsr> ttFlightPassengerSsrs = new ArrayList<TTFlightPassengerSsr>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightTaxFeeBreakUp> ttFlightTaxFeeBreakUps = new ArrayList<TTFlightTaxFeeBreakUp>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightErrorDetail> ttFlightErrorDetails = new ArrayList<TTFlightErrorDetail>();

	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "ttFlightBook", cascade = CascadeType.ALL)
	private List<TTFlightInvoiceDetail> ttFlightInvoiceDetails = new ArrayList<TTFlightInvoiceDetail>();

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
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

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public int getBookingType() {
		return bookingType;
	}

	public void setBookingType(int bookingType) {
		this.bookingType = bookingType;
	}

	public int getTripType() {
		return tripType;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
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

	public void setOriginName(String originName) {
		this.originName = originName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public int getNoOfSegments() {
		return noOfSegments;
	}

	public void setNoOfSegments(int noOfSegments) {
		this.noOfSegments = noOfSegments;
	}

	public int getNoOfPassenger() {
		return noOfPassenger;
	}

	public void setNoOfPassenger(int noOfPassenger) {
		this.noOfPassenger = noOfPassenger;
	}

	public int getSyncPnrMode() {
		return syncPnrMode;
	}

	public void setSyncPnrMode(int syncPnrMode) {
		this.syncPnrMode = syncPnrMode;
	}

	public double getBspCommisionPer() {
		return bspCommisionPer;
	}

	public void setBspCommisionPer(double bspCommisionPer) {
		this.bspCommisionPer = bspCommisionPer;
	}

	public double getBspCommision() {
		return bspCommision;
	}

	public void setBspCommision(double bspCommision) {
		this.bspCommision = bspCommision;
	}

	public double getBspCommisionOn() {
		return bspCommisionOn;
	}

	public void setBspCommisionOn(double bspCommisionOn) {
		this.bspCommisionOn = bspCommisionOn;
	}

	public double getT3Amount() {
		return t3Amount;
	}

	public void setT3Amount(double t3Amount) {
		this.t3Amount = t3Amount;
	}

	public double getT3ServiceCharge() {
		return t3ServiceCharge;
	}

	public void setT3ServiceCharge(double t3ServiceCharge) {
		this.t3ServiceCharge = t3ServiceCharge;
	}

	public double getT3Discount() {
		return t3Discount;
	}

	public void setT3Discount(double t3Discount) {
		this.t3Discount = t3Discount;
	}

	public int getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(int transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public double getTotalFeeNTaxes() {
		return totalFeeNTaxes;
	}

	public void setTotalFeeNTaxes(double totalFeeNTaxes) {
		this.totalFeeNTaxes = totalFeeNTaxes;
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

	public int getUpgradeBooking() {
		return upgradeBooking;
	}

	public void setUpgradeBooking(int upgradeBooking) {
		this.upgradeBooking = upgradeBooking;
	}

	public int getFareMismatch() {
		return fareMismatch;
	}

	public void setFareMismatch(int fareMismatch) {
		this.fareMismatch = fareMismatch;
	}

	public String getTravelAgentName() {
		return travelAgentName;
	}

	public void setTravelAgentName(String travelAgentName) {
		this.travelAgentName = travelAgentName;
	}

	public String getAgencyClientName() {
		return agencyClientName;
	}

	public void setAgencyClientName(String agencyClientName) {
		this.agencyClientName = agencyClientName;
	}

	public double getTotalTthreeAgencyMarkup() {
		return totalTthreeAgencyMarkup;
	}

	public void setTotalTthreeAgencyMarkup(double totalTthreeAgencyMarkup) {
		this.totalTthreeAgencyMarkup = totalTthreeAgencyMarkup;
	}

	public double getTotalSupplierAmtToPay() {
		return totalSupplierAmtToPay;
	}

	public void setTotalSupplierAmtToPay(double totalSupplierAmtToPay) {
		this.totalSupplierAmtToPay = totalSupplierAmtToPay;
	}

	public double getTotalTthreeStaffMarkdown() {
		return totalTthreeStaffMarkdown;
	}

	public void setTotalTthreeStaffMarkdown(double totalTthreeStaffMarkdown) {
		this.totalTthreeStaffMarkdown = totalTthreeStaffMarkdown;
	}

	public double getTotalTthreeAgentMarkup() {
		return totalTthreeAgentMarkup;
	}

	public void setTotalTthreeAgentMarkup(double totalTthreeAgentMarkup) {
		this.totalTthreeAgentMarkup = totalTthreeAgentMarkup;
	}

	public double getTotaltthreesatguruMarkup() {
		return totaltthreesatguruMarkup;
	}

	public void setTotaltthreesatguruMarkup(double totaltthreesatguruMarkup) {
		this.totaltthreesatguruMarkup = totaltthreesatguruMarkup;
	}

	public double getTotalAmtToReceive() {
		return totalAmtToReceive;
	}

	public void setTotalAmtToReceive(double totalAmtToReceive) {
		this.totalAmtToReceive = totalAmtToReceive;
	}

	public double getTotalAgencyInvoiceAmt() {
		return totalAgencyInvoiceAmt;
	}

	public void setTotalAgencyInvoiceAmt(double totalAgencyInvoiceAmt) {
		this.totalAgencyInvoiceAmt = totalAgencyInvoiceAmt;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getSupplierCurrency() {
		return supplierCurrency;
	}

	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}

	public Double getCurrencyExchangeRate() {
		return currencyExchangeRate;
	}

	public void setCurrencyExchangeRate(Double currencyExchangeRate) {
		this.currencyExchangeRate = currencyExchangeRate;
	}

	public Double getUsdXChngeRate() {
		return usdXChngeRate;
	}

	public void setUsdXChngeRate(Double usdXChngeRate) {
		this.usdXChngeRate = usdXChngeRate;
	}

	public Double getAgencyToSupplierRoe() {
		return agencyToSupplierRoe;
	}

	public void setAgencyToSupplierRoe(Double agencyToSupplierRoe) {
		this.agencyToSupplierRoe = agencyToSupplierRoe;
	}

	public int getImportPnrCase() {
		return importPnrCase;
	}

	public void setImportPnrCase(int importPnrCase) {
		this.importPnrCase = importPnrCase;
	}

	public int getMultiCarrier() {
		return multiCarrier;
	}

	public void setMultiCarrier(int multiCarrier) {
		this.multiCarrier = multiCarrier;
	}

	public int getSupplierPaymentMode() {
		return supplierPaymentMode;
	}

	public void setSupplierPaymentMode(int supplierPaymentMode) {
		this.supplierPaymentMode = supplierPaymentMode;
	}

	public Date getLastTicketingDate() {
		return lastTicketingDate;
	}

	public void setLastTicketingDate(Date lastTicketingDate) {
		this.lastTicketingDate = lastTicketingDate;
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

	public List<TTFlightSegmentDetail> getTtFlightSegmentDetails() {
		return ttFlightSegmentDetails;
	}

	public void setTtFlightSegmentDetails(List<TTFlightSegmentDetail> ttFlightSegmentDetails) {
		this.ttFlightSegmentDetails = ttFlightSegmentDetails;
	}

	public List<TTFlightLegDetail> getTtFlightLegDetails() {
		return ttFlightLegDetails;
	}

	public void setTtFlightLegDetails(List<TTFlightLegDetail> ttFlightLegDetails) {
		this.ttFlightLegDetails = ttFlightLegDetails;
	}

	public List<TTFlightPassengerDetail> getTtFlightPassengerDetails() {
		return ttFlightPassengerDetails;
	}

	public void setTtFlightPassengerDetails(List<TTFlightPassengerDetail> ttFlightPassengerDetails) {
		this.ttFlightPassengerDetails = ttFlightPassengerDetails;
	}

	public List<TTFlightPaxSegmentBookDetail> getTtFlightPaxSegmentBookDetails() {
		return ttFlightPaxSegmentBookDetails;
	}

	public void setTtFlightPaxSegmentBookDetails(List<TTFlightPaxSegmentBookDetail> ttFlightPaxSegmentBookDetails) {
		this.ttFlightPaxSegmentBookDetails = ttFlightPaxSegmentBookDetails;
	}

	public List<TTFlightPassengerSsr> getTtFlightPassengerSsrs() {
		return ttFlightPassengerSsrs;
	}

	public void setTtFlightPassengerSsrs(List<TTFlightPassengerSsr> ttFlightPassengerSsrs) {
		this.ttFlightPassengerSsrs = ttFlightPassengerSsrs;
	}

	public List<TTFlightTaxFeeBreakUp> getTtFlightTaxFeeBreakUps() {
		return ttFlightTaxFeeBreakUps;
	}

	public void setTtFlightTaxFeeBreakUps(List<TTFlightTaxFeeBreakUp> ttFlightTaxFeeBreakUps) {
		this.ttFlightTaxFeeBreakUps = ttFlightTaxFeeBreakUps;
	}

	public List<TTFlightErrorDetail> getTtFlightErrorDetails() {
		return ttFlightErrorDetails;
	}

	public void setTtFlightErrorDetails(List<TTFlightErrorDetail> ttFlightErrorDetails) {
		this.ttFlightErrorDetails = ttFlightErrorDetails;
	}

	public List<TTFlightInvoiceDetail> getTtFlightInvoiceDetails() {
		return ttFlightInvoiceDetails;
	}

	public void setTtFlightInvoiceDetails(List<TTFlightInvoiceDetail> ttFlightInvoiceDetails) {
		this.ttFlightInvoiceDetails = ttFlightInvoiceDetails;
	}
}
