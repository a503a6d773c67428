/* Stand-in for the supplier web-services library's ProductServiceEnum, the product types (outside code, not in this project). */
package com.ws.services.enums;

public enum ProductServiceEnum {
	Hotel
}
