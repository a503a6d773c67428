/*
 * JPA entity for TT_USER_ROLES, one role of a site, mapped field by field with no relations or
 * logic.
 */
package com.tt.nc.roles.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** A role of a site that users can be given (User.userRolesList). */
@Entity
@Table(name = "TT_USER_ROLES")
public class UserRoles implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it is null until the identity column assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ROLE_ID")
	private Long roleId;

	/**
	 * An int, so a role with no site set is saved with site 0.
	 */
	@Column(name = "SITE_ID")
	private int siteId;

	@Column(name = "ROLE_NAME")
	private String roleName;

	/**
	 * Boxed Long: a row with no status reads back as null, and unboxing that to a long throws
	 * NullPointerException.
	 */
	@Column(name = "STATUS")
	private Long status;

	/**
	 * The underscore names carry into the accessors, so the bean property names are creation_time
	 * and last_modified.
	 */
	@Column(name = "CREATION_TIME")
	private Date creation_time;

	@Column(name = "LAST_MODIFIED")
	private Date last_modified;

	public Long getRoleId() {
		return roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Date getCreation_time() {
		return creation_time;
	}

	public void setCreation_time(Date creation_time) {
		this.creation_time = creation_time;
	}

	public Date getLast_modified() {
		return last_modified;
	}

	public void setLast_modified(Date last_modified) {
		this.last_modified = last_modified;
	}
}
