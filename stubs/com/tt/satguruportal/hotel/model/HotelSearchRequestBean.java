/* Stand-in for the customer portal's hotel search request holder passed to HotelHelperUtil.prepareHotelSearchReq (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;

public class HotelSearchRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
