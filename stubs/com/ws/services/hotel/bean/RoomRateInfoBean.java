/* Stand-in for the supplier web-services library's RoomRateInfoBean, a room rate (outside code, not in this project). */
package com.ws.services.hotel.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRateInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String net;
	private List<CancelPolicyInfoBean> cancelPolicyInfoList;

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public List<CancelPolicyInfoBean> getCancelPolicyInfoList() {
		return cancelPolicyInfoList;
	}

	public void setCancelPolicyInfoList(List<CancelPolicyInfoBean> cancelPolicyInfoList) {
		this.cancelPolicyInfoList = cancelPolicyInfoList;
	}
}
