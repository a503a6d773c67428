/*
 * Plain holder for one tab: its id, order, paths and name as strings, the menus under it and an
 * optional list of sub-tabs.
 */
package com.tt.nc.menu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab Bean is responsible to hold the information of tab.
 *
 */
public class TabBean {

	private String tabId;
	private String tabOrder;
	private String tabPath;
	private String tabName;
	private String tabDefaultPath;
	/**
	 * Starts as an empty list so callers can add to it directly; it becomes null only if null is
	 * passed to the setter.
	 */
	private List<MenuBean> menuBeans = new ArrayList<MenuBean>();
	/**
	 * Unlike menuBeans, this stays null until setSubTabList is called.
	 */
	private List<SubTabBean> subTabList;

	public String getTabId() {
		return tabId;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public String getTabOrder() {
		return tabOrder;
	}

	public void setTabOrder(String tabOrder) {
		this.tabOrder = tabOrder;
	}

	public String getTabPath() {
		return tabPath;
	}

	public void setTabPath(String tabPath) {
		this.tabPath = tabPath;
	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public String getTabDefaultPath() {
		return tabDefaultPath;
	}

	public void setTabDefaultPath(String tabDefaultPath) {
		this.tabDefaultPath = tabDefaultPath;
	}

	public List<MenuBean> getMenuBeans() {
		return menuBeans;
	}

	public void setMenuBeans(List<MenuBean> menuBeans) {
		this.menuBeans = menuBeans;
	}

	public List<SubTabBean> getSubTabList() {
		return subTabList;
	}

	public void setSubTabList(List<SubTabBean> subTabList) {
		this.subTabList = subTabList;
	}

}
