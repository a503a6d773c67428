/* Stand-in for the customer portal's flight passenger entity (outside code, not in this project); maps TT_TS_FB_PASSENGER_DETAIL, joined to the booking on ID. */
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
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;

@Entity(name = "TTFlightPassengerDetail")
@Table(name = "TT_TS_FB_PASSENGER_DETAIL")
public class TTFlightPassengerDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID", nullable = false)
	private TTFlightBook ttFlightBook;

	@Id
	@Column(name = "PASSENGER_NO")
	private int passengerNo;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "PASSENGER_TYPE")
	private int passengerType;

	@Transient
	private int bookingStatus;

	@Column(name = "LEAD_PASSENGER")
	private int leadPassenger;

	@Column(name = "TITLE")
	private int title;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "MIDDLE_NAME")
	private String middleName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "GENDER")
	private int gender;

	@Column(name = "DOB")
	private String dob;

	@Column(name = "AGE")
	private int age;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "MOBILE_NO")
	private String mobileNo;

	@Column(name = "NATIONALITY")
	private String nationality;

	@Column(name = "PASSPORT_NO")
	private String passportNo;

	@Column(name = "PASSPORT_EXPIRY_DATE")
	private String passportExpiryDate;

	@Column(name = "ISSUING_AUTHORITY")
	private String issuingAuthority;

	@Column(name = "POLICY_NUMBER")
	private String policyNumber;

	@Column(name = "ADDRESS1")
	private String addres1;

	@Column(name = "ADDRESS2")
	private String addres2;

	@Column(name = "ASSOCIATED_TO")
	private String associatedTo;

	@Column(name = "CORPORATE_ID")
	private int corporateId;

	@Column(name = "TRAVELLER_ID")
	private Integer travellerId;

	@Column(name = "ADDED_FROM_BACK_OFFICE")
	private int addedFrmBackOffce;

	@Column(name = "LAST_MOD_TIME")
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

	public int getPassengerNo() {
		return passengerNo;
	}

	public void setPassengerNo(int passengerNo) {
		this.passengerNo = passengerNo;
	}

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public int getLeadPassenger() {
		return leadPassenger;
	}

	public void setLeadPassenger(int leadPassenger) {
		this.leadPassenger = leadPassenger;
	}

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	public String getPassportExpiryDate() {
		return passportExpiryDate;
	}

	public void setPassportExpiryDate(String passportExpiryDate) {
		this.passportExpiryDate = passportExpiryDate;
	}

	public String getIssuingAuthority() {
		return issuingAuthority;
	}

	public void setIssuingAuthority(String issuingAuthority) {
		this.issuingAuthority = issuingAuthority;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public String getAddres1() {
		return addres1;
	}

	public void setAddres1(String addres1) {
		this.addres1 = addres1;
	}

	public String getAddres2() {
		return addres2;
	}

	public void setAddres2(String addres2) {
		this.addres2 = addres2;
	}

	public String getAssociatedTo() {
		return associatedTo;
	}

	public void setAssociatedTo(String associatedTo) {
		this.associatedTo = associatedTo;
	}

	public int getCorporateId() {
		return corporateId;
	}

	public void setCorporateId(int corporateId) {
		this.corporateId = corporateId;
	}

	public Integer getTravellerId() {
		return travellerId;
	}

	public void setTravellerId(Integer travellerId) {
		this.travellerId = travellerId;
	}

	public int getAddedFrmBackOffce() {
		return addedFrmBackOffce;
	}

	public void setAddedFrmBackOffce(int addedFrmBackOffce) {
		this.addedFrmBackOffce = addedFrmBackOffce;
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
