/* Stand-in for the supplier web-services library's HotelRoomCategoryBean, a room category (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelRoomCategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roomCode;
	private String roomCatId;
	private String cChargesCode;
	private List<RoomRateInfoBean> roomRatesInfo;

	public String getRoomCode() {
		return roomCode;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public String getRoomCatId() {
		return roomCatId;
	}

	public void setRoomCatId(String roomCatId) {
		this.roomCatId = roomCatId;
	}

	public String getcChargesCode() {
		return cChargesCode;
	}

	public void setcChargesCode(String cChargesCode) {
		this.cChargesCode = cChargesCode;
	}

	public List<RoomRateInfoBean> getRoomRatesInfo() {
		return roomRatesInfo;
	}

	public void setRoomRatesInfo(List<RoomRateInfoBean> roomRatesInfo) {
		this.roomRatesInfo = roomRatesInfo;
	}
}
