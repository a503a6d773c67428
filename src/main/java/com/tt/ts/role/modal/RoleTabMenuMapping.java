/*
 * Entity for one row of rights that a role holds on a sub-menu. The row points to its RoleModal
 * through a lazy many-to-one, and that link is the one that writes ROLE_ID. The three Boolean
 * rights and the tab, menu and sub-menu numbers are stored as given. The role getter is hidden
 * from JSON so that writing a row does not pull in the role.
 */
package com.tt.ts.role.modal;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * The view, edit and approve rights a role gives on one sub-menu, named by its tab, menu and
 * sub-menu order numbers.
 */
@Entity
@Table(name = "TT_TS_ROLE_TAB_MENU_MAPPING")
public class RoleTabMenuMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	/**
	 * This side owns ROLE_ID. Setting roleModal is what links the row, not adding it to
	 * RoleModal's list. The role is fetched only when first accessed.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ROLE_ID")
	private RoleModal roleModal;

	@Column(name = "TAB_ID")
	private Integer tabId;

	@Column(name = "MENU_ID")
	private Integer menuId;

	@Column(name = "SUB_MENU_ID")
	private Integer subMenuId;

	/**
	 * Boolean wrappers, so a right can be null as well as true or false. Unboxing a null into a
	 * boolean throws NullPointerException.
	 */
	@Column(name = "VIEW_RIGHT")
	private Boolean view;

	@Column(name = "EDIT_RIGHT")
	private Boolean edit;

	@Column(name = "APPROVE_RIGHT")
	private Boolean approve;

	/**
	 * Written only on insert. Later updates keep the stored creationTime and createdBy.
	 */
	@Column(name = "CREATION_TIME", updatable = false)
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "CREATED_BY", updatable = false)
	private Integer createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private Integer lastUpdatedBy;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Skipped by Jackson, which keeps the lazy role unloaded during serialization and stops the
	 * role-to-row cycle.
	 */
	@JsonIgnore
	public RoleModal getRoleModal() {
		return roleModal;
	}

	public void setRoleModal(RoleModal roleModal) {
		this.roleModal = roleModal;
	}

	public Integer getTabId() {
		return tabId;
	}

	public void setTabId(Integer tabId) {
		this.tabId = tabId;
	}

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getSubMenuId() {
		return subMenuId;
	}

	public void setSubMenuId(Integer subMenuId) {
		this.subMenuId = subMenuId;
	}

	public Boolean getView() {
		return view;
	}

	public void setView(Boolean view) {
		this.view = view;
	}

	public Boolean getEdit() {
		return edit;
	}

	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	public Boolean getApprove() {
		return approve;
	}

	public void setApprove(Boolean approve) {
		this.approve = approve;
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(Integer lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
}
