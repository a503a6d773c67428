/* Stand-in for the customer portal's guest details (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;
import java.util.List;

public class GuestDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AdultDetails> adultDetail;

	public void setAdultDetail(List<AdultDetails> adultDetail) {
		this.adultDetail = adultDetail;
	}
}
