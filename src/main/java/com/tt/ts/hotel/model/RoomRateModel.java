/*
 * A plain holder for a list of RoomRatePriceModel entries, not persisted; the list stays null
 * until it is set.
 */
package com.tt.ts.hotel.model;

import java.util.List;

public class RoomRateModel {
	private List<RoomRatePriceModel> roomRatePriceModelList;

	public List<RoomRatePriceModel> getRoomRatePriceModelList() {
		return roomRatePriceModelList;
	}

	public void setRoomRatePriceModelList(List<RoomRatePriceModel> roomRatePriceModelList) {
		this.roomRatePriceModelList = roomRatePriceModelList;
	}

}
