/*
 * Plain holder for one sub-tab: its id, order, path, name and default path, all kept as strings
 * with no checks.
 */
package com.tt.nc.menu.model;

/**
 * Sub Tab Bean is responsible to hold the information of sub tab.
 *
 */
public class SubTabBean {

	private String subTabId;
	/**
	 * A string, so sorting sub-tabs by it compares text ("10" before "9").
	 */
	private String subTabOrder;
	private String subTabPath;
	private String subTabName;
	private String subTabDefaultPath;

	public String getSubTabId() {
		return subTabId;
	}

	public void setSubTabId(String subTabId) {
		this.subTabId = subTabId;
	}

	public String getSubTabOrder() {
		return subTabOrder;
	}

	public void setSubTabOrder(String subTabOrder) {
		this.subTabOrder = subTabOrder;
	}

	public String getSubTabPath() {
		return subTabPath;
	}

	public void setSubTabPath(String subTabPath) {
		this.subTabPath = subTabPath;
	}

	public String getSubTabName() {
		return subTabName;
	}

	public void setSubTabName(String subTabName) {
		this.subTabName = subTabName;
	}

	public String getSubTabDefaultPath() {
		return subTabDefaultPath;
	}

	public void setSubTabDefaultPath(String subTabDefaultPath) {
		this.subTabDefaultPath = subTabDefaultPath;
	}

}
