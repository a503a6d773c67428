/*
 * Maps one row of TT_HOTEL_AMENITY_DETAILS, a single amenity attached to a hotel booking. The
 * row's identity is the combination of three @Id fields: the parent HotelBookModel, the booking
 * reference and the amenity id. The parent link is lazy, and its getter is hidden from Jackson so
 * that serializing a booking does not recurse through its amenities.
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
 * Queries must use the entity name "adminHotelBookAmenityDetails".
 */
@Entity(name="adminHotelBookAmenityDetails")
@Table(name="TT_HOTEL_AMENITY_DETAILS")
public class HotelBookAmenityDetails implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Read through the ID join column and loaded only on first access, which needs an open
	 * session.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="ID")
	private HotelBookModel hotelBookAmenityModel;
	
	@Id
	@Column(name="BOOKING_REF_NO")
	private String bookingRef;
	
	/**
	 * A booking reference can list the same amenity id only once per parent booking.
	 */
	@Id
	@Column(name="AMENITY_ID")
	private int amenityId;
	
	@Column(name="AMENITY_NAME")
	private String amenityName;

	//Hint to handle bi-direction
	@JsonBackReference
	public HotelBookModel getHotelBookAmenityModel() {
		return hotelBookAmenityModel;
	}

	public void setHotelBookAmenityModel(HotelBookModel hotelBookAmenityModel) {
		this.hotelBookAmenityModel = hotelBookAmenityModel;
	}

	public int getAmenityId() {
		return amenityId;
	}

	public void setAmenityId(int amenityId) {
		this.amenityId = amenityId;
	}

	public String getAmenityName() {
		return amenityName;
	}

	public void setAmenityName(String amenityName) {
		this.amenityName = amenityName;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}
	
}
