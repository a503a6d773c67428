/* Stand-in for the supplier web-services library's MealOption, one meal option (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;

public class MealOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mealCode;
	private String mealDescription;
	private String mealCharge;

	public String getMealCode() {
		return mealCode;
	}

	public void setMealCode(String mealCode) {
		this.mealCode = mealCode;
	}

	public String getMealDescription() {
		return mealDescription;
	}

	public void setMealDescription(String mealDescription) {
		this.mealDescription = mealDescription;
	}

	public String getMealCharge() {
		return mealCharge;
	}

	public void setMealCharge(String mealCharge) {
		this.mealCharge = mealCharge;
	}
}
