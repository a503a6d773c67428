/* Stand-in for the supplier web-services library's HotelChargeConditionRequestBean, a hotel charge-condition request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;
import java.util.List;

public class HotelChargeConditionRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hotelCode;
	private String cityCode;
	private String checkInDate;
	private String duration;
	private String currencyCode;
	private int numberOfRooms;
	private List<HotelRoomCategoryBean> roomBean;
	private ServiceConfigModel serviceConfigModel;

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public int getNumberOfRooms() {
		return numberOfRooms;
	}

	public void setNumberOfRooms(int numberOfRooms) {
		this.numberOfRooms = numberOfRooms;
	}

	public List<HotelRoomCategoryBean> getRoomBean() {
		return roomBean;
	}

	public void setRoomBean(List<HotelRoomCategoryBean> roomBean) {
		this.roomBean = roomBean;
	}

	public ServiceConfigModel getServiceConfigModel() {
		return serviceConfigModel;
	}

	public void setServiceConfigModel(ServiceConfigModel serviceConfigModel) {
		this.serviceConfigModel = serviceConfigModel;
	}
}
