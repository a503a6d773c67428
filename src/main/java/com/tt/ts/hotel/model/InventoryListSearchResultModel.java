/*
 * Holds one result row of the room inventory search: hotel, group, room type and city names with
 * the room counts for that row. The counts are primitive ints that start at 0. Nothing here ties
 * availableRooms to totalRooms minus soldRooms, so whoever fills the row sets each count.
 */
package com.tt.ts.hotel.model;

import java.io.Serializable;

/**
 * One row of the room inventory list.
 */
public class InventoryListSearchResultModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hotelName;

	private String hotelGroupName;

	private String roomTypeName;

	/**
	 * Primitive int, so a row with no room type set reads 0, not null.
	 */
	private int roomTypeId;

	private String cityName;

	/**
	 * The three counts are set separately, and a row whose total differs from sold plus available
	 * is not rejected here.
	 */
	private int totalRooms;

	private int soldRooms;

	private int availableRooms;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelGroupName() {
		return hotelGroupName;
	}

	public void setHotelGroupName(String hotelGroupName) {
		this.hotelGroupName = hotelGroupName;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public int getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(int roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getTotalRooms() {
		return totalRooms;
	}

	public void setTotalRooms(int totalRooms) {
		this.totalRooms = totalRooms;
	}

	public int getSoldRooms() {
		return soldRooms;
	}

	public void setSoldRooms(int soldRooms) {
		this.soldRooms = soldRooms;
	}

	public int getAvailableRooms() {
		return availableRooms;
	}

	public void setAvailableRooms(int availableRooms) {
		this.availableRooms = availableRooms;
	}
}
