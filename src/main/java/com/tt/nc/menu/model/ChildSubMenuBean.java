/*
 * Plain holder for one child sub-menu entry: its id, order, name and path as strings, four
 * permission-style flags, and the list of MenuUrl entries under it.
 */
package com.tt.nc.menu.model;

import java.util.List;

/**
 * Child Sub menu bean is responsible to hold the information of child Sub menu.
 * 
 */
public class ChildSubMenuBean {

	/**
	 * Id and order are kept as strings, so any ordering by this value compares text, not numbers.
	 */
	private String childSubMenuId;
	private String childSubMenuOrder;
	private String childSubMenuName;
	private String childSubMenuPath;
	/**
	 * Each flag starts false and changes only through its setter.
	 */
	private boolean selected = false;
	private boolean edit = false;
	private boolean view = false;
	private boolean approve = false;
	/**
	 * Null until setMenuUrls is called, so callers must check it before iterating.
	 */
	private List<MenuUrl> menuUrls;

	public String getChildSubMenuId() {
		return childSubMenuId;
	}

	public void setChildSubMenuId(String childSubMenuId) {
		this.childSubMenuId = childSubMenuId;
	}

	public String getChildSubMenuOrder() {
		return childSubMenuOrder;
	}

	public void setChildSubMenuOrder(String childSubMenuOrder) {
		this.childSubMenuOrder = childSubMenuOrder;
	}

	public String getChildSubMenuName() {
		return childSubMenuName;
	}

	public void setChildSubMenuName(String childSubMenuName) {
		this.childSubMenuName = childSubMenuName;
	}

	public String getChildSubMenuPath() {
		return childSubMenuPath;
	}

	public void setChildSubMenuPath(String childSubMenuPath) {
		this.childSubMenuPath = childSubMenuPath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isView() {
		return view;
	}

	public void setView(boolean view) {
		this.view = view;
	}

	public boolean isApprove() {
		return approve;
	}

	public void setApprove(boolean approve) {
		this.approve = approve;
	}

	public List<MenuUrl> getMenuUrls() {
		return menuUrls;
	}

	public void setMenuUrls(List<MenuUrl> menuUrls) {
		this.menuUrls = menuUrls;
	}

	@Override
	public String toString() {
		// Builds the text from all fields; menuUrls is printed through the list's own toString,
		// which prints each MenuUrl, or "null" when unset.
		return "childSubMenuBean [childSubMenuId=" + childSubMenuId + ", childSubMenuOrder=" + childSubMenuOrder
				+ ", childSubMenuName=" + childSubMenuName + ", childSubMenuPath=" + childSubMenuPath + ", selected="
				+ selected + ", edit=" + edit + ", view=" + view + ", approve=" + approve + ", menuUrls=" + menuUrls
				+ "]";
	}

}
