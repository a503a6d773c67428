/* Stand-in for the supplier REST module's HotelSatguruModel, its view of a hotel of TT_SATGURU_HOTEL (outside code, not in this project). The project maps that table as HotelMasterModel, so this view is that model, with the price a supplier's search gives it. */
package com.tt.ws.rest.hotel.model;

import com.tt.ts.hotel.model.HotelMasterModel;

public class HotelSatguruModel extends HotelMasterModel {

	private static final long serialVersionUID = 1L;

	/** The supplier's price of the stay, all rooms and nights. */
	private Double totalPrice;

	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}
}
