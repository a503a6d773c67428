/*
 * Maps a pax row of a car booking to a JPA entity registered as adminCarBookPaxModel, keyed by
 * three @Id fields: the lazily loaded booking joined by ID, the booking reference and a pax id.
 * The booking field is the owning side of the booking's pax set, so the ID column is filled from
 * setCarBookPaxModel and not from the parent's collection. Its getter is the JSON back reference,
 * so a serialised pax omits its booking.
 */
package com.tt.ts.mybooking.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * A driver or passenger of a car booking, keyed by booking, booking reference and pax id.
 */
@Entity(name = "adminCarBookPaxModel")
@Table(name = "TT_CAR_PAX_DETAILS")
public class CarBookPaxModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the parent booking. CarBookModel's mappedBy names this field, so renaming it breaks
	 * that mapping.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private CarBookModel carBookPaxModel;

	@Id
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	/**
	 * The pax id is unique only together with the booking and the reference.
	 */
	@Id
	@Column(name = "PAX_ID")
	private Integer paxId;

	@Column(name = "PAX_TYPE")
	private String paxType;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "FIRST_NAME")
	private String fName;

	@Column(name = "LAST_NAME")
	private String lName;

	/**
	 * Date of birth is free text, kept beside a separate numeric age. Nothing here keeps the two
	 * consistent.
	 */
	@Column(name = "DOB")
	private String dob;

	@Column(name = "AGE")
	private Integer age;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "MOBILE_NO")
	private String mobileNo;

	/**
	 * Skipped when a pax is serialised, which stops the booking-to-pax JSON loop.
	 */
	@JsonBackReference
	public CarBookModel getCarBookPaxModel() {
		return carBookPaxModel;
	}

	public void setCarBookPaxModel(CarBookModel carBookPaxModel) {
		this.carBookPaxModel = carBookPaxModel;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public Integer getPaxId() {
		return paxId;
	}

	public void setPaxId(Integer paxId) {
		this.paxId = paxId;
	}

	public String getPaxType() {
		return paxType;
	}

	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getlName() {
		return lName;
	}

	public void setlName(String lName) {
		this.lName = lName;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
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
}
