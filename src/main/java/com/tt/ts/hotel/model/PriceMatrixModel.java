package com.tt.ts.hotel.model;

import java.io.Serializable;

/**
 * Search input of the price matrix: the room type whose prices are read.
 */
public class PriceMatrixModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roomTypeId;

	public Integer getRoomTypeId() {
		return roomTypeId;
	}

	public void setRoomTypeId(Integer roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
}
