/* Stand-in for the customer portal's room entry of a hotel search (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;
import java.util.List;

public class HotelWidgetElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer noOfAdults;

	private Integer noOfChilds;

	private List<ChildBean> childAges;

	public Integer getNoOfAdults() {
		return noOfAdults;
	}

	public void setNoOfAdults(Integer noOfAdults) {
		this.noOfAdults = noOfAdults;
	}

	public void setNoOfChilds(Integer noOfChilds) {
		this.noOfChilds = noOfChilds;
	}

	public List<ChildBean> getChildAges() {
		return childAges;
	}

	public void setChildAges(List<ChildBean> childAges) {
		this.childAges = childAges;
	}
}
