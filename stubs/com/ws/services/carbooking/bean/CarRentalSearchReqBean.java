/* Stand-in for the supplier web-services library's CarRentalSearchReqBean, a car search request (outside code, not in this project). */
package com.ws.services.carbooking.bean;

import java.io.Serializable;

public class CarRentalSearchReqBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
