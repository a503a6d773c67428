/* Stand-in for the supplier web-services library's HotelBean, a booked hotel (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class HotelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HotelRoomCategoryBean> hotelRooms;

	public List<HotelRoomCategoryBean> getHotelRooms() {
		return hotelRooms;
	}

	public void setHotelRooms(List<HotelRoomCategoryBean> hotelRooms) {
		this.hotelRooms = hotelRooms;
	}
}
