/* Stand-in for the supplier web-services library's SpecialServiceOption, a passenger's extras on one segment (outside code, not in this project). */
package com.ws.services.flight.bean.booking;

import java.io.Serializable;
import java.util.List;

public class SpecialServiceOption implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Baggage> baggageList;
	private List<MealOption> mealOptionList;
	private List<SeatAvailabilityMatrix> seatMatrixList;

	public List<Baggage> getBaggageList() {
		return baggageList;
	}

	public void setBaggageList(List<Baggage> baggageList) {
		this.baggageList = baggageList;
	}

	public List<MealOption> getMealOptionList() {
		return mealOptionList;
	}

	public void setMealOptionList(List<MealOption> mealOptionList) {
		this.mealOptionList = mealOptionList;
	}

	public List<SeatAvailabilityMatrix> getSeatMatrixList() {
		return seatMatrixList;
	}

	public void setSeatMatrixList(List<SeatAvailabilityMatrix> seatMatrixList) {
		this.seatMatrixList = seatMatrixList;
	}
}
