package com.tt.ts.geolocations.model;

import java.io.Serializable;

/**
 * Request for one page of cities: optional name prefix, page number, and whether the cities
 * of a "src" or "dest" picker come back checked.
 */
public class CityReqModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String searchStr;

	private int pageNo;

	private String type;

	private boolean status;

	public String getSearchStr() {
		return searchStr;
	}

	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
