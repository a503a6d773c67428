/*
 * Maps one hotel booking to a row of TT_HOTELS_BOOK. The row holds supplier and agency
 * identifiers, a chain of price and markup totals, lead-passenger contact details, stay dates,
 * cancellation terms and request metadata. Each booking also owns three eagerly fetched, cascaded
 * child sets for rooms, passengers and amenities. Every field is reached through a plain getter
 * and setter with no validation or arithmetic, so callers must keep related values consistent
 * themselves. Three extra constructors fill only a few grouping fields plus a non-persistent
 * count, making a lightweight carrier for per-group counts whose other fields stay at their
 * defaults.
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
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonManagedReference;

/**
 * The entity name differs from the class name, so JPQL queries must refer to this type as
 * adminHotelBookModel, while a SELECT NEW constructor expression names the fully qualified class
 * instead.
 */
@Entity(name = "adminHotelBookModel")
@Table(name = "TT_HOTELS_BOOK")
public class HotelBookModel implements Serializable {

	/**
	 * A fixed serial version keeps Java-serialized copies readable across recompiles as long as it
	 * is left unchanged; changing it makes older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The persistence provider assigns this key with whatever strategy it picks for AUTO. Because
	 * it is a primitive int, a new instance reads 0 until the provider assigns a value on persist
	 * or flush.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private int bookingId;

	/**
	 * Booking reference kept as free text. No uniqueness or format is enforced here, and it is
	 * stored separately from satBookingRefNo, orderId and the two confirmation numbers.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	/**
	 * A primitive int, so an unset value is written as 0 rather than NULL.
	 */
	@Column(name = "CLARIFI_ID")
	private int clarifiId;

	@Column(name = "SUPPLIER_ID")
	private String supplierId;

	@Column(name = "SUPPLIER_HOTEL_ID ")
	private String supplierHotelId;

	@Column(name = "USER_ID")
	private String userId;

	/*
	 * Creation timestamp
	 */
	@Column(name = "CREATION_TIME ")
	private Date creationTime;

	/*
	 * Timestamp for Last Modification purpose
	 */
	@Column(name = "LAST_MOD_TIME ")
	private Date lastModTime;

	/*
	 * Currency code (i.e. INR,USD,EUR etc)
	 */
	@Column(name = "CURRENCY_CODE ")
	private String currencyCode;

	/* Amount returned from Supplier (API: HotelFareResponse: TotalNetPrice) */
	@Column(name = "TOTAL_SUPPLIER_BASE_PRICE")
	private float totalSuppBasePrice;

	/*
	 * Final booking price (before TT markup): [TOTAL_SUPPLIER_BASE_PRICE +
	 * DOWN-MARKUP] (Grand TOTAL Price List) (Also will be used for Hotel_Book
	 * Table)
	 */
	@Column(name = "TOTAL_T_THREE_PRICE")
	private float totalTThreePrice;

	/* [TOTAL_T_THREE_PRICE + TT Markup] > STORE in DB */
	@Column(name = "TOTAL_T_THREE_SATGURU_MARKUP")
	private float totalTThreeSatMarkup;

	/* [TOTAL_T_THREE_SATGURU_MARKUP + AGENT Markup] > STORE in DB */
	@Column(name = "TOTAL_T_THREE_AGENT_ONFLY_MARKUP")
	private float totalTThreeAgentOntheflyMarkup;
	
	/**
	 * None of the price totals in this block are computed by the class. Each setter stores exactly
	 * what it receives, so whoever fills them must keep the markup chain consistent. A float holds
	 * only about seven significant digits; for example, 1234567.89f is kept as 1234567.875.
	 */
	@Column(name = "TOTAL_T_THREE_AGENCY_MARKUP")
	private float totalTThreeAgencyMarkup;

	@Column(name = "TOTAL_T_THREE_SERVICE_CHARGE")
	private float totalTThreeServiceCharge;
	
	@Column(name = "TOTAL_T_THREE_DISCOUNT")
	private float totalTThreeDisc;

	/*
	 * Total taxes only
	 */
	@Column(name = "TOTAL_FEE_N_TAXES")
	private float totalFeeNTaxes;

	/*
	 * Total TT_MARKUP (DISCNT) + TT_MARKUP (MARKUP)+ totalFeeNTaxes
	 */
	@Column(name = "TOTAL_AMTOUNT_TO_PAY")
	private float totalAmtToPay;
	
	/**
	 * Stored independently of totalAmtToPay and the other totals; nothing here derives one from
	 * another.
	 */
	@Column(name = "TOTAL_BOOKING_AMOUNT")
	private float totalBookingAmt;

	/**
	 * Booking state is kept as a raw int code with no meaning defined in this class. A new
	 * instance starts at 0, which cannot be told apart from an explicit 0.
	 */
	@Column(name = "BOOKING_STATUS")
	private int bookingStatus;
	
	
	/**
	 * The supplier-side status is text, kept apart from the numeric bookingStatus, and nothing
	 * here keeps the two in agreement.
	 */
	@Column(name = "SUPP_BOOKING_STATUS")
	private String suppBookingStatus;
	
	/**
	 * Like bookingStatus, this is a raw int defaulting to 0, with no allowed values checked here.
	 */
	@Column(name = "TRANSACTION_STATUS")
	private int txnStatus;
	
	@Column(name = "HOTEL_NAME")
	private String hotelName;

	@Column(name = "HOTEL_ADDRESS ")
	private String hotelAddress;

	/*
	 * Lead Passenger Name in Hotel Json
	 */
	@Column(name = "LEAD_PASSENGER_NAME")
	private String leadPaxName;
	
	/**
	 * The date of birth is held as an unparsed String, so no date check or format applies when it
	 * is set or stored.
	 */
	@Column(name = "LEAD_PAX_DOB")
	private String leadPaxDob;

	@Column(name = "PAX_ADDRESS")
	private String paxAddress;

	@Column(name = "PAX_CITY ")
	private String paxCity;

	@Column(name = "PAX_STATE ")
	private String paxState;

	@Column(name = "PAX_COUNTRY")
	private String paxCountry;

	@Column(name = "PAX_ZIPCODE")
	private String paxZipCode;

	@Column(name = "PAX_EMAIL")
	private String paxEmail;

	@Column(name = "PAX_MOBILE")
	private String paxMobile;

	@Column(name = "PAX_PHONE")
	private String paxPhone;

	@Column(name = "NATIONALITY")
	private String paxNationality;
	
	@Column(name = "COUNTRY_OF_RESIDENCE")
	private String paxCountryOfResidence;
	
	/**
	 * Stay dates are kept exactly as given. Nothing here checks that checkOutDate falls after
	 * checkInDate or ties either date to totalNights.
	 */
	@Column(name = "CHECK_IN_DATE")
	private Date checkInDate;

	@Column(name = "CHECK_OUT_DATE")
	private Date checkOutDate;

	@Column(name = "AGENT_COMMISSION ")
	private float agentCommision;

	@Column(name = "ORDER_ID ")
	private String orderId;

	@Column(name = "SUPP_CONFIRMATION_NO")
	private String suppConfNumber;

	@Column(name = "HOTEL_COUNTRY_CODE")
	private String hotelCountryCode;

	@Column(name = "HOTEL_CITY_CODE")
	private String hotelCityCode;

	/*
	 * (Total no of rooms selected > which are used for <roomdetails> OTA_Req)
	 */
	@Column(name = "TOTAL_SELECTED_ROOMS ")
	private int totalRooms;

	/*
	 * No of nights = (Total_Days)
	 * datediff(Timestamp(_req.hotelCheckOut), Timestamp(_req.hotelCheckIn))
	 */
	@Column(name = "NO_OF_NIGHTS ")
	private int totalNights;

	/* Total Guest (i.e Pax (ADT + CHD)) */
	@Column(name = "TOTAL_GUEST")
	private int totalGuests;

	/**
	 * Policy text, last cancellation date, charges and code are four separate columns. Setting one
	 * never updates the others.
	 */
	@Column(name = "HOTEL_CANCEL_POLICY")
	private String cancelPolicy;

	@Column(name = "LAST_CANCELLATION_DATE")
	private Date lastCancelDate;

	@Column(name = "CANCELLATION_CHARGES")
	private float cancellationCharges;

	@Column(name = "CANCELLATION_CODE")
	private String cancellationCode;

	@Column(name = "HOTEL_CONFIRMATION_NO")
	private String hotelConfNo;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID ")
	private String branchId;

	@Column(name = "DESTINATION_ID")
	private String desinationId;
	
	@Column(name = "SUPPLIER_CURRENCY")
	private String supplierCurrency;
	
	@Column(name = "AGENCY_CURRENCY ")
	private String agencyCurrency;
	
	/**
	 * A wrapper type, so the rate can be NULL. Callers that unbox it into double arithmetic get a
	 * NullPointerException when it was never set.
	 */
	@Column(name = "CURRENCY_CONVERT_RATE")
	private Double currConvertRate;
	
	@Column(name = "SUPPLIER_PRICE")
	private Double supplierPrice;
	
	@Column(name = "TOTAL_ADDED_PRICE")
	private float totalAddedPrice;
	
	@Column(name = "HOTEL_IMAGE")
	private String hotelImage;
	
	@Column(name = "HOTEL_STAR_RATING ")
	private int hotelStarRating;
	
	@Column(name = "HOTEL_INCLUSIONS")
	private String hotelInclusions;
	
	/**
	 * Refund, deposit and occupancy-change markers are free strings, so any value, including null,
	 * is accepted and stored as is.
	 */
	@Column(name = "REFUNDABLE")
	private String refundable;
	
	@Column(name = "SAT_BOOKING_REF_NO")
	private String satBookingRefNo;
	
	@Column(name = "HOTEL_WEBSITE_URL")
	private String hotelWebSiteUrl;
	
	@Column(name = "HOTEL_FAX_NUMBER")
	private String hotelFaxNumber ;
	
	@Column(name = "HOTEL_PHONE_NUMMBER")
	private String hotelPhoneNumber;
	
	/**
	 * updatable = false puts the rate into the INSERT but leaves it out of every UPDATE. Once the
	 * row is first written, a new value set here changes only the in-memory object, not the stored
	 * column.
	 */
	@Column(name = "USD_EXCHANGE_RATE", updatable = false)
	private Double usdXChngeRate;
	
	@Column(name = "SPECIAL_SERVICE_REQUEST")
	private String specialServiceReq;
	
	@Column(name = "OTHER_REQUESTS")
	private String otherRequest;
	
	@Column(name = "TERMS_AND_CONDITION")
	private String termsAndCondition;
	
	/**
	 * Unlike the primitive float totals above, this Float can be null, so an unset amount is
	 * stored as NULL rather than 0.
	 */
	@Column(name = "TOTAL_SUPPLIER_AMT_TO_PAY")
	private Float totalSupplierAmtToPay;
	
	@Column(name = "CLIENT_IP_ADDRESS")
	private String clientIpAddress;
	
	@Column(name = "ADDITIONAL_INFO")
	private String additional_info;
	
	@Column(name = "IS_DEPOSIT_REQUIRED")
	private String isDepositRequired;
	
	/**
	 * An Integer wrapper, so null, meaning never set, stays distinct from 0.
	 */
	@Column(name = "SEARCH_PCC_ID")
	private Integer searchPccID;
	
	@Column(name = "IS_OCCUPANCY_CHANGED")
	private String isOccupancyChanged;
	
	/**
	 * A nullable Integer: null and 0 are stored differently, and callers unboxing it must handle
	 * null.
	 */
	@Column(name = "NO_OF_EXTRA_BEDS")
	private Integer noOfExtraBeds;
	
	@Column(name = "NATIONALITY_CODE")
	private String nationalityCode;
	
	@Column(name = "RESIDENCE_CODE")
	private String residenceCode;
	
	@Column(name = "USER_AGENT")
	private String userAgent;
	
	@Column(name = "TIME_ZONE")
	private String timeZone;
	
	@Column(name = "SESSION_ID")
	private String session_Id;
	
	@Column(name = "LAT_LONG")
	private String latLong;
	
	@Column(name = "FILTERED_CACHE_KEY")
	private String filteredCache;
	
	/**
	 * This field maps to no column. It is never written, and an ordinary query leaves it at 0;
	 * only the count-taking constructors or setCount fill it.
	 */
	@Transient
    private long count;
	
	@Column(name = "HOTEL_CHECKIN_TIME")
	private String hotelCheckInTime;
	
	@Column(name = "HOTEL_CHECKOUT_TIME")
	private String hotelCheckOutTime;
	
	/*
	 * For Branch ON The Fly Markup
	 */
	@Column(name = "BRANCH_ONFLY_MARKUP")
	private Double branchMarkup;
	
	/*
	 * For Branch ON The Fly Markdown
	 */
	@Column(name = "TT_BRANCH_ONFLY_MARKDOWN")
	private int branchMarkDownFlag;
	
	/*
	 * Cascade Relation with HotelBookRoomDetailsModel Table
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "hotelBookRoomModel", cascade = CascadeType.ALL)
	private Set<HotelBookRoomDetail> hotelBookRoomDetailsModel = new HashSet<HotelBookRoomDetail>();
	
	/*
	 * Cascade Relation with HotelBookPaxModel Table
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "hotelBookPaxModel", cascade = CascadeType.ALL)
	private Set<HotelBookPaxModel> hotelBookPaxModel = new HashSet<HotelBookPaxModel>();
	
	
	/*
	 * Cascade Relation with HotelBookAmenityDetails Table
	 */
	@OneToMany(fetch = FetchType.EAGER, mappedBy = "hotelBookAmenityModel", cascade = CascadeType.ALL)
	private Set<HotelBookAmenityDetails> hotelBookAmenityModel = new HashSet<HotelBookAmenityDetails>();
	
	
	/**
	 * The persistence provider uses this no-argument constructor to build loaded rows. It must
	 * stay, because declaring the other constructors removes Java's implicit default one.
	 */
	public HotelBookModel() {
	}
	
	
	/**
	 * The city code comes first and the country code second, opposite to the order the fields are
	 * assigned below, so positional callers must follow the parameter order. Everything else,
	 * including bookingId and the empty child sets, keeps its default.
	 */
	public HotelBookModel(String hotelCityCode,String hotelCountryCode,long count){
		
		this.hotelCountryCode = hotelCountryCode;
		this.hotelCityCode = hotelCityCode;
		this.count = count;
	}
	
	/**
	 * Fills only the two stay dates and count; every other field remains null, 0 or an empty set.
	 */
	public HotelBookModel(Date checkInDate,Date checkOutDate,long count){
		
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.count = count;
	}
	
	/**
	 * Fills only agencyId and count, so getters for prices, dates and guests return defaults on
	 * such instances.
	 */
	public HotelBookModel(String agencyId,long count){
		
		this.agencyId = agencyId;
		this.count = count;
	}



	/**
	 * Marks the forward side of a Jackson parent-child pair. The passenger set is written into
	 * JSON, and Jackson expects a matching back reference on the element type, which it skips when
	 * writing and fills when reading; that pairing stops serialization from looping between parent
	 * and child.
	 */
	@JsonManagedReference
    public Set<HotelBookPaxModel> getHotelBookPaxModel() {
        return hotelBookPaxModel;
    }

    /**
     * Stores the given set itself in place of the initial empty HashSet, and passing null makes
     * the getter return null. Because the relation is mappedBy, each passenger must also point
     * back to this booking for its link to be written. Cascade ALL carries persist, merge and
     * remove to every member.
     */
    public void setHotelBookPaxModel(Set<HotelBookPaxModel> hotelBookPaxModel) {
        this.hotelBookPaxModel = hotelBookPaxModel;
    }
    
    /**
     * Same JSON forward-reference role as the passenger getter, applied to the amenity rows.
     */
    @JsonManagedReference
    public Set<HotelBookAmenityDetails> getHotelBookAmenityModel() {
        return hotelBookAmenityModel;
    }

    /**
     * Same ownership rule as the passenger setter: each amenity must point back to this booking,
     * and a null argument leaves the getter returning null.
     */
    public void setHotelBookAmenityModel(Set<HotelBookAmenityDetails> hotelBookAmenityModel) {
        this.hotelBookAmenityModel = hotelBookAmenityModel;
    }

	/**
	 * Returns 0 for an instance not yet persisted, since the key is a provider-generated
	 * primitive.
	 */
	public int getBookingId() {
		return bookingId;
	}

	public void setBookingId(int bookingId) {
		this.bookingId = bookingId;
	}

	public int getClarifiId() {
		return clarifiId;
	}

	public void setClarifiId(int clarifiId) {
		this.clarifiId = clarifiId;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getSupplierHotelId() {
		return supplierHotelId;
	}

	public void setSupplierHotelId(String supplierHotelId) {
		this.supplierHotelId = supplierHotelId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getLeadPaxName() {
		return leadPaxName;
	}

	public void setLeadPaxName(String leadPaxName) {
		this.leadPaxName = leadPaxName;
	}

	public String getPaxAddress() {
		return paxAddress;
	}

	public void setPaxAddress(String paxAddress) {
		this.paxAddress = paxAddress;
	}

	public String getPaxCity() {
		return paxCity;
	}

	public void setPaxCity(String paxCity) {
		this.paxCity = paxCity;
	}

	public String getPaxState() {
		return paxState;
	}

	public void setPaxState(String paxState) {
		this.paxState = paxState;
	}

	public String getPaxCountry() {
		return paxCountry;
	}

	public void setPaxCountry(String paxCountry) {
		this.paxCountry = paxCountry;
	}

	public String getPaxZipCode() {
		return paxZipCode;
	}

	public void setPaxZipCode(String paxZipCode) {
		this.paxZipCode = paxZipCode;
	}

	public String getPaxEmail() {
		return paxEmail;
	}

	public void setPaxEmail(String paxEmail) {
		this.paxEmail = paxEmail;
	}

	public String getPaxMobile() {
		return paxMobile;
	}

	public void setPaxMobile(String paxMobile) {
		this.paxMobile = paxMobile;
	}

	public String getPaxPhone() {
		return paxPhone;
	}

	public void setPaxPhone(String paxPhone) {
		this.paxPhone = paxPhone;
	}

	public Date getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}

	public Date getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public float getAgentCommision() {
		return agentCommision;
	}

	public void setAgentCommision(float agentCommision) {
		this.agentCommision = agentCommision;
	}

	public String getSuppConfNumber() {
		return suppConfNumber;
	}

	public void setSuppConfNumber(String suppConfNumber) {
		this.suppConfNumber = suppConfNumber;
	}

	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getHotelCountryCode() {
		return hotelCountryCode;
	}

	public void setHotelCountryCode(String hotelCountryCode) {
		this.hotelCountryCode = hotelCountryCode;
	}

	public String getHotelCityCode() {
		return hotelCityCode;
	}

	public void setHotelCityCode(String hotelCityCode) {
		this.hotelCityCode = hotelCityCode;
	}

	public int getTotalRooms() {
		return totalRooms;
	}

	public void setTotalRooms(int totalRooms) {
		this.totalRooms = totalRooms;
	}

	/**
	 * Returns the stored night count. It is not recomputed from the stay dates, so changing either
	 * date leaves this value unchanged until it is set again.
	 */
	public int getTotalNights() {
		return totalNights;
	}

	public void setTotalNights(int totalNights) {
		this.totalNights = totalNights;
	}

	public int getTotalGuests() {
		return totalGuests;
	}

	public void setTotalGuests(int totalGuests) {
		this.totalGuests = totalGuests;
	}

	public String getCancelPolicy() {
		return cancelPolicy;
	}

	public void setCancelPolicy(String cancelPolicy) {
		this.cancelPolicy = cancelPolicy;
	}

	public Date getLastCancelDate() {
		return lastCancelDate;
	}

	public void setLastCancelDate(Date lastCancelDate) {
		this.lastCancelDate = lastCancelDate;
	}

	public float getCancellationCharges() {
		return cancellationCharges;
	}

	public void setCancellationCharges(float cancellationCharges) {
		this.cancellationCharges = cancellationCharges;
	}

	public String getCancellationCode() {
		return cancellationCode;
	}

	public void setCancellationCode(String cancellationCode) {
		this.cancellationCode = cancellationCode;
	}

	public String getHotelConfNo() {
		return hotelConfNo;
	}

	public void setHotelConfNo(String hotelConfNo) {
		this.hotelConfNo = hotelConfNo;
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

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}
	
	/**
	 * Eagerly fetched: loading one booking also loads every room row, just as it does passengers
	 * and amenities. Membership in the HashSet depends on the element type's equals and hashCode,
	 * so changing fields those use after adding an element can hide it from contains and remove.
	 */
	@JsonManagedReference
    public Set<HotelBookRoomDetail> getHotelBookRoomDetailsModel() {
        return hotelBookRoomDetailsModel;
    }

    /**
     * Replaces the whole set reference rather than merging into it. Rooms must still point back to
     * this booking for the mappedBy link to be written.
     */
    public void setHotelBookRoomDetailsModel(Set<HotelBookRoomDetail> hotelBookRoomDetailsModel) {
        this.hotelBookRoomDetailsModel = hotelBookRoomDetailsModel;
    }



	public float getTotalSuppBasePrice() {
		return totalSuppBasePrice;
	}



	public void setTotalSuppBasePrice(float totalSuppBasePrice) {
		this.totalSuppBasePrice = totalSuppBasePrice;
	}



	public float getTotalTThreePrice() {
		return totalTThreePrice;
	}



	public void setTotalTThreePrice(float totalTThreePrice) {
		this.totalTThreePrice = totalTThreePrice;
	}



	public float getTotalTThreeSatMarkup() {
		return totalTThreeSatMarkup;
	}



	public void setTotalTThreeSatMarkup(float totalTThreeSatMarkup) {
		this.totalTThreeSatMarkup = totalTThreeSatMarkup;
	}



	public float getTotalTThreeAgentOntheflyMarkup() {
		return totalTThreeAgentOntheflyMarkup;
	}



	public void setTotalTThreeAgentOntheflyMarkup(float totalTThreeAgentOntheflyMarkup) {
		this.totalTThreeAgentOntheflyMarkup = totalTThreeAgentOntheflyMarkup;
	}



	public float getTotalTThreeServiceCharge() {
		return totalTThreeServiceCharge;
	}



	public void setTotalTThreeServiceCharge(float totalTThreeServiceCharge) {
		this.totalTThreeServiceCharge = totalTThreeServiceCharge;
	}



	public float getTotalTThreeDisc() {
		return totalTThreeDisc;
	}



	public void setTotalTThreeDisc(float totalTThreeDisc) {
		this.totalTThreeDisc = totalTThreeDisc;
	}



	public float getTotalFeeNTaxes() {
		return totalFeeNTaxes;
	}



	public void setTotalFeeNTaxes(float totalFeeNTaxes) {
		this.totalFeeNTaxes = totalFeeNTaxes;
	}



	public float getTotalAmtToPay() {
		return totalAmtToPay;
	}



	public void setTotalAmtToPay(float totalAmtToPay) {
		this.totalAmtToPay = totalAmtToPay;
	}



	public int getTxnStatus() {
		return txnStatus;
	}



	public void setTxnStatus(int txnStatus) {
		this.txnStatus = txnStatus;
	}



	public String getHotelName() {
		return hotelName;
	}



	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}


	public String getLeadPaxDob() {
		return leadPaxDob;
	}


	public void setLeadPaxDob(String leadPaxDob) {
		this.leadPaxDob = leadPaxDob;
	}


	public String getPaxNationality() {
		return paxNationality;
	}


	public void setPaxNationality(String paxNationality) {
		this.paxNationality = paxNationality;
	}


	public String getPaxCountryOfResidence() {
		return paxCountryOfResidence;
	}


	public void setPaxCountryOfResidence(String paxCountryOfResidence) {
		this.paxCountryOfResidence = paxCountryOfResidence;
	}


	public String getSupplierCurrency() {
		return supplierCurrency;
	}


	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}


	public String getAgencyCurrency() {
		return agencyCurrency;
	}


	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}


	public Double getCurrConvertRate() {
		return currConvertRate;
	}


	public void setCurrConvertRate(Double currConvertRate) {
		this.currConvertRate = currConvertRate;
	}


	public Double getSupplierPrice() {
		return supplierPrice;
	}


	public void setSupplierPrice(Double supplierPrice) {
		this.supplierPrice = supplierPrice;
	}


	public float getTotalAddedPrice() {
		return totalAddedPrice;
	}


	public void setTotalAddedPrice(float totalAddedPrice) {
		this.totalAddedPrice = totalAddedPrice;
	}


	public String getRefundable() {
		return refundable;
	}


	public void setRefundable(String refundable) {
		this.refundable = refundable;
	}


	/**
	 * Returns the stored figure only. It is not summed from the room, passenger or amenity sets.
	 */
	public float getTotalBookingAmt() {
		return totalBookingAmt;
	}


	public void setTotalBookingAmt(float totalBookingAmt) {
		this.totalBookingAmt = totalBookingAmt;
	}


	public String getHotelImage() {
		return hotelImage;
	}


	public void setHotelImage(String hotelImage) {
		this.hotelImage = hotelImage;
	}


	public String getSatBookingRefNo() {
		return satBookingRefNo;
	}


	public void setSatBookingRefNo(String satBookingRefNo) {
		this.satBookingRefNo = satBookingRefNo;
	}


	public String getHotelInclusions() {
		return hotelInclusions;
	}


	public void setHotelInclusions(String hotelInclusions) {
		this.hotelInclusions = hotelInclusions;
	}


	public int getHotelStarRating() {
		return hotelStarRating;
	}


	public void setHotelStarRating(int hotelStarRating) {
		this.hotelStarRating = hotelStarRating;
	}


	public String getHotelWebSiteUrl() {
		return hotelWebSiteUrl;
	}


	public void setHotelWebSiteUrl(String hotelWebSiteUrl) {
		this.hotelWebSiteUrl = hotelWebSiteUrl;
	}


	public String getHotelFaxNumber() {
		return hotelFaxNumber;
	}


	public void setHotelFaxNumber(String hotelFaxNumber) {
		this.hotelFaxNumber = hotelFaxNumber;
	}


	public String getHotelPhoneNumber() {
		return hotelPhoneNumber;
	}


	public void setHotelPhoneNumber(String hotelPhoneNumber) {
		this.hotelPhoneNumber = hotelPhoneNumber;
	}


	public float getTotalTThreeAgencyMarkup() {
		return totalTThreeAgencyMarkup;
	}


	public void setTotalTThreeAgencyMarkup(float totalTThreeAgencyMarkup) {
		this.totalTThreeAgencyMarkup = totalTThreeAgencyMarkup;
	}


	public String getSuppBookingStatus() {
		return suppBookingStatus;
	}


	public void setSuppBookingStatus(String suppBookingStatus) {
		this.suppBookingStatus = suppBookingStatus;
	}


	public Double getUsdXChngeRate() {
		return usdXChngeRate;
	}


	/**
	 * On a booking already stored, this still changes what getUsdXChngeRate returns in memory.
	 * After the entity is reloaded, the rate first inserted comes back.
	 */
	public void setUsdXChngeRate(Double usdXChngeRate) {
		this.usdXChngeRate = usdXChngeRate;
	}


	public String getSpecialServiceReq() {
		return specialServiceReq;
	}


	public void setSpecialServiceReq(String specialServiceReq) {
		this.specialServiceReq = specialServiceReq;
	}


	public String getOtherRequest() {
		return otherRequest;
	}


	public void setOtherRequest(String otherRequest) {
		this.otherRequest = otherRequest;
	}


	public String getTermsAndCondition() {
		return termsAndCondition;
	}


	public void setTermsAndCondition(String termsAndCondition) {
		this.termsAndCondition = termsAndCondition;
	}


	/**
	 * May return null when the amount was never set, so unboxing it to float in a caller throws.
	 */
	public Float getTotalSupplierAmtToPay() {
		return totalSupplierAmtToPay;
	}


	public void setTotalSupplierAmtToPay(Float totalSupplierAmtToPay) {
		this.totalSupplierAmtToPay = totalSupplierAmtToPay;
	}


	public String getIsDepositRequired() {
		return isDepositRequired;
	}


	public void setIsDepositRequired(String isDepositRequired) {
		this.isDepositRequired = isDepositRequired;
	}


	public String getIsOccupancyChanged() {
		return isOccupancyChanged;
	}


	public void setIsOccupancyChanged(String isOccupancyChanged) {
		this.isOccupancyChanged = isOccupancyChanged;
	}


	/**
	 * Returns null rather than 0 when no extra-bed count was recorded.
	 */
	public Integer getNoOfExtraBeds() {
		return noOfExtraBeds;
	}


	public void setNoOfExtraBeds(Integer noOfExtraBeds) {
		this.noOfExtraBeds = noOfExtraBeds;
	}


	public String getNationalityCode() {
		return nationalityCode;
	}


	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}


	public String getResidenceCode() {
		return residenceCode;
	}


	public void setResidenceCode(String residenceCode) {
		this.residenceCode = residenceCode;
	}


	public String getUserAgent() {
		return userAgent;
	}


	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}


	public String getTimeZone() {
		return timeZone;
	}


	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}


	public String getSession_Id() {
		return session_Id;
	}


	public void setSession_Id(String session_Id) {
		this.session_Id = session_Id;
	}


	public String getLatLong() {
		return latLong;
	}


	public void setLatLong(String latLong) {
		this.latLong = latLong;
	}


	public String getFilteredCache() {
		return filteredCache;
	}


	public void setFilteredCache(String filteredCache) {
		this.filteredCache = filteredCache;
	}


	public String getDesinationId() {
		return desinationId;
	}


	public void setDesinationId(String desinationId) {
		this.desinationId = desinationId;
	}


	public String getClientIpAddress() {
		return clientIpAddress;
	}


	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}


	public String getAdditional_info() {
		return additional_info;
	}


	public void setAdditional_info(String additional_info) {
		this.additional_info = additional_info;
	}


	public Integer getSearchPccID() {
		return searchPccID;
	}


	public void setSearchPccID(Integer searchPccID) {
		this.searchPccID = searchPccID;
	}


	/**
	 * Meaningful only on instances built by the count-taking constructors. A booking loaded
	 * normally reports 0, and setting the count never reaches the database.
	 */
	public long getCount() {
		return count;
	}


	public void setCount(long count) {
		this.count = count;
	}


	public String getHotelCheckInTime() {
		return hotelCheckInTime;
	}


	public void setHotelCheckInTime(String hotelCheckInTime) {
		this.hotelCheckInTime = hotelCheckInTime;
	}


	public String getHotelCheckOutTime() {
		return hotelCheckOutTime;
	}


	public void setHotelCheckOutTime(String hotelCheckOutTime) {
		this.hotelCheckOutTime = hotelCheckOutTime;
	}


	/**
	 * A nullable Double, unlike the primitive float totals, so null and 0 stay distinguishable
	 * here.
	 */
	public Double getBranchMarkup() {
		return branchMarkup;
	}


	public void setBranchMarkup(Double branchMarkup) {
		this.branchMarkup = branchMarkup;
	}


	/**
	 * A plain int flag with no allowed values enforced. A new instance and a row loaded from a 0
	 * column both report 0.
	 */
	public int getBranchMarkDownFlag() {
		return branchMarkDownFlag;
	}


	public void setBranchMarkDownFlag(int branchMarkDownFlag) {
		this.branchMarkDownFlag = branchMarkDownFlag;
	}
	
	
	
	
}
