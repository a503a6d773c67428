/*
 * Maps one row of the PRIMARYDATA table to a JPA entity holding a hotel's core record: its address
 * and coordinates, star rating, phone, fax and website, separate check-in and check-out times for
 * each weekday, added and modified dates, an enabled flag, language and destination codes, and a
 * status. Like the amenity, description and image entities, it carries ClarifiId, SupplierId and
 * HotelName. It declares no relationship to those entities, so matching rows is left to queries on
 * those values. All mapping annotations are on the fields, so the provider uses field access and
 * the accessors are for callers only.
 */
package com.tt.nc.travisca.model;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="PRIMARYDATA")
public class PrimaryDataModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The key is generated under the AUTO strategy and reads 0 until the provider assigns it.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="ID")
	private int id;	
	@Column(name="CLARIFIID")
	private int ClarifiId;
	@Column(name="SUPPLIERID")
	private String SupplierId;
	@Column(name="HOTELNAME")
	private String HotelName;
	@Column(name="ADDRESS1")
	private String Address1;
	@Column(name="ADDRESS2")
	private String Address2;
	@Column(name="CITYNAME")
	private String CityName;
	@Column(name="STATECODE")
	private String StateCode;
	@Column(name="COUNTRYCODE")
	private String CountryCode;
	@Column(name="ZIPCODE")
	private String ZipCode;
	/**
	 * Latitude and Longitude are kept as Strings. Any numeric comparison or distance check must
	 * parse them first, and no format or range is enforced here.
	 */
	@Column(name="LATITUDE")
	private String Latitude;
	@Column(name="LONGITUDE")
	private String Longitude;
	/**
	 * The rating is a primitive float, so it holds fractional ratings such as 3.5, and an instance
	 * whose rating was never set reads 0.0.
	 */
	@Column(name="STARRATING")
	private float StarRating;
	@Column(name="PHONENUMBER")
	private String PhoneNumber;
	@Column(name="FAXNUMBER")
	private String FaxNumber;
	@Column(name="WEBSITE")
	private String Website;
	@Column(name="MONDAYCHECKIN")
	private Time MondayCheckIn;
	@Column(name="TUESDAYCHECKIN")
	private Time TuesdayCheckIn;
	@Column(name="WEDNESDAYCHECKIN")
	private Time WednesdayCheckIn;
	@Column(name="THURSDAYCHECKIN")
	private Time ThursdayCheckIn;
	@Column(name="FRIDAYCHECKIN")
	private Time FridayCheckIn;
	@Column(name="SATURDAYCHECKIN")
	private Time SaturdayCheckIn;
	@Column(name="SUNDAYCHECKIN")
	private Time SundayCheckIn;
	/**
	 * The check-out times are independent of the check-in times above, and nothing here checks
	 * that a day's check-out differs from or precedes its check-in.
	 */
	@Column(name="MONDAYCHECKOUT")
	private Time MondayCheckOut;
	@Column(name="TUESDAYCHECKOUT")
	private Time TuesdayCheckOut;
	@Column(name="WEDNESDAYCHECKOUT")
	private Time WednesdayCheckOut;
	@Column(name="THURSDAYCHECKOUT")
	private Time ThursdayCheckOut;
	@Column(name="FRIDAYCHECKOUT")
	private Time FridayCheckOut;
	@Column(name="SATURDAYCHECKOUT")
	private Time SaturdayCheckOut;
	@Column(name="SUNDAYCHECKOUT")
	private Time SundayCheckOut;
	/**
	 * AddedDate keeps only the calendar day because of TemporalType.DATE.
	 */
	@Column(name="ADDEDDATE")
	@Temporal(TemporalType.DATE)	
	private Date AddedDate;
	/**
	 * The lastModifTime property maps to the MODIFIEDDATE column, whereas the other entities in
	 * this package map lastModifTime to LAST_MODIF_TIME. Native SQL written for one entity
	 * therefore cannot reuse the column name for this one. Only the date part is stored.
	 */
	@Column(name="MODIFIEDDATE")
	@Temporal(TemporalType.DATE)	
	private Date lastModifTime;
	/**
	 * The enabled flag is text rather than a boolean, so its accepted values depend on whatever
	 * callers write.
	 */
	@Column(name="ISENABLED")
	private String IsEnabled;	
	@Column(name="LANGUAGECODE")
	private String LanguageCode;
	@Column(name="DESTINATIONCODE")
	private String DestinationCode;
	/**
	 * STATUS is a String here, while the other entities in this package map STATUS as an int. A
	 * numeric status code must be converted to text before it is passed to setStatus or compared
	 * against getStatus.
	 */
	@Column(name="STATUS")
	private String status;
		
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getClarifiId() {
		return ClarifiId;
	}
	public void setClarifiId(int clarifiId) {
		ClarifiId = clarifiId;
	}
	public String getSupplierId() {
		return SupplierId;
	}
	public void setSupplierId(String supplierId) {
		SupplierId = supplierId;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	
	public String getAddress1() {
		return Address1;
	}
	public void setAddress1(String address1) {
		Address1 = address1;
	}
	public String getAddress2() {
		return Address2;
	}
	public void setAddress2(String address2) {
		Address2 = address2;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getStateCode() {
		return StateCode;
	}
	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}
	public String getCountryCode() {
		return CountryCode;
	}
	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}
	public String getZipCode() {
		return ZipCode;
	}
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public float getStarRating() {
		return StarRating;
	}
	public void setStarRating(float starRating) {
		StarRating = starRating;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public String getFaxNumber() {
		return FaxNumber;
	}
	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}
	public String getWebsite() {
		return Website;
	}
	public void setWebsite(String website) {
		Website = website;
	}
	public Time getMondayCheckIn() {
		return MondayCheckIn;
	}
	public void setMondayCheckIn(Time mondayCheckIn) {
		MondayCheckIn = mondayCheckIn;
	}
	public Time getTuesdayCheckIn() {
		return TuesdayCheckIn;
	}
	public void setTuesdayCheckIn(Time tuesdayCheckIn) {
		TuesdayCheckIn = tuesdayCheckIn;
	}
	public Time getWednesdayCheckIn() {
		return WednesdayCheckIn;
	}
	public void setWednesdayCheckIn(Time wednesdayCheckIn) {
		WednesdayCheckIn = wednesdayCheckIn;
	}
	public Time getThursdayCheckIn() {
		return ThursdayCheckIn;
	}
	public void setThursdayCheckIn(Time thursdayCheckIn) {
		ThursdayCheckIn = thursdayCheckIn;
	}
	public Time getFridayCheckIn() {
		return FridayCheckIn;
	}
	public void setFridayCheckIn(Time fridayCheckIn) {
		FridayCheckIn = fridayCheckIn;
	}
	public Time getSaturdayCheckIn() {
		return SaturdayCheckIn;
	}
	public void setSaturdayCheckIn(Time saturdayCheckIn) {
		SaturdayCheckIn = saturdayCheckIn;
	}
	public Time getSundayCheckIn() {
		return SundayCheckIn;
	}
	public void setSundayCheckIn(Time sundayCheckIn) {
		SundayCheckIn = sundayCheckIn;
	}
	public Time getMondayCheckOut() {
		return MondayCheckOut;
	}
	public void setMondayCheckOut(Time mondayCheckOut) {
		MondayCheckOut = mondayCheckOut;
	}
	public Time getTuesdayCheckOut() {
		return TuesdayCheckOut;
	}
	public void setTuesdayCheckOut(Time tuesdayCheckOut) {
		TuesdayCheckOut = tuesdayCheckOut;
	}
	public Time getWednesdayCheckOut() {
		return WednesdayCheckOut;
	}
	public void setWednesdayCheckOut(Time wednesdayCheckOut) {
		WednesdayCheckOut = wednesdayCheckOut;
	}
	public Time getThursdayCheckOut() {
		return ThursdayCheckOut;
	}
	public void setThursdayCheckOut(Time thursdayCheckOut) {
		ThursdayCheckOut = thursdayCheckOut;
	}
	public Time getFridayCheckOut() {
		return FridayCheckOut;
	}
	public void setFridayCheckOut(Time fridayCheckOut) {
		FridayCheckOut = fridayCheckOut;
	}
	public Time getSaturdayCheckOut() {
		return SaturdayCheckOut;
	}
	public void setSaturdayCheckOut(Time saturdayCheckOut) {
		SaturdayCheckOut = saturdayCheckOut;
	}
	public Time getSundayCheckOut() {
		return SundayCheckOut;
	}
	public void setSundayCheckOut(Time sundayCheckOut) {
		SundayCheckOut = sundayCheckOut;
	}
	public Date getAddedDate() {
		return AddedDate;
	}
	public void setAddedDate(Date addedDate) {
		AddedDate = addedDate;
	}	
	public Date getLastModifTime() {
		return lastModifTime;
	}
	
	/**
	 * The parameter name modifiedDate reflects the MODIFIEDDATE column that this setter ends up
	 * filling.
	 */
	public void setLastModifTime(Date modifiedDate) {
		this.lastModifTime = modifiedDate;
	}
	public String getIsEnabled() {
		return IsEnabled;
	}
	public void setIsEnabled(String isEnabled) {
		IsEnabled = isEnabled;
	}
	public String getLanguageCode() {
		return LanguageCode;
	}
	public void setLanguageCode(String languageCode) {
		LanguageCode = languageCode;
	}
	public String getDestinationCode() {
		return DestinationCode;
	}
	public void setDestinationCode(String destinationCode) {
		DestinationCode = destinationCode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
