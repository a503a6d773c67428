/* Stand-in for the supplier REST module's HotelSearchRespDataBean, a hotel search answer (outside code, not in this project). */
package com.tt.ws.rest.hotel.bean;

import com.tt.ws.rest.hotel.model.HotelSatguruModel;
import java.io.Serializable;
import java.util.List;

public class HotelSearchRespDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HotelSatguruModel> hotelModel;

	public List<HotelSatguruModel> getHotelModel() {
		return hotelModel;
	}

	public void setHotelModel(List<HotelSatguruModel> hotelModel) {
		this.hotelModel = hotelModel;
	}
}
