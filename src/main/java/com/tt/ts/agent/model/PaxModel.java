/*
 * Maps a traveller to a TT_TS_PAX row with a generated id and identity, contact, passport and
 * preference columns, and owns a cascaded list of frequent flyer rows. Some form input arrives as
 * text: dOB and passPortExpDate hold typed dates, but only dob and passportExpiryDate are stored,
 * so a caller must parse the text into the Date fields before saving. The other transient fields
 * describe the screen request and are null on every loaded instance.
 */
package com.tt.ts.agent.model;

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

/**
 * A saved traveller. Queries name it adminPaxModel; a traveller is matched by first name, email and
 * date of birth. The transient fields carry the booking the traveller is being added to.
 */
@Entity(name = "adminPaxModel")
@Table(name = "TT_TS_PAX")
public class PaxModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO lets the persistence provider choose how ids are generated; the value is null until the
	 * row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	/**
	 * Boxed, like title and gender, so null means not set rather than 0.
	 */
	@Column(name = "COMPANY_ID")
	private Integer companyId;

	/**
	 * Title code 0 to 5, as the booking screens list them.
	 */
	@Column(name = "TITLE")
	private Integer title;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PHONE")
	private String phone;

	/**
	 * Gender code, as flight passengers carry it.
	 */
	@Column(name = "GENDER")
	private Integer gender;

	@Column(name = "DOB")
	private Date dob;

	@Column(name = "NATIONALITY")
	private String nationality;

	@Column(name = "PASSPORT_NUMBER")
	private String passportNumber;

	@Column(name = "PASSPORT_EXPIRY_DATE")
	private Date passportExpiryDate;

	@Column(name = "MEAL_PREFERENCE")
	private String mealPreference;

	@Column(name = "ADDRESS")
	private String address;

	/**
	 * Nothing here sets it; it is saved as whatever value the caller assigned.
	 */
	@Column(name = "CREATED_DATE")
	private Date createdDate;

	/**
	 * The list loads with the traveller rather than on access, and every save or delete of the
	 * traveller is passed on to its entries. It starts as an empty list so the getter does not
	 * return null on a new object. Each entry still needs setPaxModel(this), since PAX_ID is
	 * written from the entry.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@OneToMany(mappedBy = "paxModel", cascade = CascadeType.ALL)
	private List<PaxFrequentFlyer> paxFrequentFlyer = new ArrayList<>();

	/**
	 * Text form of the title code, filled by callers and never stored.
	 */
	@Transient
	private String titleName;

	/**
	 * Date of birth as typed, dd-MM-yyyy.
	 */
	@Transient
	private String dOB;

	/**
	 * Passport expiry as typed, dd-MM-yyyy.
	 */
	@Transient
	private String passPortExpDate;

	/**
	 * Not stored; nationality is the persisted column.
	 */
	@Transient
	private String nationalityCode;

	/**
	 * Product of the booking the traveller is added to: 0 flight, 1 hotel, 3 insurance.
	 */
	@Transient
	private Integer orderType;

	/**
	 * Id of the booking row the traveller is added to.
	 */
	@Transient
	private String flightBookId;

	@Transient
	private String bookingRefNo;

	@Transient
	private Integer passengerNo;

	@Transient
	private Integer roomSeqNo;

	@Transient
	private String action;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getTitle() {
		return title;
	}

	public void setTitle(Integer title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public Date getPassportExpiryDate() {
		return passportExpiryDate;
	}

	public void setPassportExpiryDate(Date passportExpiryDate) {
		this.passportExpiryDate = passportExpiryDate;
	}

	public String getMealPreference() {
		return mealPreference;
	}

	public void setMealPreference(String mealPreference) {
		this.mealPreference = mealPreference;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public List<PaxFrequentFlyer> getPaxFrequentFlyer() {
		return paxFrequentFlyer;
	}

	/**
	 * Replaces the list: cascaded saves store the new entries, but no orphan removal is
	 * configured, so rows dropped from the old list stay in the table.
	 */
	public void setPaxFrequentFlyer(List<PaxFrequentFlyer> paxFrequentFlyer) {
		this.paxFrequentFlyer = paxFrequentFlyer;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	/**
	 * getDob serves the stored Date and this getter serves the typed text; the two property names
	 * differ only in letter case, so renaming either can make them clash.
	 */
	public String getdOB() {
		return dOB;
	}

	public void setdOB(String dOB) {
		this.dOB = dOB;
	}

	public String getPassPortExpDate() {
		return passPortExpDate;
	}

	public void setPassPortExpDate(String passPortExpDate) {
		this.passPortExpDate = passPortExpDate;
	}

	public String getNationalityCode() {
		return nationalityCode;
	}

	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public String getFlightBookId() {
		return flightBookId;
	}

	public void setFlightBookId(String flightBookId) {
		this.flightBookId = flightBookId;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public Integer getPassengerNo() {
		return passengerNo;
	}

	public void setPassengerNo(Integer passengerNo) {
		this.passengerNo = passengerNo;
	}

	public Integer getRoomSeqNo() {
		return roomSeqNo;
	}

	public void setRoomSeqNo(Integer roomSeqNo) {
		this.roomSeqNo = roomSeqNo;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
