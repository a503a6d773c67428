/*
 * Plain holder for one sub menu of a MenuBean: text fields, a selected flag, three right flags and
 * two lists, all filled and read through the accessors with no logic in between.
 */
package com.tt.nc.menu.model;

import java.util.List;

/** A sub menu of a MenuBean, with the rights of the logged-in user on it and the URLs it covers. */
public class SubMenuBean {

	private String subMenuId;
	/**
	 * Kept as text, so ordering by it compares strings unless parsed.
	 */
	private String subMenuOrder;
	private String subMenuName;
	private String subMenuPath;
	/**
	 * Starts false; only setSelected changes it.
	 */
	private boolean selected = false;
	/**
	 * The three right flags start false, so a sub menu grants edit, view or approve only after the
	 * matching setter sets it.
	 */
	private boolean edit = false;
	private boolean view = false;
	private boolean approve = false;
	/**
	 * Both lists stay null until set, so callers must check before iterating.
	 */
	private List<MenuUrl> menuUrls;
	private List<ChildSubMenuBean> childSubMenuList;

	public String getSubMenuId() {
		return subMenuId;
	}

	public void setSubMenuId(String subMenuId) {
		this.subMenuId = subMenuId;
	}

	public String getSubMenuOrder() {
		return subMenuOrder;
	}

	public void setSubMenuOrder(String subMenuOrder) {
		this.subMenuOrder = subMenuOrder;
	}

	public String getSubMenuName() {
		return subMenuName;
	}

	public void setSubMenuName(String subMenuName) {
		this.subMenuName = subMenuName;
	}

	public String getSubMenuPath() {
		return subMenuPath;
	}

	public void setSubMenuPath(String subMenuPath) {
		this.subMenuPath = subMenuPath;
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

	public List<ChildSubMenuBean> getChildSubMenuList() {
		return childSubMenuList;
	}

	public void setChildSubMenuList(List<ChildSubMenuBean> childSubMenuList) {
		this.childSubMenuList = childSubMenuList;
	}
}
