/* Stand-in for the supplier web-services library's HotelCancellationDetailsRequestBean, a cancellation-details request (outside code, not in this project). */
package com.ws.services.hotel.bean;

import com.ws.services.flight.config.ServiceConfigModel;
import java.io.Serializable;
import java.util.List;

public class HotelCancellationDetailsRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agencyCode;
	private String hotelCode;
	private String checkInDate;
	private int duration;
	private List<HotelRoomCategoryBean> roomBean;
	private ServiceConfigModel serviceConfigModel;

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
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
