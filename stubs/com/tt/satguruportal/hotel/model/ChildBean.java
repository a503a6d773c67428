/* Stand-in for the customer portal's child age entry of a hotel search (outside code, not in this project). */
package com.tt.satguruportal.hotel.model;

import java.io.Serializable;

public class ChildBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int age;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
