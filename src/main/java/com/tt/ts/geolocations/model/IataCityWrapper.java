/*
 * Holds a list of IataCityBean objects so the list can travel as one object.
 */
package com.tt.ts.geolocations.model;

import java.util.List;

public class IataCityWrapper {

	private List<IataCityBean> iataCityList;

	public List<IataCityBean> getIataCityList() {
		return iataCityList;
	}

	public void setIataCityList(List<IataCityBean> iataCityList) {
		this.iataCityList = iataCityList;
	}	
}
