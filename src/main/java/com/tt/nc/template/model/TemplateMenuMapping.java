/*
 * Persistent row of TT_TEMP_MENU_MAPPING that ties one menu to one template and gives its
 * position. It has no logic beyond getters and setters.
 */
package com.tt.nc.template.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TEMP_MENU_MAPPING")
public class TemplateMenuMapping implements Serializable {
	
	private static final long serialVersionUID = 5720080846766894811L;

	@Id
	@Column(name = "TEMPLATE_ID", nullable = false)
	private int templateId;
	
	
	/**
	 * Position of the menu within the template; the column does not allow nulls.
	 */
	@Column(name = "MENU_ORDER", nullable = false)
	private int menuOrder;
	
	@Id
	@Column(name = "MENU_ID", nullable = false)
	private int menuId;
	
	public int getMenuOrder() {
		return menuOrder;
	}

	public int  getTemplateId() {
		return templateId;
	}
	
	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}
	
	public void setMenuOrder(int menuOrder) {
		this.menuOrder = menuOrder;
	}
	
	public int getMenuId() {
		return menuId;
	}
	
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
}
