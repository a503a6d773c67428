/*
 * JPA entity for the room availability table. It records how many rooms of one room id were sold
 * over a date range, under a booking reference. It is a plain value holder: nothing checks that
 * the range is ordered or that the count is positive. Most numeric fields are primitives, so a new
 * instance starts with 0 in them instead of null.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Rooms of a room type sold for a date range, stored in TT_SATGURU_HOTEL_ROOM_AVAILABILITY.
 */
@Entity
@Table(name = "TT_SATGURU_HOTEL_ROOM_AVAILABILITY")
public class AdminHotelRoomAvailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ROOM_AVAILABILITY_ID")
	private Integer roomAvailId;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	/**
	 * The room is referenced by a string id, not a mapped relation. Any link to the room row must
	 * be made in queries or calling code.
	 */
	@Column(name = "SATGURU_HOTEL_ROOM_ID")
	private String roomId;

	/**
	 * Nothing here enforces that soldFrom is on or before soldTo. Callers that compute overlapping
	 * stays must check it themselves.
	 */
	@Column(name = "ROOMS_SOLD_FROM")
	private Date soldFrom;

	@Column(name = "ROOMS_SOLD_TO")
	private Date soldTo;

	/**
	 * roomsSold, status, createdBy and updatedBy are primitive ints, so they cannot hold an absent
	 * value and start at 0 on a new instance.
	 */
	@Column(name = "NET_ROOMS_SOLD")
	private int roomsSold;

	@Column(name = "STATUS")
	private int status;

	/**
	 * updatable=false keeps the first creation time out of UPDATE statements. CREATED_BY has no
	 * such flag here, so it is rewritten on each update.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int updatedBy;

	@Column(name = "LAST_MOD_TIME")
	private Date modifyTime;

	public Integer getRoomAvailId() {
		return roomAvailId;
	}

	public void setRoomAvailId(Integer roomAvailId) {
		this.roomAvailId = roomAvailId;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public Date getSoldFrom() {
		return soldFrom;
	}

	public void setSoldFrom(Date soldFrom) {
		this.soldFrom = soldFrom;
	}

	public Date getSoldTo() {
		return soldTo;
	}

	public void setSoldTo(Date soldTo) {
		this.soldTo = soldTo;
	}

	public int getRoomsSold() {
		return roomsSold;
	}

	public void setRoomsSold(int roomsSold) {
		this.roomsSold = roomsSold;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public int getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(int updatedBy) {
		this.updatedBy = updatedBy;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
