/*
 * Maps one hotel master row to a JPA entity and also carries values used outside the table. The
 * persisted columns hold the hotel's identity, codes, contact numbers, location ids, flags,
 * approval details and audit values. Nine child lists are loaded together with the hotel and
 * cascade every entity operation to their rows, while each child row holds the foreign key. Fields
 * marked @Transient or declared with the transient keyword are never written to the table. Getters
 * and setters only read and assign fields, with no checks or conversion, so any validation or
 * consistency between related fields lies with callers.
 */
package com.tt.ts.hotel.model;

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

import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * @description   : This is pojo class having getter and setter of TT_SATGURU_HOTEL as
 *                mapping with database columns
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL")
public class HotelMasterModel implements Serializable {
	
	/**
	 * Fixed at 1, so Java serialization accepts streams written by any build of this class; adding
	 * or removing non-transient fields does not change it, so keeping stored or sent objects
	 * compatible is up to whoever changes the fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * AUTO lets the JPA provider choose how ids are generated, so the field stays null on a new
	 * instance until the provider assigns a value when the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_ID")
	private Integer hotelId;
	
	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "HOTEL_NAME")
	private String hotelName;
	
	@Column(name = "HOTEL_CLARIFYID")
	private Integer hotelClarifyId;
	
	/**
	 * Held as hotelCode in Java although the column has a different name; getHotelCode and
	 * setHotelCode read and write this column.
	 */
	@Column(name = "HOTEL_SATGURU_ID")
	private String hotelCode;
	
	/**
	 * Stored as text in its own column, separate from hotelStarRatingId; nothing here keeps the
	 * two in step, so changing one leaves the other as it was.
	 */
	@Column(name = "HOTEL_STAR_RATING")
	private String hotelStarRating;
	
	/**
	 * Room count kept as a String, so nothing here checks that it is numeric, and it holds
	 * whatever text the caller sets.
	 */
	@Column(name = "TOTAL_NO_OF_ROOMS")
	private String totalNoOfRooms;

	@Column(name = "HOTEL_WEBSITE_URL")
	private String hotelWebSiteUrl;
	
	@Column(name = "HOTEL_TYPE")
	private Integer hotelType;

	/**
	 * The name string must match the table's column exactly, so keep it as written unless the
	 * table changes too.
	 */
	@Column(name = "HOTEL_PHONE_NUMMBER")
	private String hotelPhoneNumber;

	@Column(name = "HOTEL_FAX_NUMBER")
	private String hotelFaxNumber;

	@Column(name = "HOTEL_LANGUAGE_TS_HOTEL_LANGUAGE_ID")
	private Integer hotelLanguageId;

	@Column(name = "HOTEL_ENABLED")
	private Integer hotelEnabled;	
	
	@Column(name = "HOTEL_DESTINATION_CODE")
	private String hotelDestinationCode;
	
	/**
	 * Primitive int, so an unset status is 0 rather than null, and new objects are saved with 0
	 * unless a caller sets it.
	 */
	@Column(name = "STATUS")
	private int status;

	/**
	 * Supplier, location, star rating and group values are plain Integer ids, not entity
	 * associations, so loading a hotel runs no joins for them, and names such as countryName must
	 * be filled in separately.
	 */
	@Column(name = "HOTEL_SUPPLIER_TS_HOTEL_SUPPLIER_ID")
	private Integer hotelSupplierId;
	
	@Column(name = "HOTEL_ZIP_TS_HOTEL_ZIP_ID")
	private Integer hotelZipId;
		
	@Column(name = "HOTEL_CITY_TS_HOTEL_CITY_ID")
	private Integer hotelCityId;
	
	@Column(name = "HOTEL_STATE_TS_HOTEL_STATE_ID")
	private Integer hotelStateId;	
	
	@Column(name = "HOTEL_COUNTRY_TS_HOTEL_COUNTRY_ID")
	private Integer hotelCountryId;			
	
	@Column(name = "HOTEL_STAR_RATING_TS_HOTEL_STAR_RATING_ID")
	private Integer hotelStarRatingId;
	
	@Column(name = "HOTEL_GROUP_TS_HOTEL_GROUP_ID")
	private Integer hotelGroupId;	
	
	/**
	 * updatable=false leaves this column out of UPDATE statements, so it must be set before the
	 * first save; later changes to the field stay in memory and are not written.
	 */
	@Column(name = "CREATION_TIME",updatable=false)
	private Date creationTime;
	
	/**
	 * Primitive like status, so an unset creator id is saved as 0.
	 */
	@Column(name = "CREATED_BY")
	private int createdBy;
	
	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;
	
	/**
	 * Unlike creationTime this column is updatable, and nothing here sets it automatically; it
	 * holds whatever the caller assigns before saving.
	 */
	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;
	
	/**
	 * Kept as a String, so nothing here checks which text values are allowed.
	 */
	@Column(name = "IS_HOTEL_BASE_NET_PRICE")
	private String hotelBaseNetPrice;
	
	@Column(name = "NEGOTIATED_RATE")
	private String negotiatedRate;	
	
	/**
	 * Double wrapper, so a hotel without coordinates can be stored as null instead of 0.0.
	 */
	@Column(name = "LATITUDE")
	private Double latitude;

	@Column(name = "LONGITUDE")
	private Double longitude;
	
	/**
	 * The approval columns are independent; nothing here ties approvalStatus to approvalDate,
	 * approvalBy or approvalRemarks, so setting one leaves the others unchanged.
	 */
	@Column(name = "APPROVAL_USER_ID")
	private Integer approvalUserId;
	
	@Column(name = "APPROVAL_STATUS")
	private Integer approvalStatus;
	
	@Column(name = "APPROVAL_DATE")
	private Date approvalDate;
	
	@Column(name = "APPROVAL_REMARKS")
	private String approvalRemarks;
	
	@Column(name = "APPROVAL_BY")
	private Integer approvalBy;
	
	/**
	 * Persisted form of the same-address flag; the transient isMailAddSame field is separate, so a
	 * value set only through setIsMailAddSame never reaches this column.
	 */
	@Column(name = "IS_MAIL_ADD_SAME")
	private String addressSame;
	
	@Column(name = "CURRENCY")
	private Integer currencyId;
	
	/**
	 * length=1000 only shapes generated schema DDL; it does not truncate or reject longer text at
	 * runtime, so any limit on input is enforced by the database or by callers.
	 */
	@Column(name = "HOTEL_HIGHLIGHTS", length = 1000)
	private String hotelHighlights;
	
	/**
	 * one to many mapping of hotel master model hotelAmenitiesModel (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelAmenitiesModel> hotelAmenitiesModel = new ArrayList<HotelAmenitiesModel>();

	/**
	 * one to many mapping of hotel master model hotelCheckInOutModel (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelCheckInOutModel> hotelCheckInOutModel = new ArrayList<HotelCheckInOutModel>();

	
	/**
	 * one to many mapping of hotel master model hotelDescriptionModel
	 * (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelDescriptionModel> hotelDescriptionModel = new ArrayList<HotelDescriptionModel>();
	
	/**
	 * one to many mapping of hotel master model hotelAddressModel (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelAddressModel> hotelAddressModel = new ArrayList<HotelAddressModel>();

	/**
	 * one to many mapping of hotel master model hotelContactModel (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelContactsModel> hotelContactModel = new ArrayList<HotelContactsModel>();
	
	/**
	 * one to many mapping of hotel master model hotelMasterImagesModel
	 * (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelMasterImagesModel> hotelMasterImagesModel = new ArrayList<HotelMasterImagesModel>();
	
	/**
	 * one to many mapping of hotel master model hotelDocumentsModel
	 * (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelDocumentsModel> hotelDocumentsModel = new ArrayList<HotelDocumentsModel>();
	
	/**
	 * one to many mapping of hotel master model hotelTaxModel
	 * (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelTaxMapModel> hotelTaxModel = new ArrayList<HotelTaxMapModel>();
	
	/**
	 * one to many mapping of hotel master model hotelMasterMappingModel
	 * (hotelid)
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "hotelMasterModel", cascade = CascadeType.ALL)
	private List<HotelMasterSuppMappingModel> hotelMasterMappingModel = new ArrayList<HotelMasterSuppMappingModel>();
	
	
	@Transient
	private String displayRights;
	/**
	 * The transient keyword makes JPA skip these fields and also makes Java serialization drop
	 * them, so after a serialize and deserialize round trip they come back null.
	 */
	private transient String countryIdVisit;
	private transient String stateIdVisit;
	private transient String cityIdVisit;
	private transient String countryIdMail;
	private transient String stateIdMail;
	private transient String cityIdMail;
	/**
	 * Display names kept beside the stored integer ids; the entity never loads them, so they stay
	 * null unless a caller fills them.
	 */
	private transient String countryName;
	private transient String cityName;
	private transient String action;
	private transient String isMailAddSame;
	private transient String taviscadId;
	private transient String satguruId;
	private transient String hotelGroupName;
	
	/**
	 * Not stored; the persisted tax links live in hotelTaxModel, and nothing here converts between
	 * this String and that list.
	 */
	@Transient
	private String taxList;
	
	@Transient
	private String msgString;
	
	
	public Integer getHotelId() {
		return hotelId;
	}

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}
	
	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
	
	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public Integer getHotelClarifyId() {
		return hotelClarifyId;
	}

	public void setHotelClarifyId(Integer hotelClarifyId) {
		this.hotelClarifyId = hotelClarifyId;
	}

	public String getHotelStarRating() {
		return hotelStarRating;
	}

	public void setHotelStarRating(String hotelStarRating) {
		this.hotelStarRating = hotelStarRating;
	}

	public String getHotelWebSiteUrl() {
		return hotelWebSiteUrl;
	}

	public void setHotelWebSiteUrl(String hotelWebSiteUrl) {
		this.hotelWebSiteUrl = hotelWebSiteUrl;
	}

	public String getHotelPhoneNumber() {
		return hotelPhoneNumber;
	}

	public void setHotelPhoneNumber(String hotelPhoneNumber) {
		this.hotelPhoneNumber = hotelPhoneNumber;
	}

	public String getHotelFaxNumber() {
		return hotelFaxNumber;
	}

	public void setHotelFaxNumber(String hotelFaxNumber) {
		this.hotelFaxNumber = hotelFaxNumber;
	}

	public Integer getHotelLanguageId() {
		return hotelLanguageId;
	}

	public void setHotelLanguageId(Integer hotelLanguageId) {
		this.hotelLanguageId = hotelLanguageId;
	}

	public Integer getHotelEnabled() {
		return hotelEnabled;
	}

	public void setHotelEnabled(Integer hotelEnabled) {
		this.hotelEnabled = hotelEnabled;
	}

	public String getHotelDestinationCode() {
		return hotelDestinationCode;
	}

	public void setHotelDestinationCode(String hotelDestinationCode) {
		this.hotelDestinationCode = hotelDestinationCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Integer getHotelSupplierId() {
		return hotelSupplierId;
	}

	public void setHotelSupplierId(Integer hotelSupplierId) {
		this.hotelSupplierId = hotelSupplierId;
	}

	public Integer getHotelZipId() {
		return hotelZipId;
	}

	public void setHotelZipId(Integer hotelZipId) {
		this.hotelZipId = hotelZipId;
	}

	public Integer getHotelCityId() {
		return hotelCityId;
	}

	public void setHotelCityId(Integer hotelCityId) {
		this.hotelCityId = hotelCityId;
	}

	public Integer getHotelStateId() {
		return hotelStateId;
	}

	public void setHotelStateId(Integer hotelStateId) {
		this.hotelStateId = hotelStateId;
	}

	public Integer getHotelCountryId() {
		return hotelCountryId;
	}

	public void setHotelCountryId(Integer hotelCountryId) {
		this.hotelCountryId = hotelCountryId;
	}

	public Integer getHotelStarRatingId() {
		return hotelStarRatingId;
	}

	public void setHotelStarRatingId(Integer hotelStarRatingId) {
		this.hotelStarRatingId = hotelStarRatingId;
	}

	public Integer getHotelGroupId() {
		return hotelGroupId;
	}

	public void setHotelGroupId(Integer hotelGroupId) {
		this.hotelGroupId = hotelGroupId;
	}

	/**
	 * Returns the Date object itself, so a caller that mutates it changes this entity's value as
	 * well.
	 */
	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * Stores the given Date reference, so later changes the caller makes to that object also show
	 * up here.
	 */
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getHotelBaseNetPrice() {
		return hotelBaseNetPrice;
	}

	public void setHotelBaseNetPrice(String hotelBaseNetPrice) {
		this.hotelBaseNetPrice = hotelBaseNetPrice;
	}

	public String getNegotiatedRate() {
		return negotiatedRate;
	}

	public void setNegotiatedRate(String negotiatedRate) {
		this.negotiatedRate = negotiatedRate;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public Integer getHotelType() {
		return hotelType;
	}

	public void setHotelType(Integer hotelType) {
		this.hotelType = hotelType;
	}

	@JsonIgnore
	public List<HotelCheckInOutModel> getHotelCheckInOutModel() {
		return hotelCheckInOutModel;
	}

	/**
	 * Stores the given list itself; with CascadeType.ALL its elements are saved, merged and
	 * removed together with the hotel, and passing null makes the getter return null.
	 */
	public void setHotelCheckInOutModel(List<HotelCheckInOutModel> hotelCheckInOutModel) {
		this.hotelCheckInOutModel = hotelCheckInOutModel;
	}
	
	/**
	 * LazyCollectionOption.FALSE means every load of a hotel also reads its amenity rows, even
	 * when the caller never touches this list.
	 */
	@JsonIgnore
	public List<HotelAmenitiesModel> getHotelAmenitiesModel() {
		return hotelAmenitiesModel;
	}

	public void setHotelAmenitiesModel(List<HotelAmenitiesModel> hotelAmenitiesModel) {
		this.hotelAmenitiesModel = hotelAmenitiesModel;
	}
	
	/**
	 * The mapping is mappedBy on the child, so the child's own hotelMasterModel field writes the
	 * foreign key; an address added to this list without that field pointing to this hotel is not
	 * linked to it.
	 */
	@JsonIgnore
	public List<HotelAddressModel> getHotelAddressModel() {
		return hotelAddressModel;
	}

	public void setHotelAddressModel(List<HotelAddressModel> hotelAddressModel) {
		this.hotelAddressModel = hotelAddressModel;
	}
	
	/**
	 * Contacts follow the same rules as the other child lists: loaded with the hotel, cascaded,
	 * skipped in JSON, and linked only through each child's hotelMasterModel field.
	 */
	@JsonIgnore
	public List<HotelContactsModel> getHotelContactModel() {
		return hotelContactModel;
	}

	public void setHotelContactModel(List<HotelContactsModel> hotelContactModel) {
		this.hotelContactModel = hotelContactModel;
	}
	
	public String getCountryIdVisit() {
		return countryIdVisit;
	}

	public void setCountryIdVisit(String countryIdVisit) {
		this.countryIdVisit = countryIdVisit;
	}

	public String getStateIdVisit() {
		return stateIdVisit;
	}

	public void setStateIdVisit(String stateIdVisit) {
		this.stateIdVisit = stateIdVisit;
	}

	public String getCityIdVisit() {
		return cityIdVisit;
	}

	public void setCityIdVisit(String cityIdVisit) {
		this.cityIdVisit = cityIdVisit;
	}

	public String getCountryIdMail() {
		return countryIdMail;
	}

	public void setCountryIdMail(String countryIdMail) {
		this.countryIdMail = countryIdMail;
	}

	public String getStateIdMail() {
		return stateIdMail;
	}

	public void setStateIdMail(String stateIdMail) {
		this.stateIdMail = stateIdMail;
	}

	public String getCityIdMail() {
		return cityIdMail;
	}

	public void setCityIdMail(String cityIdMail) {
		this.cityIdMail = cityIdMail;
	}

	@JsonIgnore
	public List<HotelDescriptionModel> getHotelDescriptionModel() {
		return hotelDescriptionModel;
	}

	public void setHotelDescriptionModel(List<HotelDescriptionModel> hotelDescriptionModel) {
		this.hotelDescriptionModel = hotelDescriptionModel;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Image rows cascade with the hotel, so removing a hotel through the entity manager also
	 * removes these rows.
	 */
	@JsonIgnore
	public List<HotelMasterImagesModel> getHotelMasterImagesModel() {
		return hotelMasterImagesModel;
	}

	public void setHotelMasterImagesModel(List<HotelMasterImagesModel> hotelMasterImagesModel) {
		this.hotelMasterImagesModel = hotelMasterImagesModel;
	}
	
	/**
	 * Document rows are read eagerly with the hotel; large lists here add to the cost of every
	 * hotel load.
	 */
	@JsonIgnore
	public List<HotelDocumentsModel> getHotelDocumentsModel() {
		return hotelDocumentsModel;
	}

	public void setHotelDocumentsModel(List<HotelDocumentsModel> hotelDocumentsModel) {
		this.hotelDocumentsModel = hotelDocumentsModel;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public Integer getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(Integer approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public String getApprovalRemarks() {
		return approvalRemarks;
	}

	public void setApprovalRemarks(String approvalRemarks) {
		this.approvalRemarks = approvalRemarks;
	}

	public Integer getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(Integer approvalBy) {
		this.approvalBy = approvalBy;
	}

	public String getDisplayRights() {
		return displayRights;
	}

	public void setDisplayRights(String displayRights) {
		this.displayRights = displayRights;
	}

	/**
	 * Reads the transient copy, not the value stored in the IS_MAIL_ADD_SAME column.
	 */
	public String getIsMailAddSame() {
		return isMailAddSame;
	}

	public void setIsMailAddSame(String isMailAddSame) {
		this.isMailAddSame = isMailAddSame;
	}

	/**
	 * Reads the value mapped to the IS_MAIL_ADD_SAME column.
	 */
	public String getAddressSame() {
		return addressSame;
	}

	public void setAddressSame(String addressSame) {
		this.addressSame = addressSame;
	}

	public String getTotalNoOfRooms() {
		return totalNoOfRooms;
	}

	public void setTotalNoOfRooms(String totalNoOfRooms) {
		this.totalNoOfRooms = totalNoOfRooms;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTaviscadId() {
		return taviscadId;
	}

	public void setTaviscadId(String taviscadId) {
		this.taviscadId = taviscadId;
	}

	public String getSatguruId() {
		return satguruId;
	}

	public void setSatguruId(String satguruId) {
		this.satguruId = satguruId;
	}

	public String getHotelGroupName() {
		return hotelGroupName;
	}

	public void setHotelGroupName(String hotelGroupName) {
		this.hotelGroupName = hotelGroupName;
	}

	/**
	 * Tax link rows are stored through this list, unlike the transient taxList String.
	 */
	@JsonIgnore
	public List<HotelTaxMapModel> getHotelTaxModel() {
		return hotelTaxModel;
	}

	public void setHotelTaxModel(List<HotelTaxMapModel> hotelTaxModel) {
		this.hotelTaxModel = hotelTaxModel;
	}

	public String getTaxList() {
		return taxList;
	}

	public void setTaxList(String taxList) {
		this.taxList = taxList;
	}
	
	@Transient
	private Integer pageNumber = 1;
	/**
	 * Starts at 0; how 0 is treated as a page size is decided by the code that reads it.
	 */
	@Transient
	private Integer maxRecordPerPage = 0;

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getMaxRecordPerPage() {
		return maxRecordPerPage;
	}

	public void setMaxRecordPerPage(Integer maxRecordPerPage) {
		this.maxRecordPerPage = maxRecordPerPage;
	}

	/**
	 * Supplier mapping rows are loaded with the hotel, cascaded with it and omitted from JSON
	 * output like the other child lists.
	 */
	@JsonIgnore
	public List<HotelMasterSuppMappingModel> getHotelMasterMappingModel() {
		return hotelMasterMappingModel;
	}

	public void setHotelMasterMappingModel(List<HotelMasterSuppMappingModel> hotelMasterMappingModel) {
		this.hotelMasterMappingModel = hotelMasterMappingModel;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public String getHotelHighlights() {
		return hotelHighlights;
	}

	public void setHotelHighlights(String hotelHighlights) {
		this.hotelHighlights = hotelHighlights;
	}

	/**
	 * Not stored; stays null unless a caller sets it.
	 */
	public String getMsgString() {
		return msgString;
	}

	public void setMsgString(String msgString) {
		this.msgString = msgString;
	}	
}
