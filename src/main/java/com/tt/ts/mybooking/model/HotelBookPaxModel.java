/*
 * Maps a guest row of a hotel booking to a JPA entity registered as adminHotelBookPaxModel, keyed
 * by four @Id fields: the lazily loaded booking, the booking reference, the pax id and the room
 * sequence. Two transient fields, nationalityCode and count, are filled only by the non-default
 * constructors, so on a row loaded as an entity both stay null. The booking getter is the JSON
 * back reference, so a serialised guest omits its booking.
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
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * A guest of a hotel booking, keyed by booking, booking reference, pax id and room sequence. The
 * two extra constructors serve the nationality and child-age statistics queries.
 */
@Entity(name = "adminHotelBookPaxModel")
@Table(name = "TT_HOTEL_PAX_DETAILS")
public class HotelBookPaxModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Parent booking, joined through ID and fetched on first access.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private HotelBookModel hotelBookPaxModel;

	@Id
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	@Id
	@Column(name = "PAX_ID")
	private Integer paxId;

	/**
	 * Because the room sequence is part of the key, the same pax id may appear once for each room
	 * of one booking.
	 */
	@Id
	@Column(name = "ROOM_SEQ_NO")
	private Integer roomSeqNo;

	@Column(name = "PASSENGER_TYPE")
	private String paxType;

	@Column(name = "IS_LEAD_PAX")
	private String isLeadPax;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "FIRST_NAME")
	private String fName;

	@Column(name = "LAST_NAME")
	private String lName;

	@Column(name = "DOB")
	private String dob;

	@Column(name = "AGE")
	private Integer age;

	@Column(name = "MOBILE_NO")
	private String mobileNo;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "NATIONALITY")
	private String nationality;

	/**
	 * Transient: never read from or written to the table.
	 */
	@Transient
	private String nationalityCode;

	@Transient
	private Long count;

	/**
	 * No-arg constructor, needed by JPA to build loaded rows.
	 */
	public HotelBookPaxModel() {
	}

	/**
	 * Sets only nationality, nationalityCode and count. Every key field stays null, so the object
	 * describes a group and not a stored row.
	 */
	public HotelBookPaxModel(String nationality, String nationalityCode, Long count) {
		this.nationality = nationality;
		this.nationalityCode = nationalityCode;
		this.count = count;
	}

	/**
	 * Sets only age and count. For example, new HotelBookPaxModel(7, 12L) holds age 7 and count
	 * 12, with every other field null.
	 */
	public HotelBookPaxModel(Integer age, Long count) {
		this.age = age;
		this.count = count;
	}

	/**
	 * There is no setCount, so count gets a value only through the two constructors.
	 */
	public Long getCount() {
		return count;
	}

	/**
	 * Skipped when a guest is serialised, so JSON does not loop from guest to booking and back.
	 */
	@JsonBackReference
	public HotelBookModel getHotelBookPaxModel() {
		return hotelBookPaxModel;
	}

	public void setHotelBookPaxModel(HotelBookModel hotelBookPaxModel) {
		this.hotelBookPaxModel = hotelBookPaxModel;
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

	public Integer getRoomSeqNo() {
		return roomSeqNo;
	}

	public void setRoomSeqNo(Integer roomSeqNo) {
		this.roomSeqNo = roomSeqNo;
	}

	public String getPaxType() {
		return paxType;
	}

	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}

	public String getIsLeadPax() {
		return isLeadPax;
	}

	public void setIsLeadPax(String isLeadPax) {
		this.isLeadPax = isLeadPax;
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

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	/**
	 * Transient, so this is null unless the three-argument constructor or the setter filled it.
	 */
	public String getNationalityCode() {
		return nationalityCode;
	}

	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}
}
