/* Stand-in for the supplier REST module's HotelSatguruModel, its view of a hotel of TT_SATGURU_HOTEL (outside code, not in this project). The project maps that table as HotelMasterModel, so this view is that model. */
package com.tt.ws.rest.hotel.model;

import com.tt.ts.hotel.model.HotelMasterModel;

public class HotelSatguruModel extends HotelMasterModel {

	private static final long serialVersionUID = 1L;
}
