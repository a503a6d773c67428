/*
 * Plain holder for one menu entry and its SubMenuBean list, with no logic of its own: callers fill
 * each field through the setters and read it back through the getters.
 */
package com.tt.nc.menu.model;

import java.util.List;

/** A menu read from the menu XML, with the sub menus the user may see. */
public class MenuBean {

	private String menuId;
	/**
	 * Kept as text, so ordering menus by it compares strings unless the caller parses it first.
	 */
	private String menuOrderId;
	private String menuName;
	private String menuPath;
	private String iconName;
	/**
	 * Starts false; only setSelected turns it on.
	 */
	private boolean selected = false;
	/**
	 * Null until setSubMenuList is called; the getter hands back this same list object.
	 */
	private List<SubMenuBean> subMenuList;

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuOrderId() {
		return menuOrderId;
	}

	public void setMenuOrderId(String menuOrderId) {
		this.menuOrderId = menuOrderId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuPath() {
		return menuPath;
	}

	public void setMenuPath(String menuPath) {
		this.menuPath = menuPath;
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public List<SubMenuBean> getSubMenuList() {
		return subMenuList;
	}

	public void setSubMenuList(List<SubMenuBean> subMenuList) {
		this.subMenuList = subMenuList;
	}
}
