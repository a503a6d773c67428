/*
 * JPA entity for table TT_SATGURU_HOTEL_ADDRESS, one address row of a hotel, joined many-to-one to
 * HotelMasterModel through SATGURU_HOTEL_HOTEL_ID. Country, state, city and zip are stored as bare
 * integer ids. The matching names are transient and must be filled by calling code for display.
 * Coordinates are kept as strings. The hotel link is hidden from JSON, so an address serialises
 * without its hotel.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Visiting or mailing address of a hotel, stored in TT_SATGURU_HOTEL_ADDRESS.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ADDRESS")
public class HotelAddressModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "HOTEL_ADDRESS_ID")
	private Integer hotelAddressId;

	/**
	 * A free string with no checked set of values. Code that picks one address of a hotel by type
	 * must match the exact text stored.
	 */
	@Column(name = "ADDRESS_TYPE")
	private String addressType;

	@Column(name = "ADDRESS1")
	private String address1;

	@Column(name = "ADDRESS2")
	private String address2;

	@Column(name = "ADDRESS3")
	private String address3;

	/**
	 * Country, state and city are bare ids with no mapped relations. Nothing here checks that they
	 * exist or that the state belongs to the country.
	 */
	@Column(name = "COUNTRY")
	private Integer country;

	@Column(name = "STATE")
	private Integer state;

	@Column(name = "CITY")
	private Integer city;

	@Column(name = "PIN")
	private String pin;

	/**
	 * Latitude and longitude are strings, so they are not checked as numbers. Callers must parse
	 * them before any distance or range math.
	 */
	@Column(name = "HOTEL_ZIP_LATTITUDE")
	private String latitude;

	@Column(name = "HOTEL_ZIP_LONGITUDE")
	private String longitude;

	@Column(name = "HOTEL_ZIP_TS_HOTEL_ZIP_ID")
	private Integer zipId;

	@Column(name = "SITE_ID")
	private Integer siteId;

	@Column(name = "STATUS")
	private Integer status;

	/**
	 * updatable=false leaves CREATION_TIME out of UPDATE statements, so the first stored value is
	 * kept.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModifTime;

	/**
	 * This side owns the foreign key, so setting hotelMasterModel is what writes
	 * SATGURU_HOTEL_HOTEL_ID. Under the JPA default for many-to-one, loading an address also loads
	 * its hotel.
	 */
	@ManyToOne
	@JoinColumn(name = "SATGURU_HOTEL_HOTEL_ID")
	private HotelMasterModel hotelMasterModel;

	/**
	 * None of these names is loaded from the id columns. They stay null until calling code looks
	 * them up and sets them.
	 */
	@Transient
	private String countryName;

	@Transient
	private String stateName;

	@Transient
	private String cityName;

	public Integer getHotelAddressId() {
		return hotelAddressId;
	}

	public void setHotelAddressId(Integer hotelAddressId) {
		this.hotelAddressId = hotelAddressId;
	}

	public String getAddressType() {
		return addressType;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress3() {
		return address3;
	}

	public void setAddress3(String address3) {
		this.address3 = address3;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getCity() {
		return city;
	}

	public void setCity(Integer city) {
		this.city = city;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public Integer getZipId() {
		return zipId;
	}

	public void setZipId(Integer zipId) {
		this.zipId = zipId;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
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

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public Date getLastModifTime() {
		return lastModifTime;
	}

	public void setLastModifTime(Date lastModifTime) {
		this.lastModifTime = lastModifTime;
	}

	/**
	 * Jackson skips the hotel when writing JSON, so serialising an address does not pull in the
	 * whole hotel object.
	 */
	@JsonIgnore
	public HotelMasterModel getHotelMasterModel() {
		return hotelMasterModel;
	}

	public void setHotelMasterModel(HotelMasterModel hotelMasterModel) {
		this.hotelMasterModel = hotelMasterModel;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
