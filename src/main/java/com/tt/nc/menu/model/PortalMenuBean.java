/*
 * JPA entity for TT_SITE_MENU rows: a menu belongs to a site by siteId, points at its parent by a
 * plain int rather than a mapped relation, and owns its MenuLayoutSection rows through the
 * cascading collection below.
 */
package com.tt.nc.menu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/** A menu of a site's portal; menus nest through parentMenuId (0 for a top-level menu). */
@Entity
@Table(name = "TT_SITE_MENU")
public class PortalMenuBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns the id on insert; as an int it reads 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "MENU_ID")
	private int menuId;

	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "MENU_NAME")
	private String menuName;

	/**
	 * A plain int, not a mapped relation, so loading this menu never loads its parent.
	 */
	@Column(name = "PARENT_MENU_ID")
	private int parentMenuId;

	@Column(name = "MENU_LEVEL")
	private int menuLevel;

	@Column(name = "LAYOUT_ID")
	private int layoutId;

	@Column(name = "STATUS")
	private int status;

	/**
	 * Not filled in by the mapping; whoever saves a new menu must set it, or the column gets null.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	/**
	 * The programs placed in the layout's sections; saved and deleted with the menu. Loaded by a
	 * second select, since each section's key holds the menu itself.
	 */
	@OneToMany(mappedBy = "portalMenuBean", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<MenuLayoutSection> menuLayoutSection = new ArrayList<MenuLayoutSection>();

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public int getParentMenuId() {
		return parentMenuId;
	}

	public void setParentMenuId(int parentMenuId) {
		this.parentMenuId = parentMenuId;
	}

	public int getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(int menuLevel) {
		this.menuLevel = menuLevel;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	/**
	 * Returns the live list. The mappedBy side does not write the key, so each section added here
	 * must also point back to this menu through its portalMenuBean field before saving.
	 */
	public List<MenuLayoutSection> getMenuLayoutSection() {
		return menuLayoutSection;
	}

	/**
	 * Without orphan removal, a section dropped from the list is not deleted by saving the menu;
	 * only deleting the menu removes its sections.
	 */
	public void setMenuLayoutSection(List<MenuLayoutSection> menuLayoutSection) {
		this.menuLayoutSection = menuLayoutSection;
	}
}
