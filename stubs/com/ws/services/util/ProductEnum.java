/* Stand-in for the supplier web-services library's ProductEnum, the service names of each product (outside code, not in this project). */
package com.ws.services.util;

public class ProductEnum {

	public enum Hotel {
		hotelcountry, hotelcity
	}
}
